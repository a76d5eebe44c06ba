/*
 * Sends event-registration requests to the server and forwards each outcome to the attached view.
 * Most methods share one pattern: optionally show progress, create the registration API from the
 * shared Retrofit manager, apply the shared scheduler and response transformers, and subscribe an
 * observer whose success, empty-data and failure callbacks hide progress and call matching view
 * methods. Those subscriptions go into the inherited composite. idcardGetAddUserInfo instead
 * enqueues a plain Retrofit call and hands the raw response text to the view, and uploadPic posts
 * a multipart image through a separate service manager. The methods share only the view, context
 * and composite, so they can be called in any order.
 */
package com.alranex.event_registration.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.baselib.utils.ThreadUtils
import com.alranex.event_registration.api.EventRegistrationApi
import com.alranex.event_registration.model.EcentUserInfoAddPayRsp
import com.alranex.event_registration.model.EcentUserInfoAddRsp
import com.alranex.event_registration.model.EveentDownloadRsp
import com.alranex.event_registration.model.EventGroupInfoRsp
import com.alranex.event_registration.model.EventGroupListRsp
import com.alranex.event_registration.model.EventOrgInfoRsp
import com.alranex.event_registration.model.EventSubmitRsp
import com.alranex.event_registration.model.EventUserInfoRsp
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.utils.CommonService
import com.alranex.utils.CommonUploadRsp
import com.http.BaseDialogObserver
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RetrofitVideoServiceManager
import com.http.RxUtils
import java.io.File
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
 * 赛事报名
 */
class EventRegistrationPresenter : BasePresenter<EventRegistrationView>() {

    /**
     * Submits the organisation form fields in map; show only decides whether the spinner appears,
     * while each callback below hides it anyway.
     */
    fun submitEventOrgInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        // Kept in the composite so that disposing it cancels the request and stops the view
        // callbacks from running.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .submitEventOrgInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EventSubmitRsp>(context) {
                    override fun onSuccess(t: EventSubmitRsp?) {
                        v.hideProgress()
                        // The success body is nullable; when it is null the spinner is hidden and
                        // the view hears nothing.
                        if (t != null) {
                            v.onEventOrgSubmitInfoSuccess(t)
                        }
                    }

                    // super.onEmptyData runs first so the base observer's own empty handling still
                    // happens before the view is updated.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        // Empty data counts as success: the view receives a default
                        // EventSubmitRsp, so it must cope with unset fields.
                        v.onEventOrgSubmitInfoSuccess(EventSubmitRsp())
                    }

                    // Failure only clears the spinner; this submit has no failure callback on the
                    // view.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Loads the group list for the filters in map.
     */
    fun getGroupList(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .getGroupList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EventGroupListRsp>(context) {
                    // A null success body is ignored after hiding the spinner, unlike empty data,
                    // which reports failure.
                    override fun onSuccess(t: EventGroupListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onEventGroupListSuccess(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        // Empty data and failure both reach onEventGroupListFail, so the view
                        // cannot tell an empty list from an error.
                        v.onEventGroupListFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onEventGroupListFail()
                    }
                })
        )
    }

    /**
     * Fetches one group's details; as with the list, empty and failed results share
     * onEventGroupInfoFail.
     */
    fun getGroupInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .getGroupInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EventGroupInfoRsp>(context) {
                    override fun onSuccess(t: EventGroupInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onEventGroupInfoSuccess(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onEventGroupInfoFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onEventGroupInfoFail()
                    }
                })
        )
    }

    /**
     * Saves group details; the observer is typed Any because only completion matters, not the
     * returned body.
     */
    fun submitGroupInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .submitGroupInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        // A null success body gives no callback, whereas empty data below is
                        // reported as success.
                        if (t != null) {
                            v.onSubmitEventGroupInfoSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSubmitEventGroupInfoSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Loads the saved organisation info; empty and failed results both call onEventOrgInfoFail.
     */
    fun getEventOrgInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .getEventOrgInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EventOrgInfoRsp>(context) {
                    override fun onSuccess(t: EventOrgInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onEventOrgInfoSuccess(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onEventOrgInfoFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onEventOrgInfoFail()
                    }
                })
        )
    }

    /**
     * Loads the registered user info; only a non-null success reaches the view, while empty data
     * and failure just hide the spinner.
     */
    fun getUserInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .getUserInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EventUserInfoRsp>(context) {
                    override fun onSuccess(t: EventUserInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onEventUserInfoSuccess(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Fetches member data for adding a participant; as in getUserInfo, the view is told only on a
     * non-null success.
     */
    fun getAddUserInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .getAddUserInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EcentUserInfoAddRsp>(context) {
                    override fun onSuccess(t: EcentUserInfoAddRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onEcentUserInfoAddSuccess(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Looks up member data by ID card and gives the view the raw response text rather than a
     * parsed model, without the Rx transformers or the composite.
     */
    fun idcardGetAddUserInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        RetrofitServiceManager.getInstance()
            .create(EventRegistrationApi::class.java)
            .idcardGetAddUserInfo(map)
            .enqueue(object : Callback<ResponseBody> {
                // Runs for any HTTP reply; for a non-2xx reply Retrofit leaves body() null, so the
                // let block is skipped and the view receives nothing.
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Reading the body can throw an IOException; it is caught and logged rather
                    // than reaching the view.
                    try {
                        // toString prints the ResponseBody object, not its text, so it does not
                        // read the stream that bytes() consumes next.
                        LogUtils.error("idcardGetAddUserInfo  成功", response.body().toString())
                        response.body()?.let {
                            // Read the body here; only the view callback runs on the main thread
                            val jsonStr = String(it.bytes(), Charsets.UTF_8)
                            ThreadUtils.runOnMainThread {
                                v.onIdcardGetAddUserInfoSuccess(jsonStr)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.error("idcardGetAddUserInfo  失败", e.message.toString())
                    }
                }

                // Network or I/O failures are only logged; the view is not notified.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    LogUtils.error("idcardGetAddUserInfo  失败", t.message.toString())
                }
            })
    }

    /**
     * Requests payment details for the added participants, giving the view separate success, empty
     * and failure callbacks.
     */
    fun payAddUserInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .payAddUserInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseDialogObserver<EcentUserInfoAddPayRsp>(context) {
                    override fun onSuccess(t: EcentUserInfoAddPayRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onPayAddUserInfoSuccess(t)
                        }
                    }

                    // Unlike the other empty handlers this skips super.onEmptyData and passes the
                    // message on, with null turned into an empty string.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onPayAddUserInfoEmpty(errorMsg ?: "")
                    }

                    // The failure message goes to the view, blank when null.
                    override fun onFailure(msg: String?) {
                        v.hideProgress()
                        v.onPayAddUserInfoFail(msg ?: "")
                    }
                })
        )
    }

    /**
     * Submits the participant list; empty data counts as success, and a failure carries its
     * message to the view.
     */
    fun submitAddUserInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .submitAddUserInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseDialogObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onSubmitAddUserInfoSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSubmitAddUserInfoSuccess()
                    }

                    override fun onFailure(msg: String?) {
                        v.hideProgress()
                        v.onSubmitAddUserInfoFail(msg ?: "")
                    }
                })
        )
    }

    /**
     * Removes a participant; empty data is treated as a completed delete, and a failure only hides
     * the spinner.
     */
    fun deleteAddUserInfo(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .deleteAddUserInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // Only a non-null result confirms the delete here; a null success body gives
                    // no view callback.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onDeleteAddUserInfoSuccess()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onDeleteAddUserInfoSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Loads the list of downloadable files; empty and failed results both call
     * onEveentDownloadFail.
     */
    fun getDownloadList(show: Boolean, map: Map<String, String>) {
        if (show) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(EventRegistrationApi::class.java)
                .getDownloadList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<EveentDownloadRsp>(context) {
                    override fun onSuccess(t: EveentDownloadRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onEveentDownloadSuccess(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onEveentDownloadFail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onEveentDownloadFail()
                    }
                })
        )
    }

    /**
     * Uploads an image through the common upload service on the separate video service manager and
     * passes the returned pic value to the view.
     */
    fun uploadPic(file: File, source: String) {
        // The spinner is shown unconditionally, since this method has no show flag.
        v.showProgress()
        val requestFile = file.toImageRequestBody()
        // The file goes in a multipart part named pic that carries the file's own name, for
        // example photo.jpg; source travels as a separate text part.
        val body = MultipartBody.Part.createFormData("pic", file.name, requestFile)
        val description = source.toTextRequestBody()
        mCompositeDisposable.add(
            RetrofitVideoServiceManager.getInstance().create(CommonService::class.java)
                .uploadPic(description, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CommonUploadRsp>(context) {
                    override fun onSuccess(t: CommonUploadRsp?) {
                        v.hideProgress()
                        // A null response or a null pic becomes an empty string, so the view
                        // always receives a non-null value.
                        v.onUploadPicSuccess(t?.pic ?: "")
                    }

                    // Failure only hides the spinner; empty data is not overridden here and falls
                    // to the base observer's own handling.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }
}
