/*
 * Gives the screen size and converts between dp and pixels using Resources.getSystem() metrics
 * rather than an activity's. At density 2.0, dpToPx(10) is 20, and pxToDp(25) rounds 12.5 up to
 * 13.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.customgallery;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Const {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * metrics().density);
    }

    public static int pxToDp(int px) {
        return Math.round(px / metrics().density);
    }
}
