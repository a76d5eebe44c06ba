/*
 * Builds a match detail screen as a stack of sections in one delegate adapter on binding.rvlist,
 * where sections appear in the order they are added. Pull-to-refresh clears every section, resets
 * the presenter's dynamic page and asks it to reload. The view callbacks setPage and setDynamic
 * then append the sections. setPage adds, when their data is present, a matchup block, a six-row
 * team stats comparison and two tag tables, and always ends with a pager section. The presenter
 * holds the ids and share data used by the refresh, the share button and the video launch.
 */
package com.lornenex.module.saishi.activity

import android.content.Intent
import android.view.View

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.adapter.hot_focus.NewDynamicListAdapter
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.ui.activity.VideoPlayActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiAdapLine
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaiShiViewPagerAdapter
import com.lornenex.module.saishi.adapter.SaishiAdapBisaiDefen
import com.lornenex.module.saishi.adapter.SaishiAdapBisaiDefenNums
import com.lornenex.module.saishi.adapter.SaishiAdapBisaiDefenTitle
import com.lornenex.module.saishi.adapter.SaishiAdapDuiZhen
import com.lornenex.module.saishi.bean.SaishiDetailDefen
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListAndViewpageBinding
import com.lornenex.sporteducation.utils.ShareUtils

/**
 * 赛事 - 对阵详情
 */
class SaishiBisaiDetailActivity : BaseDataBindActivity<ActivityOneListAndViewpageBinding, SaishiBisaiDetailActivityView, SaishiBisaiDetailActivityPresenter>(), SaishiBisaiDetailActivityView {
    override fun createPresenter() {
        presenter = SaishiBisaiDetailActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_one_list_and_viewpage

    /**
     * Lazy, so binding.rvlist is first read on use rather than during construction; every section
     * below is added to this helper's mDelegateAdapter.
     */
    val dataUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }

    override fun initViews() {
        // A missing "id" extra becomes an empty string, so against_id is never null.
        presenter.against_id = intent.getStringExtra("id") ?: ""
        binding.titlebar.show()
        binding.titlebar.setRightIcon(R.drawable.icon_share_black)
        binding.sl.setEnableLoadmore(false)
        // Clearing all adapters before reloading stops the new sections being appended after the
        // stale ones; the second, empty lambda is the load-more handler, which is disabled on the
        // line above.
        binding.sl.setLin({
            dataUtils.mDelegateAdapter.clear()
            presenter.dynamicPage = 1
            presenter.getPage()
        }, {})

    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Reads presenter.share at click time, so it reflects whatever the last load stored there.
        ShareUtils.showShareDialog(this, presenter.share)
    }

    /**
     * Each call appends a new adapter at the end of the list, after whatever sections are already
     * there.
     */
    override fun setDynamic(list: List<DynamicData>) {
        val adapter = NewDynamicListAdapter(this, LinearLayoutHelper(), R.layout.layout_singlist)
        adapter.dynamicList.addAll(list)
        adapter.setKeywordListener {
            // Uses request code 1000; the extras pass source "8" and two key/value pairs carrying
            // the event id and the against id.
            startActivityForResult(Intent(this, VideoPlayActivity::class.java).apply {
                putExtra("id", it)

                putExtra("soure", "8")
                putExtra("key", "event_id")
                putExtra("value", presenter.event_id)

                putExtra("key2", "against_id")
                putExtra("value2", presenter.against_id)


            }, 1000)
        }
        dataUtils.mDelegateAdapter.addAdapter(adapter)
    }

    override fun setPage(detail: SaishiDetailRsp) {
        setTitle(detail.title ?: "")
        // A null matchup object skips the whole block, including its separator line.
        detail.event_against_data?.let {
            dataUtils.addLine(3)
            val adapter = SaishiAdapDuiZhen()
            adapter.setData(it)
            dataUtils.mDelegateAdapter.addAdapter(adapter)

        }

        // The stats block appears only when both teams' data exist; each null stat shows as 0, so
        // a null home score against a visiting score of 12 gives the row 0 vs 12.
        detail.home_team_score_data?.let { home ->
            detail.visiting_team_score_data?.let { vst ->
                val adapter = SaishiAdapBisaiDefen()
                dataUtils.mDelegateAdapter.addAdapter(adapter)

                adapter.addData(SaishiDetailDefen("得分", home.score ?: 0, vst.score ?: 0))
                adapter.addData(SaishiDetailDefen("篮板", home.lb_score ?: 0, vst.lb_score ?: 0))
                adapter.addData(SaishiDetailDefen("助攻", home.zg_score ?: 0, vst.zg_score ?: 0))
                adapter.addData(SaishiDetailDefen("抢断", home.qd_score ?: 0, vst.qd_score ?: 0))
                adapter.addData(SaishiDetailDefen("盖帽", home.gm_score ?: 0, vst.gm_score ?: 0))
                adapter.addData(SaishiDetailDefen("犯规", home.fg_score ?: 0, vst.fg_score ?: 0))
            }
        }
        // Added only when tag_data is non-empty. The order is: line(3), title, line(2), a mode-1
        // adapter holding one blank TagData, then the real rows in a mode-2 adapter.
        detail.zdxx_data?.let { zdxx ->
            zdxx.tag_data?.let {
                if (it.isNotEmpty()) {
                    dataUtils.addLine(3)

                    dataUtils.mDelegateAdapter.addAdapter(
                        SaishiAdapBisaiDefenTitle(
                            zdxx.title ?: "",
                            zdxx.action ?: "",
                            zdxx.action_id ?: "",
                            zdxx.action_text ?: ""
                        )
                    )
                    dataUtils.addLine(2)



                    dataUtils.mDelegateAdapter.addAdapter(SaishiAdapBisaiDefenNums(1).addData(SaishiDetailRsp.KdxxData.TagData()))

                    val adapter = SaishiAdapBisaiDefenNums(2)
                    dataUtils.mDelegateAdapter.addAdapter(adapter)
                    adapter.setData(it)

                }
            }

        }

        // Same sequence as the block above, plus a trailing SaishiAdapLine after the rows.
        detail.kdxx_data?.let { kdxx ->
            kdxx.tag_data?.let {
                if (it.isNotEmpty()) {
                    dataUtils.addLine(3)

                    dataUtils.mDelegateAdapter.addAdapter(
                        SaishiAdapBisaiDefenTitle(
                            kdxx.title ?: "",
                            kdxx.action ?: "",
                            kdxx.action_id ?: "",
                            kdxx.action_text ?: ""
                        )
                    )
                    dataUtils.addLine(2)


                    dataUtils.mDelegateAdapter.addAdapter(SaishiAdapBisaiDefenNums(1).addData(SaishiDetailRsp.KdxxData.TagData()))
                    val adapter = SaishiAdapBisaiDefenNums(2)
                    dataUtils.mDelegateAdapter.addAdapter(adapter)
                    adapter.setData(it)
                    dataUtils.mDelegateAdapter.addAdapter(SaishiAdapLine())

                }
            }

        }

        // Always added last, even when every section above was skipped; the ids are copied from
        // the presenter at this point, and topHeight is 80dp converted to pixels.
        dataUtils.mDelegateAdapter.addAdapter(SaiShiViewPagerAdapter(this,"8","14").apply {

           presenter.also {
               mAgainst_id=presenter.against_id
               mEvent_id=presenter.event_id
           }
           topHeight = dpToPx(80)

        })


    }

}
