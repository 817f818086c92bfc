/*
 * Holds one record per text overlay, with its text, colour, font name, frame layout parameters and
 * rotation, collected in the public textarr list.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

public class IEditImageInfo {
    public ArrayList<TextInfo> textarr = new ArrayList<>();

    public static class TextInfo {
        public String usertext;
        public int usercolor;
        public String userfont;
        public FrameLayout.LayoutParams params;
        public float paramsRotation;
    }
}
