/*
 * Activity that loads one picture, lets the user rotate it and draw a free-form crop, then passes
 * the cropped bitmap on through Utility_ex.bits. onCreate picks the source from static flags in
 * Utils. For gallery and b6 it decodes the first URI of the "imageUriArr" extra. For camera it
 * takes Util.bit and inserts it into the MediaStore to get a file path. The bitmap is then
 * downsampled from its file, JPEG-compressed into the cache directory and shown in the
 * CropImageView. Save waits for an interstitial to close, then opens Girl_MainFlowerEdt or returns
 * RESULT_OK, depending on the same flags.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.cameraview.Util;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImageUtils;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Girl_CroperView extends Activity {
    public static final String IMAGE_PATH = null;
    Bitmap bmp;
    Context context;
    TextView girl_backdone;
    ImageView girl_rotate;
    int girl_screenHeight;
    int girl_screenWidth;
    Uri girl_selected;
    TextView girl_save;
    Boolean ismain = false;
    private CropImageView mImageView;
    /**
     * No line in this class assigns it, so it keeps the int default of 0 when passed to
     * rotateBitmapnew.
     */
    int orientation;
    String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.crop_image);
        AppManage.getInstance(this).ShowBannerAds(this, findViewById(R.id.bannerads));
        this.context = this;
        this.girl_rotate = findViewById(R.id.r1);
        this.girl_backdone = findViewById(R.id.btnback);
        this.girl_save = findViewById(R.id.save);
        TextView tv = findViewById(R.id.txt_top_crop);
        Typeface t = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        tv.setTypeface(t);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.mImageView = findViewById(R.id.cropImageView);
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        this.girl_screenWidth = displayMetrics.widthPixels;
        this.girl_screenHeight = displayMetrics.heightPixels;
        this.ismain = getIntent().getBooleanExtra("isFromMain", false);
        Utils.cameraa = getIntent().getStringExtra("camera");
        this.girl_selected = Utils.selectedImageUri;
        // The gallery and b6 branches do the same thing. Each resolves the first parcelled URI to
        // a file path and decodes it bounded by screen height then width. Any Error, such as
        // running out of memory, or any Exception is printed and leaves bmp as it was.
        if (Utils.gallery) {
            try {
                String filePath = ImageUtils.getRealPathFromURI((Uri) getIntent().getExtras().getParcelableArrayList("imageUriArr").get(0), this);
                if (filePath != null) {
                    Uri imageUri = Uri.parse("file://" + filePath);
                    if (imageUri != null) {
                        try {
                            this.path = filePath;
                            this.bmp = BitmapCompression.decodeFile(new File(filePath), this.girl_screenHeight, this.girl_screenWidth);
                        } catch (Error error) {
                            error.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Utils.b6) {
            try {
                String filePath = ImageUtils.getRealPathFromURI((Uri) getIntent().getExtras().getParcelableArrayList("imageUriArr").get(0), this);
                if (filePath != null) {
                    Uri imageUri = Uri.parse("file://" + filePath);
                    if (imageUri != null) {
                        try {
                            this.path = filePath;
                            this.bmp = BitmapCompression.decodeFile(new File(filePath), this.girl_screenHeight, this.girl_screenWidth);
                        } catch (Error error) {
                            error.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The camera path is found by inserting Util.bit into the MediaStore and reading back its
        // "_data" column. bmp is that same bitmap object.
        if (Utils.camera) {
            this.path = getAbsolutePathFromURI(getImageUri(getApplicationContext(), Util.bit));
            this.bmp = Util.bit;
        }
        this.girl_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rotates bmp by the view's rotation plus 90 degrees and replaces it,
                // swapping its sides. With the view unrotated, a 400 by 300 bitmap becomes 300 by
                // 400, turned a quarter clockwise.
                int x = Girl_CroperView.this.bmp.getWidth();
                int y = Girl_CroperView.this.bmp.getHeight();
                Matrix matrix = new Matrix();
                matrix.postRotate(Girl_CroperView.this.mImageView.getRotation() + 90.0f);
                Girl_CroperView.this.bmp = Bitmap.createBitmap(Girl_CroperView.this.bmp, 0, 0, x, y, matrix, true);
                Girl_CroperView.this.mImageView.setImageBitmap(Girl_CroperView.this.bmp);
                Utils.preventTwoClick(v);
            }
        });
        // One of the three flags must have set path and bmp, since both are dereferenced from here
        // on.
        File file = new File(this.path);
        // Only when both sides are at least 1024 is the file re-decoded with inSampleSize 2, 3 and
        // so on, until a side falls below 1024. A 2048 by 1600 file stops at 2 with 1024 by 800. A
        // 3000 by 900 image is never downsampled.
        if (this.bmp.getWidth() >= 1024 && this.bmp.getHeight() >= 1024) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = 1;
            while (this.bmp.getWidth() >= 1024 && this.bmp.getHeight() >= 1024) {
                bitmapOptions.inSampleSize++;
                this.bmp = BitmapFactory.decodeFile(file.getPath(), bitmapOptions);
            }
            Log.d("aaa", "Resize: " + bitmapOptions.inSampleSize);
        }
        // Lower the JPEG quality in steps of 5 until the encoded image is under 300 KB
        int quality = 104;
        // encodedSize starts at 300 times 1024 bytes so the loop runs at least once. Because
        // quality is lowered before compressing, the tries use 99, 94, 89 and so on.
        int encodedSize = 307200;
        while (encodedSize >= 307200) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            quality -= 5;
            Log.d("quality", "Quality: " + quality);
            this.bmp.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
            encodedSize = buffer.toByteArray().length;
            Log.d("size", "Size: " + encodedSize);
        }
        try {
            // Writes the final quality to a file of the same name in the app cache directory.
            // Failures are only logged, and what is displayed does not depend on this file.
            FileOutputStream outputStream = new FileOutputStream(new File(getCacheDir(), file.getName()));
            this.bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            Log.e("", "Error on saving file");
        }
        this.bmp = BitmapCompression.rotateBitmapnew(this.bmp, this.orientation);
        // FREE mode lets the crop frame take any aspect ratio. The bitmap is scaled through
        // ImageUtils before display.
        this.mImageView.setCropMode(CropImageView.CropMode.FREE);
        this.mImageView.setImageBitmap(ImageUtils.getInstant(getApplicationContext()).getScaledBitmap(this.bmp));
        this.girl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The crop is read only after the interstitial is dismissed, scaled, and left in
                // the static Utility_ex.bits for the next screen. Each flag is checked on its own,
                // so gallery and camera open Girl_MainFlowerEdt while b6 reports RESULT_OK to its
                // caller.
                AppManage.getInstance(Girl_CroperView.this).ShowIntertistialAds(Girl_CroperView.this, new AppManage.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        Utility_ex.bits = ImageUtils.getInstant(Girl_CroperView.this.getApplicationContext()).getScaledBitmap(Girl_CroperView.this.mImageView.getCroppedBitmap());
                        if (Utils.gallery) {
                            Girl_CroperView.this.startActivity(new Intent(Girl_CroperView.this.getApplicationContext(), Girl_MainFlowerEdt.class));
                            Girl_CroperView.this.finish();
                        }
                        if (Utils.camera) {
                            Girl_CroperView.this.startActivity(new Intent(Girl_CroperView.this.getApplicationContext(), Girl_MainFlowerEdt.class));
                            Girl_CroperView.this.finish();
                        }
                        if (Utils.b6) {
                            Girl_CroperView.this.setResult(RESULT_OK, new Intent());
                            Girl_CroperView.this.finish();
                        }
                        Utils.preventTwoClick(v);
                    }
                });
            }
        });
        this.girl_backdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Girl_CroperView.this.onBackPressed();
                Utils.preventTwoClick(v);
            }
        });
    }

    /**
     * Reads the "_data" column from the first row of the query. This expects a non-null cursor
     * with at least one row.
     */
    public String getAbsolutePathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    /**
     * MediaStore.Images.Media.insertImage stores the bitmap under the title "Title" and returns
     * the new entry's URI as a string, which is parsed here.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the picker for gallery or b6 and to Girl_MainActivity for camera. With
        // no flag set, nothing happens and the screen stays, because super.onBackPressed is not
        // called.
        if (Utils.gallery) {
            startActivity(new Intent(this, ImagePickerActivity.class));
            finish();
        }
        if (Utils.b6) {
            startActivity(new Intent(this, ImagePickerActivity.class));
            finish();
        }
        if (Utils.camera) {
            startActivity(new Intent(this, Girl_MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag that onCreate added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
