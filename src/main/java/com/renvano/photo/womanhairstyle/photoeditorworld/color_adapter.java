/*
 * Supplies colour swatch cells from an array of drawable ids and marks the cell whose index equals
 * Utils.colopo with a border drawable. Every other cell gets a white background. Each getView call
 * builds a new frame, so changing Utils.colopo and redrawing the list moves the highlight.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class color_adapter extends BaseAdapter {
    Context c;
    /**
     * Holds drawable resource ids, one per swatch; the array length sets the item count.
     */
    int[] img;
    LayoutInflater inflater;
    RelativeLayout fl;
    ImageView icon;
    ImageView icon1;

    public color_adapter(Context c, int[] img) {
        this.c = c;
        this.img = img;
        this.inflater = (LayoutInflater) this.c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.img.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer, not a drawable.
        return img[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call makes a new frame and the fl and icon fields
        // end up pointing at the last cell built.
        fl = new RelativeLayout(c);
        // These sizes are raw pixels, not dp, so the cells look smaller on denser screens.
        fl.setLayoutParams(new RelativeLayout.LayoutParams(
                140,
                140));
        fl.setPadding(5, 5, 20, 5);

        icon = new ImageView(c);
        icon1 = new ImageView(c);


        // The cell at index colopo gets the border, and every other cell is painted white.
        if (Utils.colopo == position) {

            fl.setBackgroundResource(R.drawable.borderxml);

        } else {
            fl.setBackgroundColor(c.getResources().getColor(R.color.white));

        }

        icon.setImageResource(this.img[position]);
        RelativeLayout.LayoutParams icon_layoutParam = new RelativeLayout.LayoutParams(
                100,
                100);
        icon_layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        icon.setLayoutParams(icon_layoutParam);
        fl.addView(icon);


        return fl;
    }

}
