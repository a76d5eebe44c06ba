/*
 * Holds one title string and implements AbsEntity by reporting view type 27 for every instance.
 */
package com.lornenex.sporteducation.beans;

import com.zy.libs.recycler_view.AbsEntity;

public class SportLeverInfoDataTitleBean implements AbsEntity {
    private String title;

    public String getTitle() {
        return this.title;
    }

    public int getViewType() {
        return 27;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
