// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A list item that tells its view type. */
public interface MultiItemEntity {
    int getItemType();
}
