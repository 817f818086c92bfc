/*
 * Writes the bitmap held in Utility_ex.bitmap as a full-quality JPEG into a folder under the
 * public Downloads directory, named by the save_name string, then shows that same bitmap on
 * screen. If the write fails it shows a toast and closes without showing anything.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Girl_SaveActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // the folder Girl_MyGalleryAct lists
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getResources().getString(R.string.save_name));
        // The result of mkdirs is ignored, since it is also false when the folder already exists;
        // a folder that cannot be made shows up as the IOException below.
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(folder, "Image_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Utility_ex.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.saved_image)).setImageBitmap(Utility_ex.bitmap);
    }
}
