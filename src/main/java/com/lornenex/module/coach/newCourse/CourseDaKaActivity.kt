/*
 * Shows a check-in screen for one course. initViews copies the intent's content_id, to_uid and uid
 * into the presenter and wires the swipe layout to page through presenter.list, which the course
 * adapter shows. The presenter calls back through the view interface: setPage builds the top
 * course card and check-in panel, updateDate refreshes the list, and DakaSuc shows the result
 * dialog. The screen toggles between the check-in panel (layDaka) and the course list (sl).
 * Choosing a course swaps the presenter's ids, removes the old top card and asks the presenter for
 * the new page.
 */
package com.lornenex.module.coach.newCourse

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setLin
import com.lornenex.common.setRecyListTagfun
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.model.BaomingCountData
import com.lornenex.module.coach.model.CourseDakaRsp
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCourseDakaBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseSendBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseStudentsBinding
import com.lornenex.sporteducation.databinding.LyCourseCommonTopBinding
import com.lornenex.sporteducation.utils.DateUtil
import java.util.Date

class CourseDaKaActivity : BaseDataBindActivity<AcCourseDakaBinding, CourseDaKaActivityView, CourseDaKaActivityPresenter>(),CourseDaKaActivityView {
    override fun createPresenter() {
        presenter = CourseDaKaActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.ac_course_daka

    override fun initViews() {
        // Both messages go into errNeedBackMsg, a list kept by the base activity; nothing in this
        // class reads it.
        errNeedBackMsg.add("没有可打卡")
        errNeedBackMsg.add("无法")
        // Each extra is copied only when present, so the presenter's own value stays otherwise; a
        // present but null extra becomes an empty string.
        if(intent.hasExtra("content_id")){
            presenter.content_id = intent.getStringExtra("content_id") ?:""
        }
        if(intent.hasExtra("to_uid")){
            presenter.to_uid = intent.getStringExtra("to_uid") ?:""
        }
        if(intent.hasExtra("uid")){
            presenter.myId = intent.getStringExtra("uid") ?:""
        }
        // The first lambda is refresh and resets to page 1; the second is load-more and advances
        // page before fetching, so both fill the same presenter.list.
        binding.sl.setLin({
           presenter.page = 1
           presenter.fetchList()
        },{
            presenter.page++
            presenter.fetchList()
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CourseDaKaActivity)
            adapter = this@CourseDaKaActivity.adapter
        }
        // After the presenter changes this list, updateDate only calls notifyDataSetChanged.
        adapter.setNewData(presenter.list)
        // Switching course reloads the list from page 1 and swaps the check-in panel for the list.
        binding.tvHuanke.setOnClickListener {
            presenter.page = 1
            presenter.fetchList()
            binding.layDaka.gone()
            binding.sl.show()
        }

    }
    override fun updateDate(){
        adapter.notifyDataSetChanged()
    }
    override fun DakaSuc(it: CourseDakaRsp) {
        val dialog = CourseDakaDialog()
        dialog.time = it.time ?: ""
        dialog.msg = it.title ?: ""
        // On success the dialog closes this screen, then opens the record screen with the
        // presenter's course_id, content_id and myId.
        dialog.suc = {
            finish()
            startNewCourseJIluActivity(presenter.course_id, presenter.content_id, presenter.myId, false, true, tag = 2)
        }
        dialog.show(supportFragmentManager, "")
    }
    override fun setPage(data: JgCoachCourse){
        setTopview(data)
        binding.descriptionText.text = data.ks_desc?:""
        binding.dakaFrame.setOnClickListener {
            presenter.daka()
        }
        // When is_tag_status is "Y" the overlay flOneDakai appears: confirming only hides it, and
        // cancelling leaves the screen.
        if(data.is_tag_status == "Y"){
            binding.flOneDakai.show()
            binding.confirmText.setOnClickListener {
                binding.flOneDakai.gone()
            }
            binding.cancelText.setOnClickListener {
                finish()
            }
        }
        // A null is_show leaves tvHuanke's visibility as it was; any value other than "Y" hides
        // it.
        data.is_show?.let {
            when (it) {
                "Y" -> {
                    binding.tvHuanke.show()
                }
                else -> {
                    binding.tvHuanke.gone()
                }
            }
        }
    }
    /**
     * Shows the check-in panel, hides the list and stamps the current time as yyyy-MM-dd HH:mm. It
     * then builds a fresh course card and inserts it as the first child of contextLayout, where
     * the list click handler expects it.
     */
    fun setTopview(data: JgCoachCourse){
        binding.lyDaka.show()
        binding.currentTimeText.text = DateUtil.formatDate(Date(),"yyyy-MM-dd HH:mm")
        binding.layDaka.show()
        binding.sl.gone()
        lateinit var topBinding: LyCourseCommonTopBinding
        topBinding = LyCourseCommonTopBinding.inflate(layoutInflater,binding.contextLayout,false)
        if(data.course_class_type == "1"){
            topBinding.tvJici.show()
        }else{
            topBinding.tvJici.gone()
        }
        topBinding.tvTypeDesc.gone()
        data.course_record_desc?.let {
            topBinding.tvTypeDesc.show()
            topBinding.tvTypeDesc.text = it
        }
        topBinding.ivPic.load(data.pic_value)
        topBinding.tvTitle.text = data.course_title
        val listTag: ArrayList<String?> = ArrayList()
        // Tags are the comma-separated course_type parts followed by class_hour: "a,b" and "2"
        // give a, b, 2. Nulls are dropped before display.
        data.course_type?.let {  listTag.addAll(it.split(",")) }
        data.class_hour?.let { listTag.add(it) }
        topBinding.tvTags.setRecyListTagfun(listTag.filterNotNull())
        topBinding.rvStudents.apply {
            layoutManager = LinearLayoutManager(this.context)
            this@apply.adapter = SimpDataBindingAdapter<BaomingCountData, LayoutNewjgCourseStudentsBinding>(R.layout.layout_newjg_course_students,{ binding, data2, position, adapter ->
                binding.imgTouxaing.load(data2.touxiang)
                binding.tvName.text = data2.realname
                // Free courses (is_mf_status "Y") show a fixed label and hide the total; otherwise
                // both price views show.
                if(data.is_mf_status == "Y"){
                    binding.tvMoneyStart.text = "免费体验"
                    binding.tvMoney.gone()
                    binding.tvMoneyStart.show()
                }else{
                    binding.tvMoney.show()
                    binding.tvMoneyStart.show()
                    // The range 0..1 covers only the ¥ sign when setTextIndexSize gets 0.7f. An
                    // empty sk_price leaves tvMoneyStart's text as it was.
                    if(!data2.sk_price.isNullOrEmpty()){
                        binding.tvMoneyStart.text = SpannableStringUtils.setTextIndexSize("¥"+data2.sk_price,0,1,0.7f)
                    }
                    binding.tvMoney.text = data2.zong_price

                }
                binding.tvMobile.text = data2.b_mobile
                // The divider is hidden only under the last student: with 3 students, position 2
                // hides it.
                if (position == adapter.data.size -1){
                    binding.line.gone()
                }else{
                    binding.line.show()
                }
            }).apply {
                setNewData(data.baoming_count_data)
            }
        }
        binding.contextLayout.addView(topBinding.root,0)
    }
    /**
     * The adapter is created with the activity, so it exists before initViews attaches it. Each
     * bind hides the detail, money and bottom sections and builds a new nested student adapter for
     * that course.
     */
    val adapter: BaseBindingRecyclerViewAdapter<JgCoachCourse,LayoutNewjgCourseSendBinding> = SimpDataBindingAdapter<JgCoachCourse,LayoutNewjgCourseSendBinding>(R.layout.layout_newjg_course_send,{ binding, data, position, adapter ->
        binding.tvtoDetail.gone()
        binding.layMoney.gone()
        binding.linBottom.gone()
        if(data.course_class_type == "1"){
            binding.tvJici.show()
        }else{
            binding.tvJici.gone()
        }
        binding.tvTypeDesc.gone()
        data.course_record_desc?.let {
            binding.tvTypeDesc.show()
            binding.tvTypeDesc.text = it
        }
        binding.ivPic.load(data.pic_value)
        // The course is stored as the card's tag next to the adapter's shared onClickListener.
        binding.courseRoot.tag = data
        binding.courseRoot.setOnClickListener(adapter.onClickListener)
        binding.tvTitle.text = data.course_title
        binding.tvBaomingDesc.text = data.baoming_desc


        val listTag: ArrayList<String?> = ArrayList()
        data.course_type?.let {  listTag.addAll(it.split(",")) }
        data.class_hour?.let { listTag.add(it) }
        binding.tvTags.setRecyListTagfun(listTag.filterNotNull())
        binding.tvBaomingStatus.text = data.baoming_status_desc
        binding.rvStudents.apply {
            layoutManager = LinearLayoutManager(this.context)
            // Unlike the top card, these student rows never show a divider and are disabled.
            this@apply.adapter = SimpDataBindingAdapter<BaomingCountData, LayoutNewjgCourseStudentsBinding>(R.layout.layout_newjg_course_students,{ binding, data2, position, adapter ->
                binding.imgTouxaing.load(data2.touxiang)
                binding.tvName.text = data2.realname
                binding.line.gone()
                binding.root.isEnabled = false
                if(data.is_mf_status == "Y"){
                    binding.tvMoneyStart.text = "免费体验"
                    binding.tvMoney.gone()
                    binding.tvMoneyStart.show()
                }else{
                    binding.tvMoney.show()
                    binding.tvMoneyStart.show()
                    if(!data2.sk_price.isNullOrEmpty()){
                        binding.tvMoneyStart.text = SpannableStringUtils.setTextIndexSize("¥"+data2.sk_price,0,1,0.7f)
                    }
                    binding.tvMoney.text = data2.zong_price

                }
                binding.tvMobile.text = data2.b_mobile
            }).apply {
                setNewData(data.baoming_count_data)
            }
        }
    }).setClickLin{view,data,adpter ->
        val baomingCount = data.baoming_count_data.getOrNull(0)
        if (baomingCount != null) {
            presenter.content_id = baomingCount.content_id
            presenter.myId = data.children_uid
            // replace the current top course card with the chosen course
            binding.contextLayout.removeViewAt(0)
            presenter.fetchPage()
        }
    }

}
