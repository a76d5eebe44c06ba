/*
 * Stacks one child view per adapter position in a vertical LinearLayout, building every row once
 * when an adapter is set instead of recycling rows like a ListView, and keeps the built rows so
 * callers can reach them through getViews.
 */
package com.lornenex.sporteducation.personalcenter.examiner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenex.baselib.common.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目成绩ListView
 */
public class ScoreSubjectLv extends LinearLayout {
    private List<View> views;
    private CommonAdapter adapter;

    public ScoreSubjectLv(Context context) {
        this(context, null);
    }

    /**
     * Returns null until setAdapter has run at least once.
     */
    public List<View> getViews() {
        return views;
    }

    /**
     * Rebuilds from scratch: old children are removed, each position's view is created with no
     * convertView, and null views are skipped, so views can hold fewer entries than
     * adapter.getCount().
     */
    public <T> void setAdapter(CommonAdapter<T> adapter) {
        removeAllViews();
        this.adapter = adapter;
        views = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            if (view != null) {
                views.add(view);
                addView(view);
            }
        }
    }

    public ScoreSubjectLv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreSubjectLv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

}
