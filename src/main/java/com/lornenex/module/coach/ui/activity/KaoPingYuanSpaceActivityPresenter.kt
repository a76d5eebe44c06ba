/*
 * Loads paged history information for a KaoPingYuan screen from one of two API endpoints and
 * passes the parsed KaoPingYuanInfoRsp to the view. A caller sets informationData through
 * setInformationData and sets page, then calls loadJg or loadXueYuan. Both loaders build the same
 * query map and handle the response the same way: they differ only in the endpoint path. Error
 * code 0 parses the data, 8888 opens a confirm dialog, and any other code shows the server
 * message. The Compose tag lists are held here, but neither loader reads or writes them.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.KaoPingYuanInfoRsp
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class KaoPingYuanSpaceActivityPresenter :
    BaseLifePresenter<KaoPingYuanSpaceActivityView>() {
    /**
     * Sent unchanged as the "page" parameter, so page = 3 sends "3". Neither loader changes it, so
     * paging depends on the caller changing it between calls.
     */
    var page = 1
    /**
     * Requests the kpy_history_information endpoint. Any change to the response handling below
     * must also be made in loadXueYuan.
     */
    fun loadJg() {
        //数据为空时的回调
        val emptyData: (String) -> Unit = {}
        // Insertion order makes the parameters uid, information_data, page, in that order.
        val map = LinkedHashMap<String, String>()
        // Logged-out requests leave out the uid key entirely instead of sending a blank value.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }

        // Reads the value current at call time, so setInformationData must run before the load.
        map["information_data"] = informationData
        map["page"] = page.toString()

        // The subscription returned by subscribeWith is handed to addDisposable.
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                //地址
                .url("index.php?m=api&c=Appser&a=kpy_history_information", map)
                //RxUtils 对数据流进行变换
                .compose(RxUtils.schedulersTransformer())
                //subscribeWith订阅
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response returns here, before the hideProgress call at the end of
                        // this method.
                        if (t == null) return
                        when (t.error) {
                            0 -> {

                                // Data must be checked for JSON null before parsing. Only a
                                // non-null element reaches GsonUtils.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(
                                        t.data,
                                        KaoPingYuanInfoRsp::class.java
                                    )
                                    // If v is null, the parsed bean is dropped without notice.
                                    v?.showInfo(bean)
                                }
                            }

                            8888 -> {
                                // This requires the view to be an AppCompatActivity. The OK button
                                // posts t.action_data to the default EventBus, and Cancel only
                                // closes the dialog.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }.setCancelButton("取消") { baseDialog: BaseDialog, v: View? -> false }
                                // For code 8888, hideProgress runs here and again after the when
                                // block.
                                v?.hideProgress()
                            }

                            else -> {
                                // An empty message skips the dialog and onError.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    // The onError hook may be null. When it is set, it receives
                                    // the server error code and message.
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                        }


                        // Runs for every non-null response, whatever its code. The try block stops
                        // an exception thrown by the view from escaping the observer.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Runs after the base handling and calls httpError with no arguments.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // Shows the failure text and then hides progress. Both calls are
                            // guarded so a view exception is only printed.
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
        }
    }

    /**
     * Same as loadJg but requests kpy_history_xy_information. It shares page and informationData
     * with loadJg, so both loaders send identical parameters.
     */
    fun loadXueYuan() {
        //数据为空时的回调
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }

        map["information_data"] = informationData
        map["page"] = page.toString()

        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                //地址
                .url("index.php?m=api&c=Appser&a=kpy_history_xy_information", map)
                //RxUtils 对数据流进行变换
                .compose(RxUtils.schedulersTransformer())
                //subscribeWith订阅
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        when (t.error) {
                            0 -> {

                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(
                                        t.data,
                                        KaoPingYuanInfoRsp::class.java
                                    )
                                    v?.showInfo(bean)
                                }
                            }

                            8888 -> {
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }.setCancelButton("取消") { baseDialog: BaseDialog, v: View? -> false }
                                v?.hideProgress()
                            }

                            else -> {
                                // As in loadJg, an empty or null message skips both the dialog and
                                // onError.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                        }


                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                })
        }
    }

    /**
     * Only setInformationData writes this value, and both loaders read it.
     */
    private var informationData: String = ""
    fun setInformationData(str: String) {
        informationData = str
    }

    /**
     * Compose snapshot lists, so any composable that reads them recomposes when they are changed.
     */
    val baoMingTags = mutableStateListOf<HomeTagBaoMingBean>()
    val jiaoLianTags = mutableStateListOf<HomeTagJiaoLian>()

}
