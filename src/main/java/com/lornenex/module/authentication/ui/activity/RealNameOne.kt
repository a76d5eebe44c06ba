/*
 * Chooser screen with two images: the first opens CoachAuthenticationSelect and the second opens
 * RealNameAuthenticationActivity as coach. Both are started for result with request code 1000.
 * This screen finishes when either returns result code 2000, so completing either flow closes the
 * chooser as well.
 */
package com.lornenex.module.authentication.ui.activity

import android.content.Intent
import android.view.View
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcRealnameOneBinding

class RealNameOne : BaseDataBindActivity<AcRealnameOneBinding, RealNameOneView, RealNameOnePresenter>(), RealNameOneView {

    override fun createPresenter() {
        presenter = RealNameOnePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_realname_one
    }

    override fun initViews() {
        binding.firstImage.setOnClickListener(View.OnClickListener { openCoachAuthentication(it) })
        binding.secondImage.setOnClickListener(View.OnClickListener { openRealNameAuthentication(it) })
    }

    private fun openCoachAuthentication(view: View) {
        val it = Intent(this, CoachAuthenticationSelect::class.java)
        startActivityForResult(it, 1000)
    }

    private fun openRealNameAuthentication(view: View) {
        val it = Intent(this, RealNameAuthenticationActivity::class.java)
        // "E" makes RealNameAuthenticationActivity submit through addCoachAuthentication.
        it.putExtra("type", "E")
        startActivityForResult(it, 1000)
    }

    override fun showResult() {
        super.showResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; any returning screen that sets 2000 closes this one.
        if (resultCode == 2000) {
            finish()
        }
    }
}
