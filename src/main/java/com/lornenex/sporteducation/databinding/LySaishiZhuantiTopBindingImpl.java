/*
 * Binds the head of an event topic page from one EventData. Six views are mapped to slots 1 to 6
 * by id and handed to the superclass. setEventData stores the data, raises bit 0x1 and requests a
 * rebind. executeBindings clears the flags and, on every pass, writes the logo, name, time and
 * topic name; the sign-up text and the topic container are mapped but not bound.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * Head of the event topic page: logo, name and time of an EventData, the sign-up button and the topic entry (shown by the adapter when arc_data exists).
 */
public class LySaishiZhuantiTopBindingImpl extends LySaishiZhuantiTopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivEventLogo, 1);
        sViewsWithIds.put(R.id.tvEventName, 2);
        sViewsWithIds.put(R.id.tvEventTime, 3);
        // baomingText and lyToTopic get slots only so that the superclass can hold them; no
        // binding writes to them.
        sViewsWithIds.put(R.id.baomingText, 4);
        sViewsWithIds.put(R.id.lyToTopic, 5);
        sViewsWithIds.put(R.id.tvArcName, 6);
    }


    public LySaishiZhuantiTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0 and indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LySaishiZhuantiTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor; for example, slot 4 is the
        // sign-up text and slot 5 the topic container.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets the eventData bit and the full-rebind bit.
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

    public void setEventData(@Nullable com.lornenex.module.saishi.bean.SaishiZhuantiRsp.EventData EventData) {
        // The data is stored before the bit is raised, so the scheduled bind sees it.
        this.mEventData = EventData;
        synchronized(this) {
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
            // The flags are cleared unread, so each pass writes all four bound views.
            mDirtyFlags = 0;
        }
        com.lornenex.module.saishi.bean.SaishiZhuantiRsp.EventData eventData = mEventData;
        com.lornenex.common.ExpandKt.ImgUrl(this.ivEventLogo, eventData == null ? null : eventData.getEvent_logo());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventName, eventData == null ? null : eventData.getEvent_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTime, eventData == null ? null : eventData.getEvent_time());
        // getArc_data is read twice, once to check it and once to take the name. For example, an
        // event without arc_data sets the topic name to null, while its name and time still
        // appear.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArcName, eventData == null || eventData.getArc_data() == null ? null : eventData.getArc_data().getArc_name());
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
