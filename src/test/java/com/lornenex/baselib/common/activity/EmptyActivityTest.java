package com.lornenex.baselib.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The empty screen the photo pickers start for a result once a pick is kept: it closes at once, answering OK with EMPTY=PIC, so the caller reads the kept pick. */
@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {

    @Test
    public void closesAtOnceAnsweringThatAPickIsKept() {
        Screen s = Screen.open(null, EmptyActivity.class, null);
        Activity empty = s.top();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
        assertEquals("PIC", shadowOf(empty).getResultIntent().getStringExtra("EMPTY"));
    }
}
