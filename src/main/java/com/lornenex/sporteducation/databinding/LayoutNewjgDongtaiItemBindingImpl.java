/*
 * Fills two images and three texts of one layout from a single CourseData2. setCourseData stores
 * the object, sets bit 0 of mDirtyFlags, notifies observers of property 4 and schedules a rebind.
 * executeBindings then reads five strings from the object and writes them to the views, the images
 * through ExpandKt.ImgUrl and the texts through TextViewBindingAdapter.setText. mDirtyFlags is the
 * state shared by the setter and the rebind and is only read or written under the instance lock.
 * The RecyclerView is looked up by id but gets no data here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.common.ExpandKt;
import com.lornenex.module.coach.model.CourseData2;
import com.lornenex.sporteducation.R;

public class LayoutNewjgDongtaiItemBindingImpl extends LayoutNewjgDongtaiItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 5 hold the root and the five views with expressions, and this id puts the
        // RecyclerView in slot 6, which gives the array its 7 slots.
        sViewsWithIds.put(R.id.rvItem, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * These views are kept privately because the superclass exposes only rvItem and tvTitle.
     */
    @NonNull
    private final RoundImageView ivCoursePic;
    @NonNull
    private final RoundImageView ivAvatar;
    @NonNull
    private final TextView tvJgShort;
    @NonNull
    private final TextView tvPrice;

    private long mDirtyFlags = -1L;

    public LayoutNewjgDongtaiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutNewjgDongtaiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivCoursePic = (RoundImageView) bindings[1];
        this.ivCoursePic.setTag(null);
        this.ivAvatar = (RoundImageView) bindings[3];
        this.ivAvatar.setTag(null);
        this.tvJgShort = (TextView) bindings[4];
        this.tvJgShort.setTag(null);
        this.tvPrice = (TextView) bindings[5];
        this.tvPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means a full rebind. executeBindings tests the mask 0x3, so this bit
                // alone refreshes every view.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 4 is the binding id of the course data variable
        if (4 == variableId) {
            setCourseData((CourseData2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourseData(@Nullable CourseData2 CourseData) {
        this.mCourseData = CourseData;
        synchronized(this) {
            // OR sets bit 0 without dropping bit 1 if a full rebind is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 hear about the change before the views are rewritten.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String courseDataCoursePic = null;
        String courseDataCourseTitle = null;
        String courseDataJgShort = null;
        String courseDataTouxiang = null;
        String courseDataCoursePrice = null;

        // Copies and clears the flags under the lock. A setCourseData that arrives afterwards sets
        // bit 0 again and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CourseData2 courseData = mCourseData;
        // After setCourseData alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the fields are
        // read. After invalidateAll it is 0x2, and 0x2 & 0x3 is 2, so they are read as well. If
        // courseData is null, all five strings stay null and are still written out.
        if ((dirtyFlags & 0x3L) != 0) {



                if (courseData != null) {
                    // read courseData.course_pic
                    courseDataCoursePic = courseData.getCourse_pic();
                    // read courseData.course_title
                    courseDataCourseTitle = courseData.getCourse_title();
                    // read courseData.jg_short
                    courseDataJgShort = courseData.getJg_short();
                    // read courseData.touxiang
                    courseDataTouxiang = courseData.getTouxiang();
                    // read courseData.course_price
                    courseDataCoursePrice = courseData.getCourse_price();
                }
        }

        // This uses the same mask as above, so the views are written exactly when the strings were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            ExpandKt.ImgUrl(this.ivCoursePic, courseDataCoursePic);
            ExpandKt.ImgUrl(this.ivAvatar, courseDataTouxiang);
            TextViewBindingAdapter.setText(this.tvJgShort, courseDataJgShort);
            TextViewBindingAdapter.setText(this.tvPrice, courseDataCoursePrice);
            TextViewBindingAdapter.setText(this.tvTitle, courseDataCourseTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): courseData
        flag 1 (0x2L): null
    flag mapping end*/
}
