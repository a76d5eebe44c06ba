/*
 * Shows a topic page as a vertical stack of sections. On refresh it resets the presenter's page to
 * 1, clears the course list and the delegate adapter, then requests the top data. On load-more it
 * raises the page and requests the next batch. showHomeData turns each tagged block of the
 * response into one or two sub-adapters, appended in response order. showVideoList attaches the
 * two-column grid adapter only for page 1 and then redraws it.
 */
package com.lornenex.module.dasai

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.module.coach.adapter.CoachJiaZhanghuiAdapter
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.utils.ShareUtils

class DaSaiZhuanTiActivity : BaseDataBindActivity<ActivityOneListBinding, DaSaiZhuanTiActivityView, DaSaiZhuanTiActivityPresenter>(), DaSaiZhuanTiActivityView {

    /**
     * Created on first access, so binding must already be inflated by then.
     */
    val dataViewHelper by lazy { SaishiDataViewUtils(binding.rvlist) }

    /**
     * Built lazily, at the first showVideoList call, over whatever presenter.getCourseList()
     * returns at that moment.
     */
    val listAdapter by lazy {

        // Two staggered columns with a 12dp margin on the left and right only.
        val helper = StaggeredGridLayoutHelper(2)
        helper.setMargin(dpToPx(activity, 12), 0, dpToPx(activity, 12), 0)

        CoachJiaZhanghuiAdapter(
            activity, helper, presenter.getCourseList()
        )
    }


    override fun createPresenter() {
        presenter = DaSaiZhuanTiActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_one_list

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun initViews() {


        binding.imgBack.show()
        binding.titlebar.show()
        binding.imgShare.show()

        binding.imgBack.setOnClickListener {
            onBackClick()
        }
        binding.imgShare.setOnClickListener {
            onShareClick()
        }


        // The first block resets and reloads from page 1, and the second block fetches the next
        // page.
        binding.sl.setLin({
            presenter.dynamicPage = 1
            // Both the list and the delegate adapter are emptied first, otherwise showHomeData and
            // showVideoList would append duplicate sections and items.
            presenter.getCourseList().clear()
            dataViewHelper.mDelegateAdapter.clear()
            presenter.loadTopData()
        }, {
            // The page is incremented before the request, so loadDynamicData reads the new page
            // number.
            presenter.dynamicPage++
            presenter.loadDynamicData()
        })
    }

    override fun showHomeData(rsp: NewHomeBean) {

        // When more_data is null nothing is added, and blocks with tags not listed here are
        // skipped.
        rsp.more_data?.forEach {
            when (it.tag) {
                //广告
                "ad_1" -> {
                    val tagData = it.tag_data
                    // only a JSON array is parsed into a list; anything else is skipped
                    val value = if (tagData != null && !tagData.isJsonNull && tagData.isJsonArray) {
                        tagData.asJsonArray?.map { element -> GsonUtils.fromJsonElement(element, AdBean::class.java) } ?: emptyList()
                    } else {
                        null
                    }
                    value?.let { value1 ->
                        dataViewHelper.mDelegateAdapter.addAdapter(DaSaiAdapters.getAd1(value1))
                    }
                }
                //教练列表
                "coach" -> {
                    dataViewHelper.mDelegateAdapter.addAdapter(DaSaiAdapters.getCoachs(it))
                }
                //视频
                "video" -> {
                    dataViewHelper.mDelegateAdapter.addAdapter(DaSaiAdapters.getTitleAdapter(it))
                }
                "nav" -> {
                    val tagData = it.tag_data
                    // Same parsing as "ad_1": an empty array still adds an empty menu section,
                    // while a missing or non-array value adds nothing.
                    val value = if (tagData != null && !tagData.isJsonNull && tagData.isJsonArray) {
                        tagData.asJsonArray?.map { element -> GsonUtils.fromJsonElement(element, HomePagerInfo.DataBean.MenuListBean::class.java) } ?: emptyList()
                    } else {
                        null
                    }
                    value?.let { value1 ->
                        dataViewHelper.mDelegateAdapter.addAdapter(DaSaiAdapters.getMenusAdapter(value1))
                    }
                }
                "course" -> {
                    // A course block contributes two adapters, a title followed by its list.
                    dataViewHelper.mDelegateAdapter.addAdapter(DaSaiAdapters.getTitleAdapter(it))
                    dataViewHelper.mDelegateAdapter.addAdapter(DaSaiAdapters.getCourseList(it))
                }
            }

        }

    }

    override fun showVideoList() {
        // Adding the grid only on page 1 keeps a single instance in the delegate adapter, and
        // later pages only notify it. After a refresh the page is back to 1, so the grid is
        // attached again to the cleared adapter.
        if (presenter.dynamicPage == 1) {
            dataViewHelper.mDelegateAdapter.addAdapter(listAdapter)
        }
        listAdapter.notifyDataSetChanged()
    }

    private fun onBackClick() {
        this.finish()
    }

    private fun onShareClick() {
        ShareUtils.showShareDialog(this, presenter.share)
    }

}
