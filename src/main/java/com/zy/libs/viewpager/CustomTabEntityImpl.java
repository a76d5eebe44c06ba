/*
 * Gives CommonTabLayout a tab that has only a title. Both icon getters return 0, so the tab has no
 * selected or unselected drawable.
 */
package com.zy.libs.viewpager;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab for CommonTabLayout.
 */
public class CustomTabEntityImpl implements CustomTabEntity {
    private final String title;

    public CustomTabEntityImpl(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
