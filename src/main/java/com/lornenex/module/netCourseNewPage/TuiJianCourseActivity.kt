/*
 * Recommended-course screen that hosts a NewAllCourseFragment for the given source type and wraps
 * it with pull-to-refresh, a share button and an ad banner. The fragment owns the data, and the
 * activity only wires it up. The swipe layout restarts loading at page 1. The fragment's
 * setTopShare and setTopAd callbacks fill in the title bar and banner once it has that data.
 */
package com.lornenex.module.netCourseNewPage

import android.widget.ImageView
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewNetcourseTuijianBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils

class TuiJianCourseActivity: BaseDataBindActivity<ActivityNewNetcourseTuijianBinding, TuiJianCourseView, TuiJianCourseP>(){

    private var type = ""
    val allCourseFragment = NewAllCourseFragment()
    override fun getLayoutResId(): Int {
        return R.layout.activity_new_netcourse_tuijian
    }

    override fun createPresenter() {
        presenter = TuiJianCourseP()
    }

    override fun initViews() {
        // A missing "type" extra becomes an empty string, which is passed on as the fragment's
        // courseSource.
        type = intent.getStringExtra("type")?:""
        allCourseFragment.courseSource = type
        supportFragmentManager.beginTransaction().add(com.lornenex.gdmap.R.id.bottom, allCourseFragment)
            .commit()
        allCourseFragment.userVisibleHint = true
        binding.sl.setEnableLoadmore(false)
        // Pull-down sets refresh mode and page 1 before calling loadCourses(false); the second
        // lambda is empty, matching load-more being switched off.
        binding.sl.setLin({
            allCourseFragment.refreshMode = true
            allCourseFragment.requestPage = 1
            allCourseFragment.loadCourses(false)
        }, {})
        // Hidden until setTopAd delivers ads, which also sets the title.
        binding.xbanner.gone()
        allCourseFragment.setTopShare = { bean ->
            binding.titleBar.rightView.setOnClickListener {
                // A null bean leaves the click doing nothing.
                if (bean != null) {
                    ShareUtils.showShareDialog(activity, bean)
                }
            }
        }
        allCourseFragment.setTopAd = { list, title ->
            binding.xbanner.show()
            binding.titleBar.setTitle(title)
            binding.xbanner.setAutoPlayAble(true)
            list.map { p0 -> Pic(pic = p0.ad_pic) }.let {
                binding.xbanner.setBannerData(it)
                binding.xbanner.loadImage { _, _, view, position ->
                    (view as ImageView).apply {
                        // Images load from the original list by position; an entry whose ad_pic is
                        // null gets no image.
                        list[position].ad_pic?.let { GlideUtils.loadImage(binding.xbanner.context, it, this) }
                    }
                }
            }
            binding.xbanner.setOnItemClickListener { _, _, _, i ->
                list[i].apply {
                    FocusLink.handleAction(
                        binding.xbanner.context,
                        ad_go_action,
                        ad_go_action_id,
                        ad_go_action_text
                    )
                }
            }
        }
    }
}
