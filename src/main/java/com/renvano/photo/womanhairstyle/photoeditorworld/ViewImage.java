/*
 * Shows saved gallery images full screen in a swipeable pager and lets the user delete or share
 * the image on screen. onCreate decodes each file from Girl_MyGalleryAct.listFile into its own
 * ImageView, hands that list to PagerViewAdpt and opens on the page stored in Utility_ex.position.
 * The delete and share buttons are wired from inside the page-scroll callback and use the pager's
 * current item as an index into listFile. A successful delete and the back button both leave by
 * starting Girl_MyGalleryAct and finishing this activity.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewImage extends Activity {
	ViewPager viewpager;
	Context context;
	TextView share_gallery;
	TextView back_gallery;
	/**
	 * Holds one view per gallery file, in listFile order, so a pager index is also a file index.
	 */
	List<ImageView> images;
	ImageView imageView;
	String applicationname;
	public static GridView grid;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);



		AppManage.getInstance(this).ShowBannerAds(this, findViewById(R.id.bannerads));

		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

		TextView tv_Title = findViewById(R.id.textView1);
		// The font name must match a file in assets, or createFromAsset throws and the screen
		// fails to open.
		Typeface typeFaceHeader = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
		tv_Title.setTypeface(typeFaceHeader);

		context = this;
		CusromAdpt adpt = new CusromAdpt(context);
		images = new ArrayList<ImageView>();

		// The loop count comes from the adapter, but the files come from listFile, so listFile
		// must hold at least that many entries.
		for (int i = 0; i < adpt.getCount(); i++) {
			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER);

			images.add(imageView);
			// Each file is decoded at full size with default options; a file that cannot be
			// decoded gives null, which leaves that page blank.
			Bitmap bmp = BitmapFactory.decodeFile(
					Girl_MyGalleryAct.listFile[i].toString(),
					new BitmapFactory.Options());
			imageView.setImageBitmap(bmp);
			applicationname = getResources().getString(R.string.app_name);

			// The back button is looked up and given the same listener on every pass, and only the
			// last assignment stays.
			back_gallery = findViewById(R.id.back);

			back_gallery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					startActivity(new Intent(getApplicationContext(), Girl_MyGalleryAct.class));
					finish();
					Utils.preventTwoClick(v);
				}
			});
		}
		viewpager = findViewById(R.id.displayimage);

		PagerViewAdpt mypageradpt = new PagerViewAdpt(images);
		viewpager.setAdapter(mypageradpt);
		// Opens on the stored index; for example, position 3 shows the fourth image first.
		viewpager.setCurrentItem(Utility_ex.position);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(final int position, float arg1, int arg2) {
				TextView delete_icon = findViewById(R.id.delete_icon);

				delete_icon.setOnClickListener(new View.OnClickListener() {
					// The target file is fixed when this listener is built, using the current item
					// at that scroll event rather than at click time.
					File fdelete = new File(Girl_MyGalleryAct.listFile[viewpager.getCurrentItem()].toString());

					@Override
					public void onClick(View arg0) {

						// A missing file or a failed delete goes to the toast; only a successful
						// delete rescans the path and leaves the screen.
						if (fdelete.exists() && fdelete.delete()) {

							String deletefilepath = fdelete.toString();

							// Rescanning the removed path lets the media store drop its entry; the
							// callback only logs the path and uri.
							MediaScannerConnection.scanFile(getApplicationContext(),
									new String[] { deletefilepath }, null,
									new MediaScannerConnection.OnScanCompletedListener() {
										@Override
										public void onScanCompleted(
												String deletefilepath, Uri uri) {
											Log.i("ExternalStorage", "Scanned "
													+ deletefilepath + ":");
											Log.i("ExternalStorage", "-> uri=" + uri);
										}

									});
							// The pages here still hold the deleted image, so the gallery is
							// reopened and this screen is closed.
							startActivity(new Intent(ViewImage.this,
									Girl_MyGalleryAct.class));
							finish();
						} else {
							Toast.makeText(getApplicationContext(),
									"file not Deleted ", Toast.LENGTH_SHORT)
									.show();
						}
						Utils.preventTwoClick(arg0);
					}
				});

				share_gallery = findViewById(R.id.share_icon);

				share_gallery.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String message = getResources().getString(R.string.app_name);

						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, message);

						// Unlike delete, share reads the current item when the button is clicked.
						Uri imgURI = Uri.fromFile(new File(
								Girl_MyGalleryAct.listFile[viewpager.getCurrentItem()].toString()));
						shareIntent.setType("image/jpg");

						shareIntent.putExtra(Intent.EXTRA_STREAM, imgURI);
						startActivity(Intent.createChooser(shareIntent, "Share Image"));
						Utils.preventTwoClick(v);
					}
				});
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
			}

		});
	}
}
