// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
