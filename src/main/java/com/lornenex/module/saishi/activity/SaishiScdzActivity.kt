/*
 * Shows an event screen with a header picture, a horizontal row of selectable groups, a tab row of
 * against types and a result list. setPage fills these from the page response, puts the first
 * group and first type into the presenter and requests the list. setList adds one list adapter per
 * response and shows or hides the empty image. Clicking a group or selecting a tab writes its
 * value into the presenter, detaches the tab listener and calls reGetList. isChangeGroup is the
 * shared flag that tells setList whether to rebuild the tabs.
 */
package com.lornenex.module.saishi.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaishiAdapscdzList
import com.lornenex.module.saishi.bean.SaishiScdzRsp
import com.lornenex.module.saishi.bean.SaishiSeachListRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiScdzBinding
import com.lornenex.sporteducation.databinding.TagCoachCourse5Binding
import com.lornenex.sporteducation.focuslink.actionLink
import com.google.android.material.tabs.TabLayout
import com.noober.background.drawable.DrawableCreator

class SaishiScdzActivity: BaseDataBindActivity<AcSaishiScdzBinding, SaishiScdzActivityView, SaishiScdzActivityPresenter>(),
    SaishiScdzActivityView {

    override fun createPresenter() {
        presenter = SaishiScdzActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_saishi_scdz
    }

    /**
     * True only after a group click, and then setList rebuilds the tab row. A tab selection or the
     * first page load sets it false, so the existing tabs are kept.
     */
    var isChangeGroup = false
    val dp4 by lazy {dpToPx(this@SaishiScdzActivity,4).toFloat()  }
    val groups = mutableListOf<SaishiScdzRsp.EventGroupData>()
    /**
     * The isSelect flag picks the look: the selected group gets a filled red rounded background
     * with white text, and the others get a thin red outline with red text.
     */
    val groupAdapter: BaseBindingRecyclerViewAdapter<SaishiScdzRsp.EventGroupData, TagCoachCourse5Binding> = SimpDataBindingAdapter<SaishiScdzRsp.EventGroupData, TagCoachCourse5Binding>(R.layout.tag_coach_course5, { binding, data, position, adpter ->

        binding.tagText.setTextSize(14.0f)
        binding.tagText.text = data.event_group_name
        if (data.isSelect == true) {
            binding.tagText.background = DrawableCreator.Builder().setSolidColor(  Color.parseColor("#C61F3B")).setCornersRadius(dp4).build()
            binding.tagText.setTextColor(Color.WHITE)
        } else {
            binding.tagText.background = DrawableCreator.Builder().setStrokeColor(Color.parseColor("#C61F3B")).setStrokeWidth(1.0f).setCornersRadius(dp4).build()
            binding.tagText.setTextColor( Color.parseColor("#C61F3B"))
        }
    }).setClickLin { view, data, adpter ->
        isChangeGroup = true
        // Detached first so the tab rebuild in setList cannot fire onTabSelected and start a
        // second request.
        binding.tabType.clearOnTabSelectedListeners()
        // Every flag is cleared before the clicked one is set, so exactly one group is
        // highlighted.
        groups.forEach {
            it.isSelect = false
        }
        data.isSelect = true
        adpter.notifyDataSetChanged()
        presenter.event_group_id = data.event_group_id?:""
        reGetList()
    }
    override fun initViews() {
        // Missing extras become empty strings, and an empty source makes setList build its list
        // adapter with false.
        presenter.id = intent.getStringExtra("id")?:""
        presenter.source = intent.getStringExtra("source")?:""
        binding.rvGroup.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        binding.rvGroup.adapter = groupAdapter
        groupAdapter.setNewData(groups)
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        actionLink("btb_bsdz_list", intent.getStringExtra("source"), "")
    }

    // Detached while the list reloads; setList attaches it again.
    val tabLin = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A tab change keeps the current tab row, so setList must not rebuild it.
            isChangeGroup = false
            binding.tabType.clearOnTabSelectedListeners()
            // The tag holds the tab's against type; a tab built from a null type has no tag and
            // starts no request.
            tab?.tag?.let {
                presenter.against_type = it as String
                reGetList()
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

    }

    fun reGetList() {
        // Old adapters are removed first because setList appends a new adapter for each response
        // instead of replacing one.
        viewUtil.mDelegateAdapter.clear()
        presenter.getList()
    }

    val viewUtil : SaishiDataViewUtils by lazy { SaishiDataViewUtils(binding.rvList) }


    override fun setList(it: SaishiSeachListRsp) {
        it.event_data?.let {
            val adpter = SaishiAdapscdzList(presenter.source != "")
            viewUtil.mDelegateAdapter.addAdapter(adpter)
            adpter.setData(it)
        }
        it.against_type_data?.let {
            // Rebuilt only after a group change; the tab whose type equals the presenter's current
            // type is selected while the listener is detached.
            if (isChangeGroup){
                binding.tabType.removeAllTabs()
                it.forEach {data->
                    binding.tabType.newTab().setText(data.against_type).setTag(data.against_type).let {
                        binding.tabType.addTab(it, data.against_type == presenter.against_type)
                    }
                }
            }
        }
        binding.tabType.clearOnTabSelectedListeners()
        binding.tabType.addOnTabSelectedListener(tabLin)
        // A null or empty event list shows the no-data image.
        if(it.event_data?.isNotEmpty() == true) {
            binding.imgNodata.gone()
        } else {
            binding.imgNodata.show()
        }
    }

    override fun setPage(it: SaishiScdzRsp) {
        it.title?.let {
            title = it
        }
        it.event_data?.let {
            binding.imgPic.load(it.event_pic?:"")
        }
        // The first group is marked selected and its id becomes the filter before the groups are
        // shown, so the first request and the highlight agree.
        it.event_group_data?. let {
            it.firstOrNull()?.apply {
                isSelect = true
            }?.let {
                presenter.event_group_id = it.event_group_id ?:""
            }

            groups.addAll(it.filterNotNull())
            groupAdapter.notifyDataSetChanged()
        }
        it.against_type_data?.let {
            it.firstOrNull()?.apply {
                presenter.against_type = against_type?:""
            }
        }
        // Adding the first tab selects it in TabLayout, but tabLin is attached only at the end of
        // setPage, so this starts no request.
        it.against_type_data?.forEach {data->
            binding.tabType.newTab().setText(data?.against_type).setTag(data?.against_type).let {
                binding.tabType.addTab(it)
            }
        }
        // Requests the list for the first group and first type; with no type data, no request is
        // made here.
        it.against_type_data?.let {
            it.firstOrNull()?.apply {
                isChangeGroup = false
                presenter.against_type = against_type?:""
                presenter.getList()
            }
        }

        binding.tabType.clearOnTabSelectedListeners()
        binding.tabType.addOnTabSelectedListener(tabLin)

    }
}
