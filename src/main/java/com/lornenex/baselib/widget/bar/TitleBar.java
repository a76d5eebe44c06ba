/*
 * Creates its four children in code in the constructor and adds them to the frame in the order
 * title, left, right, line; later children draw on top of earlier ones. It then styles them from
 * one BaseTitleBarStyle picked by app:barStyle, with each XML attribute overriding the style value
 * it names. The left, title and right TextViews all use this bar as their click listener, and
 * onClick passes each click to the listener method for that view. The setters after the
 * constructor change the child views directly, and the getters return the same views so callers
 * can change anything else.
 */
package com.lornenex.baselib.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lornenex.baselib.R;
import com.lornenex.baselib.widget.bar.style.BaseTitleBarStyle;
import com.lornenex.baselib.widget.bar.style.TitleBarNightStyle;
import com.lornenex.baselib.widget.bar.style.TitleBarRippleStyle;
import com.lornenex.baselib.widget.bar.style.TitleBarTransparentStyle;

/**
 * Title bar with a left view (back icon by default), a centred title, a right view and a bottom
 * line. Clicks on the three views go to the OnTitleBarListener. XML: app:title, app:leftTitle,
 * app:rightTitle, app:leftIcon, app:rightIcon, app:titleColor, app:leftColor, app:rightColor,
 * app:titleSize, app:leftSize, app:rightSize, app:lineVisible, app:backButton (false drops the
 * default back icon) and app:barStyle (light, night, transparent, ripple).
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private static final int DEFAULT_HEIGHT_DP = 48;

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
        // 12dp of side padding for the left and right views; newSideView also uses a third of it
        // as the gap between icon and text.
        int padding = dp(12);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title is WRAP_CONTENT wide and centred, so short titles stay in the middle of the
        // bar whatever the side views hold.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Side margins keep a long title clear of the left and right views.
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(titleView, titleParams);

        leftView = newSideView(context, padding);
        // START and END follow the layout direction, so the left view moves to the right edge in
        // right-to-left locales.
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        rightView = newSideView(context, padding);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        lineView = new View(context);
        // The line is 1px tall whatever the density, and sits along the bottom edge.
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        // 0, and any value other than 1, 2 or 3, gives the base light style.
        BaseTitleBarStyle style = newStyle(context, a.getInt(R.styleable.TitleBar_barStyle, 0));
        // A background from XML or a theme is kept; the style fills in only when none is set.
        if (getBackground() == null) {
            setBackground(style.getBackground());
        }
        leftView.setBackground(style.getLeftBackground());
        rightView.setBackground(style.getRightBackground());
        lineView.setBackground(style.getLineDrawable());

        titleView.setText(a.getText(R.styleable.TitleBar_title));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        rightView.setText(a.getText(R.styleable.TitleBar_rightTitle));

        Drawable leftIcon = a.getDrawable(R.styleable.TitleBar_leftIcon);
        // The style's back icon is used only when no leftIcon is given and backButton is true or
        // absent.
        if (leftIcon == null && a.getBoolean(R.styleable.TitleBar_backButton, true)) {
            leftIcon = style.getBackIcon();
        }
        setLeftIcon(leftIcon);
        setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));

        // getColor falls back to the style's colour when the attribute is missing.
        titleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, style.getTitleColor()));
        leftView.setTextColor(a.getColor(R.styleable.TitleBar_leftColor, style.getLeftColor()));
        rightView.setTextColor(a.getColor(R.styleable.TitleBar_rightColor, style.getRightColor()));
        // The hasValue checks keep the 17sp and 14sp defaults set above when no size is given.
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        if (a.hasValue(R.styleable.TitleBar_titleSize)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_titleSize, 0));
        }
        if (a.hasValue(R.styleable.TitleBar_leftSize)) {
            leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_leftSize, 0));
        }
        if (a.hasValue(R.styleable.TitleBar_rightSize)) {
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_rightSize, 0));
        }
        setLineVisible(a.getBoolean(R.styleable.TitleBar_lineVisible, style.isLineVisible()));
        a.recycle();

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    private static TextView newSideView(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(padding, 0, padding, 0);
        // Integer third of the padding; for example, 36px of padding at density 3 gives a 12px gap
        // between icon and text.
        textView.setCompoundDrawablePadding(padding / 3);
        textView.setClickable(true);
        textView.setFocusable(true);
        return textView;
    }

    private static BaseTitleBarStyle newStyle(Context context, int barStyle) {
        switch (barStyle) {
            case 1:
                return new TitleBarNightStyle(context);
            case 2:
                return new TitleBarTransparentStyle(context);
            case 3:
                return new TitleBarRippleStyle(context);
            default:
                return new BaseTitleBarStyle(context);
        }
    }

    private int dp(float value) {
        // The cast drops the fraction; for example, 48dp at density 2.625 is 126px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content bar gets the standard bar height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Padding is added so the content area keeps 48dp. Any mode other than EXACTLY,
            // AT_MOST included, is replaced; for example, density 3 with no padding gives exactly
            // 144px.
            int height = dp(DEFAULT_HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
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

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    public void setLeftIcon(@DrawableRes int resId) {
        // A resId of 0 clears the icon instead of trying to load it.
        setLeftIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setLeftIcon(Drawable drawable) {
        // The relative form puts the icon at the start edge, and the intrinsic bounds size it to
        // its own dimensions.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setRightIcon(@DrawableRes int resId) {
        setRightIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setLineVisible(boolean visible) {
        // INVISIBLE still measures and lays out the line but does not draw it.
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
