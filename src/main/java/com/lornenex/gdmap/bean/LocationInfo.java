/*
 * Serializable value object for a picked place. It holds a name, a detailed address, latitude and
 * longitude as doubles, and province, city, district and street. One constructor sets the first
 * four fields and another sets all eight. The public fields address and latLng are set only from
 * outside; the constructors leave them null. toString lists the fields as text for logging.
 */
package com.lornenex.gdmap.bean;

import java.io.Serializable;

/**
 * A place chosen on the map: its name (location), the detailed address (locationInfo), the
 * coordinates and the administrative parts. MapActivity returns it as the "locationInfo" extra.
 */
public class LocationInfo implements Serializable {

    private String location;
    private String locationInfo;
    /**
     * Coordinates in degrees. They stay 0.0 when the no-argument constructor is used and no setter
     * is called.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;

    /**
     * The detailed address, copied from locationInfo for callers that read it under this name.
     */
    public String address;
    /**
     * The coordinates as text, for callers that send them on as strings.
     */
    public latLng latLng;

    /**
     * Leaves every field at its default: null strings and 0.0 coordinates.
     */
    public LocationInfo() {
    }

    public LocationInfo(String location, String locationInfo, double latitude, double longitude) {
        this.location = location;
        this.locationInfo = locationInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationInfo(String location, String locationInfo, double latitude, double longitude,
                        String province, String city, String district, String street) {
        // Delegates so the four shared fields are set in one place.
        this(location, locationInfo, latitude, longitude);
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        return "LocationInfo{" +
                "location='" + location + '\'' +
                ", locationInfo='" + locationInfo + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Holds the coordinates as strings. This class does not sync it with latitude and longitude.
     */
    public static class latLng implements Serializable {
        public String lat;
        public String lng;
    }
}
