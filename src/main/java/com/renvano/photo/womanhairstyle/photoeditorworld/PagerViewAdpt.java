/*
 * Pages a fixed list of ready-made ImageViews. Each page object is the ImageView itself: it is
 * added to the pager on instantiate and removed on destroy, so an identity test matches a page's
 * view to its object.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerViewAdpt extends PagerAdapter {
    List<ImageView> images;

    public PagerViewAdpt(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
