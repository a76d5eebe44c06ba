/*
 * Loads one page of hot-recommendation data and publishes the outcome through three LiveData
 * fields. On success it publishes the data. When a response has a non-zero error or no data, it
 * publishes the server's message text if there is one, or else a string resource id. getHotData
 * subscribes on an IO thread and observes on the main thread, so the LiveData values are assigned
 * directly rather than posted.
 */
package com.lornenex.sporteducation.home_pager.new_hot_tui

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.grade_publicity.BaseAndroidViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewHotTuiModel(application: Application) : BaseAndroidViewModel(application) {
    private val tag = "NewHotTuiModel"
    /**
     * Gets the page data only when error is 0 and data is non-null.
     */
    val hotLiveData = MutableLiveData<NewHotTuiBean>()
    val messageLiveData = MutableLiveData<String>()
    /**
     * Carries string resource ids: common_ept_content for a rejected or empty response that has no
     * message, and no_net for any stream error.
     */
    val errorResLiveData = MutableLiveData<Int>()

    @SuppressLint("CheckResult")
    fun getHotData(
        page: Int,
        type: String,
        uid: String = SPUtils.getString2("uid", ""),
        pageSize: Int = 10
    ) {
        addDisposable {
            RetrofitFactory.getAltRetrofit().create(NewHotTuiService::class.java)
                .fetchHotData(page, type, uid, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LogUtils.error(tag, "subscribe:$it")
                    if (it == null) return@subscribe
                    // 有返回消息时发送文本，否则发送默认的字符串资源
                    var errorText = ""
                    // -1 marks that a non-empty message exists. For example, message "" with error
                    // 1 sends common_ept_content to errorResLiveData, while message "busy" with
                    // error 1 sends "busy" to messageLiveData.
                    val errorResId = if (TextUtils.isEmpty(it.message ?: "")) {
                        R.string.common_ept_content
                    } else {
                        errorText = it.message ?: ""
                        -1
                    }
                    if (it.error != 0) {
                        if (errorResId == -1) {
                            messageLiveData.value = errorText
                        } else {
                            errorResLiveData.value = errorResId
                        }
                        return@subscribe
                    }
                    // A response with error 0 but null data is reported the same way as a server
                    // error.
                    val data = it.data
                    if (data == null) {
                        if (errorResId == -1) {
                            messageLiveData.value = errorText
                        } else {
                            errorResLiveData.value = errorResId
                        }
                        return@subscribe
                    }
                    hotLiveData.value = data
                }, {
                    LogUtils.error(tag, "getMakeQuestionInfo:doOnError:${it.message}")
                    // Any error emitted by the request stream is shown as the no_net resource.
                    errorResLiveData.value = R.string.no_net
                })
        }
    }
}
