/*
 * Static helpers for other modules, each taking a BA first: fitting a label's height to its
 * wrapped text, writing minutes as Persian day, hour and minute text, opening a plain-text share
 * chooser, and choosing one of two objects by a flag.
 */
package com.norretor.render;

import anywheresoftware.b4a.BA;

public class lib {
/**
 * The label's width must already be set, since the text is wrapped at that width; top and bottom
 * padding are added to the text height.
 */
public static String  _fitlabelheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
android.widget.TextView _tv = null;
_tv = _lbl.getObject();
// the height of the label's text, wrapped at the label's width
_lbl.setHeight((int) (android.text.StaticLayout.Builder.obtain(_tv.getText(),(int) (0),_tv.getText().length(),_tv.getPaint(),_lbl.getWidth()).build().getHeight()+_tv.getPaddingTop()+_tv.getPaddingBottom()));
return "";
}
/**
 * For example, 3046.4 rounds to 3046: 3046 / 1440 gives 2 days, 166 % 1440 / 60 gives 2 hours, and
 * 3046 % 60 gives 46 minutes. A zero part is left out, but 0 minutes still gives "0" with the
 * minute unit, because the minutes run when nothing else was written.
 */
public static String  _formatdurationtext(anywheresoftware.b4a.BA _ba,double _minutes) throws Exception{
long _total = 0L;
long _days = 0L;
long _hours = 0L;
long _mins = 0L;
String _result = "";
_total = Math.round(_minutes);
_days = (long) (_total/(double)1440);
_hours = (long) ((_total%1440)/(double)60);
_mins = (long) (_total%60);
_result = "";
if (_days>0) { 
_result = BA.NumberToString(_days)+" روز";};
if (_hours>0) { 
if (_result.length()>0) { 
_result = _result+" و ";};
_result = _result+BA.NumberToString(_hours)+" ساعت";
 };
if (_mins>0 || _result.length()==0) { 
if (_result.length()>0) { 
_result = _result+" و ";};
_result = _result+BA.NumberToString(_mins)+" دقیقه";
 };
return _result;
}
public static String  _sharetext(anywheresoftware.b4a.BA _ba,String _text,String _subject,String _choosertitle) throws Exception{
android.content.Intent _in = null;
_in = new android.content.Intent(android.content.Intent.ACTION_SEND);
_in.setType("text/plain");
_in.putExtra(android.content.Intent.EXTRA_TEXT,_text);
_in.putExtra(android.content.Intent.EXTRA_SUBJECT,_subject);
// The chooser is wrapped around the send intent and started with the caller's BA.
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(android.content.Intent.createChooser(_in,_choosertitle)));
return "";
}
public static Object  _pickobject(anywheresoftware.b4a.BA _ba,boolean _flag,Object _first,Object _second) throws Exception{
if (_flag) { 
return _first;};
return _second;
}
}
