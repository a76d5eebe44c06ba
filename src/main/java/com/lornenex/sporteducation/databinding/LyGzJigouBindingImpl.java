/*
 * Binds one Gz row of the ly_gz_jigou layout: the picture, title, three badge icons and
 * baoming_status_desc text follow the item. setItem sets bit 0x1 and invalidateAll sets bit 0x2 in
 * mDirtyFlags under the object's lock, and both then request a rebind. executeBindings takes the
 * flags, reads all item fields once if either bit is set, and pushes them to the views. Each badge
 * shows only when its item string equals an exact value, so a null item or null field hides it.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class LyGzJigouBindingImpl extends LyGzJigouBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout IDs of views that have no binding expression, mapped to slots 7 to 9 of the bindings
     * array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layPic, 7);
        sViewsWithIds.put(R.id.layNames, 8);
        sViewsWithIds.put(R.id.rvItems, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The three badge icons: mboundView3 follows is_vip_status, mboundView4 follows
     * is_kaoji_status and mboundView5 follows is_recommend. They have no public field, so only
     * this class changes them.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView4;
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView5;

    public LyGzJigouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: 0 to 6 are the tagged views bound below or passed to the base class, and 7 to
        // 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LyGzJigouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.picImage.setTag(null);
        this.container.setTag(null);
        // These bound views have no public field in the base class, so they are taken straight
        // from their slots and kept here.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings passes the 0x3 test and fills every
        // view even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because bit 0x2 alone makes executeBindings reread
                // the whole item.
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
        // Any other id returns false and leaves the state untouched.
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
            // Bit 0x1 alone is enough for a full reread of the item on the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so change reports never cause a rebind.
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock lets a setter that runs during binding
            // queue its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsVipStatusEqualsYVISIBLEViewGONE = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemBaoming_status_desc = null;
        boolean itemIsVipStatusEqualsY = false;
        int itemIsKaojiStatusEqualsYVISIBLEViewGONE = 0;
        java.lang.String itemPicUrl = null;
        boolean itemIsKaojiStatusEqualsY = false;
        java.lang.String itemIsVipStatus = null;
        int itemIsRecommendEquals1VISIBLEViewGONE = 0;
        java.lang.String itemIsKaojiStatus = null;
        com.lornenex.module.coach.model.Gz item = mItem;
        boolean itemIsRecommendEquals1 = false;
        java.lang.String itemIsRecommend = null;

        // Both setItem (0x1) and invalidateAll (0x2) lead into one full read; no field is tracked
        // on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item != null
            boolean itemNotNull = (item) != (null);


            // With a null item every string stays null, and the equals tests that follow treat
            // null as no match.
            if (itemNotNull) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.is_kaoji_status
                itemIsKaojiStatus = item.is_kaoji_status();
                // read item.is_vip_status
                itemIsVipStatus = item.is_vip_status();
                // read item.baoming_status_desc
                itemBaoming_status_desc = item.getBaoming_status_desc();
                // read item.is_recommend
                itemIsRecommend = item.is_recommend();
                // read item.picUrl
                itemPicUrl = item.getPicUrl();
            }


            // read "Y".equals(item.is_kaoji_status)
            itemIsKaojiStatusEqualsY = "Y".equals(itemIsKaojiStatus);
            // read "Y".equals(item.is_vip_status)
            itemIsVipStatusEqualsY = "Y".equals(itemIsVipStatus);
            // read "1".equals(item.is_recommend)
            itemIsRecommendEquals1 = "1".equals(itemIsRecommend);
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsKaojiStatusEqualsY) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsVipStatusEqualsY) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsRecommendEquals1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read "Y".equals(item.is_kaoji_status) ? View.VISIBLE : View.GONE
            itemIsKaojiStatusEqualsYVISIBLEViewGONE = ((itemIsKaojiStatusEqualsY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read "Y".equals(item.is_vip_status) ? View.VISIBLE : View.GONE
            itemIsVipStatusEqualsYVISIBLEViewGONE = ((itemIsVipStatusEqualsY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read "1".equals(item.is_recommend) ? View.VISIBLE : View.GONE
            itemIsRecommendEquals1VISIBLEViewGONE = ((itemIsRecommendEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: is_vip_status "Y", is_kaoji_status "N" and is_recommend "1" show mboundView3
        // and mboundView5 and hide mboundView4. A "y" or null would also hide its badge, since
        // String.equals is case-sensitive and "Y".equals(null) is false.
        if ((dirtyFlags & 0x3L) != 0) {

            // The view and the picture URL go to ExpandKt.ImgUrl; when the item is null the URL
            // passed is null.
            com.lornenex.common.ExpandKt.ImgUrl(this.picImage, itemPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            this.mboundView3.setVisibility(itemIsVipStatusEqualsYVISIBLEViewGONE);
            this.mboundView4.setVisibility(itemIsKaojiStatusEqualsYVISIBLEViewGONE);
            this.mboundView5.setVisibility(itemIsRecommendEquals1VISIBLEViewGONE);
            // statusText shows baoming_status_desc, while the title goes to mboundView2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemBaoming_status_desc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): 1.equals(item.is_recommend) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): 1.equals(item.is_recommend) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): Y.equals(item.is_vip_status) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): Y.equals(item.is_vip_status) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): Y.equals(item.is_kaoji_status) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): Y.equals(item.is_kaoji_status) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
