/*
 * Shows a padded, single-column list of news items that the companion presenter loads page by
 * page, with an image shown when the list is empty. The activity hands the presenter's list to the
 * adapter and the presenter's reLoad and next lambdas to the refresh layout, and reads the
 * optional id extra into the presenter. The presenter calls setList each time it changes that
 * list.
 */
package com.lornenex.module.yuanxiao.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.DataServer
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype8Binding
import com.lornenex.sporteducation.focuslink.FocusLink

class YxNewZixunActivity : BaseDataBindActivity<ActivityOneListBinding,YxNewZixunActivityView,YxNewZixunActivityPresenter>(),
    YxNewZixunActivityView {

    /**
     * Each row binds its bean as data and hides its line view. A click logs an event, then routes
     * the bean's action and actionId through FocusLink.
     */
    val arclist: BaseBindingRecyclerViewAdapter<DataServer.HomeViewType8Bean,LayoutNewHomepageItemtype8Binding> =
        SimpDataBindingAdapter(
            R.layout.layout_new_homepage_itemtype8,
            { binding: LayoutNewHomepageItemtype8Binding, t: DataServer.HomeViewType8Bean ->
                binding.setData(t)
            }
        )
            .setInitLasted{ binding, t ->
                binding.line.visibility = View.GONE
            }
            .setClickLin { v, t ->
                activity.trackEvent("TJ0425_app_index_08")
                FocusLink.handleAction(activity, t.action, t.actionId, "")
            }
    var list : MutableList<DataServer.HomeViewType8Bean> = mutableListOf()//资讯列表

    override fun createPresenter() {
        presenter = YxNewZixunActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }

    override fun initViews() {
        // 15 dp is converted to pixels once and used on all four sides of the list.
        val padding = dpToPx(this,15)
        binding.titlebar.show()
        binding.rvlist.setPadding(padding,padding,padding,padding)
        // Without the extra, touid keeps its empty default, and a null extra value also becomes an
        // empty string.
        if (intent.hasExtra("id")){
            presenter.touid = intent.getStringExtra("id")?:""
        }
        binding.rvlist.layoutManager = LinearLayoutManager(this)
        binding.rvlist.adapter = arclist
        // The adapter is given presenter.list itself, and setList below only notifies; it never
        // passes a new list.
        arclist.setNewData(presenter.list)

        // The presenter's reLoad resets page to 1 and next advances it, and each then fetches.
        binding.sl.setLin(presenter.reLoad,presenter.next)
    }

    override fun setList() {
        val list = presenter.list
        // An empty list shows imgNullData and any item hides it. This also runs after the page-1
        // clear, before data arrives.
        binding.imgNullData.run { if (list.isNotEmpty()) gone() else show() }
        arclist.notifyDataSetChanged()
    }
}
