/*
 * Shows a paged list of the user's courses in a RecyclerView. The adapter receives
 * `presenter.list` once in `initViews`, and `showCourseList` only redraws it without passing new
 * data. Pull-to-refresh resets the page and refetches. Tapping a row opens the item's action link,
 * behind a login check when the item requires one.
 */
package com.lornenex.module.shuati

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.shuati.bean.ShuaTiCourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LyShuatiCourseListBinding
import com.lornenex.sporteducation.runIfLoggedIn

class ShuaTiMyCourseListActivity: BaseDataBindActivity<ActivityOneListBinding, ShuaTiMyCourseListActivityView,
        ShuaTiMyCourseListActivityPresenter>(), ShuaTiMyCourseListActivityView {
    override fun getIsDarkFone(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list
    }
    /**
     * Built as a property initializer, so it exists before `initViews` attaches it. The binder
     * fills name, icon, intro and price. `tvIsBuy` shows only when `is_pay` is exactly "Y"; any
     * other value, including null, hides it.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<ShuaTiCourseData, LyShuatiCourseListBinding> =
        SimpDataBindingAdapter(R.layout.ly_shuati_course_list, { viewHolder: LyShuatiCourseListBinding,
                                                                 data: ShuaTiCourseData,
                                                                 _,
                                                                 _ ->
        viewHolder.tvName.text = data.key_name
        viewHolder.tvPic.load(data.key_icon)
        viewHolder.tvDes.text = data.intro
        viewHolder.tvMoney.text = data.price
            if(data.is_pay=="Y"){
                viewHolder.tvIsBuy.show()
            }else{
                viewHolder.tvIsBuy.gone()
            }

    }).setClickLin{ _, data, _, _ ->
            if(data.is_need_login=="Y"){
                runIfLoggedIn(this) {
                    actionLink(data.action, data.action_id,  data.action_text)
                }
            }else{
                actionLink(data.action, data.action_id,  data.action_text)
            }
        }

    override fun initViews() {
        binding.titlebar.show()
        binding.sl.setEnableLoadmore(false)
        binding.sl.setEnableAutoLoadmore(false)
        // The first callback resets `page` to 1 before fetching; the second increments `page`
        // first, so after page 1 it requests page 2.
        binding.sl.setLin({
            presenter.page = 1
            presenter.getData()
        }, {
            presenter.page++
            presenter.getData()
        })
        binding.rvlist.layoutManager = LinearLayoutManager(this)
        binding.rvlist.adapter = adapter
        // Only binds the list; no fetch is started here.
        adapter.setNewData(presenter.list)
    }

    override fun createPresenter() {
        presenter = ShuaTiMyCourseListActivityPresenter()
    }

    /**
     * Only calls `notifyDataSetChanged`, so the displayed rows reflect whatever the adapter's list
     * holds at that moment.
     */
    override fun showCourseList() {
        adapter.notifyDataSetChanged()
    }
}
