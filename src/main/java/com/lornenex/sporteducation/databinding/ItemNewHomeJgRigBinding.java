/*
 * Holds the five views of one row layout, a CardView, a RoundImageView, a MyRatingBar and two
 * TextViews, as public final fields that subclasses fill through the constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.MyRatingBar;
import com.lornenex.baselib.widget.RoundImageView;

public abstract class ItemNewHomeJgRigBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardPic;
    @NonNull
    public final RoundImageView imgPic;
    @NonNull
    public final MyRatingBar rbScore;
    @NonNull
    public final TextView tvKm;
    @NonNull
    public final TextView tvName;

    /**
     * The local field count goes straight to ViewDataBinding; the concrete row binding passes 0,
     * so it watches no fields.
     */
    protected ItemNewHomeJgRigBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardPic, RoundImageView imgPic, MyRatingBar rbScore,
            TextView tvKm, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPic = cardPic;
        this.imgPic = imgPic;
        this.rbScore = rbScore;
        this.tvKm = tvKm;
        this.tvName = tvName;
    }
}
