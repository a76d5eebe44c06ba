// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): reports each permission's state
// as Android reports it (ContextCompat.checkSelfPermission). No system dialog is shown, so a permission
// that is not granted stays denied.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    /** Emits one Permission per name, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromIterable(states(permissions));
    }

    /** Emits one Permission for all names: granted when all are, rationale when any needs one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        List<Permission> states = states(permissions);
        StringBuilder names = new StringBuilder();
        boolean granted = true;
        boolean rationale = false;
        for (Permission p : states) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(p.name);
            granted &= p.granted;
            rationale |= p.shouldShowRequestPermissionRationale;
        }
        return Observable.just(new Permission(names.toString(), granted, rationale));
    }

    private List<Permission> states(String... permissions) {
        List<Permission> result = new ArrayList<>();
        Context context = activity;
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            result.add(new Permission(name, granted, rationale));
        }
        return result;
    }
}
