/*
 * Maps a layout's 21 id'd views once, at construction, and hands them to the superclass; the
 * FrameLayout root is stored in this class. The views include two RecyclerViews, several
 * LinearLayouts and TextViews, and a RoundImageView. No variables or expressions are bound, so the
 * first pass that invalidateAll schedules only resets mDirtyFlags, and the views are filled by
 * whatever code holds the binding.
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
import com.noober.background.view.BLTextView;

public class LayoutNewjgCourseSendBindingImpl extends LayoutNewjgCourseSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 21 in the order of these puts, and slot 0 holds the root, which
        // gives the 22-slot count that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_context, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.ivPic, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvTags, 5);
        sViewsWithIds.put(R.id.tvBaomingStatus, 6);
        sViewsWithIds.put(R.id.tvMoney, 7);
        sViewsWithIds.put(R.id.courseRoot, 8);
        sViewsWithIds.put(R.id.tvMoney2, 9);
        sViewsWithIds.put(R.id.tvOld, 10);
        sViewsWithIds.put(R.id.lyTypes, 11);
        sViewsWithIds.put(R.id.tvJici, 12);
        sViewsWithIds.put(R.id.tvTypeDesc, 13);
        sViewsWithIds.put(R.id.layMoney, 14);
        sViewsWithIds.put(R.id.tvBaomingDesc, 15);
        sViewsWithIds.put(R.id.tvtoDetail, 16);
        sViewsWithIds.put(R.id.rvStudents, 17);
        sViewsWithIds.put(R.id.linBottom, 18);
        sViewsWithIds.put(R.id.tvSkPrice, 19);
        sViewsWithIds.put(R.id.tvBaomingCount, 20);
        sViewsWithIds.put(R.id.ImgNoData, 21);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LayoutNewjgCourseSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutNewjgCourseSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters rather than the slots: slot 21 comes first,
        // then 3, then 14. Two RecyclerViews, from slots 17 and 5, sit at different positions, so
        // swapping them would compile but wire the wrong lists.
        super(bindingComponent, root, 0
            , (ImageView) bindings[21]
            , (RoundImageView) bindings[3]
            , (FrameLayout) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[17]
            , (View) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (BLTextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the marker tag the root carried while mapBindings located it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules the pass that resets it to 0.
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
        // There are no variables to set, so the argument is dropped and the result is true for
        // every id.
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
