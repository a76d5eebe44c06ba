/*
 * Hosts a two-page ViewPager: page 0 is the grade evaluation page and page 1 is the score search
 * page. Two title tabs switch the pages, and they stay in sync with the pager. On start it sets up
 * the title bar and fragments, observes an activity-scoped ViewModel flag that shows or hides a
 * dim overlay, and then asks the presenter to load rank projects. The loaded result is passed on
 * to every registered callback. A touch that lands outside the focused EditText hides the
 * keyboard.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.registration_service.ui.fragment.GradeEvaluationFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_search_fragment.ScoreSearchFragment
import com.lornenex.sporteducation.utils.ShareUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_signup_main.*

class SignupMainActivity :
    RootActivity<GetSignupRankProjectView, GetSignupRankProjectPresenter>(),
    GetSignupRankProjectView, SignupMainGetTitleCallback {

    // Scoped to this activity, so any fragment that asks ViewModelProviders for this model through
    // this activity gets the same instance.
    private val viewModel: SignUpMainModel by lazy {
        ViewModelProviders.of(this).get(SignUpMainModel::class.java)
    }
    // Filled in initFragment, which initViews runs before loadRankProjects, so the search fragment
    // is registered before any result can arrive.
    private val callbacks = mutableListOf<GetSignupRankProjectCallback>()
    // The share icon click reads this field, so initFragment must have run before the title is
    // usable.
    lateinit var mMainFragment: GradeEvaluationFragment

    private var mainTab: TextView? = null
    private var searchTab: TextView? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_signup_main
    }

    override fun initViews() {
        initTitle()
        initFragment()
        // A true value shows the overlay. A false or null value hides it.
        viewModel.statusLiveData.observe(this) { hasValue ->
            if (hasValue == true) view_temp_black_80.visibility = View.VISIBLE
            else view_temp_black_80.visibility = View.GONE
        }
        view_temp_black_80.setOnClickListener {
            // Tapping the overlay clears the flag, and the observer above then hides the overlay.
            viewModel.statusLiveData.postValue(false)
        }
        presenter.loadRankProjects()
    }

    private fun initFragment() {
        // An existing instance restored by the fragment manager is reused. This keeps
        // mMainFragment pointing at the page the pager actually shows, not at a detached copy.
        mMainFragment = supportFragmentManager.fragments
            .filterIsInstance<GradeEvaluationFragment>().firstOrNull()
            ?: GradeEvaluationFragment.newInstance()
        val searchFragment = supportFragmentManager.fragments
            .filterIsInstance<ScoreSearchFragment>().firstOrNull()
            ?: ScoreSearchFragment()
        searchFragment.setTitleCallback(this)
        callbacks.add(searchFragment)
        // The pager has two pages, so both stay alive and neither is rebuilt when the user swipes.
        vp_sinup_main.offscreenPageLimit = 2
        vp_sinup_main.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab highlight correct when the user swipes instead of tapping a tab.
            override fun onPageSelected(position: Int) {
                mainTab?.isSelected =  (position == 0)
                searchTab?.isSelected = (position == 1)
            }
        })
        // List order sets the page index, and it matches the tab indices used in initTitle.
        vp_sinup_main.adapter = SignupMainVpAdapter(
            supportFragmentManager,
            listOf(mMainFragment, searchFragment)
        )
    }

    private fun initTitle() {
        mainTab = findViewById(R.id.tv_signup_main)
        searchTab = findViewById(R.id.tv_sinup_search)
        initGoBack()
        setTitleLeftImg(R.mipmap.icon_title_back_black)
        setTitleBackgroundColor(R.color.white)
        findViewById<LinearLayout>(R.id.ll_top_container)?.visibility = View.VISIBLE
        findViewById<View>(R.id.view_temp)?.visibility = View.VISIBLE
        setTitleBottomLineVisiable(View.VISIBLE)
        // The click does nothing while the main fragment has no shareBean.
        enableRightImg(R.mipmap.icon_title_share_black) {
            mMainFragment.shareBean?.apply {
                ShareUtils.showShareDialog(this@SignupMainActivity, this)
            }
        }
        mainTab?.apply {
            isSelected = true
            // The selection is set directly because onPageSelected does not fire when the tapped
            // page is already current.
            setOnClickListener {
                mainTab?.isSelected = true
                searchTab?.isSelected = false
                vp_sinup_main.currentItem = 0
            }
        }
        searchTab?.apply {
            isSelected = false
            setOnClickListener {
                mainTab?.isSelected = false
                searchTab?.isSelected = true
                vp_sinup_main.currentItem = 1
            }
        }

    }

    /**
     * 判断点击位置是否在指定View的范围内
     *
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        // Only a focused EditText counts. Focus on any other view, or no focus, returns false and
        // leaves the keyboard as it is.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            // Edges count as outside because the comparisons are strict. For example, an EditText
            // at (100,200) sized 300x50 gives false for a tap at (150,220) and true for a tap at
            // (150,260).
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    /**
     * 点击事件分发处理
     *
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN triggers the keyboard check. The event itself still goes through normal
        // dispatch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(currentFocus, ev)) {
                //隐藏键盘
                hideSoftKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        // Every other event goes to the window first and falls back to this activity's
        // onTouchEvent if the window does not consume it.
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    override fun onRankProjectLoaded(bean: GetSignupRankProjectBean) {
        // Callbacks are notified in the order they were added.
        callbacks.forEach {
            it.onRankProjectLoaded(bean)
        }
    }

    override fun createPresenter() {
        presenter = GetSignupRankProjectPresenter()
    }

    override fun showErrorMessage(message: String) {
        toast(message)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onTitleChanged(index: Int, title: String) {
    }
}
