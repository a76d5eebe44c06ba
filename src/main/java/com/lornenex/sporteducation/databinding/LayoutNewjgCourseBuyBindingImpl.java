/*
 * Looks up the 24 id'd views of one layout once and hands them to the superclass: images,
 * TextViews, BLTextViews, nested layouts and a RecyclerView. The FrameLayout root is kept in a
 * field of its own. The layout binds no variables or expressions, so after the constructor
 * schedules the first pass, executeBindings does nothing but clear mDirtyFlags. Callers reach the
 * views through the superclass fields and fill them in themselves.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public class LayoutNewjgCourseBuyBindingImpl extends LayoutNewjgCourseBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 24, with slot 0 kept for the root, so mapBindings is asked for 25
        // slots. A new id needs both a put here and a larger count, or its slot falls outside the
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_context, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.ivPic, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvTags, 5);
        sViewsWithIds.put(R.id.tvRealname, 6);
        sViewsWithIds.put(R.id.tvMoney, 7);
        sViewsWithIds.put(R.id.imgTyk, 8);
        sViewsWithIds.put(R.id.layCourseDetail, 9);
        sViewsWithIds.put(R.id.tvJIci, 10);
        sViewsWithIds.put(R.id.tvDec, 11);
        sViewsWithIds.put(R.id.tuifeiInfo, 12);
        sViewsWithIds.put(R.id.tvTuifeiName, 13);
        sViewsWithIds.put(R.id.tvTuifeiStatus, 14);
        sViewsWithIds.put(R.id.tuifeiInfoImg, 15);
        sViewsWithIds.put(R.id.tvTuifeiDes, 16);
        sViewsWithIds.put(R.id.layBts, 17);
        sViewsWithIds.put(R.id.ivMore, 18);
        sViewsWithIds.put(R.id.shareBtn, 19);
        sViewsWithIds.put(R.id.btnPublish, 20);
        sViewsWithIds.put(R.id.btnAction, 21);
        sViewsWithIds.put(R.id.tvDaka, 22);
        sViewsWithIds.put(R.id.tvyiPj, 23);
        sViewsWithIds.put(R.id.imgNodata, 24);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts with all bits set. invalidateAll narrows it to 0x1, and executeBindings sets it to 0,
     * the only value for which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;

    public LayoutNewjgCourseBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutNewjgCourseBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, which differs from slot
        // order: the first view comes from slot 24 and the second from slot 8. A cast throws
        // ClassCastException if the view type at that id in the layout changes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[24]
            , (ImageView) bindings[8]
            , (RoundImageView) bindings[3]
            , (FrameLayout) bindings[17]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (View) bindings[9]
            , (BLLinearLayout) bindings[12]
            , (ImageView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (BLTextView) bindings[22]
            , (TextView) bindings[11]
            , (BLTextView) bindings[20]
            , (BLTextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[18]
            , (BLTextView) bindings[19]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[16]
            , (BLTextView) bindings[21]
            , (BLTextView) bindings[23]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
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
        // The layout holds no variables, so the value is ignored and true is returned for every
        // id.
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
