/*
 * Reads and writes string settings in settings.properties with java.util.Properties. Each get
 * reloads the file, and each set rewrites it whole.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Properties;

/**
 * Code module that keeps settings in a file under File.DirInternal, so they survive a restart.
 */
public class statemanager {
public static java.io.File _settingsfile() throws Exception{
return new java.io.File(Common.File.getDirInternal(),"settings.properties");
}
public static Properties  _loadsettings() throws Exception{
Properties _p = new Properties();
// A missing file gives empty Properties, so _getsetting returns its default.
if (_settingsfile().exists()) { 
try (java.io.FileInputStream _in = new java.io.FileInputStream(_settingsfile())) {
_p.load(_in);
 }
 };
return _p;
}
public static String  _getsetting(BA _ba,String _key,String _default) throws Exception{
return _loadsettings().getProperty(_key,_default);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
// Loads the file, changes one key and stores all keys, so the other settings are kept.
Properties _p = _loadsettings();
_p.setProperty(_key,_value);
try (java.io.FileOutputStream _out = new java.io.FileOutputStream(_settingsfile())) {
_p.store(_out,"");
 }
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
