/*
 * Loads a header request and a paged, searchable list for JgSeachGongshiActivityView, each built
 * with Api.url from a map of arguments and run on RxUtils' schedulers. Both requests handle the
 * response's error code the same way: 0 means success, 8888 shows a confirmation dialog that posts
 * action_data to EventBus, and any other code shows its message. loadTopData keeps only the share
 * data, which is then read back through getShareData. getList sends the current page and search
 * values and passes each parsed result to showList. Each subscription is handed to addDisposable.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.NewJgListTopRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgSeachGongshiActivityPresenter : BaseLifePresenter<JgSeachGongshiActivityView>() {
    /**
     * Returns whatever the last successful loadTopData or setShareData call stored, or null before
     * either has run.
     */
    fun getShareData(): ShareBean? {
        return shareData
    }

    private var shareData: ShareBean? = null

    fun loadTopData() {
        // uid is added only while the user is logged in, so a logged-out request carries no
        // arguments at all.
        val args = mutableMapOf<String, String>()
        if (!isLoggedOut())
            args["uid"] = SPUtils.getUid()
        // called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=jigou2&a=jigou_list_top_info", args)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                        override fun onSuccess(response: BaseResponse<JsonElement>?) {
                            response?.run {
                                // error is the server status code, and the branches below key on
                                // it.
                                when (error) {
                                    0 -> if (data.isJsonNull) {
                                        emptyData(message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(data, NewJgListTopRsp::class.java)
                                        // Only share_data is kept from the top response; nothing
                                        // from it reaches the view.
                                        shareData=rsp.share_data
                                    }
                                    8888 -> {
                                        // The cast requires the attached view to be an
                                        // AppCompatActivity. The OK listener posts the response's
                                        // action_data to EventBus.
                                        MessageDialog.show(v as AppCompatActivity, "提示", message)
                                                .setOnOkButtonClickListener { _, _ ->
                                                    EventBus.getDefault().post(action_data)
                                                    false
                                                }
                                                .setCancelButton("取消") { _, _ -> false }
                                        v?.hideProgress()
                                    }
                                    else ->
                                        if (!message.isNullOrEmpty()) {
                                            v?.dialogShowMessage(-1, "提示", message, "确定")
                                            onError?.invoke(error, message)
                                        } else {
                                            // Because run is inline, this return leaves onSuccess
                                            // itself, so an unknown code with no message also
                                            // skips the hideProgress call below.
                                            return
                                        }
                                }
                                // This is reached after code 0, after 8888 and after an error that
                                // has a message; any exception thrown while hiding the progress is
                                // printed and swallowed.
                                try {
                                    v?.hideProgress()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Once the base observer has handled the throwable, the presenter's
                            // httpError callback runs.
                            httpError.invoke()
                        }

                        override fun onFailure(message: String?) {
                            try {
                                v?.dialogShowMessage(-1, "提示", message, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                    })
        }
    }


    fun reload() {
        // Setting the page back to 1 makes getList request the first page again, which is the only
        // page that can trigger showEmpty.
        page = 1
        getList()
    }

    /**
     * The value is only stored here and takes effect on the next getList or reload.
     */
    private var search: String = ""
    fun setSearch(search: String) {
        this.search = search
    }

    fun setShareData(shareData: ShareBean?) {
        this.shareData = shareData
    }

    /**
     * getList reads this when it builds the request. In this class only reload changes it, so
     * callers must set it before calling getList to load later pages.
     */
    var page: Int = 1


    fun getList() {
        val args = mutableMapOf<String, String>()
        if (!isLoggedOut())
            args["uid"] = SPUtils.getUid()
        args["page"] = page.toString()
        args["search"] = search
        // is_public is always sent as Y for this list.
        args["is_public"] = "Y"
        // called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=jigou2&a=jigou_list", args)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                        override fun onSuccess(response: BaseResponse<JsonElement>?) {
                            response?.run {
                                when (error) {
                                    0 -> if (data.isJsonNull) {
                                        emptyData(message)
                                    } else {
                                        val rsp = GsonUtils.fromJsonElement(data, JgNewListRsp::class.java)
                                        // showList receives every parsed page, including one with
                                        // no items.
                                        v.showList(rsp)
                                        // The empty state is shown only for page 1. For example,
                                        // page 1 with no jigou_data calls both showList and
                                        // showEmpty, while page 3 with no jigou_data calls only
                                        // showList.
                                        if (rsp.jigou_data.isNullOrEmpty() && page == 1) {
                                            v.showEmpty()
                                        }
                                    }
                                    8888 -> {
                                        MessageDialog.show(v as AppCompatActivity, "提示", message)
                                                .setOnOkButtonClickListener { _, _ ->
                                                    EventBus.getDefault().post(action_data)
                                                    false
                                                }
                                                .setCancelButton("取消") { _, _ -> false }
                                        v?.hideProgress()
                                    }
                                    else ->
                                        if (!message.isNullOrEmpty()) {
                                            v?.dialogShowMessage(-1, "提示", message, "确定")
                                            onError?.invoke(error, message)
                                        } else {
                                            return
                                        }
                                }
                                try {
                                    v?.hideProgress()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError.invoke()
                        }

                        override fun onFailure(message: String?) {
                            try {
                                v?.dialogShowMessage(-1, "提示", message, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                    })
        }
    }
}
