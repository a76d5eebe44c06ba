/*
 * Runs the consultation screen: a share button in the title bar and a SlidingTabLayout bound to a
 * paging ViewPager of fragments. Once getAndSaveUserState calls back, setupTabs picks titles and
 * fragments from the is_consult_expert preference and the consultType extra, then wires the tab
 * and page listeners. Selecting a tab runs three steps. selectTabStyle tracks currentTab and
 * resizes titles. checkPermission sends logged-out users to login or raises promptShown.
 * updateShareIcon shows the icon only on the first tab. The share button reads shareData from the
 * same ConsulationViewModel.
 */
package com.lornenex.sporteducation.consultation.consulation

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.ui.activity.getAndSaveUserState
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.answers.ExpertAnswersFragment
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsultationFragment
import com.lornenex.sporteducation.consultation.consulation.put_questions.SelfPutQuestionsFragment
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolFragment
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zy.libs.viewpager.NotScrollViewPager

class ConsultationActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {
    /**
     * Index of the tab whose title is enlarged; -1 means none, so selectTabStyle skips the shrink
     * step on its first call.
     */
    private var currentTab = -1

    private var shareImage: ImageView? = null
    /**
     * Obtained through ViewModelProviders, so the same instance survives configuration changes of
     * this activity.
     */
    private val viewModel: ConsulationViewModel by lazy {
        ViewModelProviders.of(this).get(ConsulationViewModel::class.java)
    }

    /**
     * Empty when the extra is absent; only the value "1" changes titles, fragments and permission
     * rules.
     */
    val consultType: String by lazy {
        intent?.getStringExtra("consultType")?.toString() ?: ""
    }

    override fun createPresenter() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_consultation
    }

    override fun initViews() {
        initGoBack()
        val shareView = findViewById<ImageView>(R.id.iv_title_share_pic)
        // shareImage is not assigned yet, so this call has no effect here
        updateShareIcon(0)
        shareView.setOnClickListener {
            // shareData stays null until a ShareBean is set on it, and until then a click only
            // shows a toast.
            val share = viewModel.shareData.value
            if (share == null) {
                toast(R.string.common_ept_content)
            } else {
                ShareUtils.showShareDialog(getActivity(), share)
            }
        }
        shareImage = shareView
        // Both callbacks build the tabs, so the screen is filled whichever one getAndSaveUserState
        // invokes.
        getAndSaveUserState({
            setupTabs()
        },
                {
                    setupTabs()
                })

    }

    /**
     * Position 0 gets the share icon and any other position clears the image; nothing happens
     * while shareImage is null.
     */
    private fun updateShareIcon(position: Int) {
        shareImage?.let { image ->
            if (position == 0) {
                image.setImageResource(R.mipmap.icon_title_share_black)
            } else {
                image.setImageDrawable(null)
            }
        }
    }


    /**
     * Shrinks the previous title to 14 and enlarges the new one to 16, then records the new one;
     * choosing the current tab again changes nothing.
     */
    private fun selectTabStyle(position: Int) {
        if (currentTab == position) {
            return
        }
        if (currentTab != -1) {
            val tabLayoutTitle = findViewById<SlidingTabLayout>(R.id.tab_layout_title)
            val textView = tabLayoutTitle?.getTitleView(currentTab)
            textView?.textSize = 14.0f

        }


        val tabLayoutTitle = findViewById<SlidingTabLayout>(R.id.tab_layout_title)
        val textView = tabLayoutTitle?.getTitleView(position)
        textView?.textSize = 16.0f
        currentTab = position

    }

    private fun checkPermission(position: Int) {
        // Tab 2 is always gated, and tab 1 is gated unless consultType is "1". For example, an
        // ordinary user with consultType "1" has the open school fragment at tab 1, while any
        // other type puts the gated questions fragment there.
        if (position == 2 || (position == 1 && "1" != consultType)) {

            if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                startActivity(Intent(this, LogInActivity::class.java))
            } else {
                // Only the first call posts true; later calls see true and leave it.
                if (viewModel.promptShown.value == false) {
                    viewModel.promptShown.postValue(true)
                }
            }
        }
    }

    private fun setupTabs() {
        // Experts get two fragments, and ordinary users get a third, the school fragment, only
        // when consultType is "1". Titles pair with fragments by index.
        val isConsultExpert = "Y" == SPUtils.getString2("is_consult_expert", "")
        val mShowTitle = ArrayList<String>()
        val mTabs = ArrayList<Fragment>()
        if (isConsultExpert) {
            // 专家
            if ("1" == consultType) {
                val title = resources.getStringArray(R.array.consulation_expert_look_title)
                mShowTitle.addAll(title)
            } else {
                mShowTitle.add("咨询")
                mShowTitle.add("我的回答")
            }
            mTabs.add(SelfConsultationFragment.newInstance(consultType))
            mTabs.add(ExpertAnswersFragment.newInstance(consultType))

        } else {
            // 普通用户
            if ("1" == consultType) {
                val title = resources.getStringArray(R.array.consulation_my_look_title)
                mShowTitle.addAll(title)
            } else {
                mShowTitle.add("咨询")
                mShowTitle.add("我的提问")
            }
            mTabs.add(SelfConsultationFragment.newInstance(consultType))
            if ("1" == consultType) {
                mTabs.add(SelfSchoolFragment.newInstance(consultType))
            }
            mTabs.add(SelfPutQuestionsFragment.newInstance(consultType))
        }
        val tabLayoutTitle = findViewById<SlidingTabLayout>(R.id.tab_layout_title)
        tabLayoutTitle!!.setViewPager(
                findViewById<NotScrollViewPager>(R.id.vp_consulation),
                mShowTitle.toTypedArray(), this, mTabs
        )
        // Setting currentTab happens before the listener is attached, so the enlarged title for
        // tab 0 is applied directly.
        var position = 0
        tabLayoutTitle.currentTab = position
        selectTabStyle(position)
        tabLayoutTitle.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // An expert whose user_role is not "1" cannot open tab 1: a dialog appears and the
                // pager returns to currentTab, which selectTabStyle has not changed.
                if (isConsultExpert && position == 1 && "1" != SPUtils.getString2("user_role", "")) {
                    dialogShowMessage(tabLayoutTitle.resources.getString(
                            R.string.common_tips_title),
                            "暂无权限查看",
                            tabLayoutTitle.resources.getString(R.string.sure))
                    val mViewPager = findViewById<NotScrollViewPager>(R.id.vp_consulation)
                    mViewPager!!.currentItem = currentTab
                } else {
                    selectTabStyle(position)
                    checkPermission(position)
                }
                updateShareIcon(position)
            }

            // Reselecting runs the permission check again but leaves the title style as it is.
            override fun onTabReselect(position: Int) {
                checkPermission(position)
                updateShareIcon(position)
            }
        })
        val mViewPager = findViewById<NotScrollViewPager>(R.id.vp_consulation)
        // A limit of 3 keeps all two or three fragments attached, so switching tabs does not
        // recreate them.
        mViewPager!!.setOffscreenPageLimit(3)
        mViewPager.setScrollable(false)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            // Keeps the icon in step when the pager changes page from code, as in the revert in
            // onTabSelect.
            override fun onPageSelected(position: Int) {
                updateShareIcon(position)
            }

        })
    }
}
