/*
 * Renders the coach home page header: an ad banner, a search box, four tag shortcuts plus a "more"
 * entry, and an optional swipeable strip of coach cards. All of it happens in onBindViewHolder,
 * using the nav, header and cycle data captured in the constructor, which are never reassigned
 * afterwards. Each click is routed to a private handler. Most handlers pass an action, id and text
 * to FocusLink.handleAction, and several also log a MobclickAgent event. The coach strip splits
 * the cycle list into pages of up to three cards, and a PagerSnapHelper makes the strip swipe one
 * page at a time.
 */
package com.lornenex.module.coach.adapter.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.DataServer
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.model.NavData
import com.lornenex.module.coach.model.TagDataXX
import com.lornenex.module.coach.model.YdjnzxjlData
import com.lornenex.module.coach.ui.activity.AuthenticationListActivity
import com.lornenex.module.coach.ui.activity.CoachSearchActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.openClassification
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12CoachMainBinding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype12CoachMainItemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.item_coach_top_nav.view.banner_img
import kotlinx.android.synthetic.main.item_coach_top_nav.view.img_c1
import kotlinx.android.synthetic.main.item_coach_top_nav.view.img_c2
import kotlinx.android.synthetic.main.item_coach_top_nav.view.img_c3
import kotlinx.android.synthetic.main.item_coach_top_nav.view.img_c4
import kotlinx.android.synthetic.main.item_coach_top_nav.view.img_c5
import kotlinx.android.synthetic.main.item_coach_top_nav.view.tv_c1
import kotlinx.android.synthetic.main.item_coach_top_nav.view.tv_c2
import kotlinx.android.synthetic.main.item_coach_top_nav.view.tv_c3
import kotlinx.android.synthetic.main.item_coach_top_nav.view.tv_c4

/**
 * Declares a fixed item count of 1, so this adapter always binds exactly one header block.
 */
class CoachMainTopNavAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    mTopData: List<NavData>,
    ydjnzxjlData: YdjnzxjlData,
    cycle_data: List<DataServer.CycleData>?
) : BaseDelegeteAdapter<NavData>(context, layoutHelper, R.layout.item_coach_top_nav, 1) {
    /**
     * Kept as a Context, but onBindViewHolder casts it to Activity, so the adapter must be built
     * with an Activity or binding throws ClassCastException.
     */
    private val appContext: Context = context
    /**
     * Feeds the banner; banner indexes in the load and click handlers point into this list.
     */
    private val topNavData: List<NavData> = mTopData
    /**
     * Supplies the tag shortcuts and the target of the "more" button.
     */
    private val headerData: YdjnzxjlData = ydjnzxjlData
    /**
     * When this is null, the coach strip section is skipped entirely and linAddlayout is left as
     * it was.
     */
    private val cycleData: List<DataServer.CycleData>? = cycle_data

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val context = appContext as Activity
        if (null != cycleData) {
            // The container is emptied first so that binding the header again replaces the strip
            // rather than stacking a second copy under the first.
            holder.getView<LinearLayout>(R.id.linAddlayout).removeAllViews()

            //添加的廊桥数据
            holder.getView<View>(R.id.linAddlayout).show()
            //廊桥视图
            val binding = LayoutNewHomepageItemtype12CoachMainBinding.inflate(context.layoutInflater, holder.getView(R.id.linAddlayout), false)
            // Tapping the strip's action view opens the coach search screen for a result.
            binding.actionView.setOnClickListener { view ->
                openSearch(
                    context,
                    view
                )
            }

            val width = context.window.decorView.measuredWidth


            val totalWidth = width - context.dpToPx(26)

            val snapHelper: SnapHelper = PagerSnapHelper()
            val recyclerView = binding.recyclerView

            // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener
            // is already set, so that listener and any old scroll listeners are cleared before
            // attaching.
            recyclerView.clearOnScrollListeners()
            recyclerView.onFlingListener = null
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            var snapHelperType12 =
                SimpDataBindingAdapter<DataServer.HomeViewType13Bean, LayoutNewHomepageItemtype12CoachMainItemBinding>(R.layout.layout_new_homepage_itemtype12_coach_main_item)
            {
                // Each item is one page holding up to three coaches in cycle_data, so slots are
                // filled by index 0, 1 and 2.
                db, item, _, _ ->

                if (item.cycle_data!=null) {
                    // Every page built below has at least one entry, so the first slot is always
                    // present and only slots two and three need hiding.
                    val cycleData = item.cycle_data?.getOrNull(0);
                    if (cycleData!=null) {
                        db.img1.load(cycleData.image_display)

                        db.name1.setText(cycleData.realname)
                        db.level1.load(cycleData.coach_rank)
                        db.layout1.setOnClickListener {
                            openCoachCard1(cycleData, context, it)
                        }
                    }

                    val cycleData1 = item.cycle_data?.getOrNull(1);
                    if (cycleData1!=null) {
                        // An empty slot is set INVISIBLE rather than GONE, so it keeps its space
                        // and a short last page keeps its cards in the same positions.
                        db.layout2.setVisibility( View.VISIBLE)
                        db.img2.load(cycleData1.image_display)
                        db.name2.setText(cycleData1.realname)
                        db.level2.load(cycleData1.coach_rank)

                        db.layout2.setOnClickListener {
                            openCoachCard2(cycleData1, context, it)
                        }
                    } else {
                        db.layout2.setVisibility( View.INVISIBLE)
                    }

                    val cycleData2 = item.cycle_data?.getOrNull(2);
                    if (cycleData2!=null) {
                        db.layout3.setVisibility( View.VISIBLE)
                        db.img3.load(cycleData2.image_display)
                        db.name3.setText(cycleData2.realname)
                        db.level3.load(cycleData2.coach_rank)

                        db.layout3.setOnClickListener {
                            openCoachCard3(cycleData2, context, it)
                        }
                    } else {
                        db.layout3.setVisibility( View.INVISIBLE)
                    }
                }
            }

            recyclerView.adapter = snapHelperType12
            //教练数据每三个为一组
            var data = DataServer.HomeViewType13Bean("","","","", arrayListOf(),"")
            var homeViewType13BeanList = ArrayList<DataServer.HomeViewType13Bean>()
            // Example: 7 coaches go into groups of 3, 3 and then 1. A new bean starts after each
            // full group, so no group ever holds more than three.
            cycleData.forEach {
                //添加
                data.cycle_data.add(it)
                //校验是不是满三个
                if (data.cycle_data.size == 3){
                    homeViewType13BeanList.add(   data)
                    //清除当前
                    data = DataServer.HomeViewType13Bean(
                        "",
                        "",
                        "",
                        "",
                        arrayListOf(),
                        ""
                    )
                }
            }
            //剩余不足三个的也作为一组
            if (data.cycle_data.size!=3&&data.cycle_data.size!=0){
                homeViewType13BeanList.add(data)
            }

            snapHelperType12.setNewData(homeViewType13BeanList)
            val myLine: View = binding.root
            holder.getView<LinearLayout>(R.id.linAddlayout).addView(myLine)
        }
        holder.getView<View>(R.id.tvToSeach).setOnClickListener {
            onSearchButtonClick(holder, it)
        }
        // The handler returns true for every editor action, including the IME action and key
        // events, so the edit text never falls back to its default handling.
        holder.getView<EditText>(R.id.edNumber)
            .setOnEditorActionListener { v, actionId, event ->
                onSearchEditorAction(holder, v, actionId, event)
            }
        // Each nav entry is mapped to a Pic(action, pic) banner model in the same order, which is
        // why the banner index can be used directly on topNavData.
        topNavData.map { Pic(it.ad_go_action, it.ad_pic) }.run {
            val banner = holder.itemView.banner_img
            banner.setAutoPlayAble(true)
            banner.setBannerData(this)
            banner.setBannerCurrentItem(position)
            banner.loadImage { banner2, o, view, i ->
                loadBannerImage(
                    banner,
                    this@CoachMainTopNavAdapter,
                    banner2,
                    o,
                    view,
                    i
                )
            }
            banner.setOnItemClickListener { item, pic, view, index ->
                onBannerItemClick(
                    this@CoachMainTopNavAdapter,
                    banner,
                    item,
                    pic,
                    view,
                    index
                )
            }
        }

        headerData.tag_data?.let {
            // Tag slots are filled only when there are at least four tags. With fewer, all four
            // slots keep whatever they showed before and get no new click listeners.
            if (it.size >= 4) {
                it[0].run {
                    holder.itemView.img_c1.load(item_pic)
                    holder.itemView.tv_c1.text = item
                    holder.itemView.img_c1.setOnClickListener {
                        onTag1Click(this, this@CoachMainTopNavAdapter, it)
                    }
                }
                it[1].run {
                    holder.itemView.img_c2.load(item_pic)
                    holder.itemView.tv_c2.text = item
                    holder.itemView.img_c2.setOnClickListener {
                        onTag2Click(this, this@CoachMainTopNavAdapter, it)
                    }
                }
                it[2].run {
                    holder.itemView.img_c3.load(item_pic)
                    holder.itemView.tv_c3.text = item
                    holder.itemView.img_c3.setOnClickListener {
                        onTag3Click(this, this@CoachMainTopNavAdapter, it)
                    }
                }
                it[3].run {
                    holder.itemView.img_c4.load(item_pic)
                    holder.itemView.tv_c4.text = item
                    holder.itemView.img_c4.setOnClickListener {
                        onTag4Click(this, this@CoachMainTopNavAdapter, it)
                    }
                }
            }
            // The "more" button is wired whenever tag_data is non-null, even when there are fewer
            // than four tags.
            holder.itemView.img_c5.setOnClickListener {
                onMoreClick(this, it)
            }
        }
    }


    private fun onBannerItemClick(
        adapter: CoachMainTopNavAdapter,
        itemView: XBanner,
        banner: XBanner?,
        pic: Any?,
        v: View,
        position: Int
    ) {
        // Relies on the banner models having been built from topNavData in the same order, so
        // position selects the tapped ad.
        val actionData = adapter.topNavData[position]
        // The tracked ad action runs directly on this banner item click.
        onAdClick(itemView, actionData, v)
    }

    private fun onAdClick(adapter: XBanner, actionData: NavData, v: View?) {
        // Logs the banner-click event before handing the ad's action triple to FocusLink.
        MobclickAgent.onEvent(adapter.context, "0414_index_adv")
        FocusLink.handleAction(
            adapter.context,
            actionData.ad_go_action,
            actionData.ad_go_action_id,
            actionData.ad_go_action_text
        )
    }

    private fun loadBannerImage(
        itemView: XBanner,
        adapter: CoachMainTopNavAdapter,
        banner: XBanner?,
        pic: Any?,
        view: View?,
        position: Int
    ) {
        // The image URL comes from topNavData by index, not from the pic model. The banner's item
        // view must be an ImageView, or the cast throws.
        GlideUtils.loadImage(itemView.context, adapter.topNavData[position].ad_pic, view as ImageView)
    }

    private fun onTag1Click(adapter: TagDataXX, topNavAdapter: CoachMainTopNavAdapter, v: View?) {
        // The tag's item text doubles as the classification key. A null item throws here through
        // the non-null assertion.
        topNavAdapter.openTagClassification(adapter.item!!)

    }

    private fun onTag2Click(adapter: TagDataXX, topNavAdapter: CoachMainTopNavAdapter, v: View?) {
        topNavAdapter.openTagClassification(adapter.item!!)

    }

    private fun onTag3Click(adapter: TagDataXX, topNavAdapter: CoachMainTopNavAdapter, v: View?) {
        topNavAdapter.openTagClassification(adapter.item!!)

    }

    private fun onTag4Click(adapter: TagDataXX, topNavAdapter: CoachMainTopNavAdapter, v: View?) {
        topNavAdapter.openTagClassification(adapter.item!!)

    }

    private fun openCoachCard1(
        adapter: DataServer.CycleData, activity: Activity, v: View?
    ) {
        // Each coach card carries its own action, id and text, which are handed to FocusLink as
        // they are.
        FocusLink.handleAction(
            activity,
            adapter.action,
            adapter.action_id,
            adapter.action_text
        )
    }

    private fun openCoachCard2(
        adapter: DataServer.CycleData, activity: Activity, v: View?
    ) {
        FocusLink.handleAction(
            activity,
            adapter.action,
            adapter.action_id,
            adapter.action_text
        )
    }
    private fun openCoachCard3(
        adapter: DataServer.CycleData, activity: Activity, v: View?
    ) {
        FocusLink.handleAction(
            activity,
            adapter.action,
            adapter.action_id,
            adapter.action_text
        )
    }

    private fun onMoreClick(adapter: CoachMainTopNavAdapter, v: View) {
        // The action and id come from the header data, and an empty action text is passed.
        FocusLink.handleAction(
            v.context, adapter.headerData.action,
            adapter.headerData.action_id, ""
        )
        MobclickAgent.onEvent(
            adapter.
            mContext, "0414_sports_more"
        )
    }

    /**
     * 搜索按钮点击
     */
    private fun onSearchButtonClick(holder: BaseViewHolder, it: View?) {
        val findViewById: EditText = holder.getView(R.id.edNumber)
        // Only a non-empty entry opens AuthenticationListActivity, with the entered text as the id
        // card value. An empty field does nothing.
        if(findViewById.text.isNullOrEmpty()) {

        }else {
            AuthenticationListActivity.startWithIdCard(
                it!!.context,
                findViewById.text.toString()
            )
        }

    }


    /**
     * 搜索框输入动作
     */
    private fun onSearchEditorAction(
        holder: BaseViewHolder, v: TextView, actionId: Int, event: KeyEvent?
    
    ): Boolean {
        val findViewById: EditText = holder.getView(R.id.edNumber)

        // Same rule as the button: the entered text is used only when it is non-empty.
        if(findViewById.text.isNullOrEmpty()) {

        }else{
            AuthenticationListActivity.startWithIdCard(
                v.context,
                findViewById.text.toString()
            )
        }

        return true
    }


    private fun openSearch(context: Activity, view: View?) {
        val intent = Intent(context, CoachSearchActivity::class.java)
        // The screen is started with source "1" and request code 1000, so the result comes back to
        // the host Activity's onActivityResult.
        intent.putExtra("source", "1")
        context.startActivityForResult(intent, 1000)
    }
    private fun openTagClassification(tag: String) {
        // Uses the base adapter's mContext, and each tag tap also logs the shared "0414_sports_1"
        // event.
        mContext.openClassification(tag)
        MobclickAgent.onEvent(
            mContext, "0414_sports_1"
        )

    }

}
