/*
 * Binds one Gz value to a row: avatar picture, title, address, a status description, a like count
 * with an icon, and two icons shown or hidden by flags on the value. setGz stores the value, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2 instead, and executeBindings treats
 * either bit the same way by reading every getter once and writing all views. The local field
 * count is 0, so only these two calls mark work for a pass.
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
import com.lornenex.module.coach.model.Gz;
import com.lornenex.sporteducation.R;

public class LyYxHomeListItemGzBindingImpl extends LyYxHomeListItemGzBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.ImageView courseSortIcon;

    @NonNull
    private final android.widget.ImageView kaojiIcon;

    private long mDirtyFlags = -1L;

    public LyYxHomeListItemGzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 avatar, 2 title, 3 course-sort icon, 4 kaoji icon, 5 status, 6 address,
        // 7 like.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LyYxHomeListItemGzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base signature's order (imgAvatar, addressText, statusText, titleText,
        // likeText), not slot order; reordering would swap the text views.
        super(bindingComponent, root, 0
                , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        this.imgAvatar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two icons are kept here only for their visibility, which executeBindings sets.
        this.courseSortIcon = (android.widget.ImageView) bindings[3];
        this.courseSortIcon.setTag(null);
        this.kaojiIcon = (android.widget.ImageView) bindings[4];
        this.kaojiIcon.setTag(null);
        this.addressText.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.likeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 initial value with bit 0x2; setGz adds 0x1, and executeBindings acts
            // when either is present through the 0x3 mask.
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
        // Id 4 selects the item; other ids return false. A value that is not a Gz fails the cast.
        if (4 == variableId) {
            setGz((com.lornenex.module.coach.model.Gz) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGz(@Nullable com.lornenex.module.coach.model.Gz Gz) {
        // Only the dirty bit is written under the lock; the field itself is a plain write.
        this.mItem = Gz;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 4 hear of the change before the deferred pass runs.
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
        // Taking and zeroing the flags in one locked step lets a setGz during the pass start a
        // later pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass sees a single item.
        Gz gz = mItem;
        String itemPic = null;
        String itemBaomingStatusDesc = null;
        String itemZanNum = null;
        int courseSortVisibility = 0;
        Drawable zanDrawable = null;
        int kaojiVisibility = 0;
        String itemTitle = null;
        String itemAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {
            String itemCourseSort = null;
            String itemIsZan = null;
            String itemKaojiStatus = null;

            // A null item leaves every value null: both icons show, the unliked icon is chosen and
            // each text view receives null.
            if (gz != null) {
                itemTitle = gz.getTitle();
                itemCourseSort = gz.getCourse_sort();
                itemIsZan = gz.is_zan();
                itemBaomingStatusDesc = gz.getBaoming_status_desc();
                itemPic = gz.getPic();
                itemZanNum = gz.getZan_num();
                itemAddress = gz.getAddress();
                itemKaojiStatus = gz.is_kaoji_status();
            }

            // These comparisons accept null; a missing value never matches.
            boolean itemCourseSortEq0 = TextUtils.equals(itemCourseSort, "0");
            boolean itemIsZanEq1 = TextUtils.equals(itemIsZan, "1");
            boolean itemKaojiStatusEqN = TextUtils.equals(itemKaojiStatus, "N");
            if((dirtyFlags & 0x3L) != 0) {
                if(itemCourseSortEq0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsZanEq1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemKaojiStatusEqN) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // course_sort "0" hides courseSortIcon; any other value, null included, shows it.
            courseSortVisibility = itemCourseSortEq0 ? View.GONE : View.VISIBLE;

            // Only is_zan "1" selects ic_yx_huo1; everything else falls to ic_yx_huo2, both loaded
            // with likeText's context.
            if (itemIsZanEq1) {
                zanDrawable = AppCompatResources.getDrawable(likeText.getContext(), R.drawable.ic_yx_huo1);
            }
            else {
                zanDrawable = AppCompatResources.getDrawable(likeText.getContext(), R.drawable.ic_yx_huo2);
            }

            // The kaoji status must be exactly "N" to hide kaojiIcon; "n", "Y" or null leave it
            // visible.
            kaojiVisibility = itemKaojiStatusEqN ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The address is written as received, with no placeholder for an empty value.
            ExpandKt.ImgUrl(this.imgAvatar, itemPic);
            this.courseSortIcon.setVisibility(courseSortVisibility);
            this.kaojiIcon.setVisibility(kaojiVisibility);
            TextViewBindingAdapter.setText(this.addressText, itemAddress);
            TextViewBindingAdapter.setText(this.statusText, itemBaomingStatusDesc);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            // The icon goes to likeText's left drawable slot and the count becomes its text.
            TextViewBindingAdapter.setDrawableLeft(this.likeText, zanDrawable);
            TextViewBindingAdapter.setText(this.likeText, itemZanNum);
        }
    }
}
