/*
 * A centered dialog that shows two caller-set strings and has one button, which closes the dialog
 * and then runs a callback the caller supplies.
 */
package com.lornenex.module.coach.newCourse

import android.view.Gravity
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.DialogCourseDakaSucBinding

class CourseDakaDialog : BaseFragmentDialog<DialogCourseDakaSucBinding>() {


    /**
     * initView is the only place msg and time are copied into the texts, so set them before the
     * view is built; later changes are not shown.
     */
    var msg = ""
    var time = ""
    var suc: () -> Unit = {}
    override fun getLayoutId(): Int = R.layout.dialog_course_daka_suc
    override fun getGravity(): Int {
        return Gravity.CENTER
    }


    override fun initView(binding: DialogCourseDakaSucBinding) {
        super.initView(binding)

        binding.actionButton.setOnClickListener {
            dismiss()
            suc()
        }
        binding.titleText.setText(msg)
        binding.contentText.setText(time)
    }
}
