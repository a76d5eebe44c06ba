/*
 * Turns a reverse-geocoding result into a LocationInfo and passes it to the registered
 * GetLatLngCallback. The result is dropped when the status is not success, the address is missing
 * or no callback is set. The info carries the query's coordinates, formatted address, province,
 * city, district and street. Its location label is the first non-empty of these: the first AOI
 * name, the first POI title, the building, street plus number, then the township.
 */
package com.lornenex.gdmap.maps;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.gdmap.maps.interfaces.GetLatLngCallback;

import java.util.List;

public class MOnGeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

    private GetLatLngCallback callback;

    /**
     * Package-private, so only classes in this package, such as MOnCameraChangeListener, can
     * create it and set its callback.
     */
    MOnGeocodeSearchListener() {

    }

    void setCallback(GetLatLngCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {//地址编码

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {//坐标编码
        LogUtils.error("MOnGeocodeSearchListene", "onRegeocodeSearched:" + i);

        if (i != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }

        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        // Coordinates come from the original query point, not from the address, so they match the
        // camera target that was sent.
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());

        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

        StreetNumber streetNumber = regeocodeAddress.getStreetNumber();

        String road = "";
        if (streetNumber != null) {
            road = TextUtils.isEmpty(streetNumber.getStreet()) ? "" : streetNumber.getStreet();
        }

        List<AoiItem> aois = regeocodeAddress.getAois();
        String aoiName = "";
        if (aois != null && !aois.isEmpty()) {
            // Only the first AOI is used; its name also goes into the LocationInfo constructor,
            // while the later fallbacks change only the location label.
            aoiName = aois.get(0).getAoiName();
        }

        LocationInfo info = new LocationInfo(aoiName, regeocodeAddress.getFormatAddress(),
                latLng.latitude, latLng.longitude,
                regeocodeAddress.getProvince(), regeocodeAddress.getCity(),
                regeocodeAddress.getDistrict(), road);

        if (!TextUtils.isEmpty(aoiName)) {
            info.setLocation(aoiName);
            callback.onLocated(info);
        } else {
            List<PoiItem> pois = regeocodeAddress.getPois();
            if (pois != null && !pois.isEmpty()) {
                // aoiName is reused here for the first POI's title; the info built above still
                // holds the empty AOI name.
                aoiName = pois.get(0).getTitle();
            }

            if (!TextUtils.isEmpty(aoiName)) {
                info.setLocation(aoiName);
                callback.onLocated(info);
                return;
            }

            String buildingName = TextUtils.isEmpty(regeocodeAddress.getBuilding()) ? "" : regeocodeAddress.getBuilding();

            if (!TextUtils.isEmpty(buildingName)) {
                info.setLocation(buildingName);
                callback.onLocated(info);
                return;
            }

            String street = "";
            String number = "";
            if (streetNumber != null) {
                street = TextUtils.isEmpty(streetNumber.getStreet()) ? "" : streetNumber.getStreet();
                number = TextUtils.isEmpty(streetNumber.getNumber()) ? "" : streetNumber.getNumber();
            }

            // Street "X Road" and number "12" give "X Road12", with no separator; either part
            // alone is enough to be used.
            buildingName = street + number;

            if (!TextUtils.isEmpty(buildingName)) {
                info.setLocation(buildingName);
                callback.onLocated(info);
                return;
            }

            // If the township is empty too, no callback fires and the caller receives nothing for
            // this query.
            buildingName = regeocodeAddress.getTownship();

            if (!TextUtils.isEmpty(buildingName)) {
                info.setLocation(buildingName);
                callback.onLocated(info);
            }
        }
    }
}
