/*
 * Robolectric tests of the saved-pictures gallery Girl_MyGalleryAct and its viewer ViewImage. Each
 * test starts from the Downloads subfolder the save screen writes to, filled with three small
 * JPEGs. It then opens the grid, taps a cell and checks the viewer's page, share, delete and back
 * actions.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.renvano.photo.womanhairstyle.photoeditorworld.view.Utility_ex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {
    File folder;

    @Before
    public void setUp() throws Exception {
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.save_name));
        // Old files are deleted first so the grid shows exactly the three written here.
        File[] old = folder.listFiles();
        if (old != null) for (File f : old) f.delete();
        folder.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "Image_" + i + ".jpg"))) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        // Utility_ex.position is static and is set by a grid tap, so it is reset for each test.
        Utility_ex.position = 0;
    }

    private Intent tapInGrid(Girl_MyGalleryAct gallery, int pos) {
        // Running the looper first lets the grid lay out its children before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = gallery.findViewById(R.id.gridView1);
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        return shadowOf(gallery).getNextStartedActivity();
    }

    private ViewImage openViewer(int pos) {
        Girl_MyGalleryAct gallery = Robolectric.buildActivity(Girl_MyGalleryAct.class).setup().get();
        // The viewer is built from the intent the grid tap started, as the system would build it.
        ViewImage viewer = Robolectric.buildActivity(ViewImage.class, tapInGrid(gallery, pos)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void gridListsSavedPicturesAndTapOpensViewer() {
        Girl_MyGalleryAct gallery = Robolectric.buildActivity(Girl_MyGalleryAct.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridView1);
        assertEquals(3, grid.getAdapter().getCount());
        Intent next = tapInGrid(gallery, 2);
        assertEquals(ViewImage.class.getName(), next.getComponent().getClassName());
        // Tapping cell 2 is expected to leave 2 in Utility_ex.position for the viewer.
        assertEquals(2, Utility_ex.position);

        Girl_MyGalleryAct other = Robolectric.buildActivity(Girl_MyGalleryAct.class).setup().get();
        other.findViewById(R.id.back_main).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void viewerSharesAndDeletesShownPicture() {
        ViewImage viewer = openViewer(1);
        // The static listFile array holds the gallery's files, so index 1 is the picture on page
        // 1.
        File shown = Girl_MyGalleryAct.listFile[1];
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.displayimage)).getCurrentItem());

        // Share wraps an ACTION_SEND carrying the shown file's uri in a chooser.
        viewer.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes the file on disk, leaving two, then returns to the gallery and finishes
        // the viewer.
        viewer.findViewById(R.id.delete_icon).performClick();
        assertFalse(shown.exists());
        assertEquals(2, folder.listFiles().length);
        assertEquals(Girl_MyGalleryAct.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());

        // Back from a fresh viewer also starts the gallery again and finishes the viewer.
        ViewImage again = openViewer(0);
        again.findViewById(R.id.back).performClick();
        assertEquals(Girl_MyGalleryAct.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
