/*
 * Loads a card's style data for a given source and then uploads the user's photos for that card as
 * a multipart form. loadCardInfo must run first. It stores source and sourceId, which only it can
 * set, and a successful reply fills starId, to_uid, share and the starCardData LiveData. uploadPic
 * later sends all four ids. Any id that is still null is sent as an empty string. Both requests
 * are registered through addDisposable, and their results reach the view as progress, dialog and
 * success callbacks.
 */
package com.lornenex.module.new_jineng

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.getPicRequestBody
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.NewShaoNianCardInbean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class NewShaoNianAddCardPresenter: BaseLifePresenter<NewShaoNianAddCardView>(){
    /**
     * Stays null until loadCardInfo runs; uploadPic then sends an empty source field.
     */
    var source: String? = null
        private set
    var sourceId: String? = null
        private set
    /**
     * Set by the caller; a null file is left out of the upload, while a non-null one becomes a
     * picture part.
     */
    var userPic: File? = null
    var starPic: File? = null
    /**
     * Overwritten from star_card_data on each successful load. Because the setter is public, the
     * caller can change it before uploading.
     */
    var starId: String? = null
    var to_uid: String? = null
    /**
     * Replaced with share_data, whatever its value, on every error-0 reply that has non-null data.
     */
    var share: ShareBean? = null
    /**
     * Assigned through value, which LiveData only allows on the main thread.
     */
    val starCardData = MutableLiveData<NewShaoNianCardInbean.StarCardData>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * 获取卡片样式信息，sendStarId 不为空时一并提交 star_id
     */
    fun loadCardInfo(source:String, sourceId:String, sendStarId: String = "") {
        // Stored before the request is sent, so uploadPic reuses these even if the load fails.
        this.source = source
        this.sourceId = sourceId
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        // A logged-out user's request carries no uid key at all.
        if (!isLoggedOut()){
            map["uid"] =  SPUtils.getUid()
        }
        map["source"] = source
        map["source_id"] = sourceId
        // With the default "", the map holds only uid (if logged in), source and source_id.
        if (sendStarId.isNotEmpty()){
            map["star_id"] = sendStarId
        }
        addDisposable {
            val observable = RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=SportCard&a=teenager_sport_card_style_list", map)
                .compose(RxUtils.schedulersTransformer())
            observable.subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                // Lets the base observer handle the throwable first, then reports it through
                // httpError.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError()
                }
                override fun onFailure(errorMsg: String?) {
                    try {
                        // Any exception from the view calls is printed and swallowed, so a failure
                        // reply never crashes the presenter.
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    t?.let {
                        if (it.error == 0) {
                            // An error-0 reply with JSON-null data changes no state at all.
                            if (it.data.isJsonNull) {
                                emptyData(it.message)
                            } else {
                                val g = GsonUtils.fromJsonElement(it.data, NewShaoNianCardInbean::class.java)
                                // When star_card_data is absent, the previous starId, to_uid and
                                // LiveData value are kept.
                                g.star_card_data?.let { data->
                                    starId = data.star_id
                                    to_uid = data.to_uid
                                    starCardData.value = data
                                }
                                share = g.share_data
                            }
                        } else if (it.error == 8888) {
                            // Casts the view to AppCompatActivity, so for error 8888 the view must
                            // be an activity or this throws. Pressing OK posts action_data on the
                            // default EventBus; pressing cancel does nothing more.
                            MessageDialog.show(this@NewShaoNianAddCardPresenter.v as AppCompatActivity, "提示", it.message)
                                .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
                                        EventBus.getDefault().post(it.action_data)
                                        return false
                                    }
                                })
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            //提示错误
                            if (it.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", it.message, "确定")
                            // onError is an optional callback that receives both the code and the
                            // message.
                            onError?.invoke(it.error, it.message)
                        }
                        // Reached by the error-0 branch, the 8888 branch (which already hid
                        // progress) and the non-empty error branch.
                        try {
                            v?.hideProgress()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows progress, then posts the ids and any chosen pictures. Both error-0 outcomes end in
     * hideProgress followed by onUploadSuccess.
     */
    fun uploadPic() {
        v?.showProgress()
        // Hides progress and calls onUploadSuccess for an error-0 response with JSON-null data.
        val onEmptyData = { msg : String ->
            v?.hideProgress()
            v?.onUploadSuccess()
        }
        // Each part is a form field; starId and to_uid come from the last load or the caller.
        val body = ArrayList<MultipartBody.Part>()
        // As in loadCardInfo, uid is only included while logged in.
        if (!isLoggedOut()) body.add(MultipartBody.Part.createFormData("uid", SPUtils.getUid()))
        body.add(MultipartBody.Part.createFormData("source", source?:""))
        body.add(MultipartBody.Part.createFormData("source_id", sourceId?:""))
        body.add(MultipartBody.Part.createFormData("star_id", starId?:""))
        body.add(MultipartBody.Part.createFormData("to_uid", to_uid?:""))
        userPic?.let {file->
            val requestFile = file.getPicRequestBody()
            // The part's filename is the file's full absolute path, not just its name.
            body.add(MultipartBody.Part.createFormData("user_pic", file.absolutePath, requestFile))
        }
        starPic?.let {file->
            val requestFile = file.getPicRequestBody()
            body.add(MultipartBody.Part.createFormData("user_star_pic", file.absolutePath, requestFile))
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .upload("index.php?m=api&c=SportCard&a=teenager_sport_card_add_action",body)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Progress is hidden before the dialog, so the spinner never stays over the
                    // message.
                    override fun onFailure(errorMsg: String?) {
                        v?.hideProgress()
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (it.error == 0) {
                                if (it.data.isJsonNull) {
                                    onEmptyData(it.message)
                                } else {
                                    GsonUtils.fromJsonElement(it.data, String::class.java)
                                    v?.hideProgress()
                                    v?.onUploadSuccess()

                                }
                            } else {
                                //提示错误
                                v?.hideProgress()
                                if (it.message.isNullOrEmpty()) return
                                v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                onError?.invoke(it.error, it.message)
                            }
                        }
                    }
                })

        }
    }
}
