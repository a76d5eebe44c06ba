// Stand-in for hongyang FlowLayout (com.zhy.view.flowlayout, not served): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout whose children are the adapter's tag views. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        if (adapter != null) adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) return;
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            if (tagView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) tagView.getParent()).removeView(tagView);
            }
            // Tags are added bare, so taps select nothing and onSelected or unSelected never run,
            // unlike the library, which wraps each tag in a checkable TagView.
            addView(tagView);
        }
    }
}
