// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** A pull-down header: told how far it is pulled and when it is released. */
public interface RefreshHeader extends RefreshInternal {
    void onPullingDown(float percent, int offset, int headerHeight, int maxDragHeight);

    void onReleasing(float percent, int offset, int headerHeight, int maxDragHeight);

    void onRefreshReleased(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);
}
