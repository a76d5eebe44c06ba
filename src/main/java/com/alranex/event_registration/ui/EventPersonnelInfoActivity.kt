/*
 * Loads a team's registration form, shows it as expandable groups, lets the user replace an image
 * field through the photo picker, and submits every field value. initViews reads the intent ids
 * and starts the fetch. onEventGroupInfoSuccess fills mEventPersonnelInfos. A tap on an image cell
 * records mPosition and opens the picker. onActivityResult uploads the chosen file, and
 * onUploadPicSuccess writes the returned url back into that row. btNext gathers the values into
 * the shared map and submits. On success the form is reloaded and the member screen opens.
 */
package com.alranex.event_registration.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.alranex.event_registration.adapter.EventPersonnelInfoEditAdapter
import com.alranex.event_registration.model.ChildTagData
import com.alranex.event_registration.model.EventGroupInfoRsp
import com.alranex.event_registration.model.FormData
import com.alranex.event_registration.presenter.EventRegistrationPresenter
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.recruit.R
import com.alranex.utils.TakePhotoUtils
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_event_personnel_info.*

/**
 * @Description 团队人员报名填写个人信息/修改个人信息/组长信息
 */
class EventPersonnelInfoActivity : RootActivity<EventRegistrationView, EventRegistrationPresenter>(),
    EventRegistrationView {

    // These extra keys are also used by startEventPersonnelInfoActivity, so the launcher and
    // initViews must agree on them.
    companion object {
        const val EVENT_GROUP_ID = "event_group_id"
        const val JG_ID = "mJgId"
    }

    private lateinit var mEventPersonnelInfoEditAdapter: EventPersonnelInfoEditAdapter
    // This list backs the adapter. The submit button reads both FormData groups (itemType 1) and
    // ChildTagData rows from it.
    private val mEventPersonnelInfos: MutableList<MultiItemEntity> = mutableListOf()

    //活动id
    private var mActivityId: String = ""

    //赛区id
    private var mJgId: String = ""

    //团队id
    private var mEventGroupId: String = ""

    //队伍信息Id
    private var mGroupInfoId: String = ""

    //头像
    private var mGroupPhoto: String = ""

    //活动信息是否可编辑 Y代表可编辑
    private var mIsEdit: String = ""

    //当选择上传头像时候，需要修改对象的Position
    private var mPosition: Int = -1

    override fun createPresenter() {
        presenter = EventRegistrationPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_event_personnel_info

    // Both requests share this map and it is never cleared, so uid, activity_id, jg_id and
    // event_group_id from the fetch are also sent with the submit.
    val map: MutableMap<String, String> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizing the window when the keyboard opens keeps lower form fields reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun initViews() {
        // A missing extra becomes "", and that empty string is then sent to the presenter.
        intent?.let {
            mActivityId = it.getStringExtra("mActivityId") ?: ""
            mJgId = it.getStringExtra(JG_ID) ?: ""
            mEventGroupId = it.getStringExtra(EVENT_GROUP_ID) ?: ""
        }
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        mEventPersonnelInfoEditAdapter = EventPersonnelInfoEditAdapter(mEventPersonnelInfos).also {
            rvList.adapter = it
            rvList.layoutManager = LinearLayoutManager(this)
            initRequest(true)
            it.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivPicValue -> {
                        // When is_edit is not "Y", image taps are ignored.
                        if (TextUtils.equals(mIsEdit, "Y")) {
                            mPosition = position
                            takePhoto()
                        }
                    }
                }
            }
        }
        btNext.setOnClickListener {
            // This is "" until a fetch response has set it.
            map["group_info_id"] = mGroupInfoId
            mEventPersonnelInfos.forEach {
                when (it.itemType) {
                    // A null key_name maps to "", and repeated names overwrite each other. For
                    // example, two fields named "a" with values "1" then "2" submit "a" = "2".
                    1 -> {
                        (it as? FormData)?.subItems?.forEach {
                            //组装参数
                            map[it.key_name ?: ""] = it.key_value ?: ""
                        }
                    }
                    else -> {
                        //简单的赋值TITLE名称以及value
                        (it as? ChildTagData)?.let {
                            map[it.key_name ?: ""] = it.key_value ?: ""
                        }
                    }
                }
            }
            presenter.submitGroupInfo(true, map)
        }
    }

    /**
     * 获取队伍信息网络请求
     */
    private fun initRequest(isLoading: Boolean) {
        // The four query keys are written into the shared map before it is passed on.
        presenter.getGroupInfo(isLoading, map.also {
            it["uid"] = SPUtils.getUid()
            it["activity_id"] = mActivityId
            it["jg_id"] = mJgId
            it[EVENT_GROUP_ID] = mEventGroupId
        })
    }

    /**
     * 选择拍照
     */
    private fun takePhoto() {
        // Cropping is off, the ratio is 94:94 and the gallery shows only images. The picked file
        // arrives through onActivityResult.
        TakePhotoUtils.setEnableCrop(false)
            .setWithAspectRatio(94, 94)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    override fun onEventGroupInfoSuccess(rsp: EventGroupInfoRsp) {
        super.onEventGroupInfoSuccess(rsp)
        // Clearing first makes a reload replace the rows instead of appending to them.
        mEventPersonnelInfos.clear()
        mGroupInfoId = rsp.group_info_id ?: ""
        tvDes.text = rsp.introduce ?: ""
        rsp.form_data?.let {
            mEventPersonnelInfos.addAll(it)
        }
        // Every form_data entry must be a FormData, or this cast throws. Each group's
        // child_tag_data becomes its subItems.
        mEventPersonnelInfos.forEach {
            (it as FormData).child_tag_data?.let { sub ->
                it.subItems = sub
            }
        }
        mIsEdit = rsp.is_edit ?: ""
        // For example, is_edit "Y" gives true, while "N" or null gives false.
        mEventPersonnelInfoEditAdapter.isEditText = TextUtils.equals(rsp.is_edit, "Y")
        mEventPersonnelInfoEditAdapter.notifyDataSetChanged()
        // Expanding after the refresh shows each group's child rows.
        mEventPersonnelInfoEditAdapter.expandAll()
    }

    override fun onSubmitEventGroupInfoSuccess() {
        super.onSubmitEventGroupInfoSuccess()
        // The form is refetched without a loading indicator, then the member screen opens with the
        // same three ids.
        initRequest(false)
        //跳转到队员信息页面
        startEventUserInfoActivity(mActivityId, mJgId, mEventGroupId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // A null file or an untouched mPosition means nothing is uploaded.
            TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)?.let { file ->
                if (mPosition >= 0) {
                    presenter.uploadPic(file, "event_baoming")
                }
            }
        }
    }

    /**
     * 上传成功
     */
    override fun onUploadPicSuccess(url: String) {
        super.onUploadPicSuccess(url)
        mGroupPhoto = url
        // The row at mPosition must be a ChildTagData. Only that row is redrawn.
        mEventPersonnelInfos[mPosition].run {
            (this as ChildTagData).key_value = mGroupPhoto
            mEventPersonnelInfoEditAdapter.notifyItemChanged(mPosition)
        }
    }

}
