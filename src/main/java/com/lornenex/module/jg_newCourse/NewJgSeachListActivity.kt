/*
 * Shows a searchable list of institutions with a top banner, a category picker and a sort picker,
 * and reloads it when the search text, filters or city change. The activity only writes the query
 * fields on the presenter (search, item, sort, address, page) and then calls refresh() or
 * getList(). The presenter answers through showTopData, showList and showEmptyList. Each list row
 * may show a star rating, a horizontal picture/video strip, an auto-advancing course banner and a
 * tag list. The banner timers are coroutines kept per row binding in bannerJobs.
 */
package com.lornenex.module.jg_newCourse

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setDefAdViewRadius
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.show
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.JigouData
import com.lornenex.module.coach.model.NewJgListTopNewRsp
import com.lornenex.module.coach.model.NewJgPicBean
import com.lornenex.module.coach.model.NewJgZiListBean
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgJglistNewBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgJigouitemNewBinding
import com.lornenex.sporteducation.databinding.LyNewjgJglistBtbannerBinding
import com.lornenex.sporteducation.databinding.LyNewjgListPicBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getJGLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.ceil
import kotlinx.coroutines.launch

class NewJgSeachListActivity :BaseDataBindActivity<ActivityNewjgJglistNewBinding,NewJgSeachListActivityView,NewJgSeachListActivityPresenter>(),
    NewJgSeachListActivityView{
    override fun createPresenter(){
        presenter = NewJgSeachListActivityPresenter()
    }

    /**
     * Fills the header from the response: the banner from top_data, plus the category and sort
     * pickers from item_data and sort_data. Each picker is wired only when its list is present.
     */
    override fun showTopData(it: NewJgListTopNewRsp) {
        it.top_data?.let {
            binding.xbanner.setDefAdViewRadius(it, radius = 5)
        }
        it.item_data?.toMutableList()?.let {
            // The "all categories" entry at index 0 lets the picker reset the filter; picker index
            // 0 is this entry.
            it.add(0, ItemData("全部类别"))
            binding.itemsText.text = it.get(0).item?:""
            binding.itemsText.setOnClickListener { _ ->
                showOptionsPicker(this, it.map { it.item }) { options1, option2 ->
                    binding.itemsText.text = options1
                    // option2 is the picked index. Index 0 is the prepended label, so item becomes
                    // "" (no filter) while the text still shows the label. For example, picking
                    // index 2 sends the name of the second real category.
                    presenter.item = options1?:""
                    if (option2==0){
                        presenter.item = ""
                    }
                    presenter.refresh()
                }
            }
        }
        it.sort_data?.let {
            // The first sort option's name is only displayed; presenter.sort stays unchanged until
            // the user picks an option.
            binding.sortText.text = it.get(0).key_name?:""
            binding.sortText.setOnClickListener { _ ->
                showOptionsPicker(this, it.map { it.key_name }) { options1, option2 ->
                    binding.sortText.text = options1
                    // Unlike the category picker, nothing is prepended here, so option2 indexes
                    // sort_data directly.
                    presenter.sort = it.get(option2).key_id
                    presenter.refresh()
                }
            }
        }
    }

    override fun showList(it: JgNewListRsp) {
        // The old rows are dropped only when both page counters are 1, which is the first page of
        // a fresh query; later pages are appended. An empty response leaves the list and layRuzhu
        // as they were, and layRuzhu is shown only through showEmptyList.
        if (presenter.topPage==1&&presenter.page==1)jigouList.clear()
        if (!it.jigou_data.isNullOrEmpty()){
            binding.layRuzhu.gone()
            it.jigou_data?.let { it1 -> jigouList.addAll(it1) }
        }
        jigouAdapter.notifyDataSetChanged()
    }
    private var layoutManager : VirtualLayoutManager? =null
    private var delegateAdapter : DelegateAdapter? = null
    private val adapters : MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()
    private var jigouList = mutableListOf<JigouData>()
    /**
     * Rows are recycled, so the timer is keyed by the row's binding. Each bind cancels the
     * previous job for that binding before starting a new one.
     */
    private val bannerJobs = mutableMapOf<LayoutNewjgJigouitemNewBinding, Job>()
    override fun getLayoutResId() : Int {
        return R.layout.activity_newjg_jglist_new
    }

    /**
     * v1 is the row binding and v2 is the row's data. Every view's state is reset on each bind,
     * because a recycled row still holds the values from its previous item.
     */
    private val jigouAdapter = SimpDataBindingAdapter<JigouData,LayoutNewjgJigouitemNewBinding>(R.layout.layout_newjg_jigouitem_new,{v1,v2,v3,v4-> v1.jigou = v2
        v1.nameText.text = ""
        if (v2.distance!=null && v2.distance != "")v1.nameText.text = "距离${v2.distance}"
        v1.rbStar.visibility = View.INVISIBLE
        // The star count is the rating rounded up, with the exact value filled. For example, "3.5"
        // gives 4 stars, 3.5 of them filled.
        if (v2.star != null && v2.star.length>0){
            v1.rbStar.show()
            v1.rbStar.setStarCount(ceil(v2.star.toFloat()).toInt())
            v1.rbStar.setStar(v2.star.toFloat())
        }
        if (!v2.xljd_data.isNullOrEmpty()){
            v1.rvPic.show()
            val adapter = SimpDataBindingAdapter<NewJgPicBean, LyNewjgListPicBinding>(R.layout.ly_newjg_list_pic,{v1,v2,v3,v4->
                v1.img.load(v2.pic)
                // Type "0" is a picture and gets no play icon; any other type shows the icon and
                // opens as "video" on click.
                if (v2.type == "0"){
                    v1.imgPlayer.gone()
                }else{
                    v1.imgPlayer.show()
                }
            }).setClickLin { v, ve ->
                if (ve.type == "0"){
                    actionLink("pic",ve.pic,"")
                }else{
                    actionLink("video",ve.pic,"")
                }
            }
            // A new adapter and layout manager are created on every bind of the row.
            v1.rvPic.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            v1.rvPic.adapter = adapter
            adapter.setNewData(v2.xljd_data)
        }else{
            v1.rvPic.gone()
        }
        // The old job is cancelled before the branch, so a recycled row whose new item has no
        // courses stops scrolling.
        bannerJobs.remove(v1)?.cancel()
        if (!v2.course_many_data.isNullOrEmpty()){
            v1.xbanner.show()
            var adapter = SimpDataBindingAdapter<NewJgZiListBean,LyNewjgJglistBtbannerBinding>(R.layout.ly_newjg_jglist_btbanner,{v1,v2,v3,v4->
                v1.tvTag.text = v2.tag_name
                // Color.parseColor throws on a string it cannot parse, so color and bj_color must
                // be valid color strings.
                v1.tvTag.setTextColor(Color.parseColor(v2.color))
                v1.tvTag.background = ColorDrawable(Color.parseColor(v2.bj_color))
                v1.tvName.text = v2.course_name
                v1.tvPrice.text = v2.course_money
            }).setClickLin { v, ve ->
                FocusLink.handleAction(this, ve.action, ve.action_id, ve.action_text)
            }
            adapter.setNewData(v2.course_many_data)
            v1.xbanner.adapter = adapter
            // Forward steps go through the helper; the wrap-around to page 0 uses
            // setCurrentItem(0, false) and so jumps without animation.
            val helper = ViewPager2SlowScrollHelper(v1.xbanner, 2000)
            // 每4秒切换到下一页，到最后一页后回到第一页
            bannerJobs[v1] = lifecycleScope.launch {
                delay(4000)
                while (true){
                    // With 3 courses, lastIndex is 2, so the pages run 0→1→2→0. The loop runs in
                    // lifecycleScope and ends with the activity or when the job is cancelled on
                    // rebind.
                    if (v1.xbanner.currentItem < v2.course_many_data.lastIndex){
                        helper.setCurrentItem(v1.xbanner.currentItem+1)
                    }else v1.xbanner.setCurrentItem(0,false)
                    delay(4000)
                }
            }
        }else{
            v1.xbanner.gone()
        }
        // An empty tag list still calls setRecyListTagfun2, so the previous item's tags are
        // replaced; null tag names become "".
        if (v2.item_data.isNullOrEmpty()){
            v1.rvList.setRecyListTagfun2(listOf(), 12)
        }else{
            v2.item_data?.let { v1.rvList.setRecyListTagfun3(it.map { it.item?:"" }, 12) }
        }
    }).setClickLin { v,ve ->
        FocusLink.handleAction(this, ve.action, ve.action_id, ve.action_text)
    }

    /**
     * Shown only when the presenter reports an empty result; showList hides it again once rows
     * arrive.
     */
    override fun showEmptyList() {
        binding.layRuzhu.show()
    }

    override fun initViews() {
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        // showList edits jigouList and then notifies jigouAdapter.
        jigouAdapter.setNewData(jigouList)
        binding.toscanImage.setOnClickListener { startScanActivity() }
        binding.rvList.adapter = jigouAdapter
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.searchText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Resetting page to 1 lets showList clear the old rows, as long as topPage is
                    // also 1.
                    binding.searchText.clearFocus();hideShowKeyboard();presenter.search = binding.searchText.text.toString();presenter.page=1;presenter.getList()
                    return@setOnEditorActionListener true
                }
            }
            // Other IME actions are also reported as handled.
            true
        }

        binding.smartRefresh.setOnLoadmoreListener {
            // The page is advanced before the request. finishLoadmore runs as soon as the call is
            // made, not when the data arrives.
            presenter.page++
            presenter.getList()
            it.finishLoadmore()
        }
        binding.smartRefresh.setOnRefreshListener {
            // Pull-to-refresh re-reads the search box, so text typed without pressing search still
            // takes effect.
            presenter.search =  binding.searchText.text.toString()
            presenter.refresh()
            it.finishRefresh()
        }
        presenter.address = getJGLocalLocationBean()
        presenter.address?.let {
            // When province and city are the same, the name is shown once; otherwise it is shown
            // as "province city".
            if (it.province==it.city){
                binding.addressText.text = it.city
            }else{
                binding.addressText.text = it.province +" "+it.city
            }
            presenter.address = it
        }
        binding.addressText.setOnClickListener {
            // The picked city comes back through onActivityResult.
            startActivityForResult(Intent(this,JiGouChooseCityActivity::class.java),1000)
        }
        presenter.getTopData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that carries an "address" extra is applied; requestCode and resultCode are
        // not checked.
        if (data!=null && data.hasExtra("address")){
            presenter.address = data.getSerializableExtra("address") as JiGouChooseAddressBean?
            presenter.address?.let {
                if (it.province==it.city){
                    binding.addressText.text = it.city
                }else{
                    binding.addressText.text = it.province +" "+ it.city
                }
                // An empty city replaces the label with a failure message, but the list is still
                // refreshed with that address.
                if (it.city.isNullOrEmpty()){
                    binding.addressText.text = "获取定位失败"
                }
                presenter.refresh()
            }
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog opens only once the presenter holds share data.
        presenter.shareData?.let { ShareUtils.showShareDialog(this, it) }
    }
}
