/*
 * Builds a course home page whose header is assembled from tagged sections of the home data and
 * whose lower area holds NewAllCourseFragment. initView must run first, since it creates the
 * presenter, helper, binding and fragment that the rest reads. initData then schedules the
 * fragment and asks the presenter for header data, which returns through showHomeData. Scrolling
 * the app bar past the header switches the fragment's content alpha, and a reload refreshes both
 * header and fragment.
 */
package com.lornenex.module.netCourseNewPage

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.setLin
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.ui.activity.HigherEducationCourseSearchActivity
import com.lornenex.module.netCourseNewPage.beans.NewCourseBean
import com.lornenex.module.netCourseNewPage.beans.NewNetCourseHomeRsp
import com.lornenex.module.netCourseNewPage.itemview.NewNetCoursePageViewHelper
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.beans.TiYuZhaoShengBean
import com.lornenex.sporteducation.databinding.PageNewNetcourseBinding
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class NewNetCoursePage(activity: AppCompatActivity) : BasePagerView(activity), NewNetCoursePageView {
    lateinit var help: NewNetCoursePageViewHelper
    lateinit var binding: PageNewNetcourseBinding
    lateinit var presenter: NewNetCoursePagePresenter
    private val hostActivity = activity
    private var offsetPx = 0
    lateinit var allCourse: NewAllCourseFragment
    lateinit var fragmentManager: FragmentManager
    override fun initView(): View {
        presenter = NewNetCoursePagePresenter()
        presenter.attachView(this, activity)
        help = NewNetCoursePageViewHelper(activity)
        binding = PageNewNetcourseBinding.inflate(activity.layoutInflater)
        allCourse = NewAllCourseFragment()
        fragmentManager = (activity as FragmentActivity).supportFragmentManager
        offsetPx = activity.dpToPx(70)
        binding.titleBar.rightView.setOnClickListener {
            //分享
            presenter.shareData?.also {
                ShareUtils.showShareDialog(activity, it)
            }
        }
        binding.searchImage.setOnClickListener {
            activity.startActivity(Intent(activity, HigherEducationCourseSearchActivity::class.java))

        }
        // AppBarLayout reports 0 fully expanded and negative values as it collapses, so with a
        // 300px topView an offset of -300 or beyond turns the flag on and -120 turns it off.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (abs(i) >= binding.topView.height) {
                allCourse.setContentAlpha(true)
            } else {
                allCourse.setContentAlpha(false)
            }
        })
        // reLoad refetches the header and sets refreshMode before loadCourses(false), so the flag
        // is in place when that call runs; next does nothing.
        binding.sl.setLin(
            reLoad = {
                presenter.loadTopData()
                allCourse.refreshMode = true
                allCourse.loadCourses(false)
            }, next = {}
        )
        binding.sl.setEnableLoadmore(false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    fun addCourseView() {
        //延迟加载
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Any exception is printed and swallowed, leaving bottomLayout without the fragment.
            try {
                //延迟加载
                fragmentManager.beginTransaction()
                    .replace(binding.bottomLayout.id, allCourse, "AllCourseFragment")
                    .commitAllowingStateLoss()
                // Set right after the commit is queued, before the transaction has actually run.
                allCourse.userVisibleHint = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun initData() {
        super.initData()
        // The header request starts at once while the fragment arrives a second later.
        addCourseView()
        presenter.loadTopData()
    }


    /**
     * topView is cleared and refilled in the order sections arrive, so a repeated call replaces
     * the header instead of stacking a copy; null course_list_data leaves it empty and unknown
     * tags add nothing.
     */
    override fun showHomeData(data: NewNetCourseHomeRsp) {
        binding.topView.removeAllViews()
        data.course_list_data?.forEach {
            if (it.tag == "online_top") {
                //顶部的广告Banner
                val ad = GsonUtils.fromJsonArray<AdBean>(it.getTagList(), AdBean::class.java)
                        ?: return@forEach
                binding.topView.addView(help.createTopAdBanner(ad))
            }
            if (it.tag == "online_study_middle") {
                //顶部的下方菜单
                val list = GsonUtils.fromJsonArray<TiYuZhaoShengBean.DataBean.MenuListBean>(
                    it.getTagList(), TiYuZhaoShengBean.DataBean.MenuListBean::class.java
                ) ?: return@forEach
                binding.topView.addView(help.createMenuView(list))
            }
            if (it.tag == "many_people_study") {
                //标签，更多的action
                val actionData = ActionData(it.action, it.action_id, it.action_text, it.title)
                // The header is added before the banner list is parsed, so an unparseable list
                // leaves this header with no banner under it.
                binding.topView.addView(help.createActionHeader(actionData,10))
                val datas = GsonUtils.fromJsonArray<AdBean>(it.getTagList(), AdBean::class.java) ?: return@forEach
                binding.topView.addView(help.createAdBanner(datas))
            }
            if (it.tag == "all_study_bottom") {
                val datas = GsonUtils.fromJsonArray<NewCourseBean>(it.getTagList(), NewCourseBean::class.java)
                        ?: return@forEach
                binding.topView.addView(help.createCourseBanner(datas))
            }
            // Here the list is parsed first, so a failed parse adds neither header nor list.
            if (it.tag == "new_online") {
                // 上新课程
                val datas = GsonUtils.fromJsonArray<NewCourseBean>(it.getTagList(), NewCourseBean::class.java)
                        ?: return@forEach
                //标签，更多的action
                val actionData = ActionData(it.action, it.action_id, it.action_text, it.title)
                binding.topView.addView(help.createActionHeader(actionData,0))
                binding.topView.addView(help.createCourseList(datas))
            }
            // Only a header is added; this section's tag list is not read.
            if (it.tag == "jc_recommend") {
                //标签，更多的action
                val actionData = ActionData(it.action, it.action_id, it.action_text, it.title)
                binding.topView.addView(help.createActionHeader(actionData,10))
            }
        }
    }

}
