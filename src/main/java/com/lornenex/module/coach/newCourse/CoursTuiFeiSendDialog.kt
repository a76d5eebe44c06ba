/*
 * Shows a centered dialog where the user types text and submits a course refund request. A text
 * watcher keeps the confirm button grey and disabled while the field is empty, and red and enabled
 * otherwise. Clicking confirm builds a form map from the public id fields and the typed text,
 * posts it through RetrofitServiceManager, and handles the reply in a BaseObserver. Every reply
 * branch except a null response and onFailure ends by dismissing the dialog.
 */
package com.lornenex.module.coach.newCourse

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.DialogCourseTuifeiShenqingBinding
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.noober.background.drawable.DrawableCreator
import org.greenrobot.eventbus.EventBus

class CoursTuiFeiSendDialog : BaseFragmentDialog<DialogCourseTuifeiShenqingBinding>() {

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_course_tuifei_shenqing
    }

    /**
     * These are read only when confirm is clicked, so callers set them after creating the dialog;
     * any left unset are sent as empty strings.
     */
    var course_id:String=""
    var content_id:String=""
    var to_uid:String=""
   var uid:String=""

    override fun initView(binding: DialogCourseTuifeiShenqingBinding) {
        super.initView(binding)


        // The button starts disabled because the field begins empty and the watcher runs only once
        // the text changes.
        binding.confirmButton.isEnabled =false
        // 为输入框添加文本监听器
        binding.reasonEditText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or empty text gives a grey, disabled button; any other text, even a single
                // space, gives a red, enabled one. Both backgrounds use 4dp corners.
                if (s.isNullOrEmpty()){
                    binding.confirmButton.background=DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#999999"))
                        .setCornersRadius(dpToPx(context!!, 4).toFloat())
                        .build()
                    binding.confirmButton.isEnabled=false
                }else{
                    binding.confirmButton.background=DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#C61F3B"))
                        .setCornersRadius(dpToPx(context!!, 4).toFloat())
                        .build()
                    binding.confirmButton.isEnabled=true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.confirmButton.setOnClickListener {

            // These local helpers are shared by the response branches below; onEmptyData shows the
            // server message through the fragment manager before dismissing.
            fun onEmptyData(message:String){
                fragmentManager!!.showMessageDialog(message){
                }
                dismiss()
            }
            // It ignores its message and code and only dismisses.
            fun onError(message:String,code:Int){
                dismiss()
            }

            // LinkedHashMap keeps the keys in insertion order.
            val obj = LinkedHashMap<String, String>()
            if (!isLoggedOut()) {
                obj.put("uid", SPUtils.getUid())
            }
            obj.put("course_id", course_id)
            obj.put("content_id", content_id)
            obj.put("to_uid", to_uid)
            // The typed text is sent under sign_num.
            obj.put("sign_num",binding.reasonEditText.text.toString())
            // This replaces the uid put above when logged in; the key keeps its first position in
            // the map.
            obj.put("uid", uid)
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url(
                    "index.php?m=api&c=JgCourse&a=course_refund_submit_action",
                    obj
                )
                .compose(RxUtils.schedulersTransformer()) //线程调度
                                          .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                                              override fun onSuccess(response: BaseResponse<JsonElement>?) {
                                                  // A null response returns early and leaves the
                                                  // dialog open.
                                                  val baseDTO = response ?: return
                                                  if (baseDTO.error == 0) {
                                                      // With error 0, JSON null data means the server sent
                                                      // only a message, which is shown before the dialog
                                                      // closes; any other data closes the dialog without a
                                                      // message.
                                                      if(baseDTO.data.isJsonNull){

                                                          onEmptyData(baseDTO.message)

                                                      }else{
                                                          val dataDTO = GsonUtils.fromJsonElement(baseDTO.getData(), String::class.java)
                                                          dismiss()
                                                      }
                                                  } else if (baseDTO.error == 8888) {
                                                      (activity as? AppCompatActivity)?.let { host ->
                                                          MessageDialog.show(host, "提示", baseDTO.message).setOnOkButtonClickListener (
                                                              object : OnDialogButtonClickListener {
                                                                  override fun onClick(
                                                                      dialog: BaseDialog,
                                                                      v: View
                                                                  ): Boolean {

                                                                      // Pressing OK posts the response's action_data to
                                                                      // the default EventBus.
                                                                      EventBus.getDefault().post(baseDTO.action_data)
                                                                      return false
                                                                  }
                                                              }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false }
                                                          )
                                                      }
                                                      // This runs right after the prompt is shown, so this
                                                      // dialog is dismissed while the prompt stays on the
                                                      // host activity; if the host is not an
                                                      // AppCompatActivity, no prompt appears but the
                                                      // dialog still closes.
                                                      onError(baseDTO.message,baseDTO.error)
                                                  } else {



                                                      // With no fragmentManager the message is skipped,
                                                      // but onError still dismisses the dialog.
                                                      fragmentManager?.showMessageDialog(baseDTO.message)
                                                      onError(baseDTO.message,baseDTO.error)
                                                  }
                                              }

                                              override fun onFailure(errorMsg: String?) {
                                              }
                                          })








        }
    }
}
