/*
 * Builds the header shown at the top of a coach or personal space page from a
 * `UserCoachPersonalRsp`. `getTopView` picks one of two layouts from the user's type and status,
 * fills in text, images and tags, and wires clicks to the private handlers below. Those handlers
 * open screens, run `FocusLink` actions or show dialogs. Several of them compare the profile uid
 * with `SPUtils.getUid()` to choose between the viewer's own management screens and another user's
 * pages. `startCoachSpace` launches `CoachSpaceNewActivity` with the target uid and action as
 * extras.
 */
@file:JvmName("CoachSpaceNewActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.load
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.coach.dialog.showSongLiwuDialog
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.model.UserDataInfo
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.module.viprenew.ui.activity.startVipHomeActivity
import com.lornenex.module.yuanxiao.activity.startNewYxSpace
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.WriteInfoActivity
import com.lornenex.sporteducation.coach_space.belongschool.startBelongSchoolActivity
import com.lornenex.sporteducation.coach_space.inserviceorganize.startOrganizeActivity
import com.lornenex.sporteducation.databinding.ItemCoachSpaceHeaderBinding
import com.lornenex.sporteducation.databinding.ItemCoachSpaceNotVipHeaderBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.v3.MessageDialog

var bitmap: Bitmap? = null
//headview
fun getTopView(
    rsp: UserCoachPersonalRsp,
    context: Context,
    contextView: ViewGroup?,
    CerNumUid: String,
    getuserLevelPic: (UserDataInfo) -> String = {
        it.level_pic
    },
    showcertificate_name: Boolean = true,//资质证书
    initview: (view: View) -> Unit = {},
    showAd: Boolean = true,
    isClickToSpace: Boolean = true
) {
    // A response without `user_data` builds nothing: no view is inflated, nothing is added to
    // `contextView` and `initview` is never called.
    val data = rsp.user_data ?: return
    // Either field equal to "1" selects the full coach header. For example, `user_space_type` "3"
    // with `coach_status` "0" falls through to the non-VIP header in the else branch.
    if ("1" == data.user_space_type || "1" == data.coach_status) {
        trackEvent(context, "coach_space")
        // `attachToRoot` is false, so the parent is used only for layout params. The root is
        // attached later, at the end of this branch, or handed to `initview`.
        val headView = ItemCoachSpaceHeaderBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_coach_space_header,
                contextView,
                false
            )
        )
        // Inside `apply`, `this` is the `ActionData`, so the name and the level image both run the
        // same `FocusLink` action. Without `jlydj_data`, neither gets this listener.
        data.jlydj_data?.apply {
            headView.tvName.setOnClickListener { onJlydjClick(context, this) }
            headView.imgLevel.setOnClickListener { onJlydjActionClick(context, this) }
        }


        // An `in_yx_status` of "2" adds a badge drawable to the school text and switches the card
        // background.
        if ("2" == data.in_yx_status) {
            //是vip
            SpannableStringUtils.setTextViewDrawable(
                context,
                headView.tvOrg,
                R.drawable.ic_coach_infodetail_vipsg,
                0
            )

            headView.coachVipBg.setBackgroundResource(R.drawable.ic_coach_zhuanyejiaolian_topbg)
        }
        data.card_one_pic?.let { headView.coachVipBg.load(it) }

        //用户尊重
        headView.tvEnergyTotal.text = data.energy_total
        headView.tvViewNum.text = data.view_num
        //赠送精力
        headView.tvEnergyTotal.setOnClickListener {

            // Login is checked first. `context` must really be an `AppCompatActivity`, or the cast
            // throws `ClassCastException` when the view is tapped.
            runIfLoggedIn(context) {
                showSongLiwuDialog(
                    context as AppCompatActivity,
                    CerNumUid,
                )
            }
        }

        // Tapping anywhere on the header forwards `isClickToSpace`. When that flag is false, the
        // handler does nothing.
        headView.root.setOnClickListener {
            onUserActionClick(isClickToSpace, context, rsp)
        }
        // Compared with the logged-in uid: another user's profile gets a "more" link to their
        // details, while the viewer's own profile opens the info editor.
        if (CerNumUid != SPUtils.getUid()) {
            headView.tvMore.text = "更多"
            headView.tvMore.setOnClickListener {
                onCoachDetailClick(context, CerNumUid)
            }
        } else {
            headView.tvMore.setOnClickListener {
                onMoreInfoClick(context)
            }
        }

        // A null `image_display` is passed to Glide as an empty string instead of null.
        GlideUtils.loadImage(context, data.image_display ?: "", headView.ivAvatar)
        headView.ivAvatar.setOnClickListener {
            FocusLink.handleAction(context, "pic", data.image_display, "")
        }
        headView.tvName.text =
            data.realname ?: ""


        // The level lambda is evaluated twice, once to test and once to load. An empty result
        // leaves `imgLevel` as the layout defines it. By default it reads `level_pic`.
        if (getuserLevelPic(data) != "") headView.imgLevel.load(getuserLevelPic(data))


        // The row is hidden for both null and empty titles and explicitly made visible otherwise,
        // so a reused view is never left hidden.
        data.max_rank_title.apply {
            if (this.isNullOrEmpty()) {
                headView.llJianJiang.gone()
            } else {
                headView.llJianJiang.visibility = View.VISIBLE
                headView.tvMaxRankTitle.text = data.max_rank_title
            }
        }

        data.admission_school.apply {
            if (this.isNullOrEmpty()) {
                headView.llXueXiao.gone()
            } else {
                headView.llXueXiao.visibility = View.VISIBLE
                headView.tvAdmissionSchool.text = data.admission_school
            }
        }
        headView.tvAge.text = data.info_str ?: ""

        headView.tvCertificateName.text = data.certificate_name ?: ""
        headView.tvPlaqueNumber.text = data.plaque_number ?: ""


        // Only `sex` "1" picks `icon_coach_age`. Any other value, including null, picks
        // `icon_woman`.
        val ageImg = if ("1" == data.sex) R.drawable.icon_coach_age
        else R.drawable.icon_woman

        //性别 >

        SpannableStringUtils.setTextViewDrawable(context, headView.tvAge, ageImg, 0)

        headView.tvAge.setOnClickListener {
            onCoachDetailTextClick(context, CerNumUid)
        }

        // The arrow is appended only to non-empty text, so "abc" becomes "abc >" while an empty
        // `info_str` stays blank.
        if (headView.tvAge.text != "") {
            headView.tvAge.text = "${headView.tvAge.text} >"

        }

        // A null or empty organisation name shows a placeholder instead.
        headView.tvJgName.text = data.in_jg_name.run {
            if (this?.isNotEmpty() == true) data.in_jg_name ?: "" else
                "未设置所属机构"
        }
        headView.tvJgName.setOnClickListener {
            onInServiceOrgClick(context, CerNumUid, data)
        }
        headView.tvOrg.setOnClickListener {
            onBelongSchoolClick(context, CerNumUid, data)
        }
        headView.tvOrg.text = data.in_yx_name.run {
            if (this?.isNotEmpty() == true) data.in_yx_name ?: "" else
                "未设置院校"
        }
        //标签
        data.skill_item?.split(",")?.filter { it.isNotEmpty() }?.let {
            // Tags are split on commas with empty pieces dropped, so "a,,b," yields ["a", "b"].
            // When `skill_item` is null, no tags are set.
            headView.tagFlowLayout.setRecyListTagfun3(it, 8)
        }


        // With no container, the caller receives the root through `initview`. With a container,
        // the root is added to it and `initview` is not called.
        if (contextView == null) {
            val view = headView.root
            view.let {
                initview(it)
            }
        } else {
            contextView.addView(headView.root)
        }

    } else {
        // Used for every user whose `user_space_type` and `coach_status` are both not "1".
        trackEvent(context, "Personal_space")

        val headView = ItemCoachSpaceNotVipHeaderBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_coach_space_not_vip_header,
                contextView,
                false
            )
        )

        if ("2" == data.in_yx_status) {
            //是vip
            SpannableStringUtils.setTextViewDrawable(
                context,
                headView.tvOrg,
                R.drawable.ic_coach_infodetail_vipsg,
                0
            )


        }
        //用户尊重
        headView.tvEnergy.text = data.energy_total
        // Both energy views show `energy_total`. Tapping either one opens the same gift dialog
        // through the two handlers below.
        headView.tvEnergyTotal.text = data.energy_total
        headView.tvViewNum.text = data.view_num
        //赠送精力
        headView.tvEnergy.setOnClickListener {
            onEnergyTotalClick(context, CerNumUid)
        }
        headView.tvEnergyTotal.setOnClickListener {
            onViewNumClick(context, CerNumUid)
        }

        if (CerNumUid != SPUtils.getUid()) {
            // Unlike the coach header, this label carries its own arrow.
            headView.tvMore.text = "更多 >"
            headView.tvMore.setOnClickListener {
                onMoreClick(context, CerNumUid)
            }
        } else {
            headView.tvMore.setOnClickListener {
                onEditInfoClick(context)
            }
        }

        // This layout takes the avatar from `touxiang`, not `image_display`.
        GlideUtils.loadImage(context, data.touxiang ?: "", headView.ivAvatar)
        headView.ivAvatar.setOnClickListener {
            onAvatarClick(context, data)
        }
        headView.tvName.text =
            data.realname ?: ""

        // When `showcertificate_name` is false, `tvCertificate` keeps its layout text. Space type
        // "3" then clears it regardless of the flag.
        if (showcertificate_name) {
            headView.tvCertificate.text = data.certificate_name
        }

        if ("3" == data.user_space_type) {
            headView.tvCertificate.text = ""

        }


        if (data.career_level_pic != null && data.career_level_pic != "") headView.imglevel.load(
            data.career_level_pic!!
        )
        // This check runs after the career picture, so when both are non-empty, `rank_pic` is the
        // last image loaded into `imglevel`.
        if (data.rank_pic != null && data.rank_pic != "") headView.imglevel.load(
            data.rank_pic!!
        )

        headView.tvCertificateName.text =
            data.certificate_name ?: ""//认证圆心头像后面跟着的证书名称
        headView.tvOrg.text = data.in_yx_name.run {
            if (this?.isNotEmpty() == true) data.in_yx_name ?: "" else
                "暂时未设置院校"
        }
        headView.tvOrg.setOnClickListener {
            onBelongSchoolOrgClick(context, CerNumUid, data)

        }

        headView.tvAge.text = data.info_str ?: ""

        headView.tvAge.setOnClickListener {
            onInfoStrClick(context, CerNumUid)
        }
        if (headView.tvAge.text != "") {
            headView.tvAge.text = "${headView.tvAge.text} >"

        }

        val ageImg = if ("1" == data.sex) R.drawable.icon_coach_age
        else R.drawable.icon_woman


        SpannableStringUtils.setTextViewDrawable(context, headView.tvAge, ageImg, 0)

        headView.tvJgName.text = data.in_jg_name.run {
            if (this?.isNotEmpty() == true) data.in_jg_name ?: "" else
                "暂时未设置所属机构"
        }
        headView.tvJgName.setOnClickListener {
            onInServiceOrgNameClick(CerNumUid, context, data)
        }


        headView.tvPlaqueNumber.text =data.plaque_number ?: ""


        // The VIP button always starts with the VIP home listener. Later assignments replace it:
        // ad click for space type "2" with an ad, then the organisation dialog, then the school
        // dialog. If both roles hold, the school dialog is the one that stays.
        headView.tvGotoVipDetail.show()
        headView.tvGotoVipDetail.setOnClickListener {
            onVipInterestsClick(context)
        }
        // This mutates the caller's response, so `middle_data` stays null on `rsp` after the call.
        if (!showAd) rsp.middle_data = null
        if (rsp.middle_data == null || rsp.middle_data!!.isEmpty()) {
            headView.ivAdPic.visibility = View.GONE
        } else {
            // Only the first ad entry is used, and any further entries are ignored.
            rsp.middle_data?.get(0)?.apply {

                val item: TopAdData = this@apply


                // For space type "2", the VIP button follows the ad's action, behind a login
                // check.
                if ("2" == data.user_space_type) {

                    headView.tvGotoVipDetail.setOnClickListener {
                        onTopAdClick(context, item)
                    }
                }
                // Null width or height values are passed on as empty strings.
                ThrowLayoutUtils.setViewSize(headView.ivAdPic, ad_pic_width ?: "", ad_pic_height ?: "")
                headView.ivAdPic.load(ad_pic)
                headView.ivAdPic.setOnClickListener {
                    onAdPicClick(context, item)
                }
            }

        }

        if (SPUtils.isRole2()) { //是机构账号
            headView.tvGotoVipDetail.setOnClickListener {
                onOrgUserVipClick(context)
            }
        }
        if (SPUtils.isRole4()) { //是院校账号

            headView.tvGotoVipDetail.setOnClickListener {
                onYxUserVipClick(context)
            }
        }
        if (contextView == null) {
            val view = headView.root
            view.let {
                initview(it)
            }
        } else {
            contextView.addView(headView.root)
        }
    }


}

/**
 * On the viewer's own profile this opens organisation management for the current uid. Otherwise it
 * opens the organisation space, or does nothing when `in_jg_uid` is null or empty.
 */
private fun onInServiceOrgClick(mContext: Context, fromUid: String, data: UserDataInfo) {
    trackEvent(mContext, "0414_coach_school")
    if (fromUid == SPUtils.getUid()) {
        mContext.startOrganizeActivity(SPUtils.getUid())
    } else {
        if (data.in_jg_uid.isNullOrEmpty()) return
        FocusLink.handleAction(mContext, "jg_space_2", data.in_jg_uid, "")
    }
}

/**
 * This is the school counterpart of the organisation handler: own profile opens school settings,
 * and another user's profile opens the school space only when `in_yx_uid` is non-empty.
 */
private fun onBelongSchoolClick(mContext: Context, fromUid: String, data: UserDataInfo) {
    trackEvent(mContext, "0414_coach_org")
    if (fromUid == SPUtils.getUid()) {
        mContext.startBelongSchoolActivity(SPUtils.getUid())
    } else {

        if (data.in_yx_uid.isNullOrEmpty()) return
        mContext.startNewYxSpace(data.in_yx_uid ?: "")
    }
}

/**
 * This forwards all three `ActionData` fields unchanged. The level-image handler below does
 * exactly the same.
 */
private fun onJlydjClick(
    mContext: Context,
    actionData: ActionData,
) {
    FocusLink.handleAction(
        mContext,
        actionData.action,
        actionData.action_id,
        actionData.action_text
    )
}

private fun onJlydjActionClick(
    mContext: Context,
    actionData: ActionData,
) {
    FocusLink.handleAction(
        mContext,
        actionData.action,
        actionData.action_id,
        actionData.action_text
    )
}

/**
 * When `user_data` is null, null action and id values are passed to `FocusLink`.
 */
private fun onUserActionClick(
    isClickToSpace: Boolean,
    mContext: Context,
    lv: UserCoachPersonalRsp
) {
    if (isClickToSpace) {
        FocusLink.handleAction(
            mContext,
            lv.user_data?.action,
            lv.user_data?.action_id,
            ""
        )
    }
}

/**
 * This tracks an event before opening details. `onMoreClick` and `onInfoStrClick` open the same
 * details without tracking.
 */
private fun onCoachDetailClick(mContext: Context, fromUid: String) {
    trackEvent(mContext, "0414_coach_details-1")
    mContext.openCoachDetail(fromUid)
}

private fun onMoreInfoClick(mContext: Context) {
    mContext.startActivity(Intent(mContext, WriteInfoActivity::class.java))
}

private fun onCoachDetailTextClick(mContext: Context, fromUid: String) {
    trackEvent(mContext, "0414_coach_details-1")
    mContext.openCoachDetail(fromUid)
}

/**
 * This requires login and an `AppCompatActivity` context, and is shared in behaviour with
 * `onViewNumClick`.
 */
private fun onEnergyTotalClick(mContext: Context, fromUid: String) {
    runIfLoggedIn(mContext) {
        showSongLiwuDialog(
            mContext as AppCompatActivity,
            fromUid,
        )
    }
}

private fun onViewNumClick(mContext: Context, fromUid: String) {
    runIfLoggedIn(mContext) {
        showSongLiwuDialog(
            mContext as AppCompatActivity,
            fromUid,
        )
    }
}

private fun onMoreClick(mContext: Context, fromUid: String) {
    mContext.openCoachDetail(fromUid)
}

private fun onEditInfoClick(mContext: Context) {
    mContext.startActivity(Intent(mContext, WriteInfoActivity::class.java))
}

private fun onAvatarClick(mContext: Context, data: UserDataInfo) {
    FocusLink.handleAction(mContext, "pic", data.touxiang, "")
}

/**
 * This behaves the same as `onBelongSchoolClick`, including the tracking event.
 */
private fun onBelongSchoolOrgClick(mContext: Context, fromUid: String, data: UserDataInfo) {
    trackEvent(mContext, "0414_coach_org")
    if (fromUid == SPUtils.getUid()) {
        mContext.startBelongSchoolActivity(SPUtils.getUid())
    } else {

        if (data.in_yx_uid.isNullOrEmpty()) return
        mContext.startNewYxSpace(data.in_yx_uid ?: "")
    }
}

private fun onInfoStrClick(mContext: Context, fromUid: String) {

    mContext.openCoachDetail(fromUid)
}

/**
 * This behaves the same as `onInServiceOrgClick` but without tracking. Note that the uid comes
 * before the context here.
 */
private fun onInServiceOrgNameClick(
    fromUid: String, mContext: Context, data: UserDataInfo
) {
    if (fromUid == SPUtils.getUid()) {
        mContext.startOrganizeActivity(SPUtils.getUid())
    } else {
        if (data.in_jg_uid.isNullOrEmpty()) return
        FocusLink.handleAction(mContext, "jg_space_2", data.in_jg_uid, "")
    }
}

private fun onVipInterestsClick(mContext: Context) {
    runIfLoggedIn(mContext) {
        mContext.startVipHomeActivity()
    }
}

/**
 * This runs the ad action only after the login check, while `onAdPicClick` runs the same action
 * without one.
 */
private fun onTopAdClick(mContext: Context, item: TopAdData) {
    runIfLoggedIn(mContext) {
        FocusLink.handleAction(
            mContext,
            item.ad_go_action,
            item.ad_go_action_id,
            "buyVip"
        )
    }
}

private fun onAdPicClick(mContext: Context, item: TopAdData) {
    FocusLink.handleAction(
        mContext,
        item.ad_go_action,
        item.ad_go_action_id,
        "buyVip"
    )
}

/**
 * `mContext` must be an `AppCompatActivity` for `MessageDialog.build`, or the cast throws. The
 * dialog only informs the user and does not navigate.
 */
private fun onOrgUserVipClick(mContext: Context) {
    MessageDialog.build(mContext as AppCompatActivity)
        .setTitle("提示")
        .setMessage("您是机构用户，开通会员请进入用户中心操作。")
        .show()
}

private fun onYxUserVipClick(mContext: Context) {
    MessageDialog.build(mContext as AppCompatActivity)
        .setTitle("提示")
        .setMessage("您是院校用户，开通会员请进入用户中心操作。")
        .show()
}

/**
 * Both values travel as string extras under the keys "touid" and "action".
 */
fun Context.startCoachSpace(toUid: String, action: String) {
    val intent = Intent(this, CoachSpaceNewActivity::class.java)
    intent.putExtra("touid", toUid)
    intent.putExtra("action", action)
    startActivity(intent)
}
