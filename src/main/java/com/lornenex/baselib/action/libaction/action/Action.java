/*
 * Callback with no arguments or result, run by SingleCall after its checks pass.
 */
package com.lornenex.baselib.action.libaction.action;

public interface Action {
    void call();
}
