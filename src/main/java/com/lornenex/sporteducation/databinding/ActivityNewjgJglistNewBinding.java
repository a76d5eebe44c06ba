/*
 * Gives typed access to twelve views of a list screen: a banner carousel, search, scan, item, sort
 * and address views, a refreshable list and a layRuzhu block. The fields are public, final and
 * marked non-null. The protected constructor hands its first three arguments to ViewDataBinding
 * and copies each view reference once, so a subclass must find every view before calling it.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public abstract class ActivityNewjgJglistNewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final XBanner xbanner;
    @NonNull
    public final ImageView toscanImage;
    @NonNull
    public final LinearLayout layRuzhu;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final BLTextView itemsText;
    @NonNull
    public final BLTextView sortText;
    @NonNull
    public final EditText searchText;

    /**
     * Has the same shape as the list binding with an ad image, except that the second parameter is
     * an XBanner. The order of the two BLTextView and three LinearLayout parameters must be kept,
     * because the compiler cannot tell them apart.
     */
    protected ActivityNewjgJglistNewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout rootLayout
    , XBanner xbanner
    , ImageView toscanImage
    , LinearLayout layRuzhu
    , RecyclerView rvList
    , LinearLayout searchLayout
    , SmartRefreshLayout smartRefresh
    , TitleBar titleBar
    , TextView addressText
    , BLTextView itemsText
    , BLTextView sortText
    , EditText searchText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.xbanner = xbanner;
        this.toscanImage = toscanImage;
        this.layRuzhu = layRuzhu;
        this.rvList = rvList;
        this.searchLayout = searchLayout;
        this.smartRefresh = smartRefresh;
        this.titleBar = titleBar;
        this.addressText = addressText;
        this.itemsText = itemsText;
        this.sortText = sortText;
        this.searchText = searchText;
    }

}
