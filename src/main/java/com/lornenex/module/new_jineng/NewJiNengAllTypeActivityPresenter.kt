/*
 * Fetches the skill tag menu when the owning screen is created and keeps the parsed entries in a
 * Compose state list that the screen reads through getTagMenuItems. The observer in getTypes
 * routes the response by error code. Code 0 fills the list from the item_data array. Code 8888
 * opens a dialog whose OK button posts action_data on EventBus. Any other code shows the message
 * and reports it to onError.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.HomeTagMenuItemBean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AppCompatActivity

class NewJiNengAllTypeActivityPresenter : BaseLifePresenter<NewJiNengAllTypeActivityView>() {
    /**
     * Snapshot list, so composables reading it recompose when entries are added; each successful
     * fetch appends to it and nothing here clears it.
     */
    private val tagMenuItems =
        mutableStateListOf<HomeTagMenuItemBean>()

    /**
     * Returns the live list itself rather than a copy, so callers see entries added later.
     */
    fun getTagMenuItems() = tagMenuItems

    fun getTypes() {
        // Default handler for a response without data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // A uid is sent only for a logged-in user; otherwise the request goes out with an empty
        // parameter map.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }

        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=public&a=get_skill_item", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {

                                // A JSON null payload goes to emptyData, which does nothing, so
                                // the list stays as it was.
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    val obj = GsonUtils.fromJsonElement(
                                        t.data,
                                        JsonElement::class.java
                                    ).asJsonObject

                                    // Without an item_data key the success is silent; each array
                                    // element is deserialized on its own into a
                                    // HomeTagMenuItemBean and appended in server order.
                                    if (obj.has("item_data")) {
                                        for (bean in obj.getAsJsonArray("item_data")) {
                                            tagMenuItems.add(
                                                GsonUtils.fromJsonElement(
                                                    bean,
                                                    HomeTagMenuItemBean::class.java
                                                )
                                            )
                                        }
                                    }
                                }
                            } else if (t.error == 8888) {
                                // The cast needs the attached view to be an AppCompatActivity,
                                // otherwise it throws ClassCastException.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault()
                                            .post(t.action_data)

                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                if (t.message.isNullOrEmpty()) return

                                v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                )

                                // Passes the server's error code and message to onError after the
                                // dialog, and only when a message is present.
                                onError?.invoke(t.error, t.message)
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
     * Runs only if the presenter is registered as an observer of the screen's lifecycle; each
     * ON_CREATE starts a new fetch that adds to the existing list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getTypes()
    }
}
