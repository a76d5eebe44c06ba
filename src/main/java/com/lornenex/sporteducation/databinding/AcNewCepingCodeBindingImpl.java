/*
 * Binds the views of a layout that has no data variables. The constructor walks the inflated tree
 * once, collects fourteen views by id into an array and hands them to the parent as typed
 * references. Since nothing is bound, a pass only clears the dirty flag, and invalidateAll and
 * hasPendingBindings keep the library's request-and-execute cycle working.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class AcNewCepingCodeBindingImpl extends AcNewCepingCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root FrameLayout, so numbering runs from 1 to 13, which is why 14 is passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBg, 1);
        sViewsWithIds.put(R.id.rootview, 2);
        sViewsWithIds.put(R.id.viewBg, 3);
        sViewsWithIds.put(R.id.imgTop, 4);
        sViewsWithIds.put(R.id.tvKaodianName, 5);
        sViewsWithIds.put(R.id.tvSign, 6);
        sViewsWithIds.put(R.id.tvTop, 7);
        sViewsWithIds.put(R.id.viewCodeBg, 8);
        sViewsWithIds.put(R.id.imgCode, 9);
        sViewsWithIds.put(R.id.tvBottom, 10);
        sViewsWithIds.put(R.id.tvMsg2, 11);
        sViewsWithIds.put(R.id.imgBottom, 12);
        sViewsWithIds.put(R.id.titleBar, 13);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public AcNewCepingCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14
              , includes, sViewsWithIds));
    }

    private AcNewCepingCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index in each cast must match the slot given to that id in the static block, or the
        // cast fails or the wrong view lands in a field. A layout change needs both kept in step.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (com.lornenex.baselib.widget.RadiuImageView) bindings[12], (android.widget.ImageView) bindings[9],
                (com.lornenex.baselib.widget.RadiuImageView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (com.lornenex.baselib.widget.bar.TitleBar) bindings[13], (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[7],
                (com.noober.background.view.BLView) bindings[3], (android.view.View) bindings[8]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag the library used to find the root, leaving the view's tag free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings, even though it has
        // nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs because 0x1 is the only flag in this class and stands
                // for everything.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            // No expressions are evaluated, so clearing the flag is the whole pass and makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }
}
