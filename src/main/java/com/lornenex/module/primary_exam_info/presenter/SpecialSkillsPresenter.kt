/*
 * Drives the special-skills screen through three network calls, each built from the
 * SpecialSkillsApi obtained through RetrofitServiceManager and passed through RxUtils' scheduler
 * and response transformers. loadSkillList and submitSkills forward a string map as request values
 * and hand a non-null response to the matching view method. uploadSkillFiles packs files and text
 * fields into one multipart request. Every subscription is added to mCompositeDisposable from
 * BasePresenter, and every callback reports back through v, hiding progress even when isPro was
 * false and it was never shown.
 */
package com.lornenex.module.primary_exam_info.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.module.primary_exam_info.api.SpecialSkillsApi
import com.lornenex.module.primary_exam_info.model.SpecialSkillsListRsp
import com.lornenex.module.primary_exam_info.model.SpecialSkillsSubmitRsp
import com.lornenex.module.primary_exam_info.view.SpecialSkillsView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SpecialSkillsPresenter : BasePresenter<SpecialSkillsView>() {

    /**
     * Progress is shown only when isPro is true; a null body on success is ignored, so
     * showSpecialSkillsList only ever gets a non-null response.
     */
    fun loadSkillList(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SpecialSkillsApi::class.java).getSpecialSkillsList(
                map
            )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SpecialSkillsListRsp>(context) {
                    override fun onSuccess(data: SpecialSkillsListRsp?) {
                        v.hideProgress()
                        data?.let { v.showSpecialSkillsList(it) }
                    }

                    // Runs the base empty-data handling before hiding progress, whereas onFailure
                    // below skips the base handling and only hides progress.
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
     * Same flow as loadSkillList, but it calls getSkillSelectionInfo and passes a non-null result
     * to showSubmitResult.
     */
    fun submitSkills(map: MutableMap<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(SpecialSkillsApi::class.java).getSkillSelectionInfo(
                map
            )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SpecialSkillsSubmitRsp>(context) {
                    override fun onSuccess(data: SpecialSkillsSubmitRsp?) {
                        v.hideProgress()
                        data?.let { v.showSubmitResult(it) }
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
     * A null or empty file list still sends the request, with no image parts and only the text
     * fields.
     */
    fun uploadSkillFiles(map: Map<String, String>, file: List<File>?, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        //多图
        var partList: MutableList<MultipartBody.Part> = mutableListOf()
        file?.let {
            for (f in it) {
                val requestBodyPic: RequestBody = f.toImageRequestBody()
                // Every image goes under the same field name zx_pic[] with the file's own name, so
                // two files give two parts sharing one key.
                val partPic: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "zx_pic[]",
                    f.name,
                    requestBodyPic
                )
                partList.add(partPic)
            }
        }
        //上传的其它信息
        val requestBodyMap: MutableMap<String, RequestBody> = mutableMapOf()
        map.forEach {
            // A value whose text body comes back null is dropped, so its key is not sent; for
            // example, with {a, b} where only b converts, only b is sent.
            val requestBody: RequestBody? = it.value.toTextRequestBody()
            if (requestBody != null) {
                requestBodyMap[it.key] = requestBody
            }
        }

        // The response is typed as Any, so only whether the body is null decides which view calls
        // happen.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance()
                .create(SpecialSkillsApi::class.java)
                .submitSkillAction(
                    requestBodyMap,
                    partList
                )
                .compose(RxUtils.schedulersTransformer())
                //获取服务器返回的数据
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    override fun onSuccess(data: Any?) {
                        v.hideProgress()
                        // hideLoading runs here only for a non-null body; an empty response
                        // reaches it through onEmptyData instead.
                        data?.let {
                            v.hideLoading()
                        }

                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideLoading()
                    }

                    // Failure hides progress only and never calls hideLoading, unlike the success
                    // and empty-data paths.
                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()

                    }
                })
        )
    }


}
