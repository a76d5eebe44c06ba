/*
 * Binds one list row to a HomeYXListRsp.CollegeData: avatar, title, name, address, a count line,
 * two sort icons and a like count with an icon. setData, or setVariable with id 4, stores the
 * item, sets dirty bit 0x1 and asks for a rebind; executeBindings then reads every getter once,
 * derives visibility, drawable and text values, and writes all views in one block. Bit 0x2 from
 * invalidateAll takes the same path, so a full rebind and a data change do identical work. The
 * dirty flags are touched only inside synchronized blocks, and view content is written only in
 * executeBindings.
 */
package com.lornenex.sporteducation.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornenex.common.ExpandKt;
import com.lornenex.module.yuanxiao.HomeYXListRsp;
import com.lornenex.sporteducation.R;

public class LyYxHomeListItemBindingImpl extends LyYxHomeListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the separator is matched by id; slots 1 to 8 are filled from the layout's binding
        // markers, and the array size of 10 covers slots 0 to 9.
        sViewsWithIds.put(R.id.viewLine, 9);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.ImageView imgCourseSort;

    @NonNull
    private final android.widget.ImageView imgGradeSort;

    private long mDirtyFlags = -1L;

    public LyYxHomeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LyYxHomeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from slot order, so these indices must
        // stay aligned with that signature, not sorted.
        super(bindingComponent, root, 0
                , (com.lornenex.baselib.widget.RoundImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[9]
        );
        // Each bound view's marker tag is cleared once the view has been captured.
        this.imgAvatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two sort icons at slots 4 and 5 are kept here; executeBindings sets only their
        // visibility.
        this.imgCourseSort = (android.widget.ImageView) bindings[4];
        this.imgCourseSort.setTag(null);
        this.imgGradeSort = (android.widget.ImageView) bindings[5];
        this.imgGradeSort.setTag(null);
        this.toptitle.setTag(null);
        this.addressText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        this.likeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full rebind and setData sets 0x1; executeBindings acts on either
            // through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 selects the row item; any other id returns false so the caller knows it was not
        // taken. A value of another type fails the cast with ClassCastException.
        if (4 == variableId) {
            setData((com.lornenex.module.yuanxiao.HomeYXListRsp.CollegeData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.lornenex.module.yuanxiao.HomeYXListRsp.CollegeData CollegeData) {
        // The field is a plain write; only the dirty bit is guarded by the lock.
        this.mCollegeData = CollegeData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 are notified before the pass is requested.
        notifyPropertyChanged(4);
        // Requests a deferred pass; further setData calls before it runs only set bit 0x1 again,
        // so they share that pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setData arriving mid-pass sets a
        // fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mCollegeData is read once, so the whole pass works from one item even if setData runs
        // meanwhile.
        HomeYXListRsp.CollegeData collegeData = mCollegeData;
        String collegeDataTouxiang = null;
        String collegeDataZanNum = null;
        String collegeDataAddress = null;
        Drawable zanDrawable = null;
        String countValue = null;
        int courseSortVisibility = 0;
        boolean addressEmpty = false;
        String collegeDataRealname = null;
        String collegeDataBeyondTitle = null;
        int gradeSortVisibility = 0;

        // Either bit 0x1 (setData) or 0x2 (invalidateAll) makes the pass recompute every value;
        // with neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            String collegeDataCourseSort = null;
            String collegeDataIsZan = null;
            String collegeDataGradeSort = null;
            String collegeDataTysNum = null;
            // coach_num and tys_num are joined with two spaces: "12" and "30" give "12  30".
            String collegeDataCoachNum = null;

            // With a null item every field stays null, so both sort icons show, the unliked icon
            // is used and the address falls back to the placeholder.
            if (collegeData != null) {
                collegeDataCourseSort = collegeData.getCourse_sort();
                collegeDataIsZan = collegeData.is_zan();
                collegeDataTouxiang = collegeData.getTouxiang();
                collegeDataGradeSort = collegeData.getGrade_sort();
                collegeDataZanNum = collegeData.getZan_num();
                collegeDataRealname = collegeData.getRealname();
                collegeDataBeyondTitle = collegeData.getBeyond_title();
                collegeDataTysNum = collegeData.getTys_num();
                collegeDataCoachNum = collegeData.getCoach_num();
                collegeDataAddress = collegeData.getAddress();
            }

            // TextUtils.equals accepts null, so a missing value just counts as not matching.
            boolean collegeDataCourseSortEq0 = TextUtils.equals(collegeDataCourseSort, "0");
            boolean collegeDataIsZanEq1 = TextUtils.equals(collegeDataIsZan, "1");
            boolean collegeDataGradeSortEq0 = TextUtils.equals(collegeDataGradeSort, "0");
            // read CollegeData.coach_num + "  "
            String coachNumText = collegeDataCoachNum + "  ";
            // isEmpty is true for both null and "", and either leads to the placeholder below.
            addressEmpty = TextUtils.isEmpty(collegeDataAddress);
            if((dirtyFlags & 0x3L) != 0) {
                if(collegeDataCourseSortEq0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(collegeDataIsZanEq1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(collegeDataGradeSortEq0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(addressEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Example: course_sort "0" hides the icon, while "1", "" or null show it.
            courseSortVisibility = collegeDataCourseSortEq0 ? View.GONE : View.VISIBLE;

            // is_zan must be exactly "1" for ic_yx_huo1; "0", "true" or null give ic_yx_huo2, both
            // resolved through AppCompatResources with likeText's context.
            if (collegeDataIsZanEq1) {
                zanDrawable = AppCompatResources.getDrawable(likeText.getContext(), R.drawable.ic_yx_huo1);
            }
            else {
                zanDrawable = AppCompatResources.getDrawable(likeText.getContext(), R.drawable.ic_yx_huo2);
            }

            // Same rule as the course icon: only grade_sort "0" hides imgGradeSort.
            gradeSortVisibility = collegeDataGradeSortEq0 ? View.GONE : View.VISIBLE;
            // read CollegeData.coach_num + "  " + CollegeData.tys_num
            countValue = coachNumText + collegeDataTysNum;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (addressEmpty) {
                // The check only covers null and "", so an address of " " is shown as is.
                collegeDataAddress = "暂未设置";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written in one branch, so every part of the row is refreshed even when
            // only one value changed.
            ExpandKt.ImgUrl(this.imgAvatar, collegeDataTouxiang);
            this.imgCourseSort.setVisibility(courseSortVisibility);
            this.imgGradeSort.setVisibility(gradeSortVisibility);
            TextViewBindingAdapter.setText(this.toptitle, collegeDataBeyondTitle);
            TextViewBindingAdapter.setText(this.addressText, collegeDataAddress);
            TextViewBindingAdapter.setText(this.countText, countValue);
            TextViewBindingAdapter.setText(this.nameText, collegeDataRealname);
            // The like icon goes into the left drawable slot of likeText, beside the zan_num text
            // set next.
            TextViewBindingAdapter.setDrawableLeft(this.likeText, zanDrawable);
            TextViewBindingAdapter.setText(this.likeText, collegeDataZanNum);
        }
    }
}
