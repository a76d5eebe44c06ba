/*
 * Binds one score row of the score detail list: an avatar, a name, a colored score, a rank, a logo
 * and a coach name, with a swipe menu that holds tvJubao and tvCancel. onRootViewCreate looks up
 * the views once and registers clicks on most of them. onBindViewHolder fills them from a
 * ScoreDetailScoreItemBean and the shared other map. onClickView routes each tap by comparing the
 * clicked view with the stored fields. The other map carries list-wide values: "isGongShi" decides
 * whether the row can be swiped open, and "login_realname" is passed on when reporting.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity.holders

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup.activity.AchievementReportOrDeclareActivity
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListActivity
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailScoreItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ScoreDetailScoreItemHolder : AbsViewHolder<View, ScoreDetailScoreItemBean>() {

    private lateinit var swipeMenuLayout: SwipeMenuLayout
    private lateinit var tvJubao: TextView
    private lateinit var tvCancel: TextView
    private lateinit var clUserContainer: ConstraintLayout
    private lateinit var ivUserAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvScore: TextView
    private lateinit var tvLevel: TextView
    private lateinit var clJigouContainer: ConstraintLayout
    private lateinit var ivJigouLogo: ImageView
    private lateinit var tvCoach: TextView

    /**
     * Returns a layout resource id instead of a View, which is why the return type is Any.
     */
    override fun getRootView(): Any {
        return R.layout.item_score_detail_score_item_holder
    }

    /**
     * Every lateinit field must be assigned here, before any bind or click reads it. Only views
     * registered with findViewAndBindClick reach onClickView, so the avatar, name, logo and swipe
     * layout never do.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        swipeMenuLayout = findView<SwipeMenuLayout>(R.id.swipe_menu_layout)
        tvJubao = findViewAndBindClick<TextView>(R.id.tv_jubao)
        tvCancel = findViewAndBindClick<TextView>(R.id.tv_cancel)
        clUserContainer = findViewAndBindClick<ConstraintLayout>(R.id.cl_user_container)
        ivUserAvatar = findView<ImageView>(R.id.iv_user_avatar)
        tvUserName = findView<TextView>(R.id.tv_user_name)
        tvScore = findViewAndBindClick<TextView>(R.id.tv_score)
        tvLevel = findViewAndBindClick<TextView>(R.id.tv_level)
        clJigouContainer = findViewAndBindClick<ConstraintLayout>(R.id.cl_jigou_container)
        ivJigouLogo = findView<ImageView>(R.id.iv_jigou_logo)
        tvCoach = findViewAndBindClick<TextView>(R.id.tv_coach)

    }

    override fun onBindViewHolder(
        rootView: View,
        entity: ScoreDetailScoreItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // A null avatar URL becomes an empty string. The memory cache stays on, and on disk only
        // the transformed resource is cached.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .fitCenter().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivUserAvatar)
        tvUserName.setText(entity.realname ?: "")
        tvScore.setText(entity.score ?: "")
        // A missing or empty color falls back to R.color.word9. Otherwise a leading # is added
        // when it is absent, so "FF8800" and "#FF8800" give the same color.
        val color = entity.color ?: ""
        if (TextUtils.isEmpty(color)) {
            tvScore.setTextColor(ContextCompat.getColor(tvScore.context, R.color.word9))
        } else {
            val colorInt = if (color.startsWith("#")) {
                Color.parseColor(color)
            } else {
                Color.parseColor("#" + color)
            }
            tvScore.setTextColor(colorInt)
        }
        tvLevel.setText(entity.rank ?: "")
        // Unlike the avatar, the logo skips the memory cache and caches both the source and the
        // resource on disk.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.jigou_touxiang ?: "").skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivJigouLogo)
        // A missing coach name shows "--", while the other texts fall back to empty.
        tvCoach.setText(entity.coach_realname ?: "--")

        // Views are reused across rows, so any menu left open by the previous row is closed first.
        swipeMenuLayout.quickClose()
        // Swiping is allowed only when other["isGongShi"], upper-cased, equals "Y". For example,
        // "y" enables it, "yes" does not, and a null map or missing key disables it.
        val isGongShi = other?.get("isGongShi")?.toString()?.uppercase() ?: ""
        swipeMenuLayout.setSwipeEnable("Y" == isGongShi)
        // is_report, compared in upper case with "Y", sets both the label and the background of
        // tvJubao: red (0xFFFF0000) when it matches, R.color.hui otherwise. The button stays
        // clickable either way, and onClickView repeats the check.
        val isReport = entity.is_report?.uppercase() ?: ""
        val isReportBool = ("Y" == isReport)
        tvJubao.setText(if (isReportBool) "举报" else "无权举报")
        if (isReportBool)
            tvJubao.setBackgroundColor(0xffff0000.toInt())
        else
            tvJubao.setBackgroundColor(ContextCompat.getColor(tvJubao.context, R.color.hui))
    }

    /**
     * After the base call, clickView is matched by reference against the stored fields, and each
     * branch acts only on this row's entity.
     */
    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ScoreDetailScoreItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == tvJubao) {
            swipeMenuLayout.closeMenu()
            val isReport = entity.is_report?.uppercase() ?: ""
            // Like the bind step, this check ignores case, so "Y" in any case opens the
            // report screen. The menu is closed either way.
            if ("Y" != isReport) return
            AchievementReportOrDeclareActivity.startReport(
                rootView.context,
                entity.baoming_id ?: "",
                entity.uid_action_id ?: "",
                other?.get("login_realname")?.toString() ?: "",
                entity.realname ?: ""
            )
        } else if (clickView == tvCancel) {
            // Cancel only closes the menu and starts nothing.
            swipeMenuLayout.closeMenu()
        } else if (clickView == clUserContainer) {
            // The tap does nothing when uid_action is null or empty; a missing id is passed as an
            // empty string.
            if (!TextUtils.isEmpty(entity.uid_action ?: "")) {
                FocusLink.handleAction(
                    rootView.context,
                    entity.uid_action ?: "",
                    entity.uid_action_id ?: "",
                    ""
                )
            }
        } else if (clickView == tvScore) {
            // Opens the video list for this entry, with baoming_id and realname as string extras
            // that are empty when null.
            val i = Intent(rootView.context, PerformanceVideoListActivity::class.java)
            i.putExtra("baoming_id", entity.baoming_id ?: "")
            i.putExtra("realname", entity.realname ?: "")
            rootView.context.startActivity(i)

        } else if (clickView == tvLevel) {
            // the level view has no click action
        } else if (clickView == clJigouContainer) {
            if (!TextUtils.isEmpty(entity.jigou_uid ?: "")) {
                FocusLink.handleAction(
                    rootView.context,
                    entity.jigou_action,
                    entity.jigou_action_id ?: "",
                    ""
                )
            }
        } else if (clickView == tvCoach) {
            if (!TextUtils.isEmpty(entity.coach_uid_action ?: "")) {
                FocusLink.handleAction(
                    rootView.context,
                    entity.coach_uid_action ?: "",
                    entity.coach_uid_action_id ?: "",
                    ""
                )
            }
        }
    }
}
