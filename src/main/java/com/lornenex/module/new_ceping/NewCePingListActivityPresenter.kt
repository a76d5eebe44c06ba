/*
 * Holds the Compose state for a two-tab exam list, with tabs for type_status "0" and "1", and
 * loads it page by page. loadPage sends uid (when logged in), the page number and type_status to a
 * list endpoint and parses the reply into ExamReleaseListBean. Rows go into that tab's list, while
 * the title, release flag and income data go into state shared by both tabs. The caller sets
 * page.page before each call; loadPage never changes it. Error code 8888 shows a dialog that posts
 * action_data to EventBus, and other errors show the message and call onError.
 */
package com.lornenex.module.new_ceping

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListActionBean
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListBean
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListItemBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog

import org.greenrobot.eventbus.EventBus

class NewCePingListActivityPresenter : BaseLifePresenter<NewCePingListActivityView>() {
    /**
     * Paging state for one tab: page is the page number the next request sends, and list is a
     * snapshot state list, so adding or clearing rows recomposes the list that shows them.
     */
    class PageDatabean(
        var title: String,
        val type_status: String
    ) {
        var page = 1
        val list = mutableStateListOf<ExamReleaseListItemBean>()
    }

    /**
     * The shared title and release states take the values of whichever tab's response arrived
     * last.
     */
    val pages = listOf(
        PageDatabean("进行中", "0"),
        PageDatabean("已完成", "1"),
    )

    val titleState = mutableStateOf("")
    /**
     * Holds "N" until the first response arrives, and becomes "" when a response omits
     * is_release_exam.
     */
    val releaseExamState = mutableStateOf("N")
    val incomeDataState =
        mutableStateOf<ExamReleaseListActionBean?>(null)


    fun loadPage(page: PageDatabean) {
        v.hideProgress()
        // handler for a successful response without data
        val emptyData: (String) -> Unit = {}
        val paramsMap: MutableMap<String, String> = mutableMapOf()
        // Logged-out requests carry no uid at all, only page and type_status.
        if (!isLoggedOut()) {
            paramsMap["uid"] = SPUtils.getUid()
        }
        paramsMap["page"] = page.page.toString()
        paramsMap["type_status"] = page.type_status
        //开始接口访问
        addDisposable {
            val httpResultObservable =
                RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url(
                        "index.php?m=api&c=grade&a=jg_cpfb_kaodian_list",
                        paramsMap
                    )
                    .compose(RxUtils.schedulersTransformer())
            httpResultObservable.subscribeWith(
                object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(baseBean: BaseResponse<JsonElement>?) {
                        if (baseBean != null) {
                            if (baseBean.error == 0) {
                                // A success whose data is JSON null changes nothing, because the
                                // handler does nothing with the message.
                                if (baseBean.data.isJsonNull) {
                                    emptyData(baseBean.message)
                                } else {
                                    val mData = GsonUtils.fromJsonElement(
                                        baseBean.data,
                                        ExamReleaseListBean::class.java
                                    )
                                    // Only page 1 replaces the rows and the income data. A
                                    // page.page of 2 appends its data_list after the rows already
                                    // shown, so the income data always comes from page 1.
                                    if (page.page == 1) {
                                        page.list.clear()
                                        incomeDataState.value = mData.income_data
                                    }
                                    releaseExamState.value =
                                        mData.is_release_exam ?: ""
                                    titleState.value = mData.title ?: ""
                                    // A null data_list adds no rows; on page 1 that leaves the
                                    // list empty after the clear.
                                    mData.data_list?.let {
                                        page.list.addAll(it)
                                    }
                                }
                            } else if (baseBean.error == 8888) {
                                (v as AppCompatActivity).let {
                                    // The OK button hands action_data to EventBus subscribers, and
                                    // the cancel button adds no action of its own.
                                    MessageDialog.show(it, "提示", baseBean.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(baseBean.action_data)
                                            false
                                        }
                                        .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                }
                            } else {
                                // An empty or null message returns before onError and before the
                                // hideProgress call below.
                                if (baseBean.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", baseBean.message, "确定")
                                // Passes the error code and message to the onError callback, if
                                // one is set.
                                onError?.invoke(baseBean.error, baseBean.message)
                            }
                            // This also runs after a success or code 8888; an exception from it is
                            // printed, not thrown.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // A transport failure shows its message in the same dialog used for
                            // server errors.
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Runs the base class handling first, then httpError.
                        httpError()
                    }
                })
        }
    }
}
