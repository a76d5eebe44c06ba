/*
 * Loads one paged list from a single API endpoint and exposes the results as Compose state for the
 * screen. When the view reaches ON_CREATE, getList sends the uid (only when logged in), the
 * current page and the id stored by setId. A successful page-1 response resets the title, ads,
 * share data and list. Later pages only append list items. Error code 8888 opens a confirm dialog
 * whose OK button posts the response's action_data to EventBus, and other errors with a message
 * show a dialog and call onError. Call setId before ON_CREATE so the first request carries the id;
 * otherwise an empty string is sent.
 */
package com.lornenex.module.zhongbaoxie

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import android.view.View
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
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

class ZBXduikangActivityPresenter : BaseLifePresenter<ZBXduikangActivityView>() {
    /**
     * Sent as the page parameter. Only when it equals 1 does a response clear and refill the
     * title, ads, share data and list, instead of just appending.
     */
    var page: Int = 1
    /**
     * Sent as information_data on every request; it stays empty until setId is called.
     */
    private var mId = ""
    /**
     * These are Compose snapshot state, so composables that read them recompose when getList
     * changes them.
     */
    val title = mutableStateOf("")
    val ads = mutableStateListOf<AdBean>()
    val shareData = mutableStateOf<ShareBean?>(null)
    val dataList = mutableStateListOf<ZBXDZData>()

    fun getList() {
        // Called when the response carries no data
        val emptyData: (String) -> Unit = {}
        // A LinkedHashMap keeps the parameters in insertion order: uid (when present), then page,
        // then information_data.
        val map: MutableMap<String, String> = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map.put("uid", SPUtils.getUid())
        }
        map.put("page", page.toString())
        map.put("information_data", mId)
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=EventBlq&a=blq_progress_dk_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(
                        this.context, null, false
                    ) {
                    override fun onSuccess(response: BaseResponse<JsonElement>?) {
                        // A null response is ignored entirely, so no branch below runs and
                        // progress is not hidden.
                        if (response != null) {
                            if (response.getError() == 0) {
                                // Missing or JSON-null data goes to emptyData and leaves every
                                // state field unchanged.
                                if (response.getData() == null || response.getData()!!.isJsonNull()) {
                                    emptyData(response.getMessage())
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(
                                        response.getData(),
                                        ZBXDuizhanRsp::class.java
                                    )
                                    // For example, page 1 returning 3 items leaves the list at 3
                                    // items. A following page 2 response returning 3 more grows it
                                    // to 6, with ads, title and share data kept from page 1.
                                    if (page == 1) {
                                        ads.clear()
                                        dataList.clear()
                                        shareData.value = rsp.share_data
                                        if (rsp.top_data != null) {
                                            ads.addAll(rsp.top_data)
                                        }
                                        // A null title becomes an empty string so the state never
                                        // holds null.
                                        title.value = if (rsp.title == null) "" else rsp.title
                                    }
                                    if (rsp.list_data != null) {
                                        dataList.addAll(rsp.list_data)
                                    }
                                }
                            } else if (response.getError() == 8888) {
                                // The dialog has an OK button and a cancel button. Only OK
                                // forwards action_data to EventBus.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    response.getMessage()
                                )
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog, view: View): Boolean {
                                            EventBus.getDefault().post(response.action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton(
                                        "取消",
                                        OnDialogButtonClickListener { _, _ -> false }
                                    )
                                v?.hideProgress()
                            } else if (!TextUtils.isEmpty(response.getMessage())) {
                                // Other error codes with a non-empty message show it in a dialog
                                // and then pass the code and message to onError, if one is set.
                                if (v != null) {
                                    v!!.dialogShowMessage(
                                        -1,
                                        "提示",
                                        response.getMessage(),
                                        "确定"
                                    )
                                }
                                if (onError != null) {
                                    onError!!.invoke(response.getError(), response.getMessage())
                                }
                            } else {
                                // A non-zero error with no message hides progress and returns
                                // here.
                                v?.hideProgress()
                                return
                            }
                            // This is reached after success and after both message-bearing error
                            // branches, so progress is hidden in each of them. An exception thrown
                            // by the view is printed and swallowed.
                            try {
                                if (v != null) {
                                    v!!.hideProgress()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // A transport-level failure shows errorMsg in a dialog and hides progress. Any
                    // exception from the view is printed rather than propagated.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            if (v != null) {
                                v!!.dialogShowMessage(
                                    -1,
                                    "提示",
                                    errorMsg,
                                    "确定"
                                )
                            }
                            if (v != null) {
                                v!!.hideProgress()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The base class handling runs first, then the httpError hook.
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }

    /**
     * The first load runs with whatever page and mId hold at creation time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getList()
    }

    /**
     * This only stores the id. It does not trigger a request, so the new value takes effect on the
     * next getList call.
     */
    fun setId(mId: String) {
        this.mId = mId
    }
}
