/*
 * Wraps a CoachSpaceListItemItemBean as a recycler entry of view type 274. createFromItemBean
 * copies the key, name, intro, pic and the three go_action fields into a new instance, leaving the
 * others at their defaults. getDefaultGloryItemBean returns one with every field unset.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.zy.libs.recycler_view.AbsEntity;

public class CoachSpaceGloryItemBean extends CoachSpaceListItemItemBean implements AbsEntity {
    public static CoachSpaceGloryItemBean createFromItemBean(
            CoachSpaceListItemItemBean bean
    ) {
        CoachSpaceGloryItemBean result = new CoachSpaceGloryItemBean();
        result.setKey_id(bean.getKey_id());
        result.setName(bean.getName());
        result.setIntro(bean.getIntro());
        result.setPic(bean.getPic());
        result.setGo_action(bean.getGo_action());
        result.setGo_action_id(bean.getGo_action_id());
        result.setGo_action_text(bean.getGo_action_text());
        return result;
    }

    public static CoachSpaceGloryItemBean getDefaultGloryItemBean() {
        CoachSpaceGloryItemBean result = new CoachSpaceGloryItemBean();
        return result;
    }

    @Override
    public int getViewType() {
        return 274;
    }
}
