/*
 * Binds one Gz course row. It resolves the row's views from the inflated layout, holds the item,
 * and on each rebind copies the item's title, picture URL, video flag, price and
 * baoming_status_desc into the views. setItem and invalidateAll set bits in mDirtyFlags under the
 * object's lock and then call requestRebind. executeBindings later takes and clears those bits
 * under the same lock, and updates the views only when bit 0x2 (item) or 0x4 (invalidate-all) is
 * set. The itemView variable is stored but never read while binding.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class LyGzCourseBindingImpl extends LyGzCourseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout IDs of views that have no binding expression to their slot in the bindings
     * array; mapBindings fills slots 0 to 5 from the layout's binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clItemClick, 6);
        sViewsWithIds.put(R.id.rvItems, 7);
        sViewsWithIds.put(R.id.nodata, 8);
    }

    public LyGzCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: 0 to 5 are tagged bound views and 6 to 8 come from sViewsWithIds;
        // mapBindings must fill the array before the private constructor can cast its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LyGzCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings matched, so the views
        // keep no leftover tag after setup.
        this.courseIcon.setTag(null);
        this.videoIcon.setTag(null);
        this.container.setTag(null);
        this.baomingStatusText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Forces a first full bind. It replaces the all-ones initial flags with 0x4, which passes
        // the 0x6 test in executeBindings even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending item bit 0x2 is dropped; 0x4 alone still
                // rebinds every view, because executeBindings reads mItem anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, so callers can tell that a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 23 = itemView, 4 = item
        boolean variableSet = true;
        // Unknown ids return false with no state change; a wrongly typed object for a known id
        // fails at the cast with ClassCastException.
        if (23 == variableId) {
            setItemView((android.view.View) variable);
        }
        else if (4 == variableId) {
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
            // Bit 0x2 alone is enough for executeBindings to reread every item property.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners on this binding before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemView(@Nullable android.view.View ItemView) {
        // Only stores the view. No dirty bit is set and executeBindings never reads it, so
        // changing it does not cause a rebind.
        this.mItemView = ItemView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the base constructor got a local field count of 0), so
        // every change report is ignored.
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during binding
            // sets fresh bits and queues another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBaoming_status_desc = null;
        int itemIsVideoViewVISIBLEViewGONE = 0;
        java.lang.String itemPrice = null;
        java.lang.String itemTitle = null;
        com.lornenex.module.coach.model.Gz item = mItem;
        java.lang.String itemPicUrl = null;
        boolean itemIsVideo = false;

        // For a null item every value keeps its default: null texts, and isVideo false, which
        // gives GONE for the video icon.
        if ((dirtyFlags & 0x6L) != 0) {
            // read item != null
            boolean itemNotNull = (item) != (null);


            if (itemNotNull) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.picUrl
                itemPicUrl = item.getPicUrl();
                // read item.isVideo
                itemIsVideo = item.getIsVideo();
                // read item.price
                itemPrice = item.getPrice();
                // read item.baoming_status_desc
                itemBaoming_status_desc = item.getBaoming_status_desc();
            }
        if((dirtyFlags & 0x6L) != 0) {
            if(itemIsVideo) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // read item.isVideo ? View.VISIBLE : View.GONE
            itemIsVideoViewVISIBLEViewGONE = ((itemIsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setItem with a video item the flags are 0x2. The picture URL goes to
        // ExpandKt.ImgUrl, videoIcon becomes VISIBLE, statusText shows the title and
        // baomingStatusText shows baoming_status_desc.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornenex.common.ExpandKt.ImgUrl(this.courseIcon, itemPicUrl);
            this.videoIcon.setVisibility(itemIsVideoViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baomingStatusText, itemBaoming_status_desc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemView
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.isVideo ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.isVideo ? View.VISIBLE : View.GONE
    flag mapping end*/
}
