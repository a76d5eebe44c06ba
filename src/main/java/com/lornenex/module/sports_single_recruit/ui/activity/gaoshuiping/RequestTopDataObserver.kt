/*
 * Handles the top-data response and sets up GaoShuiPingTabActivity from it. On error 0 with
 * non-null data, it parses SportsSingleRecritInfoRsp and stores it on the activity. It then loads
 * top_banner into ivLogo, builds the pager, and picks the page and input lock from is_verify and
 * info_data.number. JSON-null data calls onSuccessNull instead. Error handling matches the tip
 * observer: 9999 calls onError, 8888 shows a message dialog whose OK posts action_data, and other
 * codes with a message show a dialog and call onError.
 */
package com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.sports_single_recruit.model.SportsSingleRecritInfoRsp
import com.lornenex.sporteducation.utils.GlideUtils
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog

/**
 * 获取顶部数据
 */
class RequestTopDataObserver(
    private val context: Context,
    private val onSuccessNull: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, String>,
    private val activity: GaoShuiPingTabActivity
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        if (t != null) {
            if (t.error == 0) {
                if (t.data.isJsonNull) {
                    onSuccessNull(t.message)
                } else {
                    val info =
                        GsonUtils.fromJsonElement(t.data, SportsSingleRecritInfoRsp::class.java)
                    activity.info = info
                    // A null top_banner is passed on as an empty string.
                    GlideUtils.loadImageFromFragmentActivity(
                        activity,
                        info.top_banner ?: "",
                        activity.binding.ivLogo
                    )
                    // The pager must have its adapter before currentItem is set below, so
                    // setupViewPager runs first.
                    activity.setupViewPager()
                    // Any is_verify other than "Y", null included, leaves swiping and tabs
                    // enabled. With "Y", a null or empty number moves to the second page and then
                    // locks input. A non-empty number keeps the default first page, also locked.
                    if (info.is_verify != "Y") {
                        activity.setInputEnabled(true)
                    } else {
                        if (info.info_data?.number.isNullOrEmpty()) {
                            activity.binding.vp.currentItem = 1
                        }
                        activity.setInputEnabled(false)
                    }
                }
            } else {
                if (t.error == 9999) {
                    onError(t)
                    return
                }
                if (t.error == 8888) {
                    MessageDialog.show(
                        context as AppCompatActivity,
                        "提示",
                        t.message
                    )
                        .setOnOkButtonClickListener(RequestTopDataDialogClick(t))
                        .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                    return
                }
                val message: CharSequence? = t.message
                if (!message.isNullOrEmpty()) {
                    // requestTopData always sends danzhao_source, so params is non-empty and has
                    // no noToast key. Whether the dialog shows therefore depends only on the
                    // context being an IBaseView, and onError runs either way.
                    if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                        context.dialogShowMessage(-1, "提示", t.message, "确定")
                    }
                    onError(t)
                }
            }
        }
    }
}
