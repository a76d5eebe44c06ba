/*
 * Precondition: check reports whether it holds, and SingleCall calls doValid on queued ones.
 */
package com.lornenex.baselib.action.libaction.action;

public interface Valid {

    /**
     * 合法验证.
     */
    boolean check();

    /**
     * 动作
     */
    void doValid();
}
