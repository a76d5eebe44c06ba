/*
 * Wraps a single list of AdBean, which SignupSearchResultDataBean holds in ad_data.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SignupSearchResultAdBean  extends BaseBean{

    /**
     * The list is null until set and is stored by reference, so later changes to the passed list
     * show through the getter.
     */
    private List<AdBean> rank_search_result_bottom_ad;

    public List<AdBean> getRank_search_result_bottom_ad() {
        return rank_search_result_bottom_ad;
    }

    public void setRank_search_result_bottom_ad(List<AdBean> rank_search_result_bottom_ad) {
        this.rank_search_result_bottom_ad = rank_search_result_bottom_ad;
    }

    @Override
    public String toString() {
        return "SignupSearchResultAdBean{" +
                "rank_search_result_bottom_ad=" + rank_search_result_bottom_ad +
                '}';
    }
}
