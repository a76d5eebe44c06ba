/*
 * Holds one city list response: response and error codes, a message, and a
 * SignupChooseCityDataBean payload whose city_data list holds CityInfoBean entries. The fields are
 * independent plain storage with no checks, so any value never set reads as 0 or null. toString
 * prints the four fields and nests the payload's toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupChoosecityData extends BaseBean {

    private int response;
    private int error;
    private String message;
    private SignupChooseCityDataBean data;


    public SignupChooseCityDataBean getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public void setData(SignupChooseCityDataBean data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "SignupChoosecityData{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
