// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.interfaces;

/** A bottom menu entry was chosen. */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
