package com.lornenex.sporteducation.choosecity.bean;

import com.lornenex.baselib.beans.BaseBean;

/**
 * One entry of a city list response (SignupChooseCityDataBean.city_data).
 */
public class CityInfoBean extends BaseBean {
}
