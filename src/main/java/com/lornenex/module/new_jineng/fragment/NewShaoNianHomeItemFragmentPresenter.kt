/*
 * Loads pages of teenager listing items from a server endpoint into a shared list and tells the
 * attached view to redraw. getStudents either restarts at page 1 with an emptied list or advances
 * the page counter, then sends uid (only when logged in), source, city and page as query values.
 * The observer callbacks append hot_coach_data to dataList, show server messages in dialogs, and
 * roll the page counter back when a load-more request fails. Set source and city before calling,
 * since they are read when the request is built.
 */
package com.lornenex.module.new_jineng.fragment

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachHotCoachBean
import com.lornenex.module.coach.model.TagData
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AppCompatActivity

class NewShaoNianHomeItemFragmentPresenter : BaseLifePresenter<NewShaoNianHomeItemFragmentView>() {

    /**
     * The last page requested. It starts at 1 and is changed only by getStudents and its failure
     * callbacks.
     */
    private var pageIndex = 1
    var source = ""
    var city = ""
    /**
     * Grows across pages and is cleared only on reload. The view reads it when notifyListChanged
     * is called.
     */
    val dataList = mutableListOf<TagData>()

    fun getStudents(isReload: Boolean = false) {
        // A reload empties the list before the response arrives, so a redraw in between shows no
        // items. Otherwise the counter goes from 1 to 2, from 2 to 3, and so on.
        if (isReload) {
            pageIndex = 1
            dataList.clear()
        } else
            pageIndex++
        val requestedPage = pageIndex

        v?.showProgress()
        // Only hides progress; the message passed in is ignored.
        val emptyData: (String) -> Unit = {
            v?.hideProgress()
        }

        val map = mutableMapOf<String, String>()
        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()
        map["source"] = source
        map["city"] = city
        map["page"] = pageIndex.toString()
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=teenager&a=teenager_new_more", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Undoes the increment so the next load-more asks for the same page again.
                        // A failed page 3 sets pageIndex back to 2, and the next call makes it 3.
                        // This is skipped on reload or when another call has already changed the
                        // counter.
                        if (!isReload && pageIndex == requestedPage)
                            pageIndex = requestedPage - 1
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Applies the same rollback as onError when the server reports a failure.
                        if (!isReload && pageIndex == requestedPage)
                            pageIndex = requestedPage - 1
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.run {
                            when (error) {
                                0 -> {
                                    // A null data field with error 0 adds nothing, and the list
                                    // and the counter stay as they are.
                                    if (data.isJsonNull) {
                                        emptyData(message)
                                    } else {
                                        val bean = GsonUtils.fromJsonElement(data, CoachHotCoachBean::class.java)
                                        v?.hideProgress()
                                        val hotCoachData = bean.hot_coach_data
                                        // The view is told to redraw only when the field is
                                        // present. An empty array still triggers a redraw.
                                        if (hotCoachData != null) {
                                            dataList.addAll(hotCoachData)
                                            v.notifyListChanged()
                                        }
                                    }
                                }
                                // The OK button forwards the response's action_data through
                                // EventBus to any subscriber.
                                8888 -> {
                                    MessageDialog.show(v as AppCompatActivity, "提示", message)
                                            .setOnOkButtonClickListener { _, _ ->
                                                EventBus.getDefault().post(action_data)
                                                false
                                            }
                                            .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                }
                                else -> {
                                    // An empty message hides progress and returns here, before
                                    // the dialog and the onError callback.
                                    if (message.isNullOrEmpty()) {
                                        v?.hideProgress()
                                        return
                                    }
                                    v?.dialogShowMessage(-1, "提示", message, "确定")
                                    onError?.invoke(error, message)
                                }
                            }
                            // Runs after the 0, 8888 and other branches. Exceptions thrown by the
                            // view are printed, not rethrown.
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
