/*
 * Shows registration forms for other projects, with one OrtherProjectApplyFragment per nationality
 * tab inside a pager bound to tabLayout. The intent extras set by startOrtherProjectApply decide
 * which tabs exist and are handed to every fragment. The activity forwards each activity result to
 * all attached fragments.
 */
package com.lornenex.module.swimming_register.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter
import com.lornenex.module.swimming_register.ui.fragment.ExamineeRegistrationFragment
import com.lornenex.module.swimming_register.ui.fragment.OrtherProjectApplyFragment
import com.lornenex.module.swimming_register.view.SwimmingRegisterView
import com.lornenex.sporteducation.R
import kotlinx.android.synthetic.main.activity_other_project_apply.*

class OrtherProjectApplyActivity : RootActivity<SwimmingRegisterView, SwimmingRegisterPresenter>(),
    ExamineeRegistrationFragment.onTitleListener {

    // Must be a var because initView reassigns it in every branch, so this initial three-title
    // value is always overwritten.
    private var tabTitles = arrayOf("大陆籍", "港澳台", "外籍")
    private val fragments = ArrayList<Fragment>()

    // For example, athletes_identity "2" yields a single 港澳台 fragment with tabLayout hidden. A
    // missing extra becomes "" and yields all three tabs with tabLayout visible.
    private fun initView() {
        val userId = intent?.getStringExtra("uid") ?: ""
        val kaoDianId = intent?.getStringExtra("kaodianId") ?: ""
        val athletes_identity = intent?.getStringExtra("athletes_identity") ?: ""
        tabLayout.visibility = View.GONE

        // A known identity shows only its own tab; otherwise all tabs are selectable
        if (TextUtils.equals(athletes_identity, "1")) {
            tabTitles = arrayOf("大陆籍")
        } else if (TextUtils.equals(athletes_identity, "2")) {
            tabTitles = arrayOf("港澳台")
        } else if (TextUtils.equals(athletes_identity, "3")) {
            tabTitles = arrayOf("外籍")
        } else {
            tabLayout.visibility = View.VISIBLE
            tabTitles = arrayOf("大陆籍", "港澳台", "外籍")
        }


        // Fragments are built in title order, so the pages line up with tabTitles by index.
        tabTitles.forEach {
            fragments.add(OrtherProjectApplyFragment.newInstance(it, userId, kaoDianId))
        }
        tabLayout.setViewPager(vpPage, tabTitles, this, fragments)
    }

    override fun getLayoutResId(): Int = R.layout.activity_other_project_apply

    override fun createPresenter() {
        presenter = SwimmingRegisterPresenter()
    }

    override fun initViews() {
        initTitleBarListener(titleBar)

        defaultImmersionBar()
        initView()

        titleBar.titleView.text = intent.getStringExtra("title") ?: ""
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment receives every result, so each fragment must check requestCode itself.
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments.size > 0) {
            supportFragmentManager.fragments.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Required by onTitleListener. Titles coming from the fragments are ignored.
    override fun setTitle3(title: String?) {

    }
}
