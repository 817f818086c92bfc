/*
 * Lets the user pick images from the device's photo library, grouped by folder, and passes the
 * chosen URIs either back to the caller or on to Girl_CroperView. onCreate reads the selection
 * limit, wires the views and starts SearchImageWithFolderName, which queries MediaStore on a
 * background thread through getImagesData and shows the resulting folder map with
 * GalleryFolderAdapter. Tapping a folder swaps the folder list for a three-column image grid.
 * Tapping an image validates it, toggles it in mSelectedImages through addImage or removeImage,
 * and then calls next. The visibility of folderGridView doubles as navigation state, so back
 * actions return from the grid to the folders before leaving. createMediaArray and its helpers
 * build the same kind of folder map from recent file folders and the public DCIM and Pictures
 * directories.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.customgallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.Preference;
import com.renvano.photo.womanhairstyle.photoeditorworld.Girl_CroperView;
import com.renvano.photo.womanhairstyle.photoeditorworld.R;
import com.renvano.photo.womanhairstyle.photoeditorworld.adapter.Adapter_SelectedPhoto;
import com.renvano.photo.womanhairstyle.photoeditorworld.adapter.GalleryFolderAdapter;
import com.renvano.photo.womanhairstyle.photoeditorworld.adapter.ImageGalleryRecyclerViewAdapter;
import com.renvano.photo.womanhairstyle.photoeditorworld.adapter.SpacesItemDecoration;
import com.renvano.photo.womanhairstyle.photoeditorworld.adapter.SpacesItemDecorationLinear;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class ImagePickerActivity extends AppCompatActivity {

    public ImageGalleryRecyclerViewAdapter mGalleryAdapter;
    public GalleryFolderAdapter mFolderAdapter;
    /**
     * Chosen image URIs in tap order. The selected-photo strip, the count label, Done and next all
     * read this same list, and addImage keeps its size from going past max.
     */
    ArrayList<Uri> mSelectedImages;
    public RecyclerView image_recyclerView, folderGridView;
    public LinearLayout lay_loadprogress;
    public TextView tv_msg;
    TextView txt_loading;
    private TextView txtCount;
    int spacingInGrid;
    RelativeLayout bannerAdContainer;
    SharedPreferences preferences;
    /**
     * max caps the selection and is replaced from the "max" extra whenever extras exist. A bundle
     * without that key yields 0, and then addImage refuses every image because the size already
     * equals max.
     */
    private int max = 1, min = 1;

    private RecyclerView rc_selected_photos;
    private TextView mSelectedImageEmptyMessage;
    private Adapter_SelectedPhoto adapter_selectedPhoto;
    private LinearLayout lay_footer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_image_picker);
        AppManage.getInstance(ImagePickerActivity.this).ShowNativeAds(ImagePickerActivity.this, findViewById(R.id.nativeads));

        mSelectedImages = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            max = extras.getInt("max");
        }
        // The same pixel spacing is used by both the image grid decoration and the horizontal
        // strip decoration.
        spacingInGrid = (int) getResources().getDimension(R.dimen.margin3dp);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        txt_loading = findViewById(R.id.txt_loading);
        mSelectedImageEmptyMessage = findViewById(R.id.selected_photos_empty);
        lay_footer = findViewById(R.id.lay_footer);
        txtCount = findViewById(R.id.txt_count);
        ((TextView) findViewById(R.id.txt)).setText(getResources().getString(R.string.pic_images));
        ((TextView) findViewById(R.id.txt_img)).setText(getResources().getString(R.string.txt_count) + " " + max + " " + getResources().getString(R.string.images));
        // Shows "0/max" straight away, before any image is chosen.
        updateCount();
        rc_selected_photos = findViewById(R.id.rc_selected_photos);
        // The strip adapter must exist before addImage or removeImage run. Those calls only come
        // from taps after the asynchronous folder load, so creating it here keeps them valid.
        setSelectedPhotoRecyclerView();

        findViewById(R.id.layout_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done returns the selection to the calling activity under "imageUriArr" with
                // RESULT_OK. An empty selection only shows a toast and keeps the screen open.
                if (mSelectedImages.size() == 0) {
                    Toast.makeText(ImagePickerActivity.this, getResources().getString(R.string.min_count_msg) + " 1 " + getResources().getString(R.string.images), Toast.LENGTH_SHORT).show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putParcelableArrayList("imageUriArr", mSelectedImages);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the image grid is showing, this switches back to the folder list. From the
                // folder list it finishes with no result set.
                if (needRefreshing())
                    refreshGallery();
                else
                    finish();
            }
        });

        image_recyclerView = findViewById(R.id.image_recyclerView);
        image_recyclerView.setHasFixedSize(true);
        image_recyclerView.setLayoutManager(new GridLayoutManager(ImagePickerActivity.this, 3));
        folderGridView = findViewById(R.id.folder_grid);
        folderGridView.setLayoutManager(new LinearLayoutManager(ImagePickerActivity.this, LinearLayoutManager.VERTICAL, false));
        lay_loadprogress = findViewById(R.id.lay_loadprogress);
        tv_msg = findViewById(R.id.tv_msg);
        // The task is started only after both recycler views are found, because onPostExecute and
        // its click listeners use them. The empty-string argument is never read by doInBackground.
        new SearchImageWithFolderName().execute("");
        image_recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInGrid));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is hidden only when the "isAdsDisabled" preference is true and a container
        // reference exists.
        if (preferences.getBoolean("isAdsDisabled", false) && bannerAdContainer != null) {
            bannerAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called after every valid image tap. If at least one image is selected, it starts
     * Girl_CroperView with the list and finishes this screen, so a single tap completes the pick.
     * If the tap removed the last image, it only shows the toast.
     */
    public void next() {
        if (mSelectedImages.size() == 0) {
            Toast.makeText(ImagePickerActivity.this, getResources().getString(R.string.min_count_msg) + " 1 " + getResources().getString(R.string.images), Toast.LENGTH_SHORT).show();

        } else {
            Bundle extras = new Bundle();
            extras.putParcelableArrayList("imageUriArr", mSelectedImages);
            Intent intent = new Intent(getApplicationContext(), Girl_CroperView.class);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a horizontal strip whose adapter is fed the same mSelectedImages list object that
     * addImage and removeImage change.
     */
    private void setSelectedPhotoRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_selected_photos.setLayoutManager(manager);
        rc_selected_photos.addItemDecoration(new SpacesItemDecorationLinear(spacingInGrid, 1));
        rc_selected_photos.setHasFixedSize(true);
        adapter_selectedPhoto = new Adapter_SelectedPhoto(this);
        adapter_selectedPhoto.updateItems(mSelectedImages);
        rc_selected_photos.setAdapter(adapter_selectedPhoto);
    }

    /**
     * Refuses the image when the list is full. For example, with max 3 and three images chosen, it
     * only shows a toast. Otherwise it appends the image, refreshes the strip, scrolls to the new
     * last item and updates the count.
     */
    public void addImage(Uri image) {
        if (mSelectedImages.size() == max) {
            Toast.makeText(ImagePickerActivity.this, getResources().getString(R.string.max_count_msg), Toast.LENGTH_SHORT).show();
        } else {
            mSelectedImages.add(image);
            adapter_selectedPhoto.updateItems(mSelectedImages);
            rc_selected_photos.smoothScrollToPosition(adapter_selectedPhoto.getItemCount() - 1);
            updateCount();
        }
    }

    /**
     * Removes the first URI equal to the argument. It hides the strip footer once nothing is left
     * and redraws the image grid. mGalleryAdapter is non-null here because removal is only
     * triggered from that grid's click listener.
     */
    public void removeImage(Uri image) {
        mSelectedImages.remove(image);
        adapter_selectedPhoto.updateItems(mSelectedImages);

        if (mSelectedImages.size() == 0) {
            mSelectedImageEmptyMessage.setVisibility(View.VISIBLE);
            lay_footer.setVisibility(View.GONE);
        }
        mGalleryAdapter.notifyDataSetChanged();
        updateCount();
    }

    /**
     * The grid click listener uses this to decide whether a tap adds or removes an image, using
     * Uri equality.
     */
    public boolean containsImage(Uri image) {
        return mSelectedImages.contains(image);
    }

    /**
     * Renders the selection as "selected/max", for example "2/5".
     */
    private void updateCount() {
        txtCount.setText(mSelectedImages.size() + "/" + max);
    }

    @Override
    public void onBackPressed() {
        // When the "backads" preference is "on", an interstitial is shown first. The same
        // grid-or-leave back logic then runs once it is dismissed.
        if (Preference.getString(ImagePickerActivity.this, "backads").equals("on")) {
            AppManage.getInstance(ImagePickerActivity.this).ShowIntertistialAds(ImagePickerActivity.this, new AppManage.OnIntertistialAdsListner() {
                @Override
                public void onAdsDismissed() {
                    if (needRefreshing())
                        refreshGallery();
                    else
                        ImagePickerActivity.super.onBackPressed();
                }
            });
        } else {
            if (needRefreshing())
                refreshGallery();
            else
                super.onBackPressed();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reuses the exit-alert layout as a one-button "image not found" notice. The "no" button is
     * hidden, and the OK button just dismisses the dialog.
     */
    public void showErrorDialog() {
        final Dialog dialog = new Dialog(ImagePickerActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.exitalert_dialog);
        dialog.setCancelable(true);

        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        ((TextView) dialog.findViewById(R.id.header_text)).setText(getResources().getString(R.string.error));
        no.setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.msg)).setText(getResources().getString(R.string.notfound_image));

        yes.setText(getResources().getString(R.string.ok));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns from an open folder to the folder list. The image adapter is left in place until
     * another folder is opened.
     */
    public void refreshGallery() {
        image_recyclerView.setVisibility(View.GONE);
        folderGridView.setVisibility(View.VISIBLE);
    }

    /**
     * A GONE folder list means the image grid is on screen. That is exactly the state in which
     * back actions should return to the folders.
     */
    public boolean needRefreshing() {
        return View.GONE == folderGridView.getVisibility();
    }


    public LinkedHashMap getImagesData(Context context) {
        LinkedHashMap<String, List<Uri>> allImagesData = new LinkedHashMap<>();

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = MediaStore.Images.Media.MIME_TYPE + " IN(?,?)";

        String[] selectionArgs = new String[2];
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        selectionArgs[0] = mime.getMimeTypeFromExtension("png");
        selectionArgs[1] = mime.getMimeTypeFromExtension("jpg");
        String sortOrder = MediaStore.Images.Media.TITLE + " DESC";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder);

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                    if (allImagesData.containsKey(folderName)) {
                        List<Uri> folderPathList = allImagesData.get(folderName);
                        String id = "file://" + imagePath;
                        folderPathList.add(Uri.parse(id));
                    } else {
                        List<Uri> folderImagesList = new ArrayList<>();
                        String id = "file://" + imagePath;
                        folderImagesList.add(Uri.parse(id));
                        allImagesData.put(folderName, folderImagesList);
                    }
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return allImagesData;
    }


    /**
     * Loads the folder map off the main thread and builds the folder adapter. onPreExecute and
     * onPostExecute show and hide the progress layout around the load.
     */
    public class SearchImageWithFolderName extends AsyncTask<String, Void, GalleryFolderAdapter> {

        LinkedHashSet<String> list;

        private LinkedHashMap<String, List<Uri>> listLinkedHashMap;

        @Override
        public void onPreExecute() {
            lay_loadprogress.setVisibility(View.VISIBLE);
        }

        @Override
        public GalleryFolderAdapter doInBackground(String... params) {
            try {
                list = new LinkedHashSet<>();
                listLinkedHashMap = new LinkedHashMap<>();

                if (Build.VERSION.SDK_INT > 29) {
                    listLinkedHashMap = getImagesData(ImagePickerActivity.this);
                } else {
                    listLinkedHashMap = getImagesData(ImagePickerActivity.this);
                }

                // The adapter is stored in the activity field so onPostExecute and the click
                // listeners can reach it. If getImagesData throws, the field keeps its previous
                // value, which is null on the first run, and onPostExecute then shows tv_msg.
                mFolderAdapter = new GalleryFolderAdapter(ImagePickerActivity.this, listLinkedHashMap, ImagePickerActivity.this);

            } catch (Error | Exception ignored) {
                ignored.printStackTrace();
            }
            return mFolderAdapter;
        }

        @Override
        public void onPostExecute(GalleryFolderAdapter galleryFolderAdapter) {
            lay_loadprogress.setVisibility(View.GONE);
            if (galleryFolderAdapter != null) {

                folderGridView.setAdapter(mFolderAdapter);
            } else {
                tv_msg.setVisibility(View.VISIBLE);
                return;
            }
            // Two nested listeners are attached. A folder tap builds the image grid for that
            // folder's URI list, and an image tap inside it toggles the selection.
            mFolderAdapter.setListner(new GalleryFolderAdapter.OnItemClickListener() {
                @Override
                public void onImageClick(int position) {
                    // The folder adapter item is that folder's URI list. Capturing it as final
                    // lets the inner listener map a grid position back to a URI.
                    final List<Uri> listImage = (List<Uri>) mFolderAdapter.getItem(position);
                    mGalleryAdapter = new ImageGalleryRecyclerViewAdapter(ImagePickerActivity.this, ImagePickerActivity.this, listImage);
                    image_recyclerView.setAdapter(mGalleryAdapter);
                    image_recyclerView.setVisibility(View.VISIBLE);
                    folderGridView.setVisibility(View.GONE);
                    mGalleryAdapter.setListner(new ImageGalleryRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onImageClick(int position) {
                            Bitmap bitmap = null;
                            final Uri image = listImage.get(position);
                            // A non-null bitmap is taken to mean the URI is a readable image. The
                            // bitmap serves only as this check and is recycled afterwards.
                            bitmap = ImageUtils.checkIsImageValid(ImagePickerActivity.this, image, 100.0F, 100.0F);
                            if (bitmap != null) {

                                if (!containsImage(image)) {
                                    addImage(image);
                                } else {
                                    removeImage(image);
                                }
                                // next runs after every toggle. Adding an image therefore leaves
                                // the screen at once, while removing the last one only shows the
                                // empty-selection toast.
                                next();
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            } else {
                                showErrorDialog();
                            }

                        }
                    });
                }
            });

        }
    }


    /**
     * Builds a folder-to-URI map without relying on bucket display names. It collects the parent
     * folders of the newest files, then adds the public DCIM, DCIM/Camera and Pictures
     * directories, and hands the set to getFileFoldersSecondMethod.
     */
    public LinkedHashMap<String, List<Uri>> createMediaArray(LinkedHashSet<String> files) {
        LinkedHashSet<String> pathsSet = new LinkedHashSet<>();
        files = getLatestFileFolders(getApplicationContext(), files);
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        String path_one = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        // Because the set is a LinkedHashSet, each of these directories is added only if it is not
        // already present, and it comes after the recent folders.
        files.add(path);
        String path_two = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
        files.add(path_two);

        files.add(path_one);

        LinkedHashMap<String, List<Uri>> saveFiles = getFileFoldersSecondMethod(getApplicationContext(), files);
        return saveFiles;
    }

    /**
     * Adds to saveFiles the parent folder of each of the newest external MediaStore file rows and
     * returns the same set. A null or empty cursor returns the set unchanged.
     */
    private LinkedHashSet<String> getLatestFileFolders(Context mContext, LinkedHashSet<String> saveFiles) {
        Uri uri = MediaStore.Files.getContentUri("external");

        String[] columns = {MediaStore.Files.FileColumns.DATA};

        // Appending "LIMIT 50" to the sort order restricts the result to the 50 rows with the
        // highest _id.
        Cursor query = mContext.getContentResolver().query(uri, columns, null, null, "_id DESC LIMIT 50");

        if (query == null) {
            return saveFiles;
        }
        if (!query.moveToFirst()) {
            query.close();
            return saveFiles;
        }

        String log = "";

        do {
            try {
                int columnIndex = query.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                if (columnIndex > -1) {
                    // Converts a file path to its folder path. Each folder is added once, however
                    // many recent files it holds.
                    String mFolder = getParentFolder(query.getString(columnIndex));

                    if (!saveFiles.contains(mFolder)) {
                        saveFiles.add(mFolder);
                        log += "/n" + mFolder;
                    }


                } else {
                    log = "Column Data not found";
                }

            } catch (Error | Exception ignored) {
                ignored.printStackTrace();

            }

        }
        while (query.moveToNext());
        query.close();
        return saveFiles;
    }

    /**
     * Runs a grouped MediaStore query over files with jpg, jpeg or png names and a non-null
     * bucket_id, and adds each row's parent folder to saveFiles. The folders in saveFiles are
     * scanned with addFile only when the cursor is null or has no rows.
     */
    private LinkedHashMap<String, List<Uri>> getFileFoldersSecondMethod(Context mContext, LinkedHashSet<String> saveFiles) {

        LinkedHashMap<String, List<Uri>> list = new LinkedHashMap<>();
        Uri uri = MediaStore.Files.getContentUri("external");

        String[] columns = {MediaStore.Files.FileColumns.DATA};
        // The unbalanced parentheses let the selection append a GROUP BY clause to the generated query
        String selection = "(" + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ?) AND bucket_id IS NOT NULL) GROUP BY (bucket_id";
        // Lower- and upper-case forms of each extension are listed, one argument per LIKE
        // placeholder in the selection.
        String[] selectionArgs = {"%.jpg", "%.jpeg", "%.png", "%.JPG", "%.JPEG", "%.PNG"};


        Cursor query = mContext.getContentResolver().query(uri, columns, selection, selectionArgs,
                null);

        if (query != null && query.moveToFirst()) {

            String log = "";

            do {
                try {

                    int columnIndex = query.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (columnIndex > -1) {
                        String mFolder = getParentFolder(query.getString(columnIndex));
                        if (!saveFiles.contains(mFolder)) {
                            saveFiles.add(mFolder);
                            log += "/n" + mFolder;
                        }
                    } else {
                        log = "Column Data not found Second Step";
                    }

                } catch (Error | Exception ignored) {
                    ignored.printStackTrace();
                }

            }
            while (query.moveToNext());
            query.close();

            int count = saveFiles.size();

            return list;
        }

        if (query != null) {
            query.close();
        }

        // This is the file-system scan. Each folder path is listed by addFile, which merges its
        // images into the same map.
        if (saveFiles.size() > 0) {
            for (String filePath : saveFiles) {
                File file = new File(filePath);
                list = addFile(file, list);
            }
        }

        return list;

    }

    /**
     * Keeps the text after the last '/'. For example, "/a/b/c.jpg" gives "c.jpg", and a path with
     * no '/' is returned whole.
     */
    private String getFileNameFromPath(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }


    /**
     * For example, "/storage/emulated/0/DCIM/a.jpg" gives "/storage/emulated/0/DCIM". The path is
     * expected to contain at least one '/', because removeSuffix also drops one character before
     * the file name.
     */
    public String getParentFolder(String filePath) {
        String fileName = getFileNameFromPath(filePath);
        String path = removeSuffix(filePath, fileName);
        return path;
    }


    // Strips the suffix together with the separator character before it
    public String removeSuffix(final String textToRemove, final String suffix) {
        if (textToRemove != null && suffix != null && textToRemove.endsWith(suffix)) {
            // For example, "/x/a.jpg" has length 8 and the suffix "a.jpg" has length 5, so this is
            // substring(0, 2), which gives "/x".
            return textToRemove.substring(0, textToRemove.length() - (suffix.length() + 1));
        }
        return textToRemove;
    }


    /**
     * Lists only the direct children of a non-hidden directory, newest first. Each non-empty jpg,
     * jpeg or png file (lower or upper case) is appended to the map under its parent folder's
     * name, and the same map is returned. A directory that cannot be listed or is empty leaves the
     * map unchanged.
     */
    public LinkedHashMap<String, List<Uri>> addFile(File directory, LinkedHashMap<String, List<Uri>> saveFiles) {
        if (!checkforHiddenFolder(directory.getPath())) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // Comparing f2 to f1 sorts by descending last-modified time, so the newest
                        // images come first in each list.
                        return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
                    }
                });
                for (File file : files) {
                    String fileName = file.getName();
                    if (fileName.endsWith(".png") || fileName.endsWith(".PNG") || fileName.endsWith(".jpg")
                            || fileName.endsWith(".jpeg") || fileName.endsWith(".JPG") || fileName.endsWith(".JPEG")) {
                        // The key is the bare folder name, so same-named folders at different
                        // paths share one list.
                        String fileDirName = file.getParentFile().getName();
                        // Zero-length files are skipped so that empty images are not offered.
                        if (file.length() > 0) {
                            if (saveFiles.containsKey(fileDirName)) {
                                String id = "file://" + file.getPath();
                                saveFiles.get(fileDirName).add(Uri.parse(id));
                            } else {
                                List<Uri> folderImagesList = new ArrayList<>();
                                String id = "file://" + file.getPath();
                                folderImagesList.add(Uri.parse(id));
                                saveFiles.put(fileDirName, folderImagesList);
                            }
                        }
                    }
                }

            }
        }
        return saveFiles;
    }


    /**
     * Returns true when any path segment starts with a dot. For example, "/sdcard/.thumbnails/x"
     * is hidden. The empty first segment produced by a leading '/' does not count.
     */
    private boolean checkforHiddenFolder(String path) {
        String subPath[] = path.split("/");
        for (String sPath : subPath) {
            if (sPath.startsWith(".")) {
                return true;
            }
        }
        return false;
    }
}
