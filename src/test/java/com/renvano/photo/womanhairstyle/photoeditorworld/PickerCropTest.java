/*
 * Drives the picture path from album picker through the crop screen to the editor under
 * Robolectric, checking each screen's views, toasts, dialogs and the intents it starts. Static
 * flags in Utils and the shared bitmaps in Utility_ex and Util carry state between screens, so
 * each test starts from a reset gallery-mode state. Picker tests feed MediaStoreProvider a list of
 * picture paths and wait for the album load before tapping rows. Crop tests build Girl_CroperView
 * either from a file Uri or from the intent the camera screen started.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvano.photo.womanhairstyle.photoeditorworld.cameraview.Util;
import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;
import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerCropTest {
    /**
     * Each test gets its own fresh folder, so pictures with the same name in different tests never
     * collide.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The flags and bitmaps are static and outlive a test, so without this reset a camera or b6
     * test would change which screen later tests reach after save or back.
     */
    @Before
    public void reset() {
        Utils.gallery = true;
        Utils.camera = false;
        Utils.b6 = false;
        Utility_ex.bits = null;
        Util.bit = null;
    }

    /**
     * Writes a blank w by h ARGB_8888 bitmap as a PNG, so the crop screen decodes a picture of
     * known size, for example 300 by 200.
     */
    private File picture(String name, int w, int h) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Runs the tasks on the paused main looper that fall due within the next 50 ms, such as the ad
     * stubs' no-fill callbacks posted through NoAd.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static ImagePickerActivity loadAlbums(String... paths) throws Exception {
        String[][] pictures = new String[paths.length][];
        // Each path becomes a path-and-album pair, all in album Holiday, so the picker shows one
        // album holding every picture.
        for (int i = 0; i < paths.length; i++) pictures[i] = new String[]{paths[i], "Holiday"};
        MediaStoreProvider.install(pictures);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra("max", 1)).setup().get();
        // Polls for the album grid adapter for up to 200 rounds: the 10 ms sleep gives work off
        // the main thread real time, settle runs what it posts back, and the cap keeps a failed
        // load from hanging the test.
        for (int i = 0; i < 200 && picker.folderGridView.getAdapter() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        settle();
        return picker;
    }

    /**
     * Settles first so the RecyclerView has laid out its rows; pos indexes laid-out children, not
     * adapter positions, and id picks the clickable view inside that row.
     */
    private static void tap(RecyclerView list, int pos, int id) {
        settle();
        list.getChildAt(pos).findViewById(id).performClick();
    }

    private Girl_CroperView crop(File f) {
        ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(f)));
        return Robolectric.buildActivity(Girl_CroperView.class,
                new Intent().putParcelableArrayListExtra("imageUriArr", uris)).setup().get();
    }

    /**
     * Robolectric removes the started intent from the queue, so a later call sees the next
     * activity started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pickerListsAlbumAndOpensCropWithTappedPicture() throws Exception {
        File first = picture("a.png", 300, 200), second = picture("b.png", 300, 200);
        ImagePickerActivity picker = loadAlbums(first.getPath(), second.getPath());
        settle();
        // Both pictures share one album, so the grid has one row whose count reads 2.
        assertEquals(1, picker.folderGridView.getChildCount());
        View album = picker.folderGridView.getChildAt(0);
        assertEquals("Holiday", ((TextView) album.findViewById(R.id.grid_text)).getText().toString());
        assertEquals("2", ((TextView) album.findViewById(R.id.grid_text_count)).getText().toString());

        // Pressing done before any picture is chosen is expected to toast a message that begins
        // with min_count_msg.
        picker.findViewById(R.id.layout_done).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(picker.getString(R.string.min_count_msg)));

        // Tapping an album swaps the album grid for the picture list, and btn_back swaps them
        // back.
        tap(picker.folderGridView, 0, R.id.linear);
        assertEquals(View.VISIBLE, picker.image_recyclerView.getVisibility());
        assertEquals(View.GONE, picker.folderGridView.getVisibility());
        picker.findViewById(R.id.btn_back).performClick();
        assertEquals(View.VISIBLE, picker.folderGridView.getVisibility());
        assertEquals(View.GONE, picker.image_recyclerView.getVisibility());

        tap(picker.folderGridView, 0, R.id.linear);
        settle();
        assertEquals(2, picker.image_recyclerView.getChildCount());
        // Row 1 should hold b.png, the second path given; the choice reaches Girl_CroperView as a
        // one-element Uri list under imageUriArr, and the picker finishes.
        tap(picker.image_recyclerView, 1, R.id.thumbnail_image);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(Girl_CroperView.class.getName(), next.getComponent().getClassName());
        ArrayList<Uri> uris = next.getParcelableArrayListExtra("imageUriArr");
        assertEquals(Uri.parse("file://" + second.getPath()), uris.get(0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void failedAlbumQueryShowsTheMessage() throws Exception {
        // Passes null in place of a path list; the picker is then expected to show tv_msg and
        // never set an album adapter.
        MediaStoreProvider.install((String[]) null);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        for (int i = 0; i < 200 && picker.tv_msg.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            settle();
        }
        assertEquals(View.VISIBLE, picker.tv_msg.getVisibility());
        assertNull(picker.folderGridView.getAdapter());
    }

    @Test
    public void unreadablePictureShowsErrorDialog() throws Exception {
        // The file is named but never written, so the listed picture cannot be read.
        ImagePickerActivity picker = loadAlbums(new File(tmp.getRoot(), "gone.png").getPath());
        tap(picker.folderGridView, 0, R.id.linear);
        tap(picker.image_recyclerView, 0, R.id.thumbnail_image);
        // The expected outcome is a dialog showing notfound_image, with no crop screen started.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(picker.getString(R.string.notfound_image),
                ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void cameraPictureIsCroppedIntoEditor() {
        // In camera mode the camera screen asks for a capture as soon as it is set up.
        Utils.gallery = false;
        Utils.camera = true;
        Girl_CameraActivity camera = Robolectric.buildActivity(Girl_CameraActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(camera);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The capture result carries the bitmap under data, and assertSame shows that this same
        // Bitmap object ends up in Util.bit.
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, Util.bit);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Girl_CroperView.class.getName(), next.getComponent().getClassName());
        assertTrue(camera.isFinishing());

        // Reusing the started intent builds the crop screen from the camera bitmap rather than
        // from a file Uri.
        Girl_CroperView crop = Robolectric.buildActivity(Girl_CroperView.class, next).setup().get();
        crop.findViewById(R.id.save).performClick();
        // The 300 by 200 photo keeps its landscape shape through save, so the bitmap in
        // Utility_ex.bits is wider than tall.
        assertTrue(Utility_ex.bits.getWidth() > Utility_ex.bits.getHeight());
        assertEquals(Girl_MainFlowerEdt.class.getName(), next(crop));

        // A second crop screen built from the same intent tests back: in camera mode it opens
        // Girl_MainActivity, while gallery mode opens the picker.
        Girl_CroperView back = Robolectric.buildActivity(Girl_CroperView.class, next).setup().get();
        back.findViewById(R.id.btnback).performClick();
        assertEquals(Girl_MainActivity.class.getName(), next(back));
    }

    @Test
    public void rotateSwapsSidesAndSaveOpensEditor() throws Exception {
        File original = picture("p.png", 300, 200);
        byte[] bytes = Files.readAllBytes(original.toPath());
        Girl_CroperView crop = crop(original);
        // Loading a picture for cropping leaves the source file's bytes unchanged.
        assertArrayEquals(bytes, Files.readAllBytes(original.toPath()));
        assertEquals(300, crop.bmp.getWidth());
        assertEquals(200, crop.bmp.getHeight());
        // r1 turns the picture a quarter turn, so 300 by 200 becomes 200 by 300, and save keeps
        // that portrait shape.
        crop.findViewById(R.id.r1).performClick();
        assertEquals(200, crop.bmp.getWidth());
        assertEquals(300, crop.bmp.getHeight());
        crop.findViewById(R.id.save).performClick();
        assertTrue(Utility_ex.bits.getHeight() > Utility_ex.bits.getWidth());
        assertEquals(Girl_MainFlowerEdt.class.getName(), next(crop));
        assertTrue(crop.isFinishing());

        // Still in gallery mode from the reset, so back from the crop screen returns to the
        // picker.
        Girl_CroperView back = crop(picture("q.png", 300, 200));
        back.findViewById(R.id.btnback).performClick();
        assertEquals(ImagePickerActivity.class.getName(), next(back));
    }

    @Test
    public void changePhotoPathReturnsResultInsteadOfEditor() throws Exception {
        // With gallery off and b6 on, save sets RESULT_OK and finishes without starting the
        // editor, yet still fills Utility_ex.bits.
        Utils.gallery = false;
        Utils.b6 = true;
        Girl_CroperView crop = crop(picture("p.png", 300, 200));
        crop.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertTrue(Utility_ex.bits != null && crop.isFinishing());
    }
}
