// Stand-in for NewbieGuide (com.app.hubert.guide, not served): only the members this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** HighLight around one view. */
public class HighlightView implements HighLight {
    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;

    public HighlightView(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public RectF getRectF(View target) {
        int[] mine = new int[2], theirs = new int[2];
        view.getLocationInWindow(mine);
        target.getLocationInWindow(theirs);
        float left = mine[0] - theirs[0], top = mine[1] - theirs[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    @Override
    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
