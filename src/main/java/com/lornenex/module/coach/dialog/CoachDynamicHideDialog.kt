/*
 * Shows a menu for a coach dynamic that either toggles it between hidden and public or sends the
 * source "2" action, then tells the caller which action succeeded. Before the dialog is shown,
 * configure stores the dynamic, a type, the current hide status and a callback. initView reads
 * type and hide to set the toggle label and decide whether the first button responds. delete picks
 * the endpoint, changes the local hide_status for the toggle before the request and posts
 * dongtai_id with the source. On error 0, it shows the message, dismisses the dialog and calls
 * deleteSuc.
 */
package com.lornenex.module.coach.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentHideBinding
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachDynamicHideDialog : BaseFragmentDialog<LayoutDynamicCommentHideBinding>() {

    private var dynamicData: DynamicData? = null
    var deleteSuc: (type: String) -> Unit = {}
        private set
    private var type = ""
    /**
     * Holds the caller's current hide status; "1" relabels the toggle and sends it to the open
     * endpoint.
     */
    private var hide = "" //隐藏状态

    private fun onPublicClick(it: View) {
        delete("2")
    }

    //隐藏/公开
    private fun onPrivateClick(it: View) {
        delete("1")
    }

    //空点击
    private fun onNoopClick(it: View) {
    }

    //关闭
    private fun onCloseClick(it: View) {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dynamic_comment_hide
    }

    override fun initView(binding: LayoutDynamicCommentHideBinding) {
        super.initView(binding)
        // Only "1" changes the label, and any other value keeps the layout's default text.
        if (hide == "1") {
            binding.tvHide.text = "设为公开状态"
        }
        binding.tvDelect.setOnClickListener(this::onPublicClick)
        binding.tvHide.setOnClickListener(this::onPrivateClick)
        // When type is "2", the first button is greyed and its listener is replaced with a no-op.
        // This must come after the line that sets the real listener, because the last listener set
        // wins.
        if (type == "2") {
            binding.tvDelect.setTextColor(resources.getColor(R.color._999999))
            binding.tvDelect.setOnClickListener(this::onNoopClick)//取消点击事件
        }
        binding.tvQuxiao.setOnClickListener(this::onCloseClick)
    }


    /**
     * The parameter type shadows the field, so both source and the value given to deleteSuc are
     * the clicked button's "1" or "2", not the configured type.
     */
    fun delete(type: String) {
        var url: String

        if (activity is RootTitleActivity) {
            (activity as RootTitleActivity).showProgress()
        }

        // The item and its prior hide_status are captured so that onFailure can restore them after
        // the change made below.
        val dynamicItem = dynamicData?.dynamic_data
        val previousHideStatus = dynamicItem?.hide_status
        // In the toggle case, hide "1" sets hide_status to "0" and uses the open endpoint;
        // otherwise it sets "1" and uses the other endpoint. Source "2" uses that other endpoint
        // and leaves hide_status untouched.
        if (type == "1") {
            if (hide == "1") {
                dynamicData?.dynamic_data?.hide_status = "0"
                url = "index.php?m=api&c=coach&a=user_dongtai_open_action";
            } else {
                dynamicData?.dynamic_data?.hide_status = "1"
                url = "index.php?m=api&c=coach&a=user_dongtai_yc_sc_action";
            }
        } else {
            url = "index.php?m=api&c=coach&a=user_dongtai_yc_sc_action";
        }
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // If there is no dynamic, an empty dongtai_id is sent.
        val comment_id = dynamicData?.dynamic_data?.dongtai_id ?: ""
        map["dongtai_id"] = comment_id
        map["source"] = type
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(
                url,
                map
            )
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this.context, null, false) {
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    when {
                        t == null -> {}
                        t.error == 0 -> {
                            if (t.data.isJsonNull) {
                                onMessage(t.message)
                            } else {
                                GsonUtils.fromJsonElement(t.data, String::class.java)
                                onMessage(t.message)
                            }
                        }

                        t.error == 8888 -> {
                            (activity as? AppCompatActivity)?.let { host ->
                                MessageDialog.show(host, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                            }
                            onError(t.message, t.error)
                        }

                        else -> {
                            fragmentManager?.let { showMessageDialog(it, t.message) }
                            onError(t.message, t.error)
                        }
                    }
                }

                // Rolls hide_status back to the captured value; a null message shows no dialog.
                override fun onFailure(errorMsg: String?) {
                    dynamicItem?.hide_status = previousHideStatus
                    if (activity is RootTitleActivity) {
                        (activity as RootTitleActivity).hideProgress()
                    }
                    if (errorMsg != null) fragmentManager?.let { showMessageDialog(it, errorMsg) }
                    dismiss()
                }

                private fun onMessage(message: String) {
                    if (activity is RootTitleActivity) {
                        (activity as RootTitleActivity).hideProgress()
                    }
                    fragmentManager?.let { showMessageDialog(it, message) }
                    dismiss()
                    deleteSuc(type)
                }

                // Both error branches use this: it hides the progress and closes the dialog
                // without calling deleteSuc.
                private fun onError(msg: String, errorCode: Int) {
                    if (activity is RootTitleActivity) {
                        (activity as RootTitleActivity).hideProgress()
                    }
                    dismiss()
                }
            })
    }

    /**
     * Call this before the dialog is shown, because initView reads type and hide when the view is
     * built.
     */
    fun configure(
        dynamicData: DynamicData?,
        type: String,
        hide: String,
        suc: (type: String) -> Unit
    ): CoachDynamicHideDialog {
        this.dynamicData = dynamicData
        this.deleteSuc = suc
        this.type = type
        this.hide = hide
        return this
    }
}
