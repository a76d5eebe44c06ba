/*
 * Each public method sends one request through a service made by RetrofitServiceManager. When
 * isPro is true it shows progress first, and every outcome hides it again. Five methods pass the
 * map through unchanged and apply RxUtils.transformResponse, so a BaseMsgObserver routes each
 * result to onSuccess, onEmptyData or onFailure. submitSingleRecrit instead turns the map into
 * request bodies, adds the files as multipart parts and checks the raw result's error code itself.
 * Every subscription is kept in the shared mCompositeDisposable, and every outcome reaches the
 * screen through the inherited view v.
 */
package com.lornenex.module.sports_single_recruit.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.common.utils.convertToRequestBody
import com.lornenex.common.utils.filesToMultipartBodyParts
import com.lornenex.module.sports_single_recruit.api.MySportsSingleRecritService
import com.lornenex.module.sports_single_recruit.model.AthleteNumbersRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleRecritInfoRsp
import com.lornenex.module.sports_single_recruit.model.TipContentRsp
import com.lornenex.module.sports_single_recruit.model.VerifyUrlRsp
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritView
import com.http.BaseMsgObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.RequestBody
import java.io.File

/**
 * Keeps no request state of its own; each method reads v and context from BasePresenter and
 * reports back only through SportsSingleRecritView callbacks.
 */
class SportsSingleRecritPresenter : BasePresenter<SportsSingleRecritView>() {
    /**
     * 加载运动员数据
     * @param isPro 是否显示加载框
     * @param map 请求参数
     */
    fun loadAthleteNumbers(isPro: Boolean, map: Map<String, String>){
        // With isPro false no progress is shown, yet every callback below still calls
        // hideProgress, so the view has to accept hiding an indicator that was never shown.
        if(isPro){
            v.showProgress()
        }
        // The subscription goes into mCompositeDisposable together with the presenter's other
        // requests, so it can be disposed along with them; the scheduler and response transformers
        // are applied in this order before subscribeWith.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(MySportsSingleRecritService::class.java)
                .getNumberInfo(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<AthleteNumbersRsp>(context) {
                    // A null body still hides progress but calls no view method, so the view gets
                    // no load callback for it.
                    override fun onSuccess(t: AthleteNumbersRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onAthleteNumbersLoaded(it)
                        }
                    }

                    // super.onEmptyData runs first so the base observer's own handling is kept;
                    // here empty data is then shown as a submit error, with a null message turned
                    // into an empty string.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showSubmitError(errorMsg?:"")
                    }

                    // A failure takes the same path as empty data, so the user cannot tell the two
                    // apart.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showSubmitError(errorMsg?:"")
                    }
                })
        )
    }

    /**
     * 加载单招信息
     * @param isPro 是否显示加载框
     * @param map 请求参数
     */
    fun loadSingleRecritInfo(isPro: Boolean, map: Map<String, String>){
        if(isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(MySportsSingleRecritService::class.java)
                .danzhaoVerify(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<SportsSingleRecritInfoRsp>(context) {
                    override fun onSuccess(t: SportsSingleRecritInfoRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onRecruitInfoLoaded(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        // Unlike the athlete-number load, the nullable message goes to
                        // onRecruitFail as is, with no empty-string default.
                        v.onRecruitFail(errorMsg)
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.onRecruitFail(errorMsg)
                    }
                })
        )
    }

    /**
     * 加载提示内容
     * @param isPro 是否显示加载框
     * @param map 请求参数
     */
    fun loadTipContent(isPro: Boolean, map: Map<String, String>){
        if(isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(MySportsSingleRecritService::class.java)
                .indexAlert(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<TipContentRsp>(context) {
                    override fun onSuccess(t: TipContentRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onTipContentLoaded(it)
                        }
                    }

                    // For tip content, empty data and failure only hide progress; nothing is shown
                    // to the user.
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
     * 加载校验地址
     * @param isPro 是否显示加载框
     * @param map 请求参数
     */
    fun verifyUrl(isPro: Boolean, map: Map<String, String>){
        if(isPro){
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(MySportsSingleRecritService::class.java)
                .danzhaoVerifyAuthCode(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<VerifyUrlRsp>(context) {
                    override fun onSuccess(t: VerifyUrlRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.onVerifyUrlLoaded(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        // Both non-success outcomes are shown through showInfoMessage rather than
                        // an error display.
                        v.showInfoMessage(errorMsg?:"")
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showInfoMessage(errorMsg?:"")
                    }
                })
        )
    }

    /**
     * 确认单招
     * @param isPro 是否显示加载框
     * @param map 请求参数
     */
    fun confirmSingleRecrit(isPro: Boolean, map: Map<String, String>){
        if(isPro){
            v.showProgress()
        }
        // The body type is Any because the callbacks below only check whether it is non-null.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(MySportsSingleRecritService::class.java)
                .danzhaoVerifyClear(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseMsgObserver<Any>(context) {
                    // Empty data shows its message through onRecruitMessage, while a transport or
                    // server failure goes to showTipError instead.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.onRecruitMessage(errorMsg?:"")
                    }

                    // Success uses the same onRecruitMessage callback as empty data, but with an
                    // empty message; a null body calls nothing.
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        t?.let {
                            v.onRecruitMessage("")
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showTipError(errorMsg?:"")
                    }
                })
        )
    }

    /**
     * 提交单招记录
     * @param isPro 是否显示加载框
     * @param map 请求参数
     */
    fun submitSingleRecrit(isPro: Boolean, map: Map<String, String>, mapFile: MutableMap<String, File>){
        if (isPro) {
            v.showProgress()
        }
        // Each text field is wrapped by convertToRequestBody under the same key so it can be sent
        // next to the file parts; for example {"name": "x"} becomes {"name": a body holding "x"}.
        val map1 = mutableMapOf<String, RequestBody>()
        for (entry in map.entries) {
            map1[entry.key] = convertToRequestBody(entry.value)
        }
        // transformResponse is not applied here, so the raw result reaches the lambda and its
        // error code is checked directly; filesToMultipartBodyParts turns mapFile into the file
        // parts.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(MySportsSingleRecritService::class.java)
                .danzhaoVerifyAction(filesToMultipartBodyParts(mapFile), map1)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({ result ->
                    v?.hideProgress()
                    // Codes are checked in order: 9999 shows nothing, 10 goes to onRecruitMessage,
                    // 0 goes to showRecruitError with a default text when the message is null, and
                    // any other code, for example 3, shows showWarning with the message or an
                    // empty string.
                    if(result.error==9999){
                        // 9999 不做提示
                    }else if(result.error==10){
                        v?.onRecruitMessage(result.message?:"")
                    }else if(result.error==0){
                        v?.showRecruitError(result.message?:"提交成功")
                    }else{
                        v?.showWarning(result.message?:"")
                    }
                }) { throwable ->
                    v?.hideProgress()
                    // An error thrown anywhere in the stream uses the same showWarning path as an
                    // unknown code, with the throwable's message or an empty string.
                    v?.showWarning(throwable.message?:"")
                }
        )
    }
}
