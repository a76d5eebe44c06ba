// Stand-in for NewbieGuide (com.app.hubert.guide, not served): only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view a guide page points out: where it is, how its hole is shaped, and its guide text. */
public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    Shape getShape();

    int getRound();

    /** The highlight's bounds (with padding) in the coordinates of the given view. */
    RectF getRectF(View target);

    RelativeGuide getRelativeGuide();
}
