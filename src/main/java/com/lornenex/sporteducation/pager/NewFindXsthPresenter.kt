/*
 * Loads pages of items from one API endpoint into list, which the activity shows through the
 * adapter it assigns here. fetchList sends the current page. On success it clears the list first
 * when page is 1, then appends the new items, notifies the adapter and calls refreshPage. next and
 * reLoad change page before fetching, while onFailure and onError roll page back so a failed
 * next-page request can be repeated. The first fetch runs on the ON_CREATE lifecycle event.
 */
package com.lornenex.sporteducation.pager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.databinding.LyNewfindXsthGoodlistItemBinding
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.pager.NewFindPageAdapter.XSTHDataRsp
import com.lornenex.sporteducation.pager.NewFindPageAdapter.XsthDataBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewFindXsthPresenter : BaseLifePresenter<NewFindXsthView>() {
    /**
     * Overwritten by every successful non-null response, even with null, and the activity then
     * substitutes its fallback.
     */
    var title: String? = null

    var shareData: ShareBean? = null
    var adapter: BaseBindingRecyclerViewAdapter<XsthDataBean, LyNewfindXsthGoodlistItemBinding>? = null

    /**
     * One-based page number sent with each request. Only next, reLoad and the failure rollbacks
     * change it.
     */
    var page = 1
    val list = mutableListOf<XsthDataBean>()

    /**
     * For example, with page at 1 this sets page to 2 and requests page=2.
     */
    val next: () -> Unit = {
        page++
        fetchList()
    }
    /**
     * Resetting to 1 makes the success handler remove the existing items before inserting the
     * response.
     */
    val reLoad: () -> Unit = {
        page = 1
        fetchList()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        fetchList()
    }

    fun fetchList() {
        // Used when data is JSON null: it only hides progress. It ignores the message and leaves
        // list, title and refreshPage untouched.
        val emptyData: (String) -> Unit = {
            v.hideProgress()
        }
        val parameters: MutableMap<String, String> = LinkedHashMap()
        // uid is sent only when the user is not logged out, and the LinkedHashMap keeps uid before
        // page.
        if (!isLoggedOut()) parameters["uid"] = SPUtils.getUid()
        parameters["page"] = page.toString()
        // This captures the page that this request asked for. The failure handlers compare it with
        // page, which next or reLoad may have changed since.
        val requestedPage = page
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=find&a=xxth_list", parameters)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response returns here without hiding progress.
                        if (t == null) {
                            return
                        }
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val msg = GsonUtils.fromJsonElement(
                                    t.data,
                                    XSTHDataRsp::class.java
                                )

                                title = msg.title

                                // This checks the live page, not requestedPage. For example, a
                                // reload while 10 items are held removes range 0 to 10, and the
                                // new items are then inserted from 0.
                                if (page == 1 && list.isNotEmpty()) {
                                    val size = list.size
                                    list.clear()
                                    adapter?.notifyItemRangeRemoved(0, size)
                                    adapter?.notifyItemRangeChanged(0, list.size)
                                }
                                shareData = msg.share_data

                                msg.xsth_data?.let {
                                    // new items are appended after the current last item
                                    val i = list.size

                                    list.addAll(it)

                                    // For example, with 10 items held and 10 more arriving, i is
                                    // 10 and the adapter gets notifyItemRangeInserted(10, 10).
                                    adapter?.notifyItemRangeInserted(i, it.size)
                                }
                                v.refreshPage()
                            }

                        } else if (t.error == 8888) {
                            // The cast requires the view to be an AppCompatActivity. OK posts
                            // action_data on the default EventBus, and both listeners return
                            // false.
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { baseDialog, v ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // With an empty message the method hides progress and returns early.
                            if (t.message.isNullOrEmpty()) {
                                v?.hideProgress()
                                return
                            }
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            // Other non-zero errors show the message, then pass code and message
                            // to onError when one is set.
                            this@NewFindXsthPresenter.onError?.invoke(t.error, t.message)
                        }
                        // Reached after every branch except a null response and an empty error
                        // message, so error 8888 hides progress twice.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        // For example, if page 3 fails, page drops to 2 and next asks for 3 again.
                        // Nothing changes for page 1, or when page has already moved on.
                        if (page == requestedPage && requestedPage > 1) page = requestedPage - 1
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The same rollback as in onFailure, applied after the base handling and
                        // before httpError.
                        if (page == requestedPage && requestedPage > 1) page = requestedPage - 1
                        httpError()
                    }
                })
        }
    }
}
