package com.zy.libs.recycler_view;

/**
 * View type picks the holder class and the per-type check rules.
 */
public interface AbsEntity {
    //此类型为 导致布局分离的标识
    int getViewType();
}
