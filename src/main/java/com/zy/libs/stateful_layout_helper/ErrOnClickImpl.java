package com.zy.libs.stateful_layout_helper;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Retry click for the error view, holding the helper weakly so the view does not keep it alive.
 */
public class ErrOnClickImpl implements View.OnClickListener {
    private int tag;
    private WeakReference<StatefulLayoutHelper> helperRef = null;
    public ErrOnClickImpl(StatefulLayoutHelper helper,int tag){
        this.helperRef = new WeakReference<StatefulLayoutHelper>(helper);
        this.tag = tag;
    }
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        StatefulLayoutHelper slh = helperRef.get();

        if(slh == null)return;

        // loadData returns at once unless loading is true, so the flag must be set first.
        slh.setLoading(true);
        // Keeps the helper's current offline mode for the retry.
        slh.loadData(slh.isOffline(),true,tag);

    }
}
