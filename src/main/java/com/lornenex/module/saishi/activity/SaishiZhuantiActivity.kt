/*
 * Shows an event topic page built from one server response as a stacked list of sections, with a
 * call button in the title bar. The presenter fetches the page and hands the parsed result to
 * setPage, which clears the list and rebuilds it section by section. Pull-to-refresh resets the
 * presenter's page counter and fetches again. The presenter must have its id set from the
 * launching intent before a fetch means anything, and it stores a topic id that setPage reads for
 * the last section.
 */
package com.lornenex.module.saishi.activity

import android.view.View
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaiShiViewPagerAdapter
import com.lornenex.module.saishi.adapter.SaishiAdapDuiZhen
import com.lornenex.module.saishi.adapter.SaishiAdapNews
import com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangBifen
import com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangShujvbang
import com.lornenex.module.saishi.adapter.SaishiAdapZhuanXiangTop
import com.lornenex.module.saishi.bean.SaishiZhuantiRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListAndViewpageBinding

class SaishiZhuantiActivity :
    BaseDataBindActivity<ActivityOneListAndViewpageBinding, SaishiZhuantiActivityView, SaishiZhuantiActivityPresenter>(),
    SaishiZhuantiActivityView {
    /**
     * Lazy, so the list view is taken from binding only on first use, which is setPage after a
     * response; building it earlier would touch binding before the layout exists.
     */
    val dataUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }
    override fun createPresenter() {
        presenter = SaishiZhuantiActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_one_list_and_viewpage
    }

    override fun initViews() {
        binding.titlebar.show()
        // A missing extra becomes an empty string, so the request still goes out with an empty
        // event_id rather than crashing.
        presenter.id = intent.getStringExtra("id")?:""
        // The first lambda is the refresh action: it resets the page counter to 1 and refetches
        // the whole page; the second, load-more, does nothing, matching load-more being disabled
        // below.
        binding.sl.setLin({
            presenter.dynamicPage = 1
            presenter.getPage()
        }, {

        })
        binding.sl.setEnableLoadmore(false)
    }

    /**
     * Holds the last number received; a later response without one leaves the old number and icon
     * in place.
     */
    var contact_telephone:String = ""
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        CallPhoneUtils.callPhone(this,contact_telephone)
    }

    override fun setPage(it: SaishiZhuantiRsp) {
        // Clearing first makes setPage a full rebuild, so a refresh never stacks duplicate
        // sections.
        dataUtils.mDelegateAdapter.clear()
        it.title?.let { setTitle(it) }
        it.contact_telephone?.let {
            binding.titlebar.setRightIcon(R.drawable.ic_saishi_kefu)
            this@SaishiZhuantiActivity.contact_telephone = it
        }

        it.event_data?.let {
            SaishiAdapZhuanXiangTop(it).apply { changeLayoutHelper(LinearLayoutHelper()) }.let { dataUtils.mDelegateAdapter.addAdapter(it) }
        }
        it.bsdz_data?.let { data->
            val tagDatas = data.tag_data
            // A section with a null or empty tag list is skipped entirely, including its title.
            if(!tagDatas.isNullOrEmpty()){
                val mAdapter = SaishiAdapDuiZhen()
                dataUtils.addTitle(data.title?:"",data.action?:"",data.action_id?:"",data.action_text?:"")
                dataUtils.mDelegateAdapter.addAdapter(mAdapter)
                data.tag_data?.let { mAdapter.setData(it) }
            }
        }

        it.qdjfb_data?.let { data->
            val tagDatas = data.tag_data
            if(!tagDatas.isNullOrEmpty()){
                val mAdapter = SaishiAdapZhuanXiangBifen()
                dataUtils.addTitle(data.title?:"",data.action?:"",data.action_id?:"",data.action_text?:"",0)
                mAdapter.changeLayoutHelper(LinearLayoutHelper())
                dataUtils.mDelegateAdapter.addAdapter(mAdapter)
                data.tag_data?.let {
                    // An empty TagData is inserted at index 0 of the response's own list before it
                    // is handed over, so the adapter gets one more row than the server sent; a
                    // repeated setPage call on the same object would insert another.
                    it.add(0, SaishiZhuantiRsp.QdjfbData.TagData())
                    mAdapter.setData(it)
                }
            }
        }

        it.qdsjb_data?.let { data->
            val tagDatas = data.tag_data
            if(!tagDatas.isNullOrEmpty()){
                data.tag_data?.let {
                    SaishiAdapZhuanXiangShujvbang().apply {
                        dataUtils.addTitle(data.title?:"",data.action?:"",data.action_id?:"",data.action_text?:"")
                        // Title and line calls run inside apply, so they happen before this
                        // adapter is added below.
                        this.event_id = presenter.id
                        dataUtils.addLine(1)
                        changeLayoutHelper(LinearLayoutHelper())
                    }.let { dataUtils.mDelegateAdapter.addAdapter(it) }
                }
            }
        }

        it.ssxw_data?.let { data->
            val tagDatas = data.tag_data
            if(!tagDatas.isNullOrEmpty()){
                data.tag_data?.let {
                    val mAdapter = SaishiAdapNews()
                    dataUtils.addTitle(data.title?:"",data.action?:"",data.action_id?:"",data.action_text?:"",2,1)
                    dataUtils.mDelegateAdapter.addAdapter(mAdapter)

                    mAdapter.setData(it)
                }
            }
        }

        it.ssdt_data?.let {
            // Added last so the pager sits at the bottom; huati_id is already current because the
            // presenter stores it before calling setPage.
            SaiShiViewPagerAdapter(this, "7", "13").apply {
                mHuati_id = presenter.huati_id
                topHeight = dpToPx(this@SaishiZhuantiActivity, 80)
            }.let { dataUtils.mDelegateAdapter.addAdapter(it) }
        }

    }
}
