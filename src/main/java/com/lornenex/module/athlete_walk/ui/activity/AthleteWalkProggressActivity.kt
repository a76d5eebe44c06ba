/*
 * Shows an athlete's walk progress: a profile header and a subtitle header sit above a list of
 * steps. The views and adapter are built first, then the stored uid goes to the presenter. The
 * presenter answers through showProgress, which fills the headers and refills the list, or through
 * showDialogMessage, whose OK button closes the screen.
 */
package com.lornenex.module.athlete_walk.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.athlete_walk.adapter.AthleteWalkProgressAdapter
import com.lornenex.module.athlete_walk.model.AthleteWalkProgressInfoRsp
import com.lornenex.module.athlete_walk.model.ProgressData
import com.lornenex.module.athlete_walk.presenter.AthleteWalkApiPresenter
import com.lornenex.module.athlete_walk.view.AthleteWalkApiView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog

class AthleteWalkProggressActivity :
    RootActivity<AthleteWalkApiView, AthleteWalkApiPresenter>(),
    AthleteWalkApiView {

    /**
     * Request parameters for the presenter; only the uid key is set, in initData.
     */
    private val params = mutableMapOf<String, String>()
    private lateinit var adapter: AthleteWalkProgressAdapter

    //头部view
    private lateinit var headerView: View
    /**
     * Second header, holding the subtitle; it is added after headerView, so it appears below the
     * profile.
     */
    private lateinit var titleView: View
    /**
     * This list is handed to the adapter when the adapter is built; showProgress clears and
     * refills it, then notifies the adapter.
     */
    private val progressList: MutableList<ProgressData> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.activity_atlete_walk_progress
    }

    /**
     * initView must run before initData, since showProgress reads the lateinit headers and adapter
     * and would throw if they were unset.
     */
    override fun initViews() {
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        initView()
        initData()
    }

    override fun createPresenter() {
        presenter = AthleteWalkApiPresenter()
    }

    private fun initData() {
        params["uid"] = SPUtils.getUid()
        presenter.loadWalkProgress(params, true)
    }

    private fun initView() {
        headerView = View.inflate(this, R.layout.headr_athle_walk_pro, null)
        titleView = View.inflate(this, R.layout.headr_athle_walk_pro_title, null)
        adapter = AthleteWalkProgressAdapter(AthleteWalkProgressAdapter.itemLayoutRes, progressList)
        adapter.addHeaderView(headerView)
        adapter.addHeaderView(titleView)
        val rvList = findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(this)
        // The click position indexes progressList directly; null action fields become empty
        // strings before going to FocusLink.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val action = progressList[position].action ?: ""
            val actionId = progressList[position].action_id ?: ""
            val actionText = progressList[position].action_text ?: ""
            FocusLink.handleAction(
                this, action, actionId, actionText
            )
        }
    }

    // 弹框返回事件
    private fun onDialogOkClick(dialog: BaseDialog?, v: View?): Boolean {
        // Finishing is the only response to OK, so any message shown this way ends the page.
        finish()
        return false
    }

    /**
     * Turning off cancel leaves OK, which finishes the activity, as the only way out.
     */
    override fun showDialogMessage(msg: String) {
        MessageDialog.show(this, "提示", msg)
            .setOnOkButtonClickListener { dialog, v ->
                onDialogOkClick(dialog, v)
            }
            .setCancelable(false)
    }

    override fun showProgress(data: AthleteWalkProgressInfoRsp) {
        super<AthleteWalkApiView>.showProgress(data)
        //获取头部标题
        val subTitle = data.info?.sub_title ?: ""
        titleView.findViewById<TextView>(R.id.tvSubtitle).text = subTitle
        // Profile fields are set only when info is present; a null info leaves the profile header
        // unchanged, though the subtitle above is still reset to empty.
        data.info?.apply {
            val touxiang = this.touxiang ?: ""
            GlideUtils.loadImageFromFragmentActivity(
                this@AthleteWalkProggressActivity, touxiang,
                headerView.findViewById<ImageView>(R.id.ivPic)
            )
            headerView.findViewById<TextView>(R.id.tvName).text = this.realname ?: ""
            headerView.findViewById<TextView>(R.id.tvSex).text = this.sex ?: ""
            headerView.findViewById<TextView>(R.id.tvProject).text = this.athlete_project ?: ""
            headerView.findViewById<TextView>(R.id.tvOrg).text = this.idcard_secret ?: ""
        }

        // The list is replaced rather than appended, so a repeated response does not duplicate
        // steps; a null list_data leaves it empty.
        progressList.clear()
        data.list_data?.apply {
            progressList.addAll(this)
        }
        // mark the last finished step
        var index = -1
        // Keeps the last index whose is_finish is "Y", so flags N, Y, Y, N give index 2.
        for ((i, item) in progressList.withIndex()) {
            if (item.is_finish == "Y")
                index = i
        }
        // With no finished step the index stays -1 and no item is marked.
        if (index >= 0) {
            progressList[index].isBottomColor = true
        }
        adapter.notifyDataSetChanged()
    }

    companion object {}
}

/**
 * Opens the screen with no extras; initData reads the uid from SPUtils instead.
 */
fun Context.startAthleteWalkProggress() {
    startActivity(Intent(this, AthleteWalkProggressActivity::class.java))
}
