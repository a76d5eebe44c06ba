/*
 * Builds a horizontal row of three parts: a "-" text button, an EditText that holds the count, and
 * a "+" text button. The count lives in the field number. Every change goes through
 * setCurrentNumber, whether it comes from a button or from typing. That method clamps the value to
 * 0..min(inventory, buyMax), rewrites the field only when its text differs, and then calls
 * onCurrentForCount. The "+" click checks the limits itself before stepping, so it can warn
 * instead of clamping silently. Inventory is tested before buyMax.
 */
package com.lornenex.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Count picker: "-", the count (typed or stepped) and "+". The count stays between 0 and the
 * smaller of inventory and buy maximum; every change is reported through onCurrentForCount, and a
 * step past a limit through the warning callbacks.
 */
public class NumberButton extends LinearLayout {
    /**
     * Upper limits for the count. While both stay at Integer.MAX_VALUE, the clamp in
     * setCurrentNumber only keeps the count at 0 or above.
     */
    private int inventory = Integer.MAX_VALUE;
    private int buyMax = Integer.MAX_VALUE;
    private int number = 0;
    private OnWarnListener onWarnListener;
    private final EditText countView;

    public interface OnWarnListener {
        void onWarningForInventory(int inventory);

        void onWarningForBuyMax(int max);

        void onCurrentForCount(int countNumber);
    }

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView subView = newButton(context, "-");
        countView = new EditText(context);
        countView.setInputType(InputType.TYPE_CLASS_NUMBER);
        countView.setGravity(Gravity.CENTER);
        countView.setBackground(null);
        countView.setMinEms(2);
        countView.setText(String.valueOf(number));
        TextView addView = newButton(context, "+");
        addView(subView, new LayoutParams(dp(30), dp(30)));
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(30)));
        addView(addView, new LayoutParams(dp(30), dp(30)));
        // The minus button needs no warning because setCurrentNumber clamps. At 0 a tap keeps 0
        // and still reports 0 to the listener.
        subView.setOnClickListener(v -> setCurrentNumber(number - 1));
        addView.setOnClickListener(v -> {
            // Inventory is checked before buyMax. With inventory 5, buyMax 3 and count 3, a tap
            // warns about buyMax. With inventory 5, buyMax 10 and count 5, it warns about
            // inventory. In both cases the count stays as it is.
            if (number + 1 > inventory) {
                if (onWarnListener != null) onWarnListener.onWarningForInventory(inventory);
            } else if (number + 1 > buyMax) {
                if (onWarnListener != null) onWarnListener.onWarningForBuyMax(buyMax);
            } else {
                setCurrentNumber(number + 1);
            }
        });
        countView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0. Clearing the text therefore sets the count to 0, and
                // setCurrentNumber writes "0" back. If the count was already 0, nothing changes
                // and the field stays empty.
                int typed = 0;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        typed = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text that does not parse, such as a number beyond int range, falls back
                        // to the current count. The check below then sees no change, and the field
                        // keeps the typed text.
                        typed = number;
                    }
                }
                // This check ends the loop. The setText inside setCurrentNumber fires
                // afterTextChanged again, but that second time the parsed text equals number, so
                // nothing more happens.
                if (typed != number) {
                    setCurrentNumber(typed);
                }
            }
        });
    }

    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(Color.parseColor("#333333"));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    /**
     * Sets the count, kept between 0 and the limits, shows it and reports it.
     */
    public void setCurrentNumber(int currentNumber) {
        // Example: with inventory 8 and buyMax 5, a request of 7 becomes 5 and a request of -2
        // becomes 0.
        number = Math.max(0, Math.min(currentNumber, Math.min(inventory, buyMax)));
        String text = String.valueOf(number);
        // The text is compared first so that typing which already shows the value does not reset
        // the text and the caret. Typed "05" parses to 5 and is rewritten as "5". setSelection
        // puts the caret after the last digit.
        if (!text.equals(countView.getText().toString())) {
            countView.setText(text);
            countView.setSelection(text.length());
        }
        // The count is reported on every call, even when clamping left it unchanged.
        if (onWarnListener != null) onWarnListener.onCurrentForCount(number);
    }

    public int getNumber() {
        return number;
    }
}
