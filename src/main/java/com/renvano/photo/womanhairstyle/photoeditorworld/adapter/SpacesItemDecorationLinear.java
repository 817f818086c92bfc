package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecorationLinear extends RecyclerView.ItemDecoration {
    private final int space;
    private final int fromPosition;

    // leaves the space before each item from that position on, so between the row's items
    public SpacesItemDecorationLinear(int space, int fromPosition) {
        this.space = space;
        this.fromPosition = fromPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) >= fromPosition) {
            outRect.left = space;
        }
    }
}
