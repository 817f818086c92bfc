package com.renvano.photo.womanhairstyle.photoeditorworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartExitTest {

    @Test
    public void startButtonOpensMainScreen() {
        Girl_StartActivity start = Robolectric.buildActivity(Girl_StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Girl_MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
