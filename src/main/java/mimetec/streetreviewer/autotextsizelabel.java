/*
 * Wraps a label placed through a designer base panel and picks the text size, from 1 up to 80.5 in
 * half steps, at which the label's text just fits its bounds. _designercreateview swaps the label
 * into the base panel's place, readies a one-pixel canvas used only for measuring width, and then
 * calls _setautofittext. _setautofittext searches sizes through _istextoverflowing. The canvas,
 * label and string utilities are shared fields first made by _class_globals, so _initialize must
 * run before the designer call.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class autotextsizelabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call. The reflected sub table is loaded once
     * and cached in the static htSubs, so later instances reuse it. Class globals then run by
     * reflection in shell mode, or through the event system otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mimetec.streetreviewer.autotextsizelabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", autotextsizelabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Sets the candidate size on the label itself, so each call leaves that size applied.
     * Multiline text is tested by wrapped height only. Single-line text overflows when the
     * canvas-measured width exceeds the label width or the wrapped height exceeds its height.
     */
    public boolean _istextoverflowing(float _textsize,boolean _multiline) throws Exception{
_label.setTextSize(_textsize);
if (_multiline) { 
return _stringutils.MeasureMultilineTextHeight(_label.getObject(),_label.getText())>_label.getHeight();
 }else {
return _canvas.MeasureStringWidth(_label.getText(),_label.getTypeface(),_textsize)>_label.getWidth() || _stringutils.MeasureMultilineTextHeight(_label.getObject(),_label.getText())>_label.getHeight();
 }
}
public String  _class_globals() throws Exception{
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
// the canvas is only used for measuring, so a 1x1 bitmap is enough
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable((int) (1),(int) (1));
_canvas.Initialize2((android.graphics.Bitmap)(_b.getObject()));
// put the label in place of the designer base panel
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The base panel's parent becomes the label's parent, and the label takes the base's exact left,
// top, width and height before the base is removed.
_p.setObject((android.view.ViewGroup)(_base.getParent()));
_p.AddView((android.view.View)(_lbl.getObject()),_base.getLeft(),_base.getTop(),_base.getWidth(),_base.getHeight());
_base.RemoveView();
_label = _lbl;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_label.getObject()));
// Font padding is turned off before the first fit, so the heights measured afterwards are taken
// without that extra space.
_jo.RunMethod("setIncludeFontPadding",new Object[]{(Object)(__c.False)});
// Fitting needs _canvas and _label set above; run any earlier, it would measure the placeholder
// label from _class_globals.
_setautofittext(_label.getText());
return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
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
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _setautofittext(String _s) throws Exception{
boolean _multiline = false;
float _size = 0f;
_label.setText(BA.ObjectToCharSequence(_s));
// A CRLF anywhere in the text selects the height-only overflow test.
_multiline = _label.getText().contains(__c.CRLF);
// grow the text size one step at a time until the text overflows or the upper bound is passed
_size = (float) (2);
while (_size<=80 && _istextoverflowing(_size,_multiline)==__c.False) {
_size = (float) (_size+1);
}
// step back below the first overflowing size
_size = (float) (_size-0.5);
// Example: if sizes 2 to 20 fit and 21 overflows, the loop exits at 21, then 20.5 is kept if it
// fits, else 20 is used. If nothing overflows through 80, the result is 80.5 or 80; if 2 already
// overflows, it is 1.5 or 1.
if (_istextoverflowing(_size,_multiline)) { 
_size = (float) (_size-0.5);};
_label.setTextSize(_size);
return "";
}
public String  _getlabeltext() throws Exception{
return _label.getText();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
