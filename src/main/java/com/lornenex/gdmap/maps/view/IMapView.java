/*
 * View contract for the map screen; it redeclares the base view's empty-data and network-error
 * layout methods, each taking a retry listener.
 */
package com.lornenex.gdmap.maps.view;

import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.widget.common.ThrowLayout;

public interface IMapView extends IBaseView {

    @Override
    void showNullMessageLayout(ThrowLayout.OnRetryListener onRetryListener);

    @Override
    void showNetErrorLayout(ThrowLayout.OnRetryListener onRetryListener);
}
