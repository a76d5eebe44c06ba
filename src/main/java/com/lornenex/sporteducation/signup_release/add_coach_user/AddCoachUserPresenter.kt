/*
 * Drives the add-coach signup screen. It loads skill items and the add-coach form, sends a phone
 * verification code, checks an ID card number and submits the coach application. The three
 * AddCoachUserService calls share one pattern: they show progress when subscribed and hide it on
 * either outcome. A non-zero error counts as failure and reports the server message or a fallback
 * text, and a throwable reports a system-error or no-network text. Their disposables, and the
 * skill-item one, go into mCompositeDisposable. The verification code uses a lazily created
 * OkDownLoadData callback instead and switches to the UI thread itself.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import android.annotation.SuppressLint

import androidx.compose.runtime.internal.StabilityInferred

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.showToast
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.GetCodeInfo
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MultipartBody

@StabilityInferred(parameters = 0)
class AddCoachUserPresenter : BasePresenter<AddCoachUserView>() {
    /**
     * Log tag for every response and error this presenter writes through LogUtils.error.
     */
    private val tag = "AddCoachUserPresenter"

    /**
     * 加载项目
     */
    fun loadSkillItems() {
        // Passed to getSkillItems empty, so no extra parameters are added from here.
        val map = mutableMapOf<String, String>()

        // Kept in mCompositeDisposable along with the presenter's other subscriptions.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CoachApi::class.java)
                .getSkillItems(map)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SkillItemRsp>(context) {
                    // Failures are ignored, so the view gets no call and keeps whatever skill list
                    // it had.
                    override fun onFailure(errorMsg: String?) {

                    }

                    override fun onSuccess(t: SkillItemRsp?) {
                        // A null body is dropped without telling the view.
                        t?.let { view.showSkillItems(t) }

                    }
                })
        )
    }

    /**
     * 加载教师数据
     */
    @SuppressLint("CheckResult")
    fun loadTeacherList() {
        // Despite the method name, this requests getCoachAddForm and hands the result to
        // showAddFormData.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(AddCoachUserService::class.java)
            .getCoachAddForm()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Progress starts when the subscription begins, and both handlers below hide it,
                // so each outcome clears it.
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    if (it == null) return@subscribe
                    // Fallback text for a missing message. A null or empty message gives
                    // common_ept_content, and "ok" stays "ok".
                    val msg = if (it.message.isNullOrEmpty())
                        view.activity.getString(R.string.common_ept_content)
                    else if (it.message != null)
                        it.message
                    else ""
                    // A non-zero error is a failure reported by the server even though the call
                    // itself succeeded.
                    if (it.error != 0) {
                        view.getDataFail(msg)
                    } else {
                        val data = it.data
                        // error 0 with null data is still reported as a failure, using msg.
                        data?.run {
                            view.showAddFormData(data)
                        } ?: view.getDataFail(msg)
                    }
                },
                {
                    view.hideProgress()
                    LogUtils.error(tag, "getTeacherListData:doOnError:${it.message}")
                    // A thrown error maps to common_syserror_exc when a network is available and
                    // to no_net otherwise.
                    if (isNetworkAvailable(view.activity)) {
                        view.getDataFail(view.activity.getString(R.string.common_syserror_exc))
                    } else view.getDataFail(view.activity.getString(R.string.no_net))

                }))
    }

    /**
     * Created on the first sendVerifyCode and reused by later calls.
     */
    private var downLoadData: OkDownLoadData? = null
    fun sendVerifyCode(strPhoneNum: String) {
        if (downLoadData == null) {
            downLoadData = OkDownLoadData(AddCoachUserPresenter::class.java.simpleName)
        }
        VerificationCodeUtils.requestVerificationCode(downLoadData,
            strPhoneNum,
            "8",
            object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(json: String?) {
                    // A null json is replaced before parsing, and a null parse result is handled
                    // below.
                    val mGetCodeInfo = GsonUtils.fromJsonString(json ?: "", GetCodeInfo::class.java)
                    // The toast runs inside runOnUiThread, so it happens on the UI thread whatever
                    // thread delivers the callback.
                    view.activity.runOnUiThread {
                        if (mGetCodeInfo == null) {
                            view.activity.showToast(view.activity.resources.getString(R.string.add_coach_user_get_code_again_later))
                            return@runOnUiThread
                        }
                        // The server message is shown whether the code was sent or refused, and a
                        // null message becomes an empty string.
                        val msg = mGetCodeInfo.message ?: ""
                        view.activity.showToast(msg)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun verifyIdCard(idcard: String) {
        // The ID card number is sent as a single form-encoded field named idcard.
        val formBody = FormBody.Builder()
            .add("idcard", idcard)
            .build()
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(AddCoachUserService::class.java)
            .verifyCoachIdCard(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    if (it == null) return@subscribe
                    val msg = if (it.message.isNullOrEmpty())
                        view.activity.getString(R.string.common_ept_content)
                    else if (it.message != null)
                        it.message
                    else ""
                    if (it.error != 0) {
                        view.getDataFail(msg)
                    } else {
                        val data = it.data
                        data?.run {
                            // On success the view receives the AddCoachVerifyIDCardBean from data.
                            view.showVerifyIdCardResult(data)
                        } ?: view.getDataFail(msg)
                    }
                },
                {
                    view.hideProgress()
                    LogUtils.error(tag, "getTeacherListData:doOnError:${it.message}")
                    if (isNetworkAvailable(view.activity)) {
                        view.getDataFail(view.activity.getString(R.string.common_syserror_exc))
                    } else view.getDataFail(view.activity.getString(R.string.no_net))

                }))
    }

    @SuppressLint("CheckResult")
    fun submitCoachUser(bean: AddCoachSubmitBean) {
        // Every text field is always sent, with missing values as empty strings. bean.item goes
        // under the name skill_item.
        val builder =  MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("uid", bean.uid ?: "")
        .addFormDataPart("idcard", bean.idcard ?: "")
        .addFormDataPart("realname", bean.realname ?: "")
        .addFormDataPart("grade_level", bean.grade_level ?: "")
        .addFormDataPart("user_mobile", bean.user_mobile ?: "")
        .addFormDataPart("mobile_code", bean.mobile_code ?: "")
        .addFormDataPart("skill_item", bean.item ?: "")
        // The certificate image part is added only when a file is set, and the part takes its file
        // name from that file.
        if(bean.zhengshu_pic!=null){
            builder.addFormDataPart("zhengshu_pic",bean.zhengshu_pic!!.name, bean.zhengshu_pic!!.toImageRequestBody())

        }

        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(AddCoachUserService::class.java)
            .addCoachUser(
                builder.build()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    if (it == null) return@subscribe
                    val msg = if (it.message.isNullOrEmpty())
                        view.activity.getString(R.string.common_ept_content)
                    else if (it.message != null)
                        it.message
                    else ""
                    // Success here does not depend on data. Only error decides the outcome.
                    if (it.error != 0) {
                        view.getDataFail(msg)
                    } else {
                        // The success text gets the same fallback as failures, so an empty server
                        // message shows common_ept_content.
                        view.showSubmitSuccess(msg)
                    }
                },
                {
                    view.hideProgress()
                    LogUtils.error(tag, "getTeacherListData:doOnError:${it.message}")
                    if (isNetworkAvailable(view.activity)) {
                        view.getDataFail(view.activity.getString(R.string.common_syserror_exc))
                    } else view.getDataFail(view.activity.getString(R.string.no_net))

                }))
    }
}
