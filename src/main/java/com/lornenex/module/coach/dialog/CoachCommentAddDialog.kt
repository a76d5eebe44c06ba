/*
 * Shows a dialog where the user types a comment on a dynamic and posts it to the coach comment-add
 * endpoint. The caller must call configure, and setRelyLikesId if needed, before the user sends,
 * because postText reads those fields to build the request. When the server returns comment data,
 * the new comment is put into the caller's DynamicData in place, so the caller's list updates
 * without a reload. Then successCallback runs. When the dialog starts, a 200 ms delayed task
 * toggles the soft keyboard.
 */
package com.lornenex.module.coach.dialog

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentAddBinding
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachCommentAddDialog : BaseFragmentDialog<LayoutDynamicCommentAddBinding>() {

    /**
     * The caller's object, changed in place on success. If it is null, dongtai_id is sent empty
     * and no list is updated.
     */
    var dynamicData: DynamicData? = null
        private set
    private var dongtaiUid: String = ""
    var successCallback: (CommentBean) -> Unit = {}
        private set
    /**
     * Null and empty both reach the request as an empty string.
     */
    private var relyLikesId: String? = ""


    /**
     * Shows progress, then posts the form. Every server outcome and every failure hides the
     * progress and dismisses the dialog. Only a null response body leaves the dialog open.
     */
    fun postText() {
        (activity as? RootTitleActivity)?.showProgress()
        // Used only when the server succeeds but returns JSON-null data. In that case the comment
        // list is not touched and successCallback is not called.
        val onPostSuccess= { msg: String ->
            (activity as? RootTitleActivity)?.hideProgress()
            showMessageDialog(requireFragmentManager(), msg)
            dismiss()
        }
        val onPostError ={error: String, code: Int ->
            (activity as? RootTitleActivity)?.hideProgress()
            dismiss()
        }
        // The uid entry is added only for a logged-in user. Otherwise the request carries no uid
        // key at all.
        val hashMap = LinkedHashMap<String, String>()
        if (isLoggedOut().not()) {
            hashMap["uid"] = SPUtils.getUid()
        }
        hashMap["comment_content"] = binding.etText.text.toString()
        hashMap["dongtai_id"] = dynamicData?.dynamic_data?.dongtai_id ?: ""
        hashMap["dongtai_uid"] = dongtaiUid
        hashMap["rely_likes_id"] = relyLikesId ?: ""
        RetrofitServiceManager.getInstance().create(Api::class.java).url(
            "index.php?m=api&c=coach&a=dongtai_comment_add", hashMap
        )
            .compose(RxUtils.schedulersTransformer()).subscribeWith(
                object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onFailure(errorMsg: String?) {
                        onPostError(errorMsg ?: "", -1)
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            when {
                                it.error == 0 -> {
                                    // A success with no payload shows just the server message.
                                    if (it.data.isJsonNull) {
                                        onPostSuccess(it.message)
                                    } else {
                                        val bean = GsonUtils.fromJsonElement(
                                            it.data, CommentBean::class.java
                                        )
                                        (activity as? RootTitleActivity)?.hideProgress()
                                        // Inserts the newest comment first. For example, a list of
                                        // 5 becomes 6, and the trim below drops the oldest,
                                        // leaving 5 with the new one on top.
                                        dynamicData?.dynamic_data?.comment_data?.add(0, bean)
                                        // The count comes from the server, not from the list size,
                                        // because the list is capped at five and would undercount.
                                        dynamicData?.dynamic_data?.comment_data_num=bean.comment_data_num
                                        // Keep at most five comments in the preview list
                                        dynamicData?.dynamic_data?.comment_data?.let { comments ->
                                            if (comments.size > 5) {
                                                comments.removeLast()
                                            }
                                        }
                                        showMessageDialog(requireFragmentManager(), "发送成功")
                                        dismiss()
                                        // Runs after dismiss, so the callback sees the updated
                                        // dynamicData.
                                        successCallback(bean)
                                    }
                                }
                                // For error 8888, a confirm dialog is shown, and pressing OK posts
                                // action_data on the EventBus. The comment dialog itself is
                                // dismissed at once through onPostError, without waiting for that
                                // choice.
                                it.error == 8888 -> {
                                    (activity as? AppCompatActivity)?.let { host ->
                                        MessageDialog.show(
                                            host, "提示", it.message
                                        ).setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(it.action_data)
                                            false
                                        }.setCancelButton(
                                            "取消"
                                        ) { _, _ -> false }
                                    }
                                    onPostError(it.message, it.error)
                                }
                                else -> {
                                    // fragmentManager is null once the fragment is detached, and
                                    // then the message is skipped.
                                    fragmentManager?.let { fm -> showMessageDialog(fm, it.message) }
                                    onPostError(it.message, it.error)
                                }
                            }
                        }
                    }
                })
    }

    private fun onSendClicked(view: View) {
        // Disabling the button blocks a second post while the request runs. It is not re-enabled,
        // because the dialog is dismissed when a result arrives.
        view.isEnabled = false
        postText()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    override fun initView(binding: LayoutDynamicCommentAddBinding) {
        super.initView(binding)
        binding.etText.requestFocus()
        binding.tvFabiao.setOnClickListener { onSendClicked(it) }
        binding.etText.performClick()
        binding.tvQuxiao.setOnClickListener { onCancelClicked(it) }
        // Returns true for every action, so the keyboard's actions are always consumed. Send only
        // posts while tvFabiao is still enabled, which stops a repeat submit from the keyboard.
        binding.etText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && binding.tvFabiao.isEnabled) {
                onSendClicked(binding.tvFabiao)
            }
            true
        }
    }

    private fun toggleKeyboardDelayed() {
        toggleKeyboard()
    }

    fun toggleKeyboard() {
        if (activity != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Only when the input method is active; toggling shows the keyboard if hidden and
            // hides it if shown.
            if (imm.isActive) {
                imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The Handler is bound to the main looper here, so the toggle runs on the UI thread 200 ms
        // after the dialog starts.
        Handler().postDelayed({ toggleKeyboardDelayed() }, 200)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dynamic_comment_add
    }

    /**
     * Returns the same dialog so it can be chained when the dialog is built.
     */
    fun configure(
        dynamicData: DynamicData?, dongtaiUid: String, suc: (CommentBean) -> Unit
    ): CoachCommentAddDialog {
        this.dynamicData = dynamicData
        this.dongtaiUid = dongtaiUid
        successCallback = suc
        return this
    }

    fun setRelyLikesId(relyLikesId: String?) {
        this.relyLikesId = relyLikesId
    }
}
