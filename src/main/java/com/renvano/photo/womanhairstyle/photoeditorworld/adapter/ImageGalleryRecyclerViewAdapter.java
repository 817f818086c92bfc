/*
 * Shows a grid of image thumbnails for the picker, one per Uri in the list passed in. Each bind
 * asks the picker activity whether the Uri is already selected and clears the cell frame's
 * foreground. It then loads the thumbnail with Glide unless the holder already shows that Uri.
 * Taps report the cell position to the listener set through setListner.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvano.photo.womanhairstyle.photoeditorworld.R;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;

import java.util.List;

public class ImageGalleryRecyclerViewAdapter extends RecyclerView.Adapter<ImageGalleryRecyclerViewAdapter.ViewHolder> {
    List<Uri> images = null;
    Context context = null;
    LayoutInflater inflater;
    ImagePickerActivity activity;

    public OnItemClickListener listener;

    public ImageGalleryRecyclerViewAdapter(ImagePickerActivity ac, Context context, List<Uri> images) {
        activity = ac;
        this.context = context;
        // The list is kept by reference, not copied, so the caller's changes show once the adapter
        // is notified.
        this.images = images;
        inflater = LayoutInflater.from(context);
    }


    public void setListner(OnItemClickListener ClickListener) {
        this.listener = ClickListener;
    }

    @Override
    public ImageGalleryRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.picker_grid_item_gallery_thumbnail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ImageGalleryRecyclerViewAdapter.ViewHolder holder, int position) {

        Uri uri = images.get(position);


        // The context must be an ImagePickerActivity, or this cast throws ClassCastException.
        boolean isSelected = ((ImagePickerActivity) context).containsImage(uri);
        // root is declared as CustomSquareFrameLayout, so this check passes whenever the root view
        // was found.
        if (holder.root instanceof FrameLayout) {
            if (isSelected) {
                // Runs on each bind of a selected Uri, so scrolling back to a selected cell calls
                // next() again.
                activity.next();
            }
            holder.root.setForeground(null);

        }

        // When a recycled holder already displays this Uri, the Glide load is skipped to avoid
        // reloading; the selection steps above still run on every bind.
        if (holder.uri != null && holder.uri.equals(uri)) {
            return;
        }

        Glide.with(context).load(uri.toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(holder.mThumbnail);
        holder.uri = uri;

    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface OnItemClickListener {
        void onImageClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomSquareFrameLayout root;
        Uri uri;
        ImageView mThumbnail;
        TextView txt_Size;

        public ViewHolder(View itemView) {
            super(itemView);
            root=itemView.findViewById(R.id.root);
            mThumbnail = itemView.findViewById(R.id.thumbnail_image);
            txt_Size=itemView.findViewById(R.id.txt_Size);
            // The listener must be set before taps, and getLayoutPosition indexes images.
            mThumbnail.setOnClickListener(view -> listener.onImageClick(getLayoutPosition()));
        }
    }
}
