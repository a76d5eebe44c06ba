/*
 * Builds the bar in code from ViewBuilder parts. Index 0 holds a horizontal layout with the left,
 * title and right TextViews; index 1 holds the divider view. The constructor fills these views
 * from the TitleBar styleable attributes, falling back to defaults for colours, sizes and the back
 * icon. Icons are compound drawables: the left one sits before the left text, the right one after
 * the right text. The height becomes 48 dp unless the parent gives an exact height. The bar itself
 * listens to clicks on all three text views and passes each click to the OnTitleBarListener.
 */
package com.lornenex.common.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.lornenex.sporteducation.R;

/**
 * Title bar of the app's screens: a left view (back arrow unless app:backButton="false"), the
 * title between, a right view, and a one-pixel line at the bottom. Its children come from
 * ViewBuilder; clicks on the three views go to the OnTitleBarListener. Reads the TitleBar
 * attributes (app:title, app:leftTitle, app:rightTitle, app:leftIcon, app:rightIcon, colours,
 * sizes, app:lineVisible).
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    /**
     * Height in dp that onMeasure uses whenever the height spec is not EXACTLY.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;

    private final LinearLayout mainLayout;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainLayout = ViewBuilder.newMainLayout(context);
        lineView = ViewBuilder.newLineView(context);
        leftView = ViewBuilder.newLeftView(context);
        titleView = ViewBuilder.newTitleView(context);
        rightView = ViewBuilder.newRightView(context);

        // Both side views get 12 dp of horizontal padding. The gap between icon and text is a
        // third of that in whole pixels: at 3x density the padding is 36 px and the gap 12 px.
        int padding = dp(12);
        leftView.setPadding(padding, 0, padding, 0);
        rightView.setPadding(padding, 0, padding, 0);
        leftView.setCompoundDrawablePadding(padding / 3);
        rightView.setCompoundDrawablePadding(padding / 3);
        // Default text sizes in sp. The size attributes read below replace them only when set.
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        // Reads the view's attributes merged with the defStyleAttr theme attribute. The TypedArray
        // is recycled once every read below is done.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        titleView.setText(a.getText(R.styleable.TitleBar_title));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_leftIcon);
        // The back arrow is used only when app:leftIcon is absent and app:backButton is not false.
        // A given leftIcon is shown regardless of backButton. With neither, the left view has no
        // icon.
        if (leftIcon == null && a.getBoolean(R.styleable.TitleBar_backButton, true)) {
            leftIcon = ViewBuilder.getDrawable(context, R.mipmap.bar_icon_back_black);
        }
        setLeftIcon(leftIcon);
        setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        // When no colour attribute is set, the title falls back to a dark grey and both side texts
        // to a lighter grey.
        titleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, Color.parseColor("#222222")));
        leftView.setTextColor(a.getColor(R.styleable.TitleBar_leftColor, Color.parseColor("#666666")));
        rightView.setTextColor(a.getColor(R.styleable.TitleBar_rightColor, Color.parseColor("#666666")));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX. hasValue keeps the sp
        // default when the attribute is absent, instead of applying the fallback 0.
        if (a.hasValue(R.styleable.TitleBar_titleSize)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_titleSize, 0));
        }
        if (a.hasValue(R.styleable.TitleBar_leftSize)) {
            leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_leftSize, 0));
        }
        if (a.hasValue(R.styleable.TitleBar_rightSize)) {
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_rightSize, 0));
        }
        setLineVisible(a.getBoolean(R.styleable.TitleBar_lineVisible, true));
        a.recycle();

        // A background set by the layout or a style is kept; only a missing one becomes white. The
        // divider always gets its grey fill.
        if (getBackground() == null) {
            ViewBuilder.setBackground(this, new ColorDrawable(Color.WHITE));
        }
        ViewBuilder.setBackground(lineView, new ColorDrawable(Color.parseColor("#ECECEC")));

        // The order of these calls sets the left-to-right order: left, title, right.
        mainLayout.addView(leftView);
        mainLayout.addView(titleView);
        mainLayout.addView(rightView);
        addView(mainLayout, 0);
        // The line is added after the main layout, so it is drawn over it where the two overlap.
        addView(lineView, 1);

        // All three views share this listener; onClick tells them apart by identity.
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap-content height gets the standard bar height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // An AT_MOST or UNSPECIFIED height, such as wrap_content, becomes exactly 48 dp, which
            // is 144 px at 3x density. A height that arrives as EXACTLY is passed on unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(DEFAULT_HEIGHT_DP), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set. A view other than the three is ignored.
        if (listener == null) return;
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    public void setLeftIcon(@DrawableRes int resId) {
        // Resource id 0 clears the icon instead of being looked up.
        setLeftIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setLeftIcon(Drawable drawable) {
        // Sets the start-side drawable at its intrinsic size. Because all four sides are set in
        // one call, any other compound drawable on leftView is cleared.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightIcon(@DrawableRes int resId) {
        setRightIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setRightIcon(Drawable drawable) {
        // Sets the end-side drawable; the other three sides of rightView are cleared.
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setLineVisible(boolean visible) {
        // INVISIBLE keeps the line's space in the layout, which GONE would not.
        lineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
