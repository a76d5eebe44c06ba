/*
 * Holds two independent AdBean lists, rank_search_top_ad and rank_search_bottom_ad, each stored
 * and returned by reference with no copying or checks. Either list may be null or empty while the
 * other is filled, so a caller must test each list on its own. toString prints both.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SignupMainAdDataBean extends BaseBean {
    private List<AdBean> rank_search_top_ad;
    private List<AdBean> rank_search_bottom_ad;

    public List<AdBean> getRank_search_bottom_ad() {
        return rank_search_bottom_ad;
    }

    public List<AdBean> getRank_search_top_ad() {
        return rank_search_top_ad;
    }

    public void setRank_search_bottom_ad(List<AdBean> rank_search_bottom_ad) {
        this.rank_search_bottom_ad = rank_search_bottom_ad;
    }

    public void setRank_search_top_ad(List<AdBean> rank_search_top_ad) {
        this.rank_search_top_ad = rank_search_top_ad;
    }

    @Override
    public String toString() {
        return "SignupMainAdDataBean{" +
                "rank_search_top_ad=" + rank_search_top_ad +
                ", rank_search_bottom_ad=" + rank_search_bottom_ad +
                '}';
    }
}
