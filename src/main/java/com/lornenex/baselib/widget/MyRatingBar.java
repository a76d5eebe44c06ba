package com.lornenex.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornenex.baselib.R;

/**
 * A row of stars showing a rating; a fractional rating fills the last star in part. Once a
 * rating listener is set, tapping the n-th star rates n. XML: app:starCount, app:starEmpty,
 * app:starFill, app:starImageSize, app:starPadding.
 */
public class MyRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private final int starSize;
    private final int starPadding;
    private final Drawable starEmpty;
    private final Drawable starFill;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
        int starCount = a.getInt(R.styleable.MyRatingBar_starCount, 5);
        starSize = a.getDimensionPixelSize(R.styleable.MyRatingBar_starImageSize, (int) (16 * dp));
        starPadding = a.getDimensionPixelSize(R.styleable.MyRatingBar_starPadding, (int) (4 * dp));
        starEmpty = a.getDrawable(R.styleable.MyRatingBar_starEmpty);
        starFill = a.getDrawable(R.styleable.MyRatingBar_starFill);
        a.recycle();
        setStarCount(starCount);
    }

    private static Drawable newStar(Drawable custom, int color) {
        if (custom != null) return custom.getConstantState().newDrawable().mutate();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Rebuilds the row with starCount empty stars.
     */
    public void setStarCount(int starCount) {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(starSize, starSize);
            if (i > 0) lp.leftMargin = starPadding;
            imageView.setBackground(newStar(starEmpty, 0xFFDDDDDD));
            imageView.setImageDrawable(new ClipDrawable(newStar(starFill, 0xFFFFB400), Gravity.START, ClipDrawable.HORIZONTAL));
            final int rating = i + 1;
            imageView.setOnClickListener(v -> {
                if (onRatingChangeListener == null) return;
                setStar(rating);
                onRatingChangeListener.onRatingChange(rating);
            });
            addView(imageView, lp);
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Fills the stars up to rating; 3.5 fills three stars and half of the fourth.
     */
    public void setStar(float rating) {
        float star = Math.max(0, Math.min(rating, getChildCount()));
        for (int i = 0; i < getChildCount(); i++) {
            float part = Math.max(0, Math.min(1, star - i));
            ((ImageView) getChildAt(i)).getDrawable().setLevel((int) (part * 10000));
        }
    }
}
