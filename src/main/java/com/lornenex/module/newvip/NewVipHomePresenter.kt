/*
 * Loads the VIP-opening list for the home screen and passes the parsed result to the view.
 * loadData builds the query parameters and sends them through the shared Retrofit Api with the
 * scheduler transformer. It registers the subscription with addDisposable. The anonymous
 * BaseObserver then routes each outcome: thrown errors go to httpError, failures and nonzero codes
 * show a dialog, code 8888 shows an OK/cancel dialog, and code 0 turns data into NewVipHomeRsp for
 * showHomeData. Each onSuccess branch that does not return early ends by hiding the progress shown
 * at the start.
 */
package com.lornenex.module.newvip

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewVipHomePresenter : BaseLifePresenter<NewVipHomeView>() {

    var sharebean: ShareBean? = null

    /**
     * Shows progress first, and one of the observer callbacks below is expected to hide it.
     */
    fun loadData() {
        v.showProgress()
        val presenter = this
        // This handler does nothing, so a successful response whose data is JSON null only ends
        // with the trailing hideProgress.
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        // The uid parameter is sent only when the user is logged in, so a logged-out request
        // carries just the vip type.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["coach_user_vip_type"] = "0"
        val url = "index.php?m=api&c=OpenCoachVip&a=coach_open_vip_list"

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(presenter.context, null, false) {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // After the base handling, the throwable case is passed on to the
                            // presenter's httpError.
                            presenter.httpError()
                        }

                        override fun onFailure(errorMsg: String?) {
                            // Any exception thrown while showing the dialog or hiding progress is
                            // printed, not rethrown.
                            try {
                                presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            if (t == null) {
                                return
                            }
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    // With error 0 and data present, the data is converted to
                                    // NewVipHomeRsp before progress is hidden and the view renders
                                    // it.
                                    val data = GsonUtils.fromJsonElement(t.data, NewVipHomeRsp::class.java)
                                    presenter.v.hideProgress()
                                    presenter.v.showHomeData(data)
                                }
                            } else if (t.error == 8888) {
                                // Confirmation dialog; OK posts the response's action data on the event bus
                                val activity = presenter.v as AppCompatActivity
                                // The cast above requires the view to be an AppCompatActivity and
                                // throws otherwise.
                                MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("\u53d6\u6d88") { _, _ -> false }
                                presenter.v?.hideProgress()
                            } else {
                                val message: CharSequence? = t.message
                                // A response with no message hides the progress and returns here,
                                // so onError does not run.
                                if (message.isNullOrEmpty()) {
                                    presenter.v?.hideProgress()
                                    return
                                }
                                presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                                // After the dialog, the optional onError callback receives the
                                // error code and message if one is set.
                                presenter.onError?.invoke(t.error, t.message)
                            }
                            // Runs even after branches that already hid the progress, and
                            // exceptions from it are printed.
                            try {
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }
}
