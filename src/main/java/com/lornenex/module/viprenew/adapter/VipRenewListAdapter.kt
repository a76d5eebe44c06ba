/*
 * Renders exam-point renewal rows and keeps a running total of the price and the count of checked
 * rows. convert fills the labelled texts, the VIP badge, and the status and deposit icons, then
 * rebinds the checkbox. Toggling a box calls onItemCheckChanged, which updates the totals through
 * BigDecimalUtil and reports them to the registered OnCheckedChangeListener. The host can
 * overwrite the totals with updateSummary.
 */
package com.lornenex.module.viprenew.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.common.utils.BigDecimalUtil
import com.lornenex.module.viprenew.model.KaodianData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipRenewListAdapter(
    layoutResId: Int,
    data: MutableList<KaodianData>
) : BaseQuickAdapter<KaodianData, BaseViewHolder>(layoutResId, data) {

    /**
     * Held as a decimal string. It changes only through BigDecimalUtil add and sub in
     * onItemCheckChanged, or when updateSummary replaces it.
     */
    private var sumPrice = "0" // 已经选中的订单金额
    private var selectedCount = 0 // 已经选中的订单数量
    // 用户是否手动切换过选中状态
    private var userToggled = false

    private var checkedChangeListener: OnCheckedChangeListener? = null


    override fun convert(helper: BaseViewHolder, item: KaodianData?) {
        if (item == null) return
        helper.setText(R.id.tv_project_name, "${item.item}项目考点")
        setLabeledText("申请时间", item.apply_data?.addtime ?: "", helper.getView(R.id.tv_date))
        setLabeledText("考评员", item.apply_data?.examiner_num ?: "", helper.getView(R.id.tv_examer_name))

        // An empty or null rank becomes "", so the label then shows only the item name followed by
        // two spaces.
        val rank = if (TextUtils.isEmpty(item.apply_data?.rank)) "" else item.apply_data?.rank
        setLabeledText("申请项目", "${item.item}  $rank", helper.getView(R.id.tv_project))
        setLabeledText("截止时间", item.apply_data?.public_vip_endtime ?: "", helper.getView(R.id.tv_end_date))

        val cbRenew = helper.getView<CheckBox>(R.id.xb_renew_select)
        // Only rows with status "1" show a checkbox. Any other status forces isSelectStatus to
        // false and hides the box, so such rows cannot be added to the totals by a click.
        if (TextUtils.equals("1", item.status)) {
            cbRenew.apply {
                if (item.isSelectStatus && !userToggled) {
                    item.isSelectStatus = true
                }
                visibility = View.VISIBLE
            }
        } else {
            cbRenew.apply {
                item.isSelectStatus = false
                visibility = View.GONE
            }
        }

        val tvVipName = helper.getView<TextView>(R.id.tv_vip_days)
        // 设置背景的框框的颜色
        val bgDrawable = tvVipName.background.mutate()
        (bgDrawable as GradientDrawable).setStroke(
            1,
            Color.parseColor(item.frame_color)
        )
        tvVipName.setTextColor(Color.parseColor(item.name_color))
        tvVipName.text = item.vip_name

        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        // A missing apply_data or status maps to "" and hides the icon. Only "1", "2" and "3" show
        // one of the three status images.
        when (item.apply_data?.status ?: "") {
            "1" -> {
                ivStatus.setImageResource(R.mipmap.icon_exam_point_apply_ing)
                ivStatus.visibility = View.VISIBLE
            }
            "2" -> {
                ivStatus.setImageResource(R.mipmap.icon_exam_point_apply_ok)
                ivStatus.visibility = View.VISIBLE
            }
            "3" -> {
                ivStatus.setImageResource(R.mipmap.icon_exam_point_apply_fail)
                ivStatus.visibility = View.VISIBLE
            }
            else -> ivStatus.visibility = View.GONE
        }

        val ivRoundIcon = helper.getView<ImageView>(R.id.riv_icon)
        // The both-"Y" case must be tested first, or a row with both flags would stop at the
        // is_temporary branch. A temporary-only row and a row with neither flag get the same icon.
        when {
            "Y" == item.apply_data?.is_temporary && "Y" == item.apply_data?.is_deposit -> ivRoundIcon.setImageResource(R.mipmap.icon_deposit_temp)
            "Y" == item.apply_data?.is_temporary -> ivRoundIcon.setImageResource(R.mipmap.icon_deposit_no)
            "Y" == item.apply_data?.is_deposit -> ivRoundIcon.setImageResource(R.mipmap.icon_deposit_always)
            else -> ivRoundIcon.setImageResource(R.mipmap.icon_deposit_no)
        }

        // The listener is removed before isChecked is set. Otherwise a recycled holder's old
        // listener would fire for the previous item and change the totals during binding.
        cbRenew.setOnCheckedChangeListener(null)
        cbRenew.isChecked = item.isSelectStatus
        cbRenew.setOnCheckedChangeListener {
            compoundButton: CompoundButton,
            isChecked: Boolean ->
            onItemCheckChanged(
                item,
                this,
                helper,
                compoundButton,
                isChecked
            )
        }
    }

    /**
     * Html.fromHtml turns the two font tags into a grey key, a full-width colon and a dark value.
     */
    private fun setLabeledText(key: String, value: String, view: TextView) {
        val resultText = "<font color=\"#8E8E8E\">$key：</font>" +
                "<font color=\"#252525\">$value</font>"
        view.text = Html.fromHtml(resultText)
    }

    /**
     * item选择
     * @param isChecked true表示选中
     */
    private fun onItemCheckChanged(
        data: KaodianData?,
        adapter: VipRenewListAdapter,
        holder: BaseViewHolder,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        data?.let {
            if (isChecked) {
                // Checking adds the row's price to the total and increments the count. Unchecking
                // decrements the count and subtracts the price.
                adapter.sumPrice = BigDecimalUtil.add(adapter.sumPrice, it.price)
                adapter.selectedCount++
            } else {
                adapter.selectedCount--
                adapter.sumPrice = BigDecimalUtil.sub(adapter.sumPrice, it.price)
            }

        }
        // If data is null, the totals are left alone, but the listener is still called with the
        // unchanged values.
        userToggled = true
        // isNotify is always true from this path, and position is the holder's current layout
        // position.
        checkedChangeListener?.onCheckedChanged(
            isChecked,
            true,
            holder.layoutPosition,
            sumPrice,
            selectedCount
        )
    }

    /**
     * Host callback receiving the new check state and the running price and count after each
     * checkbox change.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(
            isChecked: Boolean,
            isNotify: Boolean,
            position: Int,
            price: String,
            num: Int
        )
    }

    /**
     * 更新总价格和选中的数量
     */
    fun updateSummary(sumPrice: String, num: Int) {
        // Replaces both totals without calling the listener or changing any item's isSelectStatus,
        // so the caller must keep them consistent.
        this.sumPrice = sumPrice
        this.selectedCount = num
    }

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }
}
