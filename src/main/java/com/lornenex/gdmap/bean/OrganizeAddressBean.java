package com.lornenex.gdmap.bean;

import java.io.Serializable;

/**
 * An address with its coordinates, handed to MapActivity as the "addressData" extra to show it on
 * the map. The coordinates are kept as the server's text.
 */
public class OrganizeAddressBean implements Serializable {

    private String address;
    private String lat;
    private String lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "OrganizeAddressBean{" +
                "address='" + address + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
