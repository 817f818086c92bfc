/*
 * Static holders for bitmaps, sizes, URIs and strings that any class can read or overwrite
 * directly; the class has no methods, so nothing here copies, clears or locks these values.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.view;

import android.graphics.Bitmap;
import android.net.Uri;

@SuppressWarnings("unused")
public class Utility_ex {
    
    /**
     * Bare file names with no directory part.
     */
    public static final String TEMP_FILE_NAME = "temp.jpg";
    public static final String TEMP_FILE_NAME2 = "temp2.jpg";
    

    public static Bitmap bits;
    public static Bitmap bits1;
    public static Bitmap bits2;
    public static Bitmap bits3;
    public static Bitmap gal;
    public static Bitmap bitmap;
    public static int w, h;
    public static String camera;
    public static int width, height;
    public static Uri image;
    public static Uri p;
    public static String pth;
    public static int position;
    public static Uri d;
}
