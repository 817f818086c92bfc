/*
 * Holds app-wide state as public static fields shared between screens. It also has two view
 * helpers: a half-second tap guard and a font loader driven by a layout attribute.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renvano.photo.womanhairstyle.photoeditorworld.tech.StickerImageView;
import com.renvano.photo.womanhairstyle.photoeditorworld.tech.StickerTextView;

import java.util.ArrayList;

public class Utils {
    public static boolean gallery, camera, b6, textadded, showd;
    public static int fontcolorcode, colopo, fono, pos, counter, positions, view_id, den, width, height;
    public static String SelectedTattooName, str, savedtxt, cameraa;
    public static String fontname = "default";
    public static Uri selectedImageUri;
    public static String[] imgUrls;
    public static ArrayList<String> urllist = new ArrayList<>();
    /**
     * These lists are static, so their entries outlive any single activity until some code removes
     * them.
     */
    public static ArrayList<StickerImageView> Stricker_list = new ArrayList<>();
    public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<>();
    public static ArrayList<Integer> seekbar_progress = new ArrayList<>();

    // Blocks a second tap on the same view for a moment
    public static void preventTwoClick(final View view) {
        view.setEnabled(false);
        // The runnable is posted on the view itself, so the view is enabled again on the UI thread
        // after 500 ms.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    // Applies the asset font named by the view's "font" attribute
    public static void setTypeface(AttributeSet attrs, TextView textView) {
        // A null namespace reads an attribute written without a prefix, as font="..." in layout
        // XML. Its value is used as a path inside the app's assets.
        String font = attrs.getAttributeValue(null, "font");
        if (font != null) {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), font));
        }
    }
}
