/*
 * Shows a topic picker and returns the chosen topic's name and id to the caller as an activity
 * result. On start it loads topic categories for the stored uid through the presenter.
 * showTopicInfoList fills the left list and a pager with one CoachTopicFragment per category, and
 * tapping a left item moves the pager to the same index. The list footer opens an input dialog
 * whose button submits the typed name; showTopicAddAction then either returns the topic at once or
 * updates the dialog so a second tap can confirm an existing topic. The params map, addActionRsp
 * and mView are shared between the dialog click handler and that callback.
 */
package com.lornenex.module.coach.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.coach.adapter.CoachTopicLeftAdapter
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCoachJgListRsp
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CoachIndexRsp
import com.lornenex.module.coach.model.CoachReleaseNewsListRsp
import com.lornenex.module.coach.model.CoachVipMemberListRsp
import com.lornenex.module.coach.model.SoonCourseListRsp
import com.lornenex.module.coach.model.TopicAddActionRsp
import com.lornenex.module.coach.model.TopicData
import com.lornenex.module.coach.model.TopicInfoListRsp
import com.lornenex.module.coach.model.TopicInfoManyListRsp
import com.lornenex.module.coach.model.TopicSearchListRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.fragment.CoachTopicFragment
import com.lornenex.module.coach.view.CoachView
import com.lornenex.module.coach.widget.CenterLayoutManager
import com.lornenex.sporteducation.R
import com.kongzue.dialog.v3.CustomDialog
import kotlinx.android.synthetic.main.activity_coach_topic.*
import kotlinx.android.synthetic.main.input_dialog_toptic.view.*
import java.lang.ref.WeakReference

class CoachTopicActivity : RootActivity<CoachView, CoachPresenter>(), CoachView {
    /**
     * Backed by topicList itself, so appending to topicList and calling notifyDataSetChanged is
     * how rows appear; it is created in initView before the first load is requested.
     */
    private lateinit var mCoachTopicLeftAdapter: CoachTopicLeftAdapter
    private var inputDialog: CustomDialog? = null
    /**
     * Assigned only when the dialog layout is bound; showTopicAddAction reads it, so that callback
     * relies on the dialog having been shown first.
     */
    private lateinit var mView: View
    /**
     * Holds the latest add-topic response so the next button tap can tell whether the typed name
     * matches an existing topic (status "2").
     */
    private var addActionRsp: TopicAddActionRsp? = null
    /**
     * One map reused for both presenter calls: "uid" is set in initData and "huati_name" is added
     * before each add request, so add requests also carry the uid.
     */
    private val params: MutableMap<String, String> = mutableMapOf()
    private var topicList = mutableListOf<TopicData>()
    /**
     * Kept parallel to topicList: pager page i belongs to left row i, which is why an item click
     * sets both to the same position.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    companion object {
        // A weak reference lets the companion reach the open instance without keeping a finished
        // activity in memory.
        private var activityRef: WeakReference<CoachTopicActivity>? = null

        // Finishes the most recently started instance; it does nothing if none was started or the
        // instance has already been collected.
        fun finishActivity() {
            activityRef?.get()?.apply {
                activityRef?.get()?.finish()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_topic
    }

    override fun initViews() {
        // Overwritten by each new instance, so finishActivity always targets the latest one.
        activityRef = WeakReference(this)
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initView()
        initData()
    }

    private fun initData() {
        val uid = SPUtils.getUid()
        params["uid"] = uid
        presenter.loadTopicInfoList(params, true)
    }

    private fun initView() {
        mCoachTopicLeftAdapter = CoachTopicLeftAdapter(R.layout.item_coach_topic, topicList)
        // Inflated without a parent and added as a footer, so it stays below all topic rows.
        val footView: View = View.inflate(this, R.layout.footer_item_coach_topic, null)
        footView.setOnClickListener {
            showInputDialog(it)
        }
        tvSearch.setOnClickListener {
            startCoachTopicSearch()
        }
        mCoachTopicLeftAdapter.addFooterView(footView)
        rvLeft.run {
            adapter = mCoachTopicLeftAdapter
            layoutManager = CenterLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )
        }
        // Storing selectedPosition and refreshing every row redraws the highlight; the same index
        // then drives the pager.
        mCoachTopicLeftAdapter.setOnItemClickListener { adapter, view, position ->
            mCoachTopicLeftAdapter.selectedPosition = position
            vpPage.currentItem = position
            mCoachTopicLeftAdapter.notifyDataSetChanged()
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        finish()
    }

    private fun showInputDialog(view: View) {
        // Cleared on every open so a status from an earlier dialog cannot short-circuit this one.
        addActionRsp = null
        inputDialog = CustomDialog.show(this, R.layout.input_dialog_toptic) { dg, v ->
            mView = v
            v.llDismiss.setOnClickListener {
                dg.doDismiss()
            }
            // An existing topic (status "2") is returned directly; otherwise the entered name is submitted
            v.btAddCouresContent.setOnClickListener {
                // The labels only name the scopes; return@setOnClickListener leaves the whole
                // click handler so no new request is sent.
                addActionRsp?.run run2@{
                    topic_data?.run run3@{
                        // Example: a reply with status "2" for "Yoga", with the field still
                        // reading "Yoga", returns that topic. If the user edits the text to
                        // "Yoga2", the comparison fails and the new name is submitted instead.
                        if ("2" == button_status && v.etText.text.toString() == params["huati_name"]) {
                            dg.doDismiss()
                            val data = Intent()
                            data.putExtra("huati_name", huati_name ?: "")
                            data.putExtra("huati_id", huati_id ?: "")
                            activity.setResult(Activity.RESULT_OK, data)
                            activity.finish()
                            return@setOnClickListener
                        }
                    }
                }
                // Saved before the request so the next tap can compare the field with the name
                // that produced addActionRsp.
                params["huati_name"] = (v.etText.text.toString())
                presenter.addTopicAction(params, true)
            }
        }.setFullScreen(true)
    }

    /**
     * Like the other overrides here whose body only calls super, this keeps the inherited
     * CoachView behaviour unchanged.
     */
    override fun showCourseListEmpty() {
        super.showCourseListEmpty()
    }

    override fun showSoonCourseList(rsp: SoonCourseListRsp) {
        super.showSoonCourseList(rsp)
    }

    override fun showReleaseNewsList(rsp: CoachReleaseNewsListRsp) {
        super.showReleaseNewsList(rsp)

    }

    override fun onPublishProgress(current: Long, max: Long) {
        super.onPublishProgress(current, max)
    }


    override fun showDynamicInfoEmpty() {
        super.showDynamicInfoEmpty()
    }

    override fun showRequestResult(success: Boolean, msg: String) {
        super.showRequestResult(success, msg)
    }

    override fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onPublishResult(result)
    }

    override fun showCoachDataSearchEmpty() {
        super.showCoachDataSearchEmpty()
    }

    override fun showTopicInfoManyEmpty() {
        super.showTopicInfoManyEmpty()
    }

    override fun showTopicSearchEmpty() {
        super.showTopicSearchEmpty()
    }

    override fun showSoonCourseListEmpty() {
        super.showSoonCourseListEmpty()
    }

    override fun onPublishError() {
        super.onPublishError()
    }

    override fun showCoachIndex(rsp: CoachIndexRsp) {
        super.showCoachIndex(rsp)
    }

    override fun showTopicAddAction(rsp: TopicAddActionRsp) {
        super.showTopicAddAction(rsp)
        rsp.topic_data?.run run2@{
            // Status "1" means the name can be used as it is, so the result is returned and the
            // activity finishes without a second tap.
            if ("1" == button_status) {
                val data = Intent()
                data.putExtra("huati_name", huati_name ?: "")
                data.putExtra("huati_id", huati_id ?: "")
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
            // For other statuses the server message is shown in the dialog, and status "2" changes
            // the button label so the next tap reuses the existing topic.
            mView.tvTip.text = msg_data ?: ""
            mView.btAddCouresContent.text =
                if ("2" == button_status) "使用此话题" else "确认"
        }
        // Stored after the dialog is updated; showInputDialog's click handler reads it on the next
        // tap.
        addActionRsp = rsp
    }

    override fun showTopicInfoList(rsp: TopicInfoListRsp) {
        super.showTopicInfoList(rsp)
        rsp.topic_data?.run {
            // Appends rather than replaces; initData requests the list once, so each category is
            // added once.
            topicList.addAll(this)
        }
        mCoachTopicLeftAdapter.notifyDataSetChanged()
        rsp.topic_data?.forEach {
            // A null dict_id becomes an empty string, so every category still gets a page and the
            // indexes stay aligned with topicList.
            fragments.add(CoachTopicFragment.newInstance(it.dict_id ?: ""))
        }
        // A new adapter is attached on each response; it reads the shared fragments list for count
        // and pages.
        vpPage.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
        }

    }

    override fun showTopicInfoMany(rsp: TopicInfoManyListRsp) {
        super.showTopicInfoMany(rsp)
    }

    override fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {
        super.showDynamicInfo(rsp)
    }

    override fun showUserCoachPersonal(rsp: UserCoachPersonalRsp) {
        super.showUserCoachPersonal(rsp)
    }

    override fun showCourseList(rsp: CoachCourseListRsp) {
        super.showCourseList(rsp)
    }

    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
    }

    override fun showCoachDataSearch(rsp: CoachDataSearchRsp) {
        super.showCoachDataSearch(rsp)
    }

    override fun showVideoSign(rsp: VideoSignRsp) {
        super.showVideoSign(rsp)
    }

    override fun showVipMemberList(rsp: CoachVipMemberListRsp) {
        super.showVipMemberList(rsp)
    }

    override fun onUpdatePicSuccess(path: String) {
        super.onUpdatePicSuccess(path)
    }

    override fun showCoachDynamicThumbs(rsp: CoachDynamicThumbsRsp) {
        super.showCoachDynamicThumbs(rsp)
    }

    override fun showCoachJgList(rsp: CoachCoachJgListRsp) {
        super.showCoachJgList(rsp)
    }

    override fun showTopicSearchList(rsp: TopicSearchListRsp) {
        super.showTopicSearchList(rsp)
    }

    /**
     * Base-class hook that supplies the presenter used by initData and by the dialog's add
     * request.
     */
    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun showAddInputInfo(rsp: CoachAddInputInfoRsp) {
        super.showAddInputInfo(rsp)
    }
}
