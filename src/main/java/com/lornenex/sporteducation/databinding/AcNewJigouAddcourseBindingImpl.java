/*
 * Binds a screen that includes a child layout and has no variables of its own, so each pass exists
 * to keep the child binding in step. The parent watches the child as local field 0, and a whole
 * change of the child sets bit 0x1. invalidateAll sets 0x2 and forwards to the child,
 * hasPendingBindings also reports the child's work, and executeBindings clears its flags and then
 * runs the child's pass.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class AcNewJigouAddcourseBindingImpl extends AcNewJigouAddcourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is flContainer, 2 is the included binding, and 3 to 5 come
        // from ids.
        includes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that flContainer in slot 1 holds the include item_coach_space_address_holder,
        // whose binding goes to slot 2.
        includes.setIncludes(1, new String[] {"item_coach_space_address_holder"}, new int[] {2},
                new int[] {R.layout.item_coach_space_address_holder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.etCourseTitle, 4);
        sViewsWithIds.put(R.id.rvPicOrVideoList, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public AcNewJigouAddcourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
              , includes, sViewsWithIds));
    }

    private AcNewJigouAddcourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives the child binding the single watched slot
        // that onFieldChange handles.
        super(bindingComponent, root, 1, (android.widget.EditText) bindings[4],
                (android.widget.FrameLayout) bindings[1], (com.lornenex.sporteducation.databinding.ItemCoachSpaceAddressHolderBinding) bindings[2],
                (androidx.compose.ui.platform.ComposeView) bindings[5], (com.lornenex.baselib.widget.bar.TitleBar) bindings[3]);
        this.flContainer.setTag(null);
        // Registers the child under this binding so that this binding drives its rebinds.
        setContainedBinding(this.addressHolder);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh also reapplies its bindings.
        addressHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent's flag is checked first; if it is clear, pending work in the child still
        // counts.
        if (addressHolder.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner, so any lifecycle-aware observation in it follows this
        // screen.
        addressHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddressHolder((com.lornenex.sporteducation.databinding.ItemCoachSpaceAddressHolderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddressHolder(ItemCoachSpaceAddressHolderBinding AddressHolder, int fieldId) {
        switch (fieldId) {
            // 0: change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Marks the child as changed. No binding here reads the bit, so it only
                        // keeps hasPendingBindings true until the next pass.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after the parent's flags are cleared.
        executeBindingsOn(addressHolder);
    }
}
