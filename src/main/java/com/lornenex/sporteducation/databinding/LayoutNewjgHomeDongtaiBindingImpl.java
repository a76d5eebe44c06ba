/*
 * Connects the picture, image and title views to the superclass under a FrameLayout root that it
 * keeps itself. The layout has no variables or expressions, so the pass that the constructor
 * schedules through invalidateAll does nothing beyond resetting mDirtyFlags to 0.
 * hasPendingBindings reports true until that pass has run.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;

public class LayoutNewjgHomeDongtaiBindingImpl extends LayoutNewjgHomeDongtaiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The picture takes slot 1, the title slot 2 and tvPlay slot 3, plus the root in slot 0,
        // which makes the four slots mapBindings is asked for. The superclass receives slot 3
        // second because it expects tvPlay before the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPic, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvPlay, 3);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts as all bits set, so a freshly built binding counts as pending even before
     * invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutNewjgHomeDongtaiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutNewjgHomeDongtaiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
