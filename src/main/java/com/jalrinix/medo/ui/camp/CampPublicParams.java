package com.jalrinix.medo.ui.camp;

/**
 * Request tags of the camp filter pickers, beside the list's own first-page (0), load-more (1)
 * and age (4) tags. A title row carries one of them to tell which picker it belongs to.
 */
public interface CampPublicParams {

    default int getProvinceTag() {
        return 2;
    }

    default int getJiGouTag() {
        return 3;
    }

    default int getProjectTag() {
        return 5;
    }
}
