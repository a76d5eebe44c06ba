/*
 * Drives the organisation space screen. Each public method builds one request from a parameter map
 * or files, passes it through the shared scheduler and response transformers, and reports the
 * outcome to the attached OrgSpaceView through v. Most methods take isPro, which only decides
 * whether a progress indicator appears up front. Every callback still hides progress afterwards,
 * except in teenagerListA, which hides it only when it showed it. Subscriptions are kept in
 * mCompositeDisposable, except the thumbs-up call, which subscribes directly. BaseObserver routes
 * each result to onSuccess, onEmptyData or onFailure, and each method maps these to its own view
 * calls.
 */
package com.lornenex.module.user_space.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.gdmap.R
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.user_space.api.UserSpaceVideoService
import com.lornenex.module.user_space.model.NoticeListDataRsp
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.module.user_space.model.SkillLevelListRsp
import com.lornenex.module.user_space.model.TeenAgerListARsp
import com.lornenex.module.user_space.model.TeenAgerLsitBRsp
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.coach_space.CoachSpaceService
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import java.io.File

/**
 *
 *机构空间主页面
 *
 **/
class OrgSpacePresenter :
    BasePresenter<OrgSpaceView>() {


    /**
     * 提交发布信息申请
     */
    fun submitRequest(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        // Keeping the subscription in mCompositeDisposable lets it be disposed together with the
        // presenter's other requests. schedulersTransformer and transformResponse are applied
        // before BaseObserver sees the result.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .addNotice(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // Only a non-null body refreshes the org detail here. A null success just
                    // hides progress, while an empty response reaches the same showOrgDetail
                    // refresh through onEmptyData.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showOrgDetail()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        // super.onEmptyData runs before the view updates, so the base observer's
                        // own empty handling always comes first.
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showOrgDetail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showUploadProgress()
                    }
                })

        )

    }

    /**
     * 提交审核认证信息修改申请
     */

    fun uploadFormWithPics(map: Map<String, String>, mapPic: Map<String, File>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // FORM makes the body multipart/form-data, which lets text fields and files travel in one
        // request.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        //添加String类型的参数
        for (entry in map.entries) {
            // Each text entry becomes a plain field with no filename; for example, a map {a=1,
            // b=2} adds two parts named a and b.
            builder.addFormDataPart(entry.key, entry.value)
        }
        //添加Image类型的参数（用于上传）
        for (entry in mapPic.entries) {
            // A file that fails to convert is logged and skipped, so the request still goes out
            // with the remaining parts instead of aborting the whole submission.
            try {
                // The part name is the map key and the filename sent is the file's own name; for
                // example, key logo with file a.jpg sends a part logo with filename a.jpg.
                builder.addFormDataPart(entry.key, entry.value.name, entry.value.toImageRequestBody())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .submitOrgVerifyAction(builder.build())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showMessage("认证信息修改申请已提交")
                        }
                    }

                    // Unlike most callbacks here, this one skips super.onEmptyData and shows the
                    // server's message itself, or an empty string when none came.
                    override fun onEmptyData(errorMsg: String?) {

                        v.hideProgress()
                        v.showMessage(errorMsg ?: "")
                    }

                    // Failure only hides progress, and no message comes from this method.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })

        )

    }

    /**
     * 拉取通知列表
     */
    fun loadNoticeList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Sends the map to fetchNoticeList unchanged, so paging or filter keys must already be in
        // it.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .fetchNoticeList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<NoticeListDataRsp>(context) {
                    override fun onSuccess(t: NoticeListDataRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showNoticeList(t)
                        }
                    }

                    // Empty and failed loads both call refreshData instead of showing a list, so
                    // the view has one path for "no notices".
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.refreshData()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.refreshData()
                    }
                })

        )
    }

    /**
     * 用户点赞
     */
    @SuppressLint("CheckResult")
    fun giveTheThumbsUp(uid: String, toUid: String) {
        // This request uses the alternative Retrofit with its own schedulers instead of the shared
        // transformers. It is not added to mCompositeDisposable, which is why CheckResult is
        // suppressed.
        RetrofitFactory.getAltRetrofit().create(CoachSpaceService::class.java)
            .postSpaceZan(uid, toUid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Progress is shown at subscription time, so it pairs with the hideProgress in
                // whichever terminal callback runs.
                v.showProgress()
            }
            .subscribe({ result ->
                v.hideProgress()
                // Progress is already hidden before this early return, so a null result ends
                // without any message.
                if (result == null) {
                    return@subscribe
                }
                // An absent or empty server message falls back to the common_ept_content string.
                // For example, message "" yields that resource text, and message "ok" yields "ok".
                val message: String =
                    if (TextUtils.isEmpty(result.message ?: ""))
                        v.activity.getString(R.string.common_ept_content) else result.message
                        ?: ""

                // An error code of 0 counts as success and is shown as a toast. Any other code
                // goes to showErrorMessage with the same text.
                if (result.error == 0) {
                    v.showToast(message)
                } else {
                    v.showErrorMessage(message)
                }

            }, { e ->
                //失败回调
                v.hideProgress()
                // The error text depends on connectivity when the error arrives: with a network
                // available the generic common_syserror_exc string is used, and without one the
                // netlib no_net string is used.
                v.showErrorMessage(
                    (if (isNetworkAvailable(v.activity)) v.activity.getString(R.string.common_syserror_exc) else v.activity.getString(
                        com.lornenex.netlib.R.string.no_net
                    )) ?: ""
                )

            })
    }


    /**
     * 用户发布 取消/删除发布
     */
    fun submitAction(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Sends the map to deleteNotice. Cancel and delete share this path, so only the map
        // contents tell the server which action is meant.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .deleteNotice(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // Success and empty both report the action complete, so the list reloads.
                    // Failure calls finishLoadMore instead.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showLoadComplete()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showLoadComplete()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.finishLoadMore()
                    }
                })

        )
    }


    /**
     * 拉取机构认证信息
     */
    fun loadOrgIdenInfo(map: Map<String, String>, isPro: Boolean) {

        if (isPro) {
            v.showProgress()
        }
        // Sends the map to fetchOrgIdenInfo, and only a non-null body reaches showOrgIdenInfo.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .fetchOrgIdenInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<OrgIdenInfoRsp>(context) {
                    override fun onSuccess(t: OrgIdenInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showOrgIdenInfo(t)
                        }
                    }

                    // Empty and failed loads only hide progress, so the view keeps whatever
                    // identity info it already shows.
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
     * 拉取机构技能水平列表
     */
    fun loadSkillLevelList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Sends the map to fetchSkillLevelList, and a non-null body goes to showSkillLevelList.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .fetchSkillLevelList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SkillLevelListRsp>(context) {
                    override fun onSuccess(t: SkillLevelListRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showSkillLevelList(t)
                        }
                    }

                    // Empty and failed loads share showEmptyLayout, so the view handles both
                    // through one path.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showEmptyLayout()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showEmptyLayout()
                    }
                })

        )
    }

    /**
     * 拉取少儿组别 列表A
     */
    fun teenagerListA(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .fetchTeenagerListOne(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<TeenAgerListARsp>(context) {
                    override fun onSuccess(t: TeenAgerListARsp?) {
                        // Progress is hidden only when isPro showed it, unlike the other loaders,
                        // which call hideProgress whatever isPro was.
                        if (isPro) {
                            v.hideProgress()
                        }
                        if (t != null) {
                            v.showTeenAgerListA(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        if (isPro) {
                            v.hideProgress()
                        }
                        // Empty and failure both call onTeenAgerListAEmpty, so the view gets one
                        // callback for both cases.
                        v.onTeenAgerListAEmpty()
                    }

                    override fun onFailure(errorMsg: String?) {
                        if (isPro) {
                            v.hideProgress()
                        }
                        v.onTeenAgerListAEmpty()
                    }
                })

        )
    }

    /**
     * 拉取少儿组别 列表B
     */
    fun loadTeenagerList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Calls fetchTeenagerListTwo, yet delivers into showTeenAgerListB just as
        // loadTeenagerListB does, so the view cannot tell which endpoint answered.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .fetchTeenagerListTwo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<TeenAgerLsitBRsp>(context) {
                    override fun onSuccess(t: TeenAgerLsitBRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showTeenAgerListB(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showLoadingDialog()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoadingDialog()
                    }
                })

        )
    }

    /**
     * 拉取少儿组别 列表B
     */
    fun loadTeenagerListB(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Calls fetchTeenagerListThree and otherwise shares every view callback with
        // loadTeenagerList.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(UserSpaceVideoService::class.java)
                .fetchTeenagerListThree(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<TeenAgerLsitBRsp>(context) {
                    override fun onSuccess(t: TeenAgerLsitBRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showTeenAgerListB(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showLoadingDialog()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoadingDialog()
                    }
                })

        )
    }

    /**
     * 上传图片
     */
    fun uploadPic(file: File, source: String, suc: (String) -> Unit = {}) {
        // There is no isPro flag here, so progress is always shown and each callback that runs
        // hides it.
        v.showProgress()

        val body = file.toImageRequestBody()
        // The image goes in a part named pic with the file's own name as filename; for example,
        // avatar.png is sent as filename avatar.png.
        val part = MultipartBody.Part.createFormData("pic", file.name, body)

        // source is sent as a separate text part beside the pic part in the same multipart call to
        // CourseService.uploadPic.
        val sourceBody = source.toTextRequestBody()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(CourseService::class.java)
                .uploadPic(sourceBody, part)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        // A null response or a null pic becomes an empty string, so the view
                        // and suc always receive a String. suc tells the caller which upload it was.
                        v.onUpdatePicSuccess(t?.pic ?: "")
                        suc(t?.pic ?: "")
                    }

                    // On failure suc is never called, so a caller waiting on it gets no callback.
                    // The view switches to its empty layout instead.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showEmptyLayout()
                    }

                })
        )

    }


}
