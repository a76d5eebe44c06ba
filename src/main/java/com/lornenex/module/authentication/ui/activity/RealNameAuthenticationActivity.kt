/*
 * Collects real-name or coach authentication details in a form whose fields come from the server,
 * and submits them together with picked photos. initViews asks for the field list using an auth
 * code and the role from the "type" extra. onAuthenticationLoaded fills dataList, which
 * RealNameAuthenticationAdapter shows, and it hides the birthday and sex rows while the identity
 * type is "1". Row clicks start image picking, show example dialogs, or edit a field through a
 * date picker, an option picker or the project screens, and onActivityResult writes the results
 * back into dataList and pickedFiles. submitAuth sends the input and select fields plus
 * pickedFiles to the presenter, chosen by role, and onAuthenticationAdded then goes to login, to
 * video upload or back to the caller.
 */
package com.lornenex.module.authentication.ui.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.picker.DatePicker

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.activity_common.ui.activity.startUploadVideo
import com.lornenex.module.authentication.adapter.RealNameAuthenticationAdapter
import com.lornenex.module.authentication.model.AddAuthenticationRsp
import com.lornenex.module.authentication.model.AuthListData
import com.lornenex.module.authentication.model.KeySelectData
import com.lornenex.module.authentication.model.RealNameAuthenticationRsp
import com.lornenex.module.authentication.presenter.RealNameAuthenticationPresenter
import com.lornenex.module.authentication.view.RealNameAuthenticationView
import com.lornenex.module.viprenew.ui.fragment.showXieyiNeedTime
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.activitys.requestSkillItem
import com.lornenex.sporteducation.activitys.requestSkillItem2
import com.lornenex.sporteducation.databinding.DialogReloginRenzhengBinding
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.config.PictureMimeType
import com.ixvalor.multi_platform_net_course.RealNameBean
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import android.content.Context

class RealNameAuthenticationActivity :
    RootActivity<RealNameAuthenticationView, RealNameAuthenticationPresenter>(),
    RealNameAuthenticationView {
    companion object {}

    private lateinit var adapter: RealNameAuthenticationAdapter
    /**
     * Index into dataList of the row being edited. It is set before a picker or another screen
     * opens and is read again when the result comes back, so it must not change in between.
     */
    private var currentPosition = 0
    //上传类型
    private var pickType = 0
    /**
     * Read by generateAuthCode, so initViews sets it before it creates the first auth code.
     */
    private var uid: String = ""
    /**
     * "E" submits as coach and "G" as real name; with any other value submitAuth sends nothing.
     */
    private var role: String = ""

    //是否已经显示过隐私协议
    private var hasShownAgreement = false

    private fun showIdentityExample() {
        // The athletes_identity value chooses the example picture; if that row is missing, the
        // value defaults to "0".
        val data =
            dataList.firstOrNull { it.key_name == "athletes_identity" }?.key_value ?: "0"
        CustomDialog.build(
            this,
            R.layout.tips_custom_pic
        ) { dialog, v ->
            val view = v.findViewById<ImageView>(R.id.ivPic)
            // "1", "2" and "3" map to three example drawables; any other value leaves the
            // ImageView as the layout defines it.
            when (data) {
                "1" -> {
                    view.setImageResource(R.drawable.ic_renzheng_tips_sfz)
                }

                "2" -> {
                    view.setImageResource(R.drawable.ic_renzheng_tips_imgs)
                }

                "3" -> {
                    view.setImageResource(R.drawable.ic_renzheng_tips_huzhao)
                }

                else -> {}
            }
            v.setOnClickListener {
                dialog.doDismiss()
            }
        }
            .setFullScreen(true)
            .show()

    }

    private fun openRenzhengProject(type: String, value: String) {
        requestSkillItem(this@RealNameAuthenticationActivity, value, type)
    }

    private fun openShanchangProject(type: String, value: String) {
        requestSkillItem2(this@RealNameAuthenticationActivity, value, type)
    }

    private fun pickImage(w: Int, h: Int, pos: Int, isEnCrop: Boolean) {
        // A row can hold two images, so editing is allowed when either is_allow_edit or
        // is_allow_edit_1 is "Y".
        val isAllowEdit =
            TextUtils.equals(dataList[pos].is_allow_edit, "Y") || TextUtils.equals(
                dataList[pos].is_allow_edit_1, "Y"
            )
        if (!isAllowEdit) {
            toast("不可修改")
            return
        }
        // Set only after the edit check passes, so a refused pick keeps the previous target row.
        currentPosition = pos
        if (isEnCrop) {
            // w and h set the crop aspect ratio; for example, 85 and 110 give the portrait ratio
            // used for the one-inch photo.
            TakePhotoUtils.setEnableCrop(true)
                .setWithAspectRatio(w, h)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(this@RealNameAuthenticationActivity)
        } else {
            TakePhotoUtils.setEnableCrop(false).setOpenGallery(PictureMimeType.ofImage())
                .showDialog(this@RealNameAuthenticationActivity)
        }
    }

    /**
     * 初始化监听事件
     */
    private fun initListener() {
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }

        })
        // g is the adapter position and is used directly as an index into dataList.
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, g: Int ->
            when (view.id) {
                R.id.ivYCImage -> {
                    pickType = 1
                    pickImage(85, 110, g, true)
                }

                R.id.ivYCImage_1 -> {
                    pickType = 3
                    pickImage(164, 110, g, false)
                }

                R.id.ivIdentityPic -> {
                    pickType = 2
                    pickImage(164, 110, g, true)
                }

                R.id.ivIdentityPic_1 -> {
                    pickType = 4
                    pickImage(164, 110, g, false)
                }

                R.id.btYCBook -> {
                    showExampleDialog(R.drawable.icon_yc_pic_exmple)
                }

                //身份证 例子
                R.id.btIdentityExmp -> {
                    showIdentityExample()
                }

                // Dispatch order: renzheng_item and item open the project screens, and birthday
                // opens the date picker, all without checking is_allow_edit. Any other field opens
                // the option list only when is_allow_edit is "Y" and key_select_data is not null.
                R.id.tvKeyValue -> {
                    currentPosition = g
                    if (dataList[g].key_name == "renzheng_item") {
                        openRenzhengProject("zhu", dataList[g].key_value ?: "")
                        return@setOnItemChildClickListener
                    } else if (dataList[g].key_name == "item") {
                        openShanchangProject("shanchang", dataList[g].key_value ?: "")
                        return@setOnItemChildClickListener
                    } else if (dataList[g].key_name == "birthday") {
                        //日期
                        if (birthdayPicker == null) {
                            // Created once and reused. The listener writes to
                            // dataList[currentPosition] when a date is picked, not to the g
                            // captured here, so it always updates the row tapped last.
                            birthdayPicker = DatePicker(this)
                            val calendar = Calendar.getInstance()
                            val currentYear = calendar[Calendar.YEAR]
                            // Calendar.MONTH counts from 0 while the picker counts from 1, so 1 is
                            // added. The range runs from 1960-01-01 to today.
                            val currentMonth = calendar[Calendar.MONTH] + 1
                            val currentDay = calendar[Calendar.DAY_OF_MONTH]
                            birthdayPicker?.run {
                                setRangeStart(1960, 1, 1)
                                setRangeEnd(currentYear, currentMonth, currentDay)
                                setSelectedItem(currentYear, currentMonth, currentDay)
                                setResetWhileWheel(false)
                                setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day ->
                                    val ymd =
                                        "$year-$month-$day"
                                    dataList[currentPosition].key_value = ymd
                                    adapter.notifyDataSetChanged()
                                })
                            }
                        }
                        birthdayPicker?.show()
                        return@setOnItemChildClickListener
                    }
                    if (TextUtils.equals(dataList[g].is_allow_edit, "Y")) {
                        dataList[g].key_select_data?.let {
                            select(it, g)
                        }
                    } else {
                        toast("不可修改")
                    }
                }

            }
        }
    }

    /**
     * Single-level picker: only the first wheel index, options1, is used. It copies the chosen
     * option's key_value and key_name into the row at position.
     */
    private fun select(list: List<KeySelectData>, position: Int) {
        val pvOptions =
            OptionsPickerBuilder(
                activity
            ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                dataList[position].key_value = list[options1].key_value
                dataList[position].key_value_name = list[options1].key_name
                // Choosing identity "1" moves the birthday and sex rows out of dataList into
                // birthdayData and sexData. Any other value puts them back, birthday after idcard
                // and sex after realname. For example, [realname, idcard, birthday, sex] becomes
                // [realname, idcard] for "1", and then [realname, sex, idcard, birthday] for "2".
                // Because the holders are cleared after they are put back, switching back and
                // forth does not create duplicate rows.
                if (dataList[position].key_name == "athletes_identity") {
                    //大陆公民没有 出生日期
                    if (list[options1].key_value == "1") {
                        //如果是 大陆公民 就隐藏 出生日期
                        val first = dataList.firstOrNull { it.key_name == "birthday" }
                        first?.let {
                            birthdayData = it
                            dataList.remove(it)
                        }
                        //隐藏 性别
                        val first1 = dataList.firstOrNull { it.key_name == "sex" }
                        first1?.let {
                            sexData = it
                            dataList.remove(it)
                        }
                    } else {
                        //其他证件号码 显示 生日 和 性别
                        birthdayData?.let {
                            //移动到身份证下面
                            val first = dataList.firstOrNull { it.key_name == "idcard" }
                            first?.let {
                                val idCardIndex = dataList.indexOf(it)
                                dataList.add(idCardIndex + 1, birthdayData!!)
                            }
                            birthdayData = null
                        }
                        sexData?.let {
                            //移动到姓名下面
                            val first = dataList.firstOrNull { it.key_name == "realname" }
                            first?.let {
                                val idCardIndex = dataList.indexOf(it)
                                dataList.add(idCardIndex + 1, sexData!!)
                            }
                            sexData = null
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮
                .build<KeySelectData>()
        pvOptions.setPicker(list) //条件选择器
        pvOptions.show() //弹出
    }

    private fun initView() {
        // The footer holds the submit button. It stays invisible until the first
        // onAuthenticationLoaded, so nothing can be submitted before the fields exist.
        footerView = View.inflate(this, R.layout.footer_authentication_submit_layout, null)
        val btSubmitCheck = footerView?.findViewById<StateButton>(R.id.btSubmitCheck)
        // When the "activity" extra is set (see startRealNameAuthenticationFrom), the button shows
        // the next-step label, and onAuthenticationAdded later opens video upload.
        if (!TextUtils.isEmpty(intent?.getStringExtra("activity"))) {
            btSubmitCheck?.text = "下一步"
        } else {
            btSubmitCheck?.text = "认证"
        }
        btSubmitCheck?.setOnClickListener { submitAuth(it) }
        footerView?.visibility = View.INVISIBLE
        footerView?.let { adapter.addFooterView(it) }
    }

    private var footerView: View? = null

    private var birthdayPicker: DatePicker? = null
    /**
     * When not null, the row is currently out of dataList because identity "1" is selected;
     * sexData works the same way for the sex row.
     */
    private var birthdayData: AuthListData? = null
    private var sexData: AuthListData? = null

    /**
     * Given to the adapter in initViews; all edits change this list in place and are followed by a
     * notify call.
     */
    private val dataList = mutableListOf<AuthListData>()

    override fun createPresenter() {
        presenter = RealNameAuthenticationPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_real_name_authentication
    override fun initViews() {
        defaultImmersionBar()
        // These are static settings of the kongzue dialog library, so they also apply to its
        // dialogs shown later outside this screen.
        DialogSettings.cancelable = true
        DialogSettings.style =
            DialogSettings.STYLE.STYLE_IOS
        uid = SPUtils.getUid()
        role = intent?.getStringExtra("type") ?: ""
        val params = mutableMapOf<String, String>()
        // A new code is created for each request because it contains the current time.
        params["auth_code"] = generateAuthCode()
        params["role"] = role
        // adapter is assigned only after this call, and onAuthenticationLoaded uses it, so the
        // response must arrive after initViews has returned.
        presenter.getAuthenticationInfo(params, true)
        adapter = RealNameAuthenticationAdapter(dataList)
        val recyclerView = findViewById<RecyclerView>(R.id.rvList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        initListener()
        // Both helpers use adapter, so they must run after it is assigned.
        initView()
    }

    override fun onAuthenticationLoaded(rsp: RealNameAuthenticationRsp) {
        // Showing the footer here is what makes submitting possible.
        footerView?.visibility = View.VISIBLE
        findViewById<TitleBar>(R.id.titleBar).title = rsp.title
        
        // 只在第一次获取隐私协议时显示，避免重复弹出
        if (rsp.is_show == "Y" && !hasShownAgreement) {
            hasShownAgreement = true
            val xyName = rsp.xy_name ?: ""
            val xyUrl = rsp.xy_url ?: ""
            // A null xy_jump_ms falls back to 5.
            val xyJumpMs = rsp.xy_jump_ms?.toInt() ?: 5
            showXieyiNeedTime(
                this@RealNameAuthenticationActivity,
                xyName,
                xyUrl,
                xyJumpMs
            )
        }
        
        val pic = rsp.pic ?: ""
        GlideUtils.loadImage(
            this@RealNameAuthenticationActivity,
            pic,
            findViewById<ImageView>(R.id.ivTopLogo)
        )
        // The first load copies all rows. A later load (after basketball is picked) only inserts
        // item_zs_type right after renzheng_item when it is missing, so the other rows keep the
        // values already entered.
        rsp.list_data?.let {
            if (dataList.isNotEmpty()) {
                //添加一个 赛事类型 如果后台有返回就添加 没有就不添加
                val firstShanchang = it.firstOrNull { it.key_name == "item_zs_type" }
                if (firstShanchang != null) {
                    val firstShanchang1 = dataList.firstOrNull { it.key_name == "item_zs_type" }
                    if (firstShanchang1 == null) {
                        //没有 添加 赛事类型
                        val firstRenzheng = dataList.firstOrNull { it.key_name == "renzheng_item" }
                        firstRenzheng?.let { renzheng ->
                            val renzhengIndex = dataList.indexOf(renzheng)
                            dataList.add(renzhengIndex + 1, firstShanchang)
                        }
                    }
                }
            } else {
                dataList.addAll(it)
            }
        }


        //跳转过来的时候 如果是选择了大陆公民 就隐藏 生日和性别
        val firstIdentity = dataList.firstOrNull { it.key_name == "athletes_identity" }
        firstIdentity?.let {
            if (it.key_value == "1") {
                //如果是大陆公民 隐藏生日和性别
                val first = dataList.firstOrNull { it.key_name == "birthday" }
                first?.let { birthday ->
                    birthdayData = birthday
                    dataList.remove(birthday)
                }
                val firstSex = dataList.firstOrNull { it.key_name == "sex" }
                firstSex?.let { sex ->
                    sexData = sex
                    dataList.remove(sex)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(msg: String) {
        // Every error from the presenter also opens the re-login dialog showing the same message.
        super<RealNameAuthenticationView>.showErrorMessage(msg)
        showReLoginDialog(msg)
    }

    /**
     * The dialog cannot be cancelled. Re-login closes this screen, resets "currentitem" to 0 and
     * starts HomeActivity and then LogInActivity. Find account closes this screen and opens
     * AccountFindZeroActivity.
     */
    fun showReLoginDialog(text: String) {
        val inflate = DialogReloginRenzhengBinding.inflate(layoutInflater, null, false)
        inflate.tvContent.text = text
        com.kongzue.dialogx.dialogs.CustomDialog.show(object :
            com.kongzue.dialogx.interfaces.OnBindView<com.kongzue.dialogx.dialogs.CustomDialog>(
                inflate.root
            ) {
            override fun onBind(
                dialog: com.kongzue.dialogx.dialogs.CustomDialog?,
                v: View?,
            ) {
                inflate.tvContent.text = text
                inflate.tvRelogin.setOnClickListener {
                    dialog?.dismiss()
                    finish()
                    SPUtils.putInt("currentitem", 0)
                    //挤掉之前已登录帐号，回到首页
                    val intent = Intent(this@RealNameAuthenticationActivity, HomeActivity::class.java)
                    startActivityForResult(intent, 1000)
                     //跳转至登录进行重登
                    startActivityForResult(
                        Intent(
                            this@RealNameAuthenticationActivity,
                            LogInActivity::class.java
                        ), 1000
                    )
                }
                inflate.tvFindAccount.setOnClickListener {
                    dialog?.dismiss()
                    finish()
                    startActivityForResult(
                        Intent(
                            this@RealNameAuthenticationActivity,
                            AccountFindZeroActivity::class.java
                        ), 1000
                    )
                }
            }

        }).setMaskColor(Color.parseColor("#40000000")).setCancelable(false)
    }

    override fun onAuthenticationAdded(rsp: AddAuthenticationRsp) {
        // The RealNameBean event is posted before any navigation, so subscribers hear about the
        // submission whichever branch follows.
        EventBus.getDefault().post(RealNameBean())
        toast("认证信息已提交")
        rsp.let {
            // When is_re_login is "Y", the login screen opens and this screen is not finished and
            // no result is set.
            if (TextUtils.equals("Y", it.is_re_login)) {
                //跳转至登录进行重登
                startActivity(Intent(this@RealNameAuthenticationActivity, LogInActivity::class.java))
            } else {
                if (!TextUtils.isEmpty(intent.getStringExtra("activity"))) {
                    //跳转到视频添加页面
                    startUploadVideo(this@RealNameAuthenticationActivity, "跳转添加视频")
                }
                // RealNameOne finishes itself when it receives this code.
                setResult(2000)
                finish()
            }
        }
    }

    override fun onAuthFinished() {
    }

    private var pickedFiles: MutableMap<String, File> = mutableMapOf()
    private var authParams: MutableMap<String, String> = mutableMapOf()
    private var authCode: String = ""

    /**
     * The plain text is a fixed prefix, the time in seconds, the uid and a fixed suffix, joined
     * with "+" and encrypted by AESCipherUtils.encryptBcdString. For example, 1234567890123 ms
     * gives the timestamp "1234567890". The result is also kept in authCode as the last code
     * created.
     */
    private fun generateAuthCode(): String {
        val timestamp: String = (System.currentTimeMillis() / 1000).toString()
        val plainText: String =
            "TJLM+" + timestamp.toString() + "+" + uid + "+TJLM" // 使用连接字符连接参数
        val key: String = "YOUR_AES_KEY"
        val encryptedData: String = AESCipherUtils.encryptBcdString(plainText, key)
        authCode = encryptedData
        return encryptedData
    }


    /**
     * Only rows whose key_type is input or select are sent, keyed by key_name, so a later row with
     * the same key overwrites an earlier one. Rows hidden for identity "1" are not in dataList and
     * are not sent. pickedFiles is never cleared, so picking an image again replaces the entry
     * under the same key.
     */
    private fun submitAuth(view: View?) {
        authParams.clear()
        authParams["auth_code"] = generateAuthCode()
        dataList.forEach { item ->
            if (TextUtils.equals(item.key_type, "input") || TextUtils.equals(item.key_type, "select")) {
                authParams[item.key_name ?: ""] = item.key_value ?: ""
            }
        }
        if (TextUtils.equals(role, "E")) {
            presenter.addCoachAuthentication(authParams, pickedFiles, true)
        } else if (TextUtils.equals(role, "G")) {
            presenter.addRealNameAuthentication(authParams, pickedFiles, true)
        }
    }

    private fun showExampleDialog(@DrawableRes res: Int) {
        CustomDialog.show(
            this@RealNameAuthenticationActivity,
            R.layout.tips_custom_pic
        ) { dialog, v ->
            val view = v.findViewById<ImageView>(R.id.ivPic)
            view.setImageResource(res)
            v.setOnClickListener {
                dialog.doDismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { mData ->

            if (requestCode == 2000) {
                //选择 赛事 项目
                val stringExtra = mData.getStringExtra("PROJECT_SELECT_ITEM")
                dataList[currentPosition].key_value = stringExtra ?: ""
                //如果选择了 项目不是篮球 就将其删除
                if (stringExtra != "篮球") {
                    // The return leaves onActivityResult itself after the first item_zs_type row,
                    // so the notifyItemChanged(currentPosition) further down does not run in that
                    // case.
                    dataList.forEachIndexed { index, authListData ->
                        if (authListData.key_name == "item_zs_type") {
                            adapter.notifyItemChanged(index - 1)
                            dataList.removeAt(index)
                            adapter.notifyItemRemoved(index)
                            return
                        }
                    }
                } else {
                    val params = mutableMapOf<String, String>()
                    params["auth_code"] = generateAuthCode()
                    params["role"] = role
                    params["renzheng_item"] = stringExtra
                    presenter.getAuthenticationInfo(params, true)
                }

                adapter.notifyItemChanged(currentPosition)
            } else {
                // 2001 stores the project choice and then continues into the photo handling below,
                // which uses the current pickType.
                if (requestCode == 2001) {
                    //选择 赛事 项目
                    val stringExtra = mData.getStringExtra("PROJECT_SELECT_ITEM")
                    dataList[currentPosition].key_value = stringExtra ?: ""
                }
                // Read for every pickType, but only branches 1 and 2 use this single file.
                val file: File? = TakePhotoUtils.photoFileActiviResult(
                    resultCode, requestCode, mData
                )
                when (pickType) {
                    //一寸照片
                    1 -> {
                        file?.let {
                            pickedFiles[dataList[currentPosition].key_name ?: ""] = it
                        }
                        dataList[currentPosition].reqYCPicFile = file
                    }
                    //证件照片 正面
                    2 -> {
                        file?.let {
                            pickedFiles[dataList[currentPosition].key_name_1 ?: ""] = it
                        }
                        dataList[currentPosition].reqIdenPicFile = file
                    }
                    // Two passes: the first result is the gallery pick, which is converted to JPG
                    // and sent to UCrop; the second returns with REQUEST_CROP and stores the
                    // cropped file. pickType and currentPosition must stay the same between the
                    // two passes.
                    3 -> {
                        //裁剪结果
                        if (requestCode == UCrop.REQUEST_CROP) {
                            val cropPath = UcropUtils.getOutputPath(mData)
                            cropPath?.let {
                                pickedFiles[dataList[currentPosition].key_name ?: ""] = File(cropPath)
                                dataList[currentPosition].reqIdenBook_1 = File(cropPath)
                            }
                        } else {
                            //选择了图片
                            val result = TakePhotoUtils.photosFileActiviResult(
                                resultCode,
                                requestCode, mData
                            )
                            result?.let { list ->
                                list.getOrNull(0)?.let { mediaFile ->
                                    TakePhotoUtils.let { utils ->
                                        //压缩图片
                                        val img =
                                            if (mediaFile.isCompressed) mediaFile.compressPath else if (utils.isAndroidQ) mediaFile.androidQToPath else mediaFile.cutPath
                                        val imgFile = PicUtils.singleImgToJpg(File(img))
                                        UcropUtils.startCrop(
                                            activity,
                                            Uri.fromFile(imgFile)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Same two-pass flow as type 3, but the cropped file is stored under
                    // key_name_1 and in reqIdenBook_2.
                    4 -> {
                        //裁剪结果
                        if (requestCode == UCrop.REQUEST_CROP) {
                            val cropPath = UcropUtils.getOutputPath(mData)
                            cropPath?.let {
                                pickedFiles[dataList[currentPosition].key_name_1 ?: ""] = File(cropPath)
                                dataList[currentPosition].reqIdenBook_2 = File(cropPath)
                            }
                        } else {
                            //选择了图片
                            val result = TakePhotoUtils.photosFileActiviResult(
                                resultCode,
                                requestCode, mData
                            )
                            result?.let { list ->
                                list.getOrNull(0)?.let { mediaFile ->
                                    TakePhotoUtils.let { utils ->
                                        //压缩图片
                                        val img =
                                            if (mediaFile.isCompressed) mediaFile.compressPath else if (utils.isAndroidQ) mediaFile.androidQToPath else mediaFile.cutPath
                                        val imgFile = PicUtils.singleImgToJpg(File(img))
                                        UcropUtils.startCrop(
                                            activity,
                                            Uri.fromFile(imgFile)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Redraws only the edited row so that it shows the new image or value.
                adapter.notifyItemChanged(currentPosition)
            }
        }
    }
}

/**
 * Opens the form with the "type" extra as role: "E" for coach, "G" for real name.
 */
fun Context.startRealNameAuthentication(
    type: String
) {
    val it = Intent(this, RealNameAuthenticationActivity::class.java)
    it.putExtra("type", type)
    startActivity(it)
}

/**
 * Only whether the "activity" extra is non-empty is checked; it changes the button label and adds
 * the video upload step after a successful submit.
 */
fun Context.startRealNameAuthenticationFrom(
    type: String,
    activity: String
) {
    val it = Intent(this, RealNameAuthenticationActivity::class.java)
    it.putExtra("type", type)
    it.putExtra("activity", activity)
    startActivity(it)
}
