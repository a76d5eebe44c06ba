/*
 * Callback that VHolderAchievement fetches from its binding map and calls with the achievement
 * item whose row was tapped.
 */
package com.lornenex.sporteducation.personalcenter.examinee.interfaces;

import com.lornenex.sporteducation.personalcenter.examinee.jsonbeans.AchievementBean;

public interface AchievementListInterface {
    void onApplyCertificate(AchievementBean.Data.AchievementData achievement);
}
