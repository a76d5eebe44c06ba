/*
 * Recycler entity of view type 3 that keeps a registration Data object next to an ApplyLevelBean
 * list built from its rank data. Every setData call rebuilds that list, including the call made by
 * the constructor; this works because the field initializer creates the list before the
 * constructor body runs.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.ArrayList;
import java.util.List;

public class ExaminationInfoSelectBean extends BaseBean implements AbsEntity {
    private ExamineeRegistrationBean.Data data;

    private List<ApplyLevelBean> applyLevelBeanList = new ArrayList<>();

    public ExaminationInfoSelectBean(ExamineeRegistrationBean.Data data) {
        setData(data);
    }

    public List<ApplyLevelBean> getApplyLevelBeanList() {
        return applyLevelBeanList;
    }

    public ExamineeRegistrationBean.Data getData() {
        return data;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    public void setData(ExamineeRegistrationBean.Data data) {
        this.data = data;

        // data must not be null or this call throws. When getRank_data returns null the list is
        // left as it was, so entries from an earlier setData call remain.
        List<ExamineeRegistrationBean.Data.RankData> rankDataList = data.getRank_data();
        if (rankDataList != null) {
            applyLevelBeanList.clear();
            for (ExamineeRegistrationBean.Data.RankData rankData : rankDataList) {
                // dict_value must parse as an int or NumberFormatException escapes. Example:
                // dict_value "2" with is_show "Y" gives ApplyLevelBean(2, 1), while "N" or a null
                // is_show gives 0.
                int applyLevel = Integer.parseInt(rankData.getDict_value());
                int selectedClose = "Y".equals(rankData.getIs_show()) ? 1 : 0;

                applyLevelBeanList.add(new ApplyLevelBean(applyLevel, selectedClose));
            }
        }
    }

}
