// Stand-in for MobSDK (com.mob.MobSDK): the privacy-policy answer is accepted; there is no Mob service to tell.
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
