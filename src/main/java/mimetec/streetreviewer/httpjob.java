/*
 * Holds one request's name, target, link and body. Once httputils2service completes it, it also
 * holds the success flag, response text and error message.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Class module: one HTTP request. httputils2service runs it and hands the finished job to the
 * target's JobDone.
 */
public class httpjob extends B4AClass.ImplB4AClass{
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
public byte[] _postdata = null;
public String _response = "";
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
ba = new BA(_ba, this, null, "mimetec.streetreviewer.httpjob");
_jobname = _name;
this._target = _target;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
this._link = _link;
// The body is sent as UTF-8 bytes. Submitting returns at once, and the result arrives later
// through JobDone.
_postdata = _text.getBytes("UTF8");
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
// Returns "" until the job has completed.
return _response;
}
}
