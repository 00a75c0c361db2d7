package mimetec.streetreviewer;

/**
 * Activity module that nothing in this app starts: main reads only its mostCurrent and runs its
 * process globals.
 */
public class search {
public static search mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
