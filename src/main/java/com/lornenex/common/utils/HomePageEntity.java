/*
 * Home page list item for a sectioned multi-type adapter. One constructor builds a header row with
 * a title and the other wraps a HomePageDataRsp. Both record the view type that the adapter reads
 * back through getItemType.
 */
package com.lornenex.common.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class HomePageEntity extends SectionMultiEntity<HomePageDataRsp> implements MultiItemEntity {
    public static final int HOT_ITEM = 10;
    public static final int VIDEO_ITEM_ONE = 20;
    public static final int VIDEO_ITEM_TWO = 21;
    private int itemType;
    public HomePageEntity(int type,boolean isHeader, String header) {
        super(isHeader, header);
        itemType = type;
    }

    public HomePageEntity(int type, HomePageDataRsp t) {
        super(t);
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
