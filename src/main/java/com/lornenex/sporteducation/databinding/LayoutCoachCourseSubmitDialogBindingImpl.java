/*
 * Maps the course submit dialog layout to its binding. mapBindings walks the inflated tree into a
 * 27-slot array, with the FrameLayout root in slot 0 and the ids listed in viewIdMap in slots
 * 1–26. The private constructor casts each slot to its view class and passes them to the
 * superclass in that class's parameter order. No variables or included layouts are bound;
 * dirtyFlags, guarded by this object's monitor, only marks whether a rebind is pending, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;

public class LayoutCoachCourseSubmitDialogBindingImpl extends LayoutCoachCourseSubmitDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Null because the layout has no include tags.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot numbers must be unique and below the array size given to mapBindings, because the
        // constructor reads views back by these numbers.
        viewIdMap.put(R.id.layoutEdit, 1);
        viewIdMap.put(R.id.tvContentTitle, 2);
        viewIdMap.put(R.id.tvCourseTitle, 3);
        viewIdMap.put(R.id.tvPrice, 4);
        viewIdMap.put(R.id.scInfos, 5);
        viewIdMap.put(R.id.tv_course_type, 6);
        viewIdMap.put(R.id.tvContentTime, 7);
        viewIdMap.put(R.id.tv_course_text1, 8);
        viewIdMap.put(R.id.group, 9);
        viewIdMap.put(R.id.tv_tykTitle, 10);
        viewIdMap.put(R.id.liner, 11);
        viewIdMap.put(R.id.tvMsg, 12);
        viewIdMap.put(R.id.img_photo, 13);
        viewIdMap.put(R.id.tvRealname, 14);
        viewIdMap.put(R.id.tv_select, 15);
        viewIdMap.put(R.id.btnPay, 16);
        viewIdMap.put(R.id.btnDismiss, 17);
        viewIdMap.put(R.id.tv_noreal, 18);
        viewIdMap.put(R.id.layoutList, 19);
        viewIdMap.put(R.id.btnCancelEdit, 20);
        viewIdMap.put(R.id.img_selectphoto, 21);
        viewIdMap.put(R.id.etRealname, 22);
        viewIdMap.put(R.id.etIdcard, 23);
        viewIdMap.put(R.id.btnSubmit, 24);
        viewIdMap.put(R.id.rvChildren, 25);
        // The highest slot is 26, so the array needs 27 entries, counting the root at slot 0.
        viewIdMap.put(R.id.btnClose, 26);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * A value of -1 sets all bits, so the binding counts as pending until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public LayoutCoachCourseSubmitDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdMap));
    }

    private LayoutCoachCourseSubmitDialogBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
      // The order follows the superclass parameters, not slot order: the first two arguments are
      // slots 22 and 23 (etRealname, etIdcard), and the last is slot 14 (tvRealname). Each cast
      // must match the view's class in the layout, or construction fails with ClassCastException;
      // for example, slot 6 (tv_course_type) is cast to RecyclerView.
      super(bindingComponent, root, 0
          , (EditText) bindings[22]
          , (EditText) bindings[23]
          , (Group) bindings[9]
          , (ImageView) bindings[26]
          , (RoundImageView) bindings[13]
          , (ImageView) bindings[21]
          , (FrameLayout) bindings[19]
          , (ConstraintLayout) bindings[1]
          , (View) bindings[11]
          , (RecyclerView) bindings[25]
          , (HorizontalScrollView) bindings[5]
          , (TextView) bindings[24]
          , (TextView) bindings[20]
          , (TextView) bindings[3]
          , (TextView) bindings[2]
          , (TextView) bindings[7]
          , (TextView) bindings[8]
          , (RecyclerView) bindings[6]
          , (TextView) bindings[12]
          , (TextView) bindings[17]
          , (TextView) bindings[4]
          , (TextView) bindings[18]
          , (TextView) bindings[15]
          , (TextView) bindings[16]
          , (TextView) bindings[10]
          , (TextView) bindings[14]
          );
        rootLayout = (FrameLayout) bindings[0];
        // Drops the root's mapping tag, then setRootTag records this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the only state is whether a rebind is pending.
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
        // Accepts any id and returns true without storing a value, since the layout declares no
        // variables.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no case applies and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this bind step does.
            dirtyFlags = 0L;
        }
    }
}
