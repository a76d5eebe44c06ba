/*
 * Drives a bound child's photo screen through three independent requests on ChildrenBindService:
 * loading the photo form, creating a photo payment order and uploading the photo. Each request
 * goes through the same scheduler and response transformers, and its subscription is added to
 * mCompositeDisposable. Its observer hides the progress indicator before forwarding any result to
 * ChildrenPicView. The methods share no state, and nothing in this class sets an order between
 * them.
 */
package com.lornenex.module.children_bind.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.children_bind.api.ChildrenBindService
import com.lornenex.module.children_bind.model.ChildrEnPicInfoRsp
import com.lornenex.module.children_bind.model.UpdatePhotoPayOrderRsp
import com.lornenex.module.children_bind.view.ChildrenPicView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MultipartBody
import java.io.File

class ChildrenPicInfoPresenter : BasePresenter<ChildrenPicView>() {
    /**
     * map is sent unchanged as the request parameters. isPro only controls whether progress is
     * shown, while every callback hides it.
     */
    fun loadChildrenPicInfo(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getMeInstance().create(ChildrenBindService::class.java)
                .getPhotoForm(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<ChildrEnPicInfoRsp>(context) {
                    override fun onSuccess(t: ChildrEnPicInfoRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showPicInfo(t)
                        }
                    }

                    // Empty data is forwarded to the view as showLoading rather than showPicInfo,
                    // after the base class has handled it.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showLoading()
                    }

                    // A failure hides both indicators and tells the view nothing else, and does
                    // not call super.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideLoading()

                    }
                })
        )
    }

    /**
     * A non-null UpdatePhotoPayOrderRsp goes to onPayOrderCreated. Empty or failed replies only
     * clear the progress indicator, so the view gets no other callback for them.
     */
    fun updatePhotoPayOrder(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getMeInstance().create(ChildrenBindService::class.java)
                .createPhotoPayOrder(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<UpdatePhotoPayOrderRsp>(context) {
                    override fun onSuccess(t: UpdatePhotoPayOrderRsp?) {
                        v.hideProgress()
                        if (t != null) {
                            v.onPayOrderCreated(t)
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
     * Sends a multipart request with two parts: uid as a text body, and the file under form field
     * "an_inch_photo" with its own file name. Progress is always shown here because there is no
     * isPro flag.
     */
    fun uploadPhoto(file: File, uid: String) {
        v.showProgress()

        //创建请求体
        val requestBody = file.toImageRequestBody()
        val part = MultipartBody.Part.createFormData("an_inch_photo", file.name, requestBody)

        val toTextRequestBody = uid.toTextRequestBody()

        mCompositeDisposable.add(
            RetrofitServiceManager.getMeInstance().create(ChildrenBindService::class.java)
                .uploadPhoto(toTextRequestBody, part)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    // An empty reply is treated like success and also ends the screen through
                    // finishWithResult. Neither path reads the reply body.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.finishWithResult()
                    }

                    // Failure only hides progress and leaves the screen open.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()

                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        v.finishWithResult()
                    }
                })
        )
    }
}
