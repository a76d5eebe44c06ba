/*
 * Binds one Gz row of the ly_gz_topic layout by copying the item's title, picture URL, course_type
 * and baoming_status_desc into four views. setItem sets bit 0x1 and invalidateAll sets bit 0x2 in
 * mDirtyFlags under the object's lock. executeBindings clears the flags and, when either bit was
 * set, reads the item once and updates all four views together.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class LyGzTopicBindingImpl extends LyGzTopicBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the picture frame has no binding expression; it is found by ID and placed in slot 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layPic, 5);
    }

    public LyGzTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: 0 to 4 are tagged views and 5 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LyGzTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.picImage.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.courseTypeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first bind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, because that bit alone makes executeBindings reread the
                // whole item.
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
        // variable id 4 = item
        boolean variableSet = true;
        // Any other id returns false with no state change.
        if (4 == variableId) {
            setItem((com.lornenex.module.coach.model.Gz) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.lornenex.module.coach.model.Gz Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so change reports are ignored.
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a concurrent setter queue a fresh rebind
            // instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemBaoming_status_desc = null;
        java.lang.String itemCourse_type = null;
        com.lornenex.module.coach.model.Gz item = mItem;
        java.lang.String itemPicUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four strings null, so each text view is cleared and a
                // null URL goes to ExpandKt.ImgUrl.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.picUrl
                    itemPicUrl = item.getPicUrl();
                    // read item.course_type
                    itemCourse_type = item.getCourse_type();
                    // read item.baoming_status_desc
                    itemBaoming_status_desc = item.getBaoming_status_desc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornenex.common.ExpandKt.ImgUrl(this.picImage, itemPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            // statusText receives baoming_status_desc, not the title, and courseTypeText receives
            // course_type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemBaoming_status_desc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseTypeText, itemCourse_type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
