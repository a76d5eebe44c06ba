/*
 * Shows the text passed in the "text" extra after a withdrawal, and closes when tvSuc is tapped.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengTixainiSucBinding

class CoachGnTixianSucActivity :
    BaseDataBindActivity<ActivityCoachGaonengTixainiSucBinding, CoachGnTixianSucActivityView, CoachGnTixianSucActivityPresenter>(),
    CoachGnTixianSucActivityView {
    override fun createPresenter() {
        presenter = CoachGnTixianSucActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_gaoneng_tixaini_suc
    }

    override fun initViews() {
        val text = intent.getStringExtra("text")
        // Each literal backslash-n pair becomes a real line break, so "a\\nb" shows on two lines;
        // a missing extra shows an empty text.
        binding.tvInfo.text = text?.replace("\\n", "\n") ?: ""
        binding.tvSuc.setOnClickListener {
            finish()
        }
    }

}
