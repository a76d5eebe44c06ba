/*
 * Shows a paged list of team entries in a RecyclerView. Pull-to-refresh and load-more set the
 * presenter's page and call its getList, and the presenter passes each parsed response back
 * through setPage. setPage clears the shared data list on page 1 and appends each page's teams to
 * it before notifying the adapter. Tapping a row passes that row's action fields to
 * FocusLink.handleAction.
 */
package com.lornenex.module.saishi.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.saishi.bean.SaishiScoreListBean
import com.lornenex.module.saishi.bean.SaishiWdQdRep
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LySaishiWdqiuduiBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class SaishiWodeQiuduiActivity : BaseDataBindActivity<ActivityOneListBinding, SaishiWodeQiuduiActivityView, SaishiWodeQiuduiActivityPresenter>(), SaishiWodeQiuduiActivityView {

    override fun createPresenter() {
        presenter = SaishiWodeQiuduiActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }


    /**
     * Backing rows for the adapter, which receives it in initViews; setPage clears and appends to
     * this list and then calls notifyDataSetChanged.
     */
    val data = mutableListOf<SaishiScoreListBean>()

    val adapter: BaseBindingRecyclerViewAdapter<SaishiScoreListBean, LySaishiWdqiuduiBinding> =
        SimpDataBindingAdapter<SaishiScoreListBean, LySaishiWdqiuduiBinding>(
                R.layout.ly_saishi_wdqiudui,
                { vbind, t, postion, adpter ->
                    vbind.data = t
                    // A null or empty leader name leaves just the label. Otherwise
                    // StringFormatUtil gets the full label-plus-name text, the name as the part to
                    // format, and the black color resource, and its result becomes the text.
                    if (t.leader_realname.isNullOrEmpty()){
                        vbind.tvLeader.text = "领队："
                    }else{
                        vbind.tvLeader.text = (
                                StringFormatUtil(this@SaishiWodeQiuduiActivity, "领队：" + t.leader_realname, t.leader_realname, com.lornenex.gdmap.R.color.black)
                                        .result
                                )
                    }

                }
        ).setClickLin { vbind, t, adpter ->
            FocusLink.handleAction(activity,t.action, t.action_id, t.action_text)
        }

    override fun initViews() {
        // A missing "touid" extra becomes "", and the presenter then sends no to_uid.
        presenter.toUid = intent.getStringExtra("touid") ?: ""
        binding.titlebar.show()
        binding.rvlist.layoutManager = LinearLayoutManager(this)
        binding.rvlist.adapter = adapter
        adapter.setNewData(data)

        // The first lambda (refresh) resets to page 1. The second (load-more) increments page
        // before fetching, and the presenter steps it back if that request fails.
        binding.sl.setLin({
            presenter.page = 1
            presenter.getList()
        }, {
            presenter.page++
            presenter.getList()
        })
    }

    override fun setPage(it: SaishiWdQdRep) {
        setTitle(it.title ?: "")


        // Only page 1 clears old rows and decides the empty image. For example, a refresh that
        // returns no teams shows the image over an empty list, while an empty page 3 leaves the
        // image as it was.
        if (presenter.page == 1){
            data.clear()
            if ( it.my_team_data.isNullOrEmpty()){
                binding.imgNullData.show()
            }else{
                binding.imgNullData.gone()
            }
        }
        it.my_team_data?.let { it1 -> data.addAll(it1) }
        adapter.notifyDataSetChanged()

    }

}
