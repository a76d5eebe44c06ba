/*
 * Shows a paged two-column grid of course items and, when type is "1", a countdown header above
 * it. The presenter loads pages and reports back through showCourseList. On page 1 that call
 * clears the list and sets the header either to the ended state or to a per-second countdown
 * driven by an RxJava interval. Pull-to-refresh sets the page back to 1, and load-more increments
 * it before asking the presenter again. The current timer subscription is kept in timerDisposable,
 * so a new countdown or onDestroy can stop the earlier one.
 */
package com.lornenex.module.jiaolian.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.utils.TimeUtils
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.jiaolian.NCoachFuliListActivityPresenter
import com.lornenex.module.jiaolian.NCoachFuliListActivityView
import com.lornenex.module.jiaolian.NCoachFuliRsp
import com.lornenex.module.jiaolian.NCoachMiaoShaActivity
import com.lornenex.module.jiaolian.VipYhCourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutJiaolianCourseitemBinding
import com.lornenex.sporteducation.databinding.LayoutJiaolianJvjieshuBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NMiaoShaItemFragment : BaseDataBindFragment<LayoutAllListBinding, NCoachFuliListActivityView, NCoachFuliListActivityPresenter>(),
    NCoachFuliListActivityView {
    /**
     * Falls back to a raw 15 pixels when no context is attached at first use.
     */
    val dp15Px by lazy { context?.dpToPx(15) ?: 15 }
    private val dp5Px by lazy { context?.dpToPx(5) ?: 5 }
    @SuppressLint("CheckResult")
    var timerDisposable: Disposable? = null
        private set
    private val courseList: MutableList<VipYhCourseData> = mutableListOf()
    /**
     * Each item shows its scribing price struck through, or hides it when that price is null or
     * empty. A click hands the item's action fields to FocusLink.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<VipYhCourseData, LayoutJiaolianCourseitemBinding> =
        SimpDataBindingAdapter<VipYhCourseData, LayoutJiaolianCourseitemBinding>(R.layout.layout_jiaolian_courseitem,

            { binding, item, _, _ ->
                binding.layoutRoot.setPadding(0, dp15Px, 0, 0)
                binding.courseData = item
                binding.tvScPre.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG    //加删除线
                (!item.scribing_price.isNullOrEmpty()).let {
                    if (it) {
                        binding.tvScPre.show()
                    } else {
                        binding.tvScPre.gone()
                    }
                }
            }).setClickLin { _, item -> FocusLink.handleAction(context, item.action, item.action_id, item.action_text) }
    /**
     * Copied into the presenter in createPresenter and checked in initViews, so changing it after
     * those calls affects neither.
     */
    var type: String = "1"
    /**
     * Inflated against frameLayout for layout params but not attached. Only initViews attaches it,
     * and only for type "1". For other types, showCourseList still updates this header, but it is
     * never on screen.
     */
    val timeBinding by lazy { LayoutJiaolianJvjieshuBinding.inflate(layoutInflater, binding.frameLayout, false) }
    override fun getLayoutResId(): Int {
        return R.layout.layout_all_list
    }

    @SuppressLint("CheckResult")
    fun showTime(time: Int) {
        // Zero means the sale has ended: the time digits are hidden and the presenter's timeDesc
        // is shown instead.
        if (time == 0) {
            timeBinding.msLayTimes.gone()
            timeBinding.msTvEnd.show()
            timeBinding.msTvEnd.text = presenter.timeDesc
        } else {
            startCountdown(time)
        }
    }

    @SuppressLint("CheckResult")
    fun startCountdown(surplusSecond: Int) {
        // The first tick comes one second after subscribing. With surplusSecond 3, the ticks show
        // 2, 1, then 0, and the fourth tick hides the digits and disposes the timer. That path
        // shows msTvEnd without setting its text.
        var time = surplusSecond
        // Stops any earlier interval so that only one timer writes to the header.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (time == 0) {
                timeBinding.msLayTimes.gone()
                timeBinding.msTvEnd.show()
                timerDisposable?.dispose()
                return@subscribe
            }
            time--
            val timeDuration = TimeUtils.formatDuration(time)!!
            // The formatted duration is split on colons into hour, minute and second. A missing
            // part leaves that field's previous text in place.
            val split = timeDuration.split(":")
            split.getOrNull(0)?.apply {
                timeBinding.tvHour.text = this
            }
            split.getOrNull(1)?.apply {
                timeBinding.tvMinute.text = this
            }
            split.getOrNull(2)?.apply {
                timeBinding.tvSecond.text = this
            }
        }
    }

    override fun showCourseList(activityData: NCoachFuliRsp) {
        activityData.title?.let { (requireActivity() as NCoachMiaoShaActivity).setActivityTitle(it) }
        // Only the first page clears the list and resets the header; later pages just append.
        if (presenter.page == 1) {
            courseList.clear()
            //只用type=1的才有限时
            if (activityData.time_status == "0") {//end 已结束
                showTime(0)
            } else {
                showTime(activityData.kill_time.toInt())
            }
        }
        activityData.course_data?.let { data ->
            courseList.addAll(data)
        }
        // The adapter was given courseList in initViews, so a full notify redraws the changed
        // list.
        adapter.notifyDataSetChanged()

    }

    /**
     * Disposing here stops ticks that would otherwise keep updating timeBinding after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        timerDisposable?.dispose()
        super.onDestroy()
    }

    override fun createPresenter() {
        presenter = NCoachFuliListActivityPresenter()
        presenter.type = type
    }

    override fun initViews() {
        super.initViews()
        if (type == "1") {
            binding.frameLayout.addView(timeBinding.root)
            timeBinding.root.setPadding(0, dp15Px, 0, 0)
        }
        // The top padding is a raw 15 pixels while the right side uses dp15Px.
        binding.recyclerView.setPadding(0, 15, dp15Px, 0)
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@NMiaoShaItemFragment.context, 2)
            adapter = this@NMiaoShaItemFragment.adapter
        }
        adapter.setNewData(courseList)
        binding.refreshLayout.setOnLoadmoreListener { onLoadMore(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    //上拉加载
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The loading indicator is closed right away, before the presenter's request returns.
        refreshLayout.finishLoadmore()
        // The page is incremented before getPage, which requests the page the presenter now holds.
        presenter.page++
        presenter.getPage()
    }

    //下拉刷新
    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh()
        // Resetting to page 1 makes showCourseList clear the list and restart the header.
        presenter.page = 1
        presenter.getPage()
    }
}
