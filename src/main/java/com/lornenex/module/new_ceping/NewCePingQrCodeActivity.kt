/*
 * Shows the result screen for one person's lookup. initViews copies the id, idcard and rank
 * extras, stores the id on the presenter and starts the query. The presenter sees this activity as
 * its view and hands the decoded response back through showCode, which fills the title, the
 * images, the texts and the code image.
 */
package com.lornenex.module.new_ceping

import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcNewCepingCodeBinding

class NewCePingQrCodeActivity :
    BaseDataBindActivity<AcNewCepingCodeBinding, NewCePingQrCodeActivityView, NewCePingQrCodeActivityPresenter>(),
    NewCePingQrCodeActivityView {

    private var idCard: String = ""
    private var rank: String = ""

    override fun initViews() {
        // Must be set before queryCePingCode, which reads kaodianId into the request map; a
        // missing extra becomes an empty string.
        presenter.kaodianId = intent.getStringExtra("id") ?: ""
        idCard = intent.getStringExtra("idcard") ?: ""
        rank = intent.getStringExtra("rank") ?: ""
        presenter.queryCePingCode(idCard, rank)
    }

    override fun showCode(code: NewCePingCodeRspbean) {
        binding.titleBar.title = code.title
        binding.imgBg.load(code.bjtPic)
        binding.imgTop.load(code.topPic)
        binding.imgBottom.load(code.cseaLogo)
        binding.tvKaodianName.text = code.kaodianName
        // The sign line is left untouched when signExplain is null; otherwise signTime is appended
        // with no separator.
        code.signExplain?.run {
            binding.tvSign.text = "${this}${code.signTime}"
        }
        binding.tvTop.text = code.cepingBaomingTopMs
        binding.imgCode.load(code.erweimaUrl)
        binding.tvBottom.text = code.cepingBaomingBottomMs
    }

    override fun createPresenter() {
        presenter = NewCePingQrCodeActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_new_ceping_code
    }
}
