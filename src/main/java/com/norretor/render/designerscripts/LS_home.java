/*
 * Scales every home view at rate 0.3 and then places them using the scaled sizes. pnlbuttons and
 * pnlmethods are centred horizontally and sit half a header height below the vertical centre.
 * imgcpu and imggpu are centred across pnlmethods' width.
 */
package com.norretor.render.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_home {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width,int height, float scale){
        //LS-CODE
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);	
        views.get("pnlbuttons").vw.setLeft((int)(0.5*width - views.get("pnlbuttons").vw.getWidth()/2));
        // Example: with height 1280, header 100 and panel 600, the top is 640 + 50 - 300 = 390.
        views.get("pnlbuttons").vw.setTop((int)(0.5*height + views.get("pnlheader").vw.getHeight()/2.0 - views.get("pnlbuttons").vw.getHeight()/2));
        views.get("pnlmethods").vw.setLeft((int)(0.5*width - views.get("pnlmethods").vw.getWidth()/2));
        views.get("pnlmethods").vw.setTop((int)(0.5*height + views.get("pnlheader").vw.getHeight()/2.0 - views.get("pnlmethods").vw.getHeight()/2));
        views.get("imgcpu").vw.setLeft((int)(views.get("pnlmethods").vw.getWidth()/2.0 - views.get("imgcpu").vw.getWidth()/2));
        views.get("imggpu").vw.setLeft((int)(views.get("pnlmethods").vw.getWidth()/2.0 - views.get("imggpu").vw.getWidth()/2));
    }
}
