/*
 * Holds the Compose state for a score list screen, loads that state from one list endpoint, and
 * sends a follow action to a second endpoint. List requests go through a main-looper Handler.
 * getList and refresh append a Runnable to pendingTasks and send message 1, and the queue moves on
 * only when a task's callbacks send message 2. A task that createListTask builds for page 1
 * rebuilds the banners, filter options, title and bottom data; later pages and the reset task
 * touch only the list and follow items. follow sends its own request outside the queue and calls
 * refresh after a success.
 */
package com.lornenex.module.zhongbaoxie

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * The mutableState fields are snapshot state, so writes from the response callbacks recompose
 * whatever reads them. id, the two selections and realname are read when a task runs, not when it
 * is queued, so changes made while a task waits in pendingTasks still reach its request. page, by
 * contrast, is captured at queue time.
 */
class ZBXScoreActivityPresenter : BaseLifePresenter<ZBXScoreActivityView>() {
    /**
     * Replaced by share_data on every createListTask response that has non-null data, on any page.
     * The reset task never writes it.
     */
    var shareData = null as ShareBean?

    var loading = false
    var id = ""
    /**
     * getList captures this value when it queues a task. Inside this class only refresh writes it,
     * always back to 1.
     */
    var page = 1

    val title = mutableStateOf("")
    val banners = mutableStateListOf<AdBean>()
    val jsTypes = mutableStateListOf<ZBXScoreSelectBean>()
    val sexOptions = mutableStateListOf<ZBXScoreSelectBean>()
    /**
     * Null until a page-1 response supplies jsTypes. After that it keeps its value through later
     * page-1 loads, even when the new options differ from the old ones.
     */
    val selectedJsType = mutableStateOf(null as ZBXScoreSelectBean?)
    val selectedSex = mutableStateOf(null as ZBXScoreSelectBean?)
    val titleOptions = mutableStateListOf<ZBXScoreSelectBean>()
    val realname = mutableStateOf("")
    /**
     * Set from the more_data entry tagged blq_progress_bottom_data on page-1 loads. When that tag
     * is missing, the field keeps its previous value instead of being cleared.
     */
    val bottomData = mutableStateOf(null as NewHomeDataBean?)
    val listItems = mutableStateListOf<ZBXScoreItemBean>()
    /**
     * Taken from action_name of the list entry, with null turned into an empty string. It is left
     * untouched when the response has no list entry.
     */
    val actionName = mutableStateOf("")
    val followItems = mutableStateListOf<ZBXScoreItemBean>()
    val followActionName = mutableStateOf("")

    /**
     * A first-in, first-out queue. The head stays in the list while its request is in flight and
     * is removed only by message 2, which lets message 1 use loading to tell a running task from
     * an idle queue.
     */
    val pendingTasks = arrayListOf<Runnable>()

    // 1 starts the first queued task; 2 drops the finished task and starts the next one
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // A task is already running. The task queued just now stays in the list and
                    // will be started by message 2 when the head finishes.
                    if (loading) return
                    loading = true
                    if (pendingTasks.isNotEmpty()) {
                        // The Runnable only builds params and subscribes, so it returns at once.
                        // The request finishes later and reports back by sending message 2.
                        pendingTasks.firstOrNull()?.run()
                    }
                }

                2 -> {
                    // Drops the task that just finished. A second message 2 for the same task
                    // would drop the next task while its request is still in flight.
                    pendingTasks.removeFirstOrNull()
                    if (pendingTasks.isNotEmpty()) {
                        pendingTasks.firstOrNull()?.run()
                    } else {
                        // This is the only place loading is cleared. Example: with A and B queued,
                        // message 1 runs A; A's callback sends 2, which removes A and runs B; B's
                        // 2 then finds the list empty and clears loading.
                        loading = false
                    }
                }
            }
        }
    }

    /**
     * Queues a full load for the current page. The page number is fixed now, while the filters and
     * id are read only when the task actually runs.
     */
    fun getList() {
        pendingTasks.add(createListTask(page))
        // If another task is running, this message is ignored, and the task just added is started
        // later by message 2.
        handler.sendEmptyMessage(1)
    }

    /**
     * Builds a Runnable that requests one page of the list with the current filters. On page 1 the
     * response replaces every list and option field; on other pages it appends to listItems and
     * followItems. Each outcome ends by advancing the queue through message 2.
     */
    fun createListTask(nextPage: Int): Runnable {
        val presenter = this
        return Runnable {
            // finished makes emptyData send message 2 at most once, even if more than one failure
            // callback runs for the same request.
            var finished = false
            // msg is ignored. The lambda's only job is to release the queue once.
            val emptyData = { msg: String ->
                if (!finished) {
                    finished = true
                    presenter.handler.sendEmptyMessage(2)
                }
            }

            val params = mutableMapOf<String, String>()
            // uid is sent only when the user is logged in. Otherwise the key is left out of params
            // rather than sent empty.
            if (!isLoggedOut()) {
                params["uid"] = SPUtils.getUid()
            }
            params["information_data"] = presenter.id
            params["page"] = nextPage.toString()
            // data_type carries the view's layout id, which follow also compares against 1.
            params["data_type"] = presenter.v.getLayoutId().toString()
            // A filter with nothing selected is sent as an empty string, as happens on the first
            // load before any options exist.
            params["js_type"] = presenter.selectedJsType.value?.id_key ?: ""
            params["sex"] = presenter.selectedSex.value?.id_key ?: ""
            params["realname"] = presenter.realname.value

            presenter.addDisposable {
                RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=EventBlq&a=blq_event_progress_list", params)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(presenter.context, null, false) {
                        // A transport error is reported through httpError, and then the queue is
                        // released.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            presenter.httpError.invoke()
                            emptyData("")
                        }

                        // The queue is released before the dialog is shown, so an exception from
                        // the view, which is caught below, cannot stall later tasks.
                        override fun onFailure(msg: String?) {
                            emptyData("")
                            try {
                                presenter.v?.dialogShowMessage(-1, "提示", msg, "确定")
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(result: BaseResponse<JsonElement>?) {
                            result?.let { rsp ->
                                when (rsp.error) {
                                    0 -> {
                                        // Error 0 with JSON null data counts as empty: nothing is
                                        // cleared, the state keeps its values and the queue
                                        // advances.
                                        if (rsp.data.isJsonNull) {
                                            emptyData(rsp.message)
                                        } else {
                                            val data = GsonUtils.fromJsonElement(rsp.data, NewHomeBean::class.java)
                                            presenter.shareData = data.share_data

                                            // Only page 1 rebuilds the header fields. The lists
                                            // are cleared here so that later pages append after
                                            // fresh page-1 rows.
                                            if (nextPage == 1) {
                                                presenter.banners.clear()
                                                presenter.jsTypes.clear()
                                                presenter.sexOptions.clear()
                                                presenter.titleOptions.clear()
                                                presenter.listItems.clear()
                                                presenter.followItems.clear()

                                                // A null title becomes an empty string.
                                                presenter.title.value = data.title ?: ""

                                                // find returns the first entry with this tag, so any
                                                // later entries with the same tag are ignored.
                                                val bannerData = data.more_data?.find {
                                                    it.tag == "blq_progress_top_lbt"
                                                }
                                                if (bannerData != null) {
                                                    // Only a JSON array is parsed. A tag_data that is
                                                    // missing, JSON null or not an array yields null and
                                                    // adds nothing, which leaves banners empty after the
                                                    // clear above.
                                                    val bannerItems = if (bannerData.tag_data != null && !bannerData.tag_data!!.isJsonNull && bannerData.tag_data!!.isJsonArray) {
                                                        bannerData.tag_data?.asJsonArray?.map {
                                                            GsonUtils.fromJsonElement<AdBean>(it, AdBean::class.java)
                                                        } ?: arrayListOf<AdBean>()
                                                    } else {
                                                        null
                                                    }
                                                    if (bannerItems != null) {
                                                        presenter.banners.addAll(bannerItems)
                                                    }
                                                }

                                                val jsData = data.more_data?.find {
                                                    it.tag == "blq_progress_js_data"
                                                }
                                                if (jsData != null) {
                                                    val jsItems = if (jsData.tag_data != null && !jsData.tag_data!!.isJsonNull && jsData.tag_data!!.isJsonArray) {
                                                        jsData.tag_data?.asJsonArray?.map {
                                                            GsonUtils.fromJsonElement<ZBXScoreSelectBean>(it, ZBXScoreSelectBean::class.java)
                                                        } ?: arrayListOf<ZBXScoreSelectBean>()
                                                    } else {
                                                        null
                                                    }
                                                    if (jsItems != null) {
                                                        presenter.jsTypes.addAll(jsItems)
                                                        // The first option becomes the default only when
                                                        // nothing is selected yet, so a page-1 reload keeps
                                                        // the current choice. An empty jsTypes leaves the
                                                        // selection null.
                                                        if (presenter.selectedJsType.value == null) {
                                                            presenter.selectedJsType.value = presenter.jsTypes.firstOrNull()
                                                        }
                                                    }
                                                }

                                                val sexData = data.more_data?.find {
                                                    it.tag == "blq_progress_js_sex_data"
                                                }
                                                if (sexData != null) {
                                                    val sexItems = if (sexData.tag_data != null && !sexData.tag_data!!.isJsonNull && sexData.tag_data!!.isJsonArray) {
                                                        sexData.tag_data?.asJsonArray?.map {
                                                            GsonUtils.fromJsonElement<ZBXScoreSelectBean>(it, ZBXScoreSelectBean::class.java)
                                                        } ?: arrayListOf<ZBXScoreSelectBean>()
                                                    } else {
                                                        null
                                                    }
                                                    if (sexItems != null) {
                                                        presenter.sexOptions.addAll(sexItems)
                                                        // Same default rule as for jsTypes: the first option
                                                        // is picked only when no sex is selected yet.
                                                        if (presenter.selectedSex.value == null) {
                                                            presenter.selectedSex.value = presenter.sexOptions.firstOrNull()
                                                        }
                                                    }
                                                }

                                                val titleData = data.more_data?.find {
                                                    it.tag == "blq_progress_title_data"
                                                }
                                                if (titleData != null) {
                                                    val titleItems = if (titleData.tag_data != null && !titleData.tag_data!!.isJsonNull && titleData.tag_data!!.isJsonArray) {
                                                        titleData.tag_data?.asJsonArray?.map {
                                                            GsonUtils.fromJsonElement<ZBXScoreSelectBean>(it, ZBXScoreSelectBean::class.java)
                                                        } ?: arrayListOf<ZBXScoreSelectBean>()
                                                    } else {
                                                        null
                                                    }
                                                    if (titleItems != null) {
                                                        // titleOptions has no selection field in this class,
                                                        // so it is only refilled.
                                                        presenter.titleOptions.addAll(titleItems)
                                                    }
                                                }

                                                val bottomItem = data.more_data?.find {
                                                    it.tag == "blq_progress_bottom_data"
                                                }
                                                if (bottomItem != null) {
                                                    // The whole more_data entry is stored, not just its
                                                    // tag_data.
                                                    presenter.bottomData.value = bottomItem
                                                }
                                            }

                                            // List and follow items are handled on every page. On
                                            // pages after 1 they are appended, so loading the same
                                            // page twice would add its rows twice.
                                            val listData = data.more_data?.find {
                                                it.tag == "blq_progress_list_data"
                                            }
                                            if (listData != null) {
                                                val listItems = if (listData.tag_data != null && !listData.tag_data!!.isJsonNull && listData.tag_data!!.isJsonArray) {
                                                    listData.tag_data?.asJsonArray?.map {
                                                        GsonUtils.fromJsonElement<ZBXScoreItemBean>(it, ZBXScoreItemBean::class.java)
                                                    } ?: arrayListOf<ZBXScoreItemBean>()
                                                } else {
                                                    null
                                                }
                                                if (listItems != null) {
                                                    presenter.listItems.addAll(listItems)
                                                }
                                                // Updated on every page whose response contains the
                                                // list entry.
                                                presenter.actionName.value = listData.action_name ?: ""
                                            }

                                            val followData = data.more_data?.find {
                                                it.tag == "blq_progress_js_gz_data"
                                            }
                                            // Same parsing rule as the list entry.
                                            // followActionName is updated only when this tag is
                                            // present.
                                            if (followData != null) {
                                                val followItems = if (followData.tag_data != null && !followData.tag_data!!.isJsonNull && followData.tag_data!!.isJsonArray) {
                                                    followData.tag_data?.asJsonArray?.map {
                                                        GsonUtils.fromJsonElement<ZBXScoreItemBean>(it, ZBXScoreItemBean::class.java)
                                                    } ?: arrayListOf<ZBXScoreItemBean>()
                                                } else {
                                                    null
                                                }
                                                if (followItems != null) {
                                                    presenter.followItems.addAll(followItems)
                                                }
                                                presenter.followActionName.value = followData.action_name ?: ""
                                            }

                                            // Success with data sends message 2 directly instead
                                            // of going through emptyData, leaving finished false.
                                            // It comes after all state writes, so the next task
                                            // reads the updated selections.
                                            presenter.handler.sendEmptyMessage(2)
                                        }
                                    }
                                    // 8888 releases the queue and then shows a dialog. Its OK
                                    // button posts rsp.action_data on the default EventBus, and
                                    // its cancel button does nothing else.
                                    8888 -> {
                                        emptyData("")
                                        // Casts v to AppCompatActivity, so this branch requires
                                        // the view to be an activity.
                                        MessageDialog.show(
                                            presenter.v as AppCompatActivity, "提示", rsp.message
                                        ).setOnOkButtonClickListener { dialog, v ->
                                            EventBus.getDefault().post(rsp.action_data)
                                            false
                                        }.setCancelButton("取消") { _, _ -> false }
                                        presenter.v?.hideProgress()
                                    }
                                    else -> {
                                        // Any other error code also releases the queue before
                                        // doing anything with the message.
                                        emptyData("")
                                        // An empty message hides progress and returns from
                                        // onSuccess here.
                                        if (rsp.message.isNullOrEmpty()) {
                                            presenter.v?.hideProgress()
                                            return
                                        }
                                        // A non-empty message is shown in a dialog and, if onError
                                        // is set, passed to it together with the error code.
                                        presenter.v?.dialogShowMessage(-1, "提示", rsp.message, "确定")
                                        presenter.onError?.invoke(rsp.error, rsp.message)
                                    }
                                }

                                // Reached after the 0, 8888 and non-empty-message branches. The
                                // empty-message branch has already returned out of onSuccess, and
                                // a null result skips this block entirely.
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

    /**
     * Loads the first page when the lifecycle it observes reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getList()
    }

    /**
     * Resets page and queues a reset task. If a load is already running, the reset waits behind it
     * in pendingTasks.
     */
    fun refresh() {
        page = 1
        pendingTasks.add(createResetListTask())
        handler.sendEmptyMessage(1)
    }

    /**
     * Sends the same page-1 request as createListTask and releases the queue by the same rules.
     * Its response replaces only listItems and followItems; banners, options, selections, title,
     * bottom data, both action names and shareData keep their values.
     */
    fun createResetListTask(): Runnable {
        val presenter = this
        return Runnable {
            var finished = false
            val emptyData = { msg: String ->
                if (!finished) {
                    finished = true
                    presenter.handler.sendEmptyMessage(2)
                }
            }

            val params = mutableMapOf<String, String>()
            if (!isLoggedOut()) {
                params["uid"] = SPUtils.getUid()
            }
            params["information_data"] = presenter.id
            // Always page 1, whatever the page field holds.
            params["page"] = "1"
            params["data_type"] = presenter.v.getLayoutId().toString()
            params["js_type"] = presenter.selectedJsType.value?.id_key ?: ""
            params["sex"] = presenter.selectedSex.value?.id_key ?: ""
            params["realname"] = presenter.realname.value

            presenter.addDisposable {
                RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=EventBlq&a=blq_event_progress_list", params)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(presenter.context, null, false) {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            presenter.httpError.invoke()
                            emptyData("")
                        }

                        override fun onFailure(msg: String?) {
                            emptyData("")
                            try {
                                presenter.v?.dialogShowMessage(-1, "提示", msg, "确定")
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(result: BaseResponse<JsonElement>?) {
                            result?.let { rsp ->
                                when (rsp.error) {
                                    0 -> {
                                        if (rsp.data.isJsonNull) {
                                            emptyData(rsp.message)
                                        } else {
                                            val data = GsonUtils.fromJsonElement(rsp.data, NewHomeBean::class.java)
                                            // Both lists are cleared before parsing, so a response
                                            // without the list or follow tag leaves that list
                                            // empty.
                                            presenter.listItems.clear()
                                            presenter.followItems.clear()

                                            val listData = data.more_data?.find {
                                                it.tag == "blq_progress_list_data"
                                            }
                                            if (listData != null) {
                                                val listItems = if (listData.tag_data != null && !listData.tag_data!!.isJsonNull && listData.tag_data!!.isJsonArray) {
                                                    listData.tag_data?.asJsonArray?.map {
                                                        GsonUtils.fromJsonElement<ZBXScoreItemBean>(it, ZBXScoreItemBean::class.java)
                                                    } ?: arrayListOf<ZBXScoreItemBean>()
                                                } else {
                                                    null
                                                }
                                                if (listItems != null) {
                                                    presenter.listItems.addAll(listItems)
                                                }
                                            }

                                            val followData = data.more_data?.find {
                                                it.tag == "blq_progress_js_gz_data"
                                            }
                                            if (followData != null) {
                                                val followItems = if (followData.tag_data != null && !followData.tag_data!!.isJsonNull && followData.tag_data!!.isJsonArray) {
                                                    followData.tag_data?.asJsonArray?.map {
                                                        GsonUtils.fromJsonElement<ZBXScoreItemBean>(it, ZBXScoreItemBean::class.java)
                                                    } ?: arrayListOf<ZBXScoreItemBean>()
                                                } else {
                                                    null
                                                }
                                                if (followItems != null) {
                                                    presenter.followItems.addAll(followItems)
                                                }
                                            }

                                            // Message 2 is sent only after both lists are
                                            // refilled.
                                            presenter.handler.sendEmptyMessage(2)
                                        }
                                    }
                                    // The 8888 and other-error handling is the same as in
                                    // createListTask, including releasing the queue first.
                                    8888 -> {
                                        emptyData("")
                                        MessageDialog.show(
                                            presenter.v as AppCompatActivity, "提示", rsp.message
                                        ).setOnOkButtonClickListener { dialog, v ->
                                            EventBus.getDefault().post(rsp.action_data)
                                            false
                                        }.setCancelButton("取消") { _, _ -> false }
                                        presenter.v?.hideProgress()
                                    }
                                    else -> {
                                        emptyData("")
                                        if (rsp.message.isNullOrEmpty()) {
                                            presenter.v?.hideProgress()
                                            return
                                        }
                                        presenter.v?.dialogShowMessage(-1, "提示", rsp.message, "确定")
                                        presenter.onError?.invoke(rsp.error, rsp.message)
                                    }
                                }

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

    /**
     * Sends a follow action for the given option. The request is not queued, so it can run while a
     * list task is in flight. Only error 0 triggers refresh, whether or not data is null.
     */
    fun follow(zbxScoreSelectBean: ZBXScoreSelectBean, data: ZBXScoreItemBean) {
        val presenter = this
        // Here emptyData refreshes instead of releasing the queue, because this request was never
        // added to pendingTasks.
        val emptyData = { msg: String ->
            presenter.refresh()
        }

        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // information_data carries the option's action_id, not the presenter's id, and a null
        // action_id becomes an empty string.
        params["information_data"] = zbxScoreSelectBean.action_id ?: ""

        // js_type is sent only for layout id 1 and only once some jsType is selected. Its value
        // comes from the passed option's id_key, not from selectedJsType.
        if (presenter.v.getLayoutId() == 1) {
            if (selectedJsType.value != null) {
                params["js_type"] = zbxScoreSelectBean.id_key ?: ""
            }
        }

        presenter.addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=EventBlq&a=blq_event_gz_action", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(presenter.context, null, false) {
                    // A network error is reported through httpError without a refresh, so the list
                    // keeps its current rows.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        presenter.httpError.invoke()
                    }

                    override fun onFailure(msg: String?) {
                        try {
                            presenter.v?.dialogShowMessage(-1, "提示", msg, "确定")
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(result: BaseResponse<JsonElement>?) {
                        result?.let { rsp ->
                            when (rsp.error) {
                                0 -> {
                                    if (rsp.data.isJsonNull) {
                                        emptyData(rsp.message)
                                    } else {
                                        val data = GsonUtils.fromJsonElement(rsp.data, ZBXGzRsp::class.java)
                                        // refresh queues a reset task, which reloads listItems and
                                        // followItems from page 1 after the follow.
                                        presenter.refresh()
                                    }
                                }
                                // Same 8888 dialog as the list tasks, but no queue is released
                                // here, and no refresh follows.
                                8888 -> {
                                    MessageDialog.show(
                                        presenter.v as AppCompatActivity, "提示", rsp.message
                                    ).setOnOkButtonClickListener { dialog, v ->
                                        EventBus.getDefault().post(rsp.action_data)
                                        false
                                    }.setCancelButton("取消") { _, _ -> false }
                                    presenter.v?.hideProgress()
                                }
                                else -> {
                                    // As in the list tasks, an empty message hides progress and
                                    // returns from onSuccess, skipping the hideProgress call
                                    // below.
                                    if (rsp.message.isNullOrEmpty()) {
                                        presenter.v?.hideProgress()
                                        return
                                    }
                                    presenter.v?.dialogShowMessage(-1, "提示", rsp.message, "确定")
                                    presenter.onError?.invoke(rsp.error, rsp.message)
                                }
                            }

                            // Every path that reaches this block hides progress again, whether or
                            // not the dialog above was shown.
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
