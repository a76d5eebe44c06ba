// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.beauty.TXBeautyManager): beauty and filter effects
// on the camera picture. No camera or renderer is here: the settings change no picture.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setRuddyLevel(float level) {
    }

    public void setFilter(Bitmap image) {
    }

    public void setFilterStrength(float strength) {
    }
}
