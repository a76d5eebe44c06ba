/*
 * Fetches one course's detail from the JgCourse course_refund_detail endpoint when the observed
 * lifecycle reaches ON_CREATE, and hands the result to the view. Callers fill the id fields
 * beforehand, and those fields become the request parameters. On error code 0 with non-null data,
 * the JSON is parsed into NewCourseCoachJIluRsp, the course goes to setPage, its uid is kept in
 * to_uid, and the title is applied. Code 8888 opens a confirm dialog, and any other code with a
 * message shows that message.
 */
package com.lornenex.module.coach.newCourse

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewCourseCoachJIluRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class CourseTuifeiActivityPresenter : BaseLifePresenter<CourseTuifeiActivityView>() {

    /**
     * Request parameters read by getPage. Set them before ON_CREATE, because the request is sent
     * then and any field left unset goes out as an empty string.
     */
    var course_id = "";
    var content_id = "";
    var xy_uid = "";//教练id
    /**
     * Not sent with the request; after a successful load it holds the course's uid, or an empty
     * string if the course has none.
     */
    var to_uid = "";//发送人id

    var uid = "";

    fun getPage() {
        // 服务器返回空数据时的处理
        val emptyData: (String) -> Unit = {}

        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["course_id"] = course_id;
        map["content_id"] = content_id;
        map["xy_uid"] = xy_uid;
        // This overwrites the "uid" entry put in when logged in, so the request always carries
        // this presenter's uid field, even when it is empty.
        map["uid"] = uid;

        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=course_refund_detail", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    // Transport errors go to the base observer and then httpError; progress is not
                    // hidden on this path.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Exceptions from the view calls are caught, so a view that is already gone
                    // cannot crash the callback.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) {
                            return
                        }
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {//服务器返回空数据

                                emptyData(t.message)

                            } else {
                                //业务逻辑处理

                                val data = GsonUtils.fromJsonElement(t.data, NewCourseCoachJIluRsp::class.java) as NewCourseCoachJIluRsp;
                                // setPage and to_uid change only when course_data is present,
                                // while the title is set every time, as "" when it is missing.
                                data.course_data?.let { course ->
                                    v.setPage(course)
                                    to_uid = course.uid ?: ""
                                }

                                setPageTitle(data.title ?: "")
                            }

                        } else if (t.error == 8888) {
                            // The view is cast to AppCompatActivity to host the dialog. Pressing
                            // OK posts action_data on the default EventBus for its subscribers.
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { baseDialog, view ->
                                    //确定
                                    EventBus.getDefault().post(t.action_data)
                                    false;
                                }).setCancelButton(
                                    "取消", OnDialogButtonClickListener { _, _ -> false }
                                )
                            v?.hideProgress()
                        } else {
                            // A non-zero code with an empty message shows nothing and does not
                            // call onError.
                            if (!t.message.isNullOrEmpty()) {
                                v?.dialogShowMessage(-1, "提示", t.message, "确定");
                                onError?.invoke(t.error, t.message);
                            }
                        }
                        // Every non-null response reaches this point, so progress is hidden after
                        // each code path, including 8888, which already hid it.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        };
    }

    /**
     * Runs once, when the lifecycle owner this presenter observes is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        getPage()
    }
}
