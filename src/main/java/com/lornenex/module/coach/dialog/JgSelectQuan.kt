/*
 * Shows a bottom sheet of coupons for one order. onCreateView inflates the binding, starts
 * loadCoupons and wires the two buttons. The server response fills the titles, the button labels
 * and at most two coupon rows. Confirm and cancel report true or false to selectCallback and then
 * dismiss. newInstance sets the callback and the order number, and both must be set before the
 * dialog is shown.
 */
package com.lornenex.module.coach.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.module.coach.model.NewJgCouponDataRsp
import com.lornenex.sporteducation.databinding.DialogPayOrderCouponBinding
import com.http.RetrofitServiceManager

/**
 * 选择优惠券弹窗
 */
class JgSelectQuan : BaseDialogFragment() {

    /**
     * Assigned in onCreateView before loadCoupons runs, so the response block can write into it.
     */
    lateinit var binding: DialogPayOrderCouponBinding

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getIsCancelable(): Boolean {
        return true
    }

    /**
     * Set by newInstance. When unset, as after recreation, a button click only dismisses.
     */
    lateinit var selectCallback: (Boolean) -> Unit

    /**
     * Sent as order_number. It is a plain field rather than a fragment argument, so a recreated
     * dialog falls back to "".
     */
    var orderNumber = ""

    private fun onConfirmClick(view: View) {
        if (::selectCallback.isInitialized) selectCallback(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        if (::selectCallback.isInitialized) selectCallback(false)
        dismiss()
    }

    /**
     * The response block parses its data as NewJgCouponDataRsp and writes directly into the views.
     */
    fun loadCoupons() {
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["order_number"] = orderNumber
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("index.php?m=api&c=pay&a=get_coupon", map)
            .hPost {
            val rsp = GsonUtils.fromJsonElement(it, NewJgCouponDataRsp::class.java)
            // Null titles and labels become empty strings, which replaces any text from the
            // layout.
            binding.t2.text = rsp.title2 ?: ""
            binding.t1.text = rsp.title ?: ""
            binding.tvSumbit.text = rsp.confirm_name ?: ""
            binding.tvCancel.text = rsp.no_confirm_name ?: ""
            // The first coupon fills row one. The strike-through covers the whole note only when
            // key_is_underline is exactly "1".
            rsp.coupon_data?.getOrNull(0)?.let { data ->
                binding.img1.load(data.key_pic)
                binding.tvCouponName.text = data.key_name
                binding.tvCouponDesc.text = data.key_note

                binding.tvCouponPrice.text = data.key_price
                if (data.key_is_underline == "1") {
                    binding.tvCouponDesc.text =
                        SpannableString(binding.tvCouponDesc.text).apply {
                            setSpan(StrikethroughSpan(), 0, length, 0)
                        }

                }
            }
            // Exactly one coupon hides row two and the plus image. A null or empty list leaves
            // both rows untouched with their layout content.
            rsp.coupon_data?.let {
                if (it.size == 1) {
                    binding.ll2.gone()
                    binding.imgJIahao.gone()
                }
            }
            // The second coupon fills row two, and any coupons after index 1 are not shown.
            rsp.coupon_data?.getOrNull(1)?.let { data ->
                binding.img2.load(data.key_pic)
                binding.tvCouponName2.text = data.key_name
                binding.tvCouponDesc2.text = data.key_note
                binding.tvCouponPrice2.text = data.key_price
                if (data.key_is_underline == "1") {
                    binding.tvCouponDesc2.text = SpannableString(binding.tvCouponDesc2.text).apply {
                        setSpan(StrikethroughSpan(), 0, length , 0)
                    }

                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPayOrderCouponBinding.inflate(layoutInflater, container, false)
        // The request starts before the listeners are set, but its result arrives later, so the
        // buttons work before the coupons load.
        loadCoupons()
        binding.tvSumbit.setOnClickListener { onConfirmClick(it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        return binding.root
    }


    companion object {

        /**
         * Sets the callback and the order number directly on the instance, not through an
         * arguments Bundle.
         */
        fun newInstance(
            num: String, select: (Boolean) -> Unit
        ): JgSelectQuan {
            val dialog = JgSelectQuan()
            dialog.selectCallback = select
            dialog.orderNumber = num
            return dialog
        }
    }
}
