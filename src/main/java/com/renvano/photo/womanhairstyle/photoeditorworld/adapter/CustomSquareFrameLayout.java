/*
 * A FrameLayout that reports its width measure spec as both its measured width and height, so grid
 * cells built on it come out square.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {
    public CustomSquareFrameLayout(Context context) {
        super(context);
    }
    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // constructors

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a square layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the new width in place of the height, so the parent's size handling sees a
        // square.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
