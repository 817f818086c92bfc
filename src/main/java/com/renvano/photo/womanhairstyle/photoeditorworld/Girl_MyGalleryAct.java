/*
 * Lists the files in a folder named by the save_name string inside public Downloads and shows them
 * in a grid through Universal Image Loader. Tapping a cell stores its index in
 * Utility_ex.position, opens ViewImage and closes this screen. Back shows an interstitial first
 * when "backads" is "on". The file list is filled and the image loader configured before the grid
 * adapter is attached.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.Preference;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class Girl_MyGalleryAct extends Activity {

	ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Static, so the last listing stays reachable after this activity is gone.
	 */
	static File[] listFile;
	TextView errorView;
	String applicationName;
	Context context;
	DisplayImageOptions options;
	TextView backMain;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_gallery);
		AppManage.getInstance(this).ShowBannerAds(this, findViewById(R.id.bannerads));
		// Runs before the adapter is created so imagePaths is already filled when the grid first
		// draws.
		getFromSdcard();
		applicationName = getResources().getString(R.string.app_name);
		TextView Text_Header = findViewById(R.id.textView11);
		Text_Header.setTypeface(Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf"));

		// The ImageLoader singleton must be configured before the adapter asks it to load any
		// image.
		initImageLoader(getApplicationContext());
		errorView = findViewById(R.id.textView2);
		errorView.setVisibility(View.GONE);
		context = Girl_MyGalleryAct.this;
		// Caching in memory and on disk avoids reloading while scrolling. RGB_565 uses 2 bytes per
		// pixel instead of 4, halving bitmap memory.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(0).showImageForEmptyUri(0xFF00FF00).showImageOnFail(0xFF000000).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		GridView imagegrid = findViewById(R.id.gridView1);
		CusromAdpt adapter = new CusromAdpt(Girl_MyGalleryAct.this, imagePaths);
		imagegrid.setAdapter(adapter);
		// ViewImage reaches this grid through a static field.
		ViewImage.grid = imagegrid;
		imagegrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent gotofullscreen = new Intent(getApplicationContext(), ViewImage.class);
				Utility_ex.position = position;
				startActivity(gotofullscreen);
				finish();
				Utils.preventTwoClick(view);
			}
		});
		backMain = findViewById(R.id.back_main);
		backMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
				Utils.preventTwoClick(v);
			}
		});
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		if(Preference.getString(Girl_MyGalleryAct.this  , "backads").equals("on")){
			AppManage.getInstance(Girl_MyGalleryAct.this).ShowIntertistialAds(Girl_MyGalleryAct.this, new AppManage.OnIntertistialAdsListner() {
				@Override
				public void onAdsDismissed() {
					finish();
				}
			});
		}else{
			finish();
		}
	}

	/**
	 * Adds every entry in the folder, subfolders included. listFiles gives no guaranteed order. A
	 * missing folder, or a path that is not a directory, leaves the list empty, and the grid shows
	 * no cells.
	 */
	public void getFromSdcard() {
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),  getResources().getString(R.string.save_name));
		if (folder.isDirectory()) {
			listFile = folder.listFiles();
			for (int i = 0; i < listFile.length; i++) {
				imagePaths.add(listFile[i].getAbsolutePath());
			}
		}
	}

	public static void initImageLoader(Context context) {
		// Loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, below the UI. LIFO loads the
		// most recently requested cells first. Disk cache files get MD5-based names, and only one
		// size of each image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
}
