/*
 * Reports each size change of this RelativeLayout to an optional listener after the superclass has
 * handled it.
 */
package com.lornenex.sporteducation.selflayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

	/**
	 * This is the only constructor, so code that builds the view must pass an AttributeSet
	 * argument.
	 */
	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		
	}
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		
		// Only delegates; key events before the IME take the usual path.
		return super.dispatchKeyEventPreIme(event);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// Without a listener, a size change is handled as in a plain RelativeLayout.
		if(null != resizeListener)
		{
			resizeListener.OnResize(w, h, oldw, oldh);
		}

	}

	private OnResizeListener resizeListener;
	public void setOnResizeListener(OnResizeListener l)
	{
		resizeListener = l;
	}

	public interface OnResizeListener
	{
		void OnResize(int w, int h, int oldw, int oldh);
	}
}
