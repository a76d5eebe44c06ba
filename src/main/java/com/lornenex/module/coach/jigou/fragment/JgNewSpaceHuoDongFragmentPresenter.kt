/*
 * Fetches one page of a ranked sign-up list for a target user and passes the outcome to the view.
 * Callers set page and toUid, then call loadPage, which builds the request parameters and
 * subscribes on the scheduler pair from RxUtils. onSuccess branches on the response error code. 0
 * parses data into NewJgSpaceBaoMingRsp for showBaoMingRsp. 8888 shows a confirm dialog whose OK
 * button posts action_data on EventBus. Any other code shows the message and reports to onError.
 */
package com.lornenex.module.coach.jigou.fragment

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewJgSpaceBaoMingRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class JgNewSpaceHuoDongFragmentPresenter:BaseLifePresenter <JgNewSpaceHuoDongFragmentView>(){

    /**
     * Sent as the page parameter. It starts at 1, and callers change it before calling loadPage
     * again to get other pages.
     */
    var page = 1
    /**
     * Sent as to_uid. If nothing assigns it before loadPage, the request carries it empty.
     */
    var toUid = ""
    /**
     * Relative endpoint path that Api.url combines with the parameter map below.
     */
    var rankUrl = "index.php?m=api&c=JgCourse&a=rank_baoming_list"

    //排行榜
    fun loadPage(){
        var url = rankUrl
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        // uid is added only for a logged-in user, so anonymous requests carry just to_uid and
        // page, in that insertion order.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        map["page"] = page.toString()

        // The subscription is handed to addDisposable rather than kept locally.
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The base class handling runs first, then the presenter-level httpError
                        // callback.
                        this@JgNewSpaceHuoDongFragmentPresenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        val presenter = this@JgNewSpaceHuoDongFragmentPresenter
                        // View calls are wrapped so that an exception from the view is printed
                        // instead of propagating out of the callback.
                        try {
                            presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        val presenter = this@JgNewSpaceHuoDongFragmentPresenter
                        if (t != null) {
                            if (t.error == 0) {
                                // A JSON null payload goes to the no-op emptyData, so the view
                                // gets no list and only the progress hide below runs.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(t.data, NewJgSpaceBaoMingRsp::class.java)
                                    (presenter.v as JgNewSpaceHuoDongFragmentView).showBaoMingRsp(rsp)
                                }
                            } else if (t.error == 8888) {
                                val activity = presenter.v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                presenter.v?.hideProgress()
                            } else {
                                // Any other error code shows the server message, if there is one,
                                // and also reports it to onError.
                                if (!t.message.isNullOrEmpty()) {
                                    presenter.v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                presenter.onError?.invoke(t.error, t.message)
                            }
                            // Reached after success, after 8888, and after any other error.
                            try {
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }

    }
}
