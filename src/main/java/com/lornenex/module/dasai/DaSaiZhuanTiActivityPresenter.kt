/*
 * Loads a topic screen in two steps from the SkillCompetition API and feeds the results to
 * DaSaiZhuanTiActivityView. When the lifecycle reaches ON_CREATE, loadTopData fetches the top
 * section, passes the parsed NewHomeBean to the view, keeps its share_data, then calls
 * loadDynamicData. That second request sends dynamicPage and fills courseList, which the view
 * reads back through getCourseList after showVideoList. Both requests handle replies the same way:
 * error 0 is success, 8888 opens a confirm dialog whose OK posts action_data on EventBus, and
 * other codes show a message dialog and call onError.
 */
package com.lornenex.module.dasai

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class DaSaiZhuanTiActivityPresenter : BaseLifePresenter<DaSaiZhuanTiActivityView>()
{

    /**
     * Null until loadTopData gets non-null data; then replaced by that reply's share_data each
     * time.
     */
    var share: ShareBean? = null

    /**
     * Requests the top section; the subscription is handed to addDisposable, and a successful
     * reply with data triggers loadDynamicData.
     */
    fun loadTopData()
    {
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        // uid is only added when the user is not logged out, so a logged-out request sends an
        // empty map.
        var map = LinkedHashMap<String, String>()
        if (!isLoggedOut())
        {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            // The query string selects the special_list action; map goes along as the request
            // parameters, and results are observed through RxUtils.schedulersTransformer.
            RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=SkillCompetition&a=special_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,
                    null, false) {
                    // Runs the base observer's error handling first, then the presenter's
                    // httpError callback.
                    override fun onError(e: Throwable)
                    {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows the failure text in a dialog and hides progress; any exception thrown
                    // by these view calls is printed instead of propagated.
                    override fun onFailure(errorMsg: String?)
                    {
                        try
                        {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?)
                    {
                        // A null reply returns without touching the view, so progress stays as it
                        // was.
                        if (t == null)
                        {
                            return
                        }
                        else
                        {
                            if (t.error == 0)
                            {
                                // Error 0 with JSON null data goes to emptyData, which does
                                // nothing, so the view gets no update.
                                if (t.data.isJsonNull)
                                {
                                    emptyData.invoke(t.message)
                                }
                                else
                                {
                                    val rsp = GsonUtils.fromJsonElement(t.data, NewHomeBean::class.java)
                                    v.showHomeData(rsp)
                                    share = rsp.share_data
                                    // The list request starts only after the top data is shown,
                                    // and uses whatever dynamicPage holds at that moment.
                                    loadDynamicData()
                                }
                            }
                            else if (t.error == 8888)
                            {
                                // The cast requires the view to be an AppCompatActivity; any other
                                // implementation throws ClassCastException here.
                                MessageDialog.show((v as AppCompatActivity), "提示", t.message).setOnOkButtonClickListener(object : OnDialogButtonClickListener
                                {
                                    override fun onClick(baseDialog: BaseDialog?, view: View?): Boolean
                                    {
                                        // OK posts action_data to the default EventBus for its
                                        // subscribers; the Cancel button posts nothing.
                                        EventBus.getDefault().post(t.action_data)
                                        return false
                                    }

                                }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            }
                            else
                            {
                                // Other codes with a null or empty message return here, so no
                                // dialog, no onError and no hideProgress below.
                                if (t.message.isNullOrEmpty())
                                {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                // onError is optional; when set it gets the server code and
                                // message after the dialog.
                                onError?.invoke(t.error, t.message)
                            }
                            // Shared hide for every branch that did not return early; a failing
                            // view call is printed.
                            try
                            {
                                v?.hideProgress()

                            }
                            catch (e: Exception)
                            {
                                e.printStackTrace()
                            }

                        }

                    }

                })
        }
    }


    //页码
    var dynamicPage = 1


    /**
     * Accumulates the loaded video pages; getCourseList returns this same instance, so callers see
     * later additions and clears.
     */
    private val courseList = mutableListOf<CourseData>()

    fun getCourseList(): MutableList<CourseData>
    {
        return courseList
    }

    /**
     * Requests one page of the video list and merges it into courseList before telling the view to
     * redraw.
     */
    fun loadDynamicData()
    {
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        var map = LinkedHashMap<String, String>()
        if (!isLoggedOut())
        {
            map["uid"] = SPUtils.getUid()
        }
        // The page goes as text, e.g. dynamicPage 2 sends page=2; when logged in, the map holds
        // uid then page in insertion order.
        map["page"] = "$dynamicPage"
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=SkillCompetition&a=exciting_video_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,
                    null, false) {
                    override fun onError(e: Throwable)
                    {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?)
                    {
                        try
                        {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?)
                    {
                        if (t == null)
                        {
                            return
                        }
                        else
                        {
                            if (t.error == 0)
                            {
                                if (t.data.isJsonNull)
                                {
                                    emptyData.invoke(t.message)
                                }
                                else
                                {
                                    val rsp = GsonUtils.fromJsonElement(t.data, HigherEduCourseListRsp::class.java)
                                    // Page 1 replaces the list, later pages append: 10 items on
                                    // page 1 give 10 entries, then 10 more on page 2 give 20.
                                    if (dynamicPage == 1)
                                    {
                                        courseList.clear()
                                    }
                                    // A null video_data adds nothing, yet showVideoList is still
                                    // called.
                                    rsp.video_data?.let { courseList.addAll(it) }
                                    v.showVideoList()
                                }
                            }
                            else if (t.error == 8888)
                            {
                                // Same confirm dialog as in loadTopData, again needing the view to
                                // be an AppCompatActivity.
                                MessageDialog.show((v as AppCompatActivity), "提示", t.message).setOnOkButtonClickListener(object : OnDialogButtonClickListener
                                {
                                    override fun onClick(baseDialog: BaseDialog?, view: View?): Boolean
                                    {
                                        EventBus.getDefault().post(t.action_data)
                                        return false
                                    }

                                }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            }
                            else
                            {
                                // As in loadTopData, an empty message ends here before the shared
                                // hideProgress.
                                if (t.message.isNullOrEmpty())
                                {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error, t.message)
                            }
                            try
                            {
                                v?.hideProgress()

                            }
                            catch (e: Exception)
                            {
                                e.printStackTrace()
                            }

                        }

                    }

                })
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, starting the top-then-list load chain.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()
    {
        loadTopData()
    }
}
