/*
 * Holds Compose state for a sports-card search screen and fetches matching cards. searchCards
 * builds a request map with the keyword passed through AESCipherUtils.ortherAesStr and registers
 * the Rx call via addDisposable. A successful response with error 0 replaces cardList, which
 * Compose readers observe. Other error codes are reported through dialogs on the attached view v.
 */
package com.lornenex.module.new_jineng

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewShaoNianGetCardPresenter : BaseLifePresenter<NewShaoNianGetCardView>() {
    /**
     * These MutableState fields let Compose readers recompose when they change; searchCards takes
     * its keyword as a parameter rather than reading this state.
     */
    val searchKeyword: MutableState<String> = mutableStateOf("")
    val title: MutableState<String> = mutableStateOf("青少年运动星卡")
    /**
     * Because this is a SnapshotStateList, the clear and addAll calls below are seen by observing
     * composables.
     */
    val cardList: SnapshotStateList<NewHomeDataBean> = mutableStateListOf()

    /**
     * An empty keyword returns before any request is made and leaves cardList untouched.
     */
    fun searchCards(keyword: String) {
        if (keyword.isEmpty()) {
            return
        }
        // invoked when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // The uid is sent only when the user is logged in; otherwise the map carries just the card
        // parameter.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["card"] = AESCipherUtils.ortherAesStr(keyword)

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=SportCard&a=teenager_sport_card_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // The view calls are wrapped in try/catch, so an exception thrown from the
                    // view is printed instead of propagating out of the callback.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response returns here without reaching hideProgress below.
                        if (t == null) {
                            return
                        }
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                // cardList is replaced as a whole only when more_data is non-null;
                                // a null more_data keeps the previous cards.
                                val moreData = GsonUtils.fromJsonElement(t.data, NewHomeBean::class.java).more_data
                                if (moreData != null) {
                                    cardList.clear()
                                    cardList.addAll(moreData)
                                }
                            }
                        } else if (t.error == 8888) {
                            // This branch casts v to AppCompatActivity. Pressing OK posts
                            // t.action_data on the default EventBus, and both button listeners
                            // return false.
                            val activity = v as AppCompatActivity
                            MessageDialog.show(activity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // An empty message returns early, so the trailing hideProgress is
                            // skipped on this path.
                            if (t.message.isNullOrEmpty()) {
                                return
                            }
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        // This call runs after the error-0 branch, the 8888 branch and the
                        // non-empty-message error branch, so the 8888 path calls hideProgress
                        // twice.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
