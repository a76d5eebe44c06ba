/*
 * Loads and submits an energy withdrawal for the view it is attached to. getPage sends uid (only
 * when logged in) and the stored tx_source, parses the reply into TiXIanPageBean, keeps its bank
 * card id and passes the bean to showPageData. submit posts a multipart form with the same uid and
 * tx_source, that stored bank card id, the amount and an optional picture. setTxSource should run
 * before either call, and getPage should succeed before submit so a card id is present. In both
 * calls, error code 8888 opens a confirm dialog whose OK button posts action_data on EventBus.
 */
package com.lornenex.module.coach.gaoneng.activity

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.common.utils.getPicRequestBody
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.BangkaBean
import com.lornenex.module.coach.model.TiXIanPageBean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class CoachCpTiXianActivityPresenter : BaseLifePresenter<CoachCpTiXianActivityView>() {
    /**
     * Empty until getPage succeeds or setBankCardId is called; submit sends whatever is held, so
     * it sends an empty string if neither has happened.
     */
    private var bankCardId = ""
    /**
     * A non-empty path makes submit attach that file as fp_pic; an empty path sends no picture
     * part.
     */
    private var picPath = ""
    private var TxSource = ""//提现来源
    fun getPicPath(): String {
        return picPath
    }

    fun setBankCardId(bankCardId: String){
        this.bankCardId = bankCardId
    }

    fun setPicPath(picPath: String) {
        this.picPath = picPath
    }

    fun setTxSource(txSource: String) {
        TxSource = txSource
    }

    fun getPage() {
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["tx_source"] = TxSource

        addDisposable { RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .url("index.php?m=api&c=energy&a=energy_withdrawal", map)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                // Code 0 shows the page, 8888 asks for confirmation, and any other code shows the
                // server message and reports it through onError.
                override fun onSuccess(data: BaseResponse<JsonElement>?) {
                    if (data == null) return
                    if (data.error == 0) {
                        // an empty data element leaves the page as it is
                        if (!data.data.isJsonNull) {
                            val bean = GsonUtils.fromJsonElement(data.data, TiXIanPageBean::class.java)
                            // A reply without bank_card_data or bank_card_id stores an empty id,
                            // which submit then sends.
                            setBankCardId(bean.bank_card_data?.bank_card_id?:"")
                            (v as CoachCpTiXianActivityView).showPageData(bean)
                        }
                    } else if (data.error == 8888) {
                        // Casting v to AppCompatActivity means the attached view must be an
                        // activity here.
                        MessageDialog.show(v as AppCompatActivity, "提示", data.message)
                            .setOnOkButtonClickListener { baseDialog, v ->
                                EventBus.getDefault().post(data.action_data)
                                false
                            }.setCancelButton("取消") { _, _ -> false }
                        v?.hideProgress()
                    } else {
                        // When the message is null or empty this returns at once, so the
                        // hideProgress call below is not reached.
                        if (data.message.isNullOrEmpty()) return
                        v?.dialogShowMessage(-1, "提示", data.message, "确定")
                        // The presenter's onError listener receives the same code and message that
                        // the dialog shows.
                        this@CoachCpTiXianActivityPresenter.onError?.invoke(data.error, data.message)
                    }
                    // The catch only prints the stack trace, so an exception thrown by the view
                    // does not escape the network callback.
                    try {
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // errorMsg may be null and is passed to the dialog unchanged.
                override fun onFailure(errorMsg: String?) {
                    try {
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The base observer handles the throwable first, then httpError runs.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError()
                }
            })
        }
    }

    /**
     * energy_num goes into the form exactly as given, with no parsing or range check.
     */
    fun submit(energy_num: String) {
        val builder = MultipartBody.Builder()//表单提交
            .setType(MultipartBody.FORM)

        if (!isLoggedOut()) {
            builder.addFormDataPart("uid", SPUtils.getUid())
        }
        // tx_source is the value setTxSource stored, the same one getPage sends.
        builder.addFormDataPart("tx_source", TxSource)
        builder.addFormDataPart("bank_card_id", bankCardId)
        builder.addFormDataPart("energy_num", energy_num)
        if(picPath.isNotEmpty()){
            // The path itself is used as the part's file name, and the body comes from
            // getPicRequestBody on that file.
            builder.addFormDataPart("fp_pic","${picPath}",File(picPath).getPicRequestBody())
        }

        addDisposable { RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .urlPart("index.php?m=api&c=energy&a=energy_withdrawal_action",builder.build())
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onSuccess(data: BaseResponse<JsonElement>?) {
                    if (data == null) return
                    // Code 8888 is checked before data is parsed, so a confirm reply never reaches
                    // the BangkaBean parse.
                    if (data.error == 8888) {
                        MessageDialog.show(v as AppCompatActivity, "提示", data.message)
                            .setOnOkButtonClickListener { baseDialog, v ->
                                EventBus.getDefault().post(data.action_data)
                                false
                            }.setCancelButton("取消") { _, _ -> false }
                        v?.hideProgress()
                    } else {
                        val bean = GsonUtils.fromJsonElement(data.data, BangkaBean::class.java)
                        // On success only the server message reaches showSubmitResult; any other
                        // code shows that message through showOkMessage.
                        if (data.error == 0) {
                            (v as CoachCpTiXianActivityView).showSubmitResult(data.message)
                        } else {
                            showOkMessage(msg = data.message) {}
                        }
                    }
                    try {
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    try {
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError()
                }
            })
        }
    }
}
