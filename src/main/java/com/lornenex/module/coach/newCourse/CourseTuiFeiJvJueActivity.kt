/*
 * Shows the text passed in the "msg" intent extra and closes the screen when successText is
 * tapped. The presenter and layout are given to BaseDataBindActivity through the overrides.
 */
package com.lornenex.module.coach.newCourse

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCourseTuifeiBinding

class CourseTuiFeiJvJueActivity :
    BaseDataBindActivity<AcCourseTuifeiBinding, CourseTuiFeiJvJueActivityView, CourseTuiFeiJvJueActivityPresenter>(),
    CourseTuiFeiJvJueActivityView {

    override fun createPresenter() {
        presenter = CourseTuiFeiJvJueActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_course_tuifei
    }

    override fun initViews() {
        // A missing msg extra yields null, which leaves the text empty.
        binding.msgText.text = intent.getStringExtra("msg")
        binding.successText.setOnClickListener { finish() }
    }
}
