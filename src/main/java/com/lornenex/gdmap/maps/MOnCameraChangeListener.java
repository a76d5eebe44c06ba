/*
 * Reverse-geocodes the map's centre each time a camera move finishes. The constructor wires a
 * GeocodeSearch to an MOnGeocodeSearchListener, onCameraChangeFinish sends an asynchronous query,
 * and results reach whatever GetLatLngCallback was passed to setCallback. If building the
 * GeocodeSearch throws, both fields stay null, so setCallback does nothing and camera events are
 * ignored.
 */
package com.lornenex.gdmap.maps;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.lornenex.gdmap.maps.interfaces.GetLatLngCallback;

public class MOnCameraChangeListener implements AMap.OnCameraChangeListener {

    private AMap map;
    private GeocodeSearch geocodeSearch;
    private MOnGeocodeSearchListener geocodeListener;

    public MOnCameraChangeListener(Context context, AMap map) {
        this.map = map;

        try {
            geocodeSearch = new GeocodeSearch(context);
            geocodeListener = new MOnGeocodeSearchListener();
            geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public void setCallback(GetLatLngCallback callback) {
        if (geocodeListener != null) {
            geocodeListener.setCallback(callback);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (geocodeSearch == null) {
            return;
        }
        LatLng latLng = map.getCameraPosition().target;
        LatLonPoint mPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Queries a radius of 200 around the target point with the AMAP coordinate type; the
        // answer arrives later in MOnGeocodeSearchListener.onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(mPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }


}
