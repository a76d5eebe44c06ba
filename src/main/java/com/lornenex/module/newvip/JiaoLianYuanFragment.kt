/*
 * Shows a VIP membership screen. The presenter loads data on every resume and calls showHome,
 * which fills the user header, up to three plan buttons, a list of benefits and the pay button
 * with its agreement text. Tapping a plan button stores that button's index in
 * presenter.coachUserVipType and reloads, so the response's is_selected flags decide which button
 * is styled as chosen. The agreeChecked flag is shared by the agreement row, the clickable
 * agreement text and the terms dialog result. Pay calls presenter.pay only when that flag is true
 * and the user is logged in, and showOpenPayResult passes the returned order to actionLink.
 */
package com.lornenex.module.newvip

import android.text.method.LinkMovementMethod
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.toSpannableWithClickableText
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.newvip.bean.MsgData
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.module.newvip.bean.NewVipOpenPayRsp
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.FlNewvipJiaolianyuanBinding
import com.lornenex.sporteducation.databinding.LyNewvipInfoItemBinding
import com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.noober.background.drawable.DrawableCreator

class JiaoLianYuanFragment :
    BaseDataBindFragment<FlNewvipJiaolianyuanBinding, JiaoLianYuanView, JiaoLianYuanPresenter>(),
    JiaoLianYuanView {

    /**
     * Adapter for the benefit rows: each MsgData fills an icon, a title and a note, with null
     * fields shown as empty, and tapping a row opens that item's action link.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<MsgData, LyNewvipInfoItemBinding> =
        SimpDataBindingAdapter<MsgData, LyNewvipInfoItemBinding>(
            R.layout.ly_newvip_info_item
        ) { binding, data, _, _ ->
            binding.imgInfoTitle.load(data.key_icon?:"")
            binding.tvTitle.text = data.index_name?:""
            binding.tvInfo.text = data.note_content?:""
            // Only the exact string "1" shows the recommended badge, and any other value, null
            // included, hides it; both branches are needed because recycled rows keep their old
            // visibility.
            if ("1" == data.is_tuijian) {
                binding.tvTuijian.show()
            } else {
                binding.tvTuijian.gone()
            }
        }.setClickLin { _, msgData ->
            activity.actionLink(msgData.action,msgData.action_id,msgData.action_text)
        }

    override fun createPresenter() {
        presenter = JiaoLianYuanPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fl_newvip_jiaolianyuan
    }

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // Tapping the agreement row flips the shared flag, and refreshAgreeIcon must follow so the
        // icon matches the new state.
        binding.layoutAgree.setOnClickListener {
            agreeChecked = !agreeChecked
            refreshAgreeIcon()
        }
    }

    /**
     * Starts false, so the first tap on pay opens the terms instead of paying; it lives only in
     * this fragment instance.
     */
    var agreeChecked = false

    fun refreshAgreeIcon() {
        if (!agreeChecked) {
            binding.imgAgree.setImageResource(R.drawable.ic_newvip_select1)
        } else {
            binding.imgAgree.setImageResource(R.drawable.ic_newvip_select)
        }

    }

    override fun showHome(newVipHomeData: NewVipHomeRsp) {
        (activity as NewVipHomeActivity).presenter.sharebean = newVipHomeData.share_data
        val userData = newVipHomeData.user_data
        // When user_data is null, the header keeps whatever it showed before.
        if (userData != null) {
            binding.imgTouxaing.load(userData.touxiang)
            binding.tvName.text = userData.realname
            binding.tvTime.text = userData.desc
            binding.imgLevel.load(userData.vip_url)
            binding.imgCenterAd.load(userData.background_url)
            binding.imgCenterAd.setOnClickListener {
                activity.actionLink(userData.action, userData.action_id, userData.action_text)
            }

        }
        val vipData = newVipHomeData.vip_data
        if (vipData != null) {
            // Slots are fixed: entries 0, 1 and 2 go to the first, second and third button, and
            // the index becomes the button's type. A shorter list leaves the remaining buttons
            // unchanged, and entries after the third are ignored.
            val firstVipData = vipData.getOrNull(0)
            if (firstVipData != null) {
                binding.firstVipBt.tvDes.text = firstVipData.name_desc?:""
                binding.firstVipBt.tvPrice.text = firstVipData.name?:""
                bindVipButton(
                    binding.firstVipBt,
                    firstVipData.is_selected == "Y",
                    firstVipData.background_color,
                    firstVipData.left_icon_name,
                    0
                )
            }
            val choiceVipData = vipData.getOrNull(1)
            if (choiceVipData != null) {
                binding.secondVipBt.tvDes.text = choiceVipData.name_desc?:""
                binding.secondVipBt.tvPrice.text = choiceVipData.name?:""
                bindVipButton(
                    binding.secondVipBt,
                    choiceVipData.is_selected == "Y",
                    choiceVipData.background_color,
                    choiceVipData.left_icon_name,
                    1
                )
            }
            val lastVipData = vipData.getOrNull(2)
            if (lastVipData != null) {
                binding.thirdVipBt.tvDes.text = lastVipData.name_desc?:""
                binding.thirdVipBt.tvPrice.text = lastVipData.name?:""
                bindVipButton(
                    binding.thirdVipBt,
                    lastVipData.is_selected == "Y",
                    lastVipData.background_color,
                    lastVipData.left_icon_name,
                    2
                )

            }

        }
        newVipHomeData.vip_qy_data?.run {
            binding.tvQyName.text = qy_name?:""
            // The adapter gets a mutable copy of msg_data; if msg_data is null, the list is left
            // as it was.
            msg_data?.let { adapter.setDatas(it.toMutableList()) }
        }
        newVipHomeData.button_data?.let { buttonData ->
            binding.pay.isEnabled = buttonData.is_click == "Y"
            binding.pay.text = buttonData.vip_desc?:""
            // Builds the agreement text with fw_qy_desc_tk as its clickable part. One callback
            // toggles agreeChecked, and the other opens the terms, whose result sets the flag
            // directly. A null fw_qy_desc leaves the span null, which clears the text.
            val span = buttonData.fw_qy_desc?.toSpannableWithClickableText(
                activity,
                buttonData.fw_qy_desc_tk ?: "",
                {
                    agreeChecked = !agreeChecked
                    refreshAgreeIcon()
                },
                {
                    showReadVipContent(childFragmentManager, buttonData.fw_qy_desc_tk ?: "", buttonData.url) {
                        agreeChecked = it
                        refreshAgreeIcon()
                    }
                }
            )
            binding.tvAgreement.text = span
            // Without LinkMovementMethod, the clickable spans would not receive taps.
            binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()


            val bgColor = if (buttonData.is_click=="Y") "#C61F3B" else "#999999"
            binding.pay.background = DrawableCreator.Builder().setCornersRadius(dpToPx(activity, 16).toFloat()).setSolidColor(bgColor.toColorInt()).build()
            binding.pay.setOnClickListener {
                // Without the agreement checked, show the terms first; the result updates the checkbox
                if (!agreeChecked) {
                    showReadVipContent(childFragmentManager, buttonData.fw_qy_desc_tk ?: "", buttonData.url) {
                        agreeChecked = it
                        refreshAgreeIcon()
                    }
                } else {
                    runIfLoggedIn(requireActivity()) {
                        presenter.pay()
                    }
                }
            }
        }
    }

    /**
     * color is a hex string without "#". bgColor prefixes "#", and selectColor prefixes "#20" to
     * make an 8-digit ARGB value with alpha 0x20; for example, "C61F3B" becomes "#20C61F3B", a
     * fill at about 12% opacity.
     */
    fun bindVipButton(binding: LyNewvipVipbtBinding, isSelect: Boolean, color: String, topStr: String, type:Int) {
        val bgColor = "#$color"
        val selectColor = "#20$color"
        val radius = dpToPx(activity, 6).toFloat()
        val padding = dpToPx(activity, 4)
        // The indicator takes the selected plan's color, so if more than one entry is marked
        // selected, the last one bound wins.
        if (isSelect) {
            this@JiaoLianYuanFragment.binding.viewIndicator.background =
                DrawableCreator.Builder().setSolidColor(bgColor.toColorInt())
                    .setCornersRadius(dpToPx(activity, 2).toFloat()).build()
        }
        // An empty left_icon_name hides the corner tag.
        if (topStr.isEmpty()) {
            binding.top.gone()
        } else {
            binding.top.show()
            binding.top.text = topStr
        }
        if (isSelect) {
            // Recording the index here keeps the presenter's type in step with the plan the
            // response marks as selected, even before any tap.
            presenter.coachUserVipType = type.toString()
            binding.viewBg.background = DrawableCreator.Builder().setSolidColor(selectColor.toColorInt())
                .setStrokeColor(bgColor.toColorInt())
                .setStrokeWidth(dpToPx(activity, 1).toFloat())
                .setCornersRadius(radius)
                .build() // 选中状态
            // The selected button is inset by 4dp while its tag has zero margin; the unselected
            // branch does the reverse, with no padding and a 4dp tag margin.
            binding.root.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
            binding.tvDes.setTextColor(bgColor.toColorInt())
            binding.tvPrice.setTextColor("#FFFFFF".toColorInt())
            binding.tvSymbol.setTextColor(bgColor.toColorInt())
            binding.tvUnit.setTextColor(bgColor.toColorInt())
            val params = binding.top.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.top.layoutParams = params
            binding.top.background = DrawableCreator.Builder()
                .setSolidColor(bgColor.toColorInt())
                .setCornersRadius(0f, radius, radius, 0f)
                .build()
        } else {
            // This branch resets every view the selected branch changed, because the same bindings
            // are rebound on each reload.
            binding.root.setPadding(0, 0, 0, 0)
            binding.viewBg.setBackgroundResource(com.lornenex.sporteducation.R.drawable.shap_gradual_full2)
            binding.tvDes.setTextColor("#999999".toColorInt())
            binding.tvPrice.setTextColor("#999999".toColorInt())
            binding.tvSymbol.setTextColor("#999999".toColorInt())
            binding.tvUnit.setTextColor("#999999".toColorInt())
            val params = binding.top.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(padding.toInt(), padding.toInt(), 0, 0)
            binding.top.layoutParams = params
            binding.top.background = DrawableCreator.Builder()
                .setSolidColor("#999999".toColorInt())
                .setCornersRadius(0f, radius, radius, 0f)
                .build()
        }
        // A tap sets the type and reloads; the styling changes only when the new response marks
        // this plan as selected.
        binding.root.setOnClickListener {
            presenter.coachUserVipType = type.toString()
            presenter.loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the screen reflects any changes made while the user was on
        // another screen.
        presenter.loadData()

    }

    override fun showOpenPayResult(newVipOpenPayRsp: NewVipOpenPayRsp) {
        // The order's order_to, order_number and order_price are passed to actionLink as the
        // action, its id and its text.
        activity.actionLink(newVipOpenPayRsp.order_to, newVipOpenPayRsp.order_number, newVipOpenPayRsp.order_price)
    }
}
