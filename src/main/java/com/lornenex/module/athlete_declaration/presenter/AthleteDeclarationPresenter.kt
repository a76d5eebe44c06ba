/*
 * Runs the network requests behind the athlete declaration screens. Each public method obtains an
 * AthleteDeclarationApi from RetrofitServiceManager, passes the caller's string map as the
 * request, applies RxUtils.schedulersTransformer and subscribes, adding the subscription to
 * mCompositeDisposable. Most methods also apply RxUtils.transformResponse and report through v's
 * callbacks, pairing showProgress (when isPro is true) with hideProgress in each observer
 * callback. getApplysubjectinfo, onekey_apply_action, onekey_one_action and copyApplyList skip
 * transformResponse, so they receive the raw BaseResponse and branch on its error field
 * themselves. The presenter keeps no state of its own, and its methods can be called in any order.
 */
package com.lornenex.module.athlete_declaration.presenter

import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.athlete_declaration.api.AthleteDeclarationApi
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.module.athlete_declaration.model.ApplyDetailitemStritData
import com.lornenex.module.athlete_declaration.model.ApplyExplainListRsp
import com.lornenex.module.athlete_declaration.model.ApplysubjectinfoRsp
import com.lornenex.module.athlete_declaration.model.AthDetaiItemRsp
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.model.HeaderInfoRsp
import com.lornenex.module.athlete_declaration.model.NationalTeamRsp
import com.lornenex.module.athlete_declaration.model.RegisterInfoRsp
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.module.course.model.CourseUploadRsp
import com.http.BaseMessageObserver
import com.http.BaseMsgObserver
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import okhttp3.MultipartBody

/**
 * Declares no fields. It relies on v, context and mCompositeDisposable, none of which is declared
 * here. Every request started below is added to that one mCompositeDisposable.
 */
class AthleteDeclarationPresenter : BaseLifePresenter<AthleteDeclarationView>() {
    /**
     * isPro only decides whether showProgress runs. hideProgress runs in every outcome regardless,
     * so a silent call (isPro false) still ends with a hideProgress.
     */
    fun getHeaderInfo(map: Map<String, String>, isPro: Boolean){
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .getHeaderInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :
                    BaseMsgObserver<HeaderInfoRsp>(context) {
                    // An empty payload is reported as a failure with code "0", after super has
                    // handled it.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onHeaderInfoFail(errorMsg?:"","0")
                    }

                    // A transport or parse failure uses code "1". A null message becomes "", so
                    // onHeaderInfoFail never receives null.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onHeaderInfoFail(errorMsg?:"","1")
                    }

                    // A server error code is forwarded as text. For example, error 5 with message
                    // "x" gives onHeaderInfoFail("x", "5"). A null baseResponse gives ("", "").
                    override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                        super.onResponseCode(baseResponse)
                        v.hideProgress()
                        v.onHeaderInfoFail(baseResponse?.message?:"",
                            (baseResponse?.error ?:"").toString())

                    }

                    // With a null payload only hideProgress runs, and no success or failure
                    // callback reaches v.
                    override fun onSuccess(t: HeaderInfoRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onHeaderInfoSuccess(it)
                        }
                    }
                })
        )
    }
    /**
     * Same request shape as getRegisterInfo, but the success result goes to onNationalTeamSuccess.
     */
    fun getNationalTeam(map: Map<String, String>, isPro: Boolean){
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .getNationalTeam(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :
                    BaseObserver<NationalTeamRsp>(context) {
                    // Empty data only hides progress, so no callback tells v the request ended.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    // Failures are reported through onRegisterInfoFail, the same callback
                    // getRegisterInfo uses, so that handler sees failures of both requests.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRegisterInfoFail(errorMsg?:"")
                    }

                    // Only delegates to super. Neither hideProgress nor any v callback runs on
                    // this path.
                    override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                        super.onResponseCode(baseResponse)

                    }

                    override fun onSuccess(t: NationalTeamRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onNationalTeamSuccess(it)
                        }
                    }
                })
        )
    }
    /**
     * Fetches registration info. Only onSuccess and onFailure give v a callback, and the other two
     * outcomes at most hide progress.
     */
    fun getRegisterInfo(map: Map<String, String>, isPro: Boolean){
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .getRegisterInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :
                    BaseObserver<RegisterInfoRsp>(context) {
                    // Empty data hides progress without any result callback.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRegisterInfoFail(errorMsg?:"")
                    }

                    // A server error code only reaches super. Progress is not hidden here.
                    override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                        super.onResponseCode(baseResponse)

                    }

                    override fun onSuccess(t: RegisterInfoRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onRegisterInfoSuccess(it)
                        }
                    }
                })
        )
    }
    /**
     * transformResponse is not applied, so the lambda gets the whole response and chooses the
     * callback from its error field.
     */
    fun getApplysubjectinfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
            .create2(AthleteDeclarationApi::class.java)
            .getApplysubjectinfo(map)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({ response->
                v.hideProgress()
                // Codes are handled case by case: 0 sends data to onApplysubjectinfoSuccess, 3 and
                // 1 are handled below, and any other value, for example 2, only hides progress.
                if (response.error == 0){
                    v.onApplysubjectinfoSuccess(response.data)
                }else if (response.error == 3){
                    // apply sets errMsg on the response's own data object and then passes that
                    // same object on, so the server message travels with the payload.
                    v.onApplysubjectinfoFail2(
                        response.data.apply {
                            errMsg = response.message
                        }
                    )
                }else if (response.error == 1){
                    // For code 1 only the message string is passed, not the data.
                    v.onApplysubjectinfoFail(response.message)
                }
            },{ throwable ->
                v.hideProgress()
                // Any thrown error is replaced by a fixed message, and the throwable's own text is
                // dropped.
                v.onApplysubjectinfoFail("获取详情失败")
            })
        )
    }
    /*获取运动员申报项目详情*/
    fun getApplyItemInfo(map: Map<String, String>, suc:(ApplyDetailData)->Unit={}) {
        // Routed through post with the API object returned by DBgetAthleteDeclarationApi rather
        // than through mCompositeDisposable directly.
        post(
            DBgetAthleteDeclarationApi().get_apply_subject_detail_info(map) ,{
            // suc runs only when both the result and its apply_detail_data are non-null. The
            // second lambda ignores its argument, so nothing else reaches the caller.
            it?.apply_detail_data?.let { itt ->
                suc(itt)
            }
        }, { x->

        })

    }

    /*删除运动员申报项目*/
    fun deleteApplysubjectinfo(map: Map<String, String>, isPro: Boolean) {
        // Deletes a declared item. Success is signalled in two ways and failure is silent.
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .deleteApplysubjectinfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :BaseObserver<Any>(context){
                    // An empty payload counts as a successful delete, which matters if the server
                    // answers a delete with no data.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onDeleteApplysubjectinfoSuccess()
                    }

                    // A failure only hides progress, and v gets no failure callback.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    // A non-null payload also reports success, so either of the two paths confirms
                    // the delete.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            v.onDeleteApplysubjectinfoSuccess()
                        }
                    }

                })
        )
    }
    /*提交运动员申报项目*/
    fun submitApplysubjectinfo(map: Map<String, String>, isPro: Boolean) {
        // Submits a declared item through BaseMsgObserver. Empty and non-null payloads both count
        // as success.
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .submitApplysubjectinfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :BaseMsgObserver<Any>(context){
                    // Empty data is treated as a successful submit.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSubmitApplysubjectinfoSuccess()
                    }

                    // The failure text falls back to "" when null.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onSubmitApplysubjectinfoFail(errorMsg?:"")
                    }

                    // A null payload (as opposed to empty) produces no callback beyond
                    // hideProgress.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            v.onSubmitApplysubjectinfoSuccess()
                        }
                    }

                })
        )
    }
    /*提交运动员申报项目*/
    fun submitsubjectinfo(map: Map<String, String>, isPro: Boolean) {
        // Same flow as submitApplysubjectinfo, but it uses BaseMessageObserver and reports through
        // onSubmitProject callbacks.
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .submitsubjectinfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :BaseMessageObserver<Any>(context){
                    // Empty data counts as success.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSubmitProjectSuccess()
                    }

                    // The failure message is passed on, with "" replacing null.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onSubmitProjectFail(errorMsg?:"")
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            v.onSubmitProjectSuccess()
                        }
                    }

                })
        )
    }
    /**
     * Same flow again, with the generic onSubmitSuccess/onSubmitFail pair. Empty data and a
     * non-null payload both count as success.
     */
    fun submitInfo(map: Map<String, String>, isPro: Boolean) {
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .submitInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :BaseMsgObserver<Any>(context){
                    // Empty data is reported as success after super runs.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onSubmitSuccess()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onSubmitFail(errorMsg?:"")
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            v.onSubmitSuccess()
                        }
                    }

                })
        )
    }
    /*运动员设置*/
    fun applySubmitAction(map: Map<String, String>, isPro: Boolean) {
        // Both success paths call onApplySubmitActionSuccess, but with different text. Failures
        // produce no callback.
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .applySubmitAction(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // super is not called here. The errorMsg of the empty result is shown as the
                    // success text, and "" replaces null.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onApplySubmitActionSuccess(errorMsg?:"")
                    }

                    // Only hides progress, so v is not told of the failure.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()

                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            // A non-null payload gets a fixed success message instead of anything
                            // from the server.
                            v.onApplySubmitActionSuccess("提交成功，审核中……")
                        }
                    }
                })
        )
    }
    /*运动员设置*/
    fun applyNotUsed(map: Map<String, String>, isPro: Boolean) {
        // Mirrors applySubmitAction with onApplyNotUsedSuccess: empty data passes the server text,
        // data passes a fixed text, and failure is silent.
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .applyNotUsed(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // No super call. The empty result's message becomes the success text.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.onApplyNotUsedSuccess(errorMsg?:"")
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            // The fixed text is used whenever a payload is present.
                            v.onApplyNotUsedSuccess("设置成功")
                        }
                    }
                })
        )
    }
    /*获取待补充*/
    fun get_backfill_info(map: Map<String, String>, suc:(MutableList<ApplyDetailitemStritData>)->Unit={}) {
        // Uses the same post pattern as getApplyItemInfo. Only a non-null apply_subject_data list
        // reaches suc, and the second lambda does nothing.
        post(DBgetAthleteDeclarationApi().get_backfill_info(map) ,{
            // An empty list still calls suc, since only null is filtered out.
            it?.apply_subject_data?.let { itt ->
               suc(itt)
            }
        }, { x->

        })

    }
    /*申请一键操作*/
    fun onekey_apply_action(map: Map<String, String>,
                            msuc:(BaseResponse<ApplysubjectinfoRsp>)->Unit={},
                            merror:(BaseResponse<ApplysubjectinfoRsp>)->Unit={}) {
        // Assigns a fresh CompositeDisposable when the field is null, so the add below has a
        // target.
        if (mCompositeDisposable ==null)mCompositeDisposable = CompositeDisposable()
        // The raw response is branched on here, and the empty error lambda means network failures
        // reach neither msuc nor merror.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .onekey_apply_action(map)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({ response ->
                    if(response.error ==3){
                        // Only code 3 goes to merror. Every other code, including 1, goes to msuc,
                        // so msuc must check error itself.
                        merror(response)
                    }else{
                        msuc(response)
                    }
                }, {
                })
        )
    }
    /*一键操作*/
    fun onekey_one_action(map: Map<String, String>,
                          msuc:(BaseResponse<ApplysubjectinfoRsp>)->Unit={},
                          merror:(BaseResponse<ApplysubjectinfoRsp>)->Unit={}) {
        // Same null guard as onekey_apply_action before the subscription is added.
        if (mCompositeDisposable ==null)mCompositeDisposable = CompositeDisposable()
        // Same branching as onekey_apply_action, applied to onekey_one_action.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .onekey_one_action(map)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({ response ->
                    if(response.error ==3){
                        // Code 3 goes to merror with the whole response, message included.
                        merror(response)
                    }else{
                        // Any code other than 3 is delivered as success, and throwables are
                        // silently ignored.
                        msuc(response)
                    }
                }, {
                })
        )
    }


    /**
     * Only a non-null payload reaches v, through onAthDetaiItemSuccess. Empty data and failures
     * just hide progress.
     */
    fun applyDetailList(map: Map<String, String>, isPro: Boolean) {
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .applyDetailList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AthDetaiItemRsp>(context) {
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: AthDetaiItemRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onAthDetaiItemSuccess(it)
                        }
                    }
                })
        )
    }
    /**
     * Always shows progress, since no isPro flag is taken.
     */
    fun uploadPic( file: File,source: String) {
        v.showProgress()
        // The file goes into a multipart form part named "pic" with the file's own name, and
        // source goes as a separate text body. uploadPic on the API takes source first.
        val requestBody = file.toImageRequestBody()
        val fileBody = MultipartBody.Part.createFormData("pic", file.name, requestBody)
        val sourceBody = source.toTextRequestBody()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .uploadPic(sourceBody, fileBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    // A null result or a missing pic still calls onUpdatePicSuccess, with "".
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        v.onUpdatePicSuccess(t?.pic?:"")
                    }

                    // Only hides progress, so a failed upload gives no callback.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                })
        )

    }
    /**
     * Takes the raw response like the one-key actions, but msuc receives only response.data while
     * merror receives the whole response.
     */
    fun copyApplyList(map: Map<String, String>,
                      msuc:(FooterListInfoRsp)->Unit={},
                      merror:(BaseResponse<FooterListInfoRsp>)->Unit={}) {
        // Same null guard before adding the subscription.
        if (mCompositeDisposable ==null)mCompositeDisposable = CompositeDisposable()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .apply_cpoy_list(map)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({ response ->
                    if(response.error ==3){
                        // Code 3 is the only code routed to merror.
                        merror(response)
                    }else{
                        // Every other code hands response.data to msuc without checking it. Thrown
                        // errors reach neither callback.
                        msuc(response.data)
                    }
                }, {
                })
        )
    }
    /**
     * Uses safe calls on v throughout, so the callbacks are skipped when v is null while suc still
     * runs.
     */
    fun getApplyList(map: Map<String, String>, isPro: Boolean,
                     suc:(FooterListInfoRsp)->Unit={}) {
        if (isPro) {
            v?.showProgress()
        }
        // Ensures mCompositeDisposable exists before add.
        if (mCompositeDisposable ==null)mCompositeDisposable = CompositeDisposable()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .getApplyList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :
                    BaseObserver<FooterListInfoRsp>(context) {
                    // Empty data is reported as a footer failure, with no message.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v?.hideProgress()
                        v?.onFooterInfoFail()
                    }
                    // Failure and empty data end the same way, and suc is not called for either.
                    override fun onFailure(errorMsg: String?) {
                        v?.hideProgress()
                        v?.onFooterInfoFail()
                    }
                    override fun onSuccess(t: FooterListInfoRsp?) {
                        v?.hideProgress()
                        t?.let {
                            // suc runs before onFooterInfoSuccess, so the caller's lambda sees the
                            // data first. A null result runs neither.
                            suc(it)
                            v?.onFooterInfoSuccess(it)
                        }
                    }
                })
        )
    }
    /**
     * Empty data and failures both call onApplyExplainListFail, so v cannot tell them apart.
     */
    fun applyExplainList(map: Map<String, String>, isPro: Boolean) {
        if (isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .applyExplainList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ApplyExplainListRsp>(context) {
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        // The fail callback runs before hideProgress here, the reverse of
                        // onFailure.
                        v.onApplyExplainListFail()
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onApplyExplainListFail()
                    }

                    // A null payload only hides progress.
                    override fun onSuccess(t: ApplyExplainListRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onApplyExplainListSuccess(it)
                        }
                    }
                })
        )
    }
    /**
     * A delete of an item photo. Empty and non-null results both confirm success, and failures are
     * silent.
     */
    fun applyDetailPhotoDel(map: Map<String, String>, isPro: Boolean) {
        if (isPro){
            v?.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create2(AthleteDeclarationApi::class.java)
                .applyDetailPhotoDel(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // No super call. An empty answer is read as a successful delete.
                    override fun onEmptyData(errorMsg: String?) {
                        v?.hideProgress()
                        v?.onApplyDetailPhotoDelSuccess()
                    }

                    // Only hides progress, and no failure callback is sent.
                    override fun onFailure(errorMsg: String?) {
                        v?.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v?.hideProgress()
                        t?.let {
                            // This call on v lacks the safe call used on the lines around it.
                            v.onApplyDetailPhotoDelSuccess()
                        }
                    }
                })
        )
    }

}
