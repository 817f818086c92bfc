/*
 * Passes a bitmap between screens through one static field, which the camera screen fills.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.cameraview;

import android.graphics.Bitmap;

public class Util {
    public static Bitmap bit;
}
