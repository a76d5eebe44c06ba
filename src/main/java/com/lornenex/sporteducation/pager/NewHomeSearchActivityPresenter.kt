/*
 * On lifecycle ON_CREATE, posts one request to the search_top_v2 endpoint, adding the stored uid
 * only when the user is not logged out. A success with error code 0 is decoded into
 * NewHomeSearchTopRsp, the first condition of every screen is pre-selected, and the nav list is
 * published through navData for observers. Code 8888 shows a confirm/cancel dialog whose OK button
 * posts action_data on EventBus; other codes show the message, when present, and report through
 * onError. Progress is hidden once onSuccess has handled the response.
 */
package com.lornenex.sporteducation.pager

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.beans.NewHomeSearchConditionData
import com.lornenex.sporteducation.beans.NewHomeSearchNavData
import com.lornenex.sporteducation.beans.NewHomeSearchScreenData
import com.lornenex.sporteducation.beans.NewHomeSearchTopRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewHomeSearchActivityPresenter: BaseLifePresenter<NewHomeSearchActivityView>() {

    /**
     * Written only after the first conditions are marked, so observers receive a list with
     * defaults already selected; stays unset when the response has null data or no nav_data.
     */
    val navData = MutableLiveData<List<NewHomeSearchNavData>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Called with the message when the response carries no data
        val emptyData: (String) -> Unit = {}
        // Left empty for logged-out users, so the request then carries no parameters.
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=index&a=search_top_v2", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Runs the base observer's handling first, then the httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                    override fun onFailure(errorMsg: String?) {
                        // Any exception from showing the dialog or hiding progress is printed, not
                        // rethrown.
                        try {
                        v?.run {
                            dialogShowMessage(-1, "提示", errorMsg, "确定")
                        }
                        v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            // Only error 0 counts as success; 8888 and every other code fall to
                            // the branches below.
                            if (t.error == 0) {
                                // A JSON null payload skips parsing and leaves navData untouched.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val data = GsonUtils.fromJsonElement(t.data,  NewHomeSearchTopRsp::class.java)
                                    data.nav_data?.let { list ->
                                        list.forEach {
                                            it.screen_data?.forEach {
                                                // For a screen with conditions [A, B], A gets
                                                // isSelect true; an empty or null condition list
                                                // selects nothing.
                                                it.condition_data?.getOrNull(0)?.isSelect = true
                                            }
                                        }
                                        navData.value = list
                                    }
                                }
                            } else if (t.error == 8888) {
                                // The view is used as the activity that hosts the dialog.
                                val activity = (v as AppCompatActivity)
                                MessageDialog.show(activity, "提示", t.message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            // The response's action_data is posted as the event
                                            // object when OK is pressed.
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    .also {
                                        // Progress is hidden as the dialog is built, before the
                                        // user answers it.
                                        v?.hideProgress()
                                    }
                            } else {
                                // Null and empty messages both take this branch.
                                if (t.message.isNullOrEmpty()) {
                                    // An empty message shows no dialog but is still reported.
                                    onError?.invoke(t.error, t.message)
                                } else {
                                    v?.run {
                                        dialogShowMessage(-1, "提示", t.message, "确定")
                                    }
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                            // Reached after every branch; exceptions
                            // from hideProgress are printed and swallowed.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }


}
