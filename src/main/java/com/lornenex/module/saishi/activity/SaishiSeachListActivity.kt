/*
 * Shows a paged, searchable list of event entries that can be filtered by province. Search,
 * province choice, pull-to-refresh and a new intent each set the presenter's page to 1, clear the
 * delegate adapter and call presenter.getList(). Load-more only advances the page. Results return
 * through setList, which adds one SaishiAdapSeachList section per page. The presenter holds the
 * query state that these handlers set before each request.
 */
package com.lornenex.module.saishi.activity

import android.content.Intent
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.common.widget.SearchEditText
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.saishi.adapter.SaishiAdapSeachList
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcSaishiSeachlistBinding

class SaishiSeachListActivity :
    BaseDataBindActivity<AcSaishiSeachlistBinding, SaishiSeachListActivityView, SaishiSeachListActivityPresenter>(),
    SaishiSeachListActivityView {

    val dataUtils by lazy {
        SaishiDataViewUtils(
            binding.activityOneList.rvlist
        )
    }
    /**
     * Built lazily so the presenter exists first; it receives the presenter's province list once,
     * on first access.
     */
    val citySelect: SelectListWindow by lazy {
        val citySelect = SelectListWindow(activity, 3, 0)
        citySelect.setSelectedData(presenter.getMListShengfen())
        citySelect.setLefText("全国")
        citySelect.setTitle("省份")
        citySelect
    }

    override fun createPresenter() {
        presenter = SaishiSeachListActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.ac_saishi_seachlist

    override fun initViews() {
        // Defaults to 1 when no type extra is passed.
        presenter.type = intent.getIntExtra("type", 1)
        if (intent.hasExtra("uids")) {
            // Kept unchanged when the extra is absent; a null value becomes an empty string.
            presenter.uids = intent.getStringExtra("uids") ?: ""
        }
        binding.searchEdit.setOnSearchTextListener(object : SearchEditText.OnSearchTextListener {
            override fun onSearch(content: String) {
                presenter.page = 1
                dataUtils.mDelegateAdapter.clear()
                presenter.seachText = content
                presenter.getList()
            }

            override fun onTextChange(text: String) {

            }

        })
        binding.activityOneList.sl.setLin({
            presenter.page = 1
            dataUtils.mDelegateAdapter.clear()
            presenter.getList()
        }, {
            // Nothing is cleared here, so setList appends the next page below the current ones.
            presenter.page++
            presenter.getList()
        })
        binding.selectCity.setOnClickListener {
            citySelect.setValue(presenter.cityText)
            citySelect.showPopupWindow(binding.viewPopu)
            citySelect.setLefText("全国")
            citySelect.setCallBack(object : SelectListWindow.CallBack {
                override fun onSelected(text: String, index: Int) {
                    // Picking the title entry removes the province filter and shows "全国" again.
                    if (text == "省份") {
                        presenter.cityText = ""
                        presenter.cityId = ""
                        binding.selectCity.text = "全国"
                    } else {
                        presenter.cityText = text
                        // The index selects the entry in the same list the popup was filled with.
                        presenter.cityId = presenter.getMListShengfen()[index].id ?: ""
                        binding.selectCity.text = text
                    }
                    presenter.page = 1
                    dataUtils.mDelegateAdapter.clear()
                    presenter.getList()
                }

            })

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            // Only type is re-read; uids, search text and province filter carry over from the
            // previous intent.
            presenter.type = it.getIntExtra("type", 1)
            presenter.page = 1
            dataUtils.mDelegateAdapter.clear()
            presenter.getList()
        }
    }

    override fun setList(eventData: List<SaiShiHomeBean.BsdzData.TagData>?) {
        // Page 1 replaces the content. A null list leaves it empty, while a later page adds
        // another adapter section.
        if (presenter.page == 1) {
            dataUtils.mDelegateAdapter.clear()
        }
        eventData?.let {
            val adapter = SaishiAdapSeachList()
            adapter.type = presenter.type
            dataUtils.mDelegateAdapter.addAdapter(adapter)
            adapter.setData(it)
        }
    }


}
