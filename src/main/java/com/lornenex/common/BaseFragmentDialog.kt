/*
 * Base class for bottom-sheet style dialogs whose content comes from a data-binding layout, plus a
 * helper for sending requests and handling their responses. The lifecycle order matters:
 * onCreateView inflates and stores the binding, onViewCreated passes it to initView, and onStart
 * sizes the window once it exists. The post extension treats its receiver string as the request
 * path and sends a parameter map through Api.url. It then hands the parsed response to exactly one
 * of emptyData or suc, or shows a message dialog and calls error.
 */
package com.lornenex.common

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

abstract class BaseFragmentDialog<B : ViewDataBinding> : DialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var  binding: B
    abstract fun getLayoutId():Int
    /**
     * Subclass hook that receives the inflated binding; the default does nothing.
     */
    open fun initView(binding:B){

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the DialogFragment adds the returned view itself.
        binding = DataBindingUtil.inflate(layoutInflater,getLayoutId(),container,false)
        return binding.root
    }

    open fun getGravity():Int{
        return Gravity.BOTTOM
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so full width and the chosen gravity
        // are applied here; nothing happens when there is no dialog.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setGravity(getGravity())
            dialogWindow.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // A transparent background and zero decor padding let the layout's own background
            // reach the screen edges.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(binding)
    }



    /**
     * T is reified so the response data can be converted to T::class at runtime.
     */
    @SuppressLint("CheckResult")
    inline  fun <reified T : Any> String.post(
        crossinline initData: (Map<String, String>) -> Unit = {},
        crossinline  emptyData: (String) -> Unit = {},
        crossinline error: (String, Int) -> Unit = { _, _ -> },
        crossinline  suc: (T) -> Unit = {},
    ) {
        // Insertion order is kept, so uid comes first when it is present.
        val data: MutableMap<String, String> = java.util.LinkedHashMap()
        if (!isLoggedOut()) {
            data["uid"] = SPUtils.getUid()
        }
        // Runs after uid is set, so a caller writing "uid" replaces the stored value.
        initData.invoke(data)
        RetrofitServiceManager.getInstance().create(Api::class.java)
            .url(this,data)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onFailure(errorMsg: String?) {}
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    if (t == null) {
                        return
                    }
                    // Error 0 is success: JSON null data goes to emptyData with the message, and
                    // anything else is parsed into T.
                    if (t.error == 0) {
                        if (t.data!!.isJsonNull) {
                            emptyData.invoke(t.message)
                        } else {
                            suc.invoke(
                                GsonUtils.fromJsonElement(
                                    t.data!!,
                                    T::class.java
                                )
                            )
                        }
                    } else {
                        // For 8888, OK posts action_data to EventBus; any other nonzero code shows
                        // the plain message dialog.
                        if (t.error == 8888) {
                            (activity as? AppCompatActivity)?.let {
                                MessageDialog.show(it, "提示", t.message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }

                                    }).setCancelButton("取消", object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            return false
                                        }

                                    })
                            }
                        } else {
                            fragmentManager?.let { showMessageDialog(it, t.message) }
                        }
                        // Runs after either dialog, passing the server message and code.
                        error.invoke(t.message, t.error)
                    }
                }
            })
    }

}
