/*
 * Shows the VIP level page for the user whose id arrives in the "touid" extra. On start it fills a
 * request map with the stored uid and that target id, then asks CoachPresenter to load the member
 * list. When the presenter calls back showVipMemberList, the response sets the title and share
 * data and chooses one of two header layouts. It also refills the level list and attaches a new
 * adapter with that header to the RecyclerView. The title bar's right button shares the share data
 * kept from the latest response.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.adapter.CoachVipInfoShowAdapter
import com.lornenex.module.coach.model.CoachVipMemberListRsp
import com.lornenex.module.coach.model.LevelData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import kotlinx.android.synthetic.main.activity_coach_vip_info_show.rvList
import kotlinx.android.synthetic.main.activity_coach_vip_info_show.titleBar
import kotlinx.android.synthetic.main.header_coach_vip_info.view.ivLogo
import kotlinx.android.synthetic.main.header_coach_vip_info.view.tvTip
import kotlinx.android.synthetic.main.header_coach_vip_info_user.view.ivPic
import kotlinx.android.synthetic.main.header_coach_vip_info_user.view.tvNo
import kotlinx.android.synthetic.main.header_coach_vip_info_user.view.tvProject
import kotlinx.android.synthetic.main.header_coach_vip_info_user.view.tvRealName
import kotlinx.android.synthetic.main.header_coach_vip_info_user.view.tvScore
import kotlinx.android.synthetic.main.header_coach_vip_info_user.view.tvScoreInfo

/**
 * 等级 - VIP等级信息
 */
class CoachVIPInfoShowActivity: RootActivity<CoachView, CoachPresenter>(), CoachView {


    override fun getLayoutResId() = R.layout.activity_coach_vip_info_show

    /**
     * Empty when the extra is missing, and even then it is still sent as to_uid.
     */
    private var toUid = ""
    private lateinit var mCoachVipInfoShowAdapter: CoachVipInfoShowAdapter
    /**
     * Assigned only in showVipMemberList when level_rule_data is non-null, so it is checked with
     * isInitialized before use.
     */
    private lateinit var mView : View
    private var shareBean : ShareBean? = null
    /**
     * The same list instance is handed to every new adapter; if a response has no level_data, it
     * keeps the items from the previous response.
     */
    private var levelDataList  = mutableListOf<LevelData>()

    /**
     * Reused across loads; each call overwrites the same two keys instead of building a new map.
     */
    private val requestParams = mutableMapOf<String, String>()

    override fun initViews() {
        toUid = intent?.getStringExtra("touid") ?: ""

        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)


        initView()
        initData(true)
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    private fun initData(isRefresh: Boolean) {
        val uid = SPUtils.getUid()
        requestParams["uid"] = uid
        requestParams["to_uid"] = toUid
        // isRefresh is passed through unchanged, so the presenter decides what refresh versus
        // load-more means.
        presenter.loadVipMemberList(requestParams, isRefresh)

    }

    private fun initView() {

    }

    @SuppressLint("SetTextI18n")
    override fun showVipMemberList(rsp: CoachVipMemberListRsp) {
        super.showVipMemberList(rsp)
        titleBar.setTitle(rsp.title ?: "")
        // May be null, and then the share button has nothing to show.
        shareBean = rsp.share_data



        rsp.level_rule_data?.let { levelRuleData ->
            if ("2" == rsp.vip_type_status) {
                mView = View.inflate(this, R.layout.header_coach_vip_info_user, null)
                mView.tvScoreInfo.text = levelRuleData.rank_top ?: ""
                mView.tvScore.text = levelRuleData.jf_num ?: ""

                GlideUtils.loadImage(activity, levelRuleData.pic ?: "", mView.ivPic)
                mView.tvRealName.text = levelRuleData.realname ?: ""
                SpannableStringUtils.setTextViewDrawable(activity, mView.tvRealName, levelRuleData.level_pic ?: "", 1)
                mView.tvProject.text = "认证项目: " + (levelRuleData.renzheng_item ?: "")
                mView.tvNo.text = levelRuleData.coach_number ?: ""


                // Taps go through FocusLink with the action fields of this same level rule entry,
                // so the target comes from the server.
                mView.ivPic.setOnClickListener {
                    FocusLink.handleAction(activity, levelRuleData.action, levelRuleData.action_id, levelRuleData.action_text)
                }
            } else {
                mView = View.inflate(this, R.layout.header_coach_vip_info, null)
                mView.tvScoreInfo.text = levelRuleData.rank_top ?: ""
                GlideUtils.loadImage(activity, levelRuleData.pic ?: "", mView.ivLogo)
                mView.tvTip.text = levelRuleData.rank_button

                mView.ivLogo.setOnClickListener {
                    FocusLink.handleAction(activity, levelRuleData.action, levelRuleData.action_id, levelRuleData.action_text)
                }
            }
        }

        rsp.level_data?.let {
            levelDataList.clear()
            levelDataList.addAll(it)
        }

        // A fresh adapter is built on every callback. If a later response lacks level_rule_data,
        // mView still holds the header from an earlier response and is added again.
        mCoachVipInfoShowAdapter = CoachVipInfoShowAdapter(R.layout.item_coach_vip_info, levelDataList)
        if (::mView.isInitialized) mCoachVipInfoShowAdapter.addHeaderView(mView)
        rvList.adapter = mCoachVipInfoShowAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        mCoachVipInfoShowAdapter.notifyDataSetChanged()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Before the first response, or when share_data was null, the click does nothing.
        shareBean?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }
}
