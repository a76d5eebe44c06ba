// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.Permission): one permission's state.
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** The permission, or for a combined result the names joined with ", ". */
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
