/*
 * Robolectric tests of Girl_MainActivity. They check where its buttons lead, the permission
 * request before the picker, camera and saved gallery, the back behaviour, the wake lock and album
 * loading from the MediaStore. Its static helpers set and assertLockHeldOnlyWhileShown are also
 * called from AdsTest and EditorTest.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.renvano.photo.womanhairstyle.photoeditorworld.customgallery.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The order must match the three results in each answer built in asksPermissionsThenCarriesOn.
     */
    static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * commit writes synchronously, so the value is in place before the next activity or AppManage
     * reads it.
     */
    static void set(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    static Girl_MainActivity main() {
        return Robolectric.buildActivity(Girl_MainActivity.class).setup().get();
    }

    /**
     * Clicks a view and returns the next started activity intent, or null if nothing was started.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void buttonsOpenScreensAndLinks() {
        // With the permissions already granted, each button is expected to start its screen or
        // link at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        set("game_link", "https://game.example/");
        Girl_MainActivity main = main();
        Intent picker = click(main, R.id.imageView1);
        assertOpens(ImagePickerActivity.class, picker);
        // The picker is told through the max extra to allow one picture.
        assertEquals(1, picker.getIntExtra("max", 0));
        assertOpens(Girl_CameraActivity.class, click(main, R.id.CameraBtn));
        assertOpens(Girl_MyGalleryAct.class, click(main, R.id.TattooGalBtn));
        assertView("market://details?id=" + main.getPackageName(), click(main, R.id.rate11));
        assertView("https://play.google.com/store/apps/developer?id=Sample+Studio", click(main, R.id.more11));
        assertView("https://privacy.example/policy.html", click(main, R.id.privacy11));
        assertView("https://game.example/", click(main, R.id.qureka));
    }

    @Test
    public void asksPermissionsThenCarriesOn() {
        Girl_MainActivity main = main();
        int[] ids = {R.id.imageView1, R.id.CameraBtn, R.id.TattooGalBtn};
        int[] codes = {100, 101, 200};
        Class<?>[] screens = {ImagePickerActivity.class, Girl_CameraActivity.class, Girl_MyGalleryAct.class};
        // For each button, a denied answer is expected to ask again on the next click, and only
        // the granted one goes on to the screen. The three buttons use request codes 100, 101 and
        // 200.
        for (int i = 0; i < 3; i++) {
            for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
                Intent ask = click(main, ids[i]);
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
                assertEquals(codes[i], shadowOf(main).getLastRequestedPermission().requestCode);
                // The permission answer arrives as an activity result carrying the names and
                // results extras, the way Robolectric delivers it.
                shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result, result}));
            }
            assertOpens(screens[i], shadowOf(main).getNextStartedActivity());
            // The denied round must have started nothing, so after the one screen the queue is
            // empty.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void backFollowsStartSettingAndQurekaCanBeOff() {
        set("start", "on");
        set("qureka", "off");
        Girl_MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.qureka).getVisibility());
        // With start on, back opens Girl_StartActivity; after start is set to off, back only
        // finishes.
        main.onBackPressed();
        assertOpens(Girl_StartActivity.class, shadowOf(main).getNextStartedActivity());
        set("start", "off");
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    /**
     * Expects the latest wake lock to be held while the screen is resumed, released on pause,
     * taken again on resume and released once destroyed.
     */
    static void assertLockHeldOnlyWhileShown(ActivityController<?> screen) {
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        screen.pause();
        assertFalse(lock.isHeld());
        screen.resume();
        assertTrue(lock.isHeld());
        screen.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void screenStaysBrightOnlyWhileShown() {
        assertLockHeldOnlyWhileShown(Robolectric.buildActivity(Girl_MainActivity.class).setup());
    }

    @Test
    public void resumeLoadsAlbums() {
        // Three pictures in two buckets; the screen is expected to group paths by album and keep
        // query order within each.
        MediaStoreProvider.install(new String[]{"/c/1.jpg", "Camera"}, new String[]{"/d/2.jpg", "Download"}, new String[]{"/c/3.jpg", "Camera"});
        Girl_MainActivity main = main();
        assertEquals("{Camera=[/c/1.jpg, /c/3.jpg], Download=[/d/2.jpg]}", main.galleryController.albums.toString());
    }
}
