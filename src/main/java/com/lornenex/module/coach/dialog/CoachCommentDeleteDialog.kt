/*
 * Shows a confirmation dialog for deleting one comment from a coach dynamic. On a confirmed
 * delete, it removes that comment from the caller's in-memory DynamicData. The caller passes the
 * data, the comment's likes_id and a success callback through configure, then shows the dialog.
 * Delete posts likes_id to the server. On error 0, onMessage edits the shared comment list,
 * recounts it, shows the server message, closes the dialog and runs the callback.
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
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentDeleteBinding
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachCommentDeleteDialog : BaseFragmentDialog<LayoutDynamicCommentDeleteBinding>() {

    /**
     * Held by reference: onMessage removes the comment from this object's list, so the caller sees
     * the change when deleteSuc runs.
     */
    var dynamicData: DynamicData? = null
        private set
    /**
     * Sent as likes_id and matched against each comment's likes_id; it stays empty until configure
     * sets it.
     */
    var likesId = ""
        private set
    var deleteSuc: () -> Unit = {}
        private set
    private fun onDeleteClick(it: View) {
        delete()
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = R.layout.layout_dynamic_comment_delete

    override fun initView(binding: LayoutDynamicCommentDeleteBinding) {
        super.initView(binding)
        binding.tvDelect.setOnClickListener(::onDeleteClick)
        binding.tvQuxiao.setOnClickListener(::onCancelClick)
    }

    /**
     * Call this before the dialog is shown, because delete reads likesId and dynamicData at call
     * time. It returns this so the call can be chained.
     */
    fun configure(
        dynamicData: DynamicData?,
        likes_id: String,
        suc: () -> Unit
    ): CoachCommentDeleteDialog {
        this.dynamicData = dynamicData
        this.likesId = likes_id
        this.deleteSuc = suc
        return this
    }

    fun delete() {
        if (activity is RootTitleActivity) {
            (activity as RootTitleActivity).showProgress()
        }
        val map = mutableMapOf<String, String>()
        // uid is added only for a logged-in user, while likes_id is always sent, even when empty.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["likes_id"] = likesId
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url(
                "index.php?m=api&c=coach&a=dongtai_comment_record_del_action",
                map
            )
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this.context, null, false) {
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    when {
                        t == null -> {}
                        t.error == 0 -> {
                            // error 0 confirms the delete, with or without data: the local
                            // list is updated either way.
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
                            // Other error codes show the server message only while a fragment
                            // manager is still available.
                            fragmentManager?.let { showMessageDialog(it, t.message) }
                            onError(t.message, t.error)
                        }
                    }
                }

                // On a transport failure, a null message is shown as an empty string, and the
                // dialog stays open so the user can try again or cancel.
                override fun onFailure(errorMsg: String?) {
                    if (activity is RootTitleActivity) {
                        (activity as RootTitleActivity).hideProgress()
                    }
                    fragmentManager?.let { showMessageDialog(it, errorMsg.orEmpty()) }
                }

                private fun onMessage(message: String) {
                    if (activity is RootTitleActivity) {
                        (activity as RootTitleActivity).hideProgress()
                    }
                    // Only the first comment whose likes_id matches is removed, and no match
                    // leaves the list unchanged. Example: three comments with one match leave two,
                    // so comment_data_num becomes "2".
                    dynamicData?.dynamic_data?.comment_data?.let { commentData ->
                        commentData.firstOrNull { it.likes_id == likesId }?.let { commentData.remove(it) }
                    }
                    // The count is rebuilt from the list size rather than decremented, and it
                    // becomes an empty string when there is no comment list.
                    dynamicData?.dynamic_data?.comment_data_num =
                        dynamicData?.dynamic_data?.comment_data?.size?.toString() ?: ""
                    // requireFragmentManager throws if the fragment is detached, unlike the
                    // null-checked fragmentManager used in the other paths.
                    showMessageDialog(
                        requireFragmentManager(),
                        message,
                    )
                    dismiss()
                    deleteSuc()
                }

                private fun onError(msg: String, errorCode: Int) {
                }
            })
    }

}
