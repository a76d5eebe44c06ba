/*
 * Backs a search screen for teenager or grade entries: loadTopData fills the header state, and
 * loadUsers fetches one page of results using the keyword and three filter selections. Both go
 * through the private request helper, which posts the parameter map to a url and passes each
 * parsed QingShaoNianRsp to a callback. Results land in Compose state, so the screen recomposes
 * whenever they change. Each filter setter stores its new selection and reloads from page 1, and a
 * sequence counter makes sure only replies to the latest reload are applied.
 */
package com.lornenex.module.new_jineng

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian
import com.lornenex.module.new_jineng.bean.QingShaoNianRsp
import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewShaoNianSearchActivityPresenter : BaseLifePresenter<NewShaoNianSearchActivityView>() {
    var isGradeSearch = false
    var actionData: ActionData? = null
    var shareData: ShareBean? = null

    /**
     * The last page whose reply was applied. It changes only when a reply is accepted, so after a
     * failed request the next load-more asks for the same page again.
     */
    var page = 0
        private set
    /**
     * Goes up on each reload. Every loadUsers call captures the current value, and its reply is
     * applied only if the value is still the same.
     */
    private var loadSeq = 0
    private var keyword = ""
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Compose state read by the screen. The request callbacks replace or mutate it in place and
     * never swap the objects themselves.
     */
    val rspState = mutableStateOf(QingShaoNianRsp())
    val tagList = mutableStateListOf<HomeTagJiaoLian>()
    val adList = mutableStateListOf<AdBean>()

    /**
     * Starts with an empty id and a display label. The id of each selection is sent as search_1,
     * search_2 and search_3 in loadUsers.
     */
    val skillLevel = mutableStateOf(SelectBean("","技能等级"))   //技能等级
    val sportItem = mutableStateOf(SelectBean("","运动项目"))    //运动项目
    val grade = mutableStateOf(SelectBean("","等级"))             //等级


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * Loads the header payload, keeping the whole response plus its share and vip data for later
     * use. The uid is included only when the user is logged in.
     */
    fun loadTopData() {
        val map: MutableMap<String, String> = LinkedHashMap()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        request("index.php?m=api&c=teenager&a=teenager_list_1", map) { t ->
            rspState.value = t
            shareData = t.share_data
            actionData = t.vip_data
        }
    }

    /**
     * With page at 2, loadUsers() requests page 3, while loadUsers(true) requests page 1 and bumps
     * loadSeq. A page-3 reply that arrives after that reload is then dropped.
     */
    fun loadUsers(isReload: Boolean = false) {
        if (isReload) loadSeq++
        val seq = loadSeq
        val nextPage = if (isReload) 1 else page + 1
        // Both endpoints take the same parameter map. Only the url differs.
        val url = if (isGradeSearch) {
            "index.php?m=api&c=grade&a=grade_search"
        } else {
            "index.php?m=api&c=teenager&a=teenager_list_2"
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["realname"] = keyword
        map["page"] = nextPage.toString()
        map["search_1"] = skillLevel.value.id //技能等级
        map["search_2"] = sportItem.value.id
        map["search_3"] = grade.value.id
        request(url, map) {
            // Page 1 replaces both lists, and later pages append to them. Replies from before the
            // latest reload are ignored.
            if (seq != loadSeq) return@request
            page = nextPage
            if (nextPage == 1) {
                tagList.clear()
                adList.clear()
            }
            // A null list in the reply leaves that list as it is. On page 1 it has already been
            // cleared, so it stays empty.
            it.teenager_data?.also { it -> tagList.addAll(it) }
            it.ad_top?.also { it -> adList.addAll(it) }
        }
    }

    // Posts to the given url and hands non-empty data to onData; error code 8888 opens a dialog that posts the response's action data
    private fun request(url: String, map: Map<String, String>, onData: (QingShaoNianRsp) -> Unit) {
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Runs on transport or parse failures, after the base observer's own handling,
                    // and then notifies the presenter's httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        // With error 0 and JSON-null data, onData is not called, so page and both
                        // lists stay unchanged.
                        when (t.error) {
                            0 -> {
                                if (!t.data.isJsonNull) {
                                    val rsp = GsonUtils.fromJsonElement(t.data, QingShaoNianRsp::class.java)
                                    onData(rsp)
                                }
                            }
                            8888 -> {
                                // The OK button posts the response's action_data on the default
                                // EventBus for another component to handle.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            }
                            else -> {
                                // An empty message shows no dialog; the progress indicator is
                                // still hidden below.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    this@NewShaoNianSearchActivityPresenter.onError?.invoke(t.error, t.message)
                                }
                            }
                        }
                        // Runs after every branch, and any exception from the view is caught so it
                        // does not escape the observer.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }


    //清运动项目
    fun resetSportItem() {
        // Puts back the default sport selection and its label, then reloads from page 1.
        sportItem.value = SelectBean("", "运动项目")
        loadUsers(true)
    }

    /**
     * Each setter replaces the selection and then reloads. The bump to loadSeq drops any page
     * still in flight.
     */
    fun setGrade(selectBean: SelectBean) {
        grade.value=selectBean
        loadUsers(true)
    }

    fun setSportItem(selectBean: SelectBean) {
        sportItem.value=selectBean
        loadUsers(true)
    }

    fun setSkillLevel(selectBean: SelectBean) {
        skillLevel.value=selectBean
        loadUsers(true)
    }


}
