// Stand-in for DialogX IOSStyle (com.kongzue.dialogx.style, not served; DialogX 0.0.49 itself is): only the members this app calls.
package com.kongzue.dialogx.style;

/**
 * The iOS look for DialogX dialogs. Its own layouts are not available, so it draws with the
 * served MaterialStyle's layouts.
 */
public class IOSStyle extends MaterialStyle {
    public static IOSStyle style() {
        return new IOSStyle();
    }
}
