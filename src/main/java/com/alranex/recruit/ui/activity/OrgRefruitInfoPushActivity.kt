/*
 * Lets a user fill in a job posting (name, salary, area, experience, education, duties, skill
 * tags, date range and map address) and submits it through RecruitPresenter. On start it requests
 * the salary, year and education option lists and, when a POSITION_ID extra is present, loads an
 * existing posting into the form. Province and city lists are fetched only when the area field is
 * first tapped and are cached per province, with onProvenceSuccess, onCitySuccess and selectArea
 * calling one another to fill a two-wheel picker. Saving copies the form into mEditMap; once the
 * presenter reports success, the activity posts refresh events and closes.
 */
package com.alranex.recruit.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.alranex.recruit.R
import com.alranex.recruit.adapter.GridTextAdapter
import com.alranex.recruit.model.AlreadyResumeFragmentRefresh
import com.alranex.recruit.model.CityData
import com.alranex.recruit.model.CityRsp
import com.alranex.recruit.model.CollectionResumeRefresh
import com.alranex.recruit.model.EditInfoRsp
import com.alranex.recruit.model.HotSearchListTagRsp
import com.alranex.recruit.model.ProvenceRsp
import com.alranex.recruit.model.ProvinceData
import com.alranex.recruit.model.RecruitPushInfoListRsp
import com.alranex.recruit.model.RefreshBean
import com.alranex.recruit.model.SubmitBean
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.DateUtil
import com.kongzue.dialog.v3.InputDialog
import com.library.flowlayout.FlowLayoutManager
import com.library.flowlayout.SpaceItemDecoration
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_recruit_info_push.*
import org.greenrobot.eventbus.EventBus

/**
 * Registered under this ARouter path, so it can be opened by path; presenter callbacks arrive
 * through the RecruitView methods overridden below.
 */
@Route(path = "/recruit/OrgRefruitInfoPushActivity")
class OrgRefruitInfoPushActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView {
    companion object {
        /**
         * Request code for the map screen; onActivityResult acts only on results carrying this
         * code.
         */
        const val CHOOSE_LOCATION = 1
        /**
         * Intent extra key; a non-empty value switches the screen to editing that posting and is
         * sent back as position_id on save.
         */
        const val POSITION_ID = "POSITION_ID"
    }

    /**
     * Area picker, built once on first use and then only refilled with new wheel data, so its
     * callbacks keep the province list passed on that first call.
     */
    private var mOptionsAreaPickerView: OptionsPickerView<Any>? = null
    /**
     * Single-column picker, replaced by a fresh instance on every selectProject call.
     */
    private var mOptionsPickerView: OptionsPickerView<Any>? = null
    private lateinit var mGridTextAdapter: GridTextAdapter
    private var mRecruitPushInfoListRsp: RecruitPushInfoListRsp? = null
    private var nHasFocus : Boolean = false;

    /**
     * Shared request map: holds "uid" for the option-list request and "id" for the province whose
     * cities are requested or looked up.
     */
    private val mSelectMap = LinkedHashMap<String, String>()
    /**
     * Reused for every save; each key is overwritten on each click, so no value from an earlier
     * attempt is left behind.
     */
    private val mEditMap = LinkedHashMap<String, String>()
    private val mTexts = ArrayList<String>()

    /**
     * Coordinates start as "0.0" and are sent as they are unless a map result or a loaded posting
     * replaces them.
     */
    private var mLat = "0.0"
    private var mLng = "0.0"
    private var mLocationAddress = ""
    private var mAddress = ""
    private var mCity = ""
    private var mProvince = ""
    private var mCounty = ""
    private var mStreet = ""
    /**
     * Province id to its city list, filled by onCitySuccess; its being non-empty is what tells the
     * area click that provinces are already loaded.
     */
    private var mAreaMap = LinkedHashMap<String, List<CityData>>()
    private var mProvenceMap = LinkedHashMap<String, String>()
    private var mProvinceData = mutableListOf<ProvinceData>()
    private var mPositionId = ""

    /**
     * Province and city ids (not names) are what the save request sends, set either by the area
     * picker or by a loaded posting.
     */
    private var mProvinceId = ""
    private var mCityId = ""

    /**
     * Joins the skill tags with commas and trims the trailing one, e.g. ["Java","SQL"] builds
     * "Java,SQL," then returns "Java,SQL"; no tags gives "". onEditInfoSuccess splits this format
     * back on commas.
     */
    private fun getSignSkillStr(): String {
        var str = ""
        for (i in mGridTextAdapter.list) {
            str += "$i,"
        }
        return str.trimEnd(',')
    }

    private fun getStr(textView: TextView): String {
        return textView.text.toString().trim()
    }

    private fun initListener() {
        etAddress.setOnClickListener {
            startActivityForResult(Intent(this, MapActivity::class.java), CHOOSE_LOCATION)
        }
        tvPirceValue.setOnClickListener {
            mRecruitPushInfoListRsp?.let {
                it.salary_data?.let { list ->
                    selectProject(list, tvPirceValue)
                }
            }
        }
        // First child of llYaoQiu is the area field; the first tap starts the province request
        // chain, which ends by opening the picker from onCitySuccess.
        llYaoQiu.getChildAt(0).setOnClickListener {
            if (mAreaMap.isNotEmpty()) {
                // Reopens the picker with the cached cities of the province last put in
                // mSelectMap["id"]; if that province has no cached list, the tap does nothing.
                selectArea(mProvinceData, mAreaMap[mSelectMap["id"]]?:return@setOnClickListener, llYaoQiu.getChildAt(0) as TextView)
            } else {
                (presenter as RecruitPresenter).getProvence(false, mSelectMap)
                (0 until 10).forEach { i->

                }
            }
        }
        // Experience and education pickers rely on lists from onRecruitPushInfoSuccess; before
        // that response arrives these taps do nothing.
        llYaoQiu.getChildAt(2).setOnClickListener {
            mRecruitPushInfoListRsp?.let {
                it.year_data?.let { list ->
                    selectProject(list, llYaoQiu.getChildAt(2) as TextView)
                }
            }
        }
        llYaoQiu.getChildAt(4).setOnClickListener {
            mRecruitPushInfoListRsp?.let {
                it.education_data?.let { list ->
                    selectProject(list, llYaoQiu.getChildAt(4) as TextView)
                }
            }
        }
        tvStartDate.setOnClickListener {
            showTimeSelect(tvStartDate)
        }
        tvEndDate.setOnClickListener {
            showTimeSelect(tvEndDate)
        }
        // The save request reads the displayed text of most fields, but sends province and city as
        // the stored ids and the address position as mLng and mLat.
        btSave.setOnClickListener {
            mEditMap["uid"] = SPUtils.getUid()
            mEditMap["position_id"] = mPositionId
            mEditMap["position_name"] = getStr(etNameValue)
            mEditMap["salary"] = getStr(tvPirceValue)
            mEditMap["province"] = mProvinceId
            mEditMap["city"] = mCityId
            mEditMap["position_duty"] = getStr(etDes)
            mEditMap["years"] = getStr(llYaoQiu.getChildAt(2) as TextView)
            mEditMap["position_skill"] = getSignSkillStr()
            mEditMap["start_time"] = getStr(tvStartDate)
            mEditMap["end_time"] = getStr(tvEndDate)
            mEditMap["education"] = getStr(llYaoQiu.getChildAt(4) as TextView)
            mEditMap["position_address"] = getStr(etAddress)
            mEditMap["lng"] = mLng
            mEditMap["lat"] = mLat
            (presenter as RecruitPresenter).editRecruit(true, mEditMap)
        }
    }

    /**
     * Adds the user id to the shared map before requesting the salary, year and education option
     * lists.
     */
    private fun initSelectRequest() {
        mSelectMap["uid"] = SPUtils.getUid()
        (presenter as RecruitPresenter).getRecruitPushInfo(true, mSelectMap)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_recruit_info_push
    }

    /**
     * Invoked by the skill grid's add cell and asks for one skill requirement in a text dialog.
     */
    private val mAddPicClickListener =
        GridTextAdapter.onAddPicClickListener {
            InputDialog.show(this, "提示", "请输入一条岗位技能要求", "确定", "取消")
                .setOnOkButtonClickListener { dialog, v, inputStr ->
                    if (TextUtils.isEmpty(inputStr)) {
                        toast("请输入岗位技能要求")
                        // Returning true keeps the dialog open so an empty entry can be retried;
                        // false at the end lets it close after the tag is added.
                        return@setOnOkButtonClickListener true
                    } else {
                        mGridTextAdapter.setList(inputStr!!)
                        mGridTextAdapter.notifyDataSetChanged()
                    }
                    return@setOnOkButtonClickListener false
                }
                .setOnDismissListener {
                    hideSoftKeyboard()
                }
        }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    /**
     * The listeners and the adapter are set up before updateRecruit, because a loaded posting
     * fills mGridTextAdapter in onEditInfoSuccess.
     */
    override fun initViews() {
        initTitleBarListener(titleBar)
        initListener()
        initSelectRequest()
        initView()
        updateRecruit()
    }

    private fun initView() {
        val recyclerView = rvJinengYaoqiu
        mGridTextAdapter = GridTextAdapter(this, mAddPicClickListener)
        // Passes 100 as the adapter's limit on skill tags.
        mGridTextAdapter.setSelectMax(100)
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mGridTextAdapter
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtil.dip2px(this, 10)))
        //设置布局管理器
        recyclerView.layoutManager = FlowLayoutManager()


    }

    @SuppressLint("SetTextI18n")
    private fun selectArea(
        provinceDatas: List<ProvinceData>,
        cityDatas: List<CityData>,
        textView: TextView
    ) {
         // Nothing is shown until provinces have loaded.
         if (provinceDatas.isNotEmpty()) {
            if (mOptionsAreaPickerView == null) {
                // On confirm, the province id is stored first, then the city list is looked up in
                // the cache; if the list is missing, the text and city id stay as they were.
                mOptionsAreaPickerView = OptionsPickerBuilder(activity,
                    { option1, option2, option3, v ->
                        mProvinceId = provinceDatas[option1].id?:""
                        val cityData = mAreaMap[provinceDatas[option1].id?:""]?:return@OptionsPickerBuilder
                        textView.text = (provinceDatas[option1].name?:"") + (cityData[option2].name?:"")
                        mCityId = cityData[option2].id?:""
                    })
                    .setOptionsSelectChangeListener { option1, option2, option3 -> //设置滚轮联动
                        mOptionsAreaPickerView?.setSelectOptions(option1, option2)
                        if(mAreaMap[provinceDatas[option1].id?:""]==null){
                            mSelectMap["id"] = provinceDatas[option1].id?:""
                            (presenter as RecruitPresenter).getCity(true,mSelectMap)
                        }else{
                            val cityData = mAreaMap[provinceDatas[option1].id?:""]?:return@setOptionsSelectChangeListener
                            selectArea(mProvinceData,cityData , llYaoQiu.getChildAt(0) as TextView)
                        }
                    }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .build()
            }
            mOptionsAreaPickerView?.let {
                // setNPicker gives two independent wheels, so the city wheel is refreshed by
                // calling this method again with the chosen province's list.
                it.setNPicker(provinceDatas as List<Any>,cityDatas as List<Any>,null)
                if (!it.isShowing()) {
                    it.show()
                }
            }

        }
    }


    /**
     * Writes the chosen string straight into the given view; an empty list shows nothing.
     */
    private fun selectProject(list: List<String>, view: TextView) {
        if (list.isNotEmpty()) {
            mOptionsPickerView = OptionsPickerBuilder(activity,
                { option1, option2, option3, v ->
                    view.text = list[option1]
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .build()
            mOptionsPickerView?.let {
                it.setPicker(list as List<Any>)
                if (!it.isShowing()) {
                    it.show()
                }
            }

        }


    }

    private fun showTimeSelect(textView: TextView) {
        val selectedDate: Calendar = Calendar.getInstance()
        // Resets the date to today's year, month and day, which makes today the earliest choosable
        // date.
        selectedDate.set(selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH],selectedDate[Calendar.DAY_OF_MONTH])
        val endDate: Calendar = Calendar.getInstance()
        // Kotlin's indexed assignment calls Calendar.set(year, month, day), with the month counted
        // from zero, to fix the latest choosable date.
        endDate[2099, 1] = 1

        TimePickerBuilder(this) { date, v ->
            textView.text = DateUtil.date2Str(date, "yyyy-MM-dd")
        }
            .setRangDate(selectedDate, endDate)
            .build()
            .show()
    }

    /**
     * A posting id from the intent selects edit mode: the current posting is requested and shown
     * by onEditInfoSuccess.
     */
    private fun updateRecruit(){
        mPositionId = intent?.getStringExtra(POSITION_ID)?:""
        if(!TextUtils.isEmpty(mPositionId)){
            val map = LinkedHashMap<String, String>()
            map["uid"] = SPUtils.getUid()
            map["position_id"] = mPositionId
            (presenter as RecruitPresenter).editInfo(false, map)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled map screen leaves the address and coordinates unchanged.
        if (resultCode != Activity.RESULT_OK)return
        if (requestCode == CHOOSE_LOCATION) {
            val locationInfo = data?.getSerializableExtra("locationInfo") as? LocationInfo
            locationInfo?.let {
                mLat = it.latitude.toString()
                mLng = it.longitude.toString()
                mLocationAddress = it.location?:""
                mAddress = it.locationInfo?:""
                mProvince = it.province?:""
                mCity = it.city?:""
                mCounty = it.district?:""
                mStreet = it.street?:""
                // An empty detailed address clears the field instead of showing blank text.
                etAddress.text = if(!TextUtils.isEmpty(mAddress))mAddress else null
            }
        }

    }


    /**
     * Four refresh events are posted before finishing so that screens listening for them reload
     * the changed postings.
     */
    override fun onEditRecruitSuccess() {
        super.onEditRecruitSuccess()
        EventBus.getDefault().post(SubmitBean())
        EventBus.getDefault().post(CollectionResumeRefresh())
        EventBus.getDefault().post(AlreadyResumeFragmentRefresh())
        EventBus.getDefault().post(RefreshBean())
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onEditInfoSuccess(rsp: EditInfoRsp) {
        super.onEditInfoSuccess(rsp)
        // Null fields become "", so a missing coordinate is stored as "" rather than the "0.0"
        // default.
        rsp.position_data?.let {
            etNameValue.setText(it.position_name?:"")
            tvPirceValue.setText(it.salary?:"")
            tvArea.setText((it.province_name?:"") +( it.city_name?:""))
            mProvinceId = it.province?:""
            mCityId = it.city?:""
            tvYear.setText(it.years?:"")
            tvXueli.setText(it.education?:"")
            etDes.setText(it.position_duty?:"")
            mLat = it.lat?:""
            mLng = it.lng?:""
            etAddress.setText(it.position_address?:"")
            (it.position_skill?:"").split(',').filter { it.isNotEmpty() }.forEach {
                mGridTextAdapter.setList(it)
            }
            mGridTextAdapter.notifyDataSetChanged()
            tvStartDate.setText(it.start_time?:"")
            tvEndDate.setText(it.end_time?:"")

        }
    }

    /**
     * Replaces the province list, takes the first province as the default selection and requests
     * its cities; onCitySuccess then opens the picker.
     */
    override fun onProvenceSuccess(rsp: ProvenceRsp) {
        super.onProvenceSuccess(rsp)
            mProvinceData.clear()
            rsp.province_data?.let {
                mProvinceData.addAll(it)
                mSelectMap["id"] = mProvinceData[0].id?:""
                (presenter as RecruitPresenter).getCity(false,mSelectMap)
            }
    }

    override fun onCitySuccess(rsp: CityRsp) {
        super.onCitySuccess(rsp)
       val list = mutableListOf<CityData>()
        rsp.city_data?.let {
            list.addAll(it)
            // The list is cached under the province it was requested for, even when a later
            // request has changed mSelectMap["id"] before the response arrives.
            mAreaMap.put(rsp.province?:"",list)
            // Reopens the area picker with the new list, which either opens it for the first time
            // or refreshes the city wheel after a province change.
            selectArea(mProvinceData, list, llYaoQiu.getChildAt(0) as TextView)
        }

    }

    /**
     * Keeps the option lists that the salary, experience and education pickers read on tap.
     */
    override fun onRecruitPushInfoSuccess(rsp: RecruitPushInfoListRsp) {
        super.onRecruitPushInfoSuccess(rsp)
        mRecruitPushInfoListRsp = rsp
    }

    override fun onHotSearchListTagSuccess(rsp: HotSearchListTagRsp) {
        super.onHotSearchListTagSuccess(rsp)
    }


}
