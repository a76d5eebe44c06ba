/*
 * Drives a contest ranking screen: the presenter supplies header data through showTopData and list
 * pages through onListLoaded, and this activity turns them into group tabs, a searchable ranked
 * list and banner ads. Up to two groups from the response become tabs in two places, a TabLayout
 * and a custom row in lyTabs that appears once the app bar is collapsed far enough, and both route
 * selection through the TabLayout listener into selectTab. selectTab, the search box, the clear
 * button and the paging callbacks all set presenter state first and then call presenter.search(),
 * with page reset to 1 except when the next page is requested. Gift buttons in list rows remember
 * their vote-count view so that a ZengsongSuc event from EventBus can add the sent amount to it.
 */
package com.lornenex.module.dasai

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.inVisible
import com.lornenex.common.load
import com.lornenex.common.setDefAdView
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.dialog.showSongLiwuDialog
import com.lornenex.module.coach.model.CoachTouPiaoBean
import com.lornenex.module.coach.model.DongtaiData
import com.lornenex.module.coach.model.ZengsongSuc
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcDasaiPaihangbangBinding
import com.lornenex.sporteducation.databinding.LyDasaiPhbListBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class DaSaiPaiHangBangActivity :
    BaseDataBindActivity<AcDasaiPaihangbangBinding, DaSaiPaiHangBangActivityView, DaSaiPaiHangBangActivityPresenter>(),
    DaSaiPaiHangBangActivityView {
    /**
     * Rounded pill background with 20dp corners and a solid red fill, built once on first use and
     * handed to whichever tab is currently selected.
     */
    private val tabSelectBg: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(dpToPx(20).toFloat())
            .setSolidColor(Color.parseColor("#C61F3B"))
            .build()
    }

    /**
     * TextViews of the custom tab row, added in the same order as groupList, so an index in
     * selectTab addresses both the view and its group.
     */
    private val tabViews = mutableListOf<TextView>()

    /**
     * Groups currently shown as tabs; selectTab reads group_type_id from here by index and falls
     * back to an empty id when the index is out of range.
     */
    private val groupList = mutableListOf<GroupData>()

    private var selectedIndex: Int = 0

    /**
     * Vote-count view of the row whose gift button was last tapped; it stays null until a gift
     * button is pressed, and zongsongSuc does nothing while it is null.
     */
    private var liwuTextView: TextView? = null

    fun setLiwuTextView(textView: TextView?) {
        this.liwuTextView = textView
    }

    /**
     * Rebuilds the custom tab row from list, centering each label in its own FrameLayout with 8dp
     * vertical padding that selectTab later replaces. Clicking a wrapper selects the TabLayout tab
     * at the same index, so the TabLayout listener stays the one place where a selection takes
     * effect.
     */
    fun showGroupTabs(list: List<GroupData>) {
        groupList.clear()
        groupList.addAll(list)
        val pad = dpToPx(8)
        binding.lyTabs.removeAllViews()
        list.forEachIndexed { index, data ->
            val layout = FrameLayout(this)
            layout.clipChildren = false
            layout.clipToPadding = false
            val tabView = BLTextView(this)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            layout.clipChildren = false
            layout.clipToPadding = false
            tabView.setSingleLine(true)
            tabView.layoutParams = layoutParams
            tabView.textSize = 13f
            tabView.setPadding(0, pad, 0, pad)
            tabView.text = data.group_type_name
            layout.addView(tabView)
            tabViews.add(tabView)
            layout.setOnClickListener {
                binding.tabType.getTabAt(index)?.select()
            }
            binding.lyTabs.addView(layout)
        }
    }

    /**
     * Called after the presenter has loaded a page. With zero or one entries the header is pinned
     * with SCROLL_FLAG_NO_SCROLL, and zero entries swap the list for the empty image; with two or
     * more the header scrolls away with the list.
     */
    override fun onListLoaded() {
        val params = binding.topRoot.layoutParams as? AppBarLayout.LayoutParams
        if (params != null) {
            if (presenter.list.isEmpty() || presenter.list.size == 1) {
                params.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                if (presenter.list.isEmpty()) {
                    binding.rv.gone()
                    binding.imgKongDe.show()
                } else {
                    binding.rv.show()
                    binding.imgKongDe.gone()
                }
            } else {
                binding.imgKongDe.gone()
                binding.rv.show()
                params.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }
            // Assigning the params back is what makes the view pick up the changed scroll flags.
            binding.topRoot.layoutParams = params
        }

        // The adapter was handed presenter.list in initViews, so after the presenter changes that
        // list a full refresh here redraws the rows.
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = DaSaiPaiHangBangActivityPresenter()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_dasai_paihangbang
    }

    override fun initViews() {
        // Registering only when not yet registered avoids the exception EventBus throws when the
        // same subscriber registers twice; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The first callback starts over at page 1, the second advances the counter before
        // searching, so presenter.page always names the page being requested.
        binding.sl.setLin({
            presenter.page = 1
            presenter.search()
        }, {
            presenter.page++
            presenter.search()
        })

        binding.rv.setAdapter(adapter)
        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter.setNewData(presenter.list)
        binding.imgBack.setOnClickListener {
            finish()
        }

        binding.imgShare.setOnClickListener {
            ShareUtils.showShareDialog(this, presenter.share)
        }

        // Shows the clear icon only while the field has focus and holds text; changes made while
        // the field is unfocused leave the icon as it is.
        binding.edNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.edNumber.isFocused) {
                    if (!s.isNullOrEmpty()) {
                        binding.ivShanChu.show()
                    } else {
                        binding.ivShanChu.inVisible()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Clearing empties the field first, so the presenter receives empty search content and
        // page 1 is fetched again.
        binding.ivShanChu.setOnClickListener {
            binding.ivShanChu.inVisible()
            binding.edNumber.setText("")
            hideSoftKeyboard()
            presenter.setSearchContent(binding.edNumber.text.toString())
            presenter.page = 1
            presenter.search()
        }

        // Collapsing by more than 700 px with at least two entries shows the sticky tab row and
        // the matching overlay image, and anything less hides them again. For example, an offset
        // of -750 with three entries shows the row, while -300 hides it. The visibility checks
        // keep the image from being reset on every offset callback.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // verticalOffset 折叠了多少
            if (abs(verticalOffset) > 700 && presenter.list.size > 1) {
                if (binding.lyTabs.visibility != View.VISIBLE) {
                    binding.lyTabs.show()
                    binding.imgMengBan.setImageResource(R.drawable.ic_dasai_phb_top_bg)
                }
            } else {
                if (binding.lyTabs.visibility != View.GONE) {
                    binding.lyTabs.gone()
                    binding.imgMengBan.setImageResource(R.drawable.ic_top_mengban)
                }
            }

        })
        binding.tvToSeach.setOnClickListener {
            hideSoftKeyboard()
            presenter.setSearchContent(binding.edNumber.text.toString())
            presenter.page = 1
            presenter.search()
        }
        // Every editor action is reported as handled by returning true, but only IME_ACTION_SEARCH
        // starts a search from page 1.
        binding.edNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard()
                presenter.setSearchContent(v.text.toString())
                presenter.page = 1
                presenter.search()
            }
            return@setOnEditorActionListener true
        }
    }

    /**
     * Binds one ranking row. Both type layouts are hidden first because rows are reused;
     * group_type "1" then shows the layout with course and video blocks, "2" shows the one with
     * only a video block, and any other value leaves the row blank.
     */
    private val adapter =
        SimpDataBindingAdapter<CoachTouPiaoBean, LyDasaiPhbListBinding>(
            R.layout.ly_dasai_phb_list
        ) { bin, item, position, _ ->
            bin.type2.root.gone()
            bin.type1.root.gone()
            if (item.group_type == "1") {
                bin.type1.root.show()
                val type1 = bin.type1
                type1.tvVoteName.text = item.vote_name
                // Remembering this row's vote-count view before the dialog opens lets zongsongSuc
                // update the count in the row that sent the gift.
                type1.lySongLiwu.setOnClickListener {
                    setLiwuTextView(type1.tvVoteNum)
                    showSongLiwuDialog(this, item.uid ?: "", "1", item.source_id ?: "")

                }
                type1.tvName.setOnClickListener {
                    it.context.actionLink(item.action, item.action_id, item.action_text)
                }
                type1.level.setOnClickListener {
                    it.context.actionLink(item.action, item.action_id, item.action_text)
                }
                type1.tvName.text = item.realname ?: ""
                type1.level.load(item.coach_rank_icon ?: "")
                type1.tvVoteNum.text = item.vote_num
                    ?: ""
                type1.tvVoteTag.text = item.vote_tag ?: ""
                item.course_data?.let { bean ->
                    if (bean.course_class_type == "1") {
                        type1.tvTag.show()
                        type1.tvTag.text = "预约计次"
                    } else {
                        type1.tvTag.gone()
                    }
                    type1.imgCourse.load(bean.pic_value ?: "")
                    type1.tvCourseTitle.text = bean.course_title ?: ""
                    type1.tvNoDataCourse.text = bean.course_title ?: ""
                    type1.tvCourseType.text = bean.course_type ?: ""
                    type1.tvClassHour.text = bean.class_hour ?: ""
                    // Status "1" shows the course details; any other status hides them as
                    // INVISIBLE, which keeps their space, and shows the course title in the
                    // no-data text instead.
                    if (bean.status == "1") {
                        type1.groupCourse.show()
                        type1.tvNoDataCourse.gone()
                    } else {
                        type1.groupCourse.isInvisible = true
                        type1.tvNoDataCourse.show()
                    }
                    type1.lyCourse.setOnClickListener {
                        actionLink(
                            bean.action,
                            bean.action_id,
                            bean.action_text
                        )
                    }
                }
                item.video_data?.let { video: DongtaiData ->
                    type1.imgVideo.load(video.cloud_video_pic ?: "")
                    type1.tvHuati.text = video.huati_name ?: ""
                    // The topic label keeps its space but is hidden when the topic name is null or
                    // empty.
                    type1.tvHuati.isInvisible = video.huati_name.isNullOrEmpty()
                    type1.tvVideoContent.text = video.dongtai_content ?: ""
                    type1.tvNoDataVideo.text = video.dongtai_content ?: ""
                    if (video.status == "1") {
                        type1.groupVideo.show()
                        type1.tvNoDataVideo.gone()
                    } else {
                        type1.groupVideo.isInvisible = true
                        type1.tvNoDataVideo.show()
                    }
                    type1.lyVideo.setOnClickListener {
                        actionLink(
                            video.action,
                            video.action_id,
                            video.action_text
                        )
                    }
                }
            }
            // Same binding as type 1 without the course block; the gift dialog is opened with the
            // same arguments.
            if (item.group_type == "2") {
                bin.type2.root.show()
                val type2 = bin.type2
                type2.tvVoteName.text = item.vote_name
                type2.lySongLiwu.setOnClickListener {
                    setLiwuTextView(type2.tvVoteNum)
                    showSongLiwuDialog(this, item.uid ?: "", "1", item.source_id ?: "")
                }
                type2.tvName.setOnClickListener {
                    it.context.actionLink(item.action, item.action_id, item.action_text)
                }
                type2.level.setOnClickListener {
                    it.context.actionLink(item.action, item.action_id, item.action_text)
                }
                type2.tvName.text = item.realname ?: ""
                type2.level.load(item.coach_rank_icon ?: "")
                type2.tvVoteNum.text = item.vote_num ?: ""
                type2.tvVoteTag.text = item.vote_tag ?: ""
                item.video_data?.let { video: DongtaiData ->
                    type2.imgVideo.load(video.cloud_video_pic ?: "")
                    type2.tvHuati.text = video.huati_name ?: ""
                    type2.tvHuati.isInvisible = video.huati_name.isNullOrEmpty()
                    type2.tvVideoContent.text = video.dongtai_content ?: ""
                    type2.tvNoDataVideo.text = video.dongtai_content ?: ""
                    if (video.status == "1") {
                        type2.groupVideo.show()
                        type2.tvNoDataVideo.gone()
                    } else {
                        type2.groupVideo.isInvisible = true
                        type2.tvNoDataVideo.show()
                    }
                    type2.lyVideo.setOnClickListener {
                        actionLink(
                            video.action,
                            video.action_id,
                            video.action_text
                        )
                    }
                }
            }
        }

    /**
     * Unregistering here stops the event bus from delivering to this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Styles the tab at index as selected, with white text on the pill background, and the others
     * as plain dark text. Every tab gets 20dp horizontal and 4dp vertical padding. It then points
     * the presenter at that group and searches from page 1.
     */
    fun selectTab(index: Int) {
        selectedIndex = index
        val pad = dpToPx(20)
        val pad1 = dpToPx(4)
        tabViews.forEachIndexed { idx, tv ->
            if (index == idx) {
                tv.background = tabSelectBackground()
                tv.setTextColor(Color.WHITE)
                tv.setPadding(pad, pad1, pad, pad1)
            } else {
                tv.background = null
                tv.setTextColor(Color.parseColor("#333333"))
                tv.setPadding(pad, pad1, pad, pad1)
            }
        }
        presenter.setGroupTypeId(groupList.getOrNull(index)?.group_type_id ?: "")
        // Selecting only when the positions differ keeps the TabLayout in step when this is called
        // directly, and avoids re-entering through onTabSelected when the call came from there.
        if (binding.tabType.selectedTabPosition != index) {
            binding.tabType.getTabAt(index)?.select()
        }
        presenter.page = 1
        presenter.search()
    }

    fun tabSelectBackground(): Drawable {
        return tabSelectBg
    }

    override fun showTopData(rsp: DaSaiPHBRsp) {
        // chunked(2).firstOrNull() keeps at most the first two groups: with groups A, B, C and D
        // only A and B become tabs, while empty or null group_data builds no tabs and skips the
        // selection setup.
        rsp.group_data?.chunked(2)?.firstOrNull()?.let {
            showGroupTabs(it)
            it.forEach {
                binding.tabType.addTab(binding.tabType.newTab().setText(it.group_type_name ?: ""))
            }
            // Clearing listeners first keeps a repeated response from attaching a second listener
            // that would run selectTab twice per tap.
            binding.tabType.clearOnTabSelectedListeners()
            binding.tabType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Position 1 uses the right-hand background image and every other position the
                    // left-hand one.
                    if (tab?.position == 1) {
                        binding.imgSelectBg.setImageResource(R.drawable.ic_dasai_bt_rig)
                    } else {
                        binding.imgSelectBg.setImageResource(R.drawable.ic_dasai_bt_lef)
                    }
                    selectTab(tab?.position ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

            })

            // TabLayout selects the first tab added while no listener is attached yet, so
            // selecting tab 0 again only reports a reselection; selectTab(0) is therefore called
            // directly to load the first group.
            if (intent.hasExtra("index")) {
                // The extra is parsed as a number, with anything unparsable treated as 0. "1"
                // opens the first tab, while "2", "0" or "abc" select the second tab when it
                // exists, and its listener then calls selectTab(1).
                if (intent.getStringExtra("index")?.toIntOrNull() ?: 0 == 1) {
                    binding.tabType.getTabAt(0)?.select()
                    selectTab(0)
                } else {
                    binding.tabType.getTabAt(1)?.select()
                }
            } else {
                binding.tabType.getTabAt(0)?.select()
                selectTab(0)
            }
        }
        // Each banner is filled only when its ad data is present; the second one gets 5 as its
        // corner radius.
        rsp.ad_data_1?.let { binding.bannerAd1.setDefAdView(it) }
        rsp.ad_data_2?.let { binding.bannerAd2.setDefAdView(it, radius = 5) }
        GlideUtils.loadBackground(this, rsp.background_pic, binding.sl)
        binding.edNumber.hint = rsp.tips_search_content ?: ""
        binding.tvToSeach.text = rsp.search_button ?: ""
    }

    /**
     * Adds the gifted amount to the remembered vote count, only for events whose source is "1",
     * the same value this screen passes to showSongLiwuDialog. For example, "12" with num 3
     * becomes "15", and text that is not an integer is left unchanged.
     */
    @Subscribe
    fun zongsongSuc(zengsongSuc: ZengsongSuc) {
        if (zengsongSuc.source == "1") {
            liwuTextView?.text?.toString()?.toIntOrNull()?.let {
                val total = it + zengsongSuc.num
                liwuTextView?.text = total.toString()
            }
        }
    }
}
