/*
 * Fetches one page of a coach's dynamic entries and merges it into dynamicList. Callers set page,
 * toUid, source and the three filter fields before calling getData, because each is read once when
 * the request is built. A success with error 0 updates the list and calls showDynamicList on the
 * view. Code 8888 opens a confirm dialog instead. Any other code shows the message and reports it
 * through onError.
 */
package com.lornenex.module.coach.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CoachDynamicVideoFragmentPresenter : BaseLifePresenter<CoachDynamicVideoFragmentView>() {

    /**
     * Sent as "page". A value of 1 clears dynamicList before the new items are added, and any
     * other value appends, so the starting 0 also appends.
     */
    var page: Int = 0

    var toUid = ""

    /**
     * Merged result across pages. It is cleared only on page 1 or when it holds a single entry
     * that has no dongtai_id.
     */
    val dynamicList = mutableListOf<DynamicData>()

    /**
     * Passed unchanged as the "source" parameter.
     */
    var source = "11"

    /**
     * This and the next two fields are always sent as huati_id, event_id and against_id, even when
     * they are empty strings.
     */
    var huatiId: String = ""
    var event_id = ""
    var against_id = ""


    /**
     * 拉取动态数据列表
     * */
    fun getData() {
        // Default handler for a response without data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // "uid" is the only optional key. Every other key below is always present in the map.
        if (!isLoggedOut()) {
            params.put("uid", SPUtils.getUid())
        }
        params.put("to_uid", toUid)
        params.put("page", page.toString())
        params.put("source", source)
        params.put("huati_id", huatiId)
        params.put("event_id", event_id)
        params.put("against_id", against_id)
        addDisposable {
            // The request goes to the given url with params, and RxUtils.schedulersTransformer is
            // applied before the observer receives the result.
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=CoachCourse&a=coach_dynamic_info_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Shows errorMsg in a dialog and hides progress. Any exception thrown by these
                    // view calls is caught and printed, so nothing escapes the callback.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            )
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            // The error field selects the branch: 0 is success, 8888 opens a
                            // confirm dialog, and any other value is treated as a reported
                            // failure.
                            if (t.error == 0) {
                                // A JSON null payload goes to emptyData, which does nothing, so
                                // showDynamicList is not called in this case.
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    val coachDynamicInfoRsp =
                                        GsonUtils.fromJsonElement(
                                            t.data,
                                            CoachDynamicInfoRsp::class.java
                                        )
                                    // Example: page 1 returning 10 items leaves 10 in the list,
                                    // then page 2 returning 10 more leaves 20.
                                    if (page == 1) {
                                        dynamicList.clear()
                                    }
                                    coachDynamicInfoRsp.dynamic_list_data?.let {
                                        dynamicList.addAll(it)
                                    }
                                    // This runs only when the merged list has exactly one entry.
                                    // If that entry's dynamic_data or dongtai_id is null, the list
                                    // is emptied before the view is told to refresh.
                                    if (dynamicList.size == 1) {
                                        if (dynamicList.first().dynamic_data?.dongtai_id == null
                                        ) {
                                            dynamicList.clear()
                                        }
                                    }
                                    v.showDynamicList()
                                }
                            } else if (t.error == 8888) {
                                // v is cast to AppCompatActivity here, so the view must be an
                                // activity for this branch. The OK button posts t.action_data to
                                // the EventBus default instance.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, v ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // An empty message skips the dialog and onError.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(
                                        -1,
                                        "提示",
                                        t.message,
                                        "确定"
                                    )
                                    // Reached only together with the dialog. An error response
                                    // with an empty message reports nothing at all.
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                            // Runs after every non-null response.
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
