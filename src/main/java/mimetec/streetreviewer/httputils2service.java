/*
 * POSTs each job's body on a new thread. The outcome is then posted to BA.handler, so _completejob
 * fills the job and calls JobDone on the main thread.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs each job's request off the main thread, then completes the job on the main thread and calls
 * its target's JobDone.
 */
public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
public static String  _submitjob(final httpjob _job) throws Exception{
new Thread(new Runnable() {
public void run() {
boolean _success = false;
String _response = "";
String _error = "";
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_job._link).openConnection();
_c.setDoOutput(true);
_c.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
_c.getOutputStream().write(_job._postdata);
// Codes below 300 count as success. A 200 reads the input stream, while a 404 or 302 reads the
// error stream, which can be null and then leaves the response empty.
_success = _c.getResponseCode()<300;
InputStream _in = _success ? _c.getInputStream() : _c.getErrorStream();
ByteArrayOutputStream _out = new ByteArrayOutputStream();
if (_in != null) _in.transferTo(_out);
_response = _out.toString("UTF8");
if (Common.Not(_success)) _error = "HTTP "+_c.getResponseCode()+": "+_response;
 } catch (Exception e) {
// A thrown exception keeps _success false and the response empty.
_error = e.toString();
 }
final boolean _ok = _success;
final String _text = _response;
final String _err = _error;
BA.handler.post(new Runnable() {
public void run() {
_completejob(_job,_ok,_text,_err);
}
});
}
}).start();
return "";
}
public static String  _completejob(httpjob _job,boolean _success,String _response,String _errormessage) {
_job._success = _success;
_job._response = _response;
_job._errormessage = _errormessage;
// The call is delayed through the message queue, so JobDone runs after the current event finishes.
Common.CallSubDelayed2(_job.getBA(),_job._target,"JobDone",(Object)(_job));
return "";
}
}
