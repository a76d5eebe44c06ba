/*
 * Shows a coach VIP home screen built from one NCoachVipRsp, which arrives through the view
 * callback showCoachVipInfo. That callback clears the progress indicator and hands each part of
 * the response to its own binder: the user header, the countdown, the course grid, the VIP course
 * list, two banners and the bottom texts. The countdown runs as an Rx interval stored in
 * countdownDisposable, which is disposed when a new countdown starts and in onDestroy. Every
 * tappable item sends its action, action id and action text triple to FocusLink.handleAction.
 */
package com.lornenex.module.jiaolian

import android.content.Intent
import android.graphics.Paint
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.TimeUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.AuthenticationListActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityJiaolianMainBinding
import com.lornenex.sporteducation.databinding.LayoutJiaolianCourseitemBinding
import com.lornenex.sporteducation.databinding.LayoutJiaolianFuliBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.stx.xhb.xbanner.XBanner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NCoachVipHomeActivity :
    BaseDataBindActivity<ActivityJiaolianMainBinding, NCoachVipHomeActivityView, NCoachVipHomeActivityPresenter>(),
    NCoachVipHomeActivityView {
    override fun getLayoutResId(): Int {
        return R.layout.activity_jiaolian_main
    }

    override fun createPresenter() {
        presenter = NCoachVipHomeActivityPresenter()
    }

    override fun onDestroy() {
        // The timer is disposed before super.onDestroy so no later tick writes to the binding of a
        // destroyed screen.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun initViews() {
        // Both entry points use request code 1000, so a returned result cannot tell them apart by
        // its code.
        binding.miaoShaLayout.setOnClickListener {
            startActivityForResult(
                Intent(this, NCoachMiaoShaActivity::class.java),
                1000,
            )
        }
        binding.fuliLayout.setOnClickListener {
            startActivityForResult(
                Intent(this, NCoachFuliListActivity::class.java),
                1000,
            )
        }
        // The progress indicator stays up until showCoachVipInfo calls hideProgress.
        showProgress()
        binding.btnSearch.setOnClickListener {
            // Empty input is ignored, so the list screen never opens with a blank id card value.
            if (binding.edNumber.text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            AuthenticationListActivity.startWithIdCard(it.context, binding.edNumber.text.toString())
        }
        // The listener returns true on both paths, so it consumes every editor action of any
        // actionId, including one on empty input.
        binding.edNumber.setOnEditorActionListener { v, actionId, event ->
            if (binding.edNumber.text.isNullOrEmpty()) {
                return@setOnEditorActionListener true
            }
            AuthenticationListActivity.startWithIdCard(v.context, binding.edNumber.text.toString())
            return@setOnEditorActionListener true
        }
        binding.btnVip.setOnClickListener {
            runIfLoggedIn(this) {
                // If the presenter has no energyData yet, a logged-in tap does nothing.
                presenter.energyData?.let { data ->
                    FocusLink.handleAction(this, data.action, data.action_id, data.action_text)
                }
            }
        }
    }

    private var countdownDisposable: Disposable? = null
    /**
     * The subscribe lambda in startCountdown reads this getter at tick time, so it reaches the
     * subscription that was assigned after the lambda was created.
     */
    val dps: Disposable?
        get() {
            return countdownDisposable
        }

    fun setBanners(banner: XBanner, imgList: List<AdBean>) {
        // These Pic items only give the banner its page count; the image is loaded by position
        // from imgList in loadImage.
        val list = imgList.map {
            Pic("", it.ad_pic)
        }
        banner.setBannerData(R.layout.layout_banner_rad_img, list)
        banner.loadImage { _, _, view, position ->
            val image = view as ImageView
            image.load(imgList[position].ad_pic)
            view.setOnClickListener {
                FocusLink.handleAction(
                    this,
                    imgList[position].ad_go_action,
                    imgList[position].ad_go_action_id,
                    imgList[position].ad_go_action_text
                )
            }
        }
        // Up to six pages on each side of the current one stay alive, so nearby ad images are not
        // reloaded while swiping.
        banner.viewPager.offscreenPageLimit = 6
    }

    fun setCourses(courseList: List<VipYhCourseData>) {
        // Each call creates a fresh layout manager and adapter, so a repeated response replaces
        // the grid rather than appending to it.
        binding.rvCourses.layoutManager = GridLayoutManager(this, 2)
        val adapter = SimpDataBindingAdapter<VipYhCourseData, LayoutJiaolianCourseitemBinding>(
            R.layout.layout_jiaolian_courseitem
        ) { binding, item, _, _ ->
            binding.courseData = item
            // The strike-through flag is ORed in so the paint's other flags are kept, and it is
            // set on every bind because views are recycled.
            binding.tvScPre.paint.flags = binding.tvScPre.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // Both branches are needed because a recycled row may carry the visibility of an
            // earlier item.
            if (item.scribing_price.isNullOrEmpty()) {
                binding.tvScPre.gone()
            } else {
                binding.tvScPre.show()
            }
        }.setClickLin { _, item ->
            FocusLink.handleAction(this, item.action, item.action_id, item.action_text)
        }
        binding.rvCourses.adapter = adapter
        adapter.setNewData(courseList)
    }

    fun setVipCourses(courseList: List<VipYhCourseData>) {
        binding.rvFuli.layoutManager = LinearLayoutManager(this)
        val adapter = SimpDataBindingAdapter<VipYhCourseData, LayoutJiaolianFuliBinding>(
            R.layout.layout_jiaolian_fuli
        ) { binding, item, _, _ ->
            binding.courseData = item
            // Setting the text on every bind also clears any drawable a recycled row got from an
            // earlier item; the two trailing spaces leave room after the name.
            binding.tvTitle.text = "${item.course_name}  "
            if (!item.tag_pic.isNullOrEmpty()) {
                SpannableStringUtils.setTextViewDrawable(this, binding.tvTitle, item.tag_pic, 1, 10)
            }

        }.setClickLin { _, item ->
            FocusLink.handleAction(this, item.action, item.action_id, item.action_text)
        }
        binding.rvFuli.adapter = adapter
        adapter.setNewData(courseList)
    }


    fun showCountdown(surplus: Int) {
        // A value of 0 skips the timer and shows the end label with presenter.timeDesc.
        if (surplus == 0) {
            binding.msLayTimes.gone()
            binding.msTvEnd.show()
            binding.msTvEnd.text = presenter.timeDesc
            return
        }
        startCountdown(surplus)
    }

    fun bindUser(user: UserData) {
        user.touxiang?.let {
            binding.imgTouxiang.load(it)
        }
        user.level_pic?.let {
            binding.imgLevel.load(it)
        }
        // Null fields become empty strings, so earlier text is cleared.
        binding.tvName.text = user.realname ?: ""
        binding.tvDesc.text = user.desc ?: ""
        binding.avatarView.setOnClickListener {
            runIfLoggedIn(this) {
                FocusLink.handleAction(this, user.action, user.action_id, user.action_text)
            }
        }
        // The level view and the description view open the same qy_action target.
        binding.levelClickView.setOnClickListener {
            FocusLink.handleAction(this, user.qy_action, user.qy_action_id, user.qy_action_text)
        }
        binding.descView.setOnClickListener {
            FocusLink.handleAction(this, user.qy_action, user.qy_action_id, user.qy_action_text)
        }
    }

    fun startCountdown(surplusSecond: Int) {
        // Returns early so no interval starts after the screen is destroyed.
        if (isDestroyed) {
            return
        }
        var tempSurplus = surplusSecond
        // Disposes any running countdown so two intervals never decrement at once.
        dps?.dispose()
        // The first tick comes one second after subscribing, and each tick decrements before it
        // displays. For surplusSecond 3, ticks one to three show 2, 1 and 0, and tick four finds 0
        // and switches to the end view. This path does not set msTvEnd text, unlike
        // showCountdown(0).
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (tempSurplus == 0) {
                    binding.msLayTimes.gone()
                    binding.msTvEnd.show()
                    dps?.dispose()
                    return@subscribe
                }
                tempSurplus--
                val time = TimeUtils.formatDuration(tempSurplus)!!
                // The parts are assigned to hour, minute and second by position; a missing part
                // leaves that field's previous text.
                val lis = time.split(":")
                lis.getOrNull(0)?.let {
                    binding.tvHour.text = it
                }
                lis.getOrNull(1)?.let {
                    binding.tvMinute.text = it
                }
                lis.getOrNull(2)?.let {
                    binding.tvSecond.text = it
                }
            }
    }

    override fun showCoachVipInfo(rsp: NCoachVipRsp) {
        hideProgress()
        setTitle((rsp.tile))
        rsp.info_data?.also { info_data ->
            info_data.user_data?.also { bindUser(it) }
            info_data.time_status?.also {
                // A time_status of "0" shows the ended state; a null time_status leaves the
                // countdown area untouched.
                if (it == "0") {
                    showCountdown(0)
                } else {
                    showCountdown(info_data.kill_time.toInt())
                }
            }
            info_data.course_data?.also { setCourses(it) }
            // Each banner is made visible only when its ad list is present.
            info_data.middle_ad_data?.also {
                binding.bannerCenter.show()
                setBanners(binding.bannerCenter, it)
            }
            info_data.vip_yh_course_data?.also { setVipCourses(it) }
            binding.tvBottomLeft.text = info_data.bottom_left_desc ?: ""
            binding.tvBottomRight.text = info_data.bottom_right_desc ?: ""
            // The listener captures info_data, so the tap uses this response's action even after
            // later binds.
            binding.tvBottomRight.setOnClickListener {
                FocusLink.handleAction(
                    this,
                    info_data.action,
                    info_data.action_id,
                    info_data.action_text
                )
            }
            info_data.bottom_ad_data?.also {
                binding.bannerBottom.show()
                setBanners(binding.bannerBottom, it)
            }
            // As with the other bottom texts, a null description clears the view.
            binding.tvRealBottom.text = info_data.real_bottom_desc ?: ""
        }

    }
}
