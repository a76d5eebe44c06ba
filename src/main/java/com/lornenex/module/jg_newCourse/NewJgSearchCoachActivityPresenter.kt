/*
 * Builds the coach-list request from the filter fields and the page number, sends it through
 * Retrofit and Rx, and routes the outcome to the view. The activity sets the fields before it
 * calls loadCoachList, and it also resets or increments page. When error is 0, the parsed response
 * goes to showCoachList. When error is 8888, a dialog posts action_data on EventBus. Any other
 * nonzero error shows the message and then finishes the screen. Transport errors invoke httpError.
 */
package com.lornenex.module.jg_newCourse

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewJgSkillItemCoachListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewJgSearchCoachActivityPresenter: BaseLifePresenter<NewJgSearchCoachActivityView>() {

    /**
     * An empty string means the filter is left out of the request.
     */
    var mSsSource = ""
    var mRank = ""
    var mPxRank = ""
    var mJyRank = ""
    var mSSk = ""
    var mESk = ""
    var mItem = ""
    /**
     * Starts at 1, and the activity treats 1 as the first page for its empty-state check.
     */
    var page = 1

    fun loadCoachList() {
        v.showProgress()
        // LinkedHashMap keeps the parameters in the order they are inserted.
        val map = LinkedHashMap<String, String>()
        // uid is sent only when the user is logged in.
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        // item and page are always sent, even when item is empty.
        map["item"] = mItem
        map["page"] = page.toString()
        if (mSsSource.isNotEmpty()) map["ss_source"] = mSsSource
        if (mRank.isNotEmpty()) map["rank"] = mRank
        if (mPxRank.isNotEmpty()) map["px_rank"] = mPxRank
        if (mJyRank.isNotEmpty()) map["jy_rank"] = mJyRank
        if (mSSk.isNotEmpty()) map["s_sk"] = mSSk
        if (mESk.isNotEmpty()) map["e_sk"] = mESk
        // The subscription is passed to the base presenter's addDisposable rather than kept here.
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jly_sz_item_ks_list", map).compose(RxUtils.schedulersTransformer()).subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // After the base handling, the error is passed to the httpError callback.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // Any exception thrown by the view while showing the failure is caught
                            // and printed.
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(bean: BaseResponse<JsonElement>?) {
                        bean?.apply {
                            if (error == 8888) {
                                // The OK button posts action_data on the default EventBus, and the
                                // cancel button only returns false.
                                MessageDialog.show(v as AppCompatActivity, "提示", message).setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(action_data)
                                    false
                                }.setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // The data is parsed before the error is checked, but rsp is used
                                // only when error is 0.
                                val rsp = GsonUtils.fromJsonElement(data, NewJgSkillItemCoachListRsp::class.java)
                                if (bean.error != 0) {
                                    showOkMessage(msg = message) {
                                        // The screen finishes only after the user confirms the
                                        // message.
                                        v.baseFinish()
                                    }
                                } else {
                                    (v as NewJgSearchCoachActivityView).showCoachList(rsp)
                                }
                            }
                            // Progress is hidden again after every branch, and exceptions are
                            // swallowed so they never leave the callback.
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
     * An empty hook for the ON_CREATE lifecycle event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
}
