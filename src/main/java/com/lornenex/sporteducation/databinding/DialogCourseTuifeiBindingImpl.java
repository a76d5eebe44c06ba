/*
 * Turns an inflated dialog_course_tuifei view tree into its binding: four id lookups fill the
 * parent's input and button fields, and the FrameLayout root is kept. Since no variable is bound,
 * each rebind requested by invalidateAll just clears the dirty flag.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class DialogCourseTuifeiBindingImpl extends DialogCourseTuifeiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array built by mapBindings, and its size of 5 leaves room for
        // slots 0 to 4.
        sViewsWithIds.put(R.id.tvSelect, 1);
        sViewsWithIds.put(R.id.etText, 2);
        sViewsWithIds.put(R.id.tvQuedingJvjue, 3);
        sViewsWithIds.put(R.id.tvFanhui, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout0;

    public DialogCourseTuifeiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCourseTuifeiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: etText (2) is reasonEditText, tvFanhui (4) cancelButton, tvQuedingJvjue
        // (3) confirmButton and tvSelect (1) selectButton.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLEditText) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[1]
            );
        this.rootLayout0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag drops the marker used to find it during mapping. setRootTag then
        // records this binding on root so it can be fetched from the view.
        this.rootLayout0.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
