/*
 * Builds a single-list team detail screen: the "id" extra goes to the presenter, and setPage
 * appends sections in order. The order is team info, a divider, the score block, then the players
 * section with a type 1 row and the player list, then the schedule. Pull-to-refresh and a
 * successful player-number change both clear the adapters and call presenter.onCreate. They clear
 * first because setPage only ever adds. The edit icon, shown only when is_edit is "Y", opens the
 * edit screen.
 */
package com.lornenex.module.saishi.activity

import android.content.Intent
import android.view.View
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaishiAdapQiuduiEditUser
import com.lornenex.module.saishi.adapter.SaishiAdapQiuduiInfo
import com.lornenex.module.saishi.adapter.SaishiAdapQiuduiSHujv
import com.lornenex.module.saishi.adapter.SaishiAdapscdzList
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.module.saishi.bean.SaishiQiuduiDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding

@Suppress("UNCHECKED_CAST")
class SaishiQiuduiInfoActivity :
    BaseDataBindActivity<ActivityOneListBinding, SaishiQiuduiInfoActivityView, SaishiQiuduiInfoActivityPresenter>(),
    SaishiQiuduiInfoActivityView {
    val viewUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }

    override fun createPresenter() {
        presenter = SaishiQiuduiInfoActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_one_list

    override fun initViews() {
        errNeedBackMsg.add("不")
        binding.titlebar.show()
        presenter.team_score_id = intent.getStringExtra("id") ?: ""
        // The list is emptied before reloading so sections are not appended twice; the second
        // lambda does nothing because load-more is disabled.
        binding.sl.setLin({
            viewUtils.mDelegateAdapter.clear()
            presenter.onCreate()
        }, {})
        binding.sl.setEnableLoadmore(false)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground empties the list, and it fills again only on a later
        // setPage.
        viewUtils.mDelegateAdapter.clear()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        val intent = Intent(this, SaishiEditQiuduiActivity::class.java)
        intent.putExtra("id", presenter.team_score_id)
        // The edit screen is started with request code 1000.
        startActivityForResult(
            intent,
            1000
        )
    }

    override fun setPage(detail: SaishiQiuduiDetailRsp) {
        title = detail.title ?: ""
        // isOk becomes true only when team data exists with is_edit "Y", and it makes the type 2
        // player rows editable.
        var isOk = false
        detail.event_team_score_data?.let {
            if (it.is_edit == "Y") {
                isOk = true
                binding.titlebar.setRightIcon(R.drawable.ic_saishi_edit)
            }
            viewUtils.mDelegateAdapter.addAdapter(SaishiAdapQiuduiInfo(it))
            viewUtils.addLine(3)
            viewUtils.mDelegateAdapter.addAdapter(SaishiAdapQiuduiSHujv(it))
        }
        detail.event_qy_score_data?.let {
            viewUtils.addTitle("参赛球员", bottomLineNum = 1, moreShow = false)
            // The type 1 adapter gets one empty TagData so that it renders a single row.
            viewUtils.mDelegateAdapter.addAdapter(
                SaishiAdapQiuduiEditUser(
                    1
                ).addData(SaishiDetailRsp.KdxxData.TagData())
            )
            viewUtils.mDelegateAdapter.addAdapter(SaishiAdapQiuduiEditUser(2, isOk).also { ada ->
                ada.setData(it)
                // id and num come from the tapped player row and preload the dialog; on success
                // the whole page reloads.
                ada.change = { id, num ->
                    DialogSaishiChangeUserNum().also {
                        it.event_baoming_id = id
                        it.playNum = num
                        it.show(
                            this.supportFragmentManager, ""
                        )
                        it.changeSuc = {
                            viewUtils.mDelegateAdapter.clear()
                            presenter.onCreate()
                        }
                    }
                }
            })
        }
        // The schedule section appears only when event_against_data is non-null, with a thicker
        // top line.
        detail.event_against_data?.let {
            viewUtils.addTitle("赛程对阵", topLineNum = 3, moreShow = false)
            viewUtils.mDelegateAdapter.addAdapter(SaishiAdapscdzList().setData(it))
        }
    }
}
