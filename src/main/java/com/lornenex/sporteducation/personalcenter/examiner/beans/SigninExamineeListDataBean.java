/*
 * Holds a sign-in examinee list: title, time and type strings plus a list of per-item sign-in
 * data, all read through getters.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 签到考生列表：标题、时间、类型和各项目的签到数据
 */
public class SigninExamineeListDataBean extends BaseBean {

    private String title;
    private String time;
    private String type;
    private List<SigninExamineeItemDataBean> item_data;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public List<SigninExamineeItemDataBean> getItem_data() {
        return item_data;
    }

    @Override
    public String toString() {
        // Prints all four fields. item_data is printed through the list's toString, so each
        // element's own toString appears in the output.
        return "SigninExamineeListDataBean{" +
                "title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", type='" + type + '\'' +
                ", item_data=" + item_data +
                '}';
    }
}
