/*
 * A TextView whose two XML-inflation constructors pass their layout attributes to
 * Utils.setTypeface so a typeface can be applied; the code-only constructor applies none.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnyTextView extends TextView {
    public AnyTextView(Context context) {
        super(context);
    }

    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.setTypeface(attrs, this);
    }

    public AnyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Utils.setTypeface(attrs, this);
    }
}
