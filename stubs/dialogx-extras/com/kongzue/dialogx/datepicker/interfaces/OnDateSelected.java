// Stand-in for DialogX DatePicker's OnDateSelected (com.kongzue.dialogx.datepicker.interfaces, not served): only the members this app calls.
package com.kongzue.dialogx.datepicker.interfaces;

/** Told the date a date picker settled on: its display text, year, month (1-12) and day. */
public abstract class OnDateSelected {
    public abstract void onSelect(String text, int year, int month, int day);
}
