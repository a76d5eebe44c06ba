/*
 * Aggregates a search result from four parts: a SignupSearchData, a ShareBean, a
 * SignupSearchResultAdBean and a list of SignupSearchResultListBean. Reaching the ads takes two
 * calls, getAd_data().getRank_search_result_bottom_ad(), and either level may be null when unset,
 * so callers check both before use. The setters store each part by reference with no validation.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

public class SignupSearchResultDataBean extends BaseBean{

    private SignupSearchData search_data;
    private ShareBean share_data;
    private SignupSearchResultAdBean ad_data;
    /**
     * Null until set, and each element is a SignupSearchResultListBean.
     */
    private List<SignupSearchResultListBean> kaodian_data;

    public SignupSearchData getSearch_data() {
        return search_data;
    }

    public void setSearch_data(SignupSearchData search_data) {
        this.search_data = search_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    public SignupSearchResultAdBean getAd_data() {
        return ad_data;
    }

    public void setAd_data(SignupSearchResultAdBean ad_data) {
        this.ad_data = ad_data;
    }

    public List<SignupSearchResultListBean> getKaodian_data() {
        return kaodian_data;
    }

    public void setKaodian_data(List<SignupSearchResultListBean> kaodian_data) {
        this.kaodian_data = kaodian_data;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration (ad_data, kaodian_data,
        // search_data, then share_data), and each nested part uses its own toString.
        return "SignupSearchResultDataBean{" +
                "ad_data=" + ad_data +
                ", kaodian_data=" + kaodian_data +
                ", search_data=" + search_data +
                ", share_data=" + share_data +
                '}';
    }
}
