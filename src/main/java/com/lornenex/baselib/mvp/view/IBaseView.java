package com.lornenex.baselib.mvp.view;

import android.app.Activity;
import android.view.View;

import com.lornenex.baselib.widget.common.ThrowLayout;

/**
 * What a presenter may ask of its screen. BaseViewActivity and BaseViewFragment implement it;
 * each screen's own view interface extends it.
 */
public interface IBaseView {

    Activity getActivity();

    void showProgress();

    void hideProgress();

    void toast(CharSequence msg);

    void baseFinish();

    void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener);

    void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener);

    void dialogShowMessage(int iconRes, String title, String content, String leftText);

    void dialogShowMessage(int iconRes, String title, String content, String leftText, int gravity,
                           View.OnClickListener leftClick, boolean cancelable, boolean canceledOnTouchOutside);
}
