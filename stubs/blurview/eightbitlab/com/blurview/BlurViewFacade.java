// Stand-in for BlurView 3.x (eightbitlab.com.blurview, not served): only the members this app calls.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** Settings of a BlurView once it is set up with its target. */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
