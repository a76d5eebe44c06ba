package com.alranex.adulteducation.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.FoucsLinearLayoutManager
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.alranex.adulteducation.adapter.AdultEducationInfoEditAdapter
import com.alranex.adulteducation.model.AdTop
import com.alranex.adulteducation.model.AdultEducationInfoEditRsp
import com.alranex.adulteducation.model.AdultEducationInfoSubmitRsp
import com.alranex.adulteducation.model.ExamPriceRsp
import com.alranex.adulteducation.model.InfoEdit
import com.alranex.adulteducation.model.Type
import com.alranex.adulteducation.model.TypeMore
import com.alranex.adulteducation.model.TypeMoreChild
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.DateUtil
import com.alranex.utils.GlideUtils
import com.alranex.utils.TakePhotoUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.luck.picture.lib.config.PictureMimeType
import com.stx.xhb.xbanner.XBanner

import java.io.File
import java.util.Date

/**
 * 成教二次编辑
 */
@Route(path = "/adultEducation/AdultEducationInfoEditTwoActivity")
class AdultEducationInfoEditTwoActivity : RootActivity<AdultEducationView, AdultEducationPresenter>(),
    AdultEducationView {

    /**
     * Header view inflated in initView and added to the adapter; onAdultEducationInfoEditSuccess
     * later looks up the XBanner inside it, so it must be set before the first response arrives.
     */
    private lateinit var mView: View
    private lateinit var mAdultEducationInfoEditAdapter: AdultEducationInfoEditAdapter

    /**
     * Text fields for the submit request. The map is cleared and rebuilt from mInfoEdit on every
     * click of the submit button.
     */
    private val strMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Image files for the submit request, keyed by field name. Only rows of type "img" whose value
     * is a local path (not starting with "http") end up here.
     */
    private val fileMap: MutableMap<String, File> = mutableMapOf()

    /**
     * Whatever the intent extra says, initViews overwrites this value from exam_id.
     */
    private var mIsHighEducationStatus: String = "N" //是否为高起本
    private var mBaoMineId: String = ""   //平台报名id
    private var mExamId: String = ""  //考试计划ID

    /**
     * Index into mInfoEdit of the row last clicked. The pickers and the photo result write into
     * this row. notifyItemChanged uses mPosition + 1 because the header view takes the first
     * adapter slot.
     */
    private var mPosition: Int = -1 //当前点击item的position

    //界面所需数据
    private val mInfoEdit: MutableList<InfoEdit> = mutableListOf()

    private var mAdTop: List<AdTop>? = null
    /**
     * Child options of the chosen kaodian_id entry, set in select. selectChild shows them for the
     * instruction_id row.
     */
    private var mTypeMoreChild: List<TypeMoreChild>? = null

    //参数集合
    private var mType: List<Type>? = null  //函授点

    /**
     * This field and the next two are the current choices that requestExamInfo sends. Any that has
     * not been picked yet is sent as an empty string.
     */
    private var mKaodian_id: String = "" //考点ID
    private var mInstruction_id: String = "" //函授站id
    private var mCuletureType: String = "" //函授点

    companion object{
        const val ISHIGHEDUCATIONSTATUS = "mIsHighEducationStatus"
    }

    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_adult_education_info_edit
    }

    override fun initViews() {
        intent?.let {
            // Missing extras fall back to "N" and empty strings, so the maps below never hold
            // null.
            mIsHighEducationStatus = it.getStringExtra(ISHIGHEDUCATIONSTATUS) ?: "N"
            mBaoMineId = it.getStringExtra("baoming_id") ?: ""
            mExamId = it.getStringExtra("exam_id") ?: ""
        }
        // The status comes only from whether exam_id is present. For example, exam_id "" gives "N"
        // and any non-empty id gives "Y".
        if (TextUtils.isEmpty(mExamId)) {
            mIsHighEducationStatus = "N"
        } else{
            mIsHighEducationStatus = "Y"
        }
        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))
        defaultImmersionBar()
        // initView must run before initRequest. The success callback needs the adapter and mView
        // to be initialised already.
        initView()
        initRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //解决弹出键盘挤压布局的问题
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * 请求
     */
    private fun initRequest() {
        // The same four keys as the first four keys of the submit map, so loading and saving
        // describe the same record.
        val map: MutableMap<String, String> = mutableMapOf()
        map["is_high_education_status"] = mIsHighEducationStatus
        map["baoming_id"] = mBaoMineId
        map["exam_id"] = mExamId
        map["uid"] = SPUtils.getUid()
        presenter.getWordInfoEditTwo(true, map)
    }

    private fun initView() {
        mAdultEducationInfoEditAdapter = AdultEducationInfoEditAdapter(mInfoEdit)
        findViewById<RecyclerView>(R.id.rvList).let {
            val manager = FoucsLinearLayoutManager(this)
            it.adapter = mAdultEducationInfoEditAdapter
            it.layoutManager = manager
        }

        View.inflate(this, R.layout.header_ad_ed_banner_item, null).apply {
            mView = this
            mAdultEducationInfoEditAdapter.addHeaderView(this)
        }

        // All row interactions go through this listener. Checks run in order: the money row needs
        // a value, the row must allow editing, and then the handler dispatches on which child view
        // was clicked.
        mAdultEducationInfoEditAdapter.setOnItemChildClickListener { adapter, view, position ->
            //每次更改顺序后 position可能和 mInfoEdit 的位置数据不对应 所以每次都需要取 position 赋值
            mPosition = position
            //先判断该项数据是否需要在对其他的进行验证
            val need = mInfoEdit[position].name ?: ""
            // A money row with an empty value is rejected. Its value is only filled by
            // onExamPriceSuccess, which runs after the earlier choices are made.
            if (TextUtils.equals("money", need)) {
                val value = mInfoEdit[mPosition].value ?: ""
                if (TextUtils.isEmpty(value)) {
                    toast("请选择报考类型")
                    return@setOnItemChildClickListener
                }
            }

            //判断可否编辑
            if (!TextUtils.equals(mInfoEdit[position].is_allow_edit, "Y")) {
                toast("不可编辑")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tvSelectValue -> {
                    val name = mInfoEdit[mPosition].name ?: ""
                    if (TextUtils.equals("birthday", name)) {
                        showTimeSelect()
                    } else if (TextUtils.equals(
                            "instruction_id",
                            mInfoEdit[mPosition].name ?: ""
                        )
                    ) {
                        // The expression `?.isEmpty() != false` is true both when the list is null
                        // and when it is empty, so no picker opens without options.
                        if (mTypeMoreChild?.isEmpty() != false) {
                            toast("请选择报考院校")
                            return@setOnItemChildClickListener
                        }
                        mTypeMoreChild?.let { selectChild(it) }
                    } else if (TextUtils.equals("culture_type", mInfoEdit[mPosition].name ?: "")) {
                        if (mType?.isEmpty() != false) {
                            toast("请选择报考函授点")
                            return@setOnItemChildClickListener
                        }
                        mType?.let { selectType(it) }
                    } else {
                        // Any other select row uses its own type_more options. A row with null
                        // type_more does nothing.
                        mInfoEdit[mPosition].type_more?.let {
                            select(it)
                        }
                    }
                }
                // Edit text rows take no action here. Submit reads their value directly.
                R.id.etEditValue -> {

                }
                R.id.ivPicValue -> {
                    takePhoto()
                }
            }
        }

        // Builds the request from the fixed ids plus one entry per row. A null row name becomes
        // the key "", and later rows with the same name overwrite earlier ones.
        findViewById<StateButton>(R.id.btSubmit).setOnClickListener {
            strMap.clear()
            fileMap.clear()
            strMap["uid"] = SPUtils.getUid()
            strMap["is_high_education_status"] = mIsHighEducationStatus
            strMap["baoming_id"] = mBaoMineId
            strMap["exam_id"] = mExamId
            for (i in mInfoEdit) {
                //如果后台返回的是  img 且包含 http 开头的则是 原图 不需要设置
                if (TextUtils.equals(i.type, "img") && !(i.value ?: "").startsWith("http") && !TextUtils.isEmpty(
                        i.value
                    )
                ) {
                    fileMap[i.name ?: ""] = File(i.value ?: "")
                } else if (TextUtils.equals(i.type, "input")) {
                    // Input rows send what was typed (value). Every other row sends select_value,
                    // which holds the id or key rather than the displayed text.
                    strMap[i.name ?: ""] = i.value ?: ""
                } else {
                    strMap[i.name ?: ""] = i.select_value ?: ""
                }
            }
            presenter.submitWordInfoEditTwo(strMap, fileMap, true)
        }
    }

    //选择页面数据
    //构造固定数据
    private fun select(list: List<TypeMore>) {
        // Picking the entry already shown (compared by display name) changes nothing. This keeps
        // dependent rows from being cleared for no reason.
        OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, v: View? ->
            if (TextUtils.equals(mInfoEdit[mPosition].value, list[options1].key_name ?: "")) return@OptionsPickerBuilder
            //处理选择其他时的变化
            for (i in mInfoEdit) {
                // The condition checks the clicked row, not i. So rows are cleared only when
                // kaodian_id changes, and then the instruction_id, culture_type and money rows are
                // emptied because they depend on it.
                if (TextUtils.equals("kaodian_id", mInfoEdit[mPosition].name ?: "") && (TextUtils.equals("instruction_id", i.name) || TextUtils.equals("culture_type", i.name) || TextUtils.equals("money", i.name))) {
                    i.value = ""
                    i.select_value = ""
                }
            }
            // value holds the text the user sees (key_name). select_value holds key_value, which
            // is what submit sends.
            mInfoEdit[mPosition].value = list[options1].key_name ?: ""
            mInfoEdit[mPosition].select_value =
                list[options1].key_value ?: ""
            if (TextUtils.equals("kaodian_id", mInfoEdit[mPosition].name ?: "")) {
                mKaodian_id = list[options1].key_value ?: ""
                // A new exam site replaces the choices offered for instruction_id.
                mTypeMoreChild = list[options1].type_more
            }
            mAdultEducationInfoEditAdapter.notifyDataSetChanged()
        }.setSubmitText(
            "确定"
        ).setCancelText("取消").build<TypeMore>()
            .apply {
                setPicker(list)
            }.show()
    }

    private fun selectChild(list: List<TypeMoreChild>) {
        // Choosing a station invalidates the culture_type and money rows. It also triggers a price
        // request, whose response supplies the new culture_type options in mType.
        OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, v: View? ->
            if (TextUtils.equals(
                    mInfoEdit[mPosition].value,
                    list[options1].instruction_name
                )
            ) return@OptionsPickerBuilder
            //处理选择其他时的变化
            for (i in mInfoEdit) {
                if (TextUtils.equals("culture_type", i.name) || TextUtils.equals(
                        "money",
                        i.name ?: ""
                    )
                ) {
                    i.value = ""
                    i.select_value = ""
                }
            }
            mInfoEdit[mPosition].value = list[options1].instruction_name ?: ""
            mInfoEdit[mPosition].select_value =
                list[options1].instruction_id ?: ""
            mInstruction_id =
                list[options1].instruction_id ?: ""
            mAdultEducationInfoEditAdapter.notifyDataSetChanged()
            // This runs after the adapter refresh. onExamPriceSuccess reads mPosition, which still
            // points at the instruction_id row, so no price is written in that case.
            requestExamInfo()
        }.setSubmitText(
            "确定"
        ).setCancelText("取消").build<TypeMoreChild>()
            .apply {
                setPicker(list)
            }.show()
    }

    private fun selectType(list: List<Type>) {
        // There is no same-value check here, so picking the current entry again still re-requests
        // the price.
        OptionsPickerBuilder(activity)  { options1: Int, options2: Int, options3: Int, v: View? ->
            mInfoEdit[mPosition].value = list[options1].e_name ?: ""
            mInfoEdit[mPosition].select_value =
                list[options1].e_id ?: ""
            mCuletureType = list[options1].e_id ?: ""
            // Only the clicked row is refreshed. The price row is updated later in
            // onExamPriceSuccess.
            mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
            //请求价格
            requestExamInfo()
        }.setSubmitText(
            "确定"
        ).setCancelText("取消").build<Type>()
            .apply {
                setPicker(list)
            }.show()
    }

    private fun requestExamInfo() {
        val map: MutableMap<String, String> = mutableMapOf()
        map["kaodian_id"] = mKaodian_id
        map["uid"] = SPUtils.getUid()
        map["instruction_id"] = mInstruction_id
        map["culture_type"] = mCuletureType
        // The response updates mType. It fills the price only when the clicked row is
        // culture_type.
        presenter.getExamPrice(
            true,
            map
        )
    }

    private fun showTimeSelect() {
        TimePickerBuilder(this) { date: Date?, v: View? ->
            val time = DateUtil.date2Str(date, "yyyy-MM-dd")
            mInfoEdit[mPosition].value = time
            mInfoEdit[mPosition].select_value = time
            mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
        }.build().show()
    }

    private fun takePhoto() {
        // The result of this dialog arrives in onActivityResult. That method writes the chosen
        // file into the row at mPosition.
        TakePhotoUtils.setEnableCrop(
            false
        ).setOpenGallery(PictureMimeType.ofImage()).showDialog(
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that carries data is applied to the last clicked row. If no file comes back,
        // the value becomes "".
        data?.let { intent ->
            val photoFileActiviResult: File? =
                TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, intent)
            if (mPosition >= 0) {
                // A local absolute path does not start with "http", so submit sends this row as a
                // file.
                mInfoEdit[mPosition].value = photoFileActiviResult?.absolutePath ?: ""
                mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
            }
        }
    }

    override fun onAdultEducationInfoEditSuccess(rsp: AdultEducationInfoEditRsp) {
        super.onAdultEducationInfoEditSuccess(rsp)
        // The list is replaced rather than merged. A null list leaves the form empty.
        mInfoEdit.clear()
        rsp.list?.let {
            mInfoEdit.addAll(it)
        }
        mAdultEducationInfoEditAdapter.notifyDataSetChanged()
        findViewById<TitleBar>(R.id.titleBar).apply {
            setTitle(rsp.title ?: "")
        }
        //提交按钮是否展示在最底部
        if (TextUtils.equals(rsp.is_show, "Y")) {
            findViewById<StateButton>(R.id.btSubmit).visibility = View.VISIBLE
        } else {
            findViewById<StateButton>(R.id.btSubmit).visibility = View.GONE
        }
        //设置头部数据
        findViewById<TextView>(R.id.tvPriceDes).apply {
            this.text = rsp.intro_desc ?: ""
            // Color.parseColor throws on an empty or malformed string. The catch keeps the text's
            // existing color in that case.
            try {
                this.setTextColor(Color.parseColor(rsp.intro_color ?: ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val banner: XBanner = mView.findViewById(R.id.xbBanner)
        // The banner stays hidden unless ad_top has at least one entry. Its size comes from the
        // first ad's width and height.
        banner.visibility = View.GONE
        rsp.ad_top?.takeIf { it.isNotEmpty() }?.let { list ->
            mAdTop = list
            banner.visibility = View.VISIBLE
            ThrowLayoutUtils.setViewSize(
                banner,
                list[0].ad_pic_width ?: "",
                list[0].ad_pic_height ?: ""
            )
            //设置XBanner
            banner.setAutoPlayAble(true)
            banner.setBannerData(list)
            //XBanner适配数据
            banner.loadImage { _, _, view, position ->
                val img = view as ImageView
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                GlideUtils.glide(
                    banner.context,
                    list[position].ad_pic,
                    img
                )
            }
            // The clicked ad's action fields are passed to jump, with null fields replaced by
            // empty strings.
            banner.setOnItemClickListener { _, _, _, position ->
                list[position].let {
                    activity.jump(
                        it.ad_go_action ?: "",
                        it.ad_go_action_id ?: "",
                        it.ad_go_action_text ?: ""
                    )
                }
            }
        }
    }

    override fun onAdultEducationInfoSubmitSuccess(rsp: AdultEducationInfoSubmitRsp) {
        super.onAdultEducationInfoSubmitSuccess(rsp)
        // After a successful submit, the app opens the payment screen with the returned order
        // data. The dict and sign extras are sent as empty strings.
        ARouter.getInstance().build("/app/NewBuyVipActivity")
            .withString("uid", SPUtils.getUid())
            .withString("queryOrderUid", SPUtils.getUid())
            .withString("price", rsp.order_price ?: "")
            .withString("order_number", rsp.order_number ?: "")
            .withString("order_to", rsp.order_to ?: "")
            .withString("dict", "")
            .withString("sign", "")
            .navigation()
    }

    override fun onExamPriceSuccess(rsp: ExamPriceRsp) {
        super.onExamPriceSuccess(rsp)
        // mType is replaced on every price response, including those triggered from selectChild.
        mType = rsp.type
        //选择函授点后 下一项为价格
        if (TextUtils.equals("culture_type", mInfoEdit[mPosition].name)) {
            // The money row must come directly after the culture_type row in the list. The price
            // is written at mPosition + 1 in mInfoEdit.
            mInfoEdit[mPosition + 1].value = rsp.money ?: ""
            mAdultEducationInfoEditAdapter.notifyDataSetChanged()
        }
    }
}
