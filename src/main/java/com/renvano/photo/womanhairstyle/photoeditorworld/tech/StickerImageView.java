/*
 * An ImageView whose hideButtonAndBorder does nothing but clear the view's background drawable.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.tech;

import android.content.Context;
import android.widget.ImageView;

public class StickerImageView extends ImageView {
    public StickerImageView(Context context) {
        super(context);
    }

    public void hideButtonAndBorder() {
        setBackground(null);
    }
}
