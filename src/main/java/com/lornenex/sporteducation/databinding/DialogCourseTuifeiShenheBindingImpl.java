/*
 * Binds a CourseTuiFeiRsp to a dialog: setCourseTuiFeiRsp or setVariable stores the object and
 * raises dirty bit 0x1, invalidateAll raises 0x2, and executeBindings copies five values into
 * views. Views at slots 1 to 5 are private here and filled only from the data, while slots 6 to 10
 * are found by id and exposed through the parent's fields. A lock on this object guards the flags,
 * and each rebind clears them before reading the data.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class DialogCourseTuifeiShenheBindingImpl extends DialogCourseTuifeiShenheBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 6 because 1 to 5 are taken by the data-bound views found through their
        // layout tags, and the array size passed to mapBindings is 11.
        sViewsWithIds.put(R.id.imgClose, 6);
        sViewsWithIds.put(R.id.tvTongyi, 7);
        sViewsWithIds.put(R.id.tvJvJue, 8);
        sViewsWithIds.put(R.id.etText, 9);
        sViewsWithIds.put(R.id.tvQuedingJvjue, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout0;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView avatarImage;
    @NonNull
    private final android.widget.TextView realnameText;
    @NonNull
    private final android.widget.TextView courseNameText;
    @NonNull
    private final android.widget.TextView descText;
    @NonNull
    private final android.widget.TextView timeText;

    public DialogCourseTuifeiShenheBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogCourseTuifeiShenheBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By slot: etText (9) is reasonEditText, imgClose (6) closeImage, tvJvJue (8)
        // rejectButton, tvQuedingJvjue (10) confirmButton and tvTongyi (7) agreeButton.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLEditText) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (com.noober.background.view.BLTextView) bindings[7]
            );
        this.rootLayout0 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout0.setTag(null);
        // Slots 1 to 5 are the views executeBindings writes: avatar, real name, course name,
        // description and time.
        this.avatarImage = (com.lornenex.baselib.widget.RoundImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.realnameText = (android.widget.TextView) bindings[2];
        this.realnameText.setTag(null);
        this.courseNameText = (android.widget.TextView) bindings[3];
        this.courseNameText.setTag(null);
        this.descText = (android.widget.TextView) bindings[4];
        this.descText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[5];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit and lies inside the 0x3 mask, so a full rebind writes
                // every view even when no data has been set.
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
        // 4 is the property id of CourseTuiFeiRsp. Any other id returns false, telling the caller
        // the variable does not belong to this layout.
        if (4 == variableId) {
            setCourseTuiFeiRsp((com.lornenex.module.coach.model.CourseTuiFeiRsp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseTuiFeiRsp(@Nullable com.lornenex.module.coach.model.CourseTuiFeiRsp CourseTuiFeiRsp) {
        this.mCourseTuiFeiRsp = CourseTuiFeiRsp;
        synchronized(this) {
            // The bit is raised before notifyPropertyChanged and requestRebind, so the pass they
            // trigger sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setter call during this pass raises
        // the bit again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornenex.module.coach.model.CourseTuiFeiRsp courseTuiFeiRsp = mCourseTuiFeiRsp;
        java.lang.String timeDesc = null;
        java.lang.String courseTuiFeiRspRealname = null;
        java.lang.String courseTuiFeiRspCourseContentName = null;
        java.lang.String courseTuiFeiRspTouxiang = null;
        java.lang.String courseTuiFeiRspDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null response all five values stay null, and the views are still written.
                // For example, after setCourseTuiFeiRsp(null) the flags are 0x1, 0x1 & 0x3 is
                // nonzero, and each text is set to null.
                if (courseTuiFeiRsp != null) {
                    timeDesc = courseTuiFeiRsp.getTime_desc();
                    courseTuiFeiRspRealname = courseTuiFeiRsp.getRealname();
                    courseTuiFeiRspCourseContentName = courseTuiFeiRsp.getCourse_content_name();
                    courseTuiFeiRspTouxiang = courseTuiFeiRsp.getTouxiang();
                    courseTuiFeiRspDesc = courseTuiFeiRsp.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar goes through ExpandKt.ImgUrl with getTouxiang's value, null included, and
            // the four texts go through TextViewBindingAdapter.setText.
            com.lornenex.common.ExpandKt.ImgUrl(this.avatarImage, courseTuiFeiRspTouxiang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realnameText, courseTuiFeiRspRealname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameText, courseTuiFeiRspCourseContentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, courseTuiFeiRspDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeDesc);
        }
    }
    // dirty flag: 0x1L the bound CourseTuiFeiRsp changed, 0x2L everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
