// Stand-in for NewbieGuide (com.app.hubert.guide, not served): only the members this app calls.
package com.app.hubert.guide.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows one page of the guide at a time over the anchor; remove() takes the guide away. */
public class Controller {
    private final Builder builder;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        if (!builder.guidePages.isEmpty()) {
            showPage(0);
        }
    }

    private ViewGroup parent() {
        View anchor = builder.anchor;
        if (anchor instanceof FrameLayout) {
            return (ViewGroup) anchor;
        }
        return builder.activity.findViewById(android.R.id.content);
    }

    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) return;
        removeCurrent();
        index = position;
        current = new GuideLayout(builder.activity, builder.guidePages.get(position), this);
        parent().addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeCurrent() {
        if (current != null && current.getParent() instanceof ViewGroup) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    public void remove() {
        removeCurrent();
        index = -1;
    }
}
