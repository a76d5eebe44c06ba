/*
 * Shows a paged list of training classes in binding.rvlist, driven by YiJiaXShiCaoListPresenter.
 * initViews loads once, then passes binding.sl two callbacks via setLin: one resets presenter.page
 * to 0 before loading, and the other loads with page as it stands. Each batch handed to
 * showTrainingClasses is appended as its own adapter.
 */
package com.lornenex.module.yijiax

import android.view.View
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.yijiax.adapters.YiJiaXShicaoPeiXunAdapter
import com.lornenex.module.yijiax.bean.YiJIaXShiCaoBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.utils.ShareUtils

/**
 * 实操培训列表页
 */
class YiJiaXShiCaoListActivity : BaseDataBindActivity<ActivityOneListBinding,YiJiaXShiCaoListView,YiJiaXShiCaoListPresenter>(),
    YiJiaXShiCaoListView {

    private val dataViewUtils by lazy { SaishiDataViewUtils(binding.rvlist) }

    override fun showTrainingClasses(trainingClasses: List<YiJIaXShiCaoBean>?) {
        // Page 1 marks a fresh list: earlier adapters are dropped, and the title comes from
        // presenter.title, or is empty when that is null.
        if (presenter.page == 1) {
            dataViewUtils.mDelegateAdapter.clear()
            binding.titlebar.setTitle(presenter.title?:"")
        }
        // Each non-null batch becomes a separate YiJiaXShicaoPeiXunAdapter added to the delegate
        // adapter, so pages stack in the order they arrive.
        if (trainingClasses!=null) {
            dataViewUtils.mDelegateAdapter.addAdapter(
                YiJiaXShicaoPeiXunAdapter(trainingClasses.toMutableList())
            )
        }
        // Null or empty results still call binding.sl.finishLoadmoreWithNoMoreData(), including an empty first page right
        // after the clear.
        if (trainingClasses.isNullOrEmpty()) {
            binding.sl.finishLoadmoreWithNoMoreData()
        }
    }

    override fun createPresenter() {
        presenter = YiJiaXShiCaoListPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_one_list

    override fun initViews() {
        binding.titlebar.setRightIcon(R.drawable.ic_fenxiang)
        binding.titlebar.show()
        presenter.loadPeiXunData()
        binding.sl.setLin({
            presenter.page = 0
            presenter.loadPeiXunData()
        }) {
            presenter.loadPeiXunData()
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // presenter.shareData is passed as is, including when it is null.
        ShareUtils.showShareDialog(this, presenter.shareData)
    }
}
