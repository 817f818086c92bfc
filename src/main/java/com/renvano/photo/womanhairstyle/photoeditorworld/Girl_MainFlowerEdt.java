/*
 * Runs a photo editing screen: the photo stored in Utility_ex.bits is shown in an ImageView, and
 * overlays are stacked on it inside the girl_flEditor RelativeLayout. There are three kinds of
 * overlay: ImageSticker images, StickerViews images loaded from an asset path, and DragTextView
 * text items kept in a FrameLayout that is built on the first pre-draw. Child activities pass
 * their picks back through static fields on Utils and Utility_ex, and onActivityResult reads those
 * fields after matching the request code. The tapped ImageSticker is held in girl_selectedSticker,
 * and the opacity seek bar and the colour list act on that sticker. Saving renders girl_flEditor
 * to a bitmap and opens the save screen. A screen wake lock is held from onCreate and is released
 * and taken again across pause and resume.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.AppManage;
import com.renvano.photo.womanhairstyle.photoeditorworld.Ads.Preference;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;
import com.renvano.photo.womanhairstyle.photoeditorworld.photoart.MediaGalleryController;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickertext.DragTextView;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickertext.IEditImageInfo;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickertext.TextManagerListener;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickerview.ImageSticker;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickerview.StickerViews;
import com.renvano.photo.womanhairstyle.photoeditorworld.tech.StickerImageView;
import com.renvano.photo.womanhairstyle.photoeditorworld.tech.StickerTextView;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Implements TextManagerListener so that taps, deletes and resizes on DragTextView items come back
 * here, and each of them acts on girl_selectview.
 */
public class Girl_MainFlowerEdt extends Activity implements TextManagerListener {
    /**
     * Request codes compared in onActivityResult: RESULT_FROM_ADDTEXT builds a new text item from
     * Utils.savedtxt, and Result_from_edittxt rewrites the text item that is currently selected.
     */
    public static int RESULT_FROM_ADDTEXT = 222;
    public static int Result_from_edittxt = 333;
    /**
     * Set to the instance in onCreate, so it points at the most recently created editor.
     */
    public static Girl_MainFlowerEdt act = null;
    /**
     * bit holds the last bitmap decoded for a sticker, whether from a bundled drawable or from a
     * downloaded address.
     */
    public Bitmap bit = null, bit1 = null;
    public ArrayList<Bitmap> BitArray = null;
    public ArrayList<Bitmap> BitmapArray = null;
    int screenWidth;
    MediaGalleryController galleryController;
    String[] girl_StickerFolder;
    StickerViews girl_mstickerView;
    ImageSticker girl_mCurrentSticker;
    ImageSticker girl_selectedSticker;
    /**
     * Indexed by the position tapped in color_list. It has 25 entries, one for each of the 25
     * thumbnails in girl_imgarr, so every thumbnail position maps to exactly one colour string.
     */
    String[] girl_colorcode = new String[]{"#f44336", "#e91e63", "#363f45", "#9b23af", "#6639b6", "#2095f2",
            "#00bbd3", "#009587", "#00bbd3", "#4bae4f", "#8ac249", "#ccdb38", "#fec006", "#fe9700", "#aa5747",
            "#5f7c8a", "#03a9f4", "#673ab7", "#28324e", "#571c56", "#2a7980", "#382514", "#fd7400", "#be1103",
            "#fcae88",};
    Context girl_c1;
    /**
     * Thumbnails handed to color_adapter each time the colour panel opens; their order matches
     * girl_colorcode.
     */
    int[] girl_imgarr = new int[]{

            R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3,
            R.drawable.thumb_4, R.drawable.thumb_5, R.drawable.thumb_6,
            R.drawable.thumb_7, R.drawable.thumb_8, R.drawable.thumb_9,
            R.drawable.thumb_10, R.drawable.thumb_11, R.drawable.thumb_12,
            R.drawable.thumb_13, R.drawable.thumb_14, R.drawable.thumb_15,
            R.drawable.thumb_16, R.drawable.thumb_17, R.drawable.thumb_18,
            R.drawable.thumb_19, R.drawable.thumb_20, R.drawable.thumb_21,
            R.drawable.thumb_22, R.drawable.thumb_23, R.drawable.thumb_24,
            R.drawable.thumb_25,};
    Drawable d = null;
    ImageView girl_iv;
    FrameLayout girl_flTextManager;
    int girl_h, girl_w;
    /**
     * Gets one entry for each text item created by add_text.
     */
    ArrayList<DragTextView> dList = new ArrayList<>();
    String girl_applicationname;
    ImageButton girl_addtext, girl_BtnTattoo;
    ImageView girl_one, girl_two, girl_three, girl_four, girl_five, girl_six;
    RelativeLayout girl_flEditor;
    public boolean girl_gallery_pressed = false;
    /**
     * Request code for the crop result, which returns a file path in the
     * Girl_CroperView.IMAGE_PATH extra.
     */
    private int REQ_CROP_IMAGE = 786;
    View girl_mainview, girl_colorv, girl_slider_my_view;
    SeekBar slider_view_seek_bar;
    LinearLayout girl_Include_sliderview;
    /**
     * Last seek bar value, from 0 to 255.
     */
    int girl_alpha;
    PowerManager.WakeLock mWakeLock;
    Uri girl_mImageUri;
    Bitmap girl_croppedImage, image;
    IEditImageInfo girl_iEditInfo = new IEditImageInfo();
    HorizontalListView color_list;
    color_adapter girl_adpt;
    AbsoluteLayout girl_absolute;

    /**
     * Toggles between 0 and 1 on each successful result from the overlay picker.
     */
    int girl_counter;
    private File girl_mFileTemp;
    /**
     * Measured size of girl_flEditor, taken once on the first pre-draw and used to size the text
     * layer.
     */
    int girl_drawScreenWidth;
    int girl_drawScreenHeight;
    View girl_hairview;
    private StickerViews girl_mCurrentView;
    /**
     * Holds the StickerViews layers in the order they were added; onTop moves an entry to the end
     * of this list.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * The text item that is currently selected; the edit, border, resize and delete callbacks all
     * act on it.
     */
    DragTextView girl_selectview = null;

    float girl_opacity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible, in addition to the wake lock
        // taken further down.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tattoo_ediitor);

        // Puts a banner ad into the bannerads container before the rest of the screen is set up.
        AppManage.getInstance(this).ShowBannerAds(this, findViewById(R.id.bannerads));
        loadMedia();


        TextView txt = findViewById(R.id.main_editor_txt);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        txt.setTypeface(myTypeface);
        BitmapArray = new ArrayList<>();
        BitArray = new ArrayList<>();
        // Publishes this instance statically before any listener is wired.
        act = this;
        girl_c1 = this;

        girl_applicationname = getResources().getString(R.string.app_name);
        girl_mainview = findViewById(R.id.main);
        girl_slider_my_view = findViewById(R.id.sliderview);
        girl_flEditor = findViewById(R.id.fl_Editor);

        girl_colorv = findViewById(R.id.colorView);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        girl_h = metrics.heightPixels;

        // Screen size is also written to Utils.width and Utils.height, so other screens can read
        // it.
        Utils.width = girl_w = metrics.widthPixels;
        Utils.height = girl_h;
        color_list = findViewById(R.id.color_list);

        girl_colorv.setVisibility(View.GONE);
        // Must run before imagesetPreview, because it assigns girl_iv, which imagesetPreview uses.
        FindViewByID();

        girl_hairview = findViewById(R.id.hairview);
        girl_one = findViewById(R.id.i11);
        girl_two = findViewById(R.id.i22);
        girl_three = findViewById(R.id.i33);
        girl_four = findViewById(R.id.i44);
        girl_five = findViewById(R.id.i55);
        girl_six = findViewById(R.id.i66);

        // A tap on an empty part of the editor clears every selection: sticker borders, the
        // slider, the border of the text item, and edit mode on both StickerViews references.
        girl_flEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                closeAll();
                if (girl_selectview != null) {
                    girl_selectview.HideBorderView();
                }

                if (girl_mCurrentView != null) {
                    girl_mCurrentView.setInEdit(false);
                }
                if (girl_mstickerView != null) {
                    girl_mstickerView.setInEdit(false);
                }
                Utils.preventTwoClick(v1);
            }
        });

        // These Utils lists are static and so outlive the activity; clearing them keeps an earlier
        // editor's stickers out of HideAllBorder.
        Utils.Stricker_list.clear();
        Utils.seekbar_progress.clear();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Overwrites the width and height read above; only the field values change, while
        // Utils.height keeps the full height.
        girl_w = displaymetrics.widthPixels;
        girl_h = displaymetrics.heightPixels - 44;


        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is not reference counted, so a single release undoes any number of acquires.
        // Because of this the extra acquire in onResume after the one here does not stack up.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        // Picks the location of the temp file; imagesetPreview below needs girl_mFileTemp to be
        // set first.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            girl_mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            girl_mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }

        Utils.positions = 0;
        imagesetPreview();

        // Opens the overlay picker with request 5656. The editor is first resized to the photo's
        // current size so that overlays line up with the image.
        girl_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv.getWidth(), girl_iv.getHeight()));
                Intent intent = new Intent(getApplicationContext(), Girl_FlowerViewAct.class);
                startActivityForResult(intent, 5656);

                Utils.preventTwoClick(view);
            }
        });

        // Adds bundled drawable p1 as a new ImageSticker, makes it the selected sticker, and
        // appends it as the top child of the editor. These are the same steps as addMySticker.
        girl_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv.getWidth(), girl_iv.getHeight()));
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p1);
                ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
                setCurrentEdit(sticker);
                girl_selectedSticker = sticker;
                stickerOperations(sticker);
                girl_flEditor.addView(sticker);

                // Tapping a sticker turns off every ImageSticker in the editor and then shows only
                // this one, so at most one sticker looks selected.
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableAllStickers();
                        sticker.visiball();
                        girl_selectedSticker = sticker;
                    }
                });
                Utils.preventTwoClick(view);
            }
        });

        // Same steps as girl_two, using drawable p2.
        girl_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv.getWidth(), girl_iv.getHeight()));
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p2);
                ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
                setCurrentEdit(sticker);
                girl_selectedSticker = sticker;
                stickerOperations(sticker);
                girl_flEditor.addView(sticker);

                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableAllStickers();
                        sticker.visiball();
                        girl_selectedSticker = sticker;
                    }
                });
                Utils.preventTwoClick(view);
            }
        });

        // Same steps as girl_two, using drawable p3.
        girl_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv.getWidth(), girl_iv.getHeight()));
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p3);
                ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
                setCurrentEdit(sticker);
                girl_selectedSticker = sticker;
                stickerOperations(sticker);
                girl_flEditor.addView(sticker);

                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableAllStickers();
                        sticker.visiball();
                        girl_selectedSticker = sticker;
                    }
                });
                Utils.preventTwoClick(view);
            }
        });


        // Same steps as girl_two, using drawable p4.
        girl_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv.getWidth(), girl_iv.getHeight()));
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p4);
                ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
                setCurrentEdit(sticker);
                girl_selectedSticker = sticker;
                stickerOperations(sticker);
                girl_flEditor.addView(sticker);

                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableAllStickers();
                        sticker.visiball();
                        girl_selectedSticker = sticker;
                    }
                });
                Utils.preventTwoClick(view);
            }
        });


        // Same steps as girl_two, using drawable p5.
        girl_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv.getWidth(), girl_iv.getHeight()));
                bit = BitmapFactory.decodeResource(getResources(), R.drawable.p5);
                ImageSticker sticker = new ImageSticker(getApplicationContext(), bit);
                setCurrentEdit(sticker);
                girl_selectedSticker = sticker;
                stickerOperations(sticker);
                girl_flEditor.addView(sticker);

                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableAllStickers();
                        sticker.visiball();
                        girl_selectedSticker = sticker;
                    }
                });
                Utils.preventTwoClick(view);
            }
        });


        // Once the editor has its size, lay the text overlay over it
        girl_flEditor.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        // Unregistering straight away makes this run only once. Without that,
                        // every frame would add another text layer and rebuild the texts.
                        girl_flEditor.getViewTreeObserver().removeOnPreDrawListener(this);
                        girl_drawScreenWidth = girl_flEditor.getWidth();
                        girl_drawScreenHeight = girl_flEditor.getHeight();
                        girl_absolute = new AbsoluteLayout(getApplicationContext());
                        LinearLayout parent = new LinearLayout(getApplicationContext());
                        parent.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth));
                        parent.setGravity(Gravity.CENTER);


                        parent.setX(0);
                        parent.setY(0);


                        // The text layer is created first, because setTextPreviewInfo fills it.
                        // Since it is appended now, it sits above the children already present,
                        // and stickers added later are drawn over it.
                        addTextManagerView(girl_drawScreenWidth, girl_drawScreenHeight);
                        setTextPreviewInfo();

                        // Returning true lets the current frame draw.
                        return true;
                    }
                });
        try {
            // Lists the files in the crown asset folder; on IOException the array stays null.
            girl_StickerFolder = getAssets().list("crown");

        } catch (IOException e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        PopupWindow pwindo = new PopupWindow(Girl_MainFlowerEdt.this);
        pwindo.setBackgroundDrawable(new BitmapDrawable());
        ImageButton img = findViewById(R.id.btntatto);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The hair, slider and colour panels are shown one at a time; opening one hides
                // the other two.
                girl_hairview.setVisibility(View.VISIBLE);
                girl_slider_my_view.setVisibility(View.GONE);
                girl_colorv.setVisibility(View.GONE);

                Utils.preventTwoClick(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the backads preference is "on", the exit dialog appears only after the interstitial
        // ad is dismissed.
        if (Preference.getString(Girl_MainFlowerEdt.this, "backads").equals("on")) {
            AppManage.getInstance(Girl_MainFlowerEdt.this).ShowIntertistialAds(Girl_MainFlowerEdt.this, new AppManage.OnIntertistialAdsListner() {
                @Override
                public void onAdsDismissed() {
                    showdialog();

                }
            });
        } else {
            showdialog();
        }
    }

    /**
     * Three choices: close the dialog, go back to Girl_MainActivity and finish this screen, or
     * open an external web page.
     */
    public void showdialog() {
        final Dialog dialog = new Dialog(Girl_MainFlowerEdt.this);
        dialog.setContentView(R.layout.addialog);
        ImageView exit = dialog.findViewById(R.id.n11);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView home = dialog.findViewById(R.id.yess);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
                startActivity(new Intent(Girl_MainFlowerEdt.this, Girl_MainActivity.class));
                finish();
                Utils.preventTwoClick(view1);
            }
        });
        ImageView mymore = dialog.findViewById(R.id.noo);
        mymore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialog.dismiss();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                // The web page opens in its own task. If no activity accepts the intent with these
                // flags, it is retried as a plain ACTION_VIEW intent.
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
                Utils.preventTwoClick(view1);
            }
        });
        dialog.show();

    }

    /**
     * Looks up the toolbar views and wires their listeners; girl_flEditor and color_list must
     * already be assigned, because the listeners use them.
     */
    private void FindViewByID() {
        girl_iv = findViewById(R.id.imageView1);
        girl_BtnTattoo = findViewById(R.id.btntatto);
        slider_view_seek_bar = findViewById(R.id.slider_view_seek_bar);
        girl_addtext = findViewById(R.id.btntext);
        slider_view_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress from 0 to 255 becomes opacity from 0 to 1. For example, 128 gives 128 /
                // 255 ≈ 0.502. Nothing happens when no sticker is selected.
                girl_alpha = i;
                if (girl_selectedSticker != null) {
                    girl_selectedSticker.setOpacity(girl_alpha / 255.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        // Opens Girl_StickerviewAct with request 6565. Its result is handled by addStickerView,
        // which loads the asset path found in Utils.str.
        girl_addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_flEditor.setLayoutParams(new LinearLayout.LayoutParams(girl_iv
                        .getWidth(), girl_iv.getHeight()));
                Intent intent = new Intent(getApplicationContext(),
                        Girl_StickerviewAct.class);
                startActivityForResult(intent, 6565);
                Utils.preventTwoClick(view);
            }
        });

        girl_Include_sliderview = findViewById(R.id.sliderview);

        TextView btn_back = findViewById(R.id.btnBack);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                Utils.preventTwoClick(view);
            }
        });

        TextView btn_save = findViewById(R.id.btnSave);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving waits for the interstitial ad to be dismissed. It then hides every border
                // and edit handle so that they do not appear in the capture.
                AppManage.getInstance(Girl_MainFlowerEdt.this).ShowIntertistialAds(Girl_MainFlowerEdt.this, new AppManage.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        disableAllStickers();
                        if (girl_selectview != null) {
                            girl_selectview.HideBorderView();
                        }

                        if (girl_mstickerView != null) {
                            girl_mstickerView.setInEdit(false);
                        }

                        if (girl_mCurrentView != null) {
                            girl_mCurrentView.setInEdit(false);
                        }

                        // The editor and all its overlays are rendered through the drawing cache,
                        // and the bitmap reaches Girl_SaveActivity through the static
                        // Utility_ex.bitmap.
                        girl_flEditor.setDrawingCacheEnabled(true);
                        Bitmap b = Bitmap.createBitmap(girl_flEditor.getDrawingCache());
                        girl_flEditor.setDrawingCacheEnabled(false);

                        Utility_ex.bitmap = b;
                        Utils.colopo = 100;
                        Utils.fono = 100;
                        startActivity(new Intent(Girl_MainFlowerEdt.this, Girl_SaveActivity.class));
                        Utils.preventTwoClick(view);
                    }
                });


            }
        });

        // Copies the selected sticker's opacity into the seek bar and shows the slider. For
        // example, opacity 0.5 gives (int) 127.5 = 127. setProgress fires onProgressChanged, which
        // applies about the same opacity again.
        ImageButton btn_trans = findViewById(R.id.btnTrans);
        btn_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (girl_selectedSticker != null) {
                    girl_opacity = girl_selectedSticker.getOpacity();
                    slider_view_seek_bar.setMax(255);
                    slider_view_seek_bar.setProgress((int) (girl_opacity * 255));
                    girl_mainview.setVisibility(View.VISIBLE);
                    girl_slider_my_view.setVisibility(View.VISIBLE);
                    girl_hairview.setVisibility(View.GONE);
                    girl_colorv.setVisibility(View.GONE);

                } else {
                    girl_hairview.setVisibility(View.GONE);
                    girl_colorv.setVisibility(View.GONE);

                    Toast.makeText(getApplicationContext(), "Please Select Hairstyle!", Toast.LENGTH_LONG).show();
                }

                Utils.preventTwoClick(view);

            }
        });

        // Opens the image picker with request 1905 and sets Utils flags for it; onActivityResult
        // then reloads the photo from Utility_ex.bits.
        ImageButton btn_gallery = findViewById(R.id.BtnPickImage);
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                girl_gallery_pressed = true;
                startActivityForResult(new Intent(getApplicationContext(),
                        ImagePickerActivity.class), 1905);

                Utils.gallery = false;
                Utils.b6 = true;
                Utils.camera = false;

                Utils.preventTwoClick(view);
            }
        });

        // Each time the colour panel opens, a new color_adapter is attached. Utils.colopo is reset
        // to 100, which lies outside the list positions 0 to 24.
        ImageButton btn_color = findViewById(R.id.Btncolor);
        btn_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (girl_selectedSticker != null) {
                    Utils.colopo = 100;
                    Utils.fono = 100;
                    girl_colorv.setVisibility(View.VISIBLE);
                    girl_hairview.setVisibility(View.GONE);
                    girl_slider_my_view.setVisibility(View.GONE);

                    girl_adpt = new color_adapter(getApplicationContext(), girl_imgarr);
                    color_list.setAdapter(girl_adpt);

                } else {
                    girl_hairview.setVisibility(View.GONE);
                    girl_slider_my_view.setVisibility(View.GONE);

                    Toast.makeText(getApplicationContext(), "Please Select Hairstyle!", Toast.LENGTH_LONG).show();
                }
                Utils.preventTwoClick(view);
            }
        });

        color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position is stored in Utils.colopo before notifyDataSetChanged, so
                // the adapter redraws with the new value. For example, position 0 applies
                // "#f44336" to the selected sticker.
                Utils.colopo = i;
                girl_adpt.notifyDataSetChanged();
                if (girl_selectedSticker != null) {
                    Utils.pos = i;
                    girl_selectedSticker.applyColorFilter(girl_colorcode[Utils.pos]);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Hairstyle!", Toast.LENGTH_LONG).show();
                }

                Utils.preventTwoClick(view);
            }
        });

        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);


    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size, so it must report a positive width and height.
     */
    private Bitmap convertDrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Shows the photo held in Utility_ex.bits and clears Girl_MainActivity.isFirstActivity.
     * girl_mFileTemp must already be set, because the URI is built from its path.
     */
    public void imagesetPreview() {
        girl_croppedImage = Girl_MainActivity.selectedImage;
        girl_iv.setImageBitmap(Utility_ex.bits);
        Girl_MainActivity.isFirstActivity = false;
        girl_mImageUri = Uri.parse("file://" + girl_mFileTemp.getAbsolutePath());

    }

    public void closeSlider() {
        girl_Include_sliderview.setVisibility(View.GONE);
    }

    /**
     * Hides the borders of the stickers in the static Utils lists, resets Utils.view_id to 0, and
     * closes the slider.
     */
    private void closeAll() {
        HideAllBorder();
        Utils.view_id = 0;
        closeSlider();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Checked on its own, without looking at the result code, so returning from the picker
        // always reloads the photo, even after a cancel.
        if (requestCode == 1905) {
            girl_iv.setImageBitmap(Utility_ex.bits);
        }
        // Gallery result: reads the file path from the MediaStore DATA column, stores it with the
        // URI in Utility_ex, and hands over to Girl_CroperView, finishing this screen.
        if (requestCode == 98 && resultCode == RESULT_OK && intent != null) {
            Uri selectedImage = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            Utility_ex.pth = cursor.getString(columnIndex);
            Utility_ex.image = selectedImage;
            cursor.close();
            Intent croppingIntent = new Intent(this, Girl_CroperView.class);
            croppingIntent.putExtra("isFromMain", true);
            croppingIntent.putExtra("camera", "gallery");
            startActivity(croppingIntent);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == REQ_CROP_IMAGE) {
            String path = intent.getStringExtra(Girl_CroperView.IMAGE_PATH);
            if (path == null) {
                return;
            }
            image = BitmapFactory.decodeFile(path).copy(Bitmap.Config.RGB_565, false);
            girl_iv.setImageBitmap(image);
        } else if (resultCode == RESULT_OK && requestCode == 5656) {
            girl_counter++;
            try {
                if (girl_counter == 2) {
                    girl_counter = 0;
                }
            } catch (Exception e) {

            }

            if (Utils.SelectedTattooName != null && Utils.SelectedTattooName.length() > 0) {
                if (Utils.SelectedTattooName.startsWith("assets://")) {
                    try {
                        d = Drawable.createFromStream(getAssets().open("crown/" + Utils.SelectedTattooName.replace("assets://crown/", "")), null);

                        Bitmap myBitmap = convertDrawableToBitmap(d);
                        addMySticker(myBitmap);
                        Utils.SelectedTattooName = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    bit = getBitmapFromURL(Utils.SelectedTattooName);

                    addMySticker(bit);
                }
            }
        }else if (resultCode == RESULT_OK && requestCode == 6565) {
            // Result of the picker opened from the text button: adds a StickerViews layer.
            addStickerView();
        }else if (resultCode == RESULT_OK && requestCode == RESULT_FROM_ADDTEXT) {
            // A new text item is built from the static text and style fields that the text screen
            // filled.
            add_text(Utils.savedtxt);
            Utils.textadded = true;
        }else if (resultCode == RESULT_OK && requestCode == Result_from_edittxt) {
            Utils.textadded = true;
            if (girl_selectview != null) {
                girl_selectview.SetTextString(Utils.savedtxt);
                girl_selectview.SetTextColor(Utils.fontcolorcode);
                // "default" keeps the current typeface; any other fontname is loaded as an asset
                // path.
                if (!Utils.fontname.equals("default")) {
                    girl_selectview.SetTextFontStyle(Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname));
                }

                girl_selectview.getTextString().equals("");
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Builds a full-size StickerViews layer from the asset path in Utils.str. A null path leaves
     * it without a bitmap. After use the path is set to "".
     */
    private void addStickerView() {
        final StickerViews stickerViews;
        stickerViews = new StickerViews(this);
        try {
            if (Utils.str != null) {
                stickerViews.setBitmap(convertDrawableToBitmap(Drawable.createFromStream(getAssets().open(Utils.str), null)));
                Utils.str = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerViews.setOperationListener(new StickerViews.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the layer from mViews and from the editor, so neither still
                // refers to it.
                mViews.remove(stickerViews);
                girl_flEditor.removeView(stickerViews);
            }

            @Override
            public void onEdit(StickerViews stickerViews) {
                // Moves edit mode from the previous StickerViews to the one being edited.
                girl_mstickerView.setInEdit(false);
                girl_mstickerView = stickerViews;
                girl_mstickerView.setInEdit(true);
            }

            @Override
            public void onTop(StickerViews stickerViews) {
                // Moves the layer to the end of mViews; a layer that is already last is left where
                // it is.
                int position = mViews.indexOf(stickerViews);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerViews stickerTemp = (StickerViews) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        // The layer fills the editor, with MATCH_PARENT on both sides, and is made the current
        // edit right after it is added.
        girl_flEditor.addView(stickerViews, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViews.add(stickerViews);
        setCurrentEdit(stickerViews);
    }

    /**
     * Keeps at most one StickerViews in edit mode by turning off the previous one before turning
     * on the new one.
     */
    private void setCurrentEdit(StickerViews stickerView1) {
        if (girl_mstickerView != null) {
            girl_mstickerView.setInEdit(false);
        }
        girl_mstickerView = stickerView1;
        girl_mstickerView.setInEdit(true);
    }


    /**
     * Makes an HTTP request on the calling thread, decodes the response, and scales it to 400×400
     * without keeping the aspect ratio. It returns null on IOException.
     */
    private Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return Bitmap.createScaledBitmap(myBitmap, 400, 400, false);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides the buttons and borders of every view in the two static Utils lists; this file only
     * clears those lists and never adds to them.
     */
    private void HideAllBorder() {
        for (StickerImageView view : Utils.Stricker_list) {
            view.hideButtonAndBorder();
        }
        for (StickerTextView view : Utils.Stricker_text_list) {
            view.hideButtonAndBorder();
        }
    }

    public void loadMedia() {
        this.galleryController = new MediaGalleryController();
        this.galleryController.loadGalleryPhotosAlbums(getApplicationContext());
    }

    /**
     * Releases the wake lock before the activity is destroyed, then asks for garbage collection.
     */
    public void onDestroy() {
        mWakeLock.release();
        super.onDestroy();
        System.gc();
    }

    /**
     * With the non-counted lock, the screen is kept bright only while the activity is in the
     * foreground.
     */
    public void onPause() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        super.onPause();
    }

    public void onResume() {
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        super.onResume();
    }

    @Override
    public void onAddViewListener(DragTextView newAddedView) {
        girl_selectview = newAddedView;
    }

    @Override
    public void onTapListener(View view) {
        // The tapped view's grandparent must be a DragTextView, or the cast throws. The newly
        // tapped item gets a border, and the Runnable, run at once on this thread, hides the
        // borders of all the other children of the text layer.
        DragTextView parent = (DragTextView) view.getParent().getParent();
        if (parent != girl_selectview) {
            girl_selectview = parent;
            girl_selectview.ShowBorderView(R.drawable.border_textview);
            new Runnable() {
                public void run() {
                    int count = girl_flTextManager.getChildCount();
                    for (int i = 0; i < count; i++) {
                        DragTextView child = (DragTextView) girl_flTextManager.getChildAt(i);
                        if (child != girl_selectview) {
                            child.HideBorderView();
                        }
                    }
                }
            }.run();
        }

    }

    @Override
    public void onDoubleTapOnTextView() {

    }

    @Override
    public void onSingleTapOnTextView() {
        // Shows the border of the selected text item again, if there is one.
        if (girl_selectview != null) {
            girl_selectview.ShowBorderView(R.drawable.border_textview);
        }
    }

    @Override
    public void onTextDeleteTapListener() {
        if (girl_selectview != null) {
            girl_flTextManager.removeView(girl_selectview);
            girl_selectview = null;
            Utils.textadded = false;
            Utils.fontcolorcode = Color.BLACK;
        }
    }

    @Override
    public void onTextTopTapListener() {

    }

    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams p) {
        // Forwards the new layout params to the selected text item.
        if (girl_selectview != null) {
            girl_selectview.setLayoutParmasExistView(p);
        }
    }

    @Override
    public boolean onSizeLessExceed(boolean isMaxSizeExceedThanTvSize) {
        // Returns true while the selected item's text size is below 24; girl_selectview must not
        // be null.
        return girl_selectview.getTextSize() < 24;
    }

    /**
     * Builds a DragTextView with resize, delete and top icons, and a 24 dp value given in pixels.
     * It applies the colour and font from Utils, then adds the item to the text layer and to
     * dList.
     */
    public void add_text(String textresult) {
        final DragTextView dragView = new DragTextView(this, textresult);
        dragView.intializeview(R.drawable.icon_resize, R.drawable.icon_delete,
                R.drawable.icon_top_enable, R.drawable.border_textview, dpToPx(24));
        dragView.SetTextColor(Utils.fontcolorcode);

        if (!Utils.fontname.equals("default")) {
            dragView.SetTextFontStyle(Typeface.createFromAsset(getApplicationContext().getAssets(), Utils.fontname));
        }

        girl_flTextManager.addView(dragView);
        dList.add(dragView);
        Utils.textadded = true;


    }

    /**
     * Rounds dp multiplied by density. For example, 24 dp at density 2.0 gives 48 px, and at
     * density 1.5 gives 36 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }


    /**
     * The text layer has the measured size of the editor and is appended as the editor's top child
     * at that moment.
     */
    private void addTextManagerView(int width, int height) {
        girl_flTextManager = new FrameLayout(this);
        girl_flTextManager.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        girl_flEditor.addView(girl_flTextManager);
    }

    /**
     * Rebuilds the text items from girl_iEditInfo.textarr, giving each one its saved text, colour,
     * layout params and rotation. Borders are hidden and no item is left selected.
     */
    private void setTextPreviewInfo() {
        if (girl_flTextManager != null) {
            girl_flTextManager.removeAllViews();
            if (girl_iEditInfo.textarr != null) {
                final int tSize = girl_iEditInfo.textarr.size();
                for (int i = 0; i < tSize; ++i) {
                    girl_selectview = null;
                    final DragTextView dragView = new DragTextView(this, "Some \nText Here...");
                    dragView.intializeview(R.drawable.icon_resize, R.drawable.icon_delete,
                            R.drawable.border_textview, R.drawable.icon_top_enable, dpToPx(24));
                    dragView.SetTextString(girl_iEditInfo.textarr.get(i).usertext);
                    dragView.SetTextColor(girl_iEditInfo.textarr.get(i).usercolor);
                    girl_iEditInfo.textarr.get(i).userfont.equals("");
                    dragView.setLayoutParmasExistView(girl_iEditInfo.textarr.get(i).params, girl_iEditInfo.textarr.get(i).paramsRotation);
                    girl_flTextManager.addView(dragView);
                    girl_selectview = null;
                    dragView.HideBorderView();

                }
            }
        }
    }


    /**
     * Adds a bitmap as a selected ImageSticker on top of the editor, and wires its tap to single
     * selection and its delete to clearing the selection.
     */
    public void addMySticker(Bitmap myBitmap) {
        final ImageSticker sticker = new ImageSticker(getApplicationContext(), myBitmap);
        setCurrentEdit(sticker);
        girl_selectedSticker = sticker;
        stickerOperations(sticker);
        girl_flEditor.addView(sticker);

        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                disableAllStickers();
                sticker.visiball();
                girl_selectedSticker = sticker;
            }
        });
    }

    public void stickerOperations(final ImageSticker sticker) {
        // Deleting only clears girl_selectedSticker, so the opacity and colour controls stop
        // acting on that sticker.
        sticker.setOperationListener(new ImageSticker.OperationListener() {
            @Override
            public void onDeleteClick() {
                girl_selectedSticker = null;
            }
        });
    }

    /**
     * Looks only at direct children of girl_flEditor, so ImageSticker views nested inside other
     * containers are not reached.
     */
    public void disableAllStickers() {
        for (int i = 0; i < girl_flEditor.getChildCount(); i++) {
            if (girl_flEditor.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) girl_flEditor.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Calls with an ImageSticker argument resolve to this overload, the most specific one, and
     * only record the sticker without touching edit mode.
     */
    public void setCurrentEdit(ImageSticker stickerView1) {
        this.girl_mCurrentSticker = stickerView1;
    }

}
