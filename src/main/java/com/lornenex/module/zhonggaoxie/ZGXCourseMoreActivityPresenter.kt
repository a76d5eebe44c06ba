/*
 * Loads a paged course list from one API endpoint and keeps the results in Compose state that the
 * view observes. When the view is created, it shows progress and requests page 1 with no filter.
 * The first response that holds a "course_type_data" entry builds one pageDatas for each course
 * type. Each response is then stored in the page that was passed in, or in the first page when
 * none was. Page 1 replaces a page's recommend, moreData and courses, while other pages append
 * courses. pages, title, courseName and shareBean are shared across calls, and all changes to them
 * run on the main dispatcher.
 */
package com.lornenex.module.zhonggaoxie

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.higher_education_course.model.DictItem
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ZGXCourseMoreActivityPresenter : BaseLifePresenter<ZGXCourseMoreActivityView>() {
    var shareBean: ShareBean? = null

    /**
     * State for one course type; page is sent as the request's page parameter, and when it equals
     * 1 the response replaces this page's content instead of appending to it.
     */
    class pageDatas {
        var dictItem: DictItem? = null
        var page: Int = 1
        val recommend = mutableStateOf<NewHomeDataBean?>(null)
        val moreData = mutableStateOf<NewHomeDataBean?>(null)
        val courses = mutableStateListOf<ZGXcourseItemBean>()
    }

    val title = mutableStateOf("")
    val pages = mutableStateListOf<pageDatas>()
    val courseName = mutableStateOf("")

    /**
     * With curPage null the request sends only uid and page "1", and the result goes into
     * pages.getOrNull(0); with a page it also sends that page's course_type and the shared
     * courseName filter.
     */
    fun getList(curPage: pageDatas? = null) {
        // Called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // For example, a page whose page field is 3 sends "3", and a null curPage sends "1".
        map["page"] = curPage?.page?.toString() ?: "1"
        if (curPage != null) {
            // A page without a dictItem sends an empty course_type.
            map["course_type"] = curPage.dictItem?.dict_value ?: ""
            map["course_name"] = courseName.value
        }

        addDisposable{
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=GolfBall&a=golf_sy_new_course_list",map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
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
                        if (t.error == 0) {
                            // emptyData does nothing, so a null data field leaves all state
                            // unchanged; only the progress indicator is hidden below.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val bean =
                                    GsonUtils.fromJsonElement(t.data, NewHomeBean::class.java)
                                (v as FragmentActivity).lifecycleScope.launch(Dispatchers.Main) {
                                    // Pages are built only while the list is still empty, so later
                                    // responses never rebuild or reorder the tabs.
                                    if (pages.isEmpty()) {
                                        shareBean = bean.share_data
                                        bean.more_data?.find { dt ->
                                            dt.tag == "course_type_data";
                                        }?.let {
                                            // tag_data is only parsed when it holds a JSON array
                                            val dictItems = if (it.tag_data != null && !it.tag_data!!.isJsonNull && it.tag_data!!.isJsonArray) {
                                                it.tag_data?.asJsonArray?.map { element ->
                                                    GsonUtils.fromJsonElement(
                                                        element,
                                                        DictItem::class.java
                                                    )
                                                } ?: ArrayList()
                                            } else {
                                                null
                                            }
                                            title.value = bean.title.orEmpty()
                                            // When tag_data is not an array, dictItems is null and
                                            // nothing is added, so pages stays empty and the next
                                            // response tries again.
                                            pages.addAll(dictItems.orEmpty().map {
                                                pageDatas().also {dt->
                                                    dt.dictItem = it
                                                    dt.page = 1
                                                }
                                            }
                                            )
                                        }
                                    }

                                    // With no curPage and no pages there is nowhere to store the
                                    // result, so the coroutine stops.
                                    val loadData = curPage ?: pages.getOrNull(0) ?: return@launch

                                    if (loadData.page == 1) {
                                        loadData.recommend.value = null
                                        loadData.moreData.value = null
                                        loadData.courses.clear()
                                        //清空

                                        val item = bean.more_data?.firstOrNull()

                                        // The recommend entry is removed from more_data so it is
                                        // neither chosen as moreData nor flattened into courses
                                        // below.
                                        bean.more_data?.find { it.tag == "tj_course_list_data" }?.let{
                                            loadData.recommend.value = it
                                            bean.more_data = bean.more_data?.minus(it)
                                        }

                                        loadData.moreData.value = bean.more_data?.firstOrNull()
                                    }


                                    // Every remaining more_data entry whose tag_data is an array
                                    // is parsed into course items and flattened in order; for
                                    // example, entries with 3 and 2 items append 5 courses.
                                    bean.more_data?.map {
                                        (if (it.tag_data != null && !it.tag_data!!.isJsonNull && it.tag_data!!.isJsonArray) {
                                            it.tag_data?.asJsonArray?.map { element ->
                                                GsonUtils.fromJsonElement(
                                                    element, ZGXcourseItemBean::class.java
                                                )
                                            } ?: ArrayList()
                                        } else {
                                            null
                                        }).orEmpty()
                                    }.orEmpty().flatMap { it }.let {
                                        loadData.courses.addAll(it)
                                    }


                                }
                            }

                        } else if (t.error == 8888) {
                            // Error 8888 shows a confirm dialog whose OK button posts action_data
                            // on the EventBus default bus; both button callbacks return false.
                            MessageDialog.show(
                                v as AppCompatActivity, "提示", t.message
                            ).setOnOkButtonClickListener { baseDialog, v ->
                                EventBus.getDefault().post(t.action_data)
                                false
                            }.setCancelButton("取消") { _, _ ->
                                false
                            }
                            v?.hideProgress()
                        } else {
                            // An error with no message shows no dialog.
                            if (!t.message.isNullOrEmpty()) {
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error, t.message)
                            }
                        }
                        // This runs for every non-null response, right after the coroutine above
                        // is launched, so progress can be hidden before the new state is applied.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

        }
    }


    /**
     * Triggered once by the lifecycle's ON_CREATE event to start the initial unfiltered load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        v.showProgress()
        getList()
    }
}
