/*
 * Provides an abstract DialogFragment template in which subclasses supply a theme, a layout and a
 * view-binding step, and may override hooks for width, height, dim, gravity and outside-touch
 * cancel. onCreate applies the theme with a no-title style. onCreateView configures the dialog,
 * then inflates and binds the layout. onStart writes the size, dim and gravity hooks into the
 * window attributes. By default the window is full width, as tall as its content, anchored at the
 * bottom, with a 0.2 dim.
 */
package com.lornenex.baselib.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class  BaseDialog extends DialogFragment {
    public int  getWidth(){
        return   WindowManager.LayoutParams.MATCH_PARENT;
    }
    public void showDialog(FragmentManager manager){
        // Always uses the fixed tag "BaseDialog", so every dialog shown this way shares one tag in
        // the manager.
        show(manager, "BaseDialog");
    }
    public boolean isCancelableOnTouchOutside(){
        return  true;
    }
    public int getHeight(){
        return  WindowManager.LayoutParams.WRAP_CONTENT;
    }
    public float getDimAmount(){
        return 0.2F;
    }
    public int getGravity(){
        return Gravity.BOTTOM;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //需要再onCreate里设置才会生效
        setStyle(STYLE_NO_TITLE,getThemeRes());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the window's content is set, which is why it runs here
        // rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        // attachToRoot is false, so the container only supplies layout params and DialogFragment
        // attaches the returned view to the dialog.
        View view=inflater.inflate(getLayoutRes(),container,false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are read, changed and written back as a whole, so the hook values replace
        // the window defaults every time the dialog starts.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //背景的暗度
        windowParams.dimAmount = getDimAmount();

        //窗口尺寸
        windowParams.width = getWidth();
        windowParams.height = getHeight();
        windowParams.gravity = getGravity();
        window.setAttributes(windowParams);
    }
    /**
     * Theme combined with STYLE_NO_TITLE in onCreate.
     */
    public abstract  int getThemeRes();
    @LayoutRes
    public abstract  int getLayoutRes();

    /**
     * Called on each onCreateView with the newly inflated root, before that root is returned.
     */
    public abstract void bindView(View view);
}
