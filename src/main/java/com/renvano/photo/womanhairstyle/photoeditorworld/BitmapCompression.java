/*
 * Loads photos as bitmaps and straightens them. One method decodes a file at a reduced
 * power-of-two sample size, and the other turns a bitmap by the angle its EXIF orientation code
 * maps to.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ExifUtils;

import java.io.File;

public class BitmapCompression {

    // Decodes the file sampled down by powers of two while it stays at least reqHeight x reqWidth
    public static Bitmap decodeFile(File file, int reqHeight, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int inSampleSize = 1;
        // For a 4000x3000 file and a 1000x1000 request, 2000 and 1500 both pass, so the sample
        // size becomes 2. At 4 the height would be 750, which fails, so the decode is 2000x1500.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public static Bitmap rotateBitmapnew(Bitmap bitmap, int orientation) {
        int degrees = ExifUtils.toDegrees(orientation);
        if (degrees == 0) {
            // Orientations other than the three rotations, including the flips, return the same
            // bitmap object unchanged.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
