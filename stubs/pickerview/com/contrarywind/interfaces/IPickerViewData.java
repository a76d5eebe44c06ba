// Stand-in for Android-PickerView 4.1.x + WheelView (com.bigkoo.pickerview, com.contrarywind; not served): only the members this app calls.
package com.contrarywind.interfaces;

/** An item that gives the text a picker wheel shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
