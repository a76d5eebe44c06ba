/*
 * Collects invoice details on a form, checks them and returns them to the caller as an encoded
 * query string. On start, initViews fills the fields from values saved through SPUtils, so the
 * last submitted entries reappear. Tapping the title-type field opens a two-option picker, which
 * also shows or hides the tax number row. The title bar's right button validates the input, builds
 * the query string, saves the fields back to SPUtils, then returns with RESULT_OK and closes; the
 * left button closes without setting a result.
 */
package com.lornenex.module.viprenew.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import java.net.URLEncoder

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.viprenew.model.PayOrderListRsp
import com.lornenex.module.viprenew.presenter.PayOrderPresenter
import com.lornenex.module.viprenew.view.PayOrderView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import kotlinx.android.synthetic.main.activity_order_invoice_info.*

class OrderInvoiceInfoActivity :
    RootActivity<PayOrderView, PayOrderPresenter>(),
    PayOrderView {
    // Filled only on submit; each entry adds "&key=value", so the finished string begins with "&".
    private var mInvoiceUrl: String = ""

    private val okDownLoad: OkDownLoadData by lazy {
        OkDownLoadData(this.javaClass.name)
    }

    // Trimmed, so a field holding only spaces counts as empty in the checks below.
    private fun TextView.getStr(): String {
        return text.toString().trim()
    }

    override fun showPayOrders(rsp: PayOrderListRsp) {
        super.showPayOrders(rsp)
    }

    override fun showPayOrderEmpty() {
        super.showPayOrderEmpty()
        // An empty order list closes this screen without setting a result.
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_order_invoice_info
    }

    override fun createPresenter() {
        presenter = PayOrderPresenter()
    }

    override fun initViews() {
        //初始化沉浸式
        defaultImmersionBar()
        initListener()
        initData()
    }

    private fun initData() {
        etInvoceTaiTou.setText(SPUtils.getString2("fapiao_title", ""))
        // Restored as the picker's display text, not the 1 or 2 code that is sent in the query.
        tvInvoiceTaitouType.setText(SPUtils.getString2("fapiao_title_type", ""))
        etInvoceEmail.setText(SPUtils.getString2("email", ""))
        etInvoceNote.setText(SPUtils.getString2("fapiao_note", ""))
        etInvoceNum.setText(SPUtils.getString2("fapiao_shuihao", ""))
    }

    private fun initListener() {
        val invoiceList = ArrayList<String>()
        invoiceList.add("个人")
        invoiceList.add("企业")

        tvInvoiceTaitouType.setOnClickListener {
            select(invoiceList)
        }

        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
                // Checks run in order and stop at the first empty field, so only one toast shows.
                if (TextUtils.isEmpty(etInvoceTaiTou.getStr())) {
                    toast("请输入发票抬头")
                    return
                }
                if (TextUtils.isEmpty(etInvoceEmail.getStr())) {
                    toast("请输入邮箱")
                    return
                }
                if (TextUtils.isEmpty(etInvoceNote.getStr())) {
                    toast("请输入备注")
                    return
                }

                val mapItem = LinkedHashMap<String, String>()
                mapItem["fapiao_type"] = "1"
                mapItem["fapiao_title"] = etInvoceTaiTou.getStr()
                mapItem["fapiao_note"] = etInvoceNote.getStr()
                mapItem["email"] = etInvoceEmail.getStr()
                // Any text other than the first picker option maps to "2", including an empty
                // field.
                mapItem["fapiao_title_type"] = if (TextUtils.equals("个人", tvInvoiceTaitouType.getStr())) {
                    "1"
                } else {
                    "2"
                }

                // Because an untouched, empty type field becomes "2", it also requires a tax
                // number.
                if (mapItem["fapiao_title_type"]
                    == "2"
                ) {
                    if (TextUtils.isEmpty(etInvoceNum.getStr())) {
                        toast("请输入税号")
                        return
                    }
                }

                // Always added, even as an empty value when the type is "1".
                mapItem["fapiao_shuihao"] =
                    etInvoceNum.getStr()

                // LinkedHashMap keeps insertion order, so a title of "A B" gives
                // "&fapiao_type=1&fapiao_title=A+B&fapiao_note=..." with form-style encoding.
                for ((key, value) in mapItem) {
                    mInvoiceUrl += "&" + key + "=" + URLEncoder.encode(value, "UTF-8")
                }

                SPUtils.putString("fapiao_title", etInvoceTaiTou.getStr())
                SPUtils.putString("fapiao_shuihao", etInvoceNum.getStr())
                // Saves the display text, matching how initData restores this field.
                SPUtils.putString("fapiao_title_type", tvInvoiceTaitouType.getStr())
                SPUtils.putString("email", etInvoceEmail.getStr())
                SPUtils.putString("fapiao_note", etInvoceNote.getStr())

                val intent = Intent()
                // These two extras form the result for the screen that launched this one for a
                // result.
                intent.putExtra("mInvoiceUrl", mInvoiceUrl)
                intent.putExtra("etInvoceTaiTou", etInvoceTaiTou.getStr())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    private fun select(items: List<String>) {
        // Builds a new picker on each tap, showing the given items in one column.
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(
            activity
        ) { options1: Int, _: Int, _: Int, _: View? ->
            // 返回的分别是三个级别的选中位置
            val str: String = items[options1]
            tvInvoiceTaitouType.text = str

            // Only the second option shows the tax number row; the first option hides it.
            if (TextUtils.equals("企业", str)) {
                svShuiHaoNumView.visibility = View.VISIBLE
            } else {
                svShuiHaoNumView.visibility = View.GONE
            }
        }
            .setSubmitText("确定")
            .setCancelText("取消")
            .build<String>()
        pvOptions.setPicker(items)
        pvOptions.show()
    }

    companion object {
    }
}
