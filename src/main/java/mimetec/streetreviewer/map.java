package mimetec.streetreviewer;

/**
 * Activity module that nothing in this app starts: main reads only its mostCurrent and runs its
 * process globals.
 */
public class map {
public static map mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
