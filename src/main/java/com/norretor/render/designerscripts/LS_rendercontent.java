/*
 * After scaling all views, centres btncalc and btnsend and splits the width into thirds. pnlsel,
 * btnplana, btnplanb and btnplanc are each one third wide. The plan buttons tile the row from
 * right to left, with pnlsel over btnplana.
 */
package com.norretor.render.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_rendercontent {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width,int height, float scale){
        //LS-CODE
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("btncalc").vw.setLeft((int)(0.5*width - views.get("btncalc").vw.getWidth()/2));
        views.get("btnsend").vw.setLeft((int)(0.5*width - views.get("btnsend").vw.getWidth()/2));
        // The third is formatted as a string and parsed back at each use; for example, a width of
        // 720 gives 240.
        String div = BA.NumberToString(1.0*width/Double.parseDouble("3"));
        views.get("pnlsel").vw.setWidth((int)Double.parseDouble(div));
        views.get("btnplana").vw.setWidth((int)Double.parseDouble(div));
        views.get("btnplanb").vw.setWidth((int)Double.parseDouble(div));
        views.get("btnplanc").vw.setWidth((int)Double.parseDouble(div));
        // Right-aligns pnlsel; with width 720, its left edge is 480, and btnplana copies this
        // edge.
        views.get("pnlsel").vw.setLeft((int)(1.0*width - Double.parseDouble(div)));
        views.get("btnplana").vw.setLeft(views.get("pnlsel").vw.getLeft());
        // Each plan button steps one third to the left, so btnplanb starts at 240 and btnplanc at
        // 0.
        views.get("btnplanb").vw.setLeft((int)(views.get("btnplana").vw.getLeft() - Double.parseDouble(div)));
        views.get("btnplanc").vw.setLeft((int)(views.get("btnplanb").vw.getLeft() - Double.parseDouble(div)));
    }
}
