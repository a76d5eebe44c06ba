/*
 * Fills the live-shop item row from a ShopData object: the shop's picture, number, intro, price
 * and name. setShopData stores the object and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the lock and, when either bit is set,
 * reads the five strings and pushes them to the views. The moneyDes, buyButton and line views are
 * only looked up by id and are never written here.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lornenex.sporteducation.R;

public class LayoutLiveShopItemBindingImpl extends LayoutLiveShopItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The five data-bound views fill slots 1 to 5 after the root at 0, so the id-only views
        // take slots 6, 7 and 8 and the array needs 9 entries.
        sViewsWithIds.put(R.id.tvMoneyDes, 6);
        sViewsWithIds.put(R.id.tvTobuy, 7);
        sViewsWithIds.put(R.id.tvLine, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.noober.background.view.BLTextView numberText;
    @NonNull
    private final TextView introText;
    @NonNull
    private final TextView priceText;

    public LayoutLiveShopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutLiveShopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 8, 6, 3 and 7 go to the parent in its field order: shopImage, line, moneyDes,
        // shopName, buyButton. numberText, introText and priceText stay private to this class.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[7]
            );
        this.shopImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (com.noober.background.view.BLTextView) bindings[2];
        this.numberText.setTag(null);
        this.introText = (android.widget.TextView) bindings[4];
        this.introText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 4 is routed to setShopData. A value of another type fails the cast with
        // ClassCastException, and any other id returns false so the caller learns the variable is
        // not part of this layout.
        if (4 == variableId) {
            setShopData((com.lornenex.module.live.bean.LiveShopRsp.ShopData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopData(@Nullable com.lornenex.module.live.bean.LiveShopRsp.ShopData ShopData) {
        this.mShopData = ShopData;
        // The bit is set under the same lock that executeBindings uses to take the flags, so a
        // change that arrives during a pass is kept for the next pass.
        synchronized(this) {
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
        long dirtyFlags = 0;
        // Copying and then zeroing the flags in one locked step means a later setShopData sets a
        // fresh bit instead of having it wiped by this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornenex.module.live.bean.LiveShopRsp.ShopData shopData = mShopData;
        java.lang.String shopPriceShoppriceJavaLangString = null;
        java.lang.String shopIntroShopintroJavaLangString = null;
        java.lang.String shopNameShopnameJavaLangString = null;
        java.lang.String shopData3ShopPic = null;
        java.lang.String shopData3Number = null;

        // The mask 0x3 covers both the data bit and the full-invalidate bit. For example, after
        // setShopData alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the reads run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null shop data every local stays null, and those nulls are still handed to
                // all five setters below.
                if (shopData != null) {
                    // read shopData.shop_price
                    shopPriceShoppriceJavaLangString = shopData.getShop_price();
                    // read shopData.shop_intro
                    shopIntroShopintroJavaLangString = shopData.getShop_intro();
                    // read shopData.shop_name
                    shopNameShopnameJavaLangString = shopData.getShop_name();
                    // read shopData.shop_pic
                    shopData3ShopPic = shopData.getShop_pic();
                    // read shopData.number
                    shopData3Number = shopData.getNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornenex.common.ExpandKt.ImgUrl(this.shopImage, shopData3ShopPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, shopData3Number);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, shopIntroShopintroJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, shopPriceShoppriceJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, shopNameShopnameJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopData
    flag mapping end*/
}
