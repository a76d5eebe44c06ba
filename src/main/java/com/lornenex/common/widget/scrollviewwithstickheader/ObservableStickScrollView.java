/*
 * Adds no behaviour of its own; each constructor passes straight to ScrollViewWithStickHeader, so
 * it scrolls and sticks exactly like its parent class.
 */
package com.lornenex.common.widget.scrollviewwithstickheader;

import android.content.Context;
import android.util.AttributeSet;

public class ObservableStickScrollView extends ScrollViewWithStickHeader {

	public ObservableStickScrollView(Context context) {
		super(context);
	}

	public ObservableStickScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableStickScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
