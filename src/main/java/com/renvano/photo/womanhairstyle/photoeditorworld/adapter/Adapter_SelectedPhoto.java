/*
 * Shows the picker's selected image Uris as a row of thumbnails, each with a close button. Binding
 * loads the Uri into the thumbnail with Glide and stores the same Uri as the close button's tag.
 * The holder's click listener reads that tag back and asks the ImagePickerActivity to remove the
 * image, so the tag must be set on each bind before a tap can be handled.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvano.photo.womanhairstyle.photoeditorworld.R;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;

public class Adapter_SelectedPhoto  extends  BaseRecyclerViewAdapter<Uri,Adapter_SelectedPhoto.SelectedPhotoHolder> {
     /**
      * Kept as the concrete activity type because the holders call removeImage on it, and Glide
      * loads are tied to it.
      */
     ImagePickerActivity imagePickerActivity;
    public Adapter_SelectedPhoto(ImagePickerActivity mContext) {
        super(mContext);
        imagePickerActivity=mContext;


    }


    @Override
    public void onBindView(SelectedPhotoHolder holder, int position) {
        Uri uri = getItem(position);
        Glide.with(imagePickerActivity).load(uri.toString()).dontAnimate().centerCrop().error(R.drawable.no_image).into(holder.selected_photo);
       // Rebinding overwrites the tag, so a recycled holder removes the Uri it now shows rather
       // than the one it showed before.
       holder.iv_close.setTag(uri);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectedPhotoHolder holder=new SelectedPhotoHolder(LayoutInflater.from(getContext()).inflate(R.layout.picker_list_item_selected_thumbnail, parent, false));



        return holder;
    }

    public  class  SelectedPhotoHolder extends  RecyclerView.ViewHolder{
       ImageView iv_close;
        ImageView  selected_photo;
        public SelectedPhotoHolder(View itemView) {
            super(itemView);
            selected_photo=itemView.findViewById(R.id.selected_photo);
            iv_close=itemView.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(view -> {
                Uri uri=(Uri)view.getTag();
                imagePickerActivity.removeImage(uri);
            });
        }
    }
}
