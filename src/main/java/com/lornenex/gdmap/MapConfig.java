package com.lornenex.gdmap;

import android.Manifest;

/**
 * Settings shared by the map screens.
 */
public class MapConfig {

    /**
     * The permissions the map screen asks for before locating the device. MapActivity checks the
     * first entry to decide whether the request is needed.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
