/*
 * Groups career rows under one year string and acts as a recycler entry of view type 305.
 * getDefaultCareerYearBean builds a fallback group for the current calendar year holding a single
 * default row from CoachSpaceCareerItemBean. The constructor stores the given list without copying
 * it.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CoachSpaceCareerYearBean extends BaseBean implements AbsEntity {
    private String strYear;//这个年的字符串形式
    private List<CoachSpaceCareerItemBean> itemList;//这个年的所属的item数据

    public CoachSpaceCareerYearBean(
            String strYear,
            List<CoachSpaceCareerItemBean> itemList
    ) {
        this.strYear = strYear;
        this.itemList = itemList;
    }

    public static CoachSpaceCareerYearBean getDefaultCareerYearBean() {

        // Calendar.getInstance uses the device's default time zone and locale, so the year comes
        // from the device clock.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        List<CoachSpaceCareerItemBean> itemList =
                new ArrayList<>(4);
        CoachSpaceCareerItemBean itemDefaultBean =
                CoachSpaceCareerItemBean.getDefaultCareerItemBean();
        itemList.add(itemDefaultBean);

        return new CoachSpaceCareerYearBean(
                year + "",
                itemList
        );
    }

    public List<CoachSpaceCareerItemBean> getItemList() {
        return itemList;
    }

    public String getStrYear() {
        return strYear;
    }

    @Override
    public int getViewType() {
        return 305;
    }

    public void setItemList(List<CoachSpaceCareerItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setStrYear(String strYear) {
        this.strYear = strYear;
    }

    @Override
    public String toString() {
        return "CoachSpaceCareerYearBean{" +
                "strYear='" + strYear + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
