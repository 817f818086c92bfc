/*
 * Opens the system camera as soon as it starts. On a successful capture it stores the returned
 * bitmap in the static Util.bit and opens the cropper, flagged as coming from the camera. In every
 * case it then finishes itself.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.renvano.photo.womanhairstyle.photoeditorworld.cameraview.Util;

public class Girl_CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null) {
            // With no output file given, the capture intent returns a small preview bitmap under
            // the "data" extra.
            Util.bit = (Bitmap) data.getExtras().get("data");
            Intent ori = new Intent(this, Girl_CroperView.class);
            ori.putExtra("isFromMain", true);
            ori.putExtra("camera", "cameraimage");
            startActivity(ori);
        }
        finish();
    }
}
