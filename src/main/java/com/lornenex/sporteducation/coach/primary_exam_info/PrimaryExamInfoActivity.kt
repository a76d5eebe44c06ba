/*
 * Shows a coach's primary exam profile: personal details, certificate number and image, a skill
 * value, course and record lists, and a selectable enrolment project. On start it reads the uid,
 * sets up the title and two recycler lists backed by in-place ArrayLists, and asks the presenter
 * for exam info. The presenter answers through showExamInfo, showExamItemInfo or getDataFail.
 * showExamInfo stores the info, fills the header and lists, and requests item info for the first
 * project. showExamItemInfo then overwrites the certificate fields and captures baomingId and
 * numberUrl. Picking another project repeats the item request, and the submit entry either shows a
 * review reason or opens the special-skills submit list.
 */
package com.lornenex.sporteducation.coach.primary_exam_info

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.primary_exam_info.ui.startSpecialSkillsSubmitList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.primary_exam_info.holders.PrimaryExamInfoCourseHolder
import com.lornenex.sporteducation.coach.primary_exam_info.holders.PrimaryExamInfoRecordHolder
import com.lornenex.sporteducation.focuslink.FocusLink
import com.kongzue.dialog.v3.MessageDialog
import com.zy.libs.recycler_view.RecyclerViewAdapter

class PrimaryExamInfoActivity :
    RootActivity<PrimaryExamInfoView, PrimaryExamInfoPresenter>(),
    PrimaryExamInfoView {

    /**
     * Set only in showExamInfo; its baoming_item list feeds both the selector text and the picker
     * opened by onSelectClicked.
     */
    private var examInfo: PrimaryExanInfoDatabean? = null
    /**
     * Latest item info from showExamItemInfo; onSubmitClicked reads its shenhe_reason, and it
     * stays null until the first item response arrives.
     */
    private var examItemInfo: PrimaryExamItemInfoRsp? = null

    /**
     * Read from the SPUtils key "uid" in initViews, before any presenter call that passes it; it
     * is an empty string when nothing is stored.
     */
    private lateinit var currUid: String
    /**
     * Shared by reference with courseAdapter, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val courseItems = ArrayList<PrimaryExamInfoCourseItemBean>()
    private lateinit var courseAdapter: RecyclerViewAdapter<PrimaryExamInfoCourseItemBean>
    private val recordItems = ArrayList<PrimaryExanInfoRecordItemBean>()
    private lateinit var recordAdapter: RecyclerViewAdapter<PrimaryExanInfoRecordItemBean>

    private var shareBean: ShareBean? = null
    /**
     * Written by both showExamInfo and showExamItemInfo, so whichever response arrived last
     * decides what the certificate image opens.
     */
    private var numberUrl: String = ""
    /**
     * Passed to the submit list screen; stays empty until showExamItemInfo has run at least once.
     */
    private var baomingId :String = ""
    override fun createPresenter() {
        presenter = PrimaryExamInfoPresenter()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun getLayoutResId(): Int = R.layout.activity_primary_exam_info

    override fun initViews() {
        currUid = SPUtils.getString2("uid", "")
        initTitle()
        initCourseList()
        initRecordList()
        presenter.loadExamInfo(currUid)
        // examInfo is only assigned in showExamInfo, so this branch runs only if that callback
        // already fired before loadExamInfo returned; otherwise the first-project request is made
        // from showExamInfo itself.
        val examItemList = examInfo?.run {
            baoming_item
        }
        if (examItemList != null && examItemList.isNotEmpty()) {
            presenter.loadExamItemInfo(
                false, currUid, examItemList[0].project ?: ""
            )
        }
        initListener()
    }

    override fun showExamItemInfo(bean: PrimaryExamItemInfoRsp) {
        baomingId = bean.baoming_id ?:""
        numberUrl = bean.number_url ?: ""
        val zhengshuNum = bean.number
        examItemInfo = bean
        findViewById<TextView>(R.id.tv_zhengshu_num).text =
            if (TextUtils.isEmpty(zhengshuNum)) "暂无" else zhengshuNum
        GlideApp.with(this@PrimaryExamInfoActivity).load(bean.number_pic ?: "")
            .into(findViewById<ImageView>(R.id.iv_zhengshu_dianzi))
        findViewById<TextView>(R.id.tv_zxjn_value).text = bean.skill ?: ""
        // The skill group stays visible either way; only the tvShow submit entry depends on the
        // skill, hidden when it is null or empty.
        if (TextUtils.isEmpty(bean.skill)) {
            findViewById<TextView>(R.id.tvShow).visibility = View.GONE
            findViewById<Group>(R.id.group_zxjn).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvShow).visibility = View.VISIBLE
            findViewById<Group>(R.id.group_zxjn).visibility = View.VISIBLE
        }
    }

    override fun showExamInfo(bean: PrimaryExamInfoBean) {
        setTitle(bean.page_title ?:"")
        val info  = bean.info
        if (info != null) {
            // Visibility is the same in both branches; the label text is only written for a
            // non-empty skill, so a blank skill keeps whatever the label showed before.
            if(TextUtils.isEmpty(info.skill)){
                findViewById<Group>(R.id.group_zxjn).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.tv_zxjn_value).text = info.skill ?: ""
                findViewById<Group>(R.id.group_zxjn).visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(info.skill)) {
                findViewById<TextView>(R.id.tvShow).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvShow).visibility = View.VISIBLE
            }

            examInfo = bean.info
            val examItemList = examInfo?.run {
                baoming_item
            }
            // A null baoming_item leaves the selector untouched. An empty list shows the
            // placeholder and disables clicks. A non-empty list preselects the first project and
            // requests its item info with false, unlike the true passed after a picker choice.
            if (examItemList != null) {
                if (examItemList.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_select).text = examItemList[0].project ?: ""
                    findViewById<TextView>(R.id.tv_select).isClickable = true

                    presenter.loadExamItemInfo(
                        false, currUid, examItemList[0].project ?: ""
                    )
                } else {
                    findViewById<TextView>(R.id.tv_select).text = "暂无"
                    findViewById<TextView>(R.id.tv_select).isClickable = false
                }
            }
            GlideApp.with(this@PrimaryExamInfoActivity).load(info.touxiang ?: "")
                .into(findViewById<ImageView>(R.id.iv_avatar))
            findViewById<TextView>(R.id.tv_name).text = info.realname ?: ""
            findViewById<TextView>(R.id.tv_sex).text = info.sex ?: ""
            // tv_project is only written when item is non-empty; otherwise just the tips view is
            // hidden and tv_project keeps its old text.
            if (TextUtils.isEmpty(info.item)) {
                findViewById<TextView>(R.id.tv_project_tips).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_project_tips).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_project).text = info.item ?: ""
            }
            val zhengshuNum = info.number
            findViewById<TextView>(R.id.tv_zhengshu_num).text =
                if (TextUtils.isEmpty(zhengshuNum)) "暂无" else zhengshuNum
            GlideApp.with(this@PrimaryExamInfoActivity).load(info.number_pic ?: "")
                .into(findViewById<ImageView>(R.id.iv_zhengshu_dianzi))

            numberUrl = info.number_url?:""
            // openNumberUrl reads numberUrl at click time, so the image follows later updates from
            // showExamItemInfo.
            findViewById<ImageView>(R.id.iv_zhengshu_dianzi).setOnClickListener { view ->
                openNumberUrl(view)
            }
        }


        val dataList = bean.exam_data
        // Lists are replaced only when the response has entries; a null or empty list leaves the
        // rows already shown in place.
        if (dataList != null && !ListUtils.isListEmpty(dataList)) {
            courseItems.clear()
            courseItems.addAll(dataList)
            courseAdapter.notifyDataSetChanged()
        }

        val baomingList = bean.baoming_list
        if (baomingList != null && !ListUtils.isListEmpty(baomingList)) {
            recordItems.clear()
            recordItems.addAll(baomingList)
            recordAdapter.notifyDataSetChanged()
        }

        shareBean = bean.share_data
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(View.GONE)
    }

    private fun openNumberUrl(view: View) {
        // An empty link makes the click do nothing; otherwise the URL goes to FocusLink with the
        // "wap" action.
        if(!TextUtils.isEmpty(numberUrl)){
            FocusLink.handleAction(this,"wap",numberUrl,"")
        }
    }

    private fun initCourseList() {
        // courseAdapter is lateinit and used by showExamInfo, so this must run before the first
        // response; the adapter wraps courseItems itself.
        courseAdapter = RecyclerViewAdapter(this,
            findViewById<RecyclerView>(R.id.rv_course), courseItems)
        // view type of the course items
        courseAdapter.registerViewHolder(53, PrimaryExamInfoCourseHolder::class.java)
        findViewById<RecyclerView>(R.id.rv_course).adapter = courseAdapter
        // With nested scrolling off, the list moves with the surrounding page instead of scrolling
        // on its own.
        findViewById<RecyclerView>(R.id.rv_course).isNestedScrollingEnabled =
            false
        findViewById<RecyclerView>(R.id.rv_course).layoutManager =
            LinearLayoutManager(this)
    }


    private fun initRecordList() {
        // Same setup as the course list, over recordItems; it must also run before showExamInfo
        // touches recordAdapter.
        recordAdapter = RecyclerViewAdapter(this,
            findViewById<RecyclerView>(R.id.rv_exam_record), recordItems)
        // view type of the record items
        recordAdapter.registerViewHolder(55, PrimaryExamInfoRecordHolder::class.java)
        findViewById<RecyclerView>(R.id.rv_exam_record).adapter = recordAdapter
        findViewById<RecyclerView>(R.id.rv_exam_record).isNestedScrollingEnabled =
            false
        findViewById<RecyclerView>(R.id.rv_exam_record).layoutManager =
            LinearLayoutManager(this)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_select).setOnClickListener { view ->
            onSelectClicked(view)
        }
        findViewById<TextView>(R.id.tvShow).setOnClickListener { view ->
            onSubmitClicked(view)
        }
    }
    private fun onSubmitClicked(view: View) {
        val reason = examItemInfo?.run {
            shenhe_reason
        }
        // A non-empty review reason blocks navigation and is only shown in a dialog; a null or
        // empty reason lets the submit list open with the current baomingId.
        if (reason != null && reason.isNotEmpty()) {
            MessageDialog.build(this).setTitle("提示")
                .setMessage(reason)
                .show()
            return
        }
        startSpecialSkillsSubmitList(baomingId)
    }

    private fun onSelectClicked(view: View) {
        val examInfoList = examInfo?.run{
            baoming_item
        }
        // A null item list means exam info has not arrived, so the click does nothing; the picker
        // labels each entry through getPickerViewText.
        if(examInfoList != null){
            select(examInfoList)
        }
    }
    private fun select(items: List<BaomingItem>) {
        // The picker has one level because setPicker receives a single list, so only options1 is
        // meaningful in the callback.
        val pvOptions: OptionsPickerView<BaomingItem> = OptionsPickerBuilder(this.activity) { options1, options2, options3, v ->
            onPickerConfirmed(items, options1, options2, options3, v)
        }
            .setSubmitText("确定")
            .setCancelText("取消")
            .build()
        pvOptions.setPicker(items)
        pvOptions.show()
    }

    private fun onPickerConfirmed(
        items: List<BaomingItem>,
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?
    ) {
        // options1 indexes the same list given to setPicker; e.g. picking the third entry loads
        // items[2].project with true and shows its name in the selector before the item response
        // returns.
        presenter.loadExamItemInfo(true, currUid, items[options1].project ?: "")
        findViewById<TextView>(R.id.tv_select).text = items[options1].project
    }
}

/**
 * Launches the screen from any Context with no extras, since the uid comes from SPUtils.
 */
fun Context.startPrimaryExamInfo() {
    startActivity(Intent(this, PrimaryExamInfoActivity::class.java))
}
