/*
 * Binds a course row layout whose seven identified views are reached through the superclass
 * fields. The layout has no variables or expressions, so the binding cycle only sets and clears a
 * dirty flag. The constructor maps the view tree into eight slots and hands the views to the
 * superclass. It then calls invalidateAll, so hasPendingBindings reports true until the first
 * executeBindings clears the flag.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class LyNetCourseNewBindingImpl extends LyNetCourseNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // which is why eight slots are requested for seven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCourseIcon, 1);
        sViewsWithIds.put(R.id.tvCourseName, 2);
        sViewsWithIds.put(R.id.tvCourseAutherName, 3);
        sViewsWithIds.put(R.id.tvRealPrice, 4);
        sViewsWithIds.put(R.id.tvCoursePetsonCount, 5);
        sViewsWithIds.put(R.id.tvRealPrice2, 6);
        sViewsWithIds.put(R.id.tvLevel, 7);
    }

    public LyNetCourseNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LyNetCourseNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order:
        // bindings[3] is the view registered under R.id.tvCourseAutherName and bindings[2] the one
        // under R.id.tvCourseName.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lornenex.baselib.widget.RadiuImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initialisers have already set every bit of mDirtyFlags; invalidateAll narrows it
        // to 0x1 and requests the first pass.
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
        // The layout declares no variables, so the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock used by invalidateAll and hasPendingBindings is the
        // whole effect of a rebind here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
