package com.lornenex.module.coach.presenter

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CoachHotCoachBean
import com.lornenex.module.coach.model.GuanzhuStatus
import com.lornenex.module.coach.model.SaiShiRsp
import com.lornenex.module.coach.model.TagData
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

class CoachPresenter {

    class CoachDynamicThumbsObserver : BaseObserver<CoachDynamicThumbsRsp>(null){
        /**
         * Must be assigned before subscribing; every callback reads it, and an unassigned lateinit
         * throws.
         */
        lateinit var presenter:ICoachInfo
        override fun onEmptyData(errorMsg: String?) {
            super.onEmptyData(errorMsg)
            presenter.hideProgress()
        }

        override fun onFailure(errorMsg: String?) {
            presenter.hideProgress()
        }

        override fun onSuccess(t: CoachDynamicThumbsRsp?) {
            presenter.hideProgress()
            // A null body only hides the progress; nothing is shown.
            t?.let {
                presenter.showCoachDynamicThumbs(it)
            }
        }
    }

    class PeiLianDynamicActionObserver:BaseObserver<Any>(null){
        lateinit var presenter:ICoachInfo

        override fun onEmptyData(errorMsg: String?) {
            super.onEmptyData(errorMsg)
            presenter.hideProgress()
            // The local copy is what the dialog callback captures, so it calls the view set at
            // this point. Reading the lateinit field throws if it was never assigned.
            val presenter = presenter
            // Finishes at once when the message is empty or holds neither marker substring;
            // otherwise the message is shown and onSubmitSuccess waits until the user closes it.
            if (errorMsg.isNullOrEmpty() || (!errorMsg.contains("审核") && !errorMsg.contains("敏感"))) {
                presenter.onSubmitSuccess()
            } else {
                showOkMessage(msg = errorMsg ?: ""){
                    presenter.onSubmitSuccess()
                }
            }
        }

        override fun onSuccess(t: Any?) {
            val presenter = presenter
            presenter.hideProgress()
            // A null body still hides the progress but does not report success.
            if (t != null) {
                presenter.onSubmitSuccess()
            }
        }

        override fun onFailure(errorMsg: String?) {
            presenter.hideProgress()
        }

    }

    class ChangeCoachListTypeClickListener(private val response: BaseResponse<JsonElement>) :
        OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
            EventBus.getDefault().l(response.action_data)
            // The same listener shape is used by all three 8888 dialogs; each posts the
            // action_data of the response it was built with.
            return false
        }
    }

    class CoachGzClickListener(private val response: BaseResponse<JsonElement>) :
        OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
            EventBus.getDefault().l(response.action_data)
            return false
        }
    }

    class SaiShiChangciClickListener(private val response: BaseResponse<JsonElement>) :
        OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog, v: View): Boolean {
            EventBus.getDefault().l(response.action_data)
            return false
        }
    }

    /**
     * Sorts a list-type response by error code: 0 parses the hot coach list, 8888 asks for
     * confirmation, any other code with a message is reported.
     */
    class ChangeCoachListTypeObserver(
        private val presenter: BaseLifePresenter,
        private val emptyData: (String?) -> Unit,
        context: Context?,
        private val success: (List<TagData>) -> Unit
    ) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

        override fun onError(e: Throwable) {
            super.onError(e)
            // The base handling runs first, then the presenter's own error hook.
            presenter.httpError.invoke()
        }

        override fun onFailure(errorMsg: String?) {
            // The try keeps an exception from the view out of the observer chain.
            try {
                presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSuccess(t: BaseResponse<JsonElement>?) {
            t?.let { response ->
                when {
                    response.error == 0 -> {
                        when {
                            // A JSON null payload goes to emptyData with the server message
                            // instead of being parsed.
                            response.data.isJsonNull -> emptyData(response.message)
                            else -> {
                                val data = GsonUtils.fromJsonElement(response.data,
                                    CoachHotCoachBean::class.java)
                                // A missing bean or list becomes an empty list, so success runs
                                // for any non-null data.
                                val list = data?.hot_coach_data ?: listOf()
                                success.invoke(list)
                            }
                        }
                    }

                    // The cast below requires the view to be an AppCompatActivity; it throws
                    // otherwise, including when the view is null.
                    response.error == 8888 -> {
                        // Confirmation dialog; OK posts the response's action data
                        MessageDialog.show(presenter.v as AppCompatActivity, "提示", response.message)
                            .setOnOkButtonClickListener(ChangeCoachListTypeClickListener(response))
                            .setCancelButton("取消") { _, _ -> false }
                        presenter.v?.hideProgress()
                    }

                    // Returns from onSuccess itself, so the hideProgress call after the when is
                    // skipped for this branch.
                    response.message.isNullOrEmpty() -> return

                    else -> {
                        presenter.v?.dialogShowMessage(-1, "提示", response.message, "确定")
                        // Non-zero codes other than 8888 with a message are shown to the user,
                        // then passed to the presenter's optional error hook.
                        presenter.onError?.invoke(response.error, response.message)
                    }
                }
                // Runs after every branch except the empty-message return; the try keeps a failure
                // in the view from escaping the observer.
                try {
                    presenter.v?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each invoke subscribes a new request at once; the caller owns the returned Disposable.
     */
    class ChangeCoachListTypeRequest(
        private val url: String,
        private val map: Map<String, Any?>,
        private val presenter: BaseLifePresenter,
        private val emptyData: (String?) -> Unit,
        private val success: (List<TagData>) -> Unit
    ) : () -> Disposable? {
        override fun invoke(): Disposable {
            val useCaseFactory = RetrofitServiceManager.getInstance().create(Api::class.java)
            return useCaseFactory.url(url, map)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(ChangeCoachListTypeObserver(presenter, emptyData,
                    presenter.context,
                    success))
        }
    }

    /**
     * Same error-code handling as the list observer, but on success only the gz_status string is
     * delivered.
     */
    class CoachGzObserver(
        private val presenter: BaseLifePresenter,
        private val emptyData: (String?) -> Unit,
        context: Context?,
        private val success: (gzStatus:String) -> Unit
    ) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.httpError.invoke()
        }

        override fun onFailure(errorMsg: String?) {
            try {
                presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSuccess(t: BaseResponse<JsonElement>?) {
            t?.let { response ->
                when {
                    response.error == 0 -> {
                        when {
                            response.data.isJsonNull -> emptyData(response.message)
                            else -> {
                                val data = GsonUtils.fromJsonElement(response.data, GuanzhuStatus::class.java)
                                // When the bean or gz_status is null, neither success nor
                                // emptyData is called.
                                data?.gz_status?.let {
                                    success.invoke(it)
                                }
                            }
                        }
                    }

                    // The cast below requires the view to be an AppCompatActivity; it throws
                    // otherwise, including when the view is null.
                    response.error == 8888 -> {
                        // Confirmation dialog; OK posts the response's action data
                        MessageDialog.show(presenter.v as AppCompatActivity, "提示", response.message)
                            .setOnOkButtonClickListener(CoachGzClickListener(response))
                            .setCancelButton("取消") { _, _ -> false }
                        presenter.v?.hideProgress()
                    }

                    // Returns from onSuccess itself, so the hideProgress call after the when is
                    // skipped for this branch.
                    response.message.isNullOrEmpty() -> return

                    else -> {
                        presenter.v?.dialogShowMessage(-1, "提示", response.message, "确定")
                        presenter.onError?.invoke(response.error, response.message)
                    }
                }
                try {
                    presenter.v?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each invoke subscribes a new request at once; the caller owns the returned Disposable.
     */
    class CoachGzRequest(
        private val url: String,
        private val map: Map<String, Any?>,
        private val presenter: BaseLifePresenter,
        private val emptyData: (String?) -> Unit,
        private val success: (String) -> Unit
    ):()->Disposable?{
        override fun invoke(): Disposable {
            return RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(url, map)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(CoachGzObserver(presenter, emptyData, presenter.context,success))
        }

    }

    /**
     * Same error-code handling as the list observer, but on success the whole parsed SaiShiRsp is
     * delivered.
     */
    class SaiShiChangciObserver(
        private val presenter: BaseLifePresenter,
        private val emptyData: (String?) -> Unit,
        context: Context?,
        private val success: (nux: SaiShiRsp) -> Unit
    ) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

        override fun onError(e: Throwable) {
            super.onError(e)
            presenter.httpError.invoke()
        }

        override fun onFailure(errorMsg: String?) {
            try {
                presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                presenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSuccess(t: BaseResponse<JsonElement>?) {
            t?.let { response ->
                when {
                    response.error == 0 -> {
                        when {
                            response.data.isJsonNull -> emptyData(response.message)
                            else -> {
                                val data = GsonUtils.fromJsonElement(response.data, SaiShiRsp::class.java)
                                success.invoke(data)
                            }
                        }
                    }

                    // The cast below requires the view to be an AppCompatActivity; it throws
                    // otherwise, including when the view is null.
                    response.error == 8888 -> {
                        // Confirmation dialog; OK posts the response's action data
                        MessageDialog.show(presenter.v as AppCompatActivity, "提示", response.message)
                            .setOnOkButtonClickListener(SaiShiChangciClickListener(response))
                            .setCancelButton("取消") { _, _ -> false }
                        presenter.v?.hideProgress()
                    }

                    // Returns from onSuccess itself, so the hideProgress call after the when is
                    // skipped for this branch.
                    response.message.isNullOrEmpty() -> return

                    else -> {
                        presenter.v?.dialogShowMessage(-1, "提示", response.message, "确定")
                        presenter.onError?.invoke(response.error, response.message)
                    }
                }
                try {
                    presenter.v?.hideProgress()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each invoke subscribes a new request at once; the caller owns the returned Disposable.
     */
    class SaiShiChangciRequest(
        private val url: String,
        private val map: Map<String, Any?>,
        private val presenter: BaseLifePresenter,
        private val emptyData: (String?) -> Unit,
        private val success: (nux: SaiShiRsp) -> Unit
    ):()->Disposable?{

        override fun invoke(): Disposable {
            return RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(url, map)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(
                    SaiShiChangciObserver(
                        presenter,
                        emptyData,
                        presenter.context,
                        success
                    )
                )
        }
    }
}
