/*
 * Shows a TimeData as a title, a "start - end" range and a note in three TextViews. The
 * constructor puts the tagged views into slots 1 to 3 and marks everything dirty. setTime stores
 * the value, sets dirty bit 0x1 and requests a rebind. executeBindings clears the flags under this
 * object's lock, then writes the texts from a local copy of mTime.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * One period of the first tip page: title, start and end time and note of a TimeData.
 */
public class LyTipsPage1ItemBindingImpl extends LyTipsPage1ItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the three TextViews, so mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTimeTitle, 1);
        sViewsWithIds.put(R.id.tvTimeRange, 2);
        sViewsWithIds.put(R.id.tvTimeNote, 3);
    }


    public LyTipsPage1ItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LyTipsPage1ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers and the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the time value and bit 1 is invalidate all.
            mDirtyFlags = 0x3L;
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

    /** The variables are set through their setters; no BR ids are assigned to them. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setTime(@Nullable com.lornenex.module.sports_single_recruit.model.TipContentRsp.TimeData Time) {
        this.mTime = Time;
        synchronized(this) {
            // OR-ing keeps any pending invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        com.lornenex.module.sports_single_recruit.model.TipContentRsp.TimeData time = mTime;
        // A null time clears the title and note views.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeTitle, time == null ? null : time.getTitle());
        // Example: a start of "08:00" and an end of "10:00" give "08:00 - 10:00". A null time
        // gives " - ", not empty text. A non-null time whose start is null gives "null - …",
        // because Java string concatenation writes null as "null".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeRange, (time == null ? "" : time.getStart_time()) + " - " + (time == null ? "" : time.getEnd_time()));
        // The note view takes its text from getNote_2.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeNote, time == null ? null : time.getNote_2());
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
