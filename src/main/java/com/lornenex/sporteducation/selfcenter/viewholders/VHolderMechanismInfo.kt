/*
 * Binds an organisation summary card. On bind it loads an avatar passed through mOther and sets a
 * guideline and three progress bars from the entity's fractional values. On click it sends three
 * areas to a teacher list, an area-resources screen or a web link. onRootViewCreate must run
 * before binding, because it fills the lateinit views and reads the total-bar factor from a string
 * resource. Every click first needs mOther's "mSelfCenterData" to carry user_data and
 * EntryStatusHelper to approve it.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Guideline
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.selfcenter.EntryStatusHelper
import com.lornenex.sporteducation.selfcenter.activitys.startAreaResourcesActivity
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterJiGouTeachBean
import com.lornenex.sporteducation.signup_release.teacher_strength_list.TeacherStrengthListActivity
import com.lornenex.sporteducation.utils.loadImage
import com.lornenex.sporteducation.utils.nullIfBlank
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.utils.QuickWorkUtils

/**
 * 机构信息
 */
class VHolderMechanismInfo : AbsViewHolder<View, SelfCenterJiGouTeachBean>() {

    /**
     * Scale from a 0–1 fraction to integer progress, so 0.25 becomes 2500.
     */
    private val maxProgress = 10000
    private var point1Percent = 0f
    private var point2Percent = 0f
    /**
     * Filled from a string resource in onRootViewCreate; the bound total fraction is multiplied by
     * it.
     */
    private var point3Percent = 0f

    private lateinit var pointPercentageGuideline: Guideline
    private lateinit var loginIcon: ImageView
    private lateinit var totalProgressBar: ProgressBar
    private lateinit var teacherStrengthView: View
    private lateinit var areaResourcesView: View
    private lateinit var teacherStrengthBar: ProgressBar
    private lateinit var areaProgressBar: ProgressBar
    private lateinit var interestsRulesView: View

    override fun onBindViewHolder(
        rootView: View,
        entity: SelfCenterJiGouTeachBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        // The avatar URL is read from mOther under KEY_USER_AVATAR. When it is missing or blank,
        // no load happens and the icon keeps whatever it showed before.
        QuickWorkUtils.getStringOr(
            "KEY_USER_AVATAR",
            mOther,
            ""
        )?.nullIfBlank()?.let {
            loginIcon.loadImage(it, R.mipmap.icon_user_default_avatar)
        }

        // The scaled total drives both the guideline position and the bar. For example, 0.5 with a
        // factor of 0.8 gives a guideline at 0.4 and progress 4000. A null total gives 0.
        val totalProgressBarPercent = (entity.total_progress_bar?.toFloat() ?: 0f) * point3Percent
        pointPercentageGuideline.setGuidelinePercent(totalProgressBarPercent)
        totalProgressBar.progress = (totalProgressBarPercent * maxProgress).toInt()

        // The teacher and area bars use their fractions directly, without the total-bar factor.
        teacherStrengthBar.progress =
            ((entity.teacher_progress_bar?.toFloat() ?: 0f) * maxProgress).toInt()

        areaProgressBar.progress = ((entity.area_progress_bar?.toFloat() ?: 0f) * maxProgress).toInt()
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfCenterJiGouTeachBean,
        position: Int,
        mOther: Map<String, Any>?
    ) {
        // The map entry must be absent or a SelfCenterBean; when it is absent the cast gives null.
        val mSelfCenterData: SelfCenterBean? =
            mOther?.get("mSelfCenterData") as SelfCenterBean?
        when (clickView) {
            teacherStrengthView -> {
                // Each branch returns silently when user data is missing or the entry status check
                // fails.
                val userData = mSelfCenterData?.user_data ?: return
                if (!EntryStatusHelper.checkEntryStatus(activity, userData)) return
                startActivityQuick(TeacherStrengthListActivity::class.java)
            }
            areaResourcesView -> {
                val userData = mSelfCenterData?.user_data ?: return
                if (!EntryStatusHelper.checkEntryStatus(activity, userData)) return
                activity.startAreaResourcesActivity()
            }
            interestsRulesView -> {
                val userData = mSelfCenterData?.user_data ?: return
                if (!EntryStatusHelper.checkEntryStatus(activity, userData)) return
                // Opens note_1 as a "wap" action through FocusLink.
                FocusLink.handleAction(activity, "wap", entity.note_1, "")
            }
        }
    }

    override fun getRootView(): Any = R.layout.item_mechanism_info

    /**
     * findViewAndBindClick registers the three clickable areas that onClickView matches by
     * identity.
     */
    override fun onRootViewCreate(view: View, mOther: Map<String, Any>?) {
        pointPercentageGuideline = findView(R.id.view_point_percentage)
        loginIcon = findView(R.id.view_login_icon)
        totalProgressBar = findView(R.id.view_total_progress_bar)
        teacherStrengthView = findViewAndBindClick(R.id.view_teacher_strength)
        areaResourcesView = findViewAndBindClick(R.id.view_area_resources)
        teacherStrengthBar = findView(R.id.view_teacher_strength_bar)
        areaProgressBar = findView(R.id.view_area_progress_bar)
        interestsRulesView = findViewAndBindClick(R.id.view_interests_rules)
        // String.toFloat throws if the resource text is not a number.
        point1Percent =
            activity.getString(R.string.jigou_total_progress_point1_percent).toFloat()
        point2Percent =
            activity.getString(R.string.jigou_total_progress_point2_percent).toFloat()
        point3Percent =
            activity.getString(R.string.jigou_total_progress_point3_percent).toFloat()
    }
}
