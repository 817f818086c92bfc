/*
 * Registers under the media authority so that MediaStore queries made in tests reach it. It
 * answers every query with one row per installed picture, whatever the uri, selection or order.
 * Only DATA and BUCKET_DISPLAY_NAME get values; any other requested column is null.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** The device's MediaStore in tests: its pictures as {path, album} pairs, answered in the asked columns. */
public class MediaStoreProvider extends ContentProvider {
    static String[][] pictures;

    /**
     * install must run before the activity under test queries, and the pictures stay in the static
     * field until replaced.
     */
    static void install(String[]... pictures) {
        MediaStoreProvider.pictures = pictures;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public boolean onCreate() { return true; }

    public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
        MatrixCursor c = new MatrixCursor(columns);
        for (String[] picture : pictures) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals(MediaStore.Images.Media.DATA) ? picture[0]
                        : columns[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? picture[1] : null;
            }
            c.addRow(row);
        }
        return c;
    }

    /**
     * Writes change nothing and return null or zero.
     */
    public String getType(Uri u) { return null; }
    public Uri insert(Uri u, ContentValues v) { return null; }
    public int delete(Uri u, String s, String[] a) { return 0; }
    public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
