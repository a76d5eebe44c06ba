/*
 * Hands CircularBitmapTarget a bitmap as if loading had finished and checks that its ImageView
 * ends up showing a circular RoundedBitmapDrawable.
 */
package com.lornenex.sporteducation.utils;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture target that shows a loaded bitmap cut to a circle in its view. */
@RunWith(RobolectricTestRunner.class)
public class CircularBitmapTargetTest {

    @Test
    public void aLoadedPictureShowsRoundInItsView() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // The second argument is passed as null, so the target must work without it.
        new CircularBitmapTarget(context, view).onResourceReady(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null);
        // The cast fails if any other kind of drawable was set.
        assertTrue(((RoundedBitmapDrawable) view.getDrawable()).isCircular());
    }
}
