/*
 * Bottom spacer row data: a height in dp (default 0) and a full-span flag (default false), both
 * read by VHolderZYBottom.
 */
package com.zy.libs.recycler_view;

public class ZYBottomEntity implements AbsEntity {


    private int height = 0;//单位是dp
    private boolean fullSpan = false;

    public int getHeight() {
        return height;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }

    public void setFullSpan(boolean fullSpan) {
        this.fullSpan = fullSpan;
    }

    @Override
    public int getViewType() {
        return 103598;
    }
}
