/*
 * Builds the item_zbx_tuijian binding from an inflated tree. mapBindings fills an eight-slot
 * array: slot 0 is the root, slot 1 is the included header binding, and slots 2–7 hold the views
 * listed in viewIdMap. The private constructor casts each slot into the superclass fields. The
 * long dirtyFlags, guarded by this object's monitor, records pending work: invalidateAll and
 * header changes set its bits, hasPendingBindings reads them, and executeBindings clears them and
 * then runs the header's bindings.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;
import com.stx.xhb.xbanner.XBanner;

public class ItemZbxTuijianBindingImpl extends ItemZbxTuijianBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Eight slots in all. The include sits under slot 0, the root, and takes slot 1 for the
        // header layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"layout_new_hot_tui_item_header"},
            new int[]{1}, new int[]{R.layout.layout_new_hot_tui_item_header});
        viewIdMap = new SparseIntArray();
        // For example, the view with id card lands in slot 2, which the constructor casts to
        // CardView and stores as cardView.
        viewIdMap.put(R.id.card, 2);
        viewIdMap.put(R.id.xbanner, 3);
        viewIdMap.put(R.id.vCenter, 4);
        viewIdMap.put(R.id.jg1, 5);
        viewIdMap.put(R.id.jg2, 6);
        viewIdMap.put(R.id.jg3, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * A value of -1 sets every bit, so the binding reports pending work from the moment it exists.
     */
    private long dirtyFlags = -1L;

    public ItemZbxTuijianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ItemZbxTuijianBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      // A local field count of 1 reserves field id 0 for observing the header binding, which
      // onFieldChange handles.
      super(bindingComponent, root, 1
          , (CardView) bindings[2]
          , (LayoutNewHotTuiItemHeaderBinding) bindings[1]
          , (RoundImageView) bindings[5]
          , (RoundImageView) bindings[6]
          , (RoundImageView) bindings[7]
          , (View) bindings[4]
          , (XBanner) bindings[3]
          );
    // Links the header to this binding, so the header's rebind requests are routed through this
    // one instead of being scheduled on their own.
    setContainedBinding(this.headerBinding);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 2 sets only bit 1, which is separate from bit 0 set by
                // onHeaderChanged; either bit makes hasPendingBindings return true.
                dirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are zero.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the header observes the same lifecycle as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the header, as reserved by the local field count of 1; any other
                // id falls through and reports no change.
                return onHeaderChanged((LayoutNewHotTuiItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(LayoutNewHotTuiItemHeaderBinding Header, int fieldId) {
        // field id 0 stands for "all fields"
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
            // The flags are cleared under the lock before binding, so a header change that arrives
            // during the header pass marks the binding dirty again instead of being lost.
            dirtyFlags = 0L;
        }
        // execute the common binds
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
}
