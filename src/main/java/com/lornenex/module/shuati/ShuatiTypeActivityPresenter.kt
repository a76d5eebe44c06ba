/*
 * Fetches the chapter question type listing for one type id and passes the parsed
 * ShuaTiCourseTypeRsp to the view's showCourseTypes, which builds the tabs. The request sends
 * type_id always, and uid only for logged-in users. Responses are handled by error code. A code of
 * 0 with data calls the view. A code of 8888 shows a confirm dialog that posts action_data on
 * EventBus. Any other code shows a message dialog when the message is not empty and calls onError.
 * setTypeId must be called before the owner reaches ON_CREATE, because getTopData runs then and
 * reads typeId at call time.
 */
package com.lornenex.module.shuati

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class ShuatiTypeActivityPresenter : BaseLifePresenter<ShuatiTypeActivityView>() {
    /**
     * Read when getTopData builds the request; until setTypeId is called, an empty string is sent.
     */
    private var typeId: String = ""


    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getTopData()
    }

    fun getTopData() {
        val presenter = this
        val url = "index.php?m=api&c=OnlineQuestion&a=chapter_brush_questions_list&"
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()
        // The type id is added even when empty, so the server always receives a type_id key.
        map["type_id"] = typeId
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport errors go through the base observer first and then the
                        // presenter's httpError callback.
                        presenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // The failure message is shown in a dialog and progress is hidden; any
                            // exception thrown by the view is printed and swallowed.
                            presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response returns at once without reaching the hideProgress call
                        // at the end.
                        if (t == null) return
                        if (t.error == 0) {
                            // Data that is JSON null goes to the no-op emptyData, so
                            // showCourseTypes is never called and the activity shows no tabs.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val data = t.data
                                val rsp = GsonUtils.fromJsonElement<ShuaTiCourseTypeRsp>(
                                    data,
                                    ShuaTiCourseTypeRsp::class.java
                                )
                                // The whole parsed response is passed on, so both the title and
                                // the zj_st_list entries reach the view.
                                presenter.v.showCourseTypes(rsp)
                            }
                        } else if (t.error == 8888) {
                            // When the error is 8888, the view is cast to AppCompatActivity, so it
                            // must be an activity for the dialog to show.
                            val activity = presenter.v as AppCompatActivity
                            MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                            presenter.v?.hideProgress()
                        } else {
                            // An empty message shows no dialog but still reports onError and hides progress.
                            if (!t.message.isNullOrEmpty())
                                presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                            // Codes other than 0 and 8888 reach onError with the code and message,
                            // if a handler is set.
                            presenter.onError?.invoke(t.error, t.message)
                        }
                        // This runs for every non-null response, so progress is hidden on each
                        // branch.
                        try {
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Only getTopData calls made after this see the new id; the ON_CREATE fetch uses whatever was
     * set beforehand.
     */
    fun setTypeId(typeId: String) {
        this.typeId = typeId
    }
}
