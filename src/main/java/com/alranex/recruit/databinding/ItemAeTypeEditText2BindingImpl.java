/*
 * Concrete binding for item_ae_type_edit_text2, which has no variables. The constructor collects
 * the root LinearLayout and three id'd views through mapBindings, moves the root's tag over to the
 * binding and marks everything dirty. executeBindings then only clears the dirty flags.
 */
package com.alranex.recruit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alranex.recruit.R;

public class ItemAeTypeEditText2BindingImpl extends ItemAeTypeEditText2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These fill slots 1 to 3 of the bindings array; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEditKey, 1);
        sViewsWithIds.put(R.id.etEditValue, 2);
        sViewsWithIds.put(R.id.vieLine, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemAeTypeEditText2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAeTypeEditText2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order (editor, key, line), not slot order.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is cleared once the binding exists; setRootTag then ties this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This all-ones start value is overwritten with 0x1 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
