/*
 * Shows a paged, pull-to-refresh list of courses, each card holding a nested list of enrolled
 * students, and when viewType is 1 a header with a description, student count and QR code. Refresh
 * and load-more set the presenter's page and call loadPage. The presenter answers through
 * showDetail, which clears the shared courseList on page 1 and appends each page's courses. The
 * companion's bindSendLayout fills one card, choosing what is visible and which price text to show
 * from the free flag is_mf_status, viewType and SPUtils.isRole2(). Any posted CoachCourseListRsp
 * event triggers a refresh, so initViews registers the fragment with EventBus.
 */
package com.lornenex.module.coach.jigou.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setRecyListTagfun
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.jigou.activity.JgMyCourseActivity
import com.lornenex.module.coach.jigou.activity.JgMyCourseSendDetailActivity
import com.lornenex.module.coach.jigou.activity.JgMyMoneyActivity
import com.lornenex.module.coach.model.BaomingCountData
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.JgMyCourseDetailRsp
import com.lornenex.module.coach.newCourse.startCourseNewErweima
import com.lornenex.module.coach.newCourse.startNewCourseJIluActivity
import com.lornenex.scanner.scan.encode.QrCodeUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseSendBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseStudentsBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgZongshouruBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JgMyCourseSendFragment :
    BaseDataBindFragment<LayoutAllListBinding, JgMyCourseSendFragmentView, JgMyCourseSendFragmentPresenter>(),
    JgMyCourseSendFragmentView {
    /**
     * Handed to the adapter once in initViews; showDetail only edits this list and then notifies
     * the adapter, and never calls setNewData again.
     */
    private val courseList: MutableList<JgCoachCourse> = mutableListOf()
    /**
     * Each row is filled by bindSendLayout with the value viewType has at bind time, so viewType
     * being declared below does not matter. A click on courseRoot passes the row's action fields
     * to FocusLink.
     */
    private val adapter =
        SimpDataBindingAdapter<JgCoachCourse, LayoutNewjgCourseSendBinding>(R.layout.layout_newjg_course_send) { binding, data, position, adapter1 ->
            bindSendLayout(binding, data, position, adapter1, viewType)
        }.setClickLin { view: View, item: JgCoachCourse, _: BaseBindingRecyclerViewAdapter<JgCoachCourse, LayoutNewjgCourseSendBinding> ->
            when (view.id) {
                R.id.courseRoot -> {
                    FocusLink.handleAction(context, item.action, item.action_id, item.action_text)
                }
            }
        }
    /**
     * 1 adds the header and shows tvMoney2 instead of tvMoney. 3, for a user without the isRole2
     * flag, hides the bottom bar and shows split student prices. Set it before the first load so
     * the first rows bind with the right value.
     */
    var viewType = 1
    override fun getLayoutResId() = R.layout.layout_all_list
    override fun createPresenter() {
        presenter = JgMyCourseSendFragmentPresenter()
    }

    /**
     * Reports viewType to the presenter through the view interface.
     */
    override fun getSource(): Int = viewType

    override fun initViews() {
        super.initViews()
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.apply {
            // Both listeners hand off to companion helpers, which get the fragment passed in
            // explicitly.
            refreshLayout.setOnRefreshListener { refresh -> onRefresh(this@JgMyCourseSendFragment, refresh) }
            refreshLayout.setOnLoadmoreListener { loadMore -> onLoadMore(this@JgMyCourseSendFragment, loadMore) }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
        adapter.setNewData(courseList)
    }

    override fun showDetail(it: JgMyCourseDetailRsp) {
        // Page 1 means a fresh load. After pages 1 and 2 are shown, a refresh resets page to 1, so
        // this response removes both pages' items before adding its own. removeAllViews runs
        // before addHeader so repeated refreshes do not stack headers.
        if (presenter.page == 1) {
            courseList.clear()
            adapter.notifyDataSetChanged()
            if (viewType == 1) {
                binding.frameLayout.removeAllViews()
                addHeader(it)
            }
        }
        // A null course list leaves the current items; on page 1 the list then stays empty.
        it.jg_coach_course_list?.let { courses ->
            courseList.addAll(courses)
            adapter.notifyDataSetChanged()
        }
        // The add icon is set only when coach_vip_type is present and not "0", and nothing here
        // removes it. The cast requires the host activity to be JgMyCourseActivity, or it throws
        // ClassCastException.
        if (it.course_data_status?.coach_vip_type != null && (it.course_data_status?.coach_vip_type != "0")) {
            (activity as JgMyCourseActivity).binding.titleBar
                .setRightIcon(R.drawable.ic_newjg_add)
        }
    }


    fun addHeader(detail: JgMyCourseDetailRsp) {
        // Inflated with attachToRoot false, so it joins the frame only through the addView at the
        // end.
        val header = LayoutNewjgZongshouruBinding.inflate(layoutInflater, binding.frameLayout, false)
        header.apply {
            tvDes.text = detail.desc ?: ""
            tvName.text = detail.realname ?: ""
            tvXueyuan.text = "学员 " + detail.student_count_num
            // A null erweima_url is encoded as an empty string.
            imgScan.setImageBitmap(QrCodeUtil.createQrCode(detail.erweima_url ?: ""))
            tvToMyCount.setOnClickListener {
                detail.apply {
                    // With no message the money screen opens through the activity's
                    // startActivityForResult, so request code 1000 returns to the activity, not to
                    // this fragment. Otherwise the message is shown in a dialog.
                    if (message == null || message == "") {
                        requireActivity().apply {
                            startActivityForResult(
                                Intent(this, JgMyMoneyActivity::class.java),
                                1000
                            )
                        }
                    } else {
                        showMessageDialog(
                            (activity as FragmentActivity).supportFragmentManager, message!!
                        )
                    }
                }

            }
            imgScan.setOnClickListener {
                // activity is nullable here, so a click after detaching does nothing.
                activity?.startCourseNewErweima(
                    detail.realname,
                    detail.desc,
                    detail.touxiang,
                    detail.erweima_url
                )
            }
        }
        binding.frameLayout.addView(header.root)
    }


    @Subscribe
    fun updateList(rsp: CoachCourseListRsp) {
        // autoRefresh leads to onRefresh, so the event acts as a signal to reload from page 1.
        binding.refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * Kept in the companion so it holds no fragment reference. It reads viewType only from its
         * parameter and returns the same binding it was given.
         */
        fun bindSendLayout(
            binding: LayoutNewjgCourseSendBinding,
            data: JgCoachCourse,
            position: Int,
            adpter: SimpDataBindingAdapter<JgCoachCourse, LayoutNewjgCourseSendBinding>,
            viewType: Int
        ):LayoutNewjgCourseSendBinding {
            // Without an action the item only shows its picture as a placeholder
            if (data.action_id.isNullOrEmpty()) {
                // With no action_id the rest of the binding is skipped, and layoutContext is
                // hidden so none of its content shows.
                binding.layoutContext.gone()
                binding.ImgNoData.load(data.pic_value)
                return binding
            } else {
                binding.layoutContext.show()
                binding.ImgNoData.gone()
            }

            data.course_desc?.let {
                // An empty description shows the type layout; a non-empty one shows the text in
                // place of it.
                if (it == "") {
                    binding.tvOld.gone()
                    binding.lyTypes.show()
                } else {
                    binding.tvOld.text = it
                    binding.lyTypes.gone()
                    binding.tvOld.show()
                }
            }
            if (data.course_class_type == "1") {
                binding.tvJici.show()
            } else {
                binding.tvJici.gone()
            }
            // Hidden first so a reused row does not keep the previous course's record text when
            // this course has none.
            binding.tvTypeDesc.gone()
            data.course_record_desc?.let {
                binding.tvTypeDesc.show()
                binding.tvTypeDesc.text = it
            }
            binding.ivPic.load(data.pic_value)
            binding.courseRoot.tag = data
            binding.courseRoot.setOnClickListener(adpter.onClickListener)
            binding.tvTitle.text = data.course_title
            binding.tvBaomingDesc.text = data.baoming_desc
            // Tags are the comma parts of course_type plus class_hour. For example, "a,b" with
            // class_hour "c" gives [a, b, c], and an empty course_type adds one empty tag, because
            // "".split(",") returns [""].
            val tagList = ArrayList<String>()
            data.course_type?.let {
                tagList.addAll(it.split(","))
            }
            data.class_hour?.let {
                tagList.add(it)
            }
            binding.tvTags.setRecyListTagfun(tagList)
            binding.tvBaomingStatus.text = data.baoming_status_desc
            if (data.price != null) {
                // The free label is shown as it is. Any other price has its first character drawn
                // at 0.8 size.
                if (data.price == "免费") {
                    binding.tvMoney.text = data.price
                    binding.tvMoney2.text = data.price
                } else {
                    binding.tvMoney.text = SpannableStringUtils.setTextIndexSize(data.price, 0, 1, 0.8f)
                    binding.tvMoney2.text = SpannableStringUtils.setTextIndexSize(data.price, 0, 1, 0.8f)
                }
            }
            // Free courses hide the bottom bar. Paid ones show it, except for viewType 3 without
            // the isRole2 flag.
            if (data.is_mf_status == "Y") {
                binding.linBottom.gone()
            } else {
                binding.linBottom.show()
                binding.tvMoney.show()
                binding.tvMoney2.show()
                if (viewType == 3 && !SPUtils.isRole2()) {
                    binding.linBottom.gone()
                }
                // The "¥" sign is added here and drawn at 0.7 size.
                binding.tvSkPrice.text = SpannableStringUtils.setTextIndexSize("¥" + data.baoming_sk_price, 0, 1, 0.7f)
                binding.tvBaomingCount.text = data.baoming_count_price
            }
            // Runs after the branch above, so it decides which of the two money views stays
            // visible.
            if (viewType == 1) {
                binding.tvMoney2.show()
                binding.tvMoney.gone()
            } else {
                binding.tvMoney2.gone()
                binding.tvMoney.show()
            }
            // A new layout manager and student adapter are made on every bind of the card.
            binding.rvStudents.apply {
                layoutManager = LinearLayoutManager(this.context)
                val studentAdapter =
                    SimpDataBindingAdapter<BaomingCountData, LayoutNewjgCourseStudentsBinding>(R.layout.layout_newjg_course_students) { binding, data2, position, adapter ->
                        binding.imgTouxaing.load(data2.touxiang)
                        binding.tvName.text = data2.realname
                        // data is the outer course, so every student row follows the course's free
                        // status.
                        if (data.is_mf_status == "Y") {
                            binding.tvMoneyStart.text = data2.zong_price
                            binding.tvMoney.gone()
                            binding.tvMoneyStart.show()
                            // The divider is hidden under the last student only.
                            if (position == adapter.data.size - 1) {
                                binding.line.gone()
                            } else {
                                binding.line.show()
                            }
                            // A tyk_pic image takes the place of the price text.
                            if (data2.tyk_pic?.isNotEmpty() == true) {
                                binding.imgTyk.load(data2.tyk_pic)
                                binding.imgTyk.show()
                                binding.tvMoneyStart.gone()
                            } else {
                                binding.imgTyk.gone()
                                binding.tvMoneyStart.show()
                            }
                            // This rewrites tvMoneyStart's text but does not change its
                            // visibility, so a row with tyk_pic keeps it hidden.
                            if (viewType == 3 && !SPUtils.isRole2()) {
                                binding.tvMoneyStart.text = data2.sk_price
                                binding.tvMoney.text = "/" + data2.zong_price
                                binding.tvMoney.setTextColor(Color.parseColor("#999999"))
                                binding.tvMoney.show()
                            }
                        } else {
                            binding.tvMoney.show()
                            binding.tvMoneyStart.show()
                            binding.tvMoneyStart.text = data2.sk_price
                            // In the paid branch only viewType 3 sets the divider; for other types
                            // it stays as the reused row left it.
                            if (viewType == 3) {
                                if (position == adapter.data.size - 1) {
                                    binding.line.gone()
                                } else {
                                    binding.line.show()
                                }
                            }
                            binding.tvMoney.text = data2.zong_price
                            // isRole2 blanks the start price and shows the total in red. Otherwise
                            // viewType 3 shows sk_price, then "/" and the total in grey; sk "50"
                            // and total "200" give "50" and "/200".
                            if (SPUtils.isRole2()) {
                                binding.tvMoneyStart.text = ""
                                binding.tvMoney.text = data2.zong_price
                                binding.tvMoney.setTextColor(Color.parseColor("#C61F3B"))
                            } else if (viewType == 3 && !SPUtils.isRole2()) {
                                binding.tvMoneyStart.text = data2.sk_price
                                binding.tvMoney.text = "/" + data2.zong_price
                                binding.tvMoney.setTextColor(Color.parseColor("#999999"))
                            }
                            // A tyk_pic image hides both price views.
                            if (data2.tyk_pic?.isNotEmpty() == true) {
                                binding.imgTyk.load(data2.tyk_pic)
                                binding.imgTyk.show()
                                binding.tvMoneyStart.gone()
                                binding.tvMoney.gone()
                            } else {
                                binding.imgTyk.gone()
                                binding.tvMoney.show()
                                binding.tvMoneyStart.show()
                            }

                        }
                        binding.tvMobile.text = data2.b_mobile
                        binding.imgTouxaing.setOnClickListener { FocusLink.handleAction(binding.root.context, data2.action, data2.action_id, data2.action_text)  }
                        // The row's context must be an Activity for the cast to work.
                        binding.clickRoot.setOnClickListener {
                            (binding.root.context as Activity).startNewCourseJIluActivity(
                                data2.course_id,
                                data2.content_id,
                                data2.action_id,
                                true,
                                false,
                                tag = viewType
                            )
                        }
                    }
                // Here binding is the outer course card, not a student row; the tap opens the
                // course detail.
                binding.tvtoDetail.setOnClickListener { onCourseItemClick(data, binding,viewType,it) }
                adapter = studentAdapter
                studentAdapter.setNewData(data.baoming_count_data)
            }
            return binding
        }

        private fun onCourseItemClick(
            data: JgCoachCourse,
            binding: LayoutNewjgCourseSendBinding,
            viewType: Int,
            it: View
        ) {
            // A course without course_id opens nothing. Otherwise the detail screen gets extras
            // "id" and "type", and request code 1000 returns to the activity.
            if (data.course_id == null) return
            val activity = binding.root.context as Activity
            val intent = Intent(activity, JgMyCourseSendDetailActivity::class.java)
            intent.putExtra("id", data.course_id)
            intent.putExtra("type", viewType)
            activity.startActivityForResult(intent, 1000)
        }

        private fun onRefresh(
            fragment: JgMyCourseSendFragment,
            refresh: RefreshLayout
        ) {
            // Setting page to 1 before loadPage makes showDetail clear the list and rebuild the
            // header. finishRefresh runs right after the load is requested.
            fragment.presenter.page = 1
            fragment.presenter.loadPage()
            refresh.finishRefresh()
        }

        private fun onLoadMore(
            fragment: JgMyCourseSendFragment,
            loadMore: RefreshLayout
        ) {
            // The page is advanced before the request, so showDetail sees a page above 1 and
            // appends.
            fragment.presenter.page += 1
            fragment.presenter.loadPage()
            loadMore.finishLoadmore()
        }
    }
}
