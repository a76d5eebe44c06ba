/*
 * Binds a multi-type order confirmation list in which each PayListDataBean is drawn with one of
 * seven layouts chosen by its view type: price summary, note, payment method, invoice, mailing
 * address, points and coupon rows. Interactive rows write the user's choice back into the same
 * bean, and some then call notifyItemChanged so the row is redrawn from that state. Choices leave
 * the adapter in four ways: jifenListener, the listener given to setOnCheckedChangeListener, child
 * click ids registered with addOnClickListener, and the note field.
 */
package com.lornenex.module.viprenew.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.lornenex.common.dpToPx
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.viprenew.model.PayListDataBean
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kanyun.kace.KaceViewUtils
import com.noober.background.view.BLTextView

class PayOrderAdapter(data: MutableList<PayListDataBean>?) :
    BaseMultiItemQuickAdapter<PayListDataBean, BaseViewHolder>(data) {

    /**
     * Remark for the type 2 row. While it is empty, binding copies the item's key_value into it
     * unless that text contains 无. Once it is set, it is shown instead of key_value on every
     * rebind.
     */
    var note: String = ""
    /**
     * Called by the type 6 row with the selected flag and the item's key_value parsed as a Float,
     * so key_value must hold a number there. Every bind of that row calls it with true before any
     * user toggle.
     */
    var jifenListener: (Boolean,Float) -> Unit = { isCheck,bili ->
    }
    var quanListener: (Boolean) -> Unit = {
    }


    /**
     * The type numbers registered here are the same ones convert switches on, 1 through 7.
     */
    init {
        addItemType(1, R.layout.item_pay_order_money)
        addItemType(2, R.layout.item_pay_order_note)
        addItemType(3, R.layout.item_pay_order_pay_type)
        addItemType(4, R.layout.item_pay_order_pay_fa_piao)
        addItemType(5, R.layout.item_pay_order_pay_recipient_address)
        addItemType(6, R.layout.item_pay_order_jifen)
        addItemType(7, R.layout.item_pay_order_coupon)
    }

    override fun convert(helper: BaseViewHolder, item: PayListDataBean?) {
        when (helper.itemViewType) {
            1 -> {
                val key_name = item?.key_name ?: ""
                helper.setText(R.id.tvMoneyTitle, key_name)
                helper.setText(R.id.tvMoneyDes, item?.data?.order_name ?: "")
                helper.setText(R.id.tvMoneyValue, item?.data?.order_price ?: "")
                // The freight row shows when either the name or the price is non-empty; for
                // example, a name with a null price still shows the row with an empty price.
                if (!item?.data?.freight_name.isNullOrEmpty() || !item?.data?.freight_price.isNullOrEmpty()) {
                    helper.setVisible(R.id.viewLine1, true)
                    helper.setVisible(R.id.clYunFei, true)
                    helper.setText(R.id.tvMoneyDes1, item?.data?.freight_name ?: "")
                    helper.setText(R.id.tvMoneyValue1, item?.data?.freight_price ?: "")
                } else {
                    //隐藏运费相关视图
                    helper.setVisible(R.id.viewLine1, false)
                    helper.setVisible(R.id.clYunFei, false)
                }
                // The total line is hidden only when both the total name and the total price are
                // null or empty.
                if (item?.data?.total_name.isNullOrEmpty() && item?.data?.total_price.isNullOrEmpty()) {
                    //隐藏合计相关视图
                    helper.setVisible(com.alranex.recruit.R.id.viewLine2, false)
                } else {
                    helper.setVisible(com.alranex.recruit.R.id.viewLine2, true)
                    helper.setText(R.id.tvheji, item?.data?.total_name ?: "")
                    helper.setText(R.id.tvhejimoney, item?.data?.total_price ?: "")
                }
            }
            2 -> {
                helper.addOnClickListener(R.id.svNoteClick)
                helper.setText(R.id.tvNoteKey, item?.key_name ?: "")
                if (note.isEmpty()) {
                    // A key_value containing 无 is treated as a placeholder: it is displayed but
                    // not stored in note, so the next bind shows it again from the item.
                    if (item != null && !item.key_value!!.contains("无")) {
                        note = item.key_value!!
                    }
                    helper.setText(R.id.tvNoteValue, item?.key_value)
                } else {
                    helper.setText(R.id.tvNoteValue, note)
                }
            }
            3 -> {
                helper.setText(R.id.tvPayType, item?.key_name ?: "")
                val cbWxPay = helper.getView<CheckBox>(R.id.cbWxPay)
                val cbAliPay = helper.getView<CheckBox>(R.id.cbAliPay)
                // 必须在设置 isChecked 前移除旧监听
                cbWxPay.setOnCheckedChangeListener(null)
                cbAliPay.setOnCheckedChangeListener(null)
                // Without the removal above, these assignments would fire the previous bind's
                // listener, which writes to the item and calls notifyItemChanged from inside
                // binding.
                cbWxPay.isChecked = item?.wxPay ?: false
                cbAliPay.isChecked = item?.aliPay ?: false
                // Reports the stored choice on every bind of this row, Alipay first and then
                // WeChat.
                checkedListener?.onPayTypesChanged(
                    item?.aliPay ?: false,
                    item?.wxPay ?: false
                )
                // The surrounding area only ever checks its box, so tapping an already selected
                // method does nothing.
                helper.getView<View>(R.id.vWX).setOnClickListener {
                    cbWxPay.isChecked = true
                }
                helper.getView<View>(R.id.vZFB).setOnClickListener {
                    cbAliPay.isChecked = true
                }
                // The two boxes act as a radio pair: any change sets both flags so that exactly
                // one is true, and notifyItemChanged then redraws both boxes. For example, with
                // WeChat selected, unchecking cbWxPay sets wxPay false and aliPay true, and the
                // redraw shows Alipay checked.
                cbWxPay.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {
                        item?.wxPay = true
                        item?.aliPay = false
                        notifyItemChanged(helper.layoutPosition)
                    } else {
                        item?.wxPay = false
                        item?.aliPay = true
                        notifyItemChanged(helper.layoutPosition)
                    }
                }
                cbAliPay.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {
                        item?.wxPay = false
                        item?.aliPay = true
                        notifyItemChanged(helper.layoutPosition)
                    } else {
                        item?.wxPay = true
                        item?.aliPay = false
                        notifyItemChanged(helper.layoutPosition)
                    }
                }
            }
            4 -> {
                val tvfapiao = helper.getView<Switch>(R.id.swIsOpen)
                val svFapiao = helper.getView<View>(R.id.svFapiao)
                // Panel visibility follows the stored isOpen, so a reused row matches its item.
                tvfapiao.isChecked = item?.isOpen ?: false
                if (item?.isOpen == true) {
                    svFapiao.visibility = View.VISIBLE
                } else {
                    svFapiao.visibility = View.GONE
                }
                tvfapiao.setOnCheckedChangeListener(null)
                // A toggle stores the choice in the item so it survives a rebind, shows or hides
                // the invoice panel directly without a rebind, and then reports the change.
                tvfapiao.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                    item?.isOpen = isChecked
                    if (isChecked) {
                        svFapiao.visibility = View.VISIBLE
                    } else {
                        svFapiao.visibility = View.GONE
                    }
                    checkedListener?.onInvoiceChanged(isChecked)
                }
                // Taps on these views go to the base adapter's child click handling, not to code
                // in this class.
                helper.addOnClickListener(R.id.tvFapiaoInfoArrow)
                helper.addOnClickListener(R.id.tvFuwuFeiArrow)

                helper.setText(R.id.tvFapiaoInfoKey, item?.key_name ?: "")
                // The defaults 无 and 请选择 appear only for null values; an empty string is shown as
                // it is.
                helper.setText(R.id.tvFapiaoInfoArrow, item?.key_value_1 ?: "无")
                helper.setText(R.id.tvFuwuFeiArrow, item?.key_value_2 ?: "请选择")
            }
            5 -> {
                helper.addOnClickListener(R.id.svAddressClick)
                helper.setText(R.id.tvAddressInfoKey, "邮寄地址")
                // Null data means no address has been chosen: the prompt shows and the click area
                // is fixed at 50dp. Otherwise the address block shows and the click area wraps its
                // content. The height is set in both branches because a row view may be reused.
                if (item?.data == null) {
                    helper.setVisible(R.id.llToSelectAddress, true)
                    helper.setVisible(R.id.clAddressView, false)
                    val svAddressClick = helper.getView<View>(R.id.svAddressClick)
                    val layoutParams = svAddressClick.layoutParams
                    layoutParams.height =
                        mContext.dpToPx(50)
                    svAddressClick.layoutParams = layoutParams
                } else {
                    helper.setVisible(R.id.llToSelectAddress, false)
                    helper.setVisible(R.id.clAddressView, true)
                    helper.setText(R.id.tvNameValue, item.data?.realname ?: "")
                    helper.setText(R.id.tvPhoneValue, item.data?.mobile ?: "")
                    helper.setText(R.id.tvAddressValue, item.data?.address ?: "")
                    val svAddressClick = helper.getView<View>(R.id.svAddressClick)
                    val layoutParams = svAddressClick.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    svAddressClick.layoutParams = layoutParams
                }
            }
            6 -> {
                helper.setText(R.id.tvGNName, item?.key_name ?: "")
                // The item is marked selected on every bind, so an earlier uncheck is lost when
                // this row is rebound.
                item!!.isSelect = true
                helper.getView<CheckBox>(R.id.cbCheckGN).isChecked = true
                // When show_arrow is Y, the box can be toggled and each change is reported. Any
                // other value leaves the box checked and disabled, so the deduction stays applied.
                if (item.show_arrow == "Y") {
                    jifenListener(true,item.key_value!!.toFloat())
                    helper.setEnabled(R.id.cbCheckGN, true)
                    helper.getView<CheckBox>(R.id.cbCheckGN).setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                        if (isChecked) {
                            item.isSelect = true
                            jifenListener(true,item.key_value!!.toFloat())
                        } else {
                            item.isSelect = false
                            jifenListener(false,item.key_value!!.toFloat())
                        }
                    }
                } else {
                    jifenListener(true,item.key_value!!.toFloat())
                    helper.setEnabled(R.id.cbCheckGN, false)
                }
            }
            7 -> {
                var textView = KaceViewUtils.findViewById(helper.itemView,R.id.key_value,BLTextView::class.java)
                textView.text = item?.key_value ?: ""

                // When show_arrow is N, the coupon is forced to selected and both layouts are
                // disabled. Otherwise both layouts report child clicks, and isSelect is not
                // changed here.
                if(item!!.show_arrow == "N")
                {
                    item.isSelect = true
                    var selectlayout = KaceViewUtils.findViewById(helper.itemView,R.id.layout_vip_select,LinearLayout::class.java)
                    selectlayout.setEnabled(false)
                    var notselectlayout = KaceViewUtils.findViewById(helper.itemView,R.id.layout_vip_notselect,LinearLayout::class.java)
                    notselectlayout.setEnabled(false)
                }
                else
                {

                    helper.addOnClickListener(R.id.layout_vip_notselect)
                    helper.addOnClickListener(R.id.layout_vip_select)
                }
                // isSelect decides which of the two layouts is visible; exactly one of them is
                // shown.
                if (item.isSelect) {
                    //显示选择你的优惠
                    var  selectlayout = KaceViewUtils.findViewById(helper.itemView,R.id.layout_vip_select,LinearLayout::class.java)
                    selectlayout.show()
                    //隐藏使用你的优惠
                    var notselectlayout = KaceViewUtils.findViewById(helper.itemView,R.id.layout_vip_notselect,LinearLayout::class.java)
                    notselectlayout.gone()
                }
                else {
                    //选择你的隐藏
                    var selectlayout = KaceViewUtils.findViewById(helper.itemView,R.id.layout_vip_select,LinearLayout::class.java)
                    selectlayout.gone()
                    //显示实用优惠
                    var notselectlayout = KaceViewUtils.findViewById(helper.itemView,R.id.layout_vip_notselect,LinearLayout::class.java)
                    notselectlayout.show()
                }

                var tvkey_confirm_value = KaceViewUtils.findViewById(helper.itemView,R.id.tvkey_confirm_value,BLTextView::class.java)
                tvkey_confirm_value.text = item.key_confirm_value

                var tvkey_confirm_price = KaceViewUtils.findViewById(helper.itemView,R.id.tvkey_confirm_price,TextView::class.java)
                tvkey_confirm_price.text = item.key_confirm_price




            }
        }
    }

    /**
     * Optional; when it is null, payment and invoice changes are not reported.
     */
    private var checkedListener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        this.checkedListener = onCheckedChangeListener
    }

    /**
     * onPayTypesChanged fires on each bind of the payment row, and that bind follows each toggle.
     * onInvoiceChanged fires when the invoice switch changes.
     */
    interface OnCheckedChangeListener {
        fun onPayTypesChanged(pAliPay: Boolean, pWxPay: Boolean)
        fun onInvoiceChanged(isCheck: Boolean)
    }
}
