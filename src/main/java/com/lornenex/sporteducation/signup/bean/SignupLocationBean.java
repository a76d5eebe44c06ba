/*
 * Holds one exam location as four text fields with plain getters and setters. The coordinates stay
 * as strings, so a caller that needs numbers must parse them.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

/**
 * An exam address of an organisation: the project held there, the address and its coordinates.
 */
public class SignupLocationBean extends BaseBean {
    private String item;
    private String address;
    /**
     * lat and lng are kept exactly as they were set; nothing here checks or converts them.
     */
    private String lat;
    private String lng;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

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
}
