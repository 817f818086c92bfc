/*
 * An ImageView that, after normal measuring, takes its measured height from the width measure spec
 * to keep thumbnails square.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomSquareImageView extends ImageView {
    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a square layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the dimensions super.onMeasure just set; the width spec is used for both sides.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
