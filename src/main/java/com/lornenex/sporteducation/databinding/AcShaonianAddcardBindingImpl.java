/*
 * Concrete binding for a layout whose card include sits inside an inner container, not at the
 * root. mapBindings fills a seven-entry array, and the constructor casts those slots into the
 * parent's fields. It keeps the outer FrameLayout and inner LinearLayout privately and registers
 * the card binding as a contained child. Invalidation, pending checks, execution and lifecycle
 * owner are forwarded to that child. A synchronized flag word records whether the card changed
 * (0x1) or everything was invalidated (0x2).
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lornenex.sporteducation.R;

public class AcShaonianAddcardBindingImpl extends AcShaonianAddcardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // The include belongs to slot 1, the inner LinearLayout, and its binding fills slot 2 of
        // the seven-entry array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1
            , new String[] {"ly_shaonian_card"}, new int[] {2}
            , new int[] { R.layout.ly_shaonian_card});
        // Slots 3 to 6 are found by id, and the constructor must read each one back at the same
        // index.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imgContextBg, 3);
        viewIdMap.put(R.id.ll_bts, 4);
        viewIdMap.put(R.id.imgChange, 5);
        viewIdMap.put(R.id.imgSave, 6);
    }
    // views
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final LinearLayout linearRoot;

    // Number of fields (all the fields + all the included layouts).
    private static final int NUM_FIELDS = 1;

    // runtime flag fields: 0x1 = included layout changed, 0x2 = everything invalidated.
    private long dirtyFlags = -1L;

    public AcShaonianAddcardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 7, includedLayouts, viewIdMap));
    }
    private AcShaonianAddcardBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example imgChange
        // takes slot 5, imgContextBg slot 3, imgSave slot 6, lyCard slot 2 and llBts slot 4.
        super(bindingComponent, root0, NUM_FIELDS
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (LyShaonianCardBinding) bindings[2]
            , (LinearLayout) bindings[4]
            );
        // Registers the card binding as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.lyCard);
        // Slots 0 and 1 are the two containers with no public field. Their tags are cleared once
        // mapping is done, and the root then gets this binding as its tag.
        this.frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        this.linearRoot = (LinearLayout) bindings[1];
        linearRoot.setTag(null);
        setRootTag(root0);
        // invalidate flags to cause rebind if pending
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The card binding is invalidated too, so a full rebind refreshes it as well.
        lyCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the card binding makes this binding report pending even when its own
        // flags are zero.
        if (lyCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCard((LyShaonianCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCard(LyShaonianCardBinding Card, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks for a rebind. Other field ids
        // return false.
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
            // Flags are reset before the child pass, so a change raised during that pass marks
            // this binding dirty again.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(lyCard);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to the card binding as well, so its lifecycle-aware bindings follow
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.lyCard.setLifecycleOwner(lifecycleOwner);
    }
}
