/*
 * Items are indexed from 0 to getItemsCount() - 1. WheelView treats a null getItem result as an
 * empty row, and its registered observer rebuilds the rows on change.
 */
package com.lornenex.sporteducation.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the wheel's item views.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
