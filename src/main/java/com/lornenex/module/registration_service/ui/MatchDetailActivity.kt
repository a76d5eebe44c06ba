/*
 * Shows a match detail screen. On start it reads an activity id from the launching intent and asks
 * the presenter for the detail. When the presenter calls back showMatchDetail, it fills the
 * banner, the timeline, the text fields and the button states. The response is kept in matchDetail
 * and shareBean so that listeners attached earlier can use it, and taps before it arrives do
 * nothing. Button taps pass an action, id and text triple from the response to
 * FocusLink.handleAction, while "Y" flags in the response control visibility and clickability.
 */
package com.lornenex.module.registration_service.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.registration_service.model.BaomingStatusInfo
import com.lornenex.module.registration_service.model.MatchDetailRsp
import com.lornenex.module.registration_service.presenter.RegistrationServicePresenter
import com.lornenex.module.registration_service.view.RegistrationServiceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import kotlinx.android.synthetic.main.activity_match_detail.*

class MatchDetailActivity :
    RootActivity<RegistrationServiceView, RegistrationServicePresenter>(),
    RegistrationServiceView {

    // Filled from the response's share_data; the share button does nothing while this is null.
    private var shareBean: ShareBean? = null
    // The last response received; both button listeners read their action triples from it lazily,
    // so they need no re-registration when it changes.
    private var matchDetail: MatchDetailRsp? = null
    private var activityId = ""

    override fun createPresenter() {
        presenter = RegistrationServicePresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_match_detail

    override fun initViews() {
        noStatusImmersionBar(false, false)
        // Listeners are attached before the request is made, so they exist by the time data
        // arrives.
        initListener()
        initRequest(true)
    }

    private fun initListener() {
        ll_finish.setOnClickListener {
            finish()
        }

        ll_share.setOnClickListener {
            shareBean?.let {
                ShareUtils.showShareDialog(this@MatchDetailActivity, it)
            }
        }

        btView.setOnClickListener {
            matchDetail?.run {
                FocusLink.handleAction(
                    this@MatchDetailActivity,
                    baoming_action,
                    baoming_action_id,
                    baoming_action_text
                )
            }
        }

        // setOnClickListener makes the view clickable, so the isClickable assignment in
        // showMatchDetail must run after this call to take effect.
        svBt.setOnClickListener {
            matchDetail?.run {
                FocusLink.handleAction(
                    this@MatchDetailActivity,
                    baoming_num_action,
                    baoming_num_action_id,
                    baoming_num_action_text
                )
            }
        }
    }

    private fun initRequest(showLoading: Boolean) {
        // A missing extra becomes an empty string, and the request is still sent with that empty
        // id.
        activityId = intent.getStringExtra("activity_id") ?: ""
        val paramsMap = mutableMapOf<String, String>()
        paramsMap["activity_id"] = activityId
        presenter.getMatchDetail(paramsMap, showLoading)
    }

    @SuppressLint("SetTextI18n")
    override fun showMatchDetail(rsp: MatchDetailRsp) {
        super.showMatchDetail(rsp)
        shareBean = rsp.share_data
        matchDetail = rsp

        GlideUtils.loadImageFromFragmentActivity(
            this@MatchDetailActivity,
            rsp.activity_banner ?: "",
            ivBgIcon
        )

        // Each status entry becomes a row appended to llTimeLine.
        renderTimeline(rsp.baoming_status_info)

        tvMatchName.text = rsp.pre_activity_name ?: ""
        tvMatchTime.text = rsp.pre_activity_time ?: ""
        tvMatchArea.text = rsp.pre_area ?: ""

        tvMatchNameValue.text = rsp.activity_name ?: ""
        tvMatchTimeValue.text = rsp.activity_time ?: ""

        tvMatchAreaValue.text = rsp.area ?: ""

        // The organizer row is hidden when activity_host_name is null or empty.
        if (TextUtils.isEmpty(rsp.activity_host_name)) {
            llViewOrg.visibility = View.GONE
        } else {
            tvMatchOrgValue.text = rsp.activity_host_name ?: ""
            llViewOrg.visibility = View.VISIBLE
        }

        tvMatchGuic.text = rsp.activity_intro ?: ""
        // A null count still shows the fixed suffix on its own; for example "12" becomes "12人报名".
        tvBaomingNum.text = (rsp.baoming_num ?: "") + "人报名"

        btView.text = rsp.baoming_name ?: ""

        // Only the exact string "Y" shows the count area; null or any other value hides it.
        if (TextUtils.equals(rsp.is_show_baoming_num, "Y")) {
            svBt.visibility = View.VISIBLE
        } else {
            svBt.visibility = View.GONE
        }

        // This flag is separate from visibility, so the count area can be visible but not
        // tappable; tvBaomingNumRight follows the same flag.
        if (TextUtils.equals(rsp.baoming_is_click_list, "Y")) {
            svBt.isClickable = true
            tvBaomingNumRight.visibility = View.VISIBLE
        } else {
            svBt.isClickable = false
            tvBaomingNumRight.visibility = View.GONE
        }

        // is_show picks a single color for all three background states and also decides whether
        // btView reacts to taps.
        var color = if (TextUtils.equals(rsp.is_show, "Y")) {
            resources.getColor(R.color._3783D4)
        } else {
            resources.getColor(R.color._909399)
        }
        btView.setStateBackgroundColor(color, color, color)
        btView.isClickable = TextUtils.equals(rsp.is_show, "Y")

        // This listener is set here rather than in initListener because it captures this
        // response's baoming_detail; each new response replaces it.
        svMatchGuichen.setOnClickListener {
            rsp.baoming_detail?.run {
                FocusLink.handleAction(
                    this@MatchDetailActivity,
                    this.action,
                    this.action_id,
                    this.action_text
                )
            }
        }
    }

    private fun renderTimeline(baomingStatusInfo: List<BaomingStatusInfo>?) {
        // A null or empty list leaves the timeline untouched.
        if (null == baomingStatusInfo || baomingStatusInfo.isEmpty()) return
        for (i in baomingStatusInfo.indices) {
            val timeView = View.inflate(this, R.layout.item_time_line, null)
            val ivIcon = timeView.findViewById<ImageView>(R.id.ivIconIsSelect)
            val endLine = timeView.findViewById<TextView>(R.id.tvEndLine)
            val timeName = timeView.findViewById<TextView>(R.id.tvTimeName)
            val timeDate = timeView.findViewById<TextView>(R.id.tvTimeDate)
            val timeDetail = timeView.findViewById<TextView>(R.id.tvTimeDetail)
            val info = baomingStatusInfo[i]

            // The last row hides its connector so the line stops at the final step; with three
            // entries, only rows 0 and 1 show it.
            if (i == baomingStatusInfo.size - 1) {
                endLine.visibility = View.GONE
            } else {
                endLine.visibility = View.VISIBLE
            }

            timeName.text = info.name
            timeDate.text = info.day
            timeDetail.text = info.hour

            // Only on equal to "1" highlights a step with the accent color; any other value,
            // including null, uses the normal colors.
            if (TextUtils.equals(info.on, "1")) {
                ivIcon.setImageResource(R.drawable.icon_time_line_selected)
                endLine.setTextColor(resources.getColor(R.color.color_ea4631))
                timeName.setTextColor(resources.getColor(R.color.color_ea4631))
                timeDate.setTextColor(resources.getColor(R.color.color_ea4631))
                timeDetail.setTextColor(resources.getColor(R.color.color_ea4631))
            } else {
                ivIcon.setImageResource(R.drawable.icon_time_line_normal)
                endLine.setTextColor(resources.getColor(R.color._909399))
                timeName.setTextColor(resources.getColor(R.color._303133))
                timeDate.setTextColor(resources.getColor(R.color._303133))
                timeDetail.setTextColor(resources.getColor(R.color._303133))
            }

            llTimeLine.addView(timeView)
        }
    }

    companion object
}
