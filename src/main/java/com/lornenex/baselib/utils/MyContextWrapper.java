/*
 * ContextWrapper created without a base Context; only subclasses can construct it.
 */
package com.lornenex.baselib.utils;

import android.content.ContextWrapper;

public class MyContextWrapper extends ContextWrapper {

    protected MyContextWrapper() {
        super(null);
    }
}
