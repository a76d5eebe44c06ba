/*
 * Loads paged examiner lists and adds examiners by posting form data to KaopingUserListService,
 * then reports each outcome to the view `v` on the main thread. Three methods follow the same
 * path: build a FormBody, run the request on the IO scheduler, show progress on subscribe, then
 * hide it in whichever callback fires. On success, a nonzero getError() or missing data becomes
 * getDataFail with the server message or a fallback string. A thrown error becomes a system-error
 * or no-network message. addTeacherExaminer instead goes through RetrofitServiceManager and a
 * BaseObserver kept in mCompositeDisposable, and removal is inherited from
 * RemoveKaopingUserPresenter.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

/**
 * Narrows the inherited presenter to KaopingUserListView, so `v` also offers list, add and save
 * callbacks.
 */
class KaopingUserListPresenter : RemoveKaopingUserPresenter<KaopingUserListView>() {

    private val logTag = "KaopingUserListPresenter"

    /**
     * Requests one page of the teacher examiner list; numbers go out as strings, so page 2 with
     * the default size sends page "2" and page_size "10".
     */
    @SuppressLint("CheckResult")
    fun getTeacherUserListData(
        uid: String,
        basic_id: String,
        page: Int,
        pageSize: Int = 10
    ) {

        val formBody = FormBody.Builder().add("uid", uid)
            .add("basic_id", basic_id)
            .add("page", page.toString())
            .add("page_size", pageSize.toString()).build()

        // A new service proxy is created for each call, and the subscription is not stored
        // anywhere.
        RetrofitFactory.getAltRetrofit().create(KaopingUserListService::class.java)
            .getTeacherExaminerList(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs when the chain is subscribed, before the request result arrives, so every
                // path below must call hideProgress.
                v.showProgress()
            }.subscribe({
                v.hideProgress()

                LogUtils.error(logTag, "subscribe:$it")

                // A null result ends quietly: progress is already hidden and the view gets no
                // failure call.
                if (it == null) {
                    return@subscribe
                }

                // A null or empty server message is replaced by the common_ept_content string, so
                // the view always gets readable text.
                val message = if (TextUtils.isEmpty(it.message ?: ""))
                    v.getActivity().getString(com.lornenex.sporteducation.R.string.common_ept_content)
                else it.message ?: ""

                // Any nonzero error code counts as failure even though the HTTP call itself
                // succeeded.
                if (it.getError() != 0) {
                    v.getDataFail(message)
                    return@subscribe
                }

                val bean: KaopingUserListBean? = it.data

                // Error code 0 with no data is still reported as a failure, using the same
                // message.
                if (bean == null) {
                    v.getDataFail(message)
                } else {
                    v.showKaopingUserList(bean)
                }
            }, {
                // Reached on transport or parsing errors; progress is hidden here too, because the
                // success branch never ran.
                v.hideProgress()
                LogUtils.error(logTag, "getKaopingUserListData:doOnError:" + it.message)

                var message = ""
                // Connectivity is checked at the time of failure: online gives the generic
                // system-error string, offline gives no_net.
                if (isNetworkAvailable(v.getActivity())) {
                    message = v.getActivity()
                        .getString(com.lornenex.sporteducation.R.string.common_syserror_exc)
                } else {
                    message = v.getActivity().getString(com.lornenex.sporteducation.R.string.no_net)
                }
                v.getDataFail(message ?: "")
            })
    }

    /**
     * Adds one examiner; position is not sent to the server and only passes through to
     * showAddResult so the view can update that row.
     */
    @SuppressLint("CheckResult")
    fun addKaopingUser(
        uid: String,
        basic_id: String,
        examiner_uid: String,
        position: Int
    ) {

        val formBody = FormBody.Builder().add("uid", uid)
            .add("basic_id", basic_id).add("examiner_uid", examiner_uid).build()

        RetrofitFactory.getAltRetrofit().create(KaopingUserListService::class.java)
            .addExaminer(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }.subscribe({
                v.hideProgress()

                LogUtils.error(logTag, "subscribe:$it")

                if (it == null) {
                    return@subscribe
                }

                val message = if (TextUtils.isEmpty(it.message ?: ""))
                    v.getActivity().getString(com.lornenex.sporteducation.R.string.common_ept_content)
                else it.message ?: ""

                // On failure the view gets getDataFail rather than showAddResult, so the row at
                // position is left as it was.
                if (it.getError() != 0) {
                    v.getDataFail(message)
                    return@subscribe
                }

                // Success passes along the server message, or the fallback string when the message
                // was empty.
                v.showAddResult(message, position)
            }, {
                v.hideProgress()
                LogUtils.error(logTag, "addKaopingUser:doOnError:" + it.message)

                var message = ""
                if (isNetworkAvailable(v.getActivity())) {
                    message = v.getActivity()
                        .getString(com.lornenex.sporteducation.R.string.common_syserror_exc)
                } else {
                    message = v.getActivity().getString(com.lornenex.sporteducation.R.string.no_net)
                }
                v.getDataFail(message ?: "")
            })
    }

    /**
     * Sends the map as form-urlencoded fields; isPro only decides whether progress is shown, while
     * every callback hides it anyway.
     */
    fun addTeacherExaminer(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        val observable =
            RetrofitServiceManager.getInstance().create2(KaopingUserListService::class.java)
                .teacherAddExaminer(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
        // The subscription is added to mCompositeDisposable, unlike the other requests here, so it
        // can be cleared along with the presenter's other subscriptions.
        mCompositeDisposable.add(observable.subscribeWith(object : BaseObserver<Any>(context) {
            // An empty-data response is still treated as a completed save.
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.showSaveSuccess()
            }

            // A null payload only hides progress; showSaveSuccess needs a non-null value.
            override fun onSuccess(t: Any?) {
                v.hideProgress()
                if (t != null)
                    v.showSaveSuccess()
            }

            // Failure hides progress but passes nothing to the view.
            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
            }
        }))
    }

    /**
     * Same flow as getTeacherUserListData but calls getExaminerList, and both results go to
     * showKaopingUserList.
     */
    @SuppressLint("CheckResult")
    fun getKaopingUserListData(
        uid: String,
        basic_id: String,
        page: Int,
        pageSize: Int = 10
    ) {

        val formBody = FormBody.Builder().add("uid", uid)
            .add("basic_id", basic_id)
            .add("page", page.toString())
            .add("page_size", pageSize.toString()).build()

        RetrofitFactory.getAltRetrofit().create(KaopingUserListService::class.java)
            .getExaminerList(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }.subscribe({
                v.hideProgress()

                LogUtils.error(logTag, "subscribe:$it")

                if (it == null) {
                    return@subscribe
                }

                val message = if (TextUtils.isEmpty(it.message ?: ""))
                    v.getActivity().getString(com.lornenex.sporteducation.R.string.common_ept_content)
                else it.message ?: ""

                if (it.getError() != 0) {
                    v.getDataFail(message)
                    return@subscribe
                }

                val bean: KaopingUserListBean? = it.data

                if (bean == null) {
                    v.getDataFail(message)
                } else {
                    v.showKaopingUserList(bean)
                }
            }, {
                v.hideProgress()
                LogUtils.error(logTag, "getKaopingUserListData:doOnError:" + it.message)

                var message = ""
                if (isNetworkAvailable(v.getActivity())) {
                    message = v.getActivity()
                        .getString(com.lornenex.sporteducation.R.string.common_syserror_exc)
                } else {
                    message = v.getActivity().getString(com.lornenex.sporteducation.R.string.no_net)
                }
                v.getDataFail(message ?: "")
            })

    }
}
