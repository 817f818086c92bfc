/*
 * The app's home screen. It wires the rate, more-apps and privacy buttons to store or web intents.
 * A button whose visibility depends on the "qureka" preference opens a stored link in a Custom
 * Tab. Three entry points (the image picker, the camera screen and the saved-images gallery) each
 * check the three permissions first; when some are missing they request them under their own code,
 * and onRequestPermissionsResult repeats the same action. A picked image returns through
 * onActivityResult and goes to Girl_CroperView. A screen wake lock is taken in onCreate and
 * onResume and dropped in onPause.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static android.os.Environment.MEDIA_MOUNTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.Preference;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImageUtils;
import com.renvano.photo.womanhairstyle.photoeditorworld.photoart.MediaGalleryController;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;
import com.renvano.photo.womanhairstyle.photoeditorworld.window.ActionItem;
import com.renvano.photo.womanhairstyle.photoeditorworld.window.QuickAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Girl_MainActivity extends Activity {

	ImageView rateUs,moreApp,privacy;
	Context context;
	Uri selectedImageUri;
	int height, width;
	File tempFile;
	File outputFile;
	MediaGalleryController galleryController;
	static Bitmap selectedImage;
	public static int imgNo;
	/**
	 * When true, onActivityResult treats a requestCode of 1 as a camera return and clears the
	 * flag; when false, the same code is read as a gallery result carrying a content URI.
	 */
	public boolean cameraPressed = false;
	public boolean galleryPressed = false;
	/**
	 * Every permission check loops over all three entries, so each entry point asks for storage
	 * and camera together. The order matters because onRequestPermissionsResult only looks at the
	 * first result.
	 */
	String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
	public static boolean isFirstActivity = false;
	/**
	 * Created in onCreate and set not reference-counted, so repeated acquire calls don't stack and
	 * the single release in onPause frees it.
	 */
	WakeLock wakeLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView so the layout is inflated into a window that is already
		// fullscreen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		AppManage.getInstance(Girl_MainActivity.this).ShowNativeAds(Girl_MainActivity.this, findViewById(R.id.nativeads));
		// Only the exact value "off" hides the button. Any other stored value makes it open the
		// URL stored under "game_link" in a Custom Tab.
		if(Preference.getString(Girl_MainActivity.this, "qureka").equals("off"))
		{
			findViewById(R.id.qureka).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.qureka).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

						CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
						customTabsIntent.launchUrl(Girl_MainActivity.this, Uri.parse(Preference.getString(Girl_MainActivity.this, "game_link")));


				}
			});
		}
		context = Girl_MainActivity.this;
		rateUs=findViewById(R.id.rate11);
		moreApp=findViewById(R.id.more11);
		privacy=findViewById(R.id.privacy11);


		rateUs.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The market: scheme is tried first. If no app can handle it,
				// ActivityNotFoundException falls back to the web page for the same package.
				// NO_HISTORY with NEW_DOCUMENT and MULTIPLE_TASK opens the store in its own task
				// and keeps it out of this back stack.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getApplication().getPackageName()));
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
				}
				Utils.preventTwoClick(v);

			}
		});


		moreApp.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
						Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
				}
				Utils.preventTwoClick(v);

			}
		});

		privacy.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://privacy.example/policy.html")));
				Utils.preventTwoClick(v);

			}
		});






		// The ids 0 to 3 given to the items here are the actionId values that the listener below
		// branches on.
		final QuickAction action = new QuickAction(getApplicationContext(), 1);
		ActionItem tell = new ActionItem(0, "Tell Your Friedns", null);
		ActionItem rate = new ActionItem(1, "Rate Us", null);
		ActionItem moreApp = new ActionItem(2, "More From developer", null);
		ActionItem privacy_policy = new ActionItem(3, "Privay-Policy", null);

		action.addActionItem(tell);
		action.addActionItem(rate);
		action.addActionItem(moreApp);
		action.addActionItem(privacy_policy);


		//setup the action item click listener
		action.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {

				source.getActionItem(pos);

				//here we can filter which action item was clicked with pos or actionId parameter
				if (actionId == 0) {
					// Id 0 shares a plain-text message containing this package's store address
					// through the system chooser flow for ACTION_SEND.
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my new great app at: https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
					sendIntent.setType("text/plain");
					startActivity(sendIntent);


				} else if (actionId == 1) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getApplication().getPackageName()));
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
							Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
					}

				} else if (actionId == 2) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
							Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
					}

				} else if (actionId == 3) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://privacy.example/policy.html")));

				}
			}
		});




		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The screen density is stored in a shared static so other screens can read it without
		// their own DisplayMetrics lookup.
		Utils.den = metrics.densityDpi; 
		PowerManager pm = (PowerManager) Girl_MainActivity.this
				.getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while this screen is in
		// front.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"lock");
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();
		DisplayMetrics metricss = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metricss);
		width = metricss.widthPixels;
		// 44 pixels are taken off the reported height; for example, a 1920-pixel-tall display
		// gives height = 1876.
		height = metricss.heightPixels - 44;
		// The temporary photo file goes on external storage when it is mounted, otherwise into the
		// app's private files directory.
		if (MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp_photo.jpg");
		}
		FindViewByIDS();
	}
	
	
	/**
	 * If "start" is "on", the app goes to Girl_StartActivity, after an interstitial when "backads"
	 * is also "on". Otherwise finishAffinity closes this activity together with the ones below it
	 * in its task. super is not called, so the default back behaviour never runs.
	 */
	public void onBackPressed() {

		if(Preference.getString(Girl_MainActivity.this  , "start").equals("on")){
			if(Preference.getString(Girl_MainActivity.this  , "backads").equals("on")){
				AppManage.getInstance(Girl_MainActivity.this).ShowIntertistialAds(Girl_MainActivity.this, new AppManage.OnIntertistialAdsListner() {
					@Override
					public void onAdsDismissed() {
						startActivity(new Intent(Girl_MainActivity.this  , Girl_StartActivity.class));
					}
				});
			}else{
				startActivity(new Intent(Girl_MainActivity.this  , Girl_StartActivity.class));
			}
		}else{
			finishAffinity();
		}

	}

	/**
	 * Attaches the listeners for the three entry buttons: picker, camera and saved gallery.
	 */
	private void FindViewByIDS() {

		findViewById(R.id.imageView1).setOnClickListener(new OnClickListener() {
			
			
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {


				// The picker only opens inside onAdsDismissed, so nothing happens until the ad
				// helper calls that listener back.
				AppManage.getInstance(Girl_MainActivity.this).ShowIntertistialAds(Girl_MainActivity.this, new AppManage.OnIntertistialAdsListner() {
					@Override
					public void onAdsDismissed() {


						// A false result means a permission request with code 100 was just sent;
						// onRequestPermissionsResult then runs this same block when the user
						// grants it.
						if (checkPermissions()) {
							galleryPressed = true;
							Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
							intent.putExtra("max", 1);
							// Request code 1905 is the one onActivityResult matches to read the
							// picked image list; "max" = 1 limits the picker to a single image.
							startActivityForResult(intent, 1905);
							Utils.gallery = true;
							Utils.camera = false;
							Utils.b6 = false;
							Utils.textadded=false;
							Utils.fontcolorcode=Color.parseColor("#000000");
							Utils.showd=false;
							Utils.preventTwoClick(v);

						}
					}
				});






			}
		});

		findViewById(R.id.CameraBtn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The camera path shows no ad. A missing permission sends code 101, and the result
				// handler starts the camera screen under that same code.
				if (checkPermissionsForCamera()) {
					Intent ori = new Intent(Girl_MainActivity.this, Girl_CameraActivity.class);
					startActivityForResult(ori, 101);
					Girl_MainActivity.imgNo = 1;
					Utils.camera = true;
					Utils.gallery = false;
					Utils.b6 = false;
					Utils.textadded=false;
					Utils.fontcolorcode=Color.parseColor("#000000");
					Utils.showd=false;
					Utils.preventTwoClick(v);
				}
			}
		});
		findViewById(R.id.TattooGalBtn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppManage.getInstance(Girl_MainActivity.this).ShowIntertistialAds(Girl_MainActivity.this, new AppManage.OnIntertistialAdsListner() {
					@Override
					public void onAdsDismissed() {


						// A missing permission sends code 200, whose result handler opens the
						// saved gallery.
						if (checkPermissionsForMyImage()) {
							OpenTattoGallery();
							Utils.textadded=false;
							Utils.fontcolorcode=Color.parseColor("#000000");
							Utils.showd=false;
							Utils.preventTwoClick(v);

						}
					}
				});
			}
		});
	}


	/**
	 * Opens the saved-images screen with overridePendingTransition(0, 0), so the switch has no
	 * animation.
	 */
	public void OpenTattoGallery()
	{
		Intent ori = new Intent(getApplicationContext(), Girl_MyGalleryAct.class);
		startActivity(ori);
		overridePendingTransition(0, 0);
	}
	
	
			
	@Override
	public void onDestroy() {
		// Removes the output file if one was assigned and still exists on disk.
		if (outputFile != null && outputFile.exists()) {
			outputFile.delete();
		}
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		// The lock is acquired again because onPause released it. loadMedia builds a fresh
		// MediaGalleryController on every resume.
		if (wakeLock != null) {
			wakeLock.acquire();
			loadMedia();
		}
		
		}

	    @Override
		public void onPause() {
                wakeLock.release();
                super.onPause();
		}
	    
	    @SuppressLint("InlinedApi")
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);


			if(resultCode==RESULT_OK && requestCode==1905)
			{
			 try{
				 ArrayList<Uri> image_uris = data.getExtras().getParcelableArrayList("imageUriArr");
				 Uri uri = image_uris.get(0);

				 final String realPath = ImageUtils.getRealPathFromURI(uri, this);
				 if (realPath != null) {

					 final Uri uri1 = Uri.parse("file://" + realPath);
					 if (uri1 != null) {
						 Intent ori = new Intent(Girl_MainActivity.this, Girl_CroperView.class);
						 ori.setData(uri1);
						 startActivity(ori);
					 }
				 }


			 }catch (Exception e) {
				 e.printStackTrace();
			 }
			}


		if (cameraPressed) {
					cameraPressed = false;
					if (requestCode == 1) {
						if (resultCode == RESULT_OK) {
							Utils.selectedImageUri = null;
							Intent ori = new Intent(Girl_MainActivity.this, Girl_CroperView.class);
							ori.putExtra("isFromMain", true);
							ori.putExtra("camera", "cameraimage");
							startActivity(ori);
						}
					}
				} else if (requestCode == 1 && resultCode == RESULT_OK) {
					if (data != null) {
						selectedImageUri = data.getData();
						String[] projection = { MediaStore.MediaColumns.DATA };
						Cursor cursor = getContentResolver().query(
								selectedImageUri, projection, null, null, null);
						cursor.moveToFirst();

						int columnIndex = cursor
								.getColumnIndex(projection[0]);
						Utility_ex.pth = cursor.getString(columnIndex);
						Utils.selectedImageUri = selectedImageUri;
						cursor.close();
						Intent ori = new Intent(Girl_MainActivity.this, Girl_CroperView.class);
						ori.putExtra("isFromMain", true);
						ori.putExtra("camera", "gallery");
						startActivity(ori);

					}
				}
	    
	    

		}

	
	
	/**
	 * Collects only the permissions not yet granted. If any are missing it requests just those
	 * under code 100 and returns false; it returns true only when all three are granted. Example:
	 * storage granted and camera denied gives a request for [CAMERA] alone.
	 */
	public boolean checkPermissions() {
		int result;
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			result = ContextCompat.checkSelfPermission(this, p);
			if (result != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
			return false;
		}
		return true;
	}


	/**
	 * Same check as checkPermissions, but the request uses code 101 so the result handler resumes
	 * the camera action.
	 */
	public boolean checkPermissionsForCamera() {
		int result;
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			result = ContextCompat.checkSelfPermission(this, p);
			if (result != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 101);
			return false;
		}
		return true;
	}

	/**
	 * Same check again, with code 200 so the result handler opens the saved gallery.
	 */
	public boolean checkPermissionsForMyImage() {
		int result;
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			result = ContextCompat.checkSelfPermission(this, p);
			if (result != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 200);
			return false;
		}
		return true;
	}


	/**
	 * Only grantResults[0] decides. It belongs to the first permission in the requested list,
	 * which holds only the missing ones. So if WRITE and CAMERA were requested and only WRITE was
	 * granted, the action still proceeds.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 100:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					galleryPressed = true;
					Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
					intent.putExtra("max", 1);
					startActivityForResult(intent, 1905);
					Utils.gallery = true;
					Utils.b6 = false;
					Utils.camera = false;
					Utils.textadded=false;
					Utils.fontcolorcode=Color.parseColor("#000000");
					Utils.showd=false;
				}
				break;
			case 101:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent ori = new Intent(Girl_MainActivity.this, Girl_CameraActivity.class);
					startActivityForResult(ori, 101);
					Girl_MainActivity.imgNo = 1;
					Utils.camera = true;
					Utils.gallery = false;
					Utils.b6 = false;
					Utils.textadded=false;
					Utils.fontcolorcode=Color.parseColor("#000000");
					Utils.showd=false;
				}
				break;
			case 200:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					OpenTattoGallery();
					Utils.textadded=false;
					Utils.fontcolorcode=Color.parseColor("#000000");
					Utils.showd=false;

				}
				break;
			default:
				break;
		}
	}


	/**
	 * Each call replaces the controller and loads photo albums with the application context, so
	 * the load isn't tied to this activity's lifetime.
	 */
	public void loadMedia() {
		galleryController = new MediaGalleryController();
		galleryController.loadGalleryPhotosAlbums(getApplicationContext());
	}


}
