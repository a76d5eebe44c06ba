/*
 * Shows one subject page of an athlete declaration and lets the user answer yes or no, manage the
 * subject's detail entries and move between pages. initViews reads the application id, source and
 * starting page from the host activity's intent, wires the controls, then calls initData, which
 * asks the presenter for the subject. onApplysubjectinfoSuccess stores the reply in mRsp and
 * redraws the screen. The previous and submit buttons change page and then reload, so mRsp, page,
 * map and mapSubmit are state shared between clicks and callbacks. ApplyDetailData events on
 * EventBus trigger a reload, and each loaded subject posts a FooterListInfoRsp.
 */
package com.lornenex.module.athlete_declaration.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.athlete_declaration.adapter.AthDecShowListAdapter
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.module.athlete_declaration.model.ApplysubjectinfoRsp
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.ui.activity.startApplyAddActivity
import com.lornenex.module.athlete_declaration.ui.activity.startAthDetailItemActivity
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.TextInfo
import com.kongzue.dialog.v3.MessageDialog
import kotlinx.android.synthetic.main.fragment_athlete_declaration_show_not_check.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class AthleteDeclarationNotCheckShowFragment :
    BaseLazyFragment<AthleteDeclarationView, AthleteDeclarationPresenter>(), AthleteDeclarationView {

    /**
     * Built in initView over mApplyDetailDatas itself, so clearing and refilling that list and
     * then notifying is enough to redraw it.
     */
    private lateinit var mAthDecShowListAdapter: AthDecShowListAdapter
    /**
     * Latest subject reply; paging, submitting and opening the add screen all read their values
     * from it, and they see null until the first load succeeds.
     */
    private var mRsp: ApplysubjectinfoRsp? = null
    /**
     * Answer sent as is_apply on submit: "1" for yes, "0" for no, or "" when the first reply has
     * no is_apply.
     */
    private var isYes = "0"
    //父页面传过来的页码
    private var page = ""
    private var mApplyId: String = ""
    private var mSubjectId: String = ""
    private var mSource = ""
    /**
     * Request parameters for both fetching and deleting; initData rewrites its uid, apply_id,
     * source and page entries before each fetch.
     */
    private val map: MutableMap<String, String> = mutableMapOf()
    private val mApplyDetailDatas: MutableList<ApplyDetailData> = mutableListOf()
    /**
     * Parameters for submitting the answer, filled just before each submit.
     */
    private val mapSubmit: MutableMap<String, String> = mutableMapOf()
    /**
     * True until the first successful reply, so only that reply sets the yes/no boxes; later pages
     * keep the user's current choice.
     */
    private var isFrist = true


    /**
     * The page value sent is whatever the last paging action stored, so callers set page first and
     * then call this.
     */
    private fun initData() {
        mapSubmit["uid"] = SPUtils.getUid()
        map["uid"] = SPUtils.getUid()
        map["apply_id"] = mApplyId
        map["source"] = mSource
        map["page"] = page
        presenter.getApplysubjectinfo(map, true)
    }


    private fun initView() {
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {

            }

        })
        btUp.setOnClickListener {
            // A value of "0" means there is no earlier page, so the click does nothing.
            if (mRsp?.subject_data?.is_pre_page == "0") {
                return@setOnClickListener
            }
            page = mRsp?.subject_data?.is_pre_page ?: ""
            initData()

        }
        btSubmit.setOnClickListener {
            // page is moved to the next page before submitting, and onSubmitProjectSuccess then
            // reloads with it or leaves for the detail screen.
            page = mRsp?.subject_data?.is_next_page ?: ""
            mapSubmit["subject_id"] = mSubjectId
            mapSubmit["is_apply"] = isYes
            mapSubmit["apply_id"] = mApplyId
            presenter.submitsubjectinfo(mapSubmit, true)
        }
        btAdd.setOnClickListener {
            // Passes the application id, the subject id, and the title, cycle name and content of
            // the current reply to the add screen.
            activity?.let { it1 ->
                it1.startApplyAddActivity(
                    mApplyId,
                    mSubjectId,
                    arrayListOf(
                        mRsp?.title ?: "",
                        mRsp?.subject_data?.apply_cycle_name ?: "",
                        mRsp?.subject_data?.subject_content ?: ""
                    )
                )
            }
        }
        // The two boxes act as a pair: clicking the checked box re-checks it, so the only way to
        // change the answer is to pick the other box.
        cbYes.setOnClickListener {
            if (cbYes.isChecked) {
                showView(true)
                isYes = "1"
                cbNo.isChecked = false
            } else {
                cbYes.isChecked = true
            }
        }
        cbNo.setOnClickListener {
            if (cbNo.isChecked) {
                showView(false)
                isYes = "0"
                cbYes.isChecked = false
            } else {
                cbNo.isChecked = true
            }
        }

        mAthDecShowListAdapter = AthDecShowListAdapter(R.layout.item_ath_dec_show_list,
            mApplyDetailDatas)
        rvList.adapter = mAthDecShowListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        // A tap on llDelete asks for confirmation; any other child tap opens the add screen with
        // that entry's apply_detail_id.
        mAthDecShowListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.llDelete) {
                MessageDialog.show(
                    activity as AppCompatActivity,
                    "",
                    "是否确认删除",
                    "取消",
                    "确定"
                ).setOnOkButtonClickListener { dialog, v ->
                    dialog.doDismiss()
                    true
                }
                    .setOnCancelButtonClickListener { dialog: BaseDialog?, v: View? ->
                        dialog!!.doDismiss()
                        // Uses the position captured at click time; the list is reloaded after a
                        // successful delete.
                        map["apply_detail_id"] = mApplyDetailDatas[position].apply_detail_id ?: ""
                        presenter.deleteApplysubjectinfo(map, true)
                        true
                    }
                    .setMessageTextInfo(TextInfo().apply {
                        fontSize = 16
                    })
                    .cancelable = true
            } else {
                activity?.let {
                    it.startApplyAddActivity(
                        mApplyId,
                        mSubjectId,
                        arrayListOf(
                            mRsp?.title ?: "",
                            mRsp?.subject_data?.apply_cycle_name ?: "",
                            mRsp?.subject_data?.subject_content ?: ""
                        ),
                        mApplyDetailDatas[position].apply_detail_id
                    )
                }
            }
        }
    }

    /**
     * Tints the previous button grey (hui) when there is no earlier page, otherwise _FD724E, as
     * chosen in onApplysubjectinfoSuccess.
     */
    private fun setBtColor(resId: Int) {
        val color = ContextCompat.getColor(activity, resId)
        btUp.setStateStrokeColor(color, color, color)
        btUp.setTextColor(color)
    }

    private fun showView(isShow: Boolean) {
        // INVISIBLE keeps the hidden views' space in the layout, so answering no does not shift
        // the page.
        llHeader.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        rvList.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        slBt.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }


    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_athlete_declaration_show_not_check
    }

    override fun initViews() {
        super.initViews()
        // Paired with unregisterEventBus in onDestroy, so onRefreshList runs while the fragment is
        // alive.
        registerEventBus(this)
        // The values come from the host activity's intent, not from the fragment arguments; a
        // missing extra becomes "".
        activity?.intent?.apply {
            mApplyId = getStringExtra("applyId") ?: ""
            mSource = getStringExtra("SOURCE") ?: ""
            page = getStringExtra(PAGE) ?: ""
        }
        initView()
        initData()

    }

    override fun onApplysubjectinfoFail(msg: String) {
        super.onApplysubjectinfoFail(msg)
        MessageDialog.show(activity as AppCompatActivity, "提示", msg, "确定")
            .setOnOkButtonClickListener { dialog, v ->
                activity?.finish()
                false
            }.cancelable = false

    }

    override fun onApplysubjectinfoSuccess(rsp: ApplysubjectinfoRsp) {
        super.onApplysubjectinfoSuccess(rsp)
        titleBar.setTitle(rsp.title ?: "")
        mRsp = rsp
        // Every reply updates the status, page counter, texts and ids, but only the first one sets
        // the answer boxes.
        rsp.subject_data?.apply {
            setBtColor(if (is_pre_page == "0") R.color.hui else R.color._FD724E)
            if (isFrist) {
                isFrist = false
                isYes = is_apply ?: ""
                cbYes.isChecked = TextUtils.equals("1", is_apply)
                cbNo.isChecked = TextUtils.equals("0", is_apply)
                showView(TextUtils.equals("1", is_apply))
            }
            mSubjectId = subject_id ?: ""
            EventBus.getDefault().post(FooterListInfoRsp())

            map["subject_id"] = subject_id ?: ""
            // The reply's apply_id replaces the stored one, so later fetches, submits and deletes
            // use it.
            mApplyId = rsp.apply_id ?: ""
            // An audit_status of "2" turns the status red and shows the rejection reason; any
            // other value uses _4C4B51 and hides the reason line.
            val id = if (audit_status == "2") {
                ContextCompat.getColor(activity, R.color._FF4343)
            } else {
                ContextCompat.getColor(activity, R.color._4C4B51)
            }
            tvStatus.setTextColor(id)
            // Shows the requested page over the total, for example page "2" with total_page 5
            // gives "2/5".
            tvScale.text = "${page}/${total_page}"
            tvNum.text = apply_cycle_name ?: ""
            tvDes.text = subject_content ?: ""

            tvStatus.text = audit_status_name ?: ""
            //审批不通过原因
            tvCheckContent.text = StringFormatUtil(
                activity,
                "审核不通过说明：$audit_reason",
                "审核不通过说明：",
                R.color._FF4343
            ).result
            tvCheckContent.visibility = if (audit_status == "2") View.VISIBLE else View.GONE

        }
        // Replaces the whole list, so an empty or missing apply_detail_data leaves it empty.
        mApplyDetailDatas.clear()
        rsp.apply_detail_data?.let { mApplyDetailDatas.addAll(it) }
        mAthDecShowListAdapter.notifyDataSetChanged()


    }

    override fun onDeleteApplysubjectinfoSuccess() {
        super.onDeleteApplysubjectinfoSuccess()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /**
     * Any ApplyDetailData posted on EventBus is delivered on the main thread and reloads the
     * current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: ApplyDetailData) {
        initData()
    }

    override fun onSubmitProjectFail(msg: String) {
        super.onSubmitProjectFail(msg)
        MessageDialog.show(activity as AppCompatActivity, "提示", msg)
    }

    override fun onSubmitProjectSuccess() {
        super.onSubmitProjectSuccess()
        // An is_next_page of "0" marks the last subject, so a successful submit opens the detail
        // screen for the application instead of loading another page.
        if (mRsp?.subject_data?.is_next_page == "0") {
            activity?.startAthDetailItemActivity(mApplyId)
        } else {
            initData()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        LogUtils.error("onUserVisible-------", "mSubjectId:" + mSubjectId + "----isYes" + isYes)
    }


    companion object {
        const val PAGE = "PAGE"
        const val LISTDATA = "LIST"
        const val SUBJECT_ID = "subject_id"

        /**
         * Packs the application id, source and page number into the arguments under the keys
         * "applyId", "SOURCE" and PAGE; the page is stored as an Int.
         */
        fun newInstance(
            apply_id: String,
            source: String,
            page: Int
        ): AthleteDeclarationNotCheckShowFragment {

            val fragment = AthleteDeclarationNotCheckShowFragment()
            val bundle = Bundle()
            bundle.putString("applyId", apply_id)
            bundle.putString("SOURCE", source)
            bundle.putInt(PAGE, page)
            fragment.arguments = bundle
            return fragment
        }
    }
}
