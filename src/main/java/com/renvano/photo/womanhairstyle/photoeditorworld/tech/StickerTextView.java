/*
 * A plain TextView whose hideButtonAndBorder only clears the background drawable.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.tech;

import android.content.Context;
import android.widget.TextView;

public class StickerTextView extends TextView {
    public StickerTextView(Context context) {
        super(context);
    }

    public void hideButtonAndBorder() {
        setBackground(null);
    }
}
