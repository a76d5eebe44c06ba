/*
 * Sends the add-experience screen's requests and reports each result back to AddExperienceView.
 * Most methods build a form map or multipart body, show progress and call the inherited post
 * helper, which takes success, error and emptyData handlers. addHonor instead subscribes its own
 * BaseObserver so it can branch on the response error code. addAction reads the key/value pair, so
 * set those fields before calling it.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.common.showOkNoMessage
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.sporteducation.coach_space.addcareer.AddPersonalCareerService
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.alranex.recruit.api.RecruitApi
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

class AddExperiencePresenter : BaseLifePresenter<AddExperienceView>() {
    /**
     * Optional extra entry for addAction: when value is non-empty it is written into the outgoing
     * map under key.
     */
    var value = ""
    /**
     * Map key paired with value; only addAction reads it, and only when value is non-empty.
     */
    var key = ""

    /*
     加载专业素养
     */
    fun loadPersonType() {

        v.showProgress()
        // Sends only the current uid from SPUtils. A non-null response goes to showPersonType, and
        // both handlers hide the progress.
        post(getCareerService().addMyCareer(mapOf("uid" to SPUtils.getUid())), { r ->
            v.hideProgress()
            r?.let { v.showPersonType(it) }
        }, {
            v.hideProgress()
        })
    }


    fun getCoachApi(): CoachApi {
        return com.http.RetrofitServiceManager.getInstance()
            .create2(CoachApi::class.java)
    }

    fun loadCareerTypeList(showProgress: Boolean) {

        // hideProgress runs on success and on error whatever showProgress was, so a silent refresh
        // still calls it.
        if (showProgress) {
            v.showProgress()
        }

        post(getCoachApi().listPersonalCareerTypes(mutableMapOf()), { rsp ->
            v.hideProgress()
            rsp?.let { v.onCareerTypeListLoaded(it) }
        }, error = {

            v.hideProgress()
        })
    }


    fun addCareer(
        source: String,
        uid: String,
        career_title: String,
        career_time: String,
        career_type: String,
        career_pic: File?
    ) {
        // The five text fields are always sent; the picture part is added only when career_pic is
        // non-null, under the file's own name.
        val b = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("source", source)
            .addFormDataPart("uid", uid)
            .addFormDataPart("career_title", career_title)
            .addFormDataPart("career_time", career_time)
            .addFormDataPart("career_type", career_type)
        career_pic?.let {
            b.addFormDataPart("career_pic", career_pic.name, career_pic.toImageRequestBody())
        }

        v.showProgress()
        // A response with no data still counts as a completed add and calls onAddSuccess; on
        // error, the progress is only hidden.
        post(getCoachApi().addCareerRecordBody(b.build()), { r ->
            v.hideProgress()
            v.onAddSuccess()
        }, error = {
            v.hideProgress()
        }, emptyData = {
            v.hideProgress()
            v.onAddSuccess()
        })
    }

    fun addHonor(
        source: String,
        uid: String,
        honor_title: String,
        honor_content: String,
        honor_time: String,
        honor_pic: File?,
        query_method: String,
        certificate_number: String
    ) {
        showWaitDialog()
        val b = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            b.addFormDataPart("uid", uid)
        }
        b.addFormDataPart("source", source)
            .addFormDataPart("uid", uid)
            .addFormDataPart("honor_title", honor_title)
            .addFormDataPart("honor_content", honor_content)
            .addFormDataPart("honor_time", honor_time)
            .addFormDataPart("query_method", query_method)
            .addFormDataPart("certificate_number", certificate_number)
        honor_pic?.let {
            b.addFormDataPart("honor_pic", honor_pic.name, it.toImageRequestBody())
        }
        // Posts the form to a fixed URL path through Api.urlPart and handles the response in this
        // observer rather than through post.
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .urlPart("index.php?m=api&c=space&a=user_career_record_add_action", b.build())
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // Failure text is shown in a dialog with an OK button; any exception thrown by
                    // the view calls is printed, not propagated.
                    override fun onFailure(errorMsg: String?) {

                        try {

                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            // For code 8888, the OK button posts t.action_data on the EventBus.
                            // The cast requires the view to be an AppCompatActivity, or it throws
                            // ClassCastException.
                            if (t.error == 8888) {
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {


                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                val r = GsonUtils.fromJsonElement(t.data, JsonElement::class.java)


                                hideWaitDialog()
                                when (t.error) {
                                    // Code 4 needs data to be an object with string fields
                                    // confirm_button, cancel_button, action, action_id and
                                    // action_text. The confirm click passes the last three to
                                    // actionLink on the view's activity, and non-object data shows
                                    // nothing.
                                    4 -> {
                                        if (r.isJsonObject) {
                                            val jsonObject = r.asJsonObject
                                            val msg = t.message ?: ""
                                            val confirm_button = jsonObject["confirm_button"].asString
                                            val cancel_button = jsonObject["cancel_button"].asString

                                            showOkNoMessage(
                                                msg = msg,
                                                okBt = confirm_button,
                                                noBt = cancel_button,
                                                click = {
                                                    val activity = v.activity
                                                    activity.actionLink(
                                                        jsonObject["action"].asString,
                                                        jsonObject["action_id"].asString,
                                                        jsonObject["action_text"].asString
                                                    )
                                                })
                                        }

                                    }
                                    // Only code 0 reports success; codes other than 0, 4 and 8888
                                    // show the server message with an OK button that does nothing.
                                    0 -> {
                                        v.onAddSuccess()
                                    }
                                    else -> {
                                        val msg = t.message ?: ""

                                        showOkMessage(msg = msg, click = {

                                        })
                                    }
                                }
                            }

                            // Runs for every non-null response, including 8888, which has already
                            // hidden the progress.
                            try {
                                v?.hideProgress()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }


                    }
                })
        }
    }

    fun getRecruitApi(): RecruitApi {
        return com.http.RetrofitServiceManager.getInstance()
            .create2(RecruitApi::class.java)
    }

    fun editEducationHistory(map: MutableMap<String, String>, showProgress: Boolean) {
        if (showProgress) {
            v.showProgress()
        }

        // The argument carries the outcome: the response on success, or null on error or empty
        // data.
        post(getRecruitApi().educationHistoryEdit(map), { r ->

            v.hideProgress()
            v.onEducationHistoryAddSuccess(r)

        }, {

            v.hideProgress()
            v.onEducationHistoryAddSuccess(null)
        }, emptyData = {
            v.onEducationHistoryAddSuccess(null)
            v.hideProgress()
        })
    }

    fun loadSalaryData() {
        // No progress is shown. Success needs a non-null response (r!! throws otherwise). Only the
        // exact real-name verification message reaches showRealNameTip; other errors are dropped.
        post(getRecruitApi().workHistoryEdit(mapOf("uid" to SPUtils.getUid())), { r ->

            v.showSalaryData(r!!.salary_data)
        }, {
            if ("请先实名认证后添加经历" == it) {
                v.showRealNameTip(it)
            }

        })
    }

    fun getCareerService(): AddPersonalCareerService {
        return com.http.RetrofitServiceManager.getInstance()
            .create2(AddPersonalCareerService::class.java)
    }

    fun addAction(map: MutableMap<String, String>) {

        // With key = "a" and value = "1", the caller's own map gains a = 1, replacing any a it
        // already held.
        if (value!="") {
            map[key] = value
        }

        v.showProgress()
        // As in addCareer, emptyData is treated as a successful add.
        post(getCoachApi().addCareerRecord(map), {

            v.hideProgress()
            v.onAddSuccess()

        }, {
            v.hideProgress()
        }, emptyData = {
            v.hideProgress()
            v.onAddSuccess()
        })
    }


}
