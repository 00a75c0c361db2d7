/*
 * Provides a ten-star rating control that is placed into a panel from the visual designer and
 * shows each star as either a colored or a black-and-white image. _designercreateview stores the
 * base panel, marks the layout as pending and queues LoadLayout. _loadlayout builds the star row
 * and clears the pending flag. Until then, _setrating and _setpartialrating queue themselves again
 * through CallSubDelayed2, so calls made too early are replayed once the stars exist. callSub
 * routes these queued calls by name back to the matching methods. The star images come from
 * bitmaps held on _main.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class starrating extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so every instance shares one cached method table; the first instance to initialize fills
 * it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _holder = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _parentpanel = null;
public int _backgroundcolor = 0;
public int _rating = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdvote9 = null;
public boolean _enabled = false;
public boolean _layoutpending = false;
public mimetec.streetreviewer.main _main = null;
public mimetec.streetreviewer.reviews _reviews = null;
public mimetec.streetreviewer.helpers _helpers = null;
public mimetec.streetreviewer.review _review = null;
public mimetec.streetreviewer.search _search = null;
public mimetec.streetreviewer.map _map = null;
public mimetec.streetreviewer.httputils2service _httputils2service = null;
public mimetec.streetreviewer.showmessage _showmessage = null;
public mimetec.streetreviewer.firebasemessaging _firebasemessaging = null;
public mimetec.streetreviewer.help _help = null;
public mimetec.streetreviewer.starter _starter = null;
public mimetec.streetreviewer.info _info = null;
public mimetec.streetreviewer.statemanager _statemanager = null;
public mimetec.streetreviewer.fullscreenstreetview _fullscreenstreetview = null;
public mimetec.streetreviewer.webview _webview = null;

/**
 * Creates the BA context once per instance, then runs _class_globals, which resets every field to
 * its default; callers must assign their own fields only after this returns.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "mimetec.streetreviewer.starrating");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", starrating.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * The callback and event name are assigned after innerInitialize because _class_globals clears
 * them; _enabled becomes true here after having been reset to false.
 */
public String  _initialize(anywheresoftware.b4a.BA ba, Object Callback, String EventName) throws Exception{
innerInitialize(ba);
_eventname = EventName;
_callback = Callback;
_enabled = __c.True;
return "";
}
/**
 * Each of the ten click handlers follows this pattern: it applies its fixed star number only while
 * _enabled is true, so a disabled control ignores taps but still accepts ratings set from code.
 */
public String  _cmdvote1_click() throws Exception{
if (_enabled) { 
_setrating((int) (1));};
return "";
}
/**
 * Selecting the tenth star gives the maximum rating, which colors all ten stars.
 */
public String  _cmdvote10_click() throws Exception{
if (_enabled) { 
_setrating((int) (10));};
return "";
}
public String  _cmdvote2_click() throws Exception{
if (_enabled) { 
_setrating((int) (2));};
return "";
}
public String  _cmdvote3_click() throws Exception{
if (_enabled) { 
_setrating((int) (3));};
return "";
}
public String  _cmdvote4_click() throws Exception{
if (_enabled) { 
_setrating((int) (4));};
return "";
}
public String  _cmdvote5_click() throws Exception{
if (_enabled) { 
_setrating((int) (5));};
return "";
}
public String  _cmdvote6_click() throws Exception{
if (_enabled) { 
_setrating((int) (6));};
return "";
}
public String  _cmdvote7_click() throws Exception{
if (_enabled) { 
_setrating((int) (7));};
return "";
}
public String  _cmdvote8_click() throws Exception{
if (_enabled) { 
_setrating((int) (8));};
return "";
}
public String  _cmdvote9_click() throws Exception{
if (_enabled) { 
_setrating((int) (9));};
return "";
}
/**
 * Default state: no rating, input disabled and no layout pending, until _initialize and the
 * designer callback change these.
 */
public String  _class_globals() throws Exception{
_holder = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
_callback = new Object();
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_backgroundcolor = -984833;
_rating = 0;
_cmdvote1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote10 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cmdvote9 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_enabled = false;
_layoutpending = false;
return "";
}
/**
 * The base panel supplied by the designer becomes the parent that receives the holder panel and
 * the stars.
 */
public String  _designercreateview(PanelWrapper _base, LabelWrapper _lbl, Map _props) throws Exception{
_parentpanel = _base;
// the layout is loaded later, once the designer has finished creating the view
_layoutpending = __c.True;
// The queued LoadLayout runs after the current call returns and reaches _loadlayout through
// callSub, with the designer properties as its argument.
__c.CallSubDelayed2(ba,(Object)(this),"LoadLayout",(Object)(_props));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getparentpanel() throws Exception{
return _parentpanel;
}
public int  _getrating() throws Exception{
return _rating;
}
public String  _loadlayout(anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// The flag is cleared first, so rating calls queued earlier find the layout ready when they run
// after this method.
_layoutpending = __c.False;
_holder.Initialize(ba,"holder");
_holder.setVisible(__c.True);
_holder.setColor(__c.Colors.Transparent);
_parentpanel.setColor(__c.Colors.Transparent);
// The holder starts at the parent's top-left corner and is sized to the full current screen width
// and height.
_parentpanel.AddView((android.view.View)(_holder.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_holder.LoadLayout("StarRating",ba);
// Both dimensions come from the screen width, so the stars are square; on a screen 1080 px wide
// each star is 90 px and the ten stars fill 900 px.
float _starwidth = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)12);
float _starheight = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)12);
_cmdvote1.setHeight((int) (_starheight));
_cmdvote1.setWidth((int) (_starwidth));
_cmdvote2.setHeight((int) (_starheight));
_cmdvote2.setWidth((int) (_starwidth));
_cmdvote3.setHeight((int) (_starheight));
_cmdvote3.setWidth((int) (_starwidth));
_cmdvote4.setHeight((int) (_starheight));
_cmdvote4.setWidth((int) (_starwidth));
_cmdvote5.setHeight((int) (_starheight));
_cmdvote5.setWidth((int) (_starwidth));
_cmdvote6.setHeight((int) (_starheight));
_cmdvote6.setWidth((int) (_starwidth));
_cmdvote7.setHeight((int) (_starheight));
_cmdvote7.setWidth((int) (_starwidth));
_cmdvote8.setHeight((int) (_starheight));
_cmdvote8.setWidth((int) (_starwidth));
_cmdvote9.setHeight((int) (_starheight));
_cmdvote9.setWidth((int) (_starwidth));
_cmdvote10.setHeight((int) (_starheight));
_cmdvote10.setWidth((int) (_starwidth));
// Lets waiting UI messages run before the star positions are read below.
__c.DoEvents();
// place the stars side by side
_cmdvote2.setLeft((int) (_cmdvote1.getLeft()+_starwidth));
// Each left is the previous star's left plus one star width; with star 1 at 0 and a width of 90
// the stars land at 90, 180, up to 810. Each sum is truncated to an int separately.
_cmdvote3.setLeft((int) (_cmdvote2.getLeft()+_starwidth));
_cmdvote4.setLeft((int) (_cmdvote3.getLeft()+_starwidth));
_cmdvote5.setLeft((int) (_cmdvote4.getLeft()+_starwidth));
_cmdvote6.setLeft((int) (_cmdvote5.getLeft()+_starwidth));
_cmdvote7.setLeft((int) (_cmdvote6.getLeft()+_starwidth));
_cmdvote8.setLeft((int) (_cmdvote7.getLeft()+_starwidth));
_cmdvote9.setLeft((int) (_cmdvote8.getLeft()+_starwidth));
_cmdvote10.setLeft((int) (_cmdvote9.getLeft()+_starwidth));
return "";
}
/**
 * Only the click handlers check this flag; _setrating and _setpartialrating ignore it.
 */
public String  _setenabled(boolean _isenabled) throws Exception{
_enabled = _isenabled;
return "";
}
/**
 * Example for 3.7: _setrating(3) colors stars 1 to 3, _floorval is 3, _tenths is 7, and star 4
 * shows star7.png.
 */
public String  _setpartialrating(float _rate) throws Exception{
// like setRating, wait for the layout so that the partial star is not set before the stars exist
if (_layoutpending) { 
// The float value is queued unchanged and is converted back through Number.floatValue in callSub.
__c.CallSubDelayed2(ba,(Object)(this),"setPartialRating",(Object)(_rate));
return "";};
// Only the whole part is stored, so _getrating returns 3 after a call with 3.7.
_setrating((int) (__c.Floor(_rate)));
int _floorval = (int) (_rate);
// A whole number needs no partial star, so the method stops after the full stars.
if (_floorval==_rate) { 
return "";};
// fractional part in tenths selects the partial star image, shown on the star after the whole ones
int _tenths = (int) ((_rate-_floorval)*10);
// The array index is zero-based, so _floorval points to the star just after the full ones; keeping
// the rate below 10 keeps that index between 0 and 9.
if (_rate<10) { 
new anywheresoftware.b4a.objects.ImageViewWrapper[] {_cmdvote1,_cmdvote2,_cmdvote3,_cmdvote4,_cmdvote5,_cmdvote6,_cmdvote7,_cmdvote8,_cmdvote9,_cmdvote10}[_floorval].setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"star" +BA.NumberToString(_tenths)+".png").getObject()));
 };
return "";
}
/**
 * Star n is colored when the rating is n or more and black-and-white otherwise; a rating of 4
 * colors stars 1 to 4, a rating of 0 or less leaves every star black-and-white, and anything above
 * 10 colors all ten.
 */
public String  _setrating(int _newrating) throws Exception{
if (_layoutpending) { 
// retry once the layout has been loaded
__c.CallSubDelayed2(ba,(Object)(this),"setRating",(Object)(_newrating));
 }else {
// The rating is stored even when the views below are not ready yet, so _getrating reflects it at
// once.
_rating = _newrating;
// The star images are changed only once the layout has set up the views; otherwise just the number
// is kept.
if (_cmdvote1.IsInitialized()) { 
if (_newrating<1) { 
// Relies on _main having prepared both star bitmaps before any rating is shown.
_cmdvote1.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote1.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<2) { 
_cmdvote2.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote2.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<3) { 
_cmdvote3.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote3.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<4) { 
_cmdvote4.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote4.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<5) { 
_cmdvote5.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote5.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<6) { 
_cmdvote6.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote6.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<7) { 
_cmdvote7.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote7.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<8) { 
_cmdvote8.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote8.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<9) { 
_cmdvote9.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote9.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
if (_newrating<10) { 
_cmdvote10.setBitmap((android.graphics.Bitmap)(_main._starbwbitmap.getObject()));
 }else {
_cmdvote10.setBitmap((android.graphics.Bitmap)(_main._starcolbitmap.getObject()));
 };
 };
 };
return "";
}
/**
 * Handles calls queued by CallSubDelayed2 here: each name maps to its method, the single argument
 * is cast to Map or Number as needed, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "LOADLAYOUT") ? _loadlayout((Map) args[0])
: BA.fastSubCompare(sub, "SETRATING") ? _setrating(((Number) args[0]).intValue())
: BA.fastSubCompare(sub, "SETPARTIALRATING") ? _setpartialrating(((Number) args[0]).floatValue())
: BA.SubDelegator.SubNotFound;
}
}
