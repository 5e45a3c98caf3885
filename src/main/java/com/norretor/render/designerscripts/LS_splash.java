/*
 * Sets the 0.3 scale rate and centres imglogo on the screen both ways, without calling scaleAll.
 */
package com.norretor.render.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_splash {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width,int height, float scale){
        //LS-CODE
        LayoutBuilder.setScaleRate(0.3);
        views.get("imglogo").vw.setLeft((int)(0.5*width - views.get("imglogo").vw.getWidth()/2));
        // Example: with height 1280 and logo height 200, the top is 640 - 100 = 540.
        views.get("imglogo").vw.setTop((int)(0.5*height - views.get("imglogo").vw.getHeight()/2));
    }
}
