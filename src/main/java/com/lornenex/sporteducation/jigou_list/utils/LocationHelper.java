/*
 * Produces one device location as an RxJava Single, falling back to fixed Beijing coordinates
 * whenever a real fix is unavailable. getLocation checks coarse permission, then that location
 * services are enabled, then looks for a network-provider fix younger than 30 minutes. Only after
 * those checks does it register a listener for a fresh network update. A thrown exception, a
 * disabled provider, or no fix within 4 seconds each emit the fallback instead of an error. Work
 * is subscribed on the io scheduler and results are delivered on the Android main thread.
 */
package com.lornenex.sporteducation.jigou_list.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LocationHelper {
    /**
     * Seconds to wait for a fresh fix before the timeout switches to the fallback.
     */
    private static final long TIMEOUT_SEC = 4;
    /**
     * 30 minutes is 1,800,000 ms. A cached fix at least this old is ignored.
     */
    private static final long CACHE_MAX_AGE_MS = TimeUnit.MINUTES.toMillis(30);

    // 北京经纬度
    private static final double BEIJING_LAT = 39.9042;
    private static final double BEIJING_LNG = 116.4074;

    public static Single<Location> getLocation(Context context) {
        return Single.<Location>create(emitter -> {
            // 检查权限
            if (context == null || !hasPermission(context)) {
                emitter.onSuccess(createBeijingLocation());
                return;
            }

            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager == null ||
                    !LocationManagerCompat.isLocationEnabled(locationManager)) {
                emitter.onSuccess(createBeijingLocation());
                return;
            }

            // A recent cached fix is returned without ever registering a listener.
            Location cached = getCached(locationManager);
            if (cached != null) {
                emitter.onSuccess(cached);
                return;
            }

            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Emission is skipped once the Single is disposed, for example after the
                    // timeout has already switched to the fallback.
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(location);
                    }
                }
                @Override
                public void onProviderDisabled(String provider) {
                    // 服务关闭时返回北京位置
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(getBeijingLocation());
                    }
                }
                @Override
                public void onProviderEnabled(String provider) { }
                @Override
                @Deprecated
                public void onStatusChanged(String provider, int status, Bundle extras) { }
            };

            try {
                // Minimum time and distance of 0 take the first update available. Callbacks are
                // posted to the main looper because the subscribing io thread has no looper of its
                // own.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        0, 0, listener, Looper.getMainLooper());

                // Runs when the emitter is disposed, whether after success, timeout or
                // unsubscribe. It removes the listener so updates stop, and any exception from
                // removal is swallowed.
                emitter.setCancellable(() -> {
                    try {
                        locationManager.removeUpdates(listener);
                    } catch (Exception ignored) { }
                });
            } catch (Exception e) {
                // For example, a SecurityException from requestLocationUpdates lands here and the
                // fallback is emitted.
                emitter.onSuccess(createBeijingLocation());
            }

        })
                .timeout(TIMEOUT_SEC, TimeUnit.SECONDS, Single.just(createBeijingLocation()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static Location getBeijingLocation() {
        return createBeijingLocation();
    }

    private static Location createBeijingLocation() {
        Location l = new Location("Network");
        l.setLatitude(BEIJING_LAT);
        l.setLongitude(BEIJING_LNG);
        // 2000 metres of accuracy marks the fallback as coarse, and the timestamp is the creation
        // time.
        l.setAccuracy(2000);
        l.setTime(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            l.setSpeedAccuracyMetersPerSecond(0);
        }
        return l;
    }

    private static boolean hasPermission(Context context) {
        // Only coarse location permission is checked; fine location is not required.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static Location getCached(LocationManager lm) {
        try {
            Location n = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Example: a fix stamped 10 minutes ago has an age of 600,000 ms, which is under
            // 1,800,000, so it is returned. At 31 minutes it is rejected. An exception from the
            // manager also yields null.
            return (n != null && System.currentTimeMillis() - n.getTime() < CACHE_MAX_AGE_MS) ? n : null;
        } catch (Exception e) { return null; }
    }
}
