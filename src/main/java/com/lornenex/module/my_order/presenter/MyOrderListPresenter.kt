/*
 * Loads the order list and uploads a picture with form fields, each through a Retrofit Rx chain
 * whose subscription is added to the presenter's composite disposable. Both calls show progress
 * only when isPro is true, and results or empty states go to the attached view. The list call goes
 * through create2 on one service manager. The upload sends a multipart request through a separate
 * video service manager.
 */
package com.lornenex.module.my_order.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.my_order.api.MyOrderService
import com.lornenex.module.my_order.model.MyOrderListRsp
import com.lornenex.module.my_order.view.MyOrderListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RetrofitVideoServiceManager
import com.http.RxUtils
import java.io.File
import okhttp3.MultipartBody

class MyOrderListPresenter : BasePresenter<MyOrderListView>() {
    /**
     * map is passed unchanged to getOrderList. isPro only decides whether progress is shown, while
     * hideProgress runs in every callback whatever its value.
     */
    fun loadOrderList(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        // Adding the subscription to mCompositeDisposable lets it be disposed together with the
        // presenter's other subscriptions.
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(MyOrderService::class.java)
                .getOrderList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<MyOrderListRsp>())
                .subscribeWith(object : BaseObserver<MyOrderListRsp>(context) {
            override fun onSuccess(data: MyOrderListRsp?) {
                v.hideProgress()
                // A successful but null body hides progress and leaves the current view content as
                // it is.
                if (data != null) {
                    v.showOrderList(data)
                }
            }

            // An empty result leads to showEmptyLayout, the same as a failure.
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                v.hideProgress()
                v.showEmptyLayout()
            }

            override fun onFailure(errorMsg: String?) {
                v.hideProgress()
                v.showEmptyLayout()
            }

        }))
    }

    fun uploadPicture(
        map: Map<String, String>,
         videoPicFile: File,
         isPro: Boolean
    ) {
        if (isPro) {
            v.showProgress()
        }
        // Each form field keeps its key and has its value wrapped as a text request body, giving
        // the part map that submitStandardRenew expects.
        val bodys_p = map.entries.associateTo(mutableMapOf()) {
            it.key to it.value.toTextRequestBody()
        }
        val videoRequestBody = videoPicFile.toImageRequestBody()
        // The image is sent under the form field name "pic", with the file's own name as the
        // filename.
        val videoRequestImagePart =
            MultipartBody.Part.createFormData("pic", videoPicFile.name, videoRequestBody)
        mCompositeDisposable.add(
            RetrofitVideoServiceManager.getInstance()
                .create(MyOrderService::class.java)
                .submitStandardRenew(bodys_p, videoRequestImagePart)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // The empty and non-null success callbacks call hideLoading in addition to
                    // hideProgress, while onFailure hides progress only.
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(data: Any?) {
                        v.hideProgress()
                        if (data != null) {
                            v.hideLoading()
                        }
                    }

                })
        )
    }
}
