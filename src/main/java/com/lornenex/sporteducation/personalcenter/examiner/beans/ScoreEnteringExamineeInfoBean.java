/*
 * Header record of ScoreEnteringExamineeDataBean: item, rank, type and realname strings plus two
 * URL strings, examiner_rules_url and help_url. All have plain accessors and a toString that
 * quotes each field.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 评分考生信息数据
 *
 */

public class ScoreEnteringExamineeInfoBean extends BaseBean {
    private String item;
    private String rank;
    private String type;
    private String realname;
    /**
     * Both URLs are held as plain strings with no parsing or scheme check, so a null or malformed
     * value is returned to the caller unchanged.
     */
    private String examiner_rules_url;
    private String help_url;

    public String getExaminer_rules_url() {
        return examiner_rules_url;
    }

    public String getHelp_url() {
        return help_url;
    }

    public String getItem() {
        return item;
    }

    public String getRank() {
        return rank;
    }

    public String getRealname() {
        return realname;
    }

    public String getType() {
        return type;
    }

    public void setExaminer_rules_url(String examiner_rules_url) {
        this.examiner_rules_url = examiner_rules_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each value is quoted even when null, so an empty instance prints item='null',
        // rank='null' and so on through help_url.
        return "ScoreEnteringExamineeInfoBean{" +
                "item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                ", type='" + type + '\'' +
                ", realname='" + realname + '\'' +
                ", examiner_rules_url='" + examiner_rules_url + '\'' +
                ", help_url='" + help_url + '\'' +
                '}';
    }
}
