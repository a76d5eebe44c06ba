// Stand-in for StatefulLayout (com.gturedi.views, not served): only the members this app calls.
package com.gturedi.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its own children (the content) or, in their place, a state panel: loading (a spinner and
 * text), empty (text), error or offline (text and a retry button that calls the given listener).
 */
public class StatefulLayout extends LinearLayout {
    private LinearLayout statePanel;
    private ProgressBar progress;
    private TextView message;
    private Button button;
    private boolean animationEnabled = true;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * This stub stores the flag but never reads it, so every state switch happens at once without
     * animation, unlike the library, which animates switches while animation is enabled.
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    private void ensurePanel() {
        if (statePanel != null) return;
        Context context = getContext();
        statePanel = new LinearLayout(context);
        statePanel.setOrientation(VERTICAL);
        statePanel.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        statePanel.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad / 2, 0, pad / 2);
        button = new Button(context);
        button.setText("重试");
        statePanel.addView(progress);
        statePanel.addView(message);
        statePanel.addView(button);
        addView(statePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statePanel) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
        if (statePanel != null) {
            statePanel.setVisibility(visible ? GONE : VISIBLE);
        }
    }

    private void showState(boolean loading, String text, OnClickListener retry) {
        ensurePanel();
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
        message.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        button.setVisibility(retry == null ? GONE : VISIBLE);
        button.setOnClickListener(retry);
        setContentVisible(false);
    }

    public void showContent() {
        setContentVisible(true);
    }

    public void showLoading(String text) {
        showState(true, text, null);
    }

    public void showEmpty(String text) {
        showState(false, text, null);
    }

    public void showError(String text, OnClickListener clickListener) {
        showState(false, text, clickListener);
    }

    public void showOffline(String text, OnClickListener clickListener) {
        showState(false, text, clickListener);
    }
}
