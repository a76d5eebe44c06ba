// Stand-in for Android-PickerView 4.1.x + WheelView (com.bigkoo.pickerview, com.contrarywind; not served): only the members this app calls.
package com.contrarywind.adapter;

/** The items of one wheel. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
