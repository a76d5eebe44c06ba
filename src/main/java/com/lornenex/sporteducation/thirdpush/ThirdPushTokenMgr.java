/*
 * Holds process-wide push state in one lazily created instance: a token plus initialized and bound
 * flags. Callers only write this state, through the setters.
 */
package com.lornenex.sporteducation.thirdpush;

public class ThirdPushTokenMgr {

    private String token;
    private boolean initialized = false;
    private boolean bound = false;

    /**
     * The holder class loads on the first getInstance call, so class initialization creates
     * INSTANCE exactly once without any locking.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

        static ThirdPushTokenMgr getInstance() {
            return INSTANCE;
        }
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.getInstance();
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void release() {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

}
