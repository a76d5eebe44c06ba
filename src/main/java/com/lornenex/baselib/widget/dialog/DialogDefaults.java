/*
 * Declares an empty final class with no members.
 */
package com.lornenex.baselib.widget.dialog;

public final class DialogDefaults {
}
