// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.interfaces;

/** The back key was pressed on a dialog; return true to keep it open. */
public interface OnBackClickListener {
    boolean onBackClick();
}
