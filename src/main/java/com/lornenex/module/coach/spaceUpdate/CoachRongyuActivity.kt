/*
 * Shows a coach's honour page, filled in when the presenter calls onRongyuLoaded with a response
 * that sets the top background image, a row of category tabs over a pager of list fragments, and a
 * carousel of card fragments. The tabs and the lower pager stay in step: tapping a tab calls
 * selectTab, which moves the pager, and a page change calls selectTab back. Pull-to-refresh and
 * load-more go to whichever list fragment is current. Touches on the layout around the carousel
 * are passed into the carousel, and a short press also opens the share screen of the card in the
 * tapped third of the screen.
 */
package com.lornenex.module.coach.spaceUpdate

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.load
import com.lornenex.common.setLin
import com.lornenex.module.coach.gaoneng.activity.CoachGnShareActivity
import com.lornenex.module.coach.model.AchievementCardData
import com.lornenex.module.coach.model.AchievementTypeData
import com.lornenex.module.coach.model.CoachRongYuRsp
import com.lornenex.module.coach.model.CoachRongyuListRsp
import com.lornenex.module.coach.spaceUpdate.fragment.CoachRongyuShareSmailFg
import com.lornenex.module.coach.spaceUpdate.fragment.FgRongyuList
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCoachRongyuBinding
import com.lornenex.sporteducation.utils.ShareUtils
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

/**
 * Acts as its own view for the presenter, whose toUid, token and shareData fields are read
 * throughout.
 */
class CoachRongyuActivity :
    BaseDataBindActivity<AcCoachRongyuBinding, CoachRongyuActivityView, CoachRongyuActivityPresenter>(),
    CoachRongyuActivityView {
    override fun createPresenter() {
        presenter = CoachRongyuActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_coach_rongyu
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    private var selectedBackground: Drawable? = null
    private var rongyuData: CoachRongYuRsp? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        errNeedBackMsg.add("教练员会员")
        // toUid falls back to an empty string if the extra is missing, while token is only
        // overwritten when a "source" extra exists.
        presenter.toUid = intent.getStringExtra("touid") ?: ""
        if (intent.hasExtra("source")) {
            presenter.token = intent.getStringExtra("source") ?: ""
        }
        // Both callbacks find the list fragment by pager2's current index, and getOrNull makes
        // them do nothing while listFragments is still empty before the data arrives.
        binding.sl.setLin(
            { getListFragments().getOrNull(binding.pager2.currentItem)?.reLoad() },
            { getListFragments().getOrNull(binding.pager2.currentItem)?.next() }
        )
        // Built once and reused as the pill background of whichever tab is selected.
        selectedBackground = DrawableCreator.Builder()
            .setCornersRadius(dpToPx(this, 20).toFloat())
            .setSolidColor(Color.parseColor("#C61F3B"))
            .build()
        binding.pager.pageMargin = dpToPx(this, 5)
        // The wrapper takes every touch so that taps on the side cards, outside the pager's
        // narrowed bounds, can still be detected, and returning true stops the wrapper's own
        // handling.
        binding.panterLayout.setOnTouchListener { _, event ->
            handleTouch(event)
        }
        binding.pager.setOnClickListener { }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // A token of "1", taken from the "source" extra, opens the dedicated share activity with
        // request code 1000, and any other value uses the generic dialog with presenter.shareData.
        if (presenter.token == "1") {
            val intent = Intent(this, CoachGnShareActivity::class.java)
            intent.putExtra("id", presenter.toUid)
            startActivityForResult(intent, 1000)
        } else {
            ShareUtils.showShareDialog(this, presenter.shareData)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            binding.pager.layoutParams?.let {
                val lp: FrameLayout.LayoutParams = it as FrameLayout.LayoutParams
                // Each side margin is the decor width divided by 3.5, so a 1080 px window gives
                // 308 px margins and a 464 px pager, which lets the neighbouring cards show at the
                // sides; this runs each time the window gains focus.
                val margin = (window?.decorView?.getMeasuredWidth()!! / 3.5).toInt()
                lp.setMargins(margin, dpToPx(this, 25), margin, 0)
                binding.pager.layoutParams = lp
            }
        }
    }

    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private var lastDownTime: Long = 0

    private fun handleTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastDownTime = System.currentTimeMillis()
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Only a press released within 100 ms counts as a tap, and ACTION_CANCEL is treated
            // the same way as ACTION_UP.
            if (System.currentTimeMillis() - lastDownTime < 100) {
                onCardTap(event.x)
            }
        }
        // Every event, taps included, is also sent to the pager so swiping still works; x stays in
        // the wrapper's coordinates.
        binding.pager.dispatchTouchEvent(event)
        return true // 事件被消费
    }

    /**
     * Evaluated once, at first use, as a third of the decor width, so later size changes are not
     * picked up.
     */
    private val allWidthLazy by lazy {
        window.decorView.width / 3
    }

    /**
     * With a 1080 px window the column is 360 px: x=200 opens the card before the current one,
     * x=500 the current card and x=900 the next card, and x=360 counts as left while x=720 counts
     * as right; a left tap on the first card or a right tap on the last card does nothing.
     */
    fun onCardTap(x: Float) {

        val currentItem = binding.pager.currentItem
        if (x <= getColumnWidth()) {
            if (currentItem != 0)
                cardFragments[currentItem - 1].startShareActivity()
            // 左侧1/3区域被点击
        } else if (x > getColumnWidth() && x < getColumnWidth() * 2) {
            cardFragments.getOrNull(currentItem)?.startShareActivity()

        } else {
            if (currentItem + 1 <= cardFragments.size - 1)
                cardFragments[currentItem + 1].startShareActivity()

            // 右侧1/3区域被点击
        }
    }

    fun getColumnWidth(): Int = allWidthLazy
    fun getCardFragments(): List<CoachRongyuShareSmailFg> {
        return cardFragments
    }

    fun getListFragments(): List<FgRongyuList> {
        return listFragments
    }

    /**
     * Moving pager2 fires onPageSelected, which calls this again with the same index, and that
     * nested call stops because the pager is already on that page.
     */
    fun selectTab(index: Int) {
        binding.pager2.setCurrentItem(index)
        val horizontalPadding = dpToPx(this, 20)
        val verticalPadding = dpToPx(this, 8)
        for ((i, tab) in tabViews.withIndex()) {
            if (index == i) {
                tab.background = selectedBackground
                tab.setTextColor(Color.WHITE)
                tab.typeface = Typeface.DEFAULT_BOLD
                tab.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
            } else {
                tab.background = null
                tab.setTextColor(Color.parseColor("#999999"))
                tab.typeface = Typeface.DEFAULT
                tab.setPadding(0, verticalPadding, 0, verticalPadding)
            }
        }
    }

    fun getRongyuData(): CoachRongYuRsp? {
        return rongyuData
    }

    /**
     * Each part is applied only if the response carries it, and tabs and list pages come from the
     * same type list, so tab i matches page i.
     */
    override fun onRongyuLoaded(it: CoachRongYuRsp) {
        rongyuData = it
        it.top_background_pic?.let {
            binding.imgTopbg.load(it)
        }
        it.achievement_type_data?.let {
            setTabs(it)
            setListFragments(it)
        }
        it.achievement_card_data?.let {
            setTopCard(it)
        }
    }


    /**
     * Tab text views in index order, which selectTab uses to style them.
     */
    private val tabViews = mutableListOf<TextView>()
    fun setTabs(list: List<AchievementTypeData>) {
        val verticalPadding = dpToPx(this, 8)
        binding.tabsLayout.removeAllViews()
        list.forEachIndexed { index, it ->
            val cons = FrameLayout(this)
            cons.clipChildren = false
            cons.clipToPadding = false
            // Zero width with weight 1 makes the tabs share the row equally, with each text
            // centred in its wrapper.
            cons.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { weight = 1f }
            val textView = BLTextView(this)
            textView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.CENTER }
            cons.clipChildren = false
            cons.clipToPadding = false
            textView.isSingleLine = true
            textView.textSize = 14f
            textView.setPadding(
                0,
                verticalPadding,
                0,
                verticalPadding
            )
            textView.text = it.dict_name
            cons.addView(textView)
            tabViews.add(textView)
            // The whole wrapper, not just the text, selects the tab at the captured index.
            cons.setOnClickListener {
                selectTab(index)
            }
            binding.tabsLayout.addView(cons)
        }

        // Marks tab 0 as selected by default.
        selectTab(0)
    }

    private val listFragments = mutableListOf<FgRongyuList>()

    /**
     * Each type's dict_value becomes its fragment's type, and the adapter counts list.size pages,
     * taken from listFragments by position.
     */
    fun setListFragments(list: List<AchievementTypeData>) {
        list.forEach {
            val fg = FgRongyuList()
            fg.toUid = presenter.toUid
            fg.type = it.dict_value
            listFragments.add(
                fg
            )
        }
        binding.pager2.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): FgRongyuList {
                    return listFragments[position]
                }

                override fun getCount(): Int {
                    return list.size

                }
            }

        binding.pager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Keeps up to five pages on each side alive, so switching tabs does not rebuild their
        // lists.
        binding.pager2.offscreenPageLimit = 5
    }

    override fun onRongyuListLoaded(rsp: CoachRongyuListRsp) {
        super.onRongyuListLoaded(rsp)
    }

    /**
     * Card fragments in the same order as achievement_card_data; the carousel adapter and
     * onCardTap both index into this list.
     */
    private val cardFragments = mutableListOf<CoachRongyuShareSmailFg>()

    @SuppressLint("SetTextI18n")
    fun setTopCard(it: List<AchievementCardData>) {
        it.forEach {
            // Each card gets its own data plus the shared presenter.shareData.
            cardFragments.add(CoachRongyuShareSmailFg().withData(it, presenter.shareData))
        }

        binding.pager.offscreenPageLimit = 5
        binding.pager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): CoachRongyuShareSmailFg {
                    return getCardFragments()[position]
                }

                override fun getCount(): Int {
                    return getCardFragments().size

                }
            }
        // Pages are drawn in reverse order and transformed by ZoomOutPageTransformer as they
        // scroll.
        binding.pager.setPageTransformer(true, ZoomOutPageTransformer())
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // nameText shows the card's name only when show_type is "6", with a null name shown as
            // empty, and is cleared for other cards.
            override fun onPageSelected(position: Int) {
                it.getOrNull(position)?.let {
                    if (it.show_type == "6") {
                        binding.nameText.text = it.name ?: ""
                    } else {
                        binding.nameText.text = ""
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // 默认第一个
        it.getOrNull(0)?.let {
            // Sets the name for the first card, since onPageSelected does not fire for the
            // starting page; unlike the listener, this leaves nameText unchanged when the first
            // card's show_type is not "6".
            if (it.show_type == "6") {
                binding.nameText.text = it.name ?: ""
            }
        }
    }
}
