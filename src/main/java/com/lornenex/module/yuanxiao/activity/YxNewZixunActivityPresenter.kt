/*
 * Loads paginated news items for a given to_uid and keeps them in a list shared with the view.
 * reLoad and next set page and call fetchList, which clears the list for page 1, builds the
 * request map and subscribes. A success with error 0 appends arc_list and sets the title, while
 * failures and nonzero codes roll page back through restorePage. Each path then calls setList,
 * shows a dialog or hides progress on the view.
 */
package com.lornenex.module.yuanxiao.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.DataServer
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.YxArcListrsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class YxNewZixunActivityPresenter : BaseLifePresenter<YxNewZixunActivityView>() {
    var touid:String = ""//请求参数to_uid
    var page = 1//页数
    var list : MutableList<DataServer.HomeViewType8Bean> = mutableListOf()//列表
    /**
     * Resets to page 1, then fetches; onCreate below also runs this.
     */
    var reLoad: () -> Unit = {
        page = 1
        fetchList()
    }
    /**
     * Advances page before fetching, so the request asks for the next page; a failed request
     * undoes this through restorePage.
     */
    var next: () -> Unit = {
        page += 1
        fetchList()
    }
    /**
     * Rolls page back one step only if it still equals the failed page. For example, next moves
     * page from 2 to 3 and the request fails, so page becomes 2. If reLoad had meanwhile set page
     * to 1, 1 is not 3 and nothing changes. Page 1 is never rolled back.
     */
    private fun restorePage(requestedPage: Int) {
        if (requestedPage > 1 && page == requestedPage) page = requestedPage - 1
    }
    /**
     * Runs the first load when the observed lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        reLoad()
    }

    fun fetchList() {
        // Clearing and notifying before the request removes the old items at once on refresh.
        if (page == 1){
            list.clear()
            v?.setList()
        }
        // 返回数据为空时的处理
        val onEmpty: (String) -> Unit = {}
        val map = mutableMapOf<String,String>()
        // uid is sent only when logged in; page and to_uid are always sent.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // Captured so the callbacks compare against the page this request asked for, not whatever
        // page holds when they run.
        val requestedPage = page
        map["page"] = page.toString()
        map["to_uid"] = touid

        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=college&a=college_news_more",map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,null,false){
                    // The base handling runs first, then the page rollback, then the httpError
                    // callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@YxNewZixunActivityPresenter.restorePage(requestedPage)
                        this@YxNewZixunActivityPresenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        this@YxNewZixunActivityPresenter.restorePage(requestedPage)
                        // Exceptions from the view calls are caught and printed rather than thrown
                        // out of the callback.
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            )
                            v?.hideProgress()
                        }catch (e :Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        when(t){
                            // A null response returns at once, so the hideProgress at the end is
                            // not reached.
                            null -> return

                            else ->  {
                                when(t.error == 0){
                                    true ->{
                                        // Null data runs onEmpty, which does nothing, and then
                                        // setList so the view reflects the current list.
                                        when (t.data.isJsonNull) {
                                            true -> {
                                                onEmpty.invoke(t.message)
                                                v?.setList()
                                            }
                                            false -> {
                                                val data = GsonUtils.fromJsonElement(t.data, YxArcListrsp::class.java)
                                                // A null arc_list adds nothing. The page title is
                                                // replaced on every page.
                                                this@YxNewZixunActivityPresenter.list.addAll(data.arc_list ?: listOf())
                                                // The title falls back to an empty string when
                                                // absent.
                                                setPageTitle(data.title ?: "")
                                                v?.setList()
                                            }
                                        }

                                    }
                                    else -> when(t.error){
                                        // Code 8888 shows a dialog whose OK button posts
                                        // action_data on the default EventBus; for this, v is cast
                                        // to AppCompatActivity.
                                        8888-> {
                                            this@YxNewZixunActivityPresenter.restorePage(requestedPage)
                                            MessageDialog.show((v as AppCompatActivity), "提示",
                                                t.message)?.apply {
                                                setOnOkButtonClickListener { _, _ ->
                                                    EventBus.getDefault().post(t.action_data)
                                                    false
                                                }
                                                setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                            }
                                            // Progress is hidden here and again by the shared try
                                            // block after the when.
                                            v?.hideProgress()
                                        }
                                        else -> {
                                            // An empty message hides progress and returns from
                                            // onSuccess, so onError is skipped.
                                            this@YxNewZixunActivityPresenter.restorePage(requestedPage)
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
                                            // After the dialog, the optional onError callback
                                            // receives the code and the message.
                                            this@YxNewZixunActivityPresenter.onError?.invoke(t.error,t.message)
                                        }

                                    }

                                }
                                // Reached by every non-null response except the empty-message
                                // return.
                                try {
                                    v?.hideProgress()
                                }catch (e :Exception){
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                })
        }
    }
}
