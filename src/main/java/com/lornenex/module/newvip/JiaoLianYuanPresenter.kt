/*
 * Loads VIP pricing data from three list endpoints and submits two kinds of pay request, all
 * through the same Retrofit and Rx chain. Each method builds a LinkedHashMap of parameters, adding
 * uid only when the user is not logged out, then subscribes a BaseObserver and registers it
 * through addDisposable. State is shared across calls: coachUserVipType must be set by the caller
 * before loadData or pay, and price is written by whichever load method last succeeded and is then
 * read by pay and payJG. Every response is routed by its error code: 0 parses the data, 8888 opens
 * a confirm dialog that posts action_data on EventBus, and any other code shows the message and
 * calls the onError callback.
 */
package com.lornenex.module.newvip

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.module.newvip.bean.NewVipOpenPayRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JiaoLianYuanPresenter:BaseLifePresenter<JiaoLianYuanView>() {
   /**
    * Read by loadData, which always sends it, and by pay, which sends it only when non-empty. An
    * empty value therefore sends coach_user_vip_type="" from loadData but omits the key from pay.
    */
   var coachUserVipType:String=""
    /**
     * Filled from button_data.price on each successful list load and sent unchanged by pay and
     * payJG. It stays "" until a load succeeds, so paying first sends price="".
     */
    var price:String="";

    /**
     * Requests the coach_open_vip_list action. On success it hands the parsed NewVipHomeRsp to
     * v.showHome and stores its price for a later pay call.
     */
    fun loadData(){
        // Receives the server message when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        // LinkedHashMap keeps the keys in insertion order, so uid (when present) comes before
        // coach_user_vip_type.
        val map = LinkedHashMap<String,String>()
        // A logged-out user's request carries no uid key at all, rather than an empty one.
        if(!isLoggedOut()){
            map["uid"]=SPUtils.getUid()
        }
        map["coach_user_vip_type"]=coachUserVipType
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=OpenCoachVip&a=coach_open_vip_list", map)
                .compose(RxUtils.schedulersTransformer()).subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false){
                    // Transport or stream errors come here: the base handling runs first, then
                    // httpError. None of the dialog or hideProgress calls in onSuccess apply on
                    // this path.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // The dialog call and hideProgress share one try block. If dialogShowMessage
                    // throws, hideProgress is skipped and the exception is only printed.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            );
                            v?.hideProgress()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // A success callback can still carry a business error code, so the outcome is
                    // decided by t.error and not by which callback fired.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response skips every branch below, including the final
                        // hideProgress.
                        t?.let {
                            if (t.error == 0) {
                                // A JSON null payload skips parsing, so showHome is not called and
                                // price keeps whatever value an earlier load gave it.
                                if(t.data.isJsonNull) {
                                    emptyData(t.message)
                                }else{
                                    // Gson maps the payload onto NewVipHomeRsp. The view receives
                                    // the result before price is updated from it.
                                    val rsp= GsonUtils.fromJsonElement(t.data, NewVipHomeRsp::class.java)
                                    v.showHome(rsp)
                                    // Falls back to "" when button_data or its price is missing.
                                    // For example, button_data.price "199" sets price to "199",
                                    // and a later pay() sends price=199.
                                    price= rsp.button_data?.price?:""
                                }
                            } else if (t.error == 8888) {
                                // The cast requires v to be an AppCompatActivity here. The OK
                                // button posts t.action_data on the default EventBus for any
                                // subscriber to act on, while the cancel button posts nothing.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // With no message, no dialog is shown, but onError is still
                                // called and the hideProgress below is still reached.
                                if (!t.message.isNullOrEmpty()) v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                );
                                // The label is needed because inside the observer a bare onError
                                // would resolve to the observer's own onError(Throwable). This
                                // invokes the presenter's nullable callback with the error code
                                // and message, and does nothing if no callback is set.
                                this@JiaoLianYuanPresenter.onError?.invoke(
                                    t.error,
                                    t.message
                                )
                            }
                            // Reached after every branch. An exception from the view is printed
                            // rather than rethrown.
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
    /**
     * Identical to loadData except for the jigou_open_vip_list action, and it never sends
     * coach_user_vip_type. Its result goes to the same showHome and overwrites the same price
     * field, so whichever list loaded last decides what payJG or pay will send.
     */
    fun loadDataJigou(){
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String,String>()
        // As in loadData, the uid key is present only when the user is not logged out.
        if(!isLoggedOut()){
            map["uid"]=SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=OpenCoachVip&a=jigou_open_vip_list", map)
                .compose(RxUtils.schedulersTransformer()).subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false){
                    // Same error path as the other requests: base handling, then httpError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            );
                            v?.hideProgress()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                // A null payload leaves both the view and price untouched.
                                if(t.data.isJsonNull) {
                                    emptyData(t.message)
                                }else{
                                    val rsp= GsonUtils.fromJsonElement(t.data, NewVipHomeRsp::class.java)
                                    v.showHome(rsp)
                                    // Shares price with the other two load methods, with the same
                                    // "" fallback.
                                    price= rsp.button_data?.price?:""
                                }
                            } else if (t.error == 8888) {
                                // Same 8888 handling as loadData, with the same requirement that v
                                // can be cast to AppCompatActivity.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                );
                                // Qualified for the same reason as in loadData: it reaches the
                                // presenter's callback, not the observer's onError.
                                this@JiaoLianYuanPresenter.onError?.invoke(
                                    t.error,
                                    t.message
                                )
                            }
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
    /**
     * Same flow as loadDataJigou, only against the sport_open_vip_list action. Again, only uid is
     * sent, and success overwrites price.
     */
    fun loadDataTiYuSheng(){
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String,String>()
        if(!isLoggedOut()){
            map["uid"]=SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=OpenCoachVip&a=sport_open_vip_list", map)
                .compose(RxUtils.schedulersTransformer()).subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false){
                    // Base error handling runs before httpError, as in the other observers.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            );
                            v?.hideProgress()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                // A JSON null payload means no showHome call and no price update.
                                if(t.data.isJsonNull) {
                                    emptyData(t.message)
                                }else{
                                    val rsp=GsonUtils.fromJsonElement(t.data, NewVipHomeRsp::class.java)
                                    v.showHome(rsp)
                                    // An absent button price stores "" here as well.
                                    price= rsp.button_data?.price?:""
                                }
                            } else if (t.error == 8888) {
                                // The OK button forwards t.action_data to EventBus, and cancel
                                // posts nothing.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                );
                                // Passes the raw code and message to the presenter-level callback,
                                // if one is set.
                                this@JiaoLianYuanPresenter.onError?.invoke(
                                    t.error,
                                    t.message
                                )
                            }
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

    /**
     * Submits apply_coach_vip_action using the price captured by the last successful list load.
     * Calling pay() with the default omits vip_source, while pay(s) with any non-empty s adds
     * vip_source=s.
     */
    fun pay(vip_source:String=""){
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        if(!isLoggedOut()){
            map["uid"] = SPUtils.getUid()
        }
        // Unlike loadData, an empty coachUserVipType leaves this key out entirely.
        if(coachUserVipType.isNotEmpty()){
            map["coach_user_vip_type"] = coachUserVipType
        }
        if(vip_source.isNotEmpty()){
            map["vip_source"] = vip_source
        }
        // Always sent, even as "", so the amount depends on a list load having completed first.
        map["price"] = price
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=pay&a=apply_coach_vip_action", map)
                .compose(RxUtils.schedulersTransformer()).subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // On a transport failure no result reaches showOpenPayResult.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()

                    }

                    // A server failure message is shown in a dialog with a single confirm button,
                    // then progress is hidden, unless the dialog call throws first.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            );
                            v?.hideProgress()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            // Code 0 with a non-null payload is the only case that reaches
                            // showOpenPayResult.
                            if (t.error == 0) {
                                if(t.data.isJsonNull) {
                                    emptyData(t.message)
                                }else{
                                    // Pay results parse into NewVipOpenPayRsp instead of the home
                                    // type, and price is not modified by a pay response.
                                    val rsp= GsonUtils.fromJsonElement(t.data, NewVipOpenPayRsp::class.java)
                                    v.showOpenPayResult(rsp)
                                }
                            } else if (t.error == 8888) {
                                // The 8888 dialog behaves as in the load methods, posting
                                // action_data only when OK is pressed.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // For any code other than 0 or 8888, an empty message skips the
                                // dialog but still calls onError below.
                                if (!t.message.isNullOrEmpty()) v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                );
                                this@JiaoLianYuanPresenter.onError?.invoke(
                                    t.error,
                                    t.message
                                )
                            }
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

    /**
     * Submits jg_vip_pay with only uid and price. Neither coachUserVipType nor any vip_source is
     * sent, so only the price from the last list load affects it.
     */
    fun payJG(){
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        if(!isLoggedOut()){
            map["uid"] = SPUtils.getUid()
        }
        // A pay before any list load succeeds sends price="".
        map["price"]=price
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=pay&a=jg_vip_pay", map)
                .compose(RxUtils.schedulersTransformer()).subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Same error path as pay, which shows no result.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // Shows the failure text, then hides progress inside the same try.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            );
                            v?.hideProgress()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                if(t.data.isJsonNull) {
                                    emptyData(t.message)
                                }else{
                                    // Parsed into the same NewVipOpenPayRsp and shown through the
                                    // same showOpenPayResult as pay, so the view does not
                                    // distinguish the two pay calls.
                                    val rsp= GsonUtils.fromJsonElement(t.data, NewVipOpenPayRsp::class.java)
                                    v.showOpenPayResult(rsp)
                                }
                            } else if (t.error == 8888) {
                                // Needs v to be an AppCompatActivity. The action_data is posted
                                // only from the OK button.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                );
                                // Reports unhandled error codes to the presenter callback after
                                // the optional message dialog.
                                this@JiaoLianYuanPresenter.onError?.invoke(
                                    t.error,
                                    t.message
                                )
                            }
                            try {
                                // Progress is hidden once more after any branch. A view exception
                                // here is only printed.
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

}
