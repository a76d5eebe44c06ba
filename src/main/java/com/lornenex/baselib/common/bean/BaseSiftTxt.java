package com.lornenex.baselib.common.bean;

/**
 * An entry of a filter or choice list: getText is the label the list shows for it.
 */
public interface BaseSiftTxt {
    String getText();
}
