/*
 * Shows the performance publicity screen with a white title bar and black title text, and keeps
 * its title in step with the achievement list fragment. initViews looks the fragment up by tag and
 * registers this activity as its title callback. From then on the fragment drives the title
 * through onTitleChanged.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.signup_main_frament.SinupAchievementListFragment
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl

class MedoPerformancePublicityActivity :
    RootActivity<IBaseView, BasePresenter<IBaseView>>(),
    SignupMainGetTitleCallback,
    AndroidExtensions by AndroidExtensionsImpl() {
    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_medo_performance_publicity
    }

    override fun initViews() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitleTextColor(R.color.black)
        // If no fragment carries this tag, or it has another type, no callback is set and the
        // title stays unchanged.
        supportFragmentManager.findFragmentByTag("SinupAchievementListFragment")?.apply {
            if (this is SinupAchievementListFragment<*, *>) {
                this.setTitleCallback(this@MedoPerformancePublicityActivity)
            }
        }
    }

    /**
     * The index is ignored; only the title text is applied.
     */
    override fun onTitleChanged(index: Int, title: String) {
        setTitle(title)
    }

}
