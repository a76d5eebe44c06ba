/*
 * Shows a paged list of a user's purchased courses in a RecyclerView and binds each JgCoachCourse
 * row to actions for booking, scan check-in, evaluation, sharing and posting dynamics.
 * Pull-to-refresh sets presenter.page to 1 and load-more increments it, and both then call
 * presenter.loadPage. showDetail clears courses on page 1, appends the page's items and notifies
 * the adapter, which was handed courses in initViews. A lazily built popup opened from a row's
 * more icon acts on courses[selectedIndex], so onShowMorePopup must record the row index before
 * any popup handler runs.
 */
package com.lornenex.module.coach.jigou.fragment

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.seachIm
import com.lornenex.common.setRecyListTagfun
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.jigou.activity.JgMyCourseActivity
import com.lornenex.module.coach.model.IsToPayVipRsp
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.JgMyCourseDetailRsp
import com.lornenex.module.coach.newCourse.startNewCourseJIluActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.openAddDynamic
import com.lornenex.module.coach.ui.activity.StartScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutCoachCourseMorePopuBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseBuyBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.widget.pop_window.BasePopWindow
import com.lornenex.sporteducation.utils.ShareUtils
import com.noober.background.drawable.DrawableCreator

class JgMyCourseBuyFragment : BaseDataBindFragment<LayoutAllListBinding, JgMyCourseBuyFragmentView, JgMyCourseBuyFragmentPresenter>(),
    JgMyCourseBuyFragmentView {
    /**
     * Backing list for the adapter and for the popup handlers. It is emptied only when a page-1
     * response arrives and is otherwise appended to.
     */
    val courses = mutableListOf<JgCoachCourse>()
    /**
     * Lets the tab jump in showDetail happen at most once per fragment instance.
     */
    private var firstLoad = true
    /**
     * Position of the row whose more icon opened the popup. It is written in onShowMorePopup and
     * read by the popup's click handlers.
     */
    var selectedIndex = 0
    /**
     * Reset to false each time the popup is dismissed.
     */
    var dismissed = false
    /**
     * Holds the course_data_status of the latest response passed to showDetail.
     */
    private var courseDataStatus: IsToPayVipRsp? = null

    /**
     * Built on first access of popupWindow, so layoutInflater and requireContext run only once the
     * fragment is attached. The popup is sized 136 by 133 dp and closes on outside touches.
     */
    private val popupLazy = lazy {
        val popupBinding = LayoutCoachCourseMorePopuBinding.inflate(layoutInflater, null, false)
        BasePopWindow().apply {
            height = dpToPx(requireContext(), 133)
            width = dpToPx(requireContext(), 136)
            contentView = popupBinding.root
            isOutsideTouchable = true

            // Phân phối sự kiện
            popupBinding.tvTuiFei.setOnClickListener { v -> onStartCourseClick(this, v) }
            // Tapping the popup background rather than one of its items just closes it.
            popupBinding.root.setOnClickListener { v -> onCancelClick(this, v) }
            popupBinding.tvIm.setOnClickListener { v -> onFocusLinkClick(this, v) }
            setOnDismissListener {
                this@JgMyCourseBuyFragment.dismissed = false
            }
        }
    }
    val popupWindow: BasePopWindow by popupLazy

    // Hàm xử lý sự kiện
    private fun onCancelClick(
        popupWindow: BasePopWindow,
        view: View,
    ) {
        popupWindow.dismiss()
    }

    private fun onFocusLinkClick(
        popupWindow: BasePopWindow,
        view: View,
    ) {
        // Uses the row chosen in onShowMorePopup, not a position captured when the popup was
        // built.
        val item = courses[selectedIndex]
        FocusLink.handleAction(
            activity,
            "wap",
            item.fp_url,
            ""
        )
        popupWindow.dismiss()
    }

    private fun onStartCourseClick(
        popupWindow: BasePopWindow,
        view: View,
    ) {
        val item = courses[selectedIndex]
        // When course_uid_type is "1", the user sees the msg_tips dialog instead of the record
        // screen, and the popup closes.
        if (item.course_uid_type == "1") {
            showOkMessage(msg = item.msg_tips) {}
            popupWindow.dismiss()
            return
        }
        // Same call as onCourseDetailClick plus a trailing true. The fifth argument is true while
        // the course is not signed (is_sign_status not "Y").
        activity.startNewCourseJIluActivity(
            item.course_id,
            item.content_id,
            item.children_uid,
            false,
            item.is_sign_status != "Y",
            false,
            2,
            true
        )
        popupWindow.dismiss()
    }

    /**
     * Row binder. Every view whose visibility or listener depends on the data is set in each
     * branch, because rows are recycled and would otherwise keep a previous course's state.
     */
    private val adapter = SimpDataBindingAdapter<JgCoachCourse, LayoutNewjgCourseBuyBinding>(
        R.layout.layout_newjg_course_buy
    ) { binding, data, position, _ ->
        binding.ivPic.load(data.pic_value)
        binding.tvTitle.text = data.course_title
        binding.tvRealname.text = data.realname

        // Hidden first so a recycled row does not keep an earlier course's refund badge. It is
        // shown again only when refund_data exists.
        binding.tuifeiInfo.gone()
        data.refund_data?.let { refund ->
            binding.tuifeiInfo.show()
            // A missing tf_color falls back to #333333 for both the text and the background.
            val color = Color.parseColor(refund.tf_color ?: "#333333")
            val bgColor =
                Color.parseColor((refund.tf_color ?: "#333333").replace("#", "#20"))
            binding.tuifeiInfo.background = DrawableCreator.Builder().setSolidColor(bgColor)
                .setCornersRadius(dpToPx(requireActivity(), 15).toFloat()).build()
            binding.tvTuifeiName.text = refund.tf_name
            binding.tvTuifeiStatus.text = refund.tf_status
            binding.tuifeiInfoImg.load(refund.tag_pic)
            binding.tvTuifeiName.setTextColor(color)
            binding.tvTuifeiStatus.setTextColor(color)
            binding.tuifeiInfo.setOnClickListener { view ->
                FocusLink.handleAction(
                    requireContext(),
                    refund.action,
                    refund.action_id,
                    refund.action_text
                )
            }
        }
        // A non-empty is_refund_status replaces the whole button row with that status text.
        if (!data.is_refund_status.isNullOrEmpty()) {
            binding.tvTuifeiDes.text = data.is_refund_status
            binding.layBts.gone()
            binding.tvTuifeiDes.show()
        } else {
            binding.layBts.show()
            binding.tvTuifeiDes.gone()
        }

        // The count label and course_record_desc appear only for course_class_type "1".
        if (data.course_class_type == "1") {
            binding.tvJIci.show()
            binding.tvDec.show()
            binding.tvDec.text = data.course_record_desc
        } else {
            binding.tvJIci.gone()
            binding.tvDec.gone()
        }


        // An empty or null action_id turns the row into a placeholder image showing pic_value,
        // with no buttons.
        if (!data.action_id.isNullOrEmpty()) {
            binding.layoutContext.show()
            binding.imgNodata.gone()
            binding.ivMore.setOnClickListener { v -> onShowMorePopup(position, v) }

            // For is_mf_status "Y", the price is shown unstyled and the more icon becomes
            // INVISIBLE, keeping its space. Otherwise, characters 0 to 1 of the price get the 0.8f
            // size span.
            if (data.price != null) {
                if (data.is_mf_status == "Y") {
                    binding.tvMoney.text = data.price
                    binding.ivMore.visibility = View.INVISIBLE
                } else {
                    binding.ivMore.visibility = View.VISIBLE
                    binding.tvMoney.text =
                        SpannableStringUtils.setTextIndexSize(
                            data.price,
                            0,
                            1,
                            0.8f
                        )
                }
            }
            // Tags are the comma-split course_type followed by class_hour. For example, "A,B" and
            // "10" give [A, B, 10].
            val list = mutableListOf<String>()
            if (!data.course_type.isNullOrEmpty() && data.course_type.length > 0) {
                list.addAll(data.course_type.split(","))
            }
            if (!data.class_hour.isNullOrEmpty() && data.class_hour.length > 0) {
                list.add(data.class_hour)
            }
            binding.tvTags.setRecyListTagfun(list)
            binding.layCourseDetail.setOnClickListener {
                onCourseDetailClick(data, it)
            }
            binding.shareBtn.setOnClickListener { v -> onShareClick(data, v) }

            // Without tyk_pic, the price and the sign-state buttons show. With it, an image takes
            // the price's place and only "查看课时" remains.
            if (data.tyk_pic.isNullOrEmpty()) {
                binding.tvMoney.show()
                binding.imgTyk.gone()
                if (data.is_sign_status == "Y") {//签到了  显示查看课时
                    binding.btnAction.text = "查看课时"
                    binding.tvDaka.text = "评价"
                    // YiPj: N 否 Y 是
                    if (data.is_pj_status == "Y") {
                        binding.tvyiPj.show()
                        binding.tvDaka.gone()
                    } else {
                        binding.tvyiPj.gone()
                        binding.tvDaka.show()
                    }
                    binding.btnAction.setOnClickListener { view ->
                        onEvaluateClick(
                            binding,
                            view
                        )
                    }
                    binding.tvDaka.setOnClickListener { view ->
                        onPublishSignInClick(data, view)
                    }
                } else {
                    // Unsigned courses get a booking button and a check-in button that opens the
                    // scanner.
                    binding.btnAction.text = "约课"
                    binding.tvDaka.text = "打卡"
                    binding.tvyiPj.gone()
                    binding.tvDaka.show()
                    binding.btnAction.setOnClickListener { view -> onCheckInClick(data, view) }
                    binding.tvDaka.setOnClickListener { view -> onScanClick(data, view) }
                }
            } else {
                // The more icon is hidden here too, so the popup can't be opened for this kind of
                // row.
                binding.tvMoney.gone()
                binding.ivMore.visibility = View.INVISIBLE
                binding.imgTyk.show()
                binding.imgTyk.load(data.tyk_pic)
                binding.tvDaka.gone()
                binding.tvyiPj.gone()
                binding.btnAction.text = "查看课时"
                binding.btnAction.setOnClickListener { view -> onLessonViewClick(binding, view) }
            }
            // Set in both tyk branches, so every row with an action_id can post a dynamic.
            binding.btnPublish.setOnClickListener { v ->
                onPublishDynamicClick(
                    data,
                    v
                )
            }
        } else {
            binding.layoutContext.gone()
            binding.imgNodata.show()
            binding.imgNodata.load(data.pic_value)
        }
    }

    /**
     * The plain post variant. It differs from onPublishSignInClick in the fourth flag and in
     * passing null instead of children_uid and content_id.
     */
    private fun onPublishDynamicClick(
        data: JgCoachCourse,
        view: View,
    ) {
        context?.let { context ->
            context.openAddDynamic(
                data.action_id,
                data.course_title ?: "",
                false,
                false,
                true,
                null,
                null
            )
        }
    }

    private fun onLessonViewClick(
        binding: LayoutNewjgCourseBuyBinding,
        view: View,
    ) {
        // Reuses the detail area's listener, so this ends in onCourseDetailClick with this row's
        // data.
        binding.layCourseDetail.performClick()
    }

    private fun onScanClick(
        data: JgCoachCourse,
        view: View,
    ) {
        val activity = requireActivity()
        val intent = Intent(activity, StartScanActivity::class.java).apply {
            putExtra("content_id", data.content_id)
            putExtra("user_uid", data.children_uid)
        }
        // Started from the activity with request code 1000, so the result is delivered to the
        // activity's onActivityResult rather than this fragment's.
        activity.startActivityForResult(intent, 1000)

        // The button stays disabled for 2000 ms, so repeated taps can't stack several scanner
        // screens.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 2000)
    }

    private fun onPublishSignInClick(
        data: JgCoachCourse,
        view: View,
    ) {
        context?.let { context ->
            context.openAddDynamic(
                data.action_id,
                (data.course_title ?: ""),
                false,
                true,
                true,
                data.children_uid,
                data.content_id
            )
        }
    }

    private fun onCheckInClick(
        data: JgCoachCourse,
        view: View,
    ) {
        // Does nothing when appointment_data is null. context!! requires the fragment to still be
        // attached.
        data.appointment_data?.let { openBrowser ->
            seachIm(openBrowser.action_id, openBrowser.action_text, context!!)
        }
    }

    private fun onEvaluateClick(
        binding: LayoutNewjgCourseBuyBinding,
        view: View,
    ) {
        binding.layCourseDetail.performClick()
    }

    private fun onCourseDetailClick(
        data: JgCoachCourse,
        view: View,
    ) {
        // Opens the course record screen. The fifth argument is true while the course is unsigned.
        activity.startNewCourseJIluActivity(
            data.course_id,
            data.content_id,
            data.children_uid,
            false,
            data.is_sign_status != "Y",
            false,
            2
        )
    }

    private fun onShareClick(
        data: JgCoachCourse,
        view: View,
    ) {
        ShareUtils.showShareDialog(context, data.share_data)
    }

    /**
     * Dismissing first means a popup already open for another row closes before it reappears under
     * the new anchor. It is offset by −10 dp horizontally and −25 dp vertically.
     */
    private fun onShowMorePopup(position: Int, anchorView: View) {
        selectedIndex = position
        popupWindow.dismiss()
        popupWindow.showAsDropDown(
            anchorView,
            -dpToPx(requireActivity(), 10),
            -dpToPx(requireActivity(), 25),
            Gravity.BOTTOM
        )
    }

    override fun createPresenter() {
        presenter = JgMyCourseBuyFragmentPresenter()
    }

    override fun showDetail(it: JgMyCourseDetailRsp) {
        courseDataStatus = it.course_data_status
        // This runs only on the first response where is_click_status is "N". It moves the host
        // pager to the activity's tabPosition. The cast requires the host to be
        // JgMyCourseActivity.
        if (courseDataStatus?.is_click_status == "N" && firstLoad) {
            firstLoad = false
            val activity = requireActivity() as JgMyCourseActivity
            val binding = activity.binding
            binding.viewPager.currentItem = activity.tabPosition
        }

        // Page 1 replaces the list; later pages append to it.
        if (presenter.page == 1) courses.clear()

        it.user_course_baoming_data?.let {
            courses.addAll(it)
        }
        adapter.notifyDataSetChanged()
        it.course_data_status?.let {
            // A non-null coach_vip_type other than "0" puts the add icon on the host title bar.
            // This cast also requires the host to be JgMyCourseActivity, and nothing here removes
            // the icon.
            if (it.coach_vip_type != null && it.coach_vip_type != "0") {
                (activity as JgMyCourseActivity).binding.titleBar.setRightIcon(R.drawable.ic_newjg_add)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.layout_all_list

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setNewData(courses)
        // The load-more indicator is closed before the request starts, so it does not wait for the
        // response.
        binding.refreshLayout.setOnLoadmoreListener { layout ->
            presenter.page++
            layout.finishLoadmore()
            presenter.loadPage()
        }
        binding.refreshLayout.setOnRefreshListener { layout ->
            presenter.page = 1
            layout.finishRefresh()
            presenter.loadPage()
        }
    }
}
