/*
 * Declares the views and the single shop-data variable that the live-shop item layout exposes, and
 * leaves to the implementing subclass how the data reaches the views. A subclass passes the five
 * looked-up views into the constructor and stores incoming data in mShopData through setShopData.
 * getShopData returns whatever was last stored, or null before any set.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLiveShopItemBinding extends ViewDataBinding {
    @NonNull
    public final com.lornenex.baselib.widget.RoundImageView shopImage;
    @NonNull
    public final View line;
    @NonNull
    public final TextView moneyDes;
    @NonNull
    public final TextView shopName;
    @NonNull
    public final com.noober.background.view.BLTextView buyButton;
    // variables
    @Bindable
    protected com.lornenex.module.live.bean.LiveShopRsp.ShopData mShopData;
    protected LayoutLiveShopItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.lornenex.baselib.widget.RoundImageView shopImage
        , View line
        , TextView moneyDes
        , TextView shopName
        , com.noober.background.view.BLTextView buyButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shopImage = shopImage;
        this.line = line;
        this.moneyDes = moneyDes;
        this.shopName = shopName;
        this.buyButton = buyButton;
    }
    /**
     * This is abstract so that the implementation can mark its dirty flag and request a rebind
     * whenever the data changes.
     */
    public abstract void setShopData(@Nullable com.lornenex.module.live.bean.LiveShopRsp.ShopData ShopData);

    @androidx.annotation.Nullable
    public com.lornenex.module.live.bean.LiveShopRsp.ShopData getShopData() {
        return mShopData;
    }

}
