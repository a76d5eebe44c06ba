/*
 * Loads one publicity detail record through Retrofit and RxJava, and turns each reply into one of
 * three LiveData outputs: the detail bean, a server error text, or a string resource id. Both
 * fetch methods run the request on the io scheduler, deliver on the main thread, and apply
 * identical reply checks; they differ only in the endpoint they call. All three LiveData are
 * shared by both methods, so the last reply to arrive sets what observers see. Request failures
 * always map to the no_net resource.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity_detail

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.grade_publicity.BaseAndroidViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 类  描  述：等级详情Model
 */

class GradePublicityDetailModel(application: Application) : BaseAndroidViewModel(application) {
    private val logTag = "GradePublicityDetailModel"

    /**
     * 详情数据
     */
    private val detailLiveData = MutableLiveData<GradePublicityDetailBean>()

    /**
     * Returns the same instance the fetch methods write to, so an observer sees each successfully
     * loaded bean.
     */
    val detailData: MutableLiveData<GradePublicityDetailBean>
        get() = detailLiveData

    /**
     * 错误信息
     */
    private val errorMessageLiveData = MutableLiveData<String>()

    val errorMessage: MutableLiveData<String>
        get() = errorMessageLiveData

    /**
     * 错误信息
     */
    private val errorResIdLiveData = MutableLiveData<Int>()

    /**
     * Receives a string resource id: common_ept_content when a failed reply has no message, or
     * no_net when the request itself errors.
     */
    val errorResId: MutableLiveData<Int>
        get() = errorResIdLiveData


    @SuppressLint("CheckResult")
    fun getGradePublicityDetailData(id: String, sourceFrom: String) {
        // Hands the subscription to addDisposable from the base class; the request starts as soon
        // as subscribe runs.
        addDisposable {
            RetrofitFactory.getAltRetrofit().create(GradePublicityDetailService::class.java)
                    .fetchRankPublicDetail(id, sourceFrom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LogUtils.error(logTag, "subscribe:$it")
                        if(it == null) {
                            return@subscribe
                        }
                        // errorId stays -1 to mark that a usable server message exists; otherwise
                        // it holds the fallback resource. Example: message "" gives errorId =
                        // common_ept_content, and errorMsg stays empty.
                        var errorMsg = ""
                        var errorId = -1
                        when {
                            TextUtils.isEmpty(it.message) -> errorId = R.string.common_ept_content
                            else -> errorMsg = it.message ?: ""
                        }
                        // A non-zero error code is a failure whatever data holds. For example,
                        // error 2 with message "bad id" posts "bad id" to errorMessage and stops.
                        if (it.error != 0) {
                            if (errorId == -1) {
                                errorMessageLiveData.value = errorMsg
                            } else {
                                errorResIdLiveData.value = errorId
                            }
                            return@subscribe
                        }
                        // Even with error 0, a missing data payload is reported as an error, using
                        // the same message-or-resource choice; only a non-null bean reaches
                        // detailLiveData.
                        val bean = it.data ?: when (errorId) {
                            -1 -> {
                                errorMessageLiveData.value = errorMsg
                                return@subscribe
                            }
                            else -> {
                                errorResIdLiveData.value = errorId
                                return@subscribe
                            }
                        }
                        // Replaces any earlier bean; the error LiveData are not cleared here, so
                        // an earlier error value stays in place.
                        detailLiveData.value = bean
                    }) {
                        LogUtils.error(logTag, "getMakeQuestionInfo:doOnError:${it.message}")
                        // Any throwable from the request or parsing, not only lost connectivity,
                        // is shown as the no_net resource.
                        errorResIdLiveData.value = R.string.no_net
                    }
        }
    }

    @SuppressLint("CheckResult")
    fun getGradePublicityZuxieDetailData(id: String, sourceFrom: String) {
        // Same flow as getGradePublicityDetailData, but it calls fetchPublicGrantDetail. Both
        // write to the same three LiveData, so observers cannot tell the two results apart.
        addDisposable {
            RetrofitFactory.getAltRetrofit().create(GradePublicityDetailService::class.java)
                    .fetchPublicGrantDetail(id, sourceFrom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        LogUtils.error(logTag, "subscribe:$it")
                        if(it == null) {
                            return@subscribe
                        }
                        var errorMsg = ""
                        var errorId = -1
                        when {
                            TextUtils.isEmpty(it.message) -> errorId = R.string.common_ept_content
                            else -> errorMsg = it.message ?: ""
                        }
                        if (it.error != 0) {
                            if (errorId == -1) {
                                errorMessageLiveData.value = errorMsg
                            } else {
                                errorResIdLiveData.value = errorId
                            }
                            return@subscribe
                        }
                        val bean = it.data ?: when (errorId) {
                            -1 -> {
                                errorMessageLiveData.value = errorMsg
                                return@subscribe
                            }
                            else -> {
                                errorResIdLiveData.value = errorId
                                return@subscribe
                            }
                        }
                        detailLiveData.value = bean
                    }) {
                        LogUtils.error(logTag, "getMakeQuestionInfo:doOnError:${it.message}")
                        errorResIdLiveData.value = R.string.no_net
                    }
        }
    }
}
