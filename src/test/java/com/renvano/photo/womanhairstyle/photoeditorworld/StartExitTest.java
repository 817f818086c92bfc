/*
 * Checks the start, exit and thank-you screens under Robolectric by clicking their buttons and
 * reading which activity or intent each click starts, and whether the screen finishes.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartExitTest {

    @Test
    public void startButtonOpensMainScreenAndBackOpensExit() {
        Girl_StartActivity start = Robolectric.buildActivity(Girl_StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Girl_MainActivity.class.getName(), next.getComponent().getClassName());
        // Back on the start screen opens the exit screen; this is read after the main-screen
        // intent has already been taken from the queue.
        start.onBackPressed();
        assertEquals(Girl_Exit_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitScreenRatesThanksOrStays() {
        Girl_Exit_Activity exit = Robolectric.buildActivity(Girl_Exit_Activity.class).setup().get();
        // Rate us opens a view intent aimed at this package's store page.
        exit.findViewById(R.id.rate_us).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + exit.getPackageName(), rate.getDataString());
        // Exit starts the thank-you screen but leaves this one open; only no_btn finishes it.
        exit.findViewById(R.id.exit_btn).performClick();
        assertEquals(Girl_ThankuActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.no_btn).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void thankYouClosesAppAfterDelay() {
        Girl_ThankuActivity thanks = Robolectric.buildActivity(Girl_ThankuActivity.class).setup().get();
        assertFalse(thanks.isFinishing());
        // Advancing the paused main looper by 1500 ms runs a delayed task that finishes the
        // thank-you screen, so that delay is at most 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(thanks.isFinishing());
    }
}
