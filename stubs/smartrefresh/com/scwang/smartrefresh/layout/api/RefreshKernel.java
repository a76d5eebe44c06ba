// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a header can ask of the layout that holds it. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
