/*
 * Fills a course screen from four optional string extras (name, dec, touxiang and url) and turns
 * url into a QR bitmap shown in imgScan. The presenter and layout are given to
 * BaseDataBindActivity through the overrides, and all views are set in initViews.
 */
package com.lornenex.module.coach.newCourse

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.scanner.scan.encode.QrCodeUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCourseErweimaBinding

class CourseNewScanActivity :
    BaseDataBindActivity<AcCourseErweimaBinding, CourseNewScanActivityView, CourseNewScanActivityPresenter>(),
    CourseNewScanActivityView {

    override fun createPresenter() {
        presenter = CourseNewScanActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_course_erweima
    }

    /**
     * Each extra is applied only when present, so a missing key leaves that view as the layout
     * defines it instead of clearing it.
     */
    override fun initViews() {
        val name = intent.getStringExtra("name")
        name?.apply { binding.nameText.text = name }
        val dec = intent.getStringExtra("dec")
        dec?.apply { binding.decText.text = dec }
        val touxiang = intent.getStringExtra("touxiang")
        touxiang?.apply { binding.imgPic.load(touxiang) }
        val url = intent.getStringExtra("url")
        url?.apply {
            // Render the course link as a QR code image
            val bitmap = QrCodeUtil.createQrCode(url)
            binding.imgScan.setImageBitmap(bitmap)
        }
    }
}
