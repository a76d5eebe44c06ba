/*
 * Runs an action only after a chain of checks passes, using one shared CallUnit. setAction clears
 * any earlier chain, and addValid queues only the checks that fail at that moment. Each proceed
 * call does one of three things: it waits while the current check still fails, runs the action and
 * resets once nothing is queued, or starts the next check's doValid. After a doValid, the caller
 * must call proceed again to move on.
 */
package com.lornenex.baselib.action.libaction.action;

/**
 * 单例调用单元.
 * 为链式调用服务
 */
public class SingleCall {

    CallUnit callUnit;

    public SingleCall() {
        callUnit = new CallUnit();
    }

    private static class SingletonHolder {
        private static SingleCall instance = new SingleCall();

        static SingleCall getInstance() {
            return instance;
        }
    }

    public static SingleCall getInstance() {
        return SingletonHolder.getInstance();
    }

    public SingleCall setAction(Action action) {
        reset();
        callUnit.setAction(action);
        return this;
    }

    public SingleCall addValid(Valid valid) {
        // A check that already passes is dropped here, so its doValid is never called.
        if (valid.check())
            return this;
        callUnit.addValid(valid);
        return this;
    }

    public void reset() {
        callUnit.getValidQueue().clear();
        callUnit.setAction(null);
        callUnit.setValid(null);
    }

    public void proceed() {
        if (callUnit.getValid() != null && !callUnit.getValid().check()) {
            return;
        }

        if (callUnit.getValidQueue().size() == 0 && callUnit.getAction() != null) {
            callUnit.getAction().call();
            reset();
            return;
        }

        Valid valid = callUnit.getValidQueue().poll();
        callUnit.setValid(valid);
        if (valid != null) {
            valid.doValid();
        }
    }
}
