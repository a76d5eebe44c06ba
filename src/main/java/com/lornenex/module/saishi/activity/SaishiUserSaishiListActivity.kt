/*
 * Shows one scrolling list of tag entries for the user whose id arrives in the "toUid" intent
 * extra. The activity wires its swipe layout to the presenter's reLoad and next lambdas, hands the
 * presenter's own list to the adapter, and redraws the whole list whenever the presenter calls
 * updateList.
 */
package com.lornenex.module.saishi.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LySaishiSpaceInfoBinding

class SaishiUserSaishiListActivity :
    BaseDataBindActivity<ActivityOneListBinding, SaishiUserSaishiListActivityView, SaishiUserSaishiListActivityPresenter>(),
    SaishiUserSaishiListActivityView {


    override fun createPresenter() {
        presenter = SaishiUserSaishiListActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list

    }

    override fun initViews() {
        binding.titlebar.show()
        presenter.toUid = intent.getStringExtra("toUid").orEmpty()
        binding.sl.setLin(presenter.reLoad, presenter.next)
        binding.rvlist.setAdapter(adap)
        binding.rvlist.setLayoutManager(LinearLayoutManager(this))
        // The adapter is given the presenter's list instance itself, so entries the presenter
        // appends show up after updateList without the data being passed again.
        adap.setNewData(presenter.list)
        binding.rvlist.setPadding(0, dpToPx(this, 15), 0, 0)
    }

    val adap =
        SimpDataBindingAdapter<SaishiDetailRsp.KdxxData.TagData, LySaishiSpaceInfoBinding>(R.layout.ly_saishi_space_info) { binding, item, position, adapter ->
            binding.tagData = item
        }

    override fun updateList() {
        adap.notifyDataSetChanged()
    }

}
