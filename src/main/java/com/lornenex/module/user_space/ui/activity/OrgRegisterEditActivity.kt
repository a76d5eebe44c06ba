/*
 * Shows an organization's identity and registration details, lets the user switch them into edit
 * mode and change the text fields, skill item, business licence photo and map location, then
 * submits the result through OrgSpacePresenter. Loading starts in initViews: the presenter fetches
 * the record for the stored uid, and CoachApi fetches the item list. The showOrgIdenInfo callback
 * fills the views, seeds params, and snapshots nine texts into originalValues and textViews. The
 * title bar's right button toggles edit mode, and the next-step button compares the current texts
 * with that snapshot, adds the item and photo flags, and either reports no change or uploads
 * params and files. The params map is shared by the load request, the pickers, the map result and
 * the upload, so each of them writes into the same set of form values.
 */
package com.lornenex.module.user_space.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.gone
import com.lornenex.common.showOptionsPicker
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.module.user_space.model.UserData
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Receives the presenter's results through the overridden showOrgIdenInfo and showMessage.
 */
class OrgRegisterEditActivity : RootActivity<OrgSpaceView, OrgSpacePresenter>(), OrgSpaceView {

    /**
     * Label of the chosen skill item; both the loaded record and the picker write to it.
     */
    lateinit var viewSelectItem: TextView
    private var userData: UserData? = null
    /**
     * Set when a licence photo comes back from the picker, and cleared only after the post-submit
     * dialog is confirmed.
     */
    private var photoChanged: Boolean = false
    /**
     * Result of the last text comparison in onNextStepClick. It keeps its previous value when no
     * snapshot exists yet, because the comparison loop then runs zero times.
     */
    private var infoChanged: Boolean = false
    /**
     * Server message shown instead of entering edit mode while the status is 1.
     */
    private var editTipsContent: String? = null
    /**
     * Becomes true once any item is picked, even the same one as before, and forces a submit.
     */
    private var itemChanged: Boolean = false
    /**
     * Form values passed both to loadOrgIdenInfo and to uploadFormWithPics. It holds the uid, the
     * location, contact and item values seeded from the server, and the texts written just before
     * upload.
     */
    private val params: MutableMap<String, String> = mutableMapOf()
    /**
     * Upload attachments keyed by form name; only business_pic is ever put here.
     */
    private val files: MutableMap<String, File> = mutableMapOf()
    /**
     * Fields toggled between editable and read-only; their order is unrelated to textViews.
     */
    private val editTexts: MutableList<EditText> = mutableListOf()
    /**
     * textViews and originalValues are parallel lists, where entry i of one is compared with entry
     * i of the other, so both must be rebuilt together in the same order.
     */
    private val textViews: MutableList<TextView> = mutableListOf()
    private val originalValues: MutableList<String> = mutableListOf()
    private val pendingValues: MutableList<String> = mutableListOf()
    /**
     * Keys for the location and item entries in params, shared by the load callback, the picker
     * and the map result.
     */
    private val lngKey: String = "lng"
    private val latKey: String = "lat"
    private val locationAddressKey: String = "location_address"
    private val addressKey: String = "address"
    private val provinceKey: String = "province"
    private val cityKey: String = "city"
    private val countyKey: String = "county"
    private val poiNameKey: String = "poiname"
    private val itemKey: String = "item"
    /**
     * Choices offered by the item picker; the list stays empty until the item request succeeds.
     */
    val items: MutableList<ItemData> = mutableListOf()


    override fun getLayoutResId(): Int {
        return R.layout.activity_org_register_edit
    }

    override fun createPresenter() {
        presenter = OrgSpacePresenter()
    }

    /**
     * initView runs first, so the lateinit viewSelectItem is bound before any load callback writes
     * to it.
     */
    override fun initViews() {
        // Sets the dialog style globally for every later MessageDialog call.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        defaultImmersionBar()
        initView()
        initRequest()
        initEditTexts()
    }

    @SuppressLint("CheckResult")
    private fun initRequest() {
        // The uid is kept in params, so on every reload the same map, carrying any earlier edits,
        // is passed to the load request.
        params["uid"] = SPUtils.getUid()
        presenter.loadOrgIdenInfo(this.params, true)
        // Item list request. Its result only feeds the picker and does not touch the loaded
        // record.
        RetrofitServiceManager
            .getInstance()
            .create2(CoachApi::class.java)
            .getSkillItems(mutableMapOf())
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<SkillItemRsp>(activity) {
                // Failures are ignored, so the picker keeps its previous list, which is empty on
                // the first load.
                override fun onFailure(errorMsg: String?) {

                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                }

                override fun onSuccess(t: SkillItemRsp?) {
                    // A null response or null item_data keeps the old list. Otherwise the list is
                    // replaced rather than appended, so reloads don't duplicate entries.
                    t?.item_data?.let {
                        items.clear()
                        items.addAll(it)
                    }
                }

            })
    }

    private fun initView() {
        viewSelectItem = findViewById(R.id.tvValueItem)
        findViewById<View>(R.id.flydxm).setOnClickListener { onItemPickerClick(it) }
        findViewById<AppCompatEditText>(R.id.view_detailed_address).hint =
            Html.fromHtml(getString(R.string.jigou_reg_step2_address_hint))
        findViewById<TextView>(R.id.tvStatusDetail).setOnClickListener { onAuthDetailClick(it) }
        findViewById<TextView>(R.id.view_location_address).setOnClickListener { onLocationClick(it) }
        // Opens the crop and gallery flow; the chosen file comes back in onActivityResult.
        findViewById<ImageView>(R.id.view_business_license_image).setOnClickListener { pickBusinessLicense(it) }
        findViewById<TextView>(R.id.view_next_step).setOnClickListener { onNextStepClick(it) }
    }

    /**
     * Switches a field between typeable and read-only through focusability and the cursor; a null
     * view is skipped.
     */
    private fun setEdit(isEdit: Boolean, view: EditText?) {
        view?.run {
            isFocusableInTouchMode = isEdit
            isFocusable = isEdit
            isCursorVisible = isEdit
            requestFocus()
        }
    }

    private fun initEditTexts() {
        editTexts.clear()
        editTexts.add(findViewById(R.id.view_value_legal_person))
        editTexts.add(findViewById(R.id.view_value_jigou_simple_name))
        editTexts.add(findViewById(R.id.view_value_business_license))
        editTexts.add(findViewById(R.id.etPhoneTwo))
        editTexts.add(findViewById(R.id.view_detailed_address))
        editTexts.add(findViewById(R.id.view_value_jigou_full_name))
        editTexts.add(findViewById(R.id.etGongKai))
        editTexts.add(findViewById(R.id.etWx))
    }

    /**
     * Trimming means surrounding spaces alone don't count as edits, e.g. "ABC " matches an
     * original "ABC". Original values are not trimmed, so a stored " ABC" reads as changed.
     */
    private fun getTrimmedText(view: TextView): String {
        return view.text.toString().trim()
    }

    private fun onItemPickerClick(view: View) {
        // The first lambda is empty. The selection lambda writes the item name to both the label
        // and params, storing a null name as an empty string.
        showOptionsPicker<ItemData>(this, items, {

        }) { data, _ ->
            viewSelectItem.text = data.item ?: ""
            params[itemKey] = data.item ?: ""
            setItemChanged(true)
        }
    }

    private fun onAuthDetailClick(view: View) {
        // Falls back to 暂无数据 when no record has loaded or the audit remark is null.
        val msg = userData?.auth_audit_content ?: "暂无数据"
        MessageDialog.show(this, "提示", msg, "确定", "")
    }

    private fun pickBusinessLicense(view: View) {
        // The crop starts at 150:96, but free-style cropping lets the user change the ratio.
        TakePhotoUtils.setEnableCrop(true)
            .setWithAspectRatio(150, 96)
            .setFreeStyleCropEnabled(true)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    private fun onLocationClick(view: View) {
        // Request code 1 marks the map result in onActivityResult.
        startActivityForResult(Intent(this, MapActivity::class.java), 1)
    }

    /**
     * Example: with status 1 and no field, item or photo touched, every pair matches, infoChanged
     * stays false, and the "no changes" dialog appears. If the user edits the legal person name
     * instead, index 1 differs, the loop breaks with infoChanged true, and submitInfo runs.
     */
    private fun onNextStepClick(view: View) {
        // 对比当前输入与原始数据，判断是否有修改
        try {
            // Each match resets infoChanged to false and the first mismatch breaks with true, so
            // the result depends only on whether any pair differs.
            for (index in 0 until originalValues.size) {
                if (TextUtils.equals(getTrimmedText(textViews[index]), originalValues[index])) {
                    infoChanged = false
                } else {
                    infoChanged = true
                    break
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
            infoChanged = true
        }

        // A picked item counts as an edit even when every text matches.
        if (itemChanged) infoChanged = itemChanged

        // Status 0 skips the check and always submits, even when nothing changed.
        if (!infoChanged && !photoChanged && userData?.auth_audit_status != "0") {
            DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
            MessageDialog.show(this, "提示", "您没有修改任何信息", "确定", "")
        } else submitInfo()
    }

    /**
     * With status 1 this only shows the edit tips and never enters edit mode. Otherwise the right
     * title's text is the mode flag: 修改 means read-only and switches to editing with 取消 as the
     * title, and any other title switches back.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        if (TextUtils.equals(userData?.auth_audit_status, "1")) {
            val hint = editTipsContent ?: ""
            MessageDialog.show(this, "提示", hint, "确定", "")
            return
        }
        // Entering edit mode hides the status group and refills the full-name field from the
        // record, with the cursor placed at its end.
        if (TextUtils.equals(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).rightTitle, "修改")) {
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("取消")
            findViewById<TextView>(R.id.view_next_step).visibility = View.VISIBLE
            findViewById<View>(R.id.flydxm).isEnabled = true
            for (editText in editTexts) setEdit(true, editText)
            findViewById<ImageView>(R.id.view_business_license_image).isClickable = true
            findViewById<TextView>(R.id.view_location_address).isClickable = true
            findViewById<Group>(R.id.groupStatus).visibility = View.GONE
            findViewById<EditText>(R.id.view_value_jigou_full_name).setText(userData?.realname ?: "")
            findViewById<EditText>(R.id.view_value_jigou_full_name)
                .setSelection((userData?.realname ?: "").length)
        } else {
            // Leaving edit mode repeats the read-only setup applied in showOrgIdenInfo.
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("修改")
            findViewById<TextView>(R.id.view_next_step).visibility  = View.INVISIBLE
            findViewById<TextView>(R.id.view_location_address).isClickable = false
            findViewById<ImageView>(R.id.view_business_license_image).isClickable = false
            findViewById<View>(R.id.flydxm).isEnabled = false
            for (editText in editTexts) setEdit(false, editText)
            findViewById<Group>(R.id.groupStatus).visibility = View.VISIBLE
        }

        // The audit-detail link shows only for status 2, in either mode.
        if ((userData?.auth_audit_status ?: "") == "2") {
            findViewById<TextView>(R.id.tvStatusDetail).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvStatusDetail).visibility = View.GONE
        }
    }

    /**
     * A response without user_data updates only the title and tips; the fields, params and
     * snapshot stay as they were.
     */
    override fun showOrgIdenInfo(rsp: OrgIdenInfoRsp) {
        super.showOrgIdenInfo(rsp)
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle(rsp.title ?: "")
        editTipsContent = rsp.edit_tips_content ?: ""
        rsp.user_data?.let { data ->
            userData = data
            // Status 0 hides the badge and right button, 1 shows 待认证, 2 shows 认证失败 with the detail
            // link, and 3 shows 已认证 with an empty right title. Any other value leaves the badge
            // unchanged.
            when (data.auth_audit_status) {
                "0" -> {
                    findViewById<Group>(R.id.groupStatus).gone()
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).rightView.visibility = View.INVISIBLE
                }

                "1" -> {
                    findViewById<StateButton>(R.id.btStatus).setTextColor(ContextCompat.getColor(this, R.color._303133))
                    val myColor = ContextCompat.getColor(this, R.color._EDEFF2)
                    findViewById<StateButton>(R.id.btStatus).setStateBackgroundColor(myColor, myColor, myColor)
                    findViewById<StateButton>(R.id.btStatus).text = "待认证"
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("修改")
                    findViewById<TextView>(R.id.tvStatusDetail).visibility = View.INVISIBLE
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).rightView.visibility = View.VISIBLE
                }

                "2" -> {
                    findViewById<StateButton>(R.id.btStatus).setTextColor(ContextCompat.getColor(this, com.alranex.recruit.R.color._EA4631))
                    val myc = ContextCompat.getColor(this, R.color._1AEDEFF2)
                    findViewById<StateButton>(R.id.btStatus).setStateBackgroundColor(myc, myc, myc)
                    findViewById<StateButton>(R.id.btStatus).text = "认证失败"
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("修改")
                    findViewById<TextView>(R.id.tvStatusDetail).visibility = View.VISIBLE
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).rightView.visibility = View.VISIBLE
                }

                "3" -> {
                    findViewById<StateButton>(R.id.btStatus).setTextColor(ContextCompat.getColor(this, com.lornenex.netlib.R.color.white))
                    val myColor = ContextCompat.getColor(this, R.color._3783D4)
                    findViewById<StateButton>(R.id.btStatus).setStateBackgroundColor(myColor, myColor, myColor)
                    findViewById<StateButton>(R.id.btStatus).text = "已认证"
                    findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("")
                    findViewById<TextView>(R.id.tvStatusDetail).visibility = View.INVISIBLE
                }
            }
            // Fields are filled with the same null-to-empty rule as the snapshot below, so an
            // untouched form compares equal.
            findViewById<EditText>(R.id.view_value_jigou_full_name).setText(data.realname ?: "")
            findViewById<EditText>(R.id.view_value_legal_person).setText(data.faren_realname ?: "")
            findViewById<EditText>(R.id.view_value_jigou_simple_name).setText(data.jg_short ?: "")
            findViewById<EditText>(R.id.view_value_business_license)
                .setText(data.license_number ?: "")
            GlideUtils.loadImageFromFragmentActivity(
                this,
                data.business_pic ?: "",
                findViewById(R.id.view_business_license_image)
            )
            findViewById<EditText>(R.id.etPhoneTwo).setText(data.telephone ?: "")
            findViewById<EditText>(R.id.etGongKai).setText(data.lx_phone ?: "")
            findViewById<EditText>(R.id.etWx).setText(data.lx_wx ?: "")
            findViewById<TextView>(R.id.view_location_address)
                .setText(data.location_address ?: "")
            findViewById<AppCompatEditText>(R.id.view_detailed_address).setText(data.address ?: "")
            // Location and item keys are seeded from the record so an upload that skips the map
            // and the picker still sends the stored values. lx_phone and lx_wx are overwritten
            // again in submitInfo.
            params["lx_phone"] = data.lx_phone ?: ""
            params["lx_wx"] = data.lx_wx ?: ""
            params[latKey] = data.lat ?: ""
            params[lngKey] = data.lng ?: ""
            params[locationAddressKey] = data.location_address ?: ""
            params[provinceKey] = data.province ?: ""
            params[cityKey] = data.city ?: ""
            params[countyKey] = data.county ?: ""
            params[poiNameKey] = data.poiname ?: ""
            params[itemKey] = data.item ?: ""
            viewSelectItem.text = data.item ?: ""
            // Rebuilt in matching order: realname, faren_realname, jg_short, license_number,
            // telephone, lx_phone, lx_wx, location_address, address.
            originalValues.clear()
            textViews.clear()
            originalValues.add(data.realname ?: "")
            originalValues.add(data.faren_realname ?: "")
            originalValues.add(data.jg_short ?: "")
            originalValues.add(data.license_number ?: "")
            originalValues.add(data.telephone ?: "")
            originalValues.add(data.lx_phone ?: "")
            originalValues.add(data.lx_wx ?: "")
            originalValues.add(data.location_address ?: "")
            originalValues.add(data.address ?: "")
            textViews.add(findViewById(R.id.view_value_jigou_full_name))
            textViews.add(findViewById(R.id.view_value_legal_person))
            textViews.add(findViewById(R.id.view_value_jigou_simple_name))
            textViews.add(findViewById(R.id.view_value_business_license))
            textViews.add(findViewById(R.id.etPhoneTwo))
            textViews.add(findViewById(R.id.etGongKai))
            textViews.add(findViewById(R.id.etWx))
            textViews.add(findViewById(R.id.view_location_address))
            textViews.add(findViewById(R.id.view_detailed_address))

            // Every status except 0 starts read-only. For status 3, this also replaces the empty
            // right title set above with 修改.
            if (userData?.auth_audit_status != "0") {
                findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("修改")
                findViewById<TextView>(R.id.view_next_step).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.view_location_address).isClickable = false
                findViewById<ImageView>(R.id.view_business_license_image).isClickable = false
                findViewById<View>(R.id.flydxm).isEnabled = false
                for (editText in editTexts) setEdit(false, editText)
                findViewById<Group>(R.id.groupStatus).visibility = View.VISIBLE
            }
        }
    }

    override fun showMessage(msg: String) {
        super.showMessage(msg)
        // Posting the empty OrgIdenInfoRsp as sticky and then removing it right away delivers it
        // to currently registered subscribers while leaving no sticky copy for later registrants.
        EventBus.getDefault().postSticky(OrgIdenInfoRsp())
        EventBus.getDefault().removeStickyEvent(OrgIdenInfoRsp::class.java)
        // Confirming the dialog runs the reset and reload in onConfirmDialogClick.
        MessageDialog.show(this, "提示", msg, "确定", "")
            .setOnOkButtonClickListener { dialog, v -> onConfirmDialogClick(dialog, v) }
    }

    fun setItemChanged(value: Boolean) {
        itemChanged = value
    }

    /**
     * Trimmed texts overwrite their keys right before upload. The uid, location and item entries
     * come from earlier steps, and files holds the licence photo only if one was picked.
     */
    private fun submitInfo() {
        params["realname"] = getTrimmedText(findViewById(R.id.view_value_jigou_full_name))
        params["jg_short"] = getTrimmedText(findViewById(R.id.view_value_jigou_simple_name))
        params["faren_realname"] = getTrimmedText(findViewById(R.id.view_value_legal_person))
        params["license_number"] = getTrimmedText(findViewById(R.id.view_value_business_license))
        params["telephone"] = getTrimmedText(findViewById(R.id.etPhoneTwo))
        params["lx_phone"] = getTrimmedText(findViewById(R.id.etGongKai))
        params["lx_wx"] = getTrimmedText(findViewById(R.id.etWx))
        params[addressKey] = getTrimmedText(findViewById(R.id.view_detailed_address))
        presenter.uploadFormWithPics(params, files, true)
    }

    /**
     * Clears the change flags and the pending photo before reloading, so the next comparison
     * starts from the fresh server snapshot.
     */
    private fun onConfirmDialogClick(dialog: BaseDialog, v: View): Boolean {
        photoChanged = false
        setItemChanged(false)
        files.clear()
        initRequest()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every OK result with data is first offered to TakePhotoUtils, whatever its request code.
        // A returned file replaces the licence image, marks the photo as changed and is queued for
        // upload.
        if (resultCode == RESULT_OK && data != null) {
            val photo = TakePhotoUtils.photoFileActiviResult(
                resultCode,
                requestCode,
                data
            )
            photo?.let {
                photoChanged = true
                GlideUtils.loadFile(
                    this,
                    photo,
                    findViewById(R.id.view_business_license_image)
                )
                files["business_pic"] = it
            }
            // Request 1 is the map picker started by onLocationClick.
            if (requestCode == 1) {
                // 获取位置的参数返回
                val serializableExtra = data.getSerializableExtra("locationInfo")
                // The safe cast makes a missing or differently typed extra leave every field
                // unchanged.
                val location = serializableExtra as? LocationInfo
                if (location != null) {
                    val address = location.location ?: ""
                    // An empty location shows the tip string instead. Because that text differs
                    // from an empty original, onNextStepClick counts it as a change.
                    findViewById<TextView>(R.id.view_location_address).text =
                        if (TextUtils.isEmpty(address)) getString(R.string.tip_click_get_address) else address
                    val detailAddress = location.locationInfo ?: ""
                    findViewById<AppCompatEditText>(R.id.view_detailed_address).apply {
                        setText(detailAddress)
                        setSelection(detailAddress.length)
                    }
                    // District is stored under county and street under poiname; the coordinates
                    // are stored through toString.
                    params.apply {
                        put(latKey, location.latitude.toString())
                        put(lngKey, location.longitude.toString())
                        put(locationAddressKey, address)
                        put(provinceKey, location.province ?: "")
                        put(cityKey, location.city ?: "")
                        put(countyKey, location.district ?: "")
                        put(poiNameKey, location.street ?: "")
                    }
                }
            }
        }
    }

}
