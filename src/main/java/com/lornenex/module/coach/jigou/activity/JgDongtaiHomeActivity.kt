/*
 * Builds a course-dynamics page: a header of horizontal course cards, a topic link, popular-course
 * tabs and three filter pickers, above a paged feed of dynamics. The presenter pushes header data
 * through showTopData and each feed page through showDynamicList. Every picker writes its choice
 * onto a presenter field (item, sortNumber or province) and then calls presenter.refresh. The
 * feed's rows live in dynamicDataList, which is given to the adapter once in initViews and is only
 * cleared or appended in place afterwards, never reassigned.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.showOptionsPicker
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.gdmap.R.color.appbuttomColor
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CourseData2
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.JgDongtaiHomeTopRsp
import com.lornenex.module.coach.model.SortData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgDongtaiHomeBinding
import com.lornenex.sporteducation.databinding.ItemCoachMotorSkillsItem2Binding
import com.lornenex.sporteducation.databinding.LayoutNewjgDongtaiItemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils

class JgDongtaiHomeActivity :
    BaseDataBindActivity<ActivityNewjgDongtaiHomeBinding, JgDongtaiHomeActivityView, JgDongtaiHomeActivityPresenter>(),
    JgDongtaiHomeActivityView {
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var virtualLayoutManager:VirtualLayoutManager
    private val adapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
    /**
     * Never reassigned, only cleared and appended in showDynamicList, so the list handed to the
     * adapter in initViews remains the one the activity fills.
     */
    private val dynamicDataList:MutableList<DynamicData> = ArrayList()
    lateinit var adapter:SimpCoachDynamicListAdapter
    override fun showTopData(top: JgDongtaiHomeTopRsp) {
        binding.titleBar.titleView.text = "课程动态"
        top.course_data?.let {
            binding.rvDongtai.adapter =
                SimpDataBindingAdapter<CourseData2, LayoutNewjgDongtaiItemBinding>(R.layout.layout_newjg_dongtai_item,
                    { dataBinding, item, position, bindingAdapter ->
                        dataBinding.courseData = item
                        val courseType = item.course_type
                        // course_type holds comma-separated tags, so "a,b" becomes two tag chips;
                        // a null or empty value gets an empty tag list rather than one blank chip.
                        if (!courseType.isNullOrEmpty())
                            dataBinding.rvItem.setRecyListTagfun3(courseType.split(","), 12)
                        else
                            dataBinding.rvItem.setRecyListTagfun3(ArrayList())

                    }).setClickLin { view, data, adpter ->
                    FocusLink.handleAction(this, data.action, data.action_id,data.action_text)
                }.apply {
                    // Here it is top.course_data, the list of course cards shown in the horizontal
                    // row.
                    setNewData(it)
                }
            binding.rvDongtai.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }
        top.huati_data?.let { huati ->
            binding.tvHuati.text = StringFormatUtil(this, huati.huati_name, "#", appbuttomColor).result
            binding.tvHuati.setOnClickListener {
                // The topic click passes huati_id as the action id, while the other header links
                // pass an action_id field.
                FocusLink.handleAction(this, huati.action,huati.huati_id,huati.action_text)
            }
        }
        top.rmkc_data?.let { rmkc ->
            binding.tvRemen.text = rmkc.title
            binding.tvQuanbu.setOnClickListener {
                // The literal "toJg" is sent in the slot where other calls pass the item's
                // action_text.
                FocusLink.handleAction(this, rmkc.action,rmkc.action_id,"toJg")
            }
            rmkc.tag_data?.let {itt->
                for (item in itt) run {
                    // Inflating with binding.layTabs as parent but without attaching gives the
                    // root layout params from that parent; the safe cast below only sets weight 1
                    // when those are LinearLayout params, which spreads the tabs evenly.
                    val bind=ItemCoachMotorSkillsItem2Binding.inflate(layoutInflater, binding.layTabs,false)
                    bind.ivPic.load(item.item_pic)
                    bind.nameText.text=item.item
                    (bind.root.layoutParams as LinearLayout.LayoutParams?)?.let {
                        it.weight=1f
                        bind.root.layoutParams=it
                    }
                    bind.root.setOnClickListener {
                        Intent(this, JgNewZhuanXiangActivity::class.java).apply {
                            // The tab's own item name is the only extra the opened screen
                            // receives.
                            putExtra("item", item.item)
                        }.run {
                            startActivityForResult(this, 1000)
                        }

                    }
                    // Each call appends one view per tag; existing children of layTabs are not
                    // removed here.
                    binding.layTabs.addView(bind.root)
                }
            }
        }
        top.item_data?.let { itemList ->
            itemList.add(0, ItemData("全部类别"))
            binding.tvItems.text=itemList[0].item?:""
            binding.tvItems.setOnClickListener {
                val items=itemList.map { item->item.item }
                showOptionsPicker(items){str,position->
                    binding.tvItems.text=str
                    // A null selection becomes "", and position 0 then overrides the label with ""
                    // so the "all" text is never sent as a filter value.
                    presenter.item = str?:""
                    if (position==0)
                    presenter.item = ""
                    presenter.refresh()
                }
            }
        }
        top.sort_data?.let { sortList ->
            sortList.add(0, SortData("","智能排序"))
            binding.tvPaixu.text=sortList[0].key_name?:""
            binding.tvPaixu.setOnClickListener {
                val items=sortList.map { item->item.key_name }
                showOptionsPicker(items){str,position->
                    binding.tvPaixu.text=str
                    // The picker's items were mapped from sortList in the same order, so position
                    // indexes sortList directly.
                    presenter.sortNumber = sortList[position].key_id
                    presenter.refresh()
                }
            }
        }
        top.address_data?.let { addressList ->
            binding.tvCity.setOnClickListener {
                // No default entry is prepended here, and tvCity keeps its text until a city is
                // picked; the id, not the shown name, goes to the presenter.
                showOptionsPicker(addressList.map { item->item.name }){str,position->
                    binding.tvCity.text=str
                    presenter.province = addressList[position].id
                    presenter.refresh()
                }
            }
        }
    }

    override fun createPresenter() {
        presenter = JgDongtaiHomeActivityPresenter()
    }

    override fun getLayoutResId(): Int =R.layout.activity_newjg_dongtai_home

    override fun initViews() {
        adapter= SimpCoachDynamicListAdapter(this)
        virtualLayoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        binding.rvList.adapter=adapter
        binding.rvList.layoutManager= LinearLayoutManager(this)
        adapter.setNewData(dynamicDataList)
        binding.srlRefresh.setOnLoadMoreListener {
            // The page is advanced before the request, and the loading indicator is finished right
            // away instead of waiting for the response.
            presenter.page++
            presenter.getList()
            it.finishLoadMore()
        }
        binding.srlRefresh.setOnRefreshListener {
            presenter.refresh()
            it.finishRefresh()
        }
        // presenter.address is filled from the stored local location.
        presenter.address = getLocalLocationBean()
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (adapter.popWindow.isShowing)
             adapter.popWindow.dismiss()
        })
    }

    override fun showDynamicList(rsp: CoachDynamicInfoRsp) {
        // Page 1 replaces the feed and later pages append to it; a null dynamic_list_data adds
        // nothing but still triggers a full redraw.
        if (presenter.page==1)
            dynamicDataList.clear()
        rsp.dynamic_list_data?.let { dynamicDataList.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog opens only when the presenter holds shareData; otherwise the
        // right-button tap does nothing beyond the base handling.
        presenter.shareData?.let {
            ShareUtils.showShareDialog(this,it)
        }
    }
}
