/*
 * Concrete binding for the student-photos layout: it maps five slots (the root plus four id-listed
 * views) and passes four of them to the base class. The layout has no variables or expressions, so
 * the dirty flag only records that a bind pass is pending, and executeBindings just clears it.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class ActivityCoachStudentPhotosBindingImpl extends ActivityCoachStudentPhotosBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot index given to each id decides which base field the view fills: titleBar is
        // slot 1, layNodata slot 2 (noDataImage), srlRefresh slot 3 (refreshLayout) and rvList
        // slot 4 (recyclerView).
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.layNodata, 2);
        sViewsWithIds.put(R.id.srlRefresh, 3);
        sViewsWithIds.put(R.id.rvList, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCoachStudentPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, with 0 being the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCoachStudentPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
            );
        // Slot 0 is the ConstraintLayout root; it is kept privately and its tag is reset to null.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
}
