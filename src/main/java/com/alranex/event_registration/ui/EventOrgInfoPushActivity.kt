/*
 * Loads, shows and submits an organization's name, event type and picture for one activity.
 * initViews reads the activity id from the intent and asks the presenter for existing info.
 * onEventOrgInfoSuccess fills the views and sets mIsEdit, which decides whether the picker, photo
 * selection and text field respond. A chosen photo is previewed and uploaded, and its returned URL
 * is stored for the submit. Submitting reuses one shared map, and on success the returned org id
 * is passed to startEventGroupListActivity.
 */
package com.alranex.event_registration.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.event_registration.model.EventOrgInfoRsp
import com.alranex.event_registration.model.EventSubmitRsp
import com.alranex.event_registration.model.EventTypeData
import com.alranex.event_registration.presenter.EventRegistrationPresenter
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.TakePhotoUtils
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_event_orginfopush.*

@Route(path = "/event_registration/EventOrgInfoPushActivity")
class EventOrgInfoPushActivity :
    RootActivity<EventRegistrationView, EventRegistrationPresenter>(),
    EventRegistrationView {

    private var mActivityId = ""
    // Holds the server's is_edit flag. It stays empty until the load succeeds, so taps on the type
    // label or picture show the refusal toast until then.
    private var mIsEdit = ""
    private var mEventType = ""
    private var mOrgId = ""

    // Shared by the load and submit requests, so the submit also carries the uid and activity_id
    // entries put in by initRequest.
    private val map = mutableMapOf<String, String>()
    private var mEventTypeData: List<EventTypeData>? = null

    private var mPicUrl = ""

    override fun createPresenter() {
        presenter = EventRegistrationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_event_orginfopush
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        defaultImmersionBar()

        this.intent?.let {
            mActivityId = it.getStringExtra("mActivityId") ?: ""
        }
        initRequest(true)

        tvSelectValue.setOnClickListener {
            // A type can be picked only when editing is allowed and the server sent no type.
            // mEventType is set only on load, so choices made in this screen do not block picking
            // again.
            if (TextUtils.equals("Y", mIsEdit) && TextUtils.isEmpty(mEventType)) {
                mEventTypeData?.run { select(this) }
            } else {
                toast("不可修改")
            }
        }
        // Only warns. The field is actually locked by setEdit after the load.
        etEditValue.setOnClickListener {
            if (!TextUtils.equals("Y", mIsEdit)) {
                toast("不可修改")
            }
        }
        btNext.setOnClickListener {
            map["jg_id"] = mOrgId
            map["jg_name"] = etEditValue.text.toString().trim()
            // Reads the label text, so this is either the server's type or the last picker choice.
            map["event_type"] = tvSelectValue.text.toString()
            // Empty if no picture was loaded or uploaded. It also stays at the previous value
            // until an upload finishes.
            map["jg_pic"] = mPicUrl

            presenter.submitEventOrgInfo(true, map)
        }

        ivPicValue.setOnClickListener {
            if (TextUtils.equals("Y", mIsEdit)) {
                takePhoto()
            } else {
                toast("不可修改")
            }
        }
    }

    private fun initRequest(isShow: Boolean) {
        val uid = SPUtils.getUid()
        map["uid"] = uid
        map["activity_id"] = mActivityId
        presenter.getEventOrgInfo(isShow, map)
    }

    override fun onEventOrgInfoSuccess(rsp: EventOrgInfoRsp) {
        super.onEventOrgInfoSuccess(rsp)
        mEventType = rsp.jg_data?.event_type ?: ""
        mIsEdit = rsp.is_edit ?: ""
        mOrgId = rsp.jg_data?.jg_id ?: ""
        // Only "N" locks the field. Any other value, empty included, leaves it editable, while the
        // picker and photo taps require exactly "Y".
        if (TextUtils.equals("N", mIsEdit)) {
            setEdit(false, etEditValue)
        } else {
            setEdit(true, etEditValue)
        }
        mEventTypeData = rsp.event_type_data
        titleBar.setTitle(rsp.title ?: "")
        etEditValue.setText(rsp.jg_data?.jg_name ?: "")
        if (!TextUtils.isEmpty(rsp.jg_data?.jg_pic ?: "")) {
            mPicUrl = rsp.jg_data?.jg_pic ?: ""
            GlideUtils.glide(
                this,
                rsp.jg_data?.jg_pic ?: "",
                ivPicValue
            )
        }

        tvSelectValue.text = rsp.jg_data?.event_type
    }

    private fun select(list: List<EventTypeData>) {
        // options1 indexes the list passed to setPicker, so the label takes that item's
        // event_type.
        val pickerView = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            tvSelectValue.text = list[options1].event_type ?: ""
        }
            .setSubmitText("确定")
            .setCancelText("取消")
            .build<EventTypeData>()
        pickerView.setPicker(list)
        pickerView.show()
    }

    // Toggles focus and cursor only. Text set from code still appears while the field is locked.
    private fun setEdit(isEnable: Boolean, editText: EditText?) {
        editText?.apply {
            isFocusableInTouchMode = isEnable
            isFocusable = isEnable
            isCursorVisible = isEnable
        }
    }

    override fun onEventOrgSubmitInfoSuccess(rsp: EventSubmitRsp) {
        super.onEventOrgSubmitInfoSuccess(rsp)
        mOrgId = rsp.jg_id ?: ""
        startEventGroupListActivity(mActivityId, mOrgId)
    }

    private fun takePhoto() {
        // Opens a dialog to pick gallery images only, with free-style cropping at a 94:94 (square)
        // aspect ratio.
        TakePhotoUtils.setEnableCrop(true).setFreeStyleCropEnabled(true)
            .setWithAspectRatio(94, 94)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val file = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
            if (file != null) {
                // The preview shows at once, but mPicUrl changes only in onUploadPicSuccess.
                GlideUtils.glideFile(this, file, ivPicValue)
                presenter.uploadPic(file, "event_baoming")
            }
        }
    }

    override fun onUploadPicSuccess(url: String) {
        super.onUploadPicSuccess(url)
        mPicUrl = url
    }
}

/**
 * The extra key must match the one initViews reads, or the load is sent with an empty activity_id.
 */
fun Context.startEventOrgInfoPushActivity(activityId: String) {
    val intent = Intent(this, EventOrgInfoPushActivity::class.java).apply {
        putExtra("mActivityId", activityId)
    }
    startActivity(intent)
}
