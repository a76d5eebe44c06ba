package com.zy.libs.stateful_layout_helper;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Retry click for the no-network view.
 */
public class OfflineOnClickImpl implements View.OnClickListener {
    private int tag;
    private WeakReference<StatefulLayoutHelper> helperRef = null;
    public OfflineOnClickImpl(StatefulLayoutHelper helper, int tag){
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

        slh.setLoading(true);
        // Forces offline=true, so loadData checks the network again and shows this view once more
        // if there is still none.
        slh.loadData(true,true,tag);

    }
}
