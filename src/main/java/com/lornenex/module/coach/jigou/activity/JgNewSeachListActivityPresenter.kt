/*
 * Loads a searchable list in two chained requests. getTopData fetches header info and share data,
 * shows them, and on success calls getList. getList sends the current paging, item, search, sort,
 * address and device location. Filter state lives in private fields set by the setters, while page
 * is public so the screen can advance it. refresh resets paging and reloads only the list. Both
 * requests handle responses the same way: code 0 renders, 8888 shows a confirm dialog that posts
 * action_data on EventBus, and other codes show the message and call onError.
 */
package com.lornenex.module.coach.jigou.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.NewJgListTopRsp
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgNewSeachListActivityPresenter :
    BaseLifePresenter<JgNewSeachListActivityView>() {

    /**
     * Public so the view can advance it for the next page. getList sends it as-is and treats an
     * empty result as the empty state only on page 1.
     */
    var page = 1
    private var item: String = ""
    private var sort: String = ""
    private var search: String = ""

    /**
     * Null until setAddress is called. In that case getList sends empty province and city, because
     * a null city never equals the whole-country literal.
     */
    private var address: JiGouChooseAddressBean? = null

    /**
     * Replaced by share_data on each getTopData success that carries data, or by setShareData.
     * Whichever ran last wins.
     */
    private var shareData: ShareBean? = null

    /**
     * Within this class it is only initialised and reset by refresh. No request here sends it.
     */
    private var topPage: Int = 1

    fun getTopPage(): Int {
        return topPage
    }

    fun getAddress(): JiGouChooseAddressBean? {
        return address
    }


    fun getShareData(): ShareBean? {
        return shareData
    }

    /**
     * Requests header info and calls getList only after code 0 with non-null data. A null payload,
     * code 8888, any other code or a network failure leaves the list unloaded.
     */
    fun getTopData() {
        // Called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (isLoggedOut().not()) {
            params["uid"] = SPUtils.getUid()
        }
        addDisposable {

            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(
                    "index.php?m=api&c=jigou2&a=jigou_list_top_info&source=0",
                    params
                ).compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                    context,
                    null,
                    false
                ) {

                    // Transport or parsing errors run the base handler first and then the shared
                    // httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows the failure message and hides progress. Any exception thrown by these
                    // view calls is printed, not rethrown.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.run {
                                dialogShowMessage(-1, "提示", errorMsg, "确定")
                                hideProgress()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            // Here it is the response's error code, and each branch decides how
                            // the payload is used.
                            it.error.let {
                                when (it) {
                                    0 -> {
                                        // With JSON null data emptyData does nothing, so neither
                                        // the header nor the list is shown.
                                        if (t.data.isJsonNull) {
                                            emptyData(t.message)
                                        } else {
                                            val obj = GsonUtils.fromJsonElement(t.data, NewJgListTopRsp::class.java)
                                            // Share data is stored before the view renders, so
                                            // getShareData already returns it while showTopInfo
                                            // runs.
                                            this@JgNewSeachListActivityPresenter.shareData = obj.share_data
                                            (v as JgNewSeachListActivityView).showTopInfo(obj)
                                            // The list load depends on this success. No other
                                            // outcome calls getList from here.
                                            getList()
                                        }
                                    }

                                    // Code 8888 asks the user to decide: confirming posts
                                    // action_data to the default EventBus, and cancelling posts
                                    // nothing.
                                    8888 -> {
                                        // Requires the view to be an AppCompatActivity, or the
                                        // cast throws.
                                        MessageDialog.show(
                                            v as AppCompatActivity,
                                            "提示",
                                            t.message
                                        )
                                            .setOnOkButtonClickListener(object :
                                                OnDialogButtonClickListener {
                                                override fun onClick(
                                                    baseDialog: BaseDialog?,
                                                    v: View?
                                                ): Boolean {
                                                    EventBus.getDefault()
                                                        .post(t.action_data)
                                                    return false
                                                }
                                            })
                                            .setCancelButton(
                                                "取消",
                                                OnDialogButtonClickListener { _, _ -> false }
                                            )
                                        // Progress is hidden here and again by the shared step
                                        // after the when.
                                        v?.hideProgress()
                                    }

                                    else -> {
                                        // With no message the dialog is skipped, but onError and
                                        // hideProgress below still run.
                                        if (!t.message.isNullOrEmpty()) v?.run {
                                            dialogShowMessage(-1, "提示", t.message, "确定")
                                        }
                                        // Passes the code and message to the optional onError
                                        // callback. Nothing happens if it is unset.
                                        onError?.invoke(it, t.message)
                                    }
                                }

                                // Runs after every branch, so the progress indicator is hidden
                                // whatever the code. Exceptions are printed, not thrown.
                                try {
                                    v?.hideProgress()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                })
        }
    }

    /**
     * Resets both page counters and reloads only the list with the current filters. The header is
     * not refetched, so shareData keeps its last value.
     */
    fun refresh() {
        topPage = 1
        page = 1
        getList()
    }

    /**
     * Like the other setters, this only stores the value. It takes effect on the next getList,
     * which the caller must start.
     */
    fun setItem(item: String) {
        this.item = item
    }

    fun setSort(sort: String) {
        this.sort = sort
    }

    /**
     * Builds the parameters from the current fields on every call. Example: page 2, a null address
     * and no stored location send province, city, lat and lng as empty strings.
     */
    fun getList() {
        // Called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (isLoggedOut().not()) {
            params["uid"] = SPUtils.getUid()
        }
        // Sent unchanged, since this method never increments page.
        params["page"] = page.toString()
        params["item"] = item
        params["search"] = search
        //属性都不为全国的时候传
        val isWhole = address?.city == "全国"
        // Example: a city equal to the literal skips both keys. Any other city, or a null address,
        // sends them.
        if (!isWhole) {
            params["province"] = address?.province.orEmpty()
            params["city"] = address?.city.orEmpty()
        }
        // lat and lng fall back to empty strings when there is no stored location or no latLng.
        val loc= getLocalLocationBean()
        params["lat"] =loc?.latLng?.lat.orEmpty()
        params["lng"] = loc?.latLng?.lng.orEmpty()
        params["sort"] = sort
        addDisposable {

            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(
                    "index.php?m=api&c=jigou2&a=jigou_list",
                    params
                ).compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                    context,
                    null,
                    false
                ) {

                    // Same network error handling as in getTopData.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Same failure handling as in getTopData: a message dialog, hidden progress
                    // and printed exceptions.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.run {
                                dialogShowMessage(-1, "提示", errorMsg, "确定")
                                hideProgress()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            it.error.let {
                                when (it) {
                                    0 -> {
                                        if (t.data.isJsonNull) {
                                            emptyData(t.message)
                                        } else {
                                            // The page result reaches the view before the empty
                                            // check, so the view also receives empty pages.
                                            val obj = GsonUtils.fromJsonElement(t.data, JgNewListRsp::class.java)
                                            (v as JgNewSeachListActivityView).showJigouList(obj)
                                            // Example: page 1 with null or empty jigou_data also
                                            // calls showEmptyState, while page 3 with no items
                                            // only calls showJigouList.
                                            if (obj.jigou_data.isNullOrEmpty() && page == 1) {
                                                (v as JgNewSeachListActivityView).showEmptyState()
                                            }
                                        }
                                    }

                                    // Same confirm dialog flow as in getTopData, posting
                                    // action_data on confirm.
                                    8888 -> {
                                        MessageDialog.show(
                                            v as AppCompatActivity,
                                            "提示",
                                            t.message
                                        )
                                            .setOnOkButtonClickListener(object :
                                                OnDialogButtonClickListener {
                                                override fun onClick(
                                                    baseDialog: BaseDialog?,
                                                    v: View?
                                                ): Boolean {
                                                    EventBus.getDefault()
                                                        .post(t.action_data)
                                                    return false
                                                }
                                            })
                                            .setCancelButton(
                                                "取消",
                                                OnDialogButtonClickListener { _, _ -> false }
                                            )
                                        v?.hideProgress()
                                    }

                                    else -> {
                                        // Same as in getTopData. An empty message skips only the
                                        // dialog; onError and hideProgress still run.
                                        if (!t.message.isNullOrEmpty()) v?.run {
                                            dialogShowMessage(-1, "提示", t.message, "确定")
                                        }
                                        onError?.invoke(it, t.message)
                                    }
                                }

                                // Hides progress after every code branch, as in getTopData.
                                try {
                                    v?.hideProgress()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                })
        }
    }

    fun setAddress(address: JiGouChooseAddressBean?) {
        this.address = address
    }

    fun setSearch(search: String) {
        this.search = search
    }

    /**
     * Overwritten again by the next getTopData success that carries data.
     */
    fun setShareData(shareData: ShareBean?) {
        this.shareData = shareData
    }


    /**
     * Empty ON_CREATE handler. Nothing loads here, so loading starts only when getTopData or
     * refresh is called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
