/*
 * Shows a list of exam sites, each expanding into its items, loaded through the presenter with one
 * shared parameter map. A search or a filter pick updates the matching field and calls initData
 * again, which sends the whole map. showLEntryList clears and rebuilds the list on each response.
 * It builds the filter popup only from the first response. Item buttons open the student list or
 * the score card upload for that item's apply id, unless the item is flagged "N".
 */
package com.lornenex.module.score_entry.ui.activity

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.SearchEditText
import com.lornenex.module.score_entry.adapter.ScoreEntryListAdapter
import com.lornenex.module.score_entry.model.ItemData
import com.lornenex.module.score_entry.model.KaodianData
import com.lornenex.module.score_entry.model.ScoreLEntryistRsp
import com.lornenex.module.score_entry.presenter.ScoreEntryPresenter
import com.lornenex.module.score_entry.view.ScoreEntryView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringChooseChangeBean
import com.lornenex.sporteducation.personalcenter.examiner.widget.ChooseChangePop
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.synthetic.main.activity_score_entry_list.*

class ScoreEntryListActivity : RootActivity<ScoreEntryView, ScoreEntryPresenter>(),
    ScoreEntryView {

    private lateinit var scoreEntryListAdapter: ScoreEntryListAdapter

    override fun createPresenter() {
        presenter = ScoreEntryPresenter()
    }

    private val items: MutableList<MultiItemEntity> = mutableListOf()

    override fun getLayoutResId() = R.layout.activity_score_entry_list

    private val params = mutableMapOf<String, String>()

    override fun initViews() {
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        initView()

        initData()
    }

    // The same map is reused, so each call overwrites every key with the current value; on the
    // first load both search fields are empty strings.
    private fun initData() {
        val uid = SPUtils.getUid()
        params["uid"] = uid
        params["ceping_name"] = searchText
        params["name"] = selectedName
        presenter.loadScoreEntryList(params, true)
    }

    private fun initView() {

        scoreEntryListAdapter = ScoreEntryListAdapter(items)
        rvList.adapter = scoreEntryListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        // The position indexes items, the same list the adapter was built with, so items must only
        // change before notifyDataSetChanged.
        scoreEntryListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = items[position]
            // Items flagged "N" do not react to clicks
            if (data is ItemData && TextUtils.equals("N", data.is_click_status)) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.btScoreEntry -> {
                    val data = items[position] as? ItemData
                    // A missing apply_id is passed on as an empty string.
                    data?.apply { startScoreEntryStudentList(apply_id ?: "") }
                }
                R.id.tvScoreCardUpload -> {
                    val data = items[position] as? ItemData
                    data?.apply { startScoreCardUpload(apply_id ?: "") }
                }
                else -> {}
            }
        }
        searchView.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
            override fun onSearch(content: String) {
                searchText = content
                initData()
            }

            override fun onTextChange(text: String) {

            }
        })
        tvSearch.setOnClickListener {
            // chooseChangePop stays null until the first response arrives, so tapping earlier does
            // nothing.
            chooseChangePop?.apply {
                if (isShowing) {
                    dismiss()
                } else {
                    showAsDropDown(tvSearch)
                }
            }
        }
        tvHelp.setOnClickListener {
            // helpUrl is empty until a response sets it.
            FocusLink.handleAction(activity, "wap", helpUrl, "")
        }
    }

    private var chooseChangePop: ChooseChangePop? = null
    private val chooseChangeBeans = mutableListOf<ScoreEnteringChooseChangeBean>()

    override fun showLEntryList(rsp: ScoreLEntryistRsp) {
        super.showLEntryList(rsp)
        helpUrl = rsp.help_url ?: ""
        // The filter popup is built once, from the first response's top data
        if (chooseChangePop == null) {
            chooseChangeBeans.clear()
            // Null entries still add a bean with a null name, so popup indices keep matching
            // top_data indices.
            rsp.top_data?.forEach { chooseChangeBeans.add(ScoreEnteringChooseChangeBean(it?.name, false)) }
            chooseChangePop = ChooseChangePop(activity, chooseChangeBeans)
            chooseChangePop?.setmOnItemClickListener {
                // The index is looked up in the first response's top_data, held by this closure,
                // because the popup is never rebuilt.
                selectedName = rsp.top_data?.get(it)?.value ?: ""
                tvSearch.text = rsp.top_data?.get(it)?.name ?: ""
                initData()
            }
        }
        // Clearing first means each response replaces the list rather than adding to it.
        items.clear()
        rsp.kaodian_data?.apply {
            items.addAll(filterNotNull())
        }
        // Attach each exam site's items as expandable sub items
        items.forEach {
            // This cast relies on every top-level entry being a KaodianData; a null item_data
            // simply leaves that site without sub items.
            val kaodianData = it as KaodianData
            kaodianData.item_data
                ?.forEach { entity -> it.addSubItem(entity) }
        }
        scoreEntryListAdapter.notifyDataSetChanged()
    }

    // These hold the current filter and search state, and an empty string means none is set.
    private var selectedName = ""
    private var searchText = ""
    private var helpUrl = ""
}
