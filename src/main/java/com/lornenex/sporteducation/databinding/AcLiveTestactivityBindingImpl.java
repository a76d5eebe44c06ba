/*
 * Wires the test screen's views into the base binding without data expressions. mapBindings
 * collects fifteen slots, the root at slot 0 and fourteen views found by id, which the constructor
 * casts and passes to the superclass by position. It then tags the root and marks a full refresh.
 * executeBindings only clears the dirty bit, because nothing in the layout depends on a variable.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcLiveTestactivityBindingImpl extends AcLiveTestactivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 hold the two video views; the constructor passes slot 1 as txPlay and slot
        // 2 as txPush.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.txPlay, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.txPush, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvNum, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btCreate, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvGroupStatus, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etCode, 6);
        // Ids btin, btgk and btkaibo land in slots 7, 12 and 14 and become the fields btIn, btGk
        // and btKaibo.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btin, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.edMsg, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btSend, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvMsg, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.etZbUrl, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btgk, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btJs, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btkaibo, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AcLiveTestactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen ids above, with 14 as the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AcLiveTestactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects; a layout view of any other type makes
        // this throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag; it keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, so the views' contents are left to whoever
            // holds the fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
