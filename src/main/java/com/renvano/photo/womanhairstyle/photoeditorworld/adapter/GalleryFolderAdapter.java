/*
 * Lists photo albums in a grid, one cell per key of a map from folder name to that folder's image
 * Uris. The key set is copied once into a list in the constructor, and a position indexes that
 * list both when binding and in getItem. getItemCount reads the map's size instead, so the map
 * must not gain or lose keys afterwards or positions and count drift apart. Each cell shows the
 * folder name, its first Uri as cover and its list size as count, and taps go to the listener with
 * the cell position.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvano.photo.womanhairstyle.photoeditorworld.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryFolderAdapter extends RecyclerView.Adapter {
    private static final int TYPE_AD = 0;
    private static final int TYPE_ITEM = 1;
    boolean adloaded = true;

    LayoutInflater inflater;

    List<String> foldersName = null;
    public OnItemClickListener listener;
    HashMap<String, List<Uri>> hashMap = null;
    private Context mContext;
    Activity activity;

    public GalleryFolderAdapter(Context context, HashMap<String, List<Uri>> hashMap, Activity ac) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        activity = ac;
        this.hashMap = hashMap;
        // Order follows the HashMap's iteration order, not name or date, and is fixed from here
        // on.
        foldersName = new ArrayList<String>(hashMap.keySet());
    }


    /**
     * Must be called before any cell is tapped, since the holder calls the listener without a null
     * check.
     */
    public void setListner(OnItemClickListener ClickListener) {
        this.listener = ClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Only TYPE_ITEM is inflated; getItemViewType returns it for every position, so no other
        // type reaches this switch.
        switch (viewType) {

            case TYPE_ITEM:
                viewHolder = new  ViewHolder(View.inflate(parent.getContext(), R.layout.image_grid_item, null));
                break;
        }
        return viewHolder;
    }
    /**
     * Counts MediaStore images whose bucket display name equals name; for a bucket of 12 images it
     * returns 12. Any exception, including one from a null cursor, is printed and yields 0.
     */
    private int photoCountByAlbum(String name) {
        try{
            final String orderBy = MediaStore.Images.Media.DATE_TAKEN;

            Cursor cursor = mContext.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{name},
                    orderBy + " DESC");
            //Total number of images
            int result = 0;
            if (cursor.getCount() > 0) {
                result = cursor.getCount();
            }
            cursor.close();
            return result;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (getItemViewType(position)) {

            case TYPE_ITEM:
                ViewHolder holder = (ViewHolder) viewHolder;
                String str_folder= foldersName.get(position);
                holder.txtView.setText(str_folder);

                // get(0) throws on an empty list, so every folder list must hold at least one Uri.
                Uri Image = hashMap.get(str_folder).get(0);
                if (Image!=null) {
                    Glide.with(mContext).load(Image.toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(holder.imageView);
                    // The count is the folder's list size, e.g. three Uris shows "3"; it is left
                    // unchanged when the cover Uri is null.
                    holder.txtCount.setText(String.valueOf(hashMap.get(str_folder).size()));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return hashMap.size();
    }

    public int getCount() {
        return foldersName.size();
    }

    public Object getItem(int arg0) {
        return hashMap.get(foldersName.get(arg0));
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public interface OnItemClickListener {
        void onImageClick(int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtView;
        TextView txtCount;
        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_image);
            txtView = itemView.findViewById(R.id.grid_text);
            txtCount = itemView.findViewById(R.id.grid_text_count);
            linear = itemView.findViewById(R.id.linear);
            // getLayoutPosition gives the position as currently laid out, which indexes
            // foldersName.
            linear.setOnClickListener(view -> listener.onImageClick(getLayoutPosition()));
        }
    }
}
