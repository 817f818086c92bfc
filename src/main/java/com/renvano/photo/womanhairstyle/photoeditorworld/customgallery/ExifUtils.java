/*
 * Turns an EXIF orientation into a clockwise rotation in degrees, either from a file path or from
 * an orientation code already read.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.customgallery;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    public static int getExifRotation(String path) {
        try {
            return toDegrees(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int toDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Normal, undefined, flipped and transposed orientations all give 0.
            default:
                return 0;
        }
    }
}
