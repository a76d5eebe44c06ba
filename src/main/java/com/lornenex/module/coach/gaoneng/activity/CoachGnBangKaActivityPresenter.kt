/*
 * Presenter for the bank card screen. It builds the request maps for loading and submitting the
 * page, uploads photos as multipart, and reports every outcome back through the view.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi
import com.lornenex.module.athlete_declaration.api.AthleteDeclarationApi
import com.lornenex.module.course.model.CourseUploadRsp
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MultipartBody
import java.io.File

class CoachGnBangKaActivityPresenter : BaseLifePresenter<CoachGnBangKaActivityView>() {
    /**
     * Set by the activity before getPage and sent as bank_card_id in both the page and submit
     * requests.
     */
    var bankCardId = ""
    private var type: String? = null

    fun setType2(type: String?) {
        this.type = type
    }

    /**
     * The first callback reports failure. The other two both end in showSubmitSuccess, the last
     * with an empty string in place of a null message.
     */
    fun submitBankCard(map: Map<String, String>) {
        getCoachApi().bindBankCard(map).hPost(
            { v.onSubmitFailed() },
            { v.showSubmitSuccess(it) },
            { v.showSubmitSuccess((it ?: "")) })
    }

    fun getPage() {
        val m = mutableMapOf<String, String>()
        m["uid"] = SPUtils.getUid()
        m["bank_card_id"] = bankCardId
        // Only presence is checked, so any non-null type sends source "1".
        if (this.type != null) {
            m["source"] = "1"
        }
        getCoachApi().getBankCardPage(m).hPost {
            v.showBangkaInfo(it!!)
        }

    }

    /**
     * Uploads the file as the pic form part, with module as a text part. Progress hides on either
     * outcome, and a missing pic URL is passed on as an empty string. The subscription is added to
     * mCompositeDisposable.
     */
    fun uploadPic(file: File, module: String) {
        v.showProgress()
        val requestFile = file.toImageRequestBody()
        val body = MultipartBody.Part.createFormData("pic", file.name, requestFile)
        val requestBody = module.toTextRequestBody()
        RetrofitServiceManager.getInstance().create2(AthleteDeclarationApi::class.java)
            .uploadPic(requestBody, body).compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse()).let {
                mCompositeDisposable.add(it.subscribeWith(object :
                    BaseObserver<CourseUploadRsp>(context) {

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        v.onUpdatePicSuccess(t?.pic ?: "")
                    }
                }))
            }
    }
}
