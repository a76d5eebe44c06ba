/*
 * Home screen that builds one scrolling list out of many sub-adapters, all added to
 * vlayoutHelper's mDelegateAdapter. It requests top data on start, and showTopData rebuilds the
 * list in order: banner, menu, search, then a section for each recognised tag in list_data_sub.
 * showTrainingList appends further training pages after those sections. The first callback given
 * to sl.setLin reloads the top data and sets presenter.page back to 1; the second asks the
 * presenter for more training data.
 */
package com.lornenex.module.yijiax

import android.view.View
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setLin
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.yijiax.adapters.YiJiaXShicaoPeiXunAdapter
import com.lornenex.module.yijiax.bean.YiJIaXShiCaoBean
import com.lornenex.module.yijiax.bean.YijiaXHomeRsp
import com.lornenex.module.yijiax.viewHelp.YiJiaXViewHelper
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcYijiaxHomeBinding
import com.lornenex.sporteducation.utils.ShareUtils

class YiJiaXHomeActivity :
    BaseDataBindActivity<AcYijiaxHomeBinding, YiJiaXHomeView, YiJiaXHomePresenter>(), YiJiaXHomeView {

    /**
     * Created on first use, which happens inside the adapter lambdas below when their cells are
     * filled.
     */
    val viewHelp by lazy { YiJiaXViewHelper(this) }

    //当前页面数据
    val vlayoutHelper by lazy {
        // Created on first access. It wraps binding.rv and owns mDelegateAdapter, the adapter that
        // every section of this screen is added to.
        SaishiDataViewUtils(binding.rv)
    }

    override fun createPresenter() {
        presenter = YiJiaXHomePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_yijiax_home
    }

    override fun initViews() {
        // Initial load. Without this call the list stays empty until the user refreshes.
        presenter.loadTopData()
        binding.sl.setLin({
            presenter.loadTopData()
            // Sets paging back to the first page, so training data loaded after a refresh starts
            // over.
            presenter.page = 1
        }) {
            // Requests more training data without touching the top sections.
            presenter.loadPeiXunData()
        }
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun showTopData(yijiaXHomeRsp: YijiaXHomeRsp) {
        // Clearing first means each response replaces the whole list, including training pages
        // that showTrainingList appended, instead of stacking duplicate sections.
        vlayoutHelper.mDelegateAdapter.clear()
        //添加banner
        yijiaXHomeRsp.top_ad_data?.let { homeBannerEntity ->
            vlayoutHelper.mDelegateAdapter.addAdapter(
                SimpSingViewVlayoutAdapter { _, v ->
                    v.addView(viewHelp.createAdBanner(homeBannerEntity))
                }
            )
        }
        //添加功能导航
        yijiaXHomeRsp.nav_data?.let { menuDatas ->
            vlayoutHelper.mDelegateAdapter.addAdapter(
                SimpSingViewVlayoutAdapter { _, v ->
                    v.addView(viewHelp.createMenuView(menuDatas))
                }
            )
        }
        //添加搜索
        vlayoutHelper.mDelegateAdapter.addAdapter(
            SimpSingViewVlayoutAdapter { _, v ->
                v.addView(viewHelp.createSearchView())
            }
        )

        //加载首页其他部门数据
        yijiaXHomeRsp.list_data_sub?.let { list ->
            list.forEach { bean ->
                if (bean.tag == "llpx_tag" && bean.tag_data != null && bean.tag_data?.isJsonNull != true) {
                    // Course section: a header with argument 20, then addLine(2), then a banner
                    // cell. The array check is repeated inside the lambda, so if tag_data is not
                    // an array the banner cell is still added but stays empty.
                    vlayoutHelper.mDelegateAdapter.addAdapter(
                        SimpSingViewVlayoutAdapter { _, v ->
                            v.addView(viewHelp.createHeaderView(bean, 20))
                        }
                    )
                    vlayoutHelper.addLine(2)
                    vlayoutHelper.mDelegateAdapter.addAdapter(
                        SimpSingViewVlayoutAdapter { _, v ->
                            if (bean.tag_data?.isJsonArray == true) {
                                bean.tag_data?.asJsonArray?.let { courses ->
                                    val courseDatas = GsonUtils.fromJsonArray(courses, CourseData::class.java)
                                    v.addView(viewHelp.createCourseBanner(courseDatas!!))
                                }
                            }
                        }
                    )

                }
                // Practice section: a header with argument 10, then addLine(2). Its list is parsed
                // here rather than inside a cell lambda, so the list adapter is added only when
                // tag_data is an array and parsing gives a non-null result. Otherwise only the
                // header and line appear. A bean with neither tag adds nothing.
                if (bean.tag == "scpx_tag" && bean.tag_data != null && bean.tag_data?.isJsonNull != true) {
                    vlayoutHelper.mDelegateAdapter.addAdapter(
                        SimpSingViewVlayoutAdapter { _, v ->
                            v.addView(viewHelp.createHeaderView(bean, 10))
                        }
                    )
                    vlayoutHelper.addLine(2)
                    if (bean.tag_data?.isJsonArray == true) {
                        bean.tag_data?.asJsonArray?.let { jsonArray ->
                            val datas = GsonUtils.fromJsonArray(jsonArray, YiJIaXShiCaoBean::class.java)
                            datas?.let {
                                vlayoutHelper.mDelegateAdapter.addAdapter(
                                    YiJiaXShicaoPeiXunAdapter(it)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share data is read from the presenter at click time, after the base handling has
        // run.
        ShareUtils.showShareDialog(activity, presenter.getShareData())
    }

    /**
     * Each non-null page becomes its own adapter, appended after everything showTopData built. For
     * example, two pages of 10 items add two adapters. A non-null empty list still adds an adapter
     * with no items and also triggers the no-more state.
     */
    override fun showTrainingList(list: List<YiJIaXShiCaoBean>?) {
        if (list != null) {
            vlayoutHelper.mDelegateAdapter.addAdapter(YiJiaXShicaoPeiXunAdapter(ArrayList(list)))
        }
        // A null or empty page calls sl.finishLoadmoreWithNoMoreData(); a non-empty page does not.
        if (list.isNullOrEmpty()) {
            binding.sl.finishLoadmoreWithNoMoreData()
        }
    }
}
