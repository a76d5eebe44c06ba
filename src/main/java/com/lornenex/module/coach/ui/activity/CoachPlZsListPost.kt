/*
 * Requests a list from a URL built from a path and parameters, and turns the server's reply into
 * view calls. Invoking the object builds the call through the generic Api, applies the shared
 * scheduler transformer, subscribes a BaseObserver and returns its Disposable. The reply's error
 * code picks the branch: 0 either parses the data as MyNewUserHonrListRsp or calls emptyData; 8888
 * shows a dialog whose OK button can post action_data to EventBus; any other code shows the
 * message and reports it to presenter.onError. presenter provides the generic view, context and
 * error hooks, and owner is cast to reach the AuthenticationView-only calls.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.MyNewUserHonrListRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * coach_renzheng_zs_list 专属证书列表
 */
class CoachPlZsListPost(
    private val url: String,
    private val map: Map<String, String>,
    private val presenter: BaseLifePresenter<*>,
    private val emptyData: ((String) -> Unit),
    private val owner: AuthenticationPresenter
) : Function0<Disposable> {
    /**
     * Builds and subscribes in one call, so each invocation sends a new request.
     */
    override fun invoke(): Disposable {
        val observable = RetrofitServiceManager.getInstance().create(Api::class.java)
            .url(url, map)
            .compose(RxUtils.schedulersTransformer())
        return observable.subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
            presenter.context,
            null, false
        ) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Runs after BaseObserver's own error handling, so the presenter also reacts to
                // transport errors.
                presenter.httpError()
            }

            override fun onFailure(errorMsg: String?) {
                // The catch keeps a failure of the view inside the callback.
                try {
                    presenter.view?.dialogShowMessage(
                        -1,
                        "提示",
                        errorMsg,
                        "确定"
                    )
                    presenter.view?.hideProgress()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                // A null response returns before the final hideProgress, so any progress already
                // shown stays visible.
                if (t == null) return
                if (t.error == 0) {
                    // Only a JsonNull payload counts as empty; an empty JSON array or object goes
                    // on to parsing.
                    if (t.data.isJsonNull)
                        emptyData(t.message)
                    else {
                        val it = GsonUtils.fromJsonElement(t.data, MyNewUserHonrListRsp::class.java)
                        (owner.view as AuthenticationView).hideProgress()
                        (owner.view as AuthenticationView).onMyNewUserHonrListSuccess(it)
                    }
                } else if (t.error == 8888) {
                    // presenter.view must be an AppCompatActivity here, or the cast throws before
                    // any dialog appears.
                    MessageDialog
                        .show(
                            presenter.view as AppCompatActivity,
                            "提示",
                            t.message
                        )
                        .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                            override fun onClick(dialog: BaseDialog, v: View?): Boolean {
                                // Pressing OK hands the response's action_data to the default
                                // EventBus for its subscribers.
                                EventBus.getDefault().post(t.action_data)
                                return false
                            }
                        })
                        .setCancelButton(
                            "取消",
                            object : OnDialogButtonClickListener {
                                override fun onClick(dialog: BaseDialog, v: View?): Boolean = false
                            }
                        )
                    presenter.view?.hideProgress()
                } else {
                    // An error with no message shows no dialog, but onError and the final
                    // hideProgress still run.
                    if (!t.message.isNullOrEmpty()) {
                        presenter.view?.dialogShowMessage(
                            -1,
                            "提示",
                            t.message,
                            "确定"
                        )
                    }
                    // onError is nullable. Example: error 5 with message "x" shows x in a dialog,
                    // then calls onError(5, "x") only if the presenter has set one.
                    presenter.onError?.invoke(t.error, t.message)
                }
                // Reached after every branch for a non-null response, so progress ends whatever
                // the error code was.
                try {
                    presenter.view?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
