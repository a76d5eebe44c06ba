/*
 * Concrete binding for the search-list layout. Static tables tell mapBindings which view fills
 * each slot of a six-entry array, and the constructor casts those slots into the parent's fields.
 * The included list binding is registered as a contained child. Its invalidation, pending checks,
 * execution and lifecycle owner are forwarded to it, so both bindings stay in step. With no
 * variables, executing bindings only clears a synchronized flag word and flushes the child.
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
import androidx.lifecycle.LifecycleOwner;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.common.widget.SearchEditText;
import com.lornenex.sporteducation.R;

public class AcSaishiSeachlistBindingImpl extends AcSaishiSeachlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slot 0, the root, holds one include, activity_one_list, whose binding lands in slot 1.
        // The size of 6 must match the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0
            , new String[] {"activity_one_list"}, new int[] {1}
            , new int[] { R.layout.activity_one_list});
        // Views found by id go to slots 2 to 5, which the private constructor reads back by the
        // same indexes. Changing one side alone would cast the wrong view.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleBar, 2);
        viewIdMap.put(R.id.tvSearch, 3);
        viewIdMap.put(R.id.tvSelectCity, 4);
        viewIdMap.put(R.id.viewPopu, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // Number of fields (all the fields + all the included layouts).
    private static final int NUM_FIELDS = 1;

    // runtime flag fields: 0x1 = included layout changed, 0x2 = everything invalidated.
    private long dirtyFlags = -1L;

    public AcSaishiSeachlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 6, includedLayouts, viewIdMap));
    }
    private AcSaishiSeachlistBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, NUM_FIELDS
            , (ActivityOneListBinding) bindings[1]
            , (TitleBar) bindings[2]
            , (SearchEditText) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            );
        // Registers the included binding as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.activityOneList);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping relied on, then setRootTag stores this binding on the root
        // view so the view can lead back to it.
        rootLayout.setTag(null);
        setRootTag(root0);
        // invalidate flags to cause rebind if pending
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        activityOneList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (activityOneList.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id reports success and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityOneList((ActivityOneListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityOneList(ActivityOneListBinding ActivityOneList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks for a rebind. Any other field
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during the child's
            // pass sets them again instead of being lost.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(activityOneList);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.activityOneList.setLifecycleOwner(lifecycleOwner);
    }
}
