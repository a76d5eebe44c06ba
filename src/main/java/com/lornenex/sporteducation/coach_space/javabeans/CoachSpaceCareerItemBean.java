/*
 * One row of a coach's career timeline, used as a recycler entry of view type 306. createFromBean
 * copies the fields of a CoachSpaceListItemItemBean into a new instance. getDefaultCareerItemBean
 * builds a fallback row with only a name set. yearIndex and itemIndex place the row within its
 * year and within the year list; they stay 0 until a caller sets them.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.module.coach.model.TagData;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class CoachSpaceCareerItemBean extends BaseBean implements AbsEntity {
    private String name;
    private String time;
    private String go_action;
    private String go_action_id;
    private String go_action_text;
    private String key_id;
    public String career_pic;//图片地址
    public String tag_pic;//TAG图片地址
    public List<TagData> tag_data;//标签数据

    //以下数据primitive类型默认值为0，
    private int yearIndex;//这个item所在的年（在list中的位置），默认值为0
    private int itemIndex;//这个item在一个年数据（在一个年列表中的位置），默认值为0

    //将一个基础数据bean封装为一个目前客户端条目针对的bean
    public static CoachSpaceCareerItemBean createFromBean(
            CoachSpaceListItemItemBean bean
    ) {
        // The position fields are not copied, so the new row keeps yearIndex and itemIndex at 0.
        CoachSpaceCareerItemBean result = new CoachSpaceCareerItemBean();
        result.setKey_id(bean.getKey_id());
        result.setName(bean.getName());
        result.setTime(bean.getTime());
        result.setGo_action(bean.getGo_action());
        result.setGo_action_id(bean.getGo_action_id());
        result.setGo_action_text(bean.getGo_action_text());
        result.career_pic = bean.career_pic;
        result.tag_pic = bean.tag_pic;
        // tag_data is shared by reference with the source bean, so changing the list through
        // either object changes both.
        result.tag_data = bean.tag_data;
        return result;
    }

    /**
     * Fallback row whose name reads as no career record yet. Every other string field stays null,
     * so code that shows this row must handle null time and null actions.
     */
    public static CoachSpaceCareerItemBean getDefaultCareerItemBean() {
        CoachSpaceCareerItemBean bean = new CoachSpaceCareerItemBean();
        // These restate the int default of 0, marking the row as the first item of the first year.
        bean.itemIndex = 0;
        bean.yearIndex = 0;
        bean.name = "暂无职业经历记录";
        return bean;
    }

    public String getGo_action() {
        return go_action;
    }

    public String getGo_action_id() {
        return go_action_id;
    }

    public String getGo_action_text() {
        return go_action_text;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getKey_id() {
        return key_id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getViewType() {
        // 306 is one above the 305 that CoachSpaceCareerYearBean reports, so the two bean types
        // get separate view types.
        return 306;
    }

    public int getYearIndex() {
        return yearIndex;
    }

    public void setGo_action(String go_action) {
        this.go_action = go_action;
    }

    public void setGo_action_id(String go_action_id) {
        this.go_action_id = go_action_id;
    }

    public void setGo_action_text(String go_action_text) {
        this.go_action_text = go_action_text;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYearIndex(int yearIndex) {
        this.yearIndex = yearIndex;
    }

    @Override
    public String toString() {
        // career_pic, tag_pic and tag_data are left out of this string.
        return "CoachSpaceCareerItemBean{" +
                "name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", go_action='" + go_action + '\'' +
                ", go_action_id='" + go_action_id + '\'' +
                ", go_action_text='" + go_action_text + '\'' +
                ", key_id='" + key_id + '\'' +
                ", yearIndex=" + yearIndex +
                ", itemIndex=" + itemIndex +
                '}';
    }
}
