/*
 * Grid adapter that shows each file path in its list as a 110 by 110 thumbnail decoded from disk.
 * The two-argument constructor stores its list in the static allPaths, and the one-argument
 * constructor later reuses that shared list as its own.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class CusromAdpt extends BaseAdapter {
    /**
     * Shared by all instances; holds the list passed to the most recent two-argument constructor.
     */
    static ArrayList<String> allPaths = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    ArrayList<String> paths = new ArrayList<>();

    class ViewHolder {
        ImageView imageview;

        ViewHolder() {
        }
    }

    /**
     * Reuses allPaths and leaves inflater unset.
     */
    public CusromAdpt(Context context) {
        this.context = context;
        this.paths = allPaths;
    }

    public CusromAdpt(Context context, ArrayList<String> paths) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.paths = paths;
        allPaths = paths;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public String getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated and its holder stored as the tag only when
        // convertView is null. The thumbnail is decoded on every call, with the whole file decoded
        // and then cropped to 110 by 110 by ThumbnailUtils.
        View v = convertView;
        if (v == null) {
            ViewHolder viewHolder = new ViewHolder();
            v = this.inflater.inflate(R.layout.custom_gallery_grid_item, null);
            viewHolder.imageview = v.findViewById(R.id.grid_item);
            v.setTag(viewHolder);
        }
        ((ViewHolder) v.getTag()).imageview.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(this.paths.get(position)), 110, 110));
        return v;
    }
}
