package mimetec.streetreviewer;

/**
 * Service module that nothing in this app starts: main only runs its process globals.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
