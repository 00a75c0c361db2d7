/*
 * A code module of static helpers whose _addreviewcard builds one review card inside a scroll view
 * and returns the y position just below it. The card is placed at the given top, its inner panel
 * loads CardViewLayout, and the rating, label and edit text objects passed in are filled from the
 * review values. The card height is then set from the review text. Consecutive calls can stack
 * cards by passing each result as the next top.
 */
package mimetec.streetreviewer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class helpers {
private static helpers mostCurrent = new helpers();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public mimetec.streetreviewer.main _main = null;
public mimetec.streetreviewer.reviews _reviews = null;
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
public static int  _addreviewcard(anywheresoftware.b4a.BA _ba,int _top,anywheresoftware.b4a.objects.ScrollViewWrapper _svreviews,mimetec.streetreviewer.starrating _srideal,mimetec.streetreviewer.starrating _srlikedlivedbutnow,mimetec.streetreviewer.starrating _srlivedthere,anywheresoftware.b4a.objects.LabelWrapper _lblreviewinfo,anywheresoftware.b4a.objects.EditTextWrapper _edtreviewtext,anywheresoftware.b4a.objects.LabelWrapper _lblreviewname,String _name,int _ideal,String _review,String _dateadded,String _livedthere,String _likednow,int _liked) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.PanelWrapper _pcontents = null;
com.maximussoft.mscardview.CardViewWrapper _cv = null;
_cv = new com.maximussoft.mscardview.CardViewWrapper();
// Uses the process BA when the given BA has one, else the given BA itself.
_cv.Initialize(_ba.processBA == null ? _ba : _ba.processBA,"Review");
_cv.setMaxElevation((float) (Common.DipToCurrent((int) (10))));
_cv.setElevation((float) (Common.DipToCurrent((int) (4))));
_cv.setColor(Common.Colors.White);
// The card spans the screen width minus 16dip margins on each side and starts 392dip tall; that
// height is replaced further down.
_svreviews.getPanel().AddView((android.view.View)(_cv.getObject()),Common.DipToCurrent((int) (16)),_top,Common.PerXToCurrent((float) (100),_ba)-Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (392)));
_pcontents = new anywheresoftware.b4a.objects.PanelWrapper();
_pcontents.Initialize(_ba,"");
_pcontents.setColor(Common.Colors.Red);
// The inner panel is 52dip narrower than the screen (20dip narrower than the card) and 32dip
// shorter than the card.
_cv.getPanel().AddView((android.view.View)(_pcontents.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),_ba)-Common.DipToCurrent((int) (52)),_cv.getHeight()-Common.DipToCurrent((int) (32)));
_pcontents.LoadLayout("CardViewLayout",_ba);
// the ratings are display only
_srideal._setrating(_ideal);
_srideal._setenabled(Common.False);
_srlikedlivedbutnow._setenabled(Common.False);
// The third rating shows the liked value, while _likednow appears only as text in the info label.
_srlivedthere._setrating(_liked);
_srlivedthere._setenabled(Common.False);
_lblreviewinfo.setText(BA.ObjectToCharSequence("Reviewed: "+_dateadded+" Lived There: "+_livedthere+" - "+_likednow));
_edtreviewtext.setText(BA.ObjectToCharSequence(_review));
_edtreviewtext.setTextColor(Common.Colors.Black);
_su = new anywheresoftware.b4a.objects.StringUtils();
_edtreviewtext.setText(BA.ObjectToCharSequence(_review));
// an empty review hides the text box and shrinks the card
if (_review.length()==0) { 
_edtreviewtext.setVisible(Common.False);
_cv.setHeight(_cv.getHeight()-Common.DipToCurrent((int) (50)));
 }else {
_edtreviewtext.setVisible(Common.True);
 };
// The text box height is the review's wrapped height at the box's own width plus 8dip.
_edtreviewtext.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.EditText)(_edtreviewtext.getObject()),_review)+Common.DipToCurrent((int) (8))));
_lblreviewname.setText(BA.ObjectToCharSequence(_name));
_lblreviewname.setTextColor(Common.Colors.Black);
// This final height replaces both the 392dip start and the 50dip shrink: 352dip plus the text box
// height plus 2dip, or 344dip in all when hidden. Example: at density 1 with a 100px text box, the
// card is 454px.
if (_edtreviewtext.getVisible()) { 
_cv.setHeight((int) (Common.DipToCurrent((int) (352))+_edtreviewtext.getHeight()+Common.DipToCurrent((int) (2))));
 }else {
_cv.setHeight((int) (Common.DipToCurrent((int) (342))+Common.DipToCurrent((int) (2))));
 };
_pcontents.setHeight(_edtreviewtext.getTop()+_edtreviewtext.getHeight());
// The next top is this card's bottom plus 1% of the screen height as a gap. Example: top 0, card
// 454 and screen height 800 give 462.
_top = (int) (_cv.getHeight()+_top+Common.PerYToCurrent((float) (1),_ba));
return _top;
}
public static String  _process_globals() throws Exception{
return "";
}
}
