/*
 * Shows a question-practice detail page. A web view loads the URL passed in the intent. The
 * presenter, given the "type" extra, fetches a description that fills the title, a bottom link
 * button and a highlighted text.
 */
package com.lornenex.module.shuati

import com.lornenex.baselib.utils.setupWebView
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.shuati.bean.ShuaTiDesRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcShuatiDetailBinding
import com.lornenex.sporteducation.focuslink.actionLink

class ShuaTiDetailActivity :
    BaseDataBindActivity<AcShuatiDetailBinding, ShuaTiDetailActivityView, ShuaTiDetailActivityPresenter>(),
    ShuaTiDetailActivityView {
    override fun createPresenter() {
        presenter = ShuaTiDetailActivityPresenter()
        // Set here because the presenter's ON_CREATE request reads typeId. A missing extra sends
        // an empty type.
        presenter.typeId = intent.getStringExtra("type") ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_shuati_detail
    }

    override fun initViews() {
        binding.web.setupWebView()
        binding.web.loadUrl(intent.getStringExtra("url"))
    }

    /**
     * Each part is filled only when its field is non-null, so absent fields leave the layout as it
     * was.
     */
    override fun showDetail(rsp: ShuaTiDesRsp) {
        rsp.buttom_data?.let {
            binding.tvBt.text = it.buttom_content
            binding.tvBt.setOnClickListener { _ ->
                actionLink(
                    it.action,
                    it.action_id,
                    it.action_text
                )
            }
        }
        rsp.title?.let { setTitle(it) }
        rsp.desc?.let {

            // The time and pass strings are highlighted in the same color. A null one is passed as
            // an empty string.
            binding.tvDes.text =
                StringFormatUtil(
                    this,
                    it, rsp.time, com.lornenex.gdmap.R.color.appbuttomColor
                ).setHigStr(
                    rsp.time ?: "", com.lornenex.gdmap.R.color.appbuttomColor
                ).setHigStr(
                    rsp.pass ?: "", com.lornenex.gdmap.R.color.appbuttomColor
                ).result
        }
    }


}
