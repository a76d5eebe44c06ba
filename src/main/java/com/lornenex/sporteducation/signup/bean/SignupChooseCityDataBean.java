/*
 * Payload of SignupChoosecityData carrying the city_data list of CityInfoBean from the choosecity
 * package. The list is stored and returned by reference and is null until set, and toString prints
 * it through each element's toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.sporteducation.choosecity.bean.CityInfoBean;

import java.util.List;

public class SignupChooseCityDataBean extends BaseBean {
    private List<CityInfoBean> city_data;

    public List<CityInfoBean> getCity_data() {
        return city_data;
    }

    public void setCity_data(List<CityInfoBean> city_data) {
        this.city_data = city_data;
    }

    @Override
    public String toString() {
        return "SignupChooseCityDataBean{" +
                "city_data=" + city_data +
                '}';
    }
}
