/*
 * Shows an athlete declaration registration form whose rows come from the presenter for the stored
 * uid, with a banner header and a button footer around the list. Rows are read-only unless the
 * screen was opened with the label "注册" or the footer button switches to edit mode. Tapping a row
 * either starts photo capture, whose uploaded result goes back into the row at the remembered
 * position, or opens a picker that fills key_value and key_id. Picking an item also requests
 * national teams for the later team picker. On submit, the rows are flattened into the uid map and
 * sent, and success reopens the apply main screen.
 */
package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.athlete_declaration.adapter.AthleteDeclarationRegisterAdapter
import com.lornenex.module.athlete_declaration.model.KeySelectData
import com.lornenex.module.athlete_declaration.model.NationalData
import com.lornenex.module.athlete_declaration.model.NationalTeamRsp
import com.lornenex.module.athlete_declaration.model.RegInfoData
import com.lornenex.module.athlete_declaration.model.RegisterInfoRsp
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_athlete_declaration_register.*
import kotlinx.android.synthetic.main.footer_athlete_dec_register_bt_layout.view.*
import kotlinx.android.synthetic.main.header_athlete_dec_register_banner_layout.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AthleteDeclarationRegisterActivity :
    RootActivity<AthleteDeclarationView, AthleteDeclarationPresenter>(), AthleteDeclarationView {
    /**
     * Label passed in the intent; when it equals "注册", the adapter starts in edit mode and the
     * footer button submits.
     */
    private var btName = ""
    private lateinit var mHeaderView: View
    private lateinit var mFooterView: View
    private lateinit var mAthleteDeclarationRegisterAdapter: AthleteDeclarationRegisterAdapter
    /**
     * Parameters for both the register info load and the submit; it keeps uid and gains one entry
     * per row key on submit, and its uid entry lets onLoginChange skip a uid already requested.
     */
    private val map: MutableMap<String, String> = LinkedHashMap()
    /**
     * Parameters for the national team request, overwritten on each item choice.
     */
    private val mapTeam: MutableMap<String, String> = LinkedHashMap()
    private val mRegInfoDatas: MutableList<RegInfoData> = ArrayList()
    /**
     * Team list for the chosen item; it is cleared when a different item is picked so the team
     * picker cannot offer teams of the previous item.
     */
    private var mNationalTeamRsp: NationalTeamRsp? = null
    /**
     * Row of the last tapped photo, read by onUpdatePicSuccess to place the uploaded result.
     */
    private var mPosition = 0
    /**
     * Option index of the last picked item; -1 means none yet, so the first item choice always
     * clears the team row.
     */
    private var mOldPosition = -1
    private var mUid = ""
    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_athlete_declaration_register
    }

    override fun initViews() {
        // Read before initView, which uses it for the adapter's edit flag and the footer label.
        btName = intent?.getStringExtra("btName").orEmpty()
        initTitleBarListener(titleBar)
        mUid = SPUtils.getUid()
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        initTitleBarListener(titleBar)
        initView()
        // Without a uid nothing loads here; onResume prompts for login and onLoginChange loads
        // once a uid exists.
        if (!TextUtils.isEmpty(mUid)) {
            initData()
        }
        // Registered after the first load, so a sticky login event delivered now is ignored when
        // its uid equals the one already in map.
        registerEventBus(this)
    }

    private fun initData() {
        map["uid"] = mUid
        presenter.getRegisterInfo(map, true)
    }

    private fun initView() {
        mAthleteDeclarationRegisterAdapter = AthleteDeclarationRegisterAdapter(mRegInfoDatas)
        mAthleteDeclarationRegisterAdapter.setEdit(TextUtils.equals("注册", btName))
        mHeaderView = View.inflate(this, HEADER_ID, null)
        mFooterView = View.inflate(this, FOOTER_ID, null)
        mFooterView.btRegister.text = btName
        mAthleteDeclarationRegisterAdapter.addHeaderView(mHeaderView)
        mAthleteDeclarationRegisterAdapter.addFooterView(mFooterView)
        rvList.adapter = mAthleteDeclarationRegisterAdapter
        rvList.layoutManager = LinearLayoutManager(activity)

        mAthleteDeclarationRegisterAdapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            if (!mAthleteDeclarationRegisterAdapter.isEdit) {
                MessageDialog.show(this, "提示", "不可编辑", "确定")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.ivYCImage -> {
                    // Kept because the upload finishes asynchronously and the result must reach
                    // this row.
                    mPosition = position
                    // Crops to an 85 by 110 ratio, width by height.
                    TakePhotoUtils.setEnableCrop(true)
                        .setWithAspectRatio(85, 110)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .showDialog(this@AthleteDeclarationRegisterActivity)
                }

                R.id.tvKeyValue -> {
                    // The team row prefers the server team list and falls back to the row's own
                    // options; with neither, the user is asked to pick a sport item first.
                    if (mRegInfoDatas[position].key_name == "team_id") {
                        if (mNationalTeamRsp?.national_team_data.isNullOrEmpty()
                            && mRegInfoDatas[position].key_select_data.isNullOrEmpty()
                        ) {
                            MessageDialog.show(this, "提示", "请先选择运动项目", "确定")
                            return@setOnItemChildClickListener
                        }
                        mNationalTeamRsp?.national_team_data?.takeIf { it.isNotEmpty() }?.let {
                            selectTeam(it, position)
                            return@setOnItemChildClickListener

                        }
                        mRegInfoDatas[position].key_select_data?.let {
                            select(it, position)
                        }
                        return@setOnItemChildClickListener
                    }
                    // Other rows open a picker only when they carry options; without options the
                    // tap does nothing.
                    mRegInfoDatas[position].key_select_data?.let {
                        select(it, position)
                    }
                }
            }
        }
        mFooterView.btRegister.setOnClickListener {
            // The same button submits when its text is "注册"; otherwise the first press relabels it
            // and enables editing.
            if (TextUtils.equals("注册", mFooterView.btRegister.text.toString())) {
                // Submit only when at least one value differs from the one returned by the server
                var isChange = false
                mRegInfoDatas.forEach {
                    LogUtils.error(
                        "---------", "key_value_rsp:" + it.key_value_rsp + "-----it.key_value:" + it.key_value
                    )
                    // Every row whose value equals its server value leaves isChange false, so
                    // nothing is sent; TextUtils.equals treats two nulls as equal.
                    if (!TextUtils.equals(it.key_value_rsp, it.key_value)) {
                        isChange = true
                    }
                }
                if (isChange) {
                    submitInfo()
                } else {
                    MessageDialog.show(this, "提示", "您未修改或填写任何信息", "确定")
                }
            } else {
                mFooterView.btRegister.text = "注册"
                mAthleteDeclarationRegisterAdapter.setEdit(true)
                mAthleteDeclarationRegisterAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Opens a single-column picker over list; the chosen option's name and id are written into the
     * row at position.
     */
    private fun select(list: List<KeySelectData>, position: Int) {
        val pvOptions = OptionsPickerBuilder(
            activity,
        ) { options1: Int, _: Int, _: Int, _: View? ->
            mRegInfoDatas[position].key_value = list[options1].item_name
            mRegInfoDatas[position].key_id = list[options1].item_id
            // For the item row, a different choice clears the row two positions below and drops
            // the cached teams; e.g. item row 4 clears row 6. Picking the same item again keeps
            // that row but still re-requests teams.
            if (mRegInfoDatas[position].key_name == "item_id") {
                if (mOldPosition != options1) {
                    mRegInfoDatas[position + 2].key_id = ""
                    mRegInfoDatas[position + 2].key_value = ""
                    mNationalTeamRsp = null
                    mOldPosition = options1
                }
                mapTeam["uid"] = mUid
                // Row 1's value is sent as idcard_secret.
                mapTeam["idcard_secret"] = mRegInfoDatas[1].key_value.orEmpty()
                mapTeam["item_id"] = list[options1].item_id.orEmpty()
                presenter.getNationalTeam(mapTeam, true)
            }
            // Runs only when a next row exists; e.g. with 5 rows, position 3 checks row 4,
            // position 4 skips. A following sports_center_id row takes the center from the same
            // picked option.
            if (mRegInfoDatas.size - 1 >= position + 1) {
                if (TextUtils.equals(mRegInfoDatas[position + 1].key_name, "sports_center_id")) {
                    mRegInfoDatas[position + 1].key_value = list[options1].sports_center_name
                    mRegInfoDatas[position + 1].key_id = list[options1].sports_center_id
                }
            }
            mAthleteDeclarationRegisterAdapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消")
            .build<KeySelectData>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    /**
     * Like select, but over the team list, writing team name and id into the row.
     */
    private fun selectTeam(list: List<NationalData>, position: Int) {
        val pvOptions = OptionsPickerBuilder(
            activity,
        ) { options1: Int, _: Int, _: Int, _: View? ->
            mRegInfoDatas[position].key_value = list[options1].team_name
            mRegInfoDatas[position].key_id = list[options1].team_id
            mAthleteDeclarationRegisterAdapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消")
            .build<NationalData>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    /**
     * The three id keys send key_id and all other keys send key_value; entries add to map, which
     * still holds uid, and repeated submits overwrite the same keys.
     */
    private fun submitInfo() {
        mRegInfoDatas.forEach {
            if (TextUtils.equals(it.key_name, "team_id")
                || TextUtils.equals(it.key_name, "item_id")
                || TextUtils.equals(it.key_name, "sports_center_id")
            ) {
                map[it.key_name.orEmpty()] = it.key_id.orEmpty()
            } else {
                map[it.key_name.orEmpty()] = it.key_value.orEmpty()
            }
        }
        map.entries.forEach {
            LogUtils.error(it.key + "------", it.value)
        }
        presenter.submitInfo(map, true)
    }

    companion object {
        const val FOOTER_ID: Int = R.layout.footer_athlete_dec_register_bt_layout
        const val HEADER_ID: Int = R.layout.header_athlete_dec_register_banner_layout
    }

    /**
     * The uploaded result becomes the value of the row remembered in mPosition.
     */
    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
        mRegInfoDatas[mPosition].key_value = pic
        mAthleteDeclarationRegisterAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns with a null intent, so no upload is attempted.
        if (data == null) {
            return
        }
        val photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
        // Only a non-null file from TakePhotoUtils is uploaded, under the shown type tag.
        photoFile?.let { presenter.uploadPic(it, "ydysp_reg_an_inch_photo") }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /**
     * The subscription is sticky, so a login event posted before this screen registered is still
     * delivered. It loads the data for the logged-in uid unless that uid was already requested.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(loginStateChange: LoginStateChange?) {
        if (loginStateChange == null || !loginStateChange.loggedIn) {
            return
        }
        val uid = SPUtils.getUid()
        // An empty uid or the uid already requested is ignored, so repeated sticky deliveries do
        // not reload.
        if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, map["uid"])) {
            return
        }
        mUid = uid
        initData()
    }

    override fun onSubmitFail(msg: String) {
        super.onSubmitFail(msg)
        MessageDialog.show(this, "提示", msg, "确定")
    }

    /**
     * Only stored; teams show when the team row is next tapped.
     */
    override fun onNationalTeamSuccess(rsp: NationalTeamRsp) {
        super.onNationalTeamSuccess(rsp)
        mNationalTeamRsp = rsp
    }

    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
        // Closes any existing main screen before starting a new one, then this screen.
        AthleteDeclarationApplyMainActivity.finishActivity()
        startAthleteDeclarationApplyMainActivity()
        finish()
    }

    override fun onRegisterInfoSuccess(rsp: RegisterInfoRsp) {
        super.onRegisterInfoSuccess(rsp)
        // Rows are replaced, not merged, so a reload drops any unsaved edits.
        mRegInfoDatas.clear()
        rsp.reg_info_data?.let { mRegInfoDatas.addAll(it) }
        titleBar.title = rsp.title.orEmpty()
        mAthleteDeclarationRegisterAdapter.notifyDataSetChanged()
        GlideUtils.loadImageWithGifSupport(activity, rsp.banner_pic, mHeaderView.ivBannerPic)
    }

    override fun onRegisterInfoFail(msg: String) {
        super.onRegisterInfoFail(msg)
        // A failed load leaves the form empty, so confirming the dialog closes the screen.
        MessageDialog.show(this, "提示", msg, "确定")
            .setOnOkButtonClickListener { baseDialog: BaseDialog?, view: View? ->
                finish()
                false
            }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from login without a uid shows the prompt again.
        if (TextUtils.isEmpty(mUid)) {
            MessageDialog.show(this, "提示", "请先登录!", "去登录").setOnOkButtonClickListener { baseDialog: BaseDialog?, view: View? ->
                LogInActivity.startLogIn(activity)
                false
            }
        }
    }
}
