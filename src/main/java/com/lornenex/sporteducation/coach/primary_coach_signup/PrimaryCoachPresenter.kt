/*
 * Builds coach sign-up requests and sends them through PrimaryCoachService, which is created from
 * RetrofitFactory.getAltRetrofit(). Submissions go out as multipart form bodies, and option or
 * info lookups go out as form-encoded bodies with uid, exam_id and baoming_id. Each request runs
 * on the io scheduler and delivers its result on the Android main thread. It calls showProgress
 * when subscribed and hideProgress in both the success and the error consumer. Results reach the
 * view through v from BasePresenter: a non-zero error code or a network failure goes to
 * getDataFail, and a good result goes to a method specific to each call.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.module.primary_sign_up.model.PrimarySignUpRsp
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.MultipartBody
import java.io.File

/**
 * Holds no request state of its own, so overlapping calls run independently and each one reports
 * to the same view.
 */
class PrimaryCoachPresenter : BasePresenter<PrimaryCoachSignupView>() {

    private val logTag = "PrimaryCoachPresenter"

    /**
     * The Disposable that subscribe returns is discarded, so nothing here can cancel the request
     * once it has started.
     */
    @SuppressLint("CheckResult")
    fun submitFormWithFiles(
        params: Map<String, String>,
        paramsFile: Map<String, File>
    ) {
        // FORM gives a multipart/form-data body, which lets text parts and file parts travel in
        // one request.
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Each text entry becomes a plain part, and the parts follow the map's iteration order.
        for ((key, value) in params) {
            bodyBuilder.addFormDataPart(key, value)
        }
        for ((key, value) in paramsFile) {
            // The part's filename is taken from File.name, and the file content is wrapped by
            // toImageRequestBody.
            bodyBuilder.addFormDataPart(key, value.name, value.toImageRequestBody())
        }
        RetrofitFactory.getAltRetrofit()
            .create(PrimaryCoachService::class.java)
            .submitSignUp(bodyBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls this
                // method, before any network work begins.
                v.showProgress()
            }
            .subscribe(Consumer<BaseResult<PrimaryCoachSubmitResultBean>> { result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                // A null result stops here after the progress indicator has been hidden, and the
                // view gets no other callback.
                result ?: return@Consumer
                // 是否返回服务器状态信息
                val msg =
                    if (TextUtils.isEmpty(result.message ?: ""))
                        // An empty or null server message falls back to common_syserror_exc. For
                        // example, message "" yields the resource string, while message "done"
                        // yields "done".
                        v.getActivity().getString(R.string.common_syserror_exc)
                    else result.message ?: ""
                // Only an error code of 0 counts as success, and any other value is reported with
                // msg.
                if (result.error != 0) {
                    v.getDataFail(msg)
                    return@Consumer
                }
                // Data is forwarded even when it is null, together with msg, unlike the two load
                // methods, which reject null data.
                v.onSubmitResult(result.data, msg)
            }, Consumer { throwable ->
                v.hideProgress()
                LogUtils.error(logTag, "submitPrimaryCoachData:doOnError:${throwable.message}")
                val msg =
                    if (isNetworkAvailable(v.getActivity()))
                        v.getActivity().getString(R.string.common_syserror_exc)
                    else v.getActivity().getString(R.string.no_net)
                v.getDataFail(msg ?: "")
            })
    }

    @SuppressLint("CheckResult")
    fun loadSignupData(exam_id: String, uid: String, baoming_id: String) {
        // Posts the three identifiers as URL-encoded fields, and an empty string is sent as an
        // empty field.
        val formBody = FormBody.Builder()
            .add("uid", uid)
            .add("exam_id", exam_id)
            .add("baoming_id", baoming_id)
            .build()
        RetrofitFactory.getAltRetrofit()
            .create(PrimaryCoachService::class.java)
            .getSignUpOptions(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe(Consumer<BaseResult<PrimaryCoachSignupBean>> { result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                result ?: return@Consumer
                // 是否返回服务器状态信息
                val msg =
                    if (TextUtils.isEmpty(result.message ?: ""))
                        // The load methods fall back to common_ept_content when the server message
                        // is empty, where the submit methods use common_syserror_exc.
                        v.getActivity().getString(R.string.common_ept_content)
                    else result.message ?: ""
                if (result.error != 0) {
                    v.getDataFail(msg)
                    return@Consumer
                }
                // A response with error 0 but no data is still treated as a failure and passed to
                // getDataFail with msg.
                if (result.data == null) {
                    v.getDataFail(msg)
                    return@Consumer
                }
                // The data is non-null here because of the check above.
                v.showSignUpOptions(result.data!!)
            }, Consumer { throwable ->
                v.hideProgress()
                LogUtils.error(logTag, "getHomepageData:doOnError:${throwable.message}")
                val msg =
                    if (isNetworkAvailable(v.getActivity()))
                        v.getActivity().getString(R.string.common_syserror_exc)
                    else v.getActivity().getString(R.string.no_net)
                v.getDataFail(msg ?: "")
            })
    }

    /**
     * Has the same request shape as loadSignupData, but it calls getSignUpInfo, expects
     * PrimarySignUpRsp and reports to showSignUpInfo.
     */
    @SuppressLint("CheckResult")
    fun loadSignUpInfo(exam_id: String, uid: String, baoming_id: String) {
        val formBody = FormBody.Builder()
            .add("uid", uid)
            .add("exam_id", exam_id)
            .add("baoming_id", baoming_id)
            .build()
        RetrofitFactory.getAltRetrofit()
            .create(PrimaryCoachService::class.java)
            .getSignUpInfo(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe(Consumer<BaseResult<PrimarySignUpRsp>> { result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                result ?: return@Consumer
                // 是否返回服务器状态信息
                val msg =
                    if (TextUtils.isEmpty(result.message ?: ""))
                        v.getActivity().getString(R.string.common_ept_content)
                    else result.message ?: ""
                if (result.error != 0) {
                    v.getDataFail(msg)
                    return@Consumer
                }
                // A missing payload is reported as a failure, the same as in loadSignupData.
                if (result.data == null) {
                    v.getDataFail(msg)
                    return@Consumer
                }
                v.showSignUpInfo(result.data!!)
            }, Consumer { throwable ->
                v.hideProgress()
                LogUtils.error(logTag, "getHomepageData:doOnError:${throwable.message}")
                val msg =
                    if (isNetworkAvailable(v.getActivity()))
                        v.getActivity().getString(R.string.common_syserror_exc)
                    else v.getActivity().getString(R.string.no_net)
                v.getDataFail(msg ?: "")
            })
    }

    /**
     * Builds the multipart body field by field from the bean rather than from maps, and then runs
     * the same pipeline as submitFormWithFiles.
     */
    @SuppressLint("CheckResult")
    fun submitSignup(
        params: PrimaryCoachSubmitBean
    ) {
        LogUtils.error(logTag, "submitPrimaryCoachData:$params")
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Null bean fields are sent as empty strings, so every key is always present in the body.
        bodyBuilder.addFormDataPart("exam_id", params.exam_id ?: "")
        bodyBuilder.addFormDataPart("uid", params.uid ?: "")
        bodyBuilder.addFormDataPart("baoming_id", params.baoming_id ?: "")
        bodyBuilder.addFormDataPart("idcard", params.idcard ?: "")
        bodyBuilder.addFormDataPart("realname", params.realname ?: "")
        bodyBuilder.addFormDataPart("mobile", params.mobile ?: "")
        bodyBuilder.addFormDataPart("education", params.education ?: "")
        // The server key is "item", and its value comes from the bean's project field.
        bodyBuilder.addFormDataPart("item", params.project ?: "")
        bodyBuilder.addFormDataPart("kaodian_province", params.kaodian_province ?: "")
        bodyBuilder.addFormDataPart("kaodian_id", params.kaodian_id ?: "")
        bodyBuilder.addFormDataPart("basic_subject", params.basic_subject ?: "")
        bodyBuilder.addFormDataPart("apply_subject", params.apply_subject ?: "")
        bodyBuilder.addFormDataPart("vocation_subject", params.vocation_subject ?: "")

        // A picked local file is uploaded as a file part. Otherwise the stored string goes under
        // the same key. For example, a null an_inch_photo_file with an_inch_photo "a.jpg" sends
        // the text part an_inch_photo=a.jpg.
        if (params.an_inch_photo_file != null) {
            bodyBuilder.addFormDataPart(
                "an_inch_photo",
                params.an_inch_photo_file!!.name,
                params.an_inch_photo_file!!.toImageRequestBody()
            )
        } else {
            bodyBuilder.addFormDataPart("an_inch_photo", params.an_inch_photo ?: "")
        }
        // Chooses between file and text in the same way for the first ID-card image, under the key
        // idcard_pic.
        if (params.idcard_pic_file != null) {
            bodyBuilder.addFormDataPart(
                "idcard_pic",
                params.idcard_pic_file!!.name,
                params.idcard_pic_file!!.toImageRequestBody()
            )
        } else {
            bodyBuilder.addFormDataPart("idcard_pic", params.idcard_pic ?: "")
        }
        // Chooses in the same way for the second ID-card image, where the file field is
        // idcard_pic_file2 and the text fallback is idcard_pic2.
        if (params.idcard_pic_file2 != null) {
            bodyBuilder.addFormDataPart(
                "idcard_pic2",
                params.idcard_pic_file2!!.name,
                params.idcard_pic_file2!!.toImageRequestBody()
            )
        } else {
            bodyBuilder.addFormDataPart("idcard_pic2", params.idcard_pic2 ?: "")
        }

        // Posts to the same submitSignUp endpoint as submitFormWithFiles, so both methods share
        // one response type and the same result handling.
        RetrofitFactory.getAltRetrofit()
            .create(PrimaryCoachService::class.java)
            .submitSignUp(bodyBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe(Consumer<BaseResult<PrimaryCoachSubmitResultBean>> { result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                result ?: return@Consumer
                // 是否返回服务器状态信息
                val msg =
                    if (TextUtils.isEmpty(result.message ?: ""))
                        v.getActivity().getString(R.string.common_syserror_exc)
                    else result.message ?: ""
                if (result.error != 0) {
                    v.getDataFail(msg)
                    return@Consumer
                }
                // Success hands the possibly null data and the resolved message to onSubmitResult.
                v.onSubmitResult(result.data, msg)
            }, Consumer { throwable ->
                v.hideProgress()
                LogUtils.error(logTag, "submitPrimaryCoachData:doOnError:${throwable.message}")
                val msg =
                    if (isNetworkAvailable(v.getActivity()))
                        v.getActivity().getString(R.string.common_syserror_exc)
                    else v.getActivity().getString(R.string.no_net)
                // The failure path of the submission ends in getDataFail with the
                // connectivity-based message.
                v.getDataFail(msg ?: "")
            })
    }
}
