/*
 * Drives a PostTrainView through four network calls: the coach menu info, two appeal-style lists
 * and a picture upload. The menu request uses RetrofitFactory and checks the error code and data
 * itself, like the learn-time presenters. The other three calls go through the RxUtils scheduler
 * and response transformers and react in overridden BaseObserver callbacks. Every subscription is
 * added to mCompositeDisposable. For those three calls, isPro only decides whether progress is
 * shown up front; their callbacks hide it either way.
 */
package com.lornenex.module.post_train.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.gdmap.R
import com.lornenex.module.post_train.api.PostTrainService
import com.lornenex.module.post_train.model.AppEalListRsp
import com.lornenex.module.post_train.model.PostTainRsp
import com.lornenex.module.post_train.view.PostTrainView
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RetrofitVideoServiceManager
import com.http.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PostTrainPresenter : BasePresenter<PostTrainView>() {
    /**
     * Log tag for the LogUtils.error calls made by the menu request.
     */
    private val tag = "PostTrainPresenter"

    /**
     * The Disposable from subscribe is stored in mCompositeDisposable.
     */
    @SuppressLint("CheckResult")
    fun loadPostTrainList(uid: String) {

        // A non-zero error code or null data shows the server message, or common_ept_content when
        // that message is null or empty; otherwise the data goes to showPostTrainData.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(PostTrainService::class.java)
                .getCoachMenuInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    v.showProgress()
                }
                .subscribe({
                    v.hideProgress()

                    LogUtils.error(tag, "subscribe:$it")

                    it ?: return@subscribe
                    val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    if (it!!.error != 0) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    val rsp = it.data
                    if (null == rsp) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    v.showPostTrainData(rsp)

                }, { e ->
                    v.hideProgress()

                    LogUtils.error(tag, "getCoachSpaceData:doOnError:" + e.message)
                    // Offline errors show no_net and all others show common_syserror_exc; the
                    // exception text is only logged.
                    val msg = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(com.lornenex.netlib.R.string.no_net)
                    }
                    v.showMessage(msg ?: "")

                }))
    }

    /**
     * Fetches a list with pullAppealSsInfo from the create2 service, passing map through
     * unchanged.
     */
    fun loadAppEalList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Like loadPostTrainList, this request is added to mCompositeDisposable.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
                .create2(PostTrainService::class.java)
                .pullAppealSsInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AppEalListRsp>(context) {
                    override fun onSuccess(t: AppEalListRsp?) {
                        v.hideProgress()
                        // A null result hides progress without touching the list.
                        t?.apply {
                            v.showAppEalList(this)
                        }
                    }


                    // Empty and failed responses ignore errorMsg; they only clear the progress
                    // indicator and the dialog.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.dismissProgressDialog()
                    }


                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.dismissProgressDialog()
                    }


                }))
    }

    /**
     * Handled the same way as loadAppEalList but fetched with getProhibitPullList. The result
     * lands in the same showAppEalList, so the view gets no sign of which call produced it.
     */
    fun loadAppEalListAlt(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
                .create2(PostTrainService::class.java)
                .getProhibitPullList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AppEalListRsp>(context) {
                    override fun onSuccess(t: AppEalListRsp?) {
                        v.hideProgress()
                        t?.apply {
                            v.showAppEalList(this)
                        }
                    }


                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.dismissProgressDialog()
                    }


                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.dismissProgressDialog()
                    }


                }))
    }

    /**
     * 上传图片
     */
    fun uploadPicture(map: Map<String, String>, picFile: File, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }

        // Each text parameter becomes a text RequestBody under its own key; inside this loop v is
        // the map value, not the view.
        val maps = mutableMapOf<String, RequestBody>()
        for ((k, v) in map) {
            val params = v.toTextRequestBody()
            maps[k] = params
        }


        val requestFile = picFile.toImageRequestBody()
        // The picture goes in the multipart form field ss_pic, with the file's own name as its
        // filename.
        val imgPart = MultipartBody.Part.createFormData("ss_pic", picFile.name, requestFile)
        // Uploads go through RetrofitVideoServiceManager rather than the create2 service used for
        // the lists.
        mCompositeDisposable.add(RetrofitVideoServiceManager.getInstance()
                .create(PostTrainService::class.java)
                .uploadProhibitPullAction(maps, imgPart)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    // An empty response runs the base handling first, then hides progress and
                    // shows the progress dialog, as a non-null success does.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showProgressDialog()
                    }


                    // On failure only the progress is hidden; errorMsg is not used here.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }


                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        // showProgressDialog is called only when the upload returns a non-null
                        // body.
                        t?.apply {
                            v.showProgressDialog()
                        }
                    }


                }))
    }
}
