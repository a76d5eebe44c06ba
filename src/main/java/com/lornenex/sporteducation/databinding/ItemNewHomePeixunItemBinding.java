/*
 * Holds the four views of one list row, a RoundImageView, an ImageView and two TextViews, as
 * public final fields set once by the constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;

public abstract class ItemNewHomePeixunItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView imgPic;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow field order, not the order of the ids in the layout, so the concrete
     * binding reorders its slots when it calls this constructor.
     */
    protected ItemNewHomePeixunItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundImageView imgPic, ImageView imgType, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPic = imgPic;
        this.imgType = imgType;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
