/*
 * Holds one pending call: the action, the check now in progress, and a first-in first-out queue of
 * checks still waiting. getValidQueue returns the live queue, so polling or clearing it changes
 * this unit, and addValid returns this for chaining.
 */
package com.lornenex.baselib.action.libaction.action;

import java.util.ArrayDeque;
import java.util.Queue;

public class CallUnit {

    private Valid valid;
    private Action action;

    private Queue<Valid> validQueue = new ArrayDeque<>();

    public CallUnit addValid(Valid valid) {
        validQueue.add(valid);
        return this;
    }

    public Action getAction() {
        return this.action;
    }

    public Valid getValid() {
        return valid;
    }

    public Queue<Valid> getValidQueue() {
        return validQueue;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setValid(Valid valid) {
        this.valid = valid;
    }
}
