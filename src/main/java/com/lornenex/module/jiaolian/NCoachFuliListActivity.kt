/*
 * Shows a paged, pull-to-refresh list of VipYhCourseData items from a presenter whose type is set
 * to "3". Refresh resets presenter.page to 1 and load-more increments it, and both then call
 * getPage; showCourseList clears dataList only on page 1, appends the returned courses and
 * notifies the adapter, which was given dataList in initViews.
 */
package com.lornenex.module.jiaolian

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutJiaolianFuliBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout

class NCoachFuliListActivity : BaseDataBindActivity<LayoutAllListBinding, NCoachFuliListActivityView, NCoachFuliListActivityPresenter>(), NCoachFuliListActivityView{

    override fun createPresenter() {
        presenter = NCoachFuliListActivityPresenter()
        // type is set on the new presenter before any refresh or load-more can call getPage.
        presenter.type = "3"
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_all_list
    }

    private val dataList = arrayListOf<VipYhCourseData>()
    private val adapter = SimpDataBindingAdapter<VipYhCourseData,LayoutJiaolianFuliBinding>(R.layout.layout_jiaolian_fuli){
            binding,t,i,p->
        binding.courseData = t
        binding.tvTitle.text=t.course_name+"  "
        // The tag image is added to the title only when tag_pic is neither null nor empty.
        if(!t.tag_pic.isNullOrEmpty())
            SpannableStringUtils.setTextViewDrawable(this,binding.tvTitle,t.tag_pic,1,10)
    }.setClickLin{_: View,t: VipYhCourseData ->
        FocusLink.handleAction(this,t.action,t.action_id,t.action_text)
    }

    override fun initViews() {
        binding.titleBar.show()
        binding.recyclerView.setPadding(dpToPx(this,15),0,dpToPx(this,15),0)
        binding.recyclerView.layoutManager= LinearLayoutManager(this)
        binding.recyclerView.adapter=adapter
        adapter.setNewData(dataList)
        binding.refreshLayout.setOnRefreshListener { layout: RefreshLayout ->
            presenter.page= 1
            presenter.getPage()
            // The refresh indicator is closed as soon as getPage returns.
            layout.finishRefresh()
        }
        binding.refreshLayout.setOnLoadmoreListener { layout: RefreshLayout ->
            presenter.page++
            presenter.getPage()
            layout.finishLoadmore()
        }

    }

    override fun showCourseList(it: NCoachFuliRsp) {
        setTitle(it.title)
        // Page 1 replaces the list and later pages append, so a refresh goes page 1 to clear then
        // add, and the next load-more moves to page 2 and only appends.
        if(presenter.page==1){
            dataList.clear()
        }
        // A null course_data leaves dataList unchanged, but the adapter is still notified.
        it.course_data?.let {
            dataList.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }

}
