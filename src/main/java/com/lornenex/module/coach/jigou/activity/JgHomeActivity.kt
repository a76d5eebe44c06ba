/*
 * Builds and fills a home screen through the view methods the presenter drives. showTopData sets
 * up the banner, the nav row and the category and sort pickers. The other show methods append
 * course lists, empty states and a horizontal feed to layContent. The item and sort picker
 * callbacks each write a filter field on the presenter (item, sort) and then call
 * presenter.refresh(), so every filter change reloads through one path. The refresh layout drives
 * paging by bumping presenter.page before getList. onResume reloads the address from local storage
 * each time the screen returns.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.special.CoachCourseListChildAdapter
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.DongtaiData
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.NewJgHomeTopRsp
import com.lornenex.module.coach.model.SortData
import com.lornenex.module.coach.ui.activity.startCoachCourseAddByItem
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgJghomeBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgHomeDongtaiBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgHomeNavBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgNodataBinding
import com.lornenex.sporteducation.databinding.LayoutSinglistBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getJGLocalLocationBean
import com.lornenex.sporteducation.registerpage.JiGouRegisterStep2Activity
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils

/**
 * layContent is built up by appending views. Only showCourseList clears it, and only on the first
 * page when scope is 1, so the other show methods add below whatever is already there.
 */
class JgHomeActivity :
    BaseDataBindActivity<ActivityNewjgJghomeBinding, JgHomeActivityView, JgHomeActivityPresenter>(),
    JgHomeActivityView

{
    // Shows the no-data layout with only the city name, falling back to empty text when address is
    // null. The city row and the publish button are both hidden here.
    override fun showEmptyLayout() {
        LayoutNewjgNodataBinding.inflate(
                layoutInflater,
                binding.layContent,
                false
        ).let {
            it.tvCity.text = presenter.address?.city ?: ""
            it.layCity.gone()
            it.tvToFabu.gone()
            binding.layContent.addView(it.root)
        }
    }



    // This is the empty-city variant. It shows the province instead and keeps the publish button
    // only when presenter.showCourse is exactly "Y". Tapping the button starts course creation for
    // the currently selected item.
    override fun showEmptyCityLayout() {
        LayoutNewjgNodataBinding.inflate(
                layoutInflater,
                binding.layContent,
                false
        ).let {
            it.tvCity.text = presenter.address?.province ?: ""
            it.tvToFabu.setOnClickListener { startCoachCourseAddByItem(presenter.item) }
            if(!presenter.showCourse.equals("Y")){
                it.tvToFabu.gone()
            }
            binding.layContent.addView(it.root)
        }
    }

    override fun createPresenter() {
        presenter = JgHomeActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_newjg_jghome
    override fun initViews() {
        // The register page and the city chooser both start with request code 1000.
        // onActivityResult never checks the code, so either result is handled the same way: it
        // looks for an address extra.
        binding.btnRegister.setOnClickListener {
            startActivityForResult(
                    Intent(this, JiGouRegisterStep2Activity::class.java),
                    1000
            )
        }
        binding. laySearch.setOnClickListener {
            this@JgHomeActivity.startJgSachJgActivity()
        }
        binding. ivScan.setOnClickListener {
            this@JgHomeActivity.startScanActivity()
        }
        noStatusImmersionBar(false,false )
        // load more
        binding.  refreshLayout.setOnLoadmoreListener{
            // The page is advanced before getList so that the request asks for the next page.
            // finishLoadmore runs at once rather than when the data arrives.
            presenter.page++
            presenter.getList()
            it.finishLoadmore()
        }
        // pull to refresh
        binding.  refreshLayout.setOnRefreshListener {
            presenter.refresh()
            // The indicator is stopped right after presenter.refresh() returns, not from a data
            // callback.
            it.finishRefresh()
        }
        binding. tvCity.setOnClickListener {
            startActivityForResult(
                    Intent(this, JiGouChooseCityActivity::class.java),
                    1000
            )
        }
    }

    override fun showTopData(rsp: NewJgHomeTopRsp) {
        // Banner pages map back into data by position. The loader draws ad_pic for that index, and
        // a click passes that entry's ad_go_action fields to FocusLink.
        rsp.top_data?.let {data->
            binding.   banner.setAutoPlayAble(true)
            binding.   banner.setBannerData(data.map {
                Pic(pic = it.action_pic)
            })
            binding.  banner.loadImage { _, _, view, position ->
                view as ImageView
                data[position].ad_pic?.let {
                    GlideUtils.loadImage(binding.banner.context, it, view )

                }
            }
            binding.  banner.setOnItemClickListener { _, _, _, position ->
                data[position].run {
                    FocusLink.handleAction(
                            binding.banner.context,
                            ad_go_action,
                            ad_go_action_id,
                            ad_go_action_text
                    )
                }

            }
        }
        // Nav views are appended to layNav without clearing it. The cast expects layNav to hand
        // out LinearLayout.LayoutParams when inflating with it as the parent.
        rsp.nav_data?.forEach {
            LayoutNewjgHomeNavBinding.inflate(
                    layoutInflater,
                    binding. layNav,
                    false
            ).run {
               root.layoutParams?.let{
                   (  it as LinearLayout.LayoutParams).weight=1.toFloat()
                   this.root.layoutParams =it

               }
                root.setOnClickListener{ _ ->
                    FocusLink.handleAction(
                            this@JgHomeActivity,
                            it.action,
                            it.action_id,
                            it.action_text
                    )
                }
                ivIcon.load(it.key_pic)
                tvLabel.text = it.key_name
                binding.  layNav.addView(root)
            }
        }
        // A leading entry is inserted into the server list itself, so picker index 0 is that entry
        // and every server item shifts up by one. ItemPickCallback treats index 0 as no item
        // filter.
        rsp.item_data?.let { list ->
            list.add(0, ItemData("全部类别"))
            binding. tvItem.text = list[0].item?:""
            binding.  tvItem.setOnClickListener {
                val show= arrayListOf<String?>()
                list.forEach {
                    show.add(it.item)
                }
                showOptionsPicker(this,show,null, ItemPickCallback(this))
            }
        }
        rsp.sort_data ?.let { list ->
            list.add(0, SortData("", "智能排序"))
            binding.  tvSort.text = list[0].key_name?:""
            binding.  tvSort.setOnClickListener {
                val show= arrayListOf<String?>()
                list.forEach {
                    show.add(it.key_name)
                }
                showOptionsPicker(this, show, null, SortPickCallback(this, list))
            }
        }
        rsp.dongtai_data?.let{
            // The feed is only stored here; hideEmptyLayout renders it later.
            presenter.dongtaiData = it
        }
    }


    override fun showCourseList(rsp: CoachCourseListIndexRsp) {

        if (presenter.page == 1&&presenter.scope == 1) {
            binding.layContent.removeAllViews()

        }
        // When course_data is null nothing is appended, and layContent keeps whatever it already
        // holds.
        rsp.course_data?.let { list ->
            LayoutSinglistBinding.inflate(
                    layoutInflater,
                    binding.layContent,
                    false
            ).run {
                listContent.apply {
                    adapter = CoachCourseListChildAdapter(list.toMutableList()).apply {
                        setKeyword("")
                        setCompactPic(true)
                        // The click position indexes the original list, which has the same order
                        // as the adapter's copy.
                        setOnItemClickListener { _, _, position ->
                            FocusLink.handleAction(
                                    this@JgHomeActivity,
                                    list[position].action,
                                    list[position].action_id,
                                    list[position].action_text
                            )
                        }
                    }
                    // The inner list neither takes focus nor nested-scrolls, which leaves
                    // scrolling to the outer page.
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(this@JgHomeActivity)
                    // listContent still sits inside the inflated layout's root. A view that has a
                    // parent cannot be added to another ViewGroup, so it is detached before going
                    // into layContent.
                    parent?.let {
                        if (it is ViewGroup) {
                            it.removeView(this)
                        }
                    }
                }
                binding.layContent.addView(listContent)
            }
        }
    }

    // This method appends content rather than hiding any. When dongtaiData is set and not empty,
    // it adds a horizontal feed list and then a fixed text layout to layContent. Otherwise nothing
    // changes.
    override fun hideEmptyLayout() {
        presenter.dongtaiData?.let {dataList->
            if(dataList?.isEmpty() != true){
                // Inside this bind lambda, binding is the row's own LayoutNewjgHomeDongtaiBinding,
                // not the activity's. Video rows (is_video "1") show cloud_video_pic with the play
                // label visible. Other rows show pic_value and set the label INVISIBLE, so it
                // keeps its space.
                SimpDataBindingAdapter<DongtaiData, LayoutNewjgHomeDongtaiBinding>(
                        R.layout.layout_newjg_home_dongtai
                ) { binding, data, position, adapter ->
                    binding.ivPic.load(if (data.is_video == "1") data.cloud_video_pic else data.pic_value)
                    binding.tvPlay.visibility = if (data.is_video == "1") View.VISIBLE else View.INVISIBLE
                    binding.tvTitle.text=data.dongtai_content
                }.setClickLin{ view, data ->
                    if (data.is_video == "1") {
                        if(!data.action.isNullOrEmpty()) {
                            FocusLink.handleAction(
                                    activity,
                                    data.action,
                                    data.action_id,
                                    data.action_text
                            )
                        }else{
                            FocusLink.handleAction(
                                    activity,
                                    "NewVideo",
                                    data.dongtai_id,
                                    " , ,10"
                            )
                        }


                    }else{
                        FocusLink.handleAction(
                                activity,
                                "pic",
                                data.pic_value,
                                ""
                        )
                    }
                }.apply {
                    setNewData(dataList)
                }.run dongtaiAdapter@{
                    LayoutSinglistBinding.inflate(
                            layoutInflater,
                            null,
                            false
                    ).run {
                        listContent.apply {
                            layContainer.removeAllViews()
                            adapter = this@dongtaiAdapter
                            // The feed scrolls sideways, unlike the vertical course lists.
                            layoutManager = LinearLayoutManager(this@JgHomeActivity,LinearLayoutManager.HORIZONTAL,false)
                        }
                        binding.layContent.addView(listContent)
                    }

                }

                // The text layout is added after the feed, so it sits below the feed in
                // layContent.
                val textLay = layoutInflater.inflate(
                        R.layout.layout_newjg_textlay,
                        null, false)
                binding.layContent.addView(textLay)
            }

        }
    }



    // Any request or result code is accepted; only the presence of an address extra matters. Only
    // the label is updated here, with no reload. Android calls onResume after this, which replaces
    // presenter.address with getJGLocalLocationBean().
    override fun onActivityResult( requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra("address")) {
            presenter.address = data.getSerializableExtra("address") as JiGouChooseAddressBean?
            presenter.address?.run {
                // Province "A" with city "A" shows "A"; province "A" with city "B" shows "A B".
                if (province == city) {
                    binding.tvCity.text = city

                } else {
                    binding.tvCity.text = "$province $city"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null stored location sets presenter.address to null and leaves the label as it was.
        presenter.address = getJGLocalLocationBean()
        presenter.address?.run {
            if (province == city) {
                binding.tvCity.text = city

            } else {
                binding.tvCity.text = "$province $city"
            }
            // An empty city replaces the label just set with a fixed text.
            if (city.isNullOrEmpty()) {
                binding.tvCity. text="获取定位失败"
            }
            presenter.address = this
            // The reload runs only once shareData is set. Before that, resuming just updates the
            // label.
            if(presenter.shareData != null){
                presenter.refresh()
            }
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog opens only when shareData is present; otherwise the click does nothing
        // beyond the base class handling.
        presenter.shareData?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }
}
