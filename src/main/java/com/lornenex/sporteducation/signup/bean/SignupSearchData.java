/*
 * Holds four strings (item, city, baoming_time and rank) behind unchecked getters and setters. It
 * shares item and rank with SignupScoreSearchDataBean, yet the two are separate classes with no
 * common type beyond BaseBean. SignupSearchResultDataBean keeps an instance of it in search_data.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupSearchData extends BaseBean{

    private String item;
    private String city;
    /**
     * baoming_time is plain text, and nothing here parses it or checks its format.
     */
    private String baoming_time;
    private String rank;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBaoming_time() {
        return baoming_time;
    }

    public void setBaoming_time(String baoming_time) {
        this.baoming_time = baoming_time;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        return "SignupSearchData{" +
                "item='" + item + '\'' +
                ", city='" + city + '\'' +
                ", baoming_time='" + baoming_time + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
