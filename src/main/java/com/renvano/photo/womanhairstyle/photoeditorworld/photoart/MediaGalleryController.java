/*
 * Builds an album list from the device's image store. One query over all images, newest first,
 * files each path under its bucket name. The LinkedHashMap keeps the albums in the order their
 * newest picture appears.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.photoart;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MediaGalleryController {
    // album name -> paths of its pictures
    public LinkedHashMap<String, List<String>> albums = new LinkedHashMap<>();

    public void loadGalleryPhotosAlbums(Context context) {
        albums.clear();
        String[] columns = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the map empty, because it was cleared just before the query.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String album = cursor.getString(0);
            if (!albums.containsKey(album)) {
                albums.put(album, new ArrayList<String>());
            }
            albums.get(album).add(cursor.getString(1));
        }
        cursor.close();
    }
}
