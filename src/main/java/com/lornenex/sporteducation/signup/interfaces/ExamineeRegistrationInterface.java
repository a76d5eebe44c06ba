/*
 * Two callbacks: one receives the chosen RankData entry, the other asks the implementer to
 * refresh.
 */
package com.lornenex.sporteducation.signup.interfaces;

import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;

public interface ExamineeRegistrationInterface
{
    void onApplyLevelSelected(ExamineeRegistrationBean.Data.RankData rank);

    void  doRefresh();
}
