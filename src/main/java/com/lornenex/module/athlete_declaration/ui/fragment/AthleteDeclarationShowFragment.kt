/*
 * Shows one paged subject of a declaration application: its audit status, a yes/no choice of
 * whether to apply, and a list of detail entries that can be added, edited or deleted. The first
 * time the fragment is shown, it registers for EventBus events, wires up its views, and then sends
 * a request through the presenter using a request map that is shared across calls. The presenter
 * answers through onApplysubjectinfoSuccess or onApplysubjectinfoFail. Deleting an entry, or
 * receiving an ApplyDetailData event, runs the same request again. The host activity must
 * implement onProjectDataListener, which receives the subject id, the yes/no choice and the
 * application id whenever they are loaded, changed or shown again.
 */
package com.lornenex.module.athlete_declaration.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.athlete_declaration.adapter.AthDecShowListAdapter
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.module.athlete_declaration.model.ApplysubjectinfoRsp
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.model.Submit
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.ui.activity.startApplyAddActivity
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.kongzue.dialog.util.TextInfo
import com.kongzue.dialog.util.view.ShadowLayout
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AthleteDeclarationShowFragment : BaseLazyFragment<AthleteDeclarationView, AthleteDeclarationPresenter>(), AthleteDeclarationView {

    private var mApplyId = ""
    private var mSource = ""
    private var mSubjectId = ""
    /**
     * Holds "1" for yes and "0" for no, and is seeded from is_apply on the first response.
     */
    private var isYes = "0"
    /**
     * Keeps the checkbox state from being reset by server data after the first load, so that a
     * user's choice survives later reloads.
     */
    private var isFrist = true
    private var page = 1
    private var mRsp: ApplysubjectinfoRsp? = null
    private var mListener: onProjectDataListener? = null

    private lateinit var mAthDecShowListAdapter: AthDecShowListAdapter

    /**
     * This one map is reused for every request, so keys written by earlier calls stay in it.
     */
    private val map = mutableMapOf<String, String>()

    private val mApplyDetailDatas: MutableList<ApplyDetailData> = mutableListOf()

    companion object {
        const val SUBJECT_ID = "subject_id"
        const val PAGE = "PAGE"
        const val LISTDATA = "LIST"
        const val DETAILID = "DETAILID"

        fun newInstance(apply_id: String, source: String, page: Int) = AthleteDeclarationShowFragment().apply {
            arguments = Bundle().apply {
                putString("applyId", apply_id)
                putString("SOURCE", source)
                putInt(PAGE, page)
            }
        }
    }

    private fun initData() {

        mApplyId = arguments?.getString("applyId") ?: ""
        mSource = arguments?.getString("SOURCE") ?: ""
        // Falls back to page 1 when no PAGE argument was supplied.
        page = arguments?.getInt(PAGE, 1) ?: 1
        // Only these four keys are rewritten here. Any subject_id or apply_detail_id stored
        // earlier is still in the map and is sent with this request too.
        map["uid"] = SPUtils.getUid()
        map["apply_id"] = mApplyId
        map["source"] = mSource
        map["page"] = page.toString()

        presenter.getApplysubjectinfo(map, true)
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.btAdd).setOnClickListener {
            // Before the first response, mRsp is null, so all three strings passed along are
            // empty.
            activity?.startApplyAddActivity(mApplyId, mSubjectId, listOf(mRsp?.title ?: "", mRsp?.subject_data?.apply_cycle_name ?: "", mRsp?.subject_data?.subject_content ?: ""))
        }

        // The two checkboxes behave like radio buttons: checking one unchecks the other, updates
        // the visible sections and reports the new choice to the host.
        view!!.findViewById<CheckBox>(R.id.cbYes).setOnClickListener {
            if (view!!.findViewById<CheckBox>(R.id.cbYes).isChecked) {
                showView(true)
                isYes = "1"
                mListener?.onProject(mSubjectId, "1", mApplyId)
                view!!.findViewById<CheckBox>(R.id.cbNo).isChecked = false
            } else {
                // A click on a box that is already checked toggles it off, so this re-checks it
                // and one option stays selected once chosen.
                view!!.findViewById<CheckBox>(R.id.cbYes).isChecked = true
            }
        }
        view!!.findViewById<CheckBox>(R.id.cbNo).setOnClickListener {
            if (view!!.findViewById<CheckBox>(R.id.cbNo).isChecked) {
                showView(false)
                isYes = "0"
                mListener?.onProject(mSubjectId, "0", mApplyId)
                view!!.findViewById<CheckBox>(R.id.cbYes).isChecked = false
            } else {
                view!!.findViewById<CheckBox>(R.id.cbNo).isChecked = true
            }
        }

        view!!.findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).apply {
            // The adapter keeps a reference to mApplyDetailDatas itself, so
            // onApplysubjectinfoSuccess refreshes the list by changing that list and calling
            // notifyDataSetChanged.
            mAthDecShowListAdapter = AthDecShowListAdapter(R.layout.item_ath_dec_show_list, mApplyDetailDatas)
            adapter = mAthDecShowListAdapter
            layoutManager = LinearLayoutManager(activity)
            mAthDecShowListAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.llDelete -> {
                        val info = TextInfo().setFontSize(16)
                        // The cancel button carries the confirm label and performs the deletion
                        MessageDialog.show(activity as AppCompatActivity, "", "是否确认删除", "取消", "确定").setOnOkButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            true
                        }.setOnCancelButtonClickListener { baseDialog, v ->
                            baseDialog.doDismiss()
                            // The id of the row being deleted goes into the shared map, so the
                            // delete request also carries uid, apply_id, source, page and
                            // subject_id.
                            map["apply_detail_id"] = mApplyDetailDatas[position].apply_detail_id ?: ""
                            presenter.deleteApplysubjectinfo(map, true)
                            true
                        }.setMessageTextInfo(info).setCancelable(true)
                    }
                    else -> {
                        // Any other child click opens the add screen in edit mode by also passing
                        // the row's apply_detail_id.
                        activity?.startApplyAddActivity(mApplyId, mSubjectId, listOf(mRsp?.title ?: "", mRsp?.subject_data?.apply_cycle_name ?: "", mRsp?.subject_data?.subject_content ?: ""), mApplyDetailDatas[position].apply_detail_id)
                    }
                }
            }
        }
    }

    private fun showView(show: Boolean) {
        // INVISIBLE rather than GONE, so these sections keep their space when hidden.
        view!!.findViewById<LinearLayout>(R.id.llHeader).visibility = if (show) View.VISIBLE else View.INVISIBLE
        view!!.findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList).visibility = if (show) View.VISIBLE else View.INVISIBLE
        view!!.findViewById<ShadowLayout>(R.id.slBt).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_athlete_declaration_show
    }

    override fun onApplysubjectinfoFail(msg: String) {
        super.onApplysubjectinfoFail(msg)
        // The dialog cannot be dismissed, and pressing OK closes the host activity, because the
        // screen has no data to show without this response.
        MessageDialog.show(activity as AppCompatActivity, "提示", msg, "确定").setOnOkButtonClickListener { _, _ ->
            activity?.finish()
            false
        }.setCancelable(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onApplysubjectinfoSuccess(rsp: ApplysubjectinfoRsp) {
        super.onApplysubjectinfoSuccess(rsp)
        this.mRsp = rsp
        rsp.subject_data?.let { subjectData ->
            if (isFrist) {
                isFrist = false
                // A null is_apply becomes "", which leaves both boxes unchecked and the sections
                // hidden.
                isYes = subjectData.is_apply ?: ""
                view!!.findViewById<CheckBox>(R.id.cbYes).isChecked = TextUtils.equals("1", subjectData.is_apply)
                view!!.findViewById<CheckBox>(R.id.cbNo).isChecked = TextUtils.equals("0", subjectData.is_apply)
                showView(TextUtils.equals("1", subjectData.is_apply))

            }
            // An empty FooterListInfoRsp is posted on every response that contains subject_data.
            EventBus.getDefault().post(FooterListInfoRsp())
            // Replaces the application id passed in as an argument with the one returned by the
            // server.
            mApplyId = rsp.apply_id ?: ""
            map["subject_id"] = subjectData.subject_id ?: ""
            mSubjectId = subjectData.subject_id ?: ""
            // This reports the current selection on every refresh, including any local change
            // made by the user.
            mListener?.onProject(mSubjectId, isYes, mApplyId)

            // For example, page 2 with total_page 5 shows "2/5".
            view!!.findViewById<TextView>(R.id.tvScale).text = "${subjectData.page}/${subjectData.total_page}"
            view!!.findViewById<TextView>(R.id.tvStatus).text = subjectData.audit_status_name ?: ""
            // Audit status "2" is drawn in red and every other status in grey. The same "2" check
            // controls whether the reason line below is shown.
            val color = if ("2" == subjectData.audit_status) {
                ContextCompat.getColor(activity, R.color._FF4343)
            } else {
                ContextCompat.getColor(activity, R.color._4C4B51)
            }
            view!!.findViewById<TextView>(R.id.tvStatus).setTextColor(color)
            view!!.findViewById<TextView>(R.id.tvNum).text = subjectData.apply_cycle_name ?: ""
            view!!.findViewById<TextView>(R.id.tvDes).text = subjectData.subject_content ?: ""
            // StringFormatUtil receives the full text, the prefix within it and a colour.
            view!!.findViewById<TextView>(R.id.tvCheckContent).text = StringFormatUtil(activity,
                    "审核不通过说明：${subjectData.audit_reason}",
                    "审核不通过说明：",
                    R.color._FF4343).result
            view!!.findViewById<TextView>(R.id.tvCheckContent).visibility = if (subjectData.audit_status != "2") View.GONE else View.VISIBLE
        }
        // The list is replaced on every response, even when subject_data is missing. A null
        // apply_detail_data leaves it empty.
        mApplyDetailDatas.clear()
        rsp.apply_detail_data?.let {
            mApplyDetailDatas.addAll(it)
        }
        mAthDecShowListAdapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement onProjectDataListener, otherwise this cast throws a
        // ClassCastException.
        mListener = context as onProjectDataListener
    }

    override fun onDeleteApplysubjectinfoSuccess() {
        super.onDeleteApplysubjectinfoSuccess()
        // Reloads the page so that the deleted row disappears from the list.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregistration pairs with the registration in onFirstUserVisible, so events reach
        // this fragment only after it has been shown once.
        unregisterEventBus(this)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        registerEventBus(this)
        // initView must run before initData, because the response handler uses the lateinit
        // adapter and the views wired here.
        initView()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: ApplyDetailData) {
        // The event's content is ignored; any posted ApplyDetailData simply repeats the request.
        initData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        LogUtils.error("onUserVisible-------", "mSubjectId:$mSubjectId----isYes$isYes")
        // Reports the stored choice again whenever the fragment becomes visible after the first
        // time.
        mListener?.onProject(mSubjectId, isYes, mApplyId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun submit(event: Submit) {
        // A null event page is treated as 1, and a matching page is only logged.
        if (page == (event.page ?: 1)) {
            LogUtils.error("------------------------:", page.toString())
        }
    }

    /**
     * Implemented by the host activity to receive the subject id, the "1"/"0" choice and the
     * application id.
     */
    interface onProjectDataListener {
        fun onProject(projectId: String, is_apply: String, applyId: String)
    }
}
