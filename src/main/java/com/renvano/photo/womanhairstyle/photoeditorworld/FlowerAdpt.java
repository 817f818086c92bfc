/*
 * Grid adapter that shows each string in its list as an image loaded through Universal Image
 * Loader, in square cells one third of the screen wide. The constructor configures and initialises
 * the shared ImageLoader singleton before getView can run. displayImage depends on that order.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class FlowerAdpt extends BaseAdapter {
    int height;
    LayoutInflater inflater;
    ArrayList<String> items = new ArrayList<>();
    Context context;
    int width;

    class ViewHolder {
        ImageView imageview;

        ViewHolder() {
        }
    }

    public FlowerAdpt(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        initImageLoader(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The chained assignment gives both sides the same integer third of the screen width. On a
        // 1080-pixel-wide screen each cell is 360 by 360.
        this.height = this.width = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public String getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            ViewHolder viewHolder = new ViewHolder();
            v = this.inflater.inflate(R.layout.custome_flower_act, null);
            // Size and scaling are set only when a view is first inflated, and recycled views keep
            // them.
            v.setLayoutParams(new AbsListView.LayoutParams(this.width, this.height));
            viewHolder.imageview = v.findViewById(R.id.grid_item);
            viewHolder.imageview.setAdjustViewBounds(true);
            viewHolder.imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            v.setTag(viewHolder);
        }
        // Each item is handed to the loader as a URI string, and the loader applies the caching
        // and placeholder defaults set below.
        String imageurl = this.items.get(position);
        ImageLoader.getInstance().displayImage(imageurl, ((ViewHolder) v.getTag()).imageview);
        return v;
    }

    /**
     * The display defaults turn on memory and disc caching and show system drawables while
     * loading, for an empty URI and on failure. They also honour EXIF orientation and decode to
     * RGB_565, two bytes per pixel. The loader runs at lowered thread priority in
     * last-in-first-out order, so the newest requests load first. It names disc cache files by MD5
     * and keeps one size per image in memory.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
    }
}
