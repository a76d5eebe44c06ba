/*
 * Fetches one page of a course list from the backend and hands it to the attached view, keeping
 * the title and share data of the last parsed response for the getters below. Each loadData call
 * bumps page first, builds the query from it and the optional uid, and registers the Rx request
 * through addDisposable. The observer then branches on rsp.error: 0 parses data into
 * YijiaXHomeRsp, 8888 shows a confirm dialog that posts action_data on the default EventBus, and
 * any other code goes to onError. Every non-null response ends by hiding progress.
 */
package com.lornenex.module.yijiax

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.yijiax.bean.YijiaXHomeRsp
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

class YijiaXLiLunListPresenter : BaseLifePresenter<YijiaXLiLunListView>() {
    /**
     * Incremented before each request, so the first loadData asks for page 1 and each later call
     * asks for the next page. Nothing here resets it or rolls it back when a request fails.
     */
    var page = 0
    private var title: String = ""
    private var shareData: ShareBean? = null
    fun loadData() {
        // Inside the anonymous observer, this means the observer, so this alias is how the
        // callbacks reach the presenter's v, onError and httpError.
        val that = this@YijiaXLiLunListPresenter
        page++
        // 返回数据为空时的回调
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>().apply {
            // The uid is sent only while logged in; otherwise the query carries just the page.
            if (!isLoggedOut()) put("uid", SPUtils.getUid())
            put("page", page.toString())
        }

        page.let {
            addDisposable {
                RetrofitServiceManager.getInstance()
                    .create(Api::class.java)
                    .url("index.php?m=api&c=Tyzydj&a=llpx_list", params)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object :
                        BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // Transport-level errors run the base observer's handling first, then the
                        // presenter's httpError.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            that.httpError()
                        }

                        // A failure message is shown in a dialog and progress is hidden.
                        // Exceptions thrown by the view here are printed and swallowed.
                        override fun onFailure(errorMsg: String?) {
                            try {
                                that.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                that.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            t?.let { rsp ->
                                if (rsp.error == 0) {

                                    // The null check must come before parsing, because a JSON null
                                    // data field has nothing for fromJsonElement to parse.
                                    if (rsp.data.isJsonNull) {
                                        emptyData(rsp.message)
                                    } else {
                                        // Share data and title are stored before setList runs, so
                                        // getTitle and getShareData already reflect this response
                                        // by then. A missing title is stored as "".
                                        val obj =
                                            GsonUtils.fromJsonElement(rsp.data, YijiaXHomeRsp::class.java)
                                        setShareData(obj.share_data)
                                        setTitle5(obj.title ?: "")
                                        v.setList(obj.course_data?.toMutableList())
                                    }
                                } else if (rsp.error == 8888) { // 8888：弹窗提示，确认后发送 action_data
                                    // This branch requires the view to be an AppCompatActivity,
                                    // because v is cast to one to host the dialog.
                                    MessageDialog
                                        .show(
                                            v as AppCompatActivity,
                                            "提示",
                                            rsp.message
                                        )
                                        .setOnOkButtonClickListener(object :
                                            OnDialogButtonClickListener {
                                            override fun onClick(
                                                baseDialog: BaseDialog,
                                                v: View
                                            ): Boolean {
                                                // The post happens only when OK is pressed; Cancel
                                                // closes the dialog without posting.
                                                EventBus.getDefault().post(rsp.action_data)
                                                return false
                                            }
                                        })
                                        .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    that.v?.hideProgress()
                                } else if (rsp.message.isNullOrEmpty()) {
                                    // With an empty or null message no dialog is shown, and
                                    // onError receives "" in place of a null message.
                                    that.onError?.invoke(rsp.error, rsp.message ?: "")
                                } else {
                                    // A non-empty message is shown to the user first and then
                                    // reported through onError with the same error code.
                                    v?.dialogShowMessage(-1, "提示", rsp.message, "确定")
                                    that.onError?.invoke(rsp.error, rsp.message)
                                }

                                // Reached by every branch. For 8888, progress
                                // has already been hidden once.
                                try {
                                    that.v?.hideProgress()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Returns the title from the last parsed response, or "" before any response or when the
     * response had none.
     */
    fun getTitle(): String {
        return title
    }

    /**
     * Null until a parsed response arrives, or when that response's share_data was null.
     */
    fun getShareData(): ShareBean? {
        return shareData
    }

    fun setTitle5(title3: String) {
        this.title = title3
    }

    fun setShareData(shareData3: ShareBean?) {
        this.shareData = shareData3
    }
}
