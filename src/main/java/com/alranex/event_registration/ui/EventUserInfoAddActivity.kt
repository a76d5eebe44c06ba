/*
 * Shows a registration form whose fields come from the server, and lets the user fill it by option
 * picker, photo upload or ID-number lookup, then submit it. The launcher's intent extras go into a
 * single map that is reused for the form request, the ID-card lookup and the final submit, so keys
 * added earlier stay in later requests. The adapter holds the mFormDatas list itself; each
 * callback edits entries in place and then notifies the adapter. mPosition and mPicType carry the
 * tapped row and image slot from the click handler to the picker or upload callback that finishes
 * later.
 */
package com.alranex.event_registration.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.alranex.event_registration.adapter.EventUserInfoAddAdapter
import com.alranex.event_registration.model.EcentUserInfoAddRsp
import com.alranex.event_registration.model.FormDatas
import com.alranex.event_registration.model.KeySelectData
import com.alranex.event_registration.presenter.EventRegistrationPresenter
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.recruit.R
import com.alranex.utils.TakePhotoUtils
import com.google.gson.JsonParser
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType

/**
 * The extra keys written here must match the strings read back in initViews.
 */
fun Context.startEventUserInfoAddActivity(activityId:String,jgId:String,eventGroupId:String) {
    val intent = Intent(this, EventUserInfoAddActivity::class.java)
    intent.putExtra("mActivityId", activityId)
    intent.putExtra("event_group_id", eventGroupId)
    intent.putExtra("mJgId", jgId)
    startActivity(intent)
}

class EventUserInfoAddActivity : RootActivity<EventRegistrationView, EventRegistrationPresenter>(),
    EventRegistrationView {
    override fun getLayoutResId(): Int = R.layout.activity_event_user_info_add

    /**
     * The adapter is given this same list, so it is cleared and refilled, never replaced.
     */
    private val mFormDatas = mutableListOf<FormDatas>()
    private lateinit var mEventUserInfoAddAdapter: EventUserInfoAddAdapter
    // 添加用户信息 页面状态 详细参数数据
    private val map = mutableMapOf<String, String>()
    private var mActivityId: String = ""
    private var mJgId: String = ""
    private var mEventGroupId: String = ""
    /**
     * Row index of the last child click, -1 until a row is tapped; select() and onUploadPicSuccess
     * read it when their results arrive.
     */
    private var mPosition = -1;
    /**
     * 0 sends an uploaded URL to value/value_id, any other value to value_1/value_1_id.
     */
    private var mPicType = 0

    override fun createPresenter() {
        presenter = EventRegistrationPresenter()
    }

    override fun initViews() {
        defaultImmersionBar()
        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))

        intent?.let {
            mActivityId = it.getStringExtra("mActivityId") ?: ""
            mJgId = it.getStringExtra("mJgId") ?: ""
            mEventGroupId = it.getStringExtra("event_group_id") ?: ""
        }

        initView()
        // Runs after initView because the success callback uses the lateinit adapter created
        // there.
        initRequest(true)
    }

    private fun initRequest(init: Boolean) {
        map["uid"] = SPUtils.getUid()
        map["activity_id"] = mActivityId
        map["jg_id"] = mJgId
        map["event_group_id"] = mEventGroupId

        presenter.getAddUserInfo(init, map)
    }

    override fun onEcentUserInfoAddSuccess(rsp: EcentUserInfoAddRsp) {
        super.onEcentUserInfoAddSuccess(rsp)
        findViewById<TitleBar>(R.id.titleBar).setTitle(rsp.title ?: "")
        // Clear plus addAll keeps the list instance the adapter already holds.
        mFormDatas.clear()
        rsp.form_data?.let { mFormDatas.addAll(it) }
        mEventUserInfoAddAdapter.notifyDataSetChanged()
    }

    override fun onIdcardGetAddUserInfoSuccess(json: String) {
        super.onIdcardGetAddUserInfoSuccess(json)
        try {
            // Expects data.user_data as nested objects; if either is not an object, asJsonObject
            // throws, the catch below logs it, and the form stays unchanged.
            val jObject = JsonParser().parse(json)?.asJsonObject
            val user_data = jObject?.get("data")?.asJsonObject?.get("user_data")?.asJsonObject

            // Each field's key_name and key_name_1 are looked up in user_data; a found value fills
            // both the shown text and the id, while a missing or empty one leaves the entry as it
            // was.
            mFormDatas.forEach {
                val value = user_data?.get(it.key_name)?.asString ?: ""
                val value_1 = user_data?.get(it.key_name_1)?.asString ?: ""
                if (!TextUtils.isEmpty(value)) {
                    it.value = value
                    it.value_id = value
                }

                if (!TextUtils.isEmpty(value_1)) {
                    it.value_1 = value_1
                    it.value_1_id = value_1
                }
            }

            mEventUserInfoAddAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).run {
            mEventUserInfoAddAdapter = EventUserInfoAddAdapter(mFormDatas)
            adapter = mEventUserInfoAddAdapter
            layoutManager = LinearLayoutManager(this@EventUserInfoAddActivity)

        }
        mEventUserInfoAddAdapter.setOnIdCardNumListener(object: EventUserInfoAddAdapter.OnIdCardNumListener{
            override fun onIdCardInput(s: String, count: Int) {
                // A 17-character input sends nothing; at 18 characters, and at every later change
                // of that length or more, the lookup is sent with map["idcard"] set.
                if (s.length >= 18){
                    map["idcard"] = s
                    presenter.idcardGetAddUserInfo(false,map)
                }
            }
        })
        mEventUserInfoAddAdapter.setOnItemChildClickListener { _, view, position ->
            mPosition = position
            when (view.id) {
                R.id.tvSelectValue -> {
                    // A mobile field that already has a value cannot reopen the picker; rows
                    // without key_select_data do nothing.
                    if (TextUtils.equals(mFormDatas[position].key_name, "mobile") && !TextUtils.isEmpty(
                            mFormDatas[position].value
                        )
                    ) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    mFormDatas[position].key_select_data?.let { select(it) }
                }
                // Records which image slot of the row the upload result should fill.
                R.id.ivPicValue -> {
                    mPicType = 0
                    takePhoto()
                }
                R.id.ivPicValue1 -> {
                    mPicType = 1
                    takePhoto()
                }
            }
        }

        findViewById<StateButton>(R.id.btPush).setOnClickListener {

            // Submits value_id rather than the shown value, keyed by key_name (a null name becomes
            // the empty key); the second key is added only when key_name_1 is non-empty.
            mFormDatas.forEach {
                map[it.key_name ?: ""] = it.value_id ?: ""
                if (!TextUtils.isEmpty(it.key_name_1)) {
                    map[it.key_name_1 ?: ""] = it.value_1_id ?: ""
                }

            }
            presenter.submitAddUserInfo(true, map)
        }
    }

    private fun select(data: List<KeySelectData>) {
        // Reads mPosition when an option is confirmed; the option's key_name is shown and its
        // key_id is what gets submitted.
        val pvOptions = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            mFormDatas[mPosition].value = data[options1].key_name
            mFormDatas[mPosition].value_id = data[options1].key_id

            mEventUserInfoAddAdapter.notifyItemChanged(mPosition)
        }.setSubmitText("确定")
            .setCancelText("取消")
            .build<KeySelectData>()
        pvOptions.setPicker(data)
        pvOptions.show()
    }

    private fun takePhoto() {
        TakePhotoUtils.setEnableCrop(false)
            .setWithAspectRatio(94, 94)
            .setOpenGallery(PictureMimeType.ofImage()).showDialog(this@EventUserInfoAddActivity)
    }

    // 拍照activity返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Uploads only when the helper returns a file for this result.
            var photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, it)
            photoFile?.let { ph ->
                presenter.uploadPic(ph, "event_baoming")
            }

        }
    }

    override fun onUploadPicSuccess(url: String) {
        super.onUploadPicSuccess(url)
        // The URL fills both the shown value and the submitted id of the slot picked by the last
        // image tap.
        if (mPicType == 0) {
            mFormDatas[mPosition].value = url
            mFormDatas[mPosition].value_id = url
        } else {
            mFormDatas[mPosition].value_1 = url
            mFormDatas[mPosition].value_1_id = url
        }
        mEventUserInfoAddAdapter.notifyItemChanged(mPosition)

    }

    override fun onSubmitAddUserInfoSuccess() {
        super.onSubmitAddUserInfoSuccess()
        // The page closes only after a successful submit.
        finish()
    }

    override fun onSubmitAddUserInfoFail(msg: String) {
        super.onSubmitAddUserInfoFail(msg)
        // On failure the page stays open with the server message, so the user can correct fields
        // and submit again.
        MessageDialog.show(this, "提示", msg, "确定", "")
            .setOnOkButtonClickListener { baseDialog, v -> false }
    }
}
