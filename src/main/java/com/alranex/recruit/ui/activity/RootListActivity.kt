/*
 * Shows a list of OpenData entries received through intent extras and lets the user pick one of
 * them. A tap marks the item as the current root in the adapter, then asks the presenter to open
 * the experience using the source, the user's uid and the item's key_id. When the presenter
 * reports success, the activity posts refresh events for work, training and education history and
 * redraws the list. startRootListActivity writes the three extras under the companion keys that
 * initData reads back, so the two sides must use the same keys.
 */
package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.adapter.RootListAdapter
import com.alranex.recruit.model.EducationHistoryRefresh
import com.alranex.recruit.model.OpenData
import com.alranex.recruit.model.TrainHistoryRefresh
import com.alranex.recruit.model.WorkHistoryRefresh
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class RootListActivity : RootActivity<RecruitView, RecruitPresenter>(),RecruitView {
    companion object {
        const val SOURCE = "source"
        const val CURRENROOT = "currenRoot"
        const val OPEN_DATA = "OpenData"
    }

    private var mRootListAdapter: RootListAdapter? = null

    private fun initData() {
        val openData = intent.getSerializableExtra(OPEN_DATA) as List<OpenData>
        val source = intent.getStringExtra(SOURCE)
        val currenRoot = intent.getStringExtra(CURRENROOT)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        // The same openData list backs both the adapter and the click handler, so a click position
        // indexes the item that was tapped.
        mRootListAdapter = RootListAdapter(RootListAdapter.ID, openData)
        rvList.adapter = mRootListAdapter
        rvList.layoutManager = LinearLayoutManager(this)
        // A missing current-root extra is passed on as an empty string.
        mRootListAdapter?.setRootName(currenRoot ?: "")
        // The root name changes as soon as the item is tapped, before the request completes, while
        // the list is only redrawn in onExperienceOpenSuccess.
        mRootListAdapter?.setOnItemClickListener { _, _, position ->
            mRootListAdapter?.setRootName(openData[position].key_name ?: "")
            // A missing source or key_id is sent as an empty string rather than left out of the
            // map.
            val map = mutableMapOf<String, String>()
            map["source"] = source ?: ""
            map["uid"] = SPUtils.getUid()
            map["source_id"] = openData[position].key_id ?: ""
            presenter.experienceOpen(true, map)
        }
    }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_root_list
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))
        initData()
    }

    /**
     * One success notifies all three history screens, whichever kind of entry was opened.
     */
    override fun onExperienceOpenSuccess() {
        super.onExperienceOpenSuccess()
        EventBus.getDefault().post(WorkHistoryRefresh())
        EventBus.getDefault().post(TrainHistoryRefresh())
        EventBus.getDefault().post(EducationHistoryRefresh())
        mRootListAdapter?.notifyDataSetChanged()
    }
}

fun Context.startRootListActivity(source: String, currenRoot: String, openData: List<OpenData>) {
    val intent = Intent(this, RootListActivity::class.java)
    intent.putExtra(RootListActivity.SOURCE, source)
    intent.putExtra(RootListActivity.CURRENROOT, currenRoot)
    // This cast only succeeds if the list's runtime type implements Serializable; otherwise it
    // throws ClassCastException before the activity starts.
    intent.putExtra(RootListActivity.OPEN_DATA, openData as Serializable)
    startActivity(intent)
}
