/*
 * Filter options for training lists: an object of ordering choices in zonghe_data and three lists
 * of choice beans for registration, project and certification. The three list element types all
 * extend JiGouChooseItemBean, return view type 113 and expose their label through getText. Code
 * written against JiGouChooseItemBean can therefore handle any of the lists alike.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CoachPeiXunSearchBean extends BaseBean {
    /**
     * project_data : [{"peoject_name":"全部","peoject_value":"0"},{"peoject_name":"冰雪","peoject_value":"1"}……]
     * zonghe_data : {"devision":"排列","order":[{"order_text":"按开课时间排列","order_value":"1"},{"order_text":"按时间倒序排列","order_value":"2"}……]}
     * renzheng_data : [{"dict_name":"全部","dict_value":"0"},{"dict_name":"已认证","dict_value":"1"}……]
     * baoming_data : [{"baoming_name":"未上架报名","value":"0"},{"baoming_name":"已上架未开始报名","value":"1"}……]
     */

    private CoachZongHeItemBean zonghe_data;
    /**
     * Each list is null, not empty, when never set, and the getters hand back the stored list
     * itself.
     */
    private List<CoachBaoMingItemBean> baoming_data;
    private List<CoachProjectItemBean> project_data;
    private List<CoachRenZhengItemBean> renzheng_data;

    public CoachZongHeItemBean getZonghe_data() {
        return zonghe_data;
    }

    public void setZonghe_data(CoachZongHeItemBean zonghe_data) {
        this.zonghe_data = zonghe_data;
    }

    public List<CoachBaoMingItemBean> getBaoming_data() {
        return baoming_data;
    }

    public void setBaoming_data(List<CoachBaoMingItemBean> baoming_data) {
        this.baoming_data = baoming_data;
    }

    public List<CoachProjectItemBean> getProject_data() {
        return project_data;
    }

    public void setProject_data(List<CoachProjectItemBean> project_data) {
        this.project_data = project_data;
    }

    public List<CoachRenZhengItemBean> getRenzheng_data() {
        return renzheng_data;
    }

    public void setRenzheng_data(List<CoachRenZhengItemBean> renzheng_data) {
        this.renzheng_data = renzheng_data;
    }


    /**
     * Lists print through their own toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "CoachPeiXunSearchBean{" +
                "zonghe_data=" + zonghe_data +
                ", baoming_data=" + baoming_data +
                ", project_data=" + project_data +
                ", renzheng_data=" + renzheng_data +
                '}';
    }
}
