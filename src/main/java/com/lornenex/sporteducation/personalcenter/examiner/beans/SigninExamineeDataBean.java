/*
 * Holds the single nested list object of a SigninExamineeBean response.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SigninExamineeDataBean extends BaseBean {

    /**
     * Despite its name, list is one SigninExamineeListDataBean object rather than a
     * java.util.List.
     */
    private SigninExamineeListDataBean list;

    public SigninExamineeListDataBean getList() {
        return list;
    }

    public void setList(SigninExamineeListDataBean list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "SigninExamineeDataBean{" +
                "list=" + list +
                '}';
    }
}
