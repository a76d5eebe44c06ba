/*
 * Holds typed references to eight views of a screen layout so callers reach them without lookups:
 * a search field, a scan image, a banner, a refreshable list and an empty-state block. A concrete
 * subclass finds the views and passes them in through the protected constructor. That constructor
 * hands its first three arguments to ViewDataBinding and stores each view once.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public abstract class ActivityNewjgJggongshilistBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView toscanImage;
    @NonNull
    public final LinearLayout nodataLayout;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final EditText searchText;
    @NonNull
    public final XBanner xbanner;

    /**
     * The view arguments are stored as given, with no null check, so a subclass must supply them
     * in exactly this parameter order. The compiler cannot catch a swap of the two LinearLayout
     * parameters, which would quietly bind each field to the wrong view.
     */
    protected ActivityNewjgJggongshilistBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout rootLayout
    , ImageView toscanImage
    , LinearLayout nodataLayout
    , RecyclerView rvList
    , SmartRefreshLayout smartRefresh
    , TitleBar titleBar
    , EditText searchText
    , XBanner xbanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toscanImage = toscanImage;
        this.nodataLayout = nodataLayout;
        this.rvList = rvList;
        this.smartRefresh = smartRefresh;
        this.titleBar = titleBar;
        this.searchText = searchText;
        this.xbanner = xbanner;
    }

}
