/*
 * Robolectric tests of the hairstyle editor Girl_MainFlowerEdt. They cover adding hairstyles from
 * the bar and the crown grid, then moving, resizing, turning, selecting, tinting, fading and
 * deleting them. They also cover adding stickers, swapping the photo, saving and the back dialog.
 * Each test opens the editor with a bitmap in Utility_ex.bits and the Utils flags set, then drives
 * it with clicks and synthetic touch events. The helpers run the main looper after each action so
 * that posted layout and handler work finish before the asserts.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickerview.ImageSticker;
import com.renvano.photo.womanhairstyle.photoeditorworld.stickerview.StickerViews;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The toast the editor shows when a tool needs a selected hairstyle and none is selected.
     */
    private static final String NO_HAIR = "Please Select Hairstyle!";
    private Girl_MainFlowerEdt editor;
    private ViewGroup fl;

    @Before
    public void openEditorAsTheCropScreenDoes() {
        // Utils fields are static and survive between tests, so each flag and name is reset before
        // the activity reads them while starting.
        Utils.gallery = true;
        Utils.b6 = Utils.camera = false;
        Utils.str = Utils.SelectedTattooName = null;
        // Must be set before the activity is built, because the editor shows this very bitmap (see
        // changedPhotoComesBackFromTheCropScreen).
        Utility_ex.bits = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // Focus is delivered after setup, as on a device once the window is shown.
        editor = Robolectric.buildActivity(Girl_MainFlowerEdt.class).setup().windowFocusChanged(true).get();
        fl = editor.findViewById(R.id.fl_Editor);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * The tests treat the view added most recently as the last child of fl_Editor.
     */
    private View last() {
        return fl.getChildAt(fl.getChildCount() - 1);
    }

    private ImageSticker addHair(int id) {
        click(id);
        return (ImageSticker) last();
    }

    /**
     * Builds a one-pointer event at (x, y) in the view's own coordinates and returns whether the
     * view consumed it.
     */
    private static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /**
     * In an ImageSticker the tests use child 0 as the picture, child 1 as the delete button and
     * child 2 as the resize-and-turn handle.
     */
    private static ImageView picture(ImageSticker s) {
        return (ImageView) s.getChildAt(0);
    }

    /**
     * Takes the next activity started for a result and checks its request code and target screen
     * before returning it.
     */
    private IntentForResult startedForResult(int requestCode, Class<?> screen) {
        IntentForResult r = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(requestCode, r.requestCode);
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    // Starts the grid screen as the editor asked, taps an item and hands its result back to the editor
    private void pickFromGrid(IntentForResult r, Class<? extends Activity> screen) {
        // The grid is built from the very intent the editor sent. Item 1 is then clicked, which
        // needs at least two assets in the grid's folder.
        Activity grid = Robolectric.buildActivity(screen, r.intent).setup().get();
        idle();
        GridView g = grid.findViewById(R.id.tattooGrid);
        g.performItemClick(g.getChildAt(1), 1, 1);
        assertTrue(grid.isFinishing());
        // receiveResult passes the grid's result code and intent to the editor's onActivityResult,
        // as the system would after the grid finishes.
        shadowOf(editor).receiveResult(r.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        idle();
    }

    @Test
    public void hairstylesComeFromTheBarAndTheCrownGrid() {
        // btntatto shows the hair bar. i22 adds a hairstyle directly, while i11 opens the crown
        // grid with request 5656 and adds the picked hairstyle when the result comes back, which
        // is two more children in all.
        click(R.id.btntatto);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.hairview).getVisibility());
        int n = fl.getChildCount();
        assertTrue(picture(addHair(R.id.i22)).getDrawable() instanceof BitmapDrawable);
        click(R.id.i11);
        pickFromGrid(startedForResult(5656, Girl_FlowerViewAct.class), Girl_FlowerViewAct.class);
        assertEquals(n + 2, fl.getChildCount());
        assertTrue(picture((ImageSticker) last()).getDrawable() instanceof BitmapDrawable);
        assertNull(Utils.SelectedTattooName);
    }

    @Test
    public void crownGridShowsEachPictureOrItsPlaceholderAtOnce() {
        // After the picture's drawable is wiped, getView with the recycled item must put a
        // drawable back at once, without idling the looper.
        GridView g = Robolectric.buildActivity(Girl_FlowerViewAct.class).setup().get().findViewById(R.id.tattooGrid);
        View item = g.getChildAt(0);
        ImageView picture = item.findViewById(R.id.grid_item);
        picture.setImageDrawable(null);
        g.getAdapter().getView(0, item, g);
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void hairstyleIsDraggedResizedTurnedSelectedAndDeleted() {
        ImageSticker a = addHair(R.id.i22), b = addHair(R.id.i33);
        float x = b.getX(), y = b.getY();
        // A finger drag of (+50, +30) is expected to move b by the same amount and show its delete
        // button, marking it selected.
        touch(b, MotionEvent.ACTION_DOWN, 100, 100);
        touch(b, MotionEvent.ACTION_MOVE, 150, 130);
        touch(b, MotionEvent.ACTION_UP, 150, 130);
        assertEquals(x + 50, b.getX(), 0.01);
        assertEquals(y + 30, b.getY(), 0.01);
        assertEquals(View.VISIBLE, b.getChildAt(1).getVisibility());

        // Tapping a selects it and hides b's delete button, so only one hairstyle is selected at a
        // time.
        tap(a, 100, 100);
        assertEquals(View.VISIBLE, a.getChildAt(1).getVisibility());
        assertEquals(View.GONE, b.getChildAt(1).getVisibility());

        View handle = a.getChildAt(2);
        int w = picture(a).getLayoutParams().width;
        // Dragging the handle 50 px to the right is expected to widen the picture and also turn
        // the sticker away from zero rotation.
        touch(handle, MotionEvent.ACTION_DOWN, 10, 10);
        touch(handle, MotionEvent.ACTION_MOVE, 60, 10);
        assertTrue(picture(a).getLayoutParams().width > w);
        assertTrue(a.getRotation() != 0);

        // The delete button removes a from fl_Editor and leaves b in place.
        a.getChildAt(1).performClick();
        assertNull(a.getParent());
        assertSame(fl, b.getParent());
    }

    @Test
    public void colourTintsTheSelectedHairstyleOnly() {
        // With no hairstyle selected, the colour tool only shows the toast and keeps its panel
        // hidden.
        click(R.id.Btncolor);
        assertEquals(NO_HAIR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.colorView).getVisibility());

        ImageSticker a = addHair(R.id.i22), b = addHair(R.id.i33);
        tap(a, 100, 100);
        click(R.id.Btncolor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorView).getVisibility());
        HorizontalListView list = editor.findViewById(R.id.color_list);
        View item = list.getChildAt(3);
        // Taps the centre of the fourth colour item in list coordinates; that colour must land as
        // a MULTIPLY filter on a's picture alone.
        tap(list, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#9b23af"), PorterDuff.Mode.MULTIPLY),
                picture(a).getColorFilter());
        assertNull(picture(b).getColorFilter());

        // After a is deleted nothing is selected, so picking colour 4 gives the toast and leaves b
        // untouched.
        a.getChildAt(1).performClick();
        ShadowToast.reset();
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertEquals(NO_HAIR, ShadowToast.getTextOfLatestToast());
        assertNull(picture(b).getColorFilter());
    }

    @Test
    public void sliderShowsAndSetsTheSelectedHairstylesOpacity() {
        click(R.id.btnTrans);
        assertEquals(NO_HAIR, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.sliderview).getVisibility());

        ImageSticker a = addHair(R.id.i22), b = addHair(R.id.i33);
        tap(a, 100, 100);
        click(R.id.btnTrans);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sliderview).getVisibility());
        SeekBar seek = editor.findViewById(R.id.slider_view_seek_bar);
        // A fresh hairstyle starts at 255. Progress maps to alpha as progress / 255, so 102 gives
        // 0.4 on a while b stays at 1.
        assertEquals(255, seek.getProgress());
        seek.setProgress(102);
        assertEquals(0.4f, picture(a).getAlpha(), 0.001);
        assertEquals(1f, picture(b).getAlpha(), 0.001);

        // Each hairstyle keeps its own opacity: reopening the slider shows 255 for b and 102 again
        // for a.
        tap(b, 100, 100);
        click(R.id.btnTrans);
        assertEquals(255, seek.getProgress());
        tap(a, 100, 100);
        click(R.id.btnTrans);
        assertEquals(102, seek.getProgress());

        a.getChildAt(1).performClick();
        // With the selected hairstyle deleted, moving the slider leaves b's alpha unchanged.
        seek.setProgress(50);
        assertEquals(1f, picture(b).getAlpha(), 0.001);
    }

    @Test
    public void screenStaysBrightOnlyWhileShown() {
        // Reuses MainScreenTest's wake lock check for the editor screen.
        MainScreenTest.assertLockHeldOnlyWhileShown(Robolectric.buildActivity(Girl_MainFlowerEdt.class).setup());
    }

    @Test
    public void stickerIsAddedDraggedScaledAndDeleted() {
        // btntext opens the sticker grid with request 6565. The picked asset path comes back
        // through Utils.str and is added as a StickerViews.
        click(R.id.btntext);
        pickFromGrid(startedForResult(6565, Girl_StickerviewAct.class), Girl_StickerviewAct.class);
        StickerViews s = (StickerViews) last();
        // first shown centred, half as wide as the editor (the placeholder pictures are square)
        float cx = s.getWidth() / 2f, cy = s.getHeight() / 2f, h = s.getWidth() / 4f;
        // Dragging from the centre by h moves the sticker to span cx to cx + 2h, so a touch at cx
        // − h/2 then misses and is not consumed.
        assertTrue(touch(s, MotionEvent.ACTION_DOWN, cx, cy));
        touch(s, MotionEvent.ACTION_MOVE, cx + h, cy);
        touch(s, MotionEvent.ACTION_UP, cx + h, cy);
        assertFalse(touch(s, MotionEvent.ACTION_DOWN, cx - h / 2, cy));

        // (cx + 2h, cy + h) is the bottom-right corner. Dragging it to (cx + 3h, cy + 2h) doubles
        // its distance from the centre (cx + h, cy), so the sticker doubles in size and covers cx
        // − h/2 again.
        assertTrue(touch(s, MotionEvent.ACTION_DOWN, cx + 2 * h, cy + h));
        touch(s, MotionEvent.ACTION_MOVE, cx + 3 * h, cy + 2 * h);
        touch(s, MotionEvent.ACTION_UP, cx + 3 * h, cy + 2 * h);
        assertTrue(touch(s, MotionEvent.ACTION_DOWN, cx - h / 2, cy));
        touch(s, MotionEvent.ACTION_UP, cx - h / 2, cy);

        // After the doubling, the top-left corner sits at (cx − h, cy − 2h), and a touch there
        // removes the sticker.
        touch(s, MotionEvent.ACTION_DOWN, cx - h, cy - 2 * h);
        assertNull(s.getParent());
    }

    @Test
    public void changedPhotoComesBackFromTheCropScreen() {
        ImageView photo = editor.findViewById(R.id.imageView1);
        assertSame(Utility_ex.bits, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        // BtnPickImage opens the picker with request 1905 and leaves only the b6 flag set.
        click(R.id.BtnPickImage);
        IntentForResult r = startedForResult(1905, ImagePickerActivity.class);
        assertTrue(Utils.b6);
        assertFalse(Utils.gallery || Utils.camera);
        // The shared bitmap is replaced before the result arrives; even a RESULT_CANCELED with no
        // data must make the editor show the new one.
        Utility_ex.bits = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // the picker hands over to the crop screen and finishes without a result
        shadowOf(editor).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertSame(Utility_ex.bits, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesTheEditedPictureIntoDownloads() {
        ImageSticker a = addHair(R.id.i22);
        // Saving is expected to hide the selected hairstyle's delete button, capture fl_Editor at
        // its own size into Utility_ex.bitmap and start Girl_SaveActivity.
        click(R.id.btnSave);
        assertEquals(View.GONE, a.getChildAt(1).getVisibility());
        Bitmap saved = Utility_ex.bitmap;
        assertEquals(fl.getWidth(), saved.getWidth());
        assertEquals(fl.getHeight(), saved.getHeight());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Girl_SaveActivity.class.getName(), next.getComponent().getClassName());

        // Girl_SaveActivity writes the file in onCreate. The test expects exactly one file, which
        // decodes back at the saved width and height.
        Activity save = Robolectric.buildActivity(Girl_SaveActivity.class, next).setup().get();
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                editor.getString(R.string.save_name)).listFiles();
        assertEquals(1, files.length);
        Bitmap read = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(saved.getWidth(), read.getWidth());
        assertEquals(saved.getHeight(), read.getHeight());
        assertSame(saved, ((BitmapDrawable) ((ImageView) save.findViewById(R.id.saved_image)).getDrawable()).getBitmap());
    }

    /**
     * Clicks back and returns the given button of the dialog that opens, failing if no dialog is
     * showing.
     */
    private View backDialogButton(int id) {
        click(R.id.btnBack);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(id);
    }

    @Test
    public void backDialogStaysOpensDeveloperPageOrGoesHome() {
        // n11 only closes the dialog, noo opens the developer page and keeps the editor, and yess
        // starts the main screen and finishes the editor.
        backDialogButton(R.id.n11).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());

        backDialogButton(R.id.noo).performClick();
        Intent web = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", web.getDataString());
        assertFalse(editor.isFinishing());

        backDialogButton(R.id.yess).performClick();
        assertEquals(Girl_MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
