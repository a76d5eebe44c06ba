/*
 * Holds the state of a course form as Compose state and exchanges it with the server: it loads an
 * existing record, submits the form, deletes the course and deletes one of its sessions. onCreate,
 * tied to the lifecycle's ON_CREATE event, calls getInfo, which copies the response into the state
 * fields; the view reads and edits those fields, and submit flattens them into indexed form
 * parameters. Every request builds a string map holding uid and course_id, hands the subscription
 * to addDisposable and reads replies the same way: error 8888 opens a confirm dialog, error 0 is
 * success, and any other code shows the server message. The id field decides whether submit
 * creates or saves, and getInfo sends whatever id holds when it runs.
 */
package com.lornenex.module.jg_newCourse

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkMessage
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCourseAddReq
import com.lornenex.module.coach.model.CoachSelectTypeBean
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

class NewJGAddCourseActivityPresenter : BaseLifePresenter<NewJGAddCourseActivityView>() {

    /**
     * The whole parsed response of the last successful getInfo. It is assigned only there, after
     * dictNames has been rebuilt, and stays null until then.
     */
    var inputInfo: CoachAddInputInfoRsp? = null

    /**
     * Set on load to the first entry of type_data. When the record's race_type is non-empty, it is
     * replaced by the typeList entry with that id. submit sends its id as xx_type, or an empty
     * string while it is null.
     */
    val selectedType = mutableStateOf<CoachSelectTypeBean?>(null)
    val courseTitle = mutableStateOf<String>("")
    /**
     * Cover items. Each entry's videoURL goes out as course_cover_pic[i]. The video id and video
     * cover are sent only when videoId is non-empty.
     */
    val coverMedia = mutableStateListOf<TXUGCPublishTypeDef.TXPublishResult>()
    /**
     * Null until a record is loaded. While it is null, submit sends empty strings for all six
     * address and coordinate parameters.
     */
    val location = mutableStateOf<LocationInfo?>(null)
    /**
     * Holds course_type split on commas. submit and joinCourseTypes join it back into one
     * comma-separated string.
     */
    val courseTypes = mutableStateListOf<String>()
    val startTime = mutableStateOf("")
    val endTime = mutableStateOf("")
    val content = mutableStateOf("")
    /**
     * Course pictures. submit sends them by index with their width, height and URL.
     */
    val coursePics = mutableStateListOf<TXUGCPublishTypeDef.TXPublishResult>()
    /**
     * Each entry becomes one indexed group of session parameters in submit. deleteContext removes
     * an entry by content_id only after the server confirms the delete.
     */
    val sessions = mutableStateListOf<CoachCourseAddReq>()
    /**
     * True when the record's experience_status is "1". submit maps it back to "1" or "0".
     */
    val experienceStatus = mutableStateOf<Boolean>(false)
    val tel = mutableStateOf("")
    val allowNum = mutableStateOf("")
    /**
     * True when the loaded limit_status is "0". submit inverts this mapping when it sends the
     * field back.
     */
    val limitStatus = mutableStateOf(false)
    /**
     * Starts at "0" and falls back to "0" when the record has no course_status. It is sent
     * unchanged.
     */
    val courseStatus = mutableStateOf("0")


    /* 是否可编辑
    */
    val clickable = mutableStateOf<Boolean>(true)

    /**
     * Taken from the response title, or an empty string when the title is absent.
     */
    val pageTitle = mutableStateOf<String>("")

    /**
     * Starts true before any load. After a successful load it is true only when is_save_status
     * equals "Y".
     */
    val saveStatus = mutableStateOf<Boolean>(true)


    /*
                                           选择赛事组别
                                        */
    val typeList = mutableListOf<CoachSelectTypeBean>()
    /**
     * The dict_name of each course_type_data entry, kept in response order, with null names stored
     * as empty strings. It is cleared and rebuilt on every successful load.
     */
    val dictNames: java.util.ArrayList<String> = java.util.ArrayList()


    // 课程编辑 ID
    var id = ""

    /**
     * Asks the server to delete one session of the course in id, identified by contextId. The
     * local sessions list changes only when the reply's error is 0. The wait dialog shown first is
     * hidden by the success handler in the non-8888 branch.
     */
    fun deleteContext(contextId: String) {

        showWaitDialog()

        // An insertion-ordered map. A later put with the same key overwrites the value but keeps
        // the key's first position.
        val hashMap = linkedMapOf<String, String>();

        if (isLoggedOut()) {
            //未登录
        } else {
            hashMap.put("uid", SPUtils.getUid())
        }


        // course_id is read from id, so an empty id sends an empty course_id.
        hashMap["course_id"] = id
        hashMap["content_id"] = contextId

        // uid（必须）
        hashMap.put("uid", SPUtils.getUid())
        // addDisposable receives the disposable that subscribeWith returns. The anonymous observer
        // below handles the three outcomes: transport error, failure message and parsed reply.
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jg_xlycdyy_tc_sc_action", hashMap)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>()) //线程调度
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,null, false) {
                    // On a transport-level error, the base observer's handling runs first and
                    // httpError is invoked afterwards.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows errorMsg in a one-button dialog and hides progress. Any exception
                    // thrown by the view calls is caught and printed, so the callback itself does
                    // not throw.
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
                            // Error 8888 opens a dialog on v, which must be an AppCompatActivity
                            // for the cast to succeed. OK posts action_data on the default
                            // EventBus for whichever subscriber listens for it, and Cancel posts
                            // nothing.
                            if (t.error == 8888) {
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
                                            EventBus.getDefault().post(t.action_data)
                                            // Returning false from the click listener lets the
                                            // dialog close after the button is pressed.
                                            return false
                                        }
                                    }).setCancelButton(
                                        "取消",
                                        object : OnDialogButtonClickListener {
                                            override fun onClick(
                                                baseDialog: BaseDialog?,
                                                v: View?
                                            ): Boolean {
                                                return false
                                            }
                                        }
                                    )
                                v?.hideProgress()
                            } else {


                                GsonUtils.fromJsonElement(
                                    t.data,
                                    JsonElement::class.java
                                )

                                hideWaitDialog()

                                // On error 0, the list is copied, the first session whose
                                // content_id equals contextId is removed from the copy, and
                                // sessions is refilled from it. Example: content_ids a, b, a with
                                // contextId a leave b, a. If nothing matches, remove(null) changes
                                // nothing.
                                if(t.error==0){
                                    sessions.toMutableList().let {
                                        it.remove(sessions.firstOrNull { a ->
                                            a.content_id == contextId
                                        })
                                        sessions.clear()
                                        sessions.addAll(it)
                                    }

                                }else{
                                   // Any other code shows the server message, using an empty text
                                   // when it is null. The dismiss callback does nothing.
                                   showOkMessage(msg = t.message ?: "") {

                                   }
                                }

                            }


                            // Progress is hidden for every non-null reply, after either branch has
                            // run.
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
     * Deletes the whole course in id after showing the wait dialog. The reply handling matches
     * deleteContext except in the non-8888 branch.
     */
    fun deleteCourse() {

        showWaitDialog()

        val hashMap = linkedMapOf<String, String>();

        if (isLoggedOut()) {
            //未登录
        } else {
            hashMap.put("uid", SPUtils.getUid())
        }


        // The only course-specific parameter here. An empty id sends an empty course_id.
        hashMap["course_id"] = id

        // uid（必须）
        hashMap.put("uid", SPUtils.getUid())
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jg_xlycdyy_jl_del_action", hashMap)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>()) //线程调度
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,null, false) {
                    // Transport errors are handled the same way as in deleteContext: the base
                    // observer runs first, then httpError.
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
                            // The same 8888 confirm dialog as in deleteContext, with the same
                            // AppCompatActivity requirement on v.
                            if (t.error == 8888) {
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
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    }).setCancelButton(
                                        "取消",
                                        object : OnDialogButtonClickListener {
                                            override fun onClick(
                                                baseDialog: BaseDialog?,
                                                v: View?
                                            ): Boolean {
                                                return false
                                            }
                                        }
                                    )
                                v?.hideProgress()
                            } else {


                                GsonUtils.fromJsonElement(
                                    t.data,
                                    JsonElement::class.java
                                )

                                hideWaitDialog()

                                // The message is shown for every non-8888 reply. Its callback
                                // checks for error 0 before calling baseFinish, so a rejected
                                // delete never reaches baseFinish.
                                showOkMessage(msg = t.message ?: "") {
                                    if (t.error == 0) {
                                        v.baseFinish()
                                    }
                                }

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
     * Loads the course in id and copies the response into the state fields, without showing a wait
     * dialog. courseTypes, coverMedia, coursePics and sessions are appended to rather than
     * cleared, so each successful call adds to what they already hold.
     */
    fun getInfo() {

        val hashMap = linkedMapOf<String, String>();

        if (isLoggedOut()) {
            //未登录
        } else {
            hashMap.put("uid", SPUtils.getUid())
        }


        hashMap.put("uid", SPUtils.getUid())

        // course_id is the only parameter besides uid. With an empty id the server receives an
        // empty course_id.
        hashMap["course_id"] = id

        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jg_xlycdyy_list", hashMap)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>()) //线程调度
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,null, false) {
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
                            if (t.error == 8888) {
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
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    }).setCancelButton(
                                        "取消",
                                        object : OnDialogButtonClickListener {
                                            override fun onClick(
                                                baseDialog: BaseDialog?,
                                                v: View?
                                            ): Boolean {
                                                return false
                                            }
                                        }
                                    )
                                v?.hideProgress()
                            } else {

                                // Parsed before the error check, but its fields are read only when
                                // error is 0.
                                val r = GsonUtils.fromJsonElement(
                                    t.data,
                                    CoachAddInputInfoRsp::class.java
                                )

                                // Any non-zero code other than 8888 shows the message. Dismissing
                                // it calls baseFinish, so a failed load does not continue into
                                // filling the form.
                                if (t.error != 0) {
                                    showOkMessage(msg = t.message ?: "") {
                                        v.baseFinish()
                                    }
                                } else {
                                    dictNames.clear()
                                    r.course_type_data?.forEach {
                                        dictNames.add(it.dict_name ?: "")
                                    }
                                    inputInfo = r
                                    pageTitle.value = r.title ?: ""

                                    // Editing is enabled only when status_data.is_click_status is
                                    // exactly "Y". A missing status_data yields false, and
                                    // saveStatus follows the same exact-"Y" rule.
                                    clickable.value = r.status_data?.is_click_status == "Y"

                                    saveStatus.value = r.is_save_status=="Y"

                                    // typeList is replaced only when type_data is present. With
                                    // null type_data, selectedType becomes null and typeList keeps
                                    // its earlier contents.
                                    selectedType.value = r.type_data?.firstOrNull()
                                    r.type_data?.let { type ->
                                        typeList.clear()
                                        typeList.addAll(type)
                                    }
                                    // Everything in this block runs only when
                                    // coach_course_record_data is present. Otherwise the record
                                    // fields keep their initial values.
                                    r.coach_course_record_data?.let { d ->

                                        courseStatus.value = d.course_status?:"0"

                                        tel.value = d.tel ?: ""
                                        courseTitle.value = d.course_title ?: ""

                                        allowNum.value = d.allow_baoming_num ?: ""
                                        // limit_status "0" maps to true and any other value,
                                        // including null, maps to false.
                                        limitStatus.value = d.limit_status == "0"
                                        content.value = d.course_content ?: ""
                                        startTime.value = d.course_starttime ?: ""
                                        endTime.value = d.course_endtime ?: ""

                                        // Example: "2,5" adds the parts 2 and 5. An empty string
                                        // is skipped, because splitting it would add one empty
                                        // element.
                                        d.course_type?.let {
                                            if (it.isNotEmpty()) {
                                                courseTypes.addAll(it.split(","))
                                            }
                                        }
                                        // Example: with race_type "3", the typeList entry whose id
                                        // is "3" is selected. If no entry has that id,
                                        // selectedType becomes null, replacing the first-type
                                        // default.
                                        d.race_type?.let {
                                            if (it.isNotEmpty()) {
                                                selectedType.value =
                                                    typeList.firstOrNull { aa -> aa.id == it }
                                            }
                                        }
                                        allowNum.value = d.allow_baoming_num ?: ""
                                        limitStatus.value = d.limit_status == "0"
                                        experienceStatus.value = d.experience_status == "1"
                                        // Both location and locationInfo take course_address, and
                                        // submit reads locationInfo. Missing or non-numeric lng
                                        // and lat become 0.0.
                                        location.value = LocationInfo().apply {
                                            location = d.course_address ?: ""
                                            locationInfo = d.course_address ?: ""
                                            province = d.province_id ?: ""
                                            city = d.city_id ?: ""
                                            district = d.county_id ?: ""
                                            longitude = d.lng?.toDoubleOrNull() ?: 0.0
                                            latitude = d.lat?.toDoubleOrNull() ?: 0.0
                                        }
                                        // videoURL always takes pic_value. videoId and coverURL
                                        // are filled only when is_video is "1", and submit later
                                        // treats a non-empty videoId as the sign of a video cover.
                                        d.coach_sourse_cover_data?.forEach { a ->
                                            TXUGCPublishTypeDef.TXPublishResult().apply {
                                                videoURL = a.pic_value
                                                if (a.is_video == "1") {
                                                    videoId = a.cloud_video_id ?: ""
                                                    coverURL = a.cloud_video_pic ?: ""
                                                }
                                            }.also { coverMedia.add(it) }
                                        }
                                        // Course pictures carry only the URL. width and height are
                                        // not set here, yet submit still sends them.
                                        d.course_pic_data?.forEach {
                                            TXUGCPublishTypeDef.TXPublishResult().apply {
                                                videoURL = it.pic_value
                                            }.also { aa -> coursePics.add(aa) }
                                        }

                                        // Each session record maps to the CoachCourseAddReq
                                        // constructor by position, with nulls replaced by empty
                                        // strings. The argument order must match the constructor's
                                        // parameter order.
                                        d.course_set_record_data?.forEach {
                                            CoachCourseAddReq(
                                                it.content_title ?: "",
                                                it.content_time ?: "",
                                                it.content_price ?: "",
                                                it.course_num ?: "",
                                                it.course_single_price
                                                    ?: "",
                                                it.course_s_starttime
                                                    ?: "",
                                                it.course_e_endtime
                                                    ?: "",
                                                it.content_id ?: "",
                                                it.is_delete_status ?: ""
                                            ).also { aa -> sessions.add(aa) }
                                        }
                                    }

                                    // An editable form always starts with at least one default
                                    // session. A read-only form can end up with none.
                                    if (sessions.isEmpty()&&clickable.value) {
                                        sessions.add(CoachCourseAddReq())
                                    }
                                }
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
     * Runs when the lifecycle owner reaches ON_CREATE, provided the presenter is registered as its
     * observer. id therefore has to be set before that event for an existing record to load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getInfo()
    }

    /**
     * Joins courseTypes with commas, so 1, 4, 7 gives "1,4,7". The empty check is needed because
     * reduce throws on an empty collection.
     */
    fun joinCourseTypes() =
        if (courseTypes.isEmpty()) {
            ""
        } else {
            courseTypes.reduce { a, b ->
                "$a,$b"
            }
        }

    /**
     * Builds the whole form as parameters and posts it. An empty id selects the create action;
     * otherwise the save action targets that course. No fields are validated before sending.
     */
    fun submit() {

        val action = if (id.isEmpty()) {
            "index.php?m=api&c=CxcyXljd&a=jg_xlycdyy_tj_action"
        } else {
            "index.php?m=api&c=CxcyXljd&a=jg_xlycdyy_save_action"
        }


        val hashMap = linkedMapOf<String, String>();

        if (isLoggedOut()) {
            //未登录
        } else {
            hashMap.put("uid", SPUtils.getUid())
        }


        hashMap["course_id"] = id
        hashMap["course_title"] = courseTitle.value
        hashMap["course_content"] = content.value
        hashMap["xx_type"] = selectedType.value?.id ?: ""
        hashMap["course_address"] = location.value?.locationInfo ?: ""
        hashMap["province_id"] = location.value?.province ?: ""
        hashMap["city_id"] = location.value?.city ?: ""
        hashMap["county_id"] = location.value?.district ?: ""
        hashMap["lng"] = location.value?.longitude?.toString() ?: ""

        hashMap["lat"] = location.value?.latitude?.toString() ?: ""
        hashMap["course_starttime"] = startTime.value
        hashMap["course_endtime"] = endTime.value
        hashMap["lx_tel"] = tel.value
        // When limitStatus is true, the count is sent as an empty string whatever allowNum holds.
        hashMap["allow_baoming_num"] = if (limitStatus.value) "" else allowNum.value
        hashMap["course_status"] = courseStatus.value

        hashMap["experience_status"] = if(experienceStatus.value) "1" else "0"



        // Inverts the loaded mapping. Example: limitStatus false sends "1" together with the typed
        // allowNum, while true sends "0" with an empty count.
        hashMap["limit_status"] = if (!limitStatus.value) "1" else "0"
        if (courseTypes.isNotEmpty()) {
            // Gives the same result as joinCourseTypes, since the empty accumulator avoids a
            // leading comma: 2 and 5 give "2,5". course_type is left out entirely when the list is
            // empty.
            hashMap["course_type"] = courseTypes.fold("") { a, b ->
                if (a.isEmpty()) {
                    b
                } else {
                    "$a,$b"
                }
            }
        }
        // Every key uses the item's index so the server can pair the fields. Example: a picture at
        // 0 and a video at 1 give course_cover_pic[0], course_cover_pic[1], cloud_video_id[1] and
        // course_video_cover_pic[1].
        coverMedia.forEachIndexed { index, txPublishResult ->
            hashMap["course_cover_pic[$index]"] = txPublishResult.videoURL
            if (txPublishResult.videoId.isNullOrEmpty().not()) {
                hashMap["cloud_video_id[$index]"] = txPublishResult.videoId ?: ""
                hashMap["course_video_cover_pic[$index]"] = txPublishResult.coverURL ?: ""
            }
        }
        // Width, height and URL of each picture share one index, in list order.
        coursePics.forEachIndexed { index, txPublishResult ->
            hashMap["pic_width[$index]"] = txPublishResult.width.toString()
            hashMap["pic_height[$index]"] = txPublishResult.height.toString()
            hashMap["course_pic[$index]"] = txPublishResult.videoURL
        }
        // Session fields go out under parallel indexes. content_id[i] is added only for sessions
        // whose content_id is non-empty, so the other indexes carry no content_id key.
        sessions.forEachIndexed { index, coachCourseReq ->
            hashMap["content_title[$index]"] = coachCourseReq.course_title
            hashMap["course_s_starttime[$index]"] = coachCourseReq.course_startTime
            hashMap["course_e_endtime[$index]"] = coachCourseReq.course_endTime
            hashMap["course_num[$index]"] = coachCourseReq.course_hour
            hashMap["course_single_price[$index]"] = coachCourseReq.course_oneMoney
            if(coachCourseReq.content_id.length>0){
                hashMap["content_id[$index]"] = coachCourseReq.content_id
            }
        }

        // uid（必须）
        hashMap.put("uid", SPUtils.getUid())
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url(action, hashMap)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>()) //线程调度
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context,null, false) {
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
                            if (t.error == 8888) {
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
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }
                                    }).setCancelButton(
                                        "取消",
                                        object : OnDialogButtonClickListener {
                                            override fun onClick(
                                                baseDialog: BaseDialog?,
                                                v: View?
                                            ): Boolean {
                                                return false
                                            }
                                        }
                                    )
                                v?.hideProgress()
                            } else {


                                GsonUtils.fromJsonElement(
                                    t.data,
                                    Any::class.java
                                )
                                // Every non-8888 reply shows the message, and only error 0 calls
                                // baseFinish on dismissal. A rejected submit therefore leaves all
                                // form state untouched for another attempt.
                                showOkMessage(msg = t.message ?: "") {
                                    if (t.error == 0) {
                                        v.baseFinish()
                                    }
                                }

                            }


                            // Progress is hidden after every non-null reply, whichever branch ran.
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


}
