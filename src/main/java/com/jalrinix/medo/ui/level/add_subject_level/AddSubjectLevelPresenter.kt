/*
 * Loads the subject and level choices for a user and submits a new level with a picture, passing
 * the results to AddSubjectLevelView. Both methods build a form body, call AddSubjectLevelService
 * on an IO thread and handle the reply on the main thread. Progress shows when the call is
 * subscribed and hides on every outcome. A nonzero error code goes to getDataFail with the server
 * message, or a fallback string when that message is empty; a stream error reports a system error
 * if the network is up, otherwise a no-network message.
 */
package com.jalrinix.medo.ui.level.add_subject_level

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.gdmap.R
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.FormBody
import okhttp3.MultipartBody

class AddSubjectLevelPresenter : BasePresenter<AddSubjectLevelView>() {
    private val TAG = "AddSubjectLevelPresenter"

    @SuppressLint("CheckResult")
    fun getSubjectData(uid: String) {
        // The uid is the only form field sent with the load request.
        val commonParam = FormBody.Builder().add("uid", uid).build()
        // The subscription is added to mCompositeDisposable along with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(RetrofitFactory.getRetrofit().create(AddSubjectLevelService::class.java).addRank(commonParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs when subscribe is called, before the request goes out on the IO thread.
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(TAG, "subscribe:$it")
                if (it == null) {
                    view.getDataFail(view.activity.getString(R.string.common_syserror_exc))
                } else {
                    // A null or empty message falls back to a resource string, so msg is never
                    // null below and the msg!! calls are covered; for example message "" gives
                    // common_ept_content.
                    val msg = if (TextUtils.isEmpty(it.message)) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message
                    }
                    // Any nonzero error counts as failure: error=1 with message "x" calls
                    // getDataFail("x").
                    if (it.error != 0) {
                        view.getDataFail(msg!!)
                    } else {
                        val data = it.data
                        // error 0 with no data is still a failure and reports the message.
                        if (data == null) {
                            view.getDataFail(msg!!)
                        } else {
                            view.showSubjectData(data)
                        }
                    }
                }
            }, {
                view.hideProgress()
                // The failure text depends on whether the device currently has a network.
                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                }
                view.getDataFail(msg ?: "")
            }))
    }

    /**
     * 添加等级
     */
    @SuppressLint("CheckResult")
    fun saveLevel(uid: String,item: String, rank: String, rank_pic: File) {
        // Three text fields plus a file part that carries the file's own name and the body from
        // toImageRequestBody.
        val formBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("uid", uid)
            .addFormDataPart("item", item)
            .addFormDataPart("rank", rank)
            .addFormDataPart("rank_pic", rank_pic.name, rank_pic.toImageRequestBody())
        RetrofitFactory.getRetrofit().create(AddSubjectLevelService::class.java)
            .addRankAction(formBodyBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(TAG, "subscribe:$it")
                if (it == null) {
                    view.getDataFail(view.activity.getString(R.string.common_syserror_exc))
                } else {
                    val msg = if (TextUtils.isEmpty(it.message)) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message
                    }
                    // On error 0 the server message, or the fallback text, is shown as the success
                    // message.
                    if (it.error != 0) {
                        view.getDataFail(msg!!)
                    } else {
                        view.onSaveSuccess(msg!!)
                    }
                }
            }, {
                view.hideProgress()
                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                }
                view.getDataFail(msg ?: "")
            })
    }
}
