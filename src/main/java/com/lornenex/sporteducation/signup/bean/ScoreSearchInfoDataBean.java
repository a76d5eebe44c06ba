/*
 * Holds the single login_realname string inside a score search result's info_data. It is stored
 * and returned unchanged and is null until set, and toString prints it in quotes.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class ScoreSearchInfoDataBean extends BaseBean {
    private String login_realname;

    public String getLogin_realname() {
        return login_realname;
    }

    public void setLogin_realname(String login_realname) {
        this.login_realname = login_realname;
    }

    @Override
    public String toString() {
        return "ScoreSearchInfoDataBean{" +
                "login_realname='" + login_realname + '\'' +
                '}';
    }
}
