/*
 * A sliding side menu for an Android activity, built from B4A view wrappers. _initialize builds
 * the off-screen content panel and the hidden menu list. _initializeactionbar draws a top bar with
 * an optional menu button, and _initializeswipe adds an edge strip that catches swipes and sets
 * the timings. _menushow and _menuhide slide the menu in or out, move the button and fade a dark
 * overlay. Touch handlers, the button and the list call into them through shared state such as
 * _startposx and the visibility of _pnlslide. Item clicks are passed on to the module given to
 * _initializeswipe.
 */
package com.welbeno.slidingmenustandard;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class slidingmenustd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call. The sub map is static, so it is loaded by reflection
     * once and then shared by every instance. In shell mode it raises CREATE and returns early;
     * otherwise each call raises class_globals to reset the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.welbeno.slidingmenustandard.slidingmenustd");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.welbeno.slidingmenustandard.slidingmenustd", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _actbarmsg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlslide = null;
public String _menuclickeventname = "";
public ics.margret.controls _ics = null;
public anywheresoftware.b4a.objects.Timer _fadetimer = null;
/**
 * Alpha from 0 to 255 for the black overlay colour laid over _pnlmain while the menu is open.
 */
public int _fadealpha = 0;
public flm.b4a.animationplus.AnimationPlusWrapper _animplus = null;
public Object _currentmodulename = null;
public int _actbarheight = 0;
public int _slideduration = 0;
public int _swipelimit = 0;
/**
 * X position of the last ACTION_DOWN, shared by both touch handlers, so a swipe is measured from
 * wherever the latest touch began.
 */
public int _startposx = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlswipe = null;
public anywheresoftware.b4a.objects.AnimationWrapper _btnslide = null;
public anywheresoftware.b4a.objects.PanelWrapper _actbartop = null;
public anywheresoftware.b4a.objects.ButtonWrapper _actbarbutton = null;
public int _menucolor = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public int _menuwidth = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _lstviewmenu = null;
public anywheresoftware.b4a.objects.AnimationWrapper _menuanimout = null;
public anywheresoftware.b4a.objects.AnimationWrapper _menuanimin = null;
public boolean _menufulllength = false;
public anywheresoftware.b4a.phone.Phone _phonelib = null;
/**
 * Decides whether _menushow and _menuhide also animate _actbarbutton.
 */
public boolean _showmenubutton = false;
/**
 * The second line is null and hidden, so only the title and icon show. _value is the object passed
 * back in LstViewMenu_ItemClick.
 */
public String  _additem(String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,Object _value) throws Exception{
// An uninitialized icon becomes a null bitmap, so the row is added with no picture rather than
// with the wrapper's empty object.
if (__c.Not(_icon.IsInitialized())) { 
_lstviewmenu.AddTwoLinesAndBitmap2(_title,BA.ObjectToString(__c.Null),(android.graphics.Bitmap)(__c.Null),_value);
 }else {
_lstviewmenu.AddTwoLinesAndBitmap2(_title,BA.ObjectToString(__c.Null),(android.graphics.Bitmap)(_icon.getObject()),_value);
 };
return "";
}
public String  _barsoff() throws Exception{
// On SDK levels below Ice Cream Sandwich it does nothing.
if (_phonelib.getSdkVersion()>=android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) { 
 // navigation bar first, then the notification bar
_ics._v5();
_ics._v0();
 };
return "";
}
public String  _catchswipe_touch(int _action,float _x,float _y) throws Exception{
// switchObjectToInt gives 0 for ACTION_DOWN and 1 for ACTION_UP. Other actions, such as MOVE,
// match no case and are ignored.
switch (BA.switchObjectToInt(_action,android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_UP)) {
case 0:
_startposx = (int) (_x);
 break;
case 1:
 // a long enough horizontal swipe opens the menu
if (__c.Abs(_x-_startposx)>_swipelimit) { 
_menushow();
 };
 break;
}
;
return "";
}
public String  _class_globals() throws Exception{
_actbarmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlslide = new anywheresoftware.b4a.objects.PanelWrapper();
_menuclickeventname = "BtnSlidingMenu";
_ics = new ics.margret.controls();
_fadetimer = new anywheresoftware.b4a.objects.Timer();
_fadealpha = 0;
_animplus = new flm.b4a.animationplus.AnimationPlusWrapper();
_currentmodulename = new Object();
_actbarheight = 0;
_slideduration = 0;
// 12 dip converted to pixels for the current screen density.
_swipelimit = __c.DipToCurrent((int) (12));
_startposx = 0;
_pnlswipe = new anywheresoftware.b4a.objects.PanelWrapper();
_btnslide = new anywheresoftware.b4a.objects.AnimationWrapper();
_actbartop = new anywheresoftware.b4a.objects.PanelWrapper();
_actbarbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_menucolor = 0;
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_menuwidth = 0;
_lstviewmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
_menuanimout = new anywheresoftware.b4a.objects.AnimationWrapper();
_menuanimin = new anywheresoftware.b4a.objects.AnimationWrapper();
_menufulllength = false;
_phonelib = new anywheresoftware.b4a.phone.Phone();
// Stays false unless _initializeactionbar is called with the button enabled.
_showmenubutton = __c.False;
return "";
}
/**
 * Must run before the other setup subs, because it creates the BA and the two panels they use.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _calledform,int _actionbarheight,int _menuwidth_,int _menubackgroundcolor,int _textsize,int _textcolor) throws Exception{
innerInitialize(_ba);
_actbarheight = _actionbarheight;
_menuwidth = _menuwidth_;
_menucolor = _menubackgroundcolor;
_pnlmain.Initialize(ba,"PnlMain");
// Starts one full screen width to the left, so it is invisible until _menushow sets its left to 0.
_calledform.AddView((android.view.View)(_pnlmain.getObject()),-__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (42)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)-_actbarheight);
_pnlslide.Initialize(ba,"PnlSlide");
_pnlslide.setVisible(__c.False);
// Sits below the action bar and is _menuwidth wide. It stays hidden until shown.
_calledform.AddView((android.view.View)(_pnlslide.getObject()),(int) (0),_actbarheight,_menuwidth,__c.PerYToCurrent((float) (100),ba)-_actbarheight);
_lstviewmenu.Initialize(ba,"LstViewMenu");
_lstviewmenu.setColor(_menucolor);
_lstviewmenu.getTwoLinesAndBitmap().setItemHeight(__c.DipToCurrent((int) (50)));
_lstviewmenu.getTwoLinesAndBitmap().SecondLabel.setVisible(__c.False);
_lstviewmenu.getTwoLinesAndBitmap().ImageView.SetLayout(__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (11)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
// The label takes the full 50 dip item height, so with FILL gravity the title spans the whole row.
_lstviewmenu.getTwoLinesAndBitmap().Label.setHeight(_lstviewmenu.getTwoLinesAndBitmap().getItemHeight());
_lstviewmenu.getTwoLinesAndBitmap().Label.setTextSize(_textsize);
_lstviewmenu.getTwoLinesAndBitmap().Label.setTextColor(_textcolor);
_lstviewmenu.getTwoLinesAndBitmap().Label.setGravity(__c.Gravity.FILL);
// The list fills the slide panel, using the size the panel was just given.
_pnlslide.AddView((android.view.View)(_lstviewmenu.getObject()),(int) (0),(int) (0),_pnlslide.getWidth(),_pnlslide.getHeight());
return "";
}
public String  _initializeactionbar(anywheresoftware.b4a.objects.ActivityWrapper _calledform,int _abbackgroundcolor,int _ablinecolor,int _circleradius,boolean _showmenubtn1) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlab = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.ImageViewWrapper _lineview = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Passes this activity and the module stored so far to _ics. Before _initializeswipe runs, that
// module is still the placeholder Object made in _class_globals.
_ics._v7(ba,_calledform,_currentmodulename);
_barsoff();
 // shadow panel laid under the action bar
_pnlab = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlab.Initialize(ba,"");
// Added first so the bar and its other views, added later, draw on top of it. It is 46 dip tall,
// so its lower part can show below a 42 dip bar.
_calledform.AddView((android.view.View)(_pnlab.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (46)));
_setninepatchdrawable((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlab.getObject())),"pnl_h_shadow");
_actbartop.Initialize(ba,BA.ObjectToString(__c.Null));
_calledform.AddView((android.view.View)(_actbartop.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),_actbarheight);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A colour drawable with rounded corners of _circleradius.
_cd.Initialize(_abbackgroundcolor,_circleradius);
_actbartop.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_actbarmsg.Initialize(ba,BA.ObjectToString(__c.Null));
_actbarmsg.setText("");
_actbarmsg.setGravity(__c.Gravity.CENTER_HORIZONTAL);
_actbarmsg.setTextSize((float) (22));
_calledform.AddView((android.view.View)(_actbarmsg.getObject()),(int) (0),__c.DipToCurrent((int) (6)),__c.PerXToCurrent((float) (100),ba),_actbarheight);
// The 42 dip button is drawn last, at the left of the bar, so it covers the start of the title
// label.
if (_showmenubtn1) { 
_showmenubutton = __c.True;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(__c.File.getDirAssets(),"menu.png");
_actbarbutton.Initialize(ba,"MenuBtn");
_actbarbutton.SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
_actbarbutton.BringToFront();
_calledform.AddView((android.view.View)(_actbarbutton.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (42)),_actbarheight);
_actbarbutton.setLeft((int) (0));
 }else {
_showmenubutton = __c.False;
 };
 // one-pixel line under the action bar
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_lineview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lineview.Initialize(ba,BA.ObjectToString(__c.Null));
// A 1 dip strip at 41 dip, filled by drawing _ablinecolor across the whole view.
_calledform.AddView((android.view.View)(_lineview.getObject()),(int) (0),__c.DipToCurrent((int) (41)),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (1)));
_canvas.Initialize((android.view.View)(_lineview.getObject()));
_canvas.DrawColor(_ablinecolor);
return "";
}
/**
 * The list height is worked out from the items present now, so items should be added with _additem
 * before this call.
 */
public String  _initializeswipe(anywheresoftware.b4a.objects.ActivityWrapper _calledform,Object _module,int _duration,int _slidecoloralpha,boolean _menufullsize) throws Exception{
// _module receives the click callbacks from _lstviewmenu_itemclick.
_currentmodulename = _module;
_slideduration = _duration;
_fadealpha = _slidecoloralpha;
_menufulllength = _menufullsize;
 // narrow strip at the left edge that catches the opening swipe
_pnlswipe.Initialize(ba,"CatchSwipe");
_calledform.AddView((android.view.View)(_pnlswipe.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (42)),__c.DipToCurrent((int) (15)),__c.PerYToCurrent((float) (100),ba));
// Moved above the views already added so its touches are not taken by them.
_pnlswipe.BringToFront();
// The interval equals the slide duration, so the tick comes as the fade-out in _menuhide ends.
_fadetimer.Initialize(ba,"KillTimer",_slideduration);
if (__c.Not(_menufulllength)) { 
// Each row is 50 dip plus 1 px. For example, 4 items at density 1 give 4*50+4 = 204 px, so a short
// menu does not take the full height.
_lstviewmenu.setHeight((int) (_lstviewmenu.getSize()*__c.DipToCurrent((int) (50))+_lstviewmenu.getSize()));
 };
return "";
}
/**
 * Runs once per hide because it switches itself off. It stops the alpha animation and puts
 * _pnlmain back one width to the left, so the overlay no longer covers the screen.
 */
public String  _killtimer_tick() throws Exception{
_fadetimer.setEnabled(__c.False);
_animplus.Stop((android.view.View)(_pnlmain.getObject()));
_pnlmain.setLeft(-_pnlmain.getWidth());
return "";
}
/**
 * Raised when the slide-out in _menuhide ends. Hiding the panel only then keeps the list visible
 * during the animation.
 */
public String  _lstviewaminend_animationend() throws Exception{
_pnlslide.setVisible(__c.False);
return "";
}
public String  _lstviewmenu_itemclick(int _position,Object _value) throws Exception{
String _eventname = "";
// With the default name this calls BtnSlidingMenu_Click(value). If the module has no such sub, the
// click is ignored.
_eventname = _menuclickeventname+"_Click";
if (__c.SubExists(ba,_currentmodulename,_eventname)) { 
__c.CallSubNew2(ba,_currentmodulename,_eventname,_value);
 };
return "";
}
public String  _menubtn_click() throws Exception{
// Toggles the menu, using the visibility of _pnlslide as the open or closed state.
if (_pnlslide.getVisible()==__c.False) { 
_menushow();
 }else {
_menuhide();
 };
return "";
}
public String  _menuhide() throws Exception{
if (_pnlslide.getVisible()) { 
// The panel is first moved to its closed place. The translate then starts at +_menuwidth from
// there, so it looks like it begins where it was and slides left out of view.
_pnlslide.setLeft(-_pnlslide.getWidth());
_menuanimin.InitializeTranslate(ba,"LstViewAminEnd",_menuwidth,(float) (0),(float) (0),(float) (0));
_menuanimin.setDuration(_slideduration);
_menuanimin.Start((android.view.View)(_pnlslide.getObject()));
if (_showmenubutton) { 
// The button's left goes back to 0. The translate starts 21 dip left of that, so the button
// visibly slides from its shifted place back to the edge.
_btnslide.InitializeTranslate(ba,"StopBtnAnin",-__c.DipToCurrent((int) (21)),(float) (0),(float) (0),(float) (0));
_btnslide.setDuration(_slideduration);
_btnslide.Start((android.view.View)(_actbarbutton.getObject()));
_actbarbutton.setLeft((int) (0));
 };
_animplus.InitializeAlpha(ba,BA.ObjectToString(__c.Null),(float) (1),(float) (0));
_animplus.setDuration(_slideduration);
_animplus.Start((android.view.View)(_pnlmain.getObject()));
 // moves the faded panel off screen once the fade has run
_fadetimer.setEnabled(__c.True);
_barsoff();
 };
return "";
}
/**
 * Does nothing if the menu is already visible, so repeated swipes or taps do not restart it.
 */
public String  _menushow() throws Exception{
if (_pnlslide.getVisible()==__c.False) { 
// The overlay is raised first and the menu panel second, so the menu draws above the darkened
// content.
_pnlmain.BringToFront();
_pnlslide.BringToFront();
_pnlmain.setLeft((int) (0));
_pnlslide.setLeft((int) (0));
_pnlslide.setVisible(__c.True);
// The panel is already at 0. The translate starts at -_menuwidth, so it slides in from off screen.
_menuanimout.InitializeTranslate(ba,BA.ObjectToString(__c.Null),-_menuwidth,(float) (0),(float) (0),(float) (0));
_menuanimout.setDuration(_slideduration);
_menuanimout.Start((android.view.View)(_pnlslide.getObject()));
if (_showmenubutton) { 
_btnslide.InitializeTranslate(ba,"StopBtnAnin",__c.DipToCurrent((int) (21)),(float) (0),(float) (0),(float) (0));
_btnslide.setDuration(_slideduration);
_btnslide.Start((android.view.View)(_actbarbutton.getObject()));
// Mirrors _menuhide: the button ends 21 dip to the left, and the translate starts 21 dip right of
// that so the move looks smooth.
_actbarbutton.setLeft(-__c.DipToCurrent((int) (21)));
 };
 // darken the content behind the menu
_pnlmain.setColor(__c.Colors.ARGB(_fadealpha,(int) (0),(int) (0),(int) (0)));
_animplus.InitializeAlpha(ba,BA.ObjectToString(__c.Null),(float) (0),(float) (1));
_animplus.setDuration(_slideduration);
_animplus.Start((android.view.View)(_pnlmain.getObject()));
 };
return "";
}
public String  _pnlmain_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_UP)) {
case 0:
_startposx = (int) (_x);
 break;
case 1:
 // a swipe to the left closes the menu
if (_x<_startposx) { 
_menuhide();
 };
 break;
}
;
return "";
}
public String  _setninepatchdrawable(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _imagename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _res = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 // look up the drawable resource id by name in the app's R class
_res = (int) (BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_imagename)));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
// Calls getResources().getDrawable(id) on the app context and uses the result as the view
// background.
_v.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_res),"java.lang.int")));
return "";
}
public String  _stopbtnanin_animationend() throws Exception{
// Raised when a button slide ends. The wrapper stops the animation on the button.
_btnslide.Stop((android.view.View)(_actbarbutton.getObject()));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and always reports SubNotFound, so no sub is dispatched here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
