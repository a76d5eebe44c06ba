/*
 * Shows a membership purchase screen whose pay button and agreement text are driven by server
 * data. Each onResume asks the presenter to load data, and the presenter's showHome callback
 * styles the button and builds the clickable terms text. The agreed flag is shared by the
 * agreement row, the terms links and the pay button, and updateAgreeIcon mirrors it. Paying needs
 * agreement first and then a login check; showOpenPayResult hands the resulting order on to
 * actionLink.
 */
package com.lornenex.module.newvip

import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.toSpannableWithClickableText
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.module.newvip.bean.NewVipOpenPayRsp
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FlNewvipJiazhanghuiBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.noober.background.drawable.DrawableCreator

class JiaZhangHuiVipFragment :
    BaseDataBindFragment<FlNewvipJiazhanghuiBinding, JiaoLianYuanView, JiaoLianYuanPresenter>(),
    JiaoLianYuanView {

    override fun showHome(data: NewVipHomeRsp) {
        val xieyiName = "《体育生会员服务条款》"
        // Placeholder text set first, so it stays if button_data is null; in that case the button
        // keeps its layout defaults and gets no click listener.
        binding.agreementText.text = xieyiName
        data.button_data?.let { buttonData ->
            presenter.price = buttonData.price
            // Only the exact value "Y" enables the button; null or any other value disables it,
            // and the same test picks red or grey below.
            binding.payButton.isEnabled = buttonData.is_click == "Y"
            binding.payButton.text = buttonData.vip_desc.orEmpty()
            // If fw_qy_desc is null the safe call yields null, leaving the agreement text empty.
            binding.agreementText.text = buttonData.fw_qy_desc?.toSpannableWithClickableText(
                activity,
                buttonData.fw_qy_desc_tk.orEmpty(),
                {
                    agreed = !agreed
                    updateAgreeIcon()
                },
                {
                    // The dialog's result sets agreed directly rather than toggling it.
                    showReadVipContent(childFragmentManager, buttonData.fw_qy_desc_tk.orEmpty(), buttonData.url) {
                        agreed = it
                        updateAgreeIcon()
                    }
                }
            )
            // Without this movement method the clickable spans would not receive taps.
            binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
            val color =
                Color.parseColor(if (buttonData.is_click == "Y") "#C61F3B" else "#999999")
            DrawableCreator.Builder()
                .setCornersRadius(activity.dpToPx(16).toFloat())
                .setSolidColor(color)
                .build()
                .let {
                    binding.payButton.background = it
                    binding.payButton.setOnClickListener {
                        // An unagreed tap opens the terms instead of paying, so a second tap is
                        // needed after agreeing.
                        if (!agreed) {
                            showReadVipContent(
                                childFragmentManager,
                                xieyiName,
                                buttonData.url
                            ) { checked ->
                                agreed = checked
                                updateAgreeIcon()
                            }
                        } else {
                            runIfLoggedIn(requireActivity()) { presenter.pay("3") }
                        }
                    }
                }

        }
    }

    override fun createPresenter() {
        presenter = JiaoLianYuanPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fl_newvip_jiazhanghui

    /**
     * 协议是否已读
     */
    var agreed: Boolean = false

    override fun initViews() {
        super.initViews()
        binding.agreementLayout.setOnClickListener {
            this.agreed = !agreed
            this.updateAgreeIcon()
        }
    }

    fun updateAgreeIcon() {
        if (!agreed) {
            binding.selectImageView.setImageResource(R.drawable.ic_newvip_select1)
        } else {
            binding.selectImageView.setImageResource(R.drawable.ic_newvip_select)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so button state and listeners are rebuilt, but agreed is not
        // reset.
        presenter.loadDataTiYuSheng()
    }

    override fun showOpenPayResult(newVipOpenPayRsp: NewVipOpenPayRsp) {
        activity.actionLink(
            newVipOpenPayRsp.order_to,
            newVipOpenPayRsp.order_number,
            newVipOpenPayRsp.order_price,
        )
    }

}
