/*
 * Concrete binding for a layout with no variables and no includes. mapBindings fills a five-entry
 * array with the root in slot 0 and slots 1 to 4 by view id, and the constructor hands those slots
 * to the parent. A single dirty bit marks everything invalid. With nothing to bind,
 * executeBindings only clears that bit.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;
import com.tencent.smtt.sdk.WebView;

public class AcShuatiDetailBindingImpl extends AcShuatiDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // This is null because the layout includes no other layouts, so mapBindings matches views
        // by id only.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers must agree with the indexes read in the private constructor, for example
        // tvBt at 3 and web at 2.
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.web, 2);
        viewIdMap.put(R.id.tvBt, 3);
        viewIdMap.put(R.id.tvDes, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // Number of fields (all the fields + all the included layouts).
    private static final int NUM_FIELDS = 0;

    // runtime flag fields.
    private long dirtyFlags = -1L;

    public AcShuatiDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 5, includedLayouts, viewIdMap));
    }
    private AcShuatiDetailBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The order follows the parent's parameters, so the slots are read as 1, 3, 4, 2.
        super(bindingComponent, root0, NUM_FIELDS
            , (TitleBar) bindings[1]
            , (BLTextView) bindings[3]
            , (TextView) bindings[4]
            , (WebView) bindings[2]
            );
        // Slot 0 is the root container. Its tag is cleared after mapping and replaced by this
        // binding through setRootTag.
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root0);
        // invalidate flags to cause rebind if pending
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag. Running this from the constructor replaces the all-ones
            // starting value with 0x1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings clears the bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id reports success and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // NUM_FIELDS is 0, so no field is observed and this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since there are no expressions to evaluate.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
