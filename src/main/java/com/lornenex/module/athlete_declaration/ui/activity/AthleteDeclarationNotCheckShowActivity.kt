/*
 * Hosts AthleteDeclarationNotCheckShowFragment in the fragment container and keeps a weak
 * reference so other screens can close it through finishActivity. Each resume posts an empty
 * ApplyDetailData on EventBus after 300 ms, which serves as a reload signal for subscribers. No
 * presenter is created, so the screen makes no requests of its own.
 */
package com.lornenex.module.athlete_declaration.ui.activity

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.ui.fragment.AthleteDeclarationNotCheckShowFragment
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class AthleteDeclarationNotCheckShowActivity :
    RootActivity<AthleteDeclarationView, AthleteDeclarationPresenter>(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun getLayoutResId() = R.layout.activity_athlete_declaration_show_not_check

    override fun initViews() {
        sActivityRef = WeakReference(this)
        // A new fragment is added each time initViews runs.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, AthleteDeclarationNotCheckShowFragment())
                .commit()
    }

    override fun createPresenter() {
    }

    override fun onResume() {
        super.onResume()
        // The delay is posted on the title bar, and the !! throws if the layout has no title bar.
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)!!.postDelayed({
            EventBus.getDefault().post(ApplyDetailData())
        }, 300)
    }

    companion object {
        private var sActivityRef: WeakReference<AthleteDeclarationNotCheckShowActivity>? = null
        /**
         * The intent extra key the launcher uses to pass the page value.
         */
        const val PAGE = "PAGE"

        fun finishActivity() {
            // Does nothing when no instance was stored or it has already been collected.
            sActivityRef?.get()?.run {
                sActivityRef?.get()?.finish()
            }
        }
    }
}
