/*
 * Shows a three-tab screen for a swimming grade exam: candidate registration, exam introduction
 * and assessment results, all opened for the same exam-site id taken from the launching intent.
 * The tab strip and the view pager are bound together, and both report tab changes to the same
 * visibility rule for the title bar's right button. The registration and results fragments call
 * back into the activity with share data and a title. Tapping the right button then opens a share
 * dialog with that data.
 */
package com.lornenex.module.swimming_register.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.coach.ui.activity.getAndSaveUserState
import com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter
import com.lornenex.module.swimming_register.ui.fragment.AchievementFragment
import com.lornenex.module.swimming_register.ui.fragment.CandidatesRegistrationFragment
import com.lornenex.module.swimming_register.view.SwimmingRegisterView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.fragment.ExaminationIntroduceFragment
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_swimming_register_main.*

/**
 * 游泳考级报名
 */
class SwimmingRegisterMainActivty: RootActivity<SwimmingRegisterView, SwimmingRegisterPresenter>(),
    CandidatesRegistrationFragment.CandidatesRegistrationFragmentListener,
    AchievementFragment.AchievementFragmentListener {
    // Stays null until a fragment calls onShareData; until then a right-button tap does nothing.
    private var shareBean: ShareBean? = null

    // The order must match the order in which fragments are added (0 registration, 1 introduction,
    // 2 results), because both listeners index this array by position.
    private val tabTitles: Array<String> = arrayOf("考生报名", "考级介绍", "测评成绩")
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var currentTab: String = "考试报名"
    override fun getLayoutResId() = R.layout.activity_swimming_register_main

    override fun createPresenter() {
        presenter = SwimmingRegisterPresenter()
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        defaultImmersionBar()
        initView()
    }

    private fun initView(){
        // A missing extra or a null intent gives an empty id, which is still passed to all three
        // fragments.
        val kaodianId = intent?.getStringExtra("kaodianId") ?: ""
        val signUpFragment = CandidatesRegistrationFragment.newInstance(kaodianId)
        signUpFragment.setListener(this)

        val achievementFragment = AchievementFragment.newInstance(kaodianId)
        achievementFragment.setListener(this)

        fragments.add(signUpFragment)
        fragments.add(ExaminationIntroduceFragment().apply { this.kaodianId = kaodianId })
        fragments.add(achievementFragment)

        tabLayout.setViewPager(
            vpPage, tabTitles, this, fragments
        )
        // Tab taps and pager swipes apply the same rule, so the share button stays hidden on the
        // introduction tab however it is reached; INVISIBLE keeps its layout space.
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                currentTab = tabTitles[position]
                if (TextUtils.equals("考级介绍", tabTitles[position])) {
                    titleBar.rightView.visibility = View.INVISIBLE
                } else {
                    titleBar.rightView.visibility = View.VISIBLE
                }
            }

            override fun onTabReselect(position: Int) {}
        })

        // Turns pager swiping on, which is why onPageSelected repeats the tab-select logic.
        vpPage.noScroll = false
        vpPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentTab = tabTitles[position]
                if (TextUtils.equals("考级介绍", tabTitles[position])) {
                    titleBar.rightView.visibility = View.INVISIBLE
                } else {
                    titleBar.rightView.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }



    // Both fragment listeners land here, so whichever fragment calls last sets both the shared
    // content and the title.
    override fun onShareData(shareData: ShareBean, title: String) {
        this.shareBean = shareData
        titleBar?.setTitle(title)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user state on every resume; the result is ignored by the empty callback.
        getAndSaveUserState {
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)

        shareBean?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }
}


/**
 * Puts id under the same "kaodianId" key that initView reads.
 */
fun Context.startRegisterActivity(
        id: String,
        item: String
) {
    val intent = Intent(this, SwimmingRegisterMainActivty::class.java)
    intent.putExtra("kaodianId", id)
    startActivity(intent)
}
