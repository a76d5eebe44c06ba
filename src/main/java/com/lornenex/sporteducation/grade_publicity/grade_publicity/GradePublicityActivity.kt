/*
 * Screen with a top banner image, a share button and two tabbed pages, each a
 * GradePublicityFragment built from a page id and the flag from the launching intent. Analytics
 * page start and end events bracket resume and pause. The activity-scoped GradePublicityModel
 * links the parts: the share button reads its shareData and the banner observes its topPic.
 * initViews must read flag before setupViewPager, because the fragments are created with it.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.grade_publicity.grade_publicity.fragments.GradePublicityFragment
import com.lornenex.sporteducation.jigou_list.widget.tab_layout.MTabLayout
import com.lornenex.sporteducation.signup.adapter.SignupMainVpAdapter
import com.lornenex.sporteducation.utils.ShareUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.umeng.analytics.MobclickAgent

class GradePublicityActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>(),
    AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Obtained through ViewModelProviders with this activity, so any caller that requests the same
     * class with this activity gets this instance.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(GradePublicityModel::class.java) }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Grade_publicity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("Grade_publicity")
        MobclickAgent.onResume(this)
    }

    private fun initTitle() {
        initGoBack()
        setTitleLeftImg(R.mipmap.icon_title_back_black)
        setTitleBottomLineVisiable(View.GONE)
        // Shares the latest shareData value; until one has been set, tapping only shows an
        // empty-content toast.
        enableRightImg(R.mipmap.icon_title_share_black) {
            val shareData = viewModel.shareData.value
            if (shareData == null) toast(R.string.common_ept_content)
            else ShareUtils.showShareDialog(it.context, shareData)
        }
    }

    private val fragments = mutableListOf<Fragment>()

    private fun setupViewPager() {
        fragments.clear()
        // Page ids "0" and "1" pair, in this order, with the two tab titles given to the adapter
        // below.
        fragments.add(GradePublicityFragment.newInstance("0", flag))
        fragments.add(GradePublicityFragment.newInstance("1", flag))
        val viewPager = findViewByIdCached(this, R.id.view_pager, ViewPager::class.java) ?: return
        // With the limit equal to the page count (2), both pages stay created while the user
        // switches tabs.
        viewPager.offscreenPageLimit = fragments.size
        val adapter = SignupMainVpAdapter(supportFragmentManager, fragments, listOf("等级公示", "授予通知"))
        viewPager.adapter = adapter
        findViewByIdCached(this, R.id.tab_layout, MTabLayout::class.java)?.setupWithViewPager(viewPager)
    }

    private var flag: String = ""

    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int = R.layout.activity_grade_publicity

    override fun initViews() {
        // A missing extra becomes an empty string, so the fragments never receive a null flag.
        flag = intent.getStringExtra("flag").orEmpty()
        MobclickAgent.onEvent(rootView.context, "Grade_publicity")
        initTitle()
        setupViewPager()
        // Observed with this activity as owner, so updates arrive only while it is at least
        // started.
        viewModel.topPic.observe(this) {
            // The top image is loaded only once
            if (!TextUtils.isEmpty(it) && !adLoaded) {
                // Set before loading, so any later topPic value, even a different URL, never
                // reloads the banner.
                adLoaded = true
                GlideApp.with(this)
                    .load(it)
                    .error(R.mipmap.zhan_ad_new)
                    .placeholder(R.mipmap.zhan_ad_new)
                    .into(findViewByIdCached(this, R.id.iv_top_bg, ImageView::class.java))
            }
        }
    }

    private var adLoaded: Boolean = false

    companion object
}

fun Context.startGradePublicityActivity(flag: String) {
    val intent = Intent(this, GradePublicityActivity::class.java)
    intent.putExtra("flag", flag)
    startActivity(intent)
}
