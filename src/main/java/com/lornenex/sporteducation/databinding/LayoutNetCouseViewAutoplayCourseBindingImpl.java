/*
 * Binds a LinearLayout that holds two FrameLayouts, each including a course-item layout, and keeps
 * the two child bindings in step with this one. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to firstItem and secondItem, so refreshing or
 * driving the parent covers the children too. A change reported by a child sets bit 0x1 or 0x2,
 * and executeBindings clears all bits and then runs both children.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.lornenex.sporteducation.R;

public class LayoutNetCouseViewAutoplayCourseBindingImpl extends LayoutNetCouseViewAutoplayCourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    static {
        // The include in view slot 1 (leftFrame) becomes binding slot 3 and the one in slot 2
        // (rightFrame) becomes slot 4, which with container at 0 gives the 5 slots requested
        // below.
        sIncludes.setIncludes(1, 
            new String[] {"layout_net_couse_view_autoplay_course_item"},
            new int[] {3},
            new int[] {R.layout.layout_net_couse_view_autoplay_course_item});
        sIncludes.setIncludes(2, 
            new String[] {"layout_net_couse_view_autoplay_course_item"},
            new int[] {4},
            new int[] {R.layout.layout_net_couse_view_autoplay_course_item});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.FrameLayout leftFrame;
    @NonNull
    private final android.widget.FrameLayout rightFrame;

    public LayoutNetCouseViewAutoplayCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutNetCouseViewAutoplayCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observed fields 0 and 1 for firstItem and secondItem,
        // which matches the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding) bindings[3]
            , (com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding) bindings[4]
            );
        // Registering each child as a contained binding ties it to this one, so a change in the
        // child is reported to onFieldChange here.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftFrame = (android.widget.FrameLayout) bindings[1];
        this.leftFrame.setTag(null);
        this.rightFrame = (android.widget.FrameLayout) bindings[2];
        this.rightFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh, and the children are invalidated too so that
                // the whole tree rebinds on the next pass.
                mDirtyFlags = 0x4L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the parent, even when the parent's
        // own flags are clear.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps both children tied to the same lifecycle as the parent.
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding FirstItem, int fieldId) {
        // Only fieldId 0 marks the child dirty; any other field id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBinding SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each child is driven from here, first and then second, after the parent's own flags have
        // been cleared.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 2 (0x4L): null
    flag mapping end*/
}
