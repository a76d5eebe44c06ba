/*
 * Shows registration entries in pages, filtered by province, with paging and filter state held in
 * the presenter (page, cityText, cityId). Pull-to-refresh, load-more and a province pick each call
 * presenter.getList, and the result arrives in setList. Each result is appended as a new adapter
 * section, so a reload must reset page to 1 and clear the adapter first, or old rows remain.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaishiAdapBaoming
import com.lornenex.module.saishi.bean.SaishiBaomingRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiBaomingBinding

class SaishiBaomingActivity: BaseDataBindActivity<AcSaishiBaomingBinding, SaishiBaomingActivityView, SaishiBaomingActivityPresenter>(),
    SaishiBaomingActivityView {
    override fun createPresenter() {
        presenter = SaishiBaomingActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_saishi_baoming

    val viewDataUtil by lazy { SaishiDataViewUtils(binding.listBinding.rvlist) }
    val citySelect by lazy {
        SelectListWindow(activity,3,0).apply {
            setSelectedData(presenter.mListShengfen)
            setLefText("全国")
            setTitle("省份")
        }
    }
    override fun initViews() {
        binding.listBinding.sl.setLin({
            presenter.page = 1
            // setList only appends, so without this clear the refreshed first page would stack
            // under the old rows.
            viewDataUtil.mDelegateAdapter.clear()
            presenter.getList()
        },{
            // Existing sections stay, and the next page is added below them.
            presenter.page++
            presenter.getList()
        })
        binding.cityText.setOnClickListener {
            citySelect.setValue(presenter.cityText)
            citySelect.showPopupWindow(binding.viewPopu)
            citySelect.setLefText("全国")
            citySelect.setCallBack(object :SelectListWindow.CallBack{
                override fun onSelected(text: String, index: Int) {
                    // Picking the title entry clears the province filter
                    if (text == "省份"){
                        presenter.cityText = ""
                        presenter.cityId = ""
                        binding.cityText.text = "全国"
                    }else{
                        presenter.cityText = text
                        // The index is looked up in presenter.mListShengfen, the list given to the
                        // window; a null id becomes an empty string, matching the no-filter value.
                        presenter.cityId = presenter.mListShengfen.get(index).id?:""
                        binding.cityText.text = text
                    }
                    presenter.page = 1
                    viewDataUtil.mDelegateAdapter.clear()
                    presenter.getList()
                }
            })
        }
    }

    override fun setList(it: SaishiBaomingRsp) {
        it.event_baoming_data?.let { bokaData->
            SaishiAdapBaoming().let {
                it.setData(bokaData)
                viewDataUtil.mDelegateAdapter.addAdapter(it)
            }
        }
        viewDataUtil.mDelegateAdapter.notifyDataSetChanged()
        it.title?.let { title->
            setTitle(title)
        }
        // Only the first page decides the empty image; an empty page 3 still hides it because
        // earlier pages show rows.
        if (presenter.page==1){
            if (it.event_baoming_data.isNullOrEmpty()){
                binding.imgNodata.show()
            }else{
                binding.imgNodata.gone()
            }
        }else{
            binding.imgNodata.gone()
        }

    }

}
