/*
 * Shows students in a three-column white grid inside a shared RecyclerView and pages them in
 * through the presenter. setSource must run before initViews, which copies source and the saved
 * location's city into the presenter, requests the first page with a reload and hooks load-more to
 * request further pages. notifyListChanged hides the host's progress and redraws the grid from the
 * presenter's dataList, which the adapter reads directly.
 */
package com.lornenex.module.new_jineng.fragment

import com.lornenex.module.coach.ui.listener.setLoadMoreListener
import android.graphics.Color
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.dpToPx
import com.lornenex.module.coach.adapter.main.CoachHotsAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySinglistBinding

class NewShaoNianHomeItemFragment :
    BaseDataBindFragment<LySinglistBinding, NewShaoNianHomeItemFragmentView, NewShaoNianHomeItemFragmentPresenter>(),
    NewShaoNianHomeItemFragmentView{
    /**
     * Built lazily so requireActivity and presenter are read only on first use in initViews; the
     * adapter shares presenter.dataList rather than a copy.
     */
    val studentAdapter: CoachHotsAdapter by lazy {
        val helper = GridLayoutHelper(3)
        helper.setPaddingLeft(requireActivity().dpToPx(15))
        helper.setPaddingBottom(requireActivity().dpToPx(8))
        helper.bgColor = Color.WHITE
        // Three weights of 33.33 each give three columns of equal width.
        helper.setWeights(floatArrayOf(100f / 3, 100f / 3, 100f / 3))
        val studentAdapter = CoachHotsAdapter(
            requireActivity(), helper, R.layout.item_coach_hots, presenter.dataList
        )
        studentAdapter.type = 1
        studentAdapter
    }
    val viewHelper: SaishiDataViewUtils by lazy {
        SaishiDataViewUtils(binding.rvList)
    }
    fun scrollToTop(){
        // Any exception, such as touching binding before the view exists, is only printed.
        try {
            binding.rvList.scrollToPosition(0)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    private var source: String=""
    /**
     * Only takes effect if called before initViews, which copies source into the presenter once.
     */
    fun setSource(mSource:String){
        source=mSource
    }
    override fun createPresenter() {
        presenter = NewShaoNianHomeItemFragmentPresenter()
    }
    override fun getLayoutResId(): Int {
        return R.layout.ly_singlist
    }

    override fun initViews() {
        super.initViews()
        viewHelper.mDelegateAdapter.addAdapter(studentAdapter!!)
        presenter.source = source
        val city = com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean().city
        presenter.city = city ?: ""
        binding.rvList.setLoadMoreListener {
            loadData()
        }
        presenter.getStudents(isReload = true)
    }
    fun loadData(){
        // This progress is hidden in notifyListChanged only when the host is a RootTitleActivity.
        showProgress()
        presenter.getStudents()
    }
    override fun notifyListChanged() {
        if (activity is RootTitleActivity) {
            (activity as RootTitleActivity).hideProgress()
        }
        studentAdapter!!.notifyDataSetChanged()
    }

}
