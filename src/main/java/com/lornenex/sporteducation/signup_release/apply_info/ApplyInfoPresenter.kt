/*
 * Loads and submits apply information for an ApplyInfoView by sending form-encoded bodies to
 * ApplyInfoService through the alternate Retrofit instance. Results come back on the main thread.
 * Each request shows progress when subscribed, and both its result handler and its error handler
 * hide it first. A nonzero error code, or a load with no data, goes to getDataFail with the server
 * message or a fallback string. Thrown errors go to getDataFail with text chosen by whether a
 * network is available.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.kaoping_user_list.RemoveKaopingUserPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class ApplyInfoPresenter : RemoveKaopingUserPresenter<ApplyInfoView>()
{
    /**
     * Log tag used by every LogUtils.error call in both requests.
     */
    private val tag4 = "ApplyInfoPresenter"

    /**
     * 获取报名信息详情
     */
    @SuppressLint("CheckResult")
    fun loadApplyInfo(uid: String, basic_id: String)
    {
        // Sends uid and basic_id as form fields exactly as given; nothing is checked here.
        val builder = FormBody.Builder()
        builder.add("uid", uid)
        builder.add("basic_id", basic_id)

        // The request runs on the io scheduler and the handlers run on the main thread, so the
        // view calls below happen on the UI thread.
        val fetchSchoolUserList = RetrofitFactory.getAltRetrofit()
                .create(ApplyInfoService::class.java)
                .fetchApplyInfo(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // showProgress runs when the subscription starts, before any result arrives; the returned
        // Disposable is not kept, hence the CheckResult suppression.
        fetchSchoolUserList
                .doOnSubscribe { view.showProgress() }
                .subscribe(
                        Consumer { response: BaseResult<ApplyInfoBean>? ->
                            view.hideProgress()
                            LogUtils.error(tag4, "subscribe:$response")
                            // A null response only hides progress; the view gets neither data nor
                            // a failure callback.
                            if (response == null)
                                return@Consumer
                            // An empty or null server message is replaced by the
                            // common_ept_content string, e.g. "" becomes that resource text while
                            // "ok" passes through.
                            val message: String = if (TextUtils.isEmpty(response.getMessage() ?: "")) {
                                view.activity.getString(R.string.common_ept_content)!!
                            } else {
                                response.getMessage() ?: ""
                            }

                            // Any nonzero error code counts as failure, even when data is present.
                            if (response.getError() != 0) {
                                //接口错误
                                view.getDataFail(message)
                                return@Consumer
                            }

                            val data = response.data
                            // Error 0 without data is still reported as a failure with the same
                            // message.
                            if (data == null) {
                                view.getDataFail(message)
                                return@Consumer
                            }
                            view.showApplyInfo(data)
                        },
                        Consumer { throwable: Throwable ->
                            //没有网络或者其他异常
                            view.hideProgress()

                            LogUtils.error(tag4, "getApplyInfoData:doOnError:" + throwable.message)
                            // The error text depends on connectivity at failure time:
                            // common_syserror_exc when a network is available, no_net otherwise.
                            val errmsg: String = if (isNetworkAvailable(view.activity))
                                view.activity.getString(R.string.common_syserror_exc) ?: ""
                            else
                                view.activity.getString(R.string.no_net) ?: ""

                            view.getDataFail(errmsg)
                        }
                )
    }

    /**
     * 提交报名信息
     */
    @SuppressLint("CheckResult")
    fun submitApply(params: Map<String, String>)
    {
        val builder = FormBody.Builder()

        // Each map entry becomes one form field, added in the map's iteration order.
        for (json in params.entries) {
            builder.add(json.key ?: "", json.value ?: "")
        }

        val fetchSchoolUserList = RetrofitFactory.getAltRetrofit()
                .create(ApplyInfoService::class.java)
                .submitApplyAction(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        fetchSchoolUserList
                .doOnSubscribe { view.showProgress() }
                .subscribe(
                        Consumer { response: BaseResult<String>? ->
                            view.hideProgress()
                            LogUtils.error(tag4, "subscribe:$response")
                            if (response == null)
                                return@Consumer
                            val message: String = if (TextUtils.isEmpty(response.getMessage() ?: "")) {
                                view.activity.getString(R.string.common_ept_content)!!
                            } else {
                                response.getMessage() ?: ""
                            }

                            if (response.getError() != 0) {
                                //接口错误，保存数据不成功
                                view.getDataFail(message)
                                return@Consumer
                            }

                            // On success the view receives only the message text, which is the
                            // fallback resource when the server sent none.
                            view.showMessage(message = message)
                        },
                        Consumer { throwable: Throwable ->
                            //没有网络或者其他异常
                            view.hideProgress()

                            LogUtils.error(tag4, "submitApply:doOnError:" + throwable.message)
                            val errmsg: String = if (isNetworkAvailable(view.activity))
                                view.activity.getString(R.string.common_syserror_exc) ?: ""
                            else
                                view.activity.getString(R.string.no_net) ?: ""

                            view.getDataFail(errmsg)
                        }
                )
    }
}
