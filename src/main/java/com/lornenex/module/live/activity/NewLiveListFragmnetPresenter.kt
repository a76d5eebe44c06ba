/*
 * Loads a paged list of live sessions from the server and keeps the rows it has gathered for a
 * list screen. loadPage sends the page number, the live type, the optional target uid and, when
 * the user is logged in, their uid. A successful response replaces the list on page 1 or appends
 * to it otherwise, then advances page and calls the view's loadList. onCreate loads whatever page
 * holds, next loads the following page, and reLoad goes back to page 1 first. Error responses are
 * shown as dialogs on the view, and code 8888 posts the response's action_data to EventBus once
 * the user confirms.
 */
package com.lornenex.module.live.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.live.bean.LiveData
import com.lornenex.module.live.bean.LiveListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewLiveListFragmnetPresenter : BaseLifePresenter<NewLiveListFragmnetView>() {

    /**
     * Next page to request. Only a successful response with data increments it, so after a failure
     * the next call asks for the same page. Example: starting at 1, one success requests "1",
     * stores its rows and leaves 2.
     */
    var page: Int = 1
    var type = ""
    var toUid = ""
    /**
     * loadList carries no arguments, so the loaded rows are held here, reset by each successful
     * page-1 response.
     */
    val list = mutableListOf<LiveData>()
    /**
     * Resetting page first makes the response clear list, and the old rows stay until that
     * response succeeds.
     */
    val reLoad = {
        page = 1
        loadPage()
    }
    val next = {
        loadPage()
    }

    fun loadPage() {
        // Receives the message of a response whose data is JSON null; it does nothing, so list and
        // page stay unchanged.
        val emptyData: (String) -> Unit = {}
        // "live_uid2" is sent only when toUid is set and "uid" only while logged in, but live_type
        // is sent even when empty.
        val map = mutableMapOf<String, String>().also {
            if(!isLoggedOut()){
                it["uid"] = SPUtils.getUid()
            }
            it["page"] = "${page}"
            it["live_type"] = "${type}"
            if (toUid.isNotEmpty()) {
                it["live_uid2"] = "${toUid}"
            }
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=live&a=live_index", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Transport failures show the message with type -1 and an OK label; the
                        // try keeps an exception from the view inside this callback.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    t.message.apply { emptyData(this) }
                                } else {
                                    //数据
                                    val bean = GsonUtils.fromJsonElement(
                                        t.data,
                                        LiveListRsp::class.java
                                    )
                                    // This checks the page just requested, because page is
                                    // incremented only after it.
                                    if (page == 1) list.clear()
                                    page++
                                    bean.live_data?.let { list.addAll(it) }
                                    v?.loadList()
                                }
                            } else if (t.error == 8888) {
                                // The view must be a Fragment attached to an AppCompatActivity, or
                                // this line throws.
                                MessageDialog.show((v as Fragment).requireActivity() as AppCompatActivity, "提示", t.message).setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(dialog: BaseDialog?, view: View?): Boolean {
                                        // Posted only when the OK button is pressed; the cancel
                                        // button posts nothing.
                                        EventBus.getDefault().post(t.action_data)

                                        return false
                                    }

                                }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (t.message.isNullOrEmpty()) return
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error, t.message)
                            }

                            // Reached after the success branch and the general error branch.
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

    /**
     * On a fresh presenter page is 1, so this loads the first page.
     */
    fun onCreate() {
        next()
    }
}
