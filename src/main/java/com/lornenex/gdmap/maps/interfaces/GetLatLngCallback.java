/*
 * Receives the LocationInfo built from a successful reverse-geocode lookup.
 */
package com.lornenex.gdmap.maps.interfaces;

import com.lornenex.gdmap.bean.LocationInfo;

public interface GetLatLngCallback {
    void onLocated(LocationInfo locationInfo);
}
