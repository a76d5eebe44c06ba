/*
 * Binds a screen whose root frame holds a linear container, a nested picture-info binding, a
 * StatefulLayout and a RecyclerView. The binding declares no variables or expressions of its own.
 * Invalidation, pending-work checks, the lifecycle owner and execution are all forwarded to the
 * nested binding, and the local dirty flags only record that a pass is due.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class ActivityAuthenticationCenterBindingImpl extends ActivityAuthenticationCenterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include sits in the view at slot 0; its binding is built from the named layout,
        // stored in slot 2 and passed up by the constructor as picInfoBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"dialog_new_renzheng_pic_info"}
            , new int[] {2}
            , new int[] {R.layout.dialog_new_renzheng_pic_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statefulLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    private long dirtyFlags = -1L;

    public ActivityAuthenticationCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the nested binding is local field 0, which onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (com.lornenex.sporteducation.databinding.DialogNewRenzhengPicInfoBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.gturedi.views.StatefulLayout) bindings[3]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        // Makes this binding the container of the nested one, so rebind requests from the nested
        // binding are routed through this one.
        setContainedBinding(picInfoBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well makes the next pass refresh both layouts.
        picInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the nested binding also counts as pending here.
        if (picInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding needs the same owner to observe LiveData with this screen's
        // lifecycle.
        picInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePicInfo((com.lornenex.sporteducation.databinding.DialogNewRenzhengPicInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePicInfo(com.lornenex.sporteducation.databinding.DialogNewRenzhengPicInfoBinding PicInfo, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, then lets the nested binding run its own pending bindings; no
        // view of this layout is written.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(picInfoBinding);
    }
    /* flag mapping
        flag 0 (0x1L): picInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
