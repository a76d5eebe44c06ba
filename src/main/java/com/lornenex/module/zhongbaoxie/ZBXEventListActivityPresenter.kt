/*
 * Loads pages of events for a tabbed event list and writes the results into Compose snapshot state
 * that the screen reads. Each tab keeps its page number and list in a TabData. loadPage builds a
 * request from that page, the caller's source and searchName, then merges the response into the
 * shared title, tag labels, banner ads and the tab's list. A page of 1 restarts the tab, and a
 * per-tab generation counter keeps older responses out of the restarted list.
 */
package com.lornenex.module.zhongbaoxie

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lornenex.baselib.beans.AdBean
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
import java.util.IdentityHashMap

class ZBXEventListActivityPresenter : BaseLifePresenter<ZBXEventListActivityView>() {
    /**
     * Labels for the first two tabs. A response's tag_data replaces them by position: entry 0 goes
     * to slot 0 and entry 1 to slot 1, and any further entries are ignored.
     */
    val tagList = mutableStateListOf(
        ZBXTagData("赛事活动", "1"),
        ZBXTagData("已报名", "2")
    )
    val titleState: MutableState<String> = mutableStateOf("")
    val adList = mutableStateListOf<AdBean>()
    /**
     * Paging state for one tab. loadPage reads page but never changes it, so the caller must
     * advance it before asking for the next page.
     */
    data class TabData(
        var page: Int = 1,
        var list: SnapshotStateList<ZBXEventInfoBean> = mutableStateListOf()
    )
    /**
     * Fixed at three tabs keyed by id: "1" and "2" match the ids in tagList, and "3" matches
     * listTag.
     */
    val tabs = mapOf("1" to TabData(), "2" to TabData(), "3" to TabData())
    val listTag = ZBXTagData("赛事列表", "3")
    /**
     * Sent as search_name on every request, so it should be set before a page-1 load for the
     * cleared list to refill with matching results.
     */
    var searchName = ""
    /**
     * Keyed by identity because TabData is a data class with mutable fields, so its equals and
     * hashCode change as its page and list change.
     */
    private val loadGeneration = IdentityHashMap<TabData, Int>()
    fun loadPage(tabData: TabData, source: String) {
        // Page 1 starts the tab afresh: the list is cleared and the generation goes up, for
        // example from 1 to 2, so a response from generation 1 still in flight is dropped when it
        // arrives.
        if (tabData.page == 1) {
            tabData.list.clear()
            loadGeneration[tabData] = (loadGeneration[tabData] ?: 0) + 1
        }
        // Captured when the request is sent and compared in onSuccess. Any later page-1 call on
        // the same tab makes this value stale.
        val generation = loadGeneration[tabData] ?: 0
        // Called when a successful response carries no data.
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>().apply {
            // uid is sent only for a logged-in user, while page, source and search_name are always
            // sent.
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("page", tabData.page.toString())
            put("source", source)
            put("search_name", searchName)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=EventBlq&a=blq_event_activity_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows the failure message in a dialog and hides progress. Any exception
                    // thrown by the view is printed and not rethrown.
                    override fun onFailure(message: String?) {
                        try {
                            v?.apply {
                                dialogShowMessage(-1, "提示", message, "确定")
                                hideProgress()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(t.data, ZBXEventListRsp::class.java)
                                    // Set only while the title is empty. A null title stores an
                                    // empty string, so a later response can still fill it.
                                    if (titleState.value.isEmpty()) {
                                        titleState.value = rsp.title ?: ""
                                    }
                                    rsp.tagData?.getOrNull(0)?.let {
                                        tagList[0] = it
                                    }
                                    rsp.tagData?.getOrNull(1)?.let {
                                        tagList[1] = it
                                    }
                                    // Ads are added only while the list is empty, so the first
                                    // response that carries any keeps them across later pages and
                                    // reloads.
                                    if (adList.isEmpty()) {
                                        rsp.topData?.let { adList.addAll(it) }
                                    }
                                    rsp.blqData?.let {
                                        // Appends only when this response's generation is still
                                        // current, so pages from before a restart never mix into
                                        // the fresh list.
                                        if (it.isNotEmpty() && (loadGeneration[tabData] ?: 0) == generation) {
                                            tabData.list.addAll(it)
                                        }
                                    }
                                }
                            } else if (t.error == 8888) {
                                // Asks the user to confirm; OK posts the response's action_data on the event bus.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(
                                            baseDialog: BaseDialog,
                                            view: View
                                        ): Boolean {
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // With no message there is nothing to show, so progress is hidden
                                // and onSuccess returns early, skipping the onError callback and
                                // the shared hide step below.
                                if (t.message.isNullOrEmpty()) {
                                    v?.hideProgress()
                                    return
                                }
                                v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                )
                                // Passes the server's error code and message to the onError
                                // callback, if one is set, after the dialog is shown.
                                onError?.invoke(t.error, t.message)
                            }
                            // Runs after every branch that did not return early, including the
                            // success path, so progress closes once the list has been merged.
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
