/*
 * Concrete binding for a layout with no variables or includes. mapBindings fills a three-entry
 * array, slot 0 with the root and slots 1 and 2 by id. The constructor passes them to the parent.
 * A single synchronized dirty bit tracks invalidation, and a binding pass only clears it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andview.refreshview.view.XWebView;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.sporteducation.R;

public class AcXieyiBindingImpl extends AcXieyiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // This is null because nothing is included, so matching is by id alone.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The lower-case id titlebar fills slot 1 and web fills slot 2. The constructor reads them
        // back at those indexes.
        viewIdMap.put(R.id.titlebar, 1);
        viewIdMap.put(R.id.web, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // Number of fields (all the fields + all the included layouts).
    private static final int NUM_FIELDS = 0;

    // runtime flag fields.
    private long dirtyFlags = -1L;

    public AcXieyiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 3, includedLayouts, viewIdMap));
    }
    private AcXieyiBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // The slot order matches the parent's parameters: 1 for titleBar, 2 for webView.
        super(bindingComponent, root0, NUM_FIELDS
            , (TitleBar) bindings[1]
            , (XWebView) bindings[2]
            );
        // Slot 0 is the root container. Its tag is cleared, then replaced with this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root0);
        // invalidate flags to cause rebind if pending
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Called from the constructor, this turns the all-ones starting value into 0x1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings resets the bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since NUM_FIELDS is 0, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the bit is all a pass does here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
