/*
 * Looks up one contact in the Android contacts provider: getContactInfo returns its display name
 * and getContactPhones its phone numbers, each wrapped in a _cuphone. Both read ba.context, so
 * _initialize must run before either one.
 */
package mimetec.streetreviewer;

import android.database.Cursor;
import android.provider.ContactsContract;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Class module that reads a contact's name and phone numbers from the contacts provider.
 */
public class contactsutils extends B4AClass.ImplB4AClass{
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _initialize(BA _ba) throws Exception{
ba = new BA(_ba, this, null, "mimetec.streetreviewer.contactsutils");
return "";
}
public String  getContactInfo(String _id) throws Exception{
String _name = "";
// The id is bound as a selection argument. When the cursor is null or has no row, the name stays
// "". The try block closes the cursor either way.
try (Cursor _c = ba.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,new String[] {ContactsContract.Contacts.DISPLAY_NAME},ContactsContract.Contacts._ID+"=?",new String[] {_id},null)) {
if (_c != null && _c.moveToFirst()) { 
_name = _c.getString(0);
 };
 }
return _name;
}
public List  getContactPhones(long _id) throws Exception{
List _phones = new List();
_phones.Initialize();
try (Cursor _c = ba.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"=?",new String[] {String.valueOf(_id)},null)) {
// Adds one _cuphone per phone row of that contact, so a contact without numbers yields an empty
// list.
while (_c != null && _c.moveToNext()) {
_cuphone _p = new _cuphone();
_p.Initialize();
_p.Number = _c.getString(0);
_phones.Add(_p);
 }
 }
return _phones;
}
public static class _cuphone{
public boolean IsInitialized;
public String Number;
public void Initialize() {
IsInitialized = true;
Number = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
