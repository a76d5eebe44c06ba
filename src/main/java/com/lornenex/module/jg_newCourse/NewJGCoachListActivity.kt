/*
 * Builds a coach-list screen as one vlayout list that showHomeData rebuilds from a home response.
 * The sections are a search header, a four-item category menu, a tag row, an empty placeholder, a
 * three-column coach grid, an optional ad banner and a two-column staggered feed. Filter choices
 * made in the header and tag row are stored on the presenter (areaFilter, levelFilter, tabState,
 * sourceState, sortField), and the search launch reads them back. showLoading and hideLoading only
 * refresh adapters: the first refreshes the coach grid and its empty placeholder, the second
 * refreshes the feed. Pull-to-refresh and load-more drive the presenter's page counter.
 */
package com.lornenex.module.jg_newCourse

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpVlayoutAdapter
import com.lornenex.common.compose_view.loopBanner
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.common.load
import com.lornenex.common.setDefAdView
import com.lornenex.common.setLin
import com.lornenex.common.showOkMessage
import com.lornenex.common.showOkNoMessage
import com.lornenex.common.showOptionsPicker2
import com.lornenex.module.coach.adapter.CoachJiaZhanghuiBindingAdapter
import com.lornenex.module.coach.ui.activity.SkillItemActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.jg_newCourse.adapters.NewJgCoachHotsAdapter
import com.lornenex.module.saishi.Base.SimpSingViewComposeVlayoutAdapter
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.databinding.ActivityMainCoachNewjgBinding
import com.lornenex.sporteducation.databinding.ItemCoachTopNavNewjgBinding
import com.lornenex.sporteducation.databinding.ItemCoachTopNavNewjgMenuBinding
import com.lornenex.sporteducation.databinding.LayoutNullDataViewBinding
import com.lornenex.sporteducation.databinding.LyCourseAdDynamicBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.ShareUtils

class NewJGCoachListActivity : BaseDataBindActivity<ActivityMainCoachNewjgBinding, NewJGCoachListActivityView, NewJGCoachListActivityPresenter>(),
    NewJGCoachListActivityView {

    /**
     * Lazy so that binding.rvList is read only on first use, after the binding exists; every
     * section below is added to this helper's mDelegateAdapter.
     */
    val dataHelper by lazy {
        SaishiDataViewUtils(binding.rvList)
    }

    override fun showHomeData(rsp: NewJgHomeBean) {
        // Clearing first means a repeated call replaces all sections rather than appending a
        // second copy of each after the old ones.
        dataHelper.mDelegateAdapter.clear()
        //======>导航数据
        dataHelper.mDelegateAdapter.addAdapter(SimpSingViewVlayoutAdapter { _, group ->
            group.removeAllViews()
            val view = ItemCoachTopNavNewjgBinding.inflate(layoutInflater, group, false)
            // Keeps the newest header binding so onActivityResult can write the picked item back
            // into navButtonTwo; each rebind inflates a fresh header and overwrites this
            // reference.
            setNavBinding(view);
            rsp.top_data?.let {
                view.bannerImg.setDefAdView(it, "", 0, 0, 10, 10)
            }
            rsp.top_search_data?.let {
                view.textTwo.text = it.tag_name
                view.textOne.text = it.ksf_name
                // A null ksf_url is passed as an empty string to the link handler.
                view.textOne.setOnClickListener { v ->
                    this@NewJGCoachListActivity.actionLink("wap", it.ksf_url ?: "", "")
                }
                view.textThree.text = it.more_name
                view.textThree.setOnClickListener { v ->
                    this@NewJGCoachListActivity.actionLink(it.action, it.action_id, it.action_text)
                }
                // This listener, like the two pickers below, is attached only when top_search_data
                // is non-null. Request code 1001 is the one onActivityResult handles, and it
                // updates this button's text and presenter.sortField.
                view.navButtonTwo.setOnClickListener {
                    val intent = Intent(this@NewJGCoachListActivity, SkillItemActivity::class.java)
                    intent.putExtra("newjg",true)
                    intent.putExtra("needback", true)
                    startActivityForResult(intent, 1001)
                }
                // The picker index maps back into the same items list, so a pick at index 2 stores
                // items[2].name_key, or "" when that key is null. Nothing reloads here; the value
                // is read when navButtonOne launches a search.
                view.navButtonThree.setOnClickListener { _ ->
                    it.pxjl_data?.let { items ->
                        showOptionsPicker2(this@NewJGCoachListActivity, items.map { item -> item.name ?: "" }, {}, { name: String, index: Int ->
                            view.navButtonThree.text = name
                            presenter.areaFilter = items[index].name_key ?: ""
                        })
                    }
                }
                view.navButtonFour.setOnClickListener { _ ->
                    it.ydjl_data?.let { items ->
                        showOptionsPicker2(this@NewJGCoachListActivity, items.map { item -> item.name ?: "" }, {}, { name: String, index: Int ->
                            view.navButtonFour.text = name
                            presenter.levelFilter = items[index].name_key ?: ""
                        })
                    }
                }
            }
            // The chip row is composed only when jyjl_data is non-null; typeSelect reads
            // presenter.tabState while drawing, so a chip click is reflected on the next
            // recomposition.
            view.composeView.setContent {
                rsp.top_search_data?.jyjl_data?.let { typeSelect(it) }
            }
            // Requires login, and does nothing at all when bottom_data is null. A non-empty
            // message blocks the search and shows a dialog instead. message_status is parsed to an
            // int with 0 as the fallback, so "2" gets the two-button dialog while null, "1" or
            // "abc" get the single-button one.
            view.navButtonOne.setOnClickListener {
                runIfLoggedIn(this@NewJGCoachListActivity) {
                    rsp.top_search_data?.bottom_data?.let {
                        if (!it.message.isNullOrEmpty()) {
                            val message_status = it.message_status?.toIntOrNull() ?: 0
                            if (message_status == 2) {
                                // Status 2 gets the two-button dialog, and the action link is
                                // passed as its confirm callback.
                                showOkNoMessage(
                                    msg = it.message ?: "",
                                    okBt = "查看会员权益",
                                    noBt = "我再想想",
                                    click = {
                                        this@NewJGCoachListActivity.actionLink(
                                            it.action,
                                            it.action_id,
                                            it.action_text
                                        )
                                    },
                                    noCLick = {})
                            } else {
                                showOkMessage(msg = it.message ?: "") {}
                            }
                        } else {
                            // The search takes its item from navButtonTwo's current label and its
                            // filters from the presenter. Note that s_sk comes from editTextTwo
                            // and e_sk from editTextOne.
                            this@NewJGCoachListActivity.startCoachSearch(
                                item = view.navButtonTwo.text.toString(),
                                nSource = "1",
                                rank = presenter.levelFilter,
                                px_rank = presenter.areaFilter,
                                jy_rank = presenter.tabState.value,
                                s_sk = view.editTextTwo.text.toString(),
                                e_sk = view.editTextOne.text.toString()
                            )
                        }
                    }
                }
            }
            group.addView(view.root)
        })
        //======>选项
        dataHelper.mDelegateAdapter.addAdapter(SimpSingViewVlayoutAdapter { _, group ->
            group.removeAllViews()
            val view = ItemCoachTopNavNewjgMenuBinding.inflate(layoutInflater, group, false)
            // Local helper that binds one menu slot; the image and the label both open the
            // classification screen with the same item name, which is "" when the item is null.
            fun doView(data: NewJgHomeBean.TopSearchDataBean.XmDataBean, img: ImageView, tv: TextView) {
                img.load(data.item_pic)
                tv.text = data.item
                img.setOnClickListener {
                    this@NewJGCoachListActivity.startCoachClassificationActivity(
                        data.item.orEmpty()
                    )
                }
                tv.setOnClickListener {
                    this@NewJGCoachListActivity.startCoachClassificationActivity(
                        data.item.orEmpty()
                    )
                }
            }
            // Slots are filled by position from xm_data; with fewer than four entries, the
            // remaining slots keep their inflated defaults and get no click handler.
            rsp.top_search_data?.xm_data?.getOrNull(0)?.let { item ->
                doView(item, view.imgC1, view.tvC1)
            }
            rsp.top_search_data?.xm_data?.getOrNull(1)?.let { item ->
                doView(item, view.imgC2, view.tvC2)
            }
            rsp.top_search_data?.xm_data?.getOrNull(2)?.let { item ->
                doView(item, view.imgC3, view.tvC3)
            }
            rsp.top_search_data?.xm_data?.getOrNull(3)?.let { item ->
                doView(item, view.imgC4, view.tvC4)
            }
            // Uses request code 1000 and omits the needback extra; onActivityResult ignores 1000,
            // so any result from this launch is dropped.
            view.moreView.setOnClickListener {
                val intent = Intent(this@NewJGCoachListActivity, SkillItemActivity::class.java)
                intent.putExtra("newjg",true)
                startActivityForResult(intent, 1000)
            }
            group.addView(view.root)
        })
        //======>推荐标签
        dataHelper.mDelegateAdapter.addAdapter(SimpSingViewComposeVlayoutAdapter { view->
            rsp.top_search_data?.bq_data?.let {
                view.setContent {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 13.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        it.forEach {
                            val tagName = it.tag_name.orEmpty()
                            // A tag counts as selected when its tag_id equals sourceState; that
                            // decides both the text color and whether the underline bar is drawn.
                            val isSelected = it.tag_id == presenter.sourceState.value
                            val color = if (isSelected) colorResource(com.lornenex.gdmap.R.color.appbuttomColor) else
                                colorResource(com.lornenex.sporteducation.R.color._999999)
                            // weight(1f) splits the row width evenly, so four tags each get a
                            // quarter of it.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = tagName,
                                    modifier = Modifier.fillMaxWidth().noRippleClickable {
                                        // Unlike the chip row, a tag click reloads the coach list
                                        // at once; a tag with a null id sets the source to "".
                                        presenter.sourceState.value = it.tag_id.orEmpty()
                                        presenter.loadCoachList()
                                    },
                                    color = color,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(Modifier.height(10.dp))
                                if(isSelected){
                                    Box(modifier = Modifier.width(40.dp).height(3.dp)
                                        .background(colorResource(com.lornenex.gdmap.R.color.appbuttomColor),RoundedCornerShape(1.5.dp)))
                                }
                            }
                        }
                    }
                }
            }
        })

        //======>空占位
        emptyAdapter = SimpVlayoutAdapter(
            context = this,
            mlayoutHelper = LinearLayoutHelper(),
            layoutIde = com.lornenex.sporteducation.R.layout.layout_null_data_view,
            mList = arrayListOf(""),
            count = if (presenter.coachList.isEmpty()) 1 else 0
        ) { _, _, _, _ -> }
        // The placeholder's count is fixed at build time from coachList (1 when empty, otherwise
        // 0) and is updated later by showLoading.
        dataHelper.mDelegateAdapter.addAdapter(emptyAdapter)
        //======>教练列表
        hotsAdapter = NewJgCoachHotsAdapter(this, presenter.coachList)
        // Three equal weights of 33.33 each. With auto-expand off, a final row of one or two
        // coaches keeps one-third-width cells instead of stretching.
        val mLayoutHelper = GridLayoutHelper(3)
        mLayoutHelper.setWeights(floatArrayOf(100 / 3f, 100 / 3f, 100 / 3f))
        mLayoutHelper.setAutoExpand(false)
        mLayoutHelper.setMargin(dpToPx(this, 10), 0, dpToPx(this, 10), 0)
        mLayoutHelper.setVGap(dpToPx(this, 8))
        mLayoutHelper.setHGap(dpToPx(this, 8))
        // The !! cannot fail here because hotsAdapter was assigned two lines above.
        hotsAdapter!!.changeLayoutHelper(mLayoutHelper)
        dataHelper.mDelegateAdapter.addAdapter(hotsAdapter)
        //======>广告栏
        rsp.top_search_data?.middle_ad_data?.let {
            dataHelper.mDelegateAdapter.addAdapter(SimpSingViewComposeVlayoutAdapter { view->
                view.setContent {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        loopBanner(it, true, 0.dp, phoneH = 120, roundDp = 0.dp)
                        Spacer(Modifier.height(10.dp))
                    }
                }
            })
        }
        //======>教练动态
        val helper = StaggeredGridLayoutHelper(2)
        helper.setMargin(dpToPx(this, 10), 0, dpToPx(this, 10), 0)
        courseAdapter = CoachJiaZhanghuiBindingAdapter.createAdapter(
            context = activity,
            layoutHelper = helper,
            mList = presenter.courseList
        )
        dataHelper.mDelegateAdapter.addAdapter(courseAdapter)
        //请求数据
        presenter.loadDynamicData()
    }

    /**
     * Only notifies the feed adapter; no progress indicator is hidden here.
     */
    override fun hideLoading() {
        courseAdapter?.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = NewJGCoachListActivityPresenter()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return com.lornenex.sporteducation.R.layout.activity_main_coach_newjg
    }

    override fun initViews() {
        // Refresh resets page to 1 and reloads the top data. Load-more increments the page before
        // fetching, so the first load-more after a refresh requests page 2.
        binding.srlRefresh.setLin(reLoad = {
            presenter.page = 1
            presenter.refreshTopData()
        }, next = {
            presenter.page++
            presenter.loadDynamicData()
        })
    }

    private var courseAdapter: SimpVlayoutAdapter<CourseData, LyCourseAdDynamicBinding>? = null
    private var hotsAdapter: NewJgCoachHotsAdapter? = null
    private var emptyAdapter: SimpVlayoutAdapter<String, LayoutNullDataViewBinding>? = null

    /**
     * Refreshes the coach grid and flips the placeholder to match: 0 coaches gives count 1, and 5
     * coaches gives count 0.
     */
    override fun showLoading() {
        hotsAdapter?.notifyDataSetChanged()
        if (presenter.coachList.isEmpty()) {
            emptyAdapter?.count = 1
        } else {
            emptyAdapter?.count = 0
        }
        emptyAdapter?.notifyDataSetChanged()
    }

    /**
     * Null until the header section is first bound; onActivityResult uses safe calls for that
     * case.
     */
    private var navBinding: ItemCoachTopNavNewjgBinding? = null

    fun setNavBinding(navBinding: ItemCoachTopNavNewjgBinding?) {
        this.navBinding = navBinding
    }

    /**
     * Draws the chip row from presenter.tabState. The matching chip gets a 0 dp border, an
     * app-color fill and white text; every other chip gets a 0.5 dp grey border, a white fill and
     * grey text. Clicking only stores the name_key, which is "" when null, for the next search; it
     * does not reload the list.
     */
    @Composable
    fun typeSelect(
        select: List<NewJgHomeBean.TopSearchDataBean.JyjlDataBean>
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            select.forEach {
                val tagName = it.name.orEmpty()
                Text(
                    text = tagName,
                    modifier = Modifier
                        .border(
                            if (presenter.tabState.value == it.name_key) 0.dp else 0.5.dp,
                            colorResource(com.alranex.recruit.R.color._666666),
                            RoundedCornerShape(2.5.dp)
                        )
                        .background(
                            if (presenter.tabState.value == it.name_key) colorResource(com.lornenex.gdmap.R.color.appbuttomColor) else Color.White,
                            RoundedCornerShape(2.5.dp)
                        )
                        .padding(horizontal = 6.5.dp)
                        .noRippleClickable {
                            presenter.tabState.value = it.name_key.orEmpty()
                        },
                    color = if (presenter.tabState.value == it.name_key) Color.White else colorResource(
                        com.alranex.recruit.R.color._666666
                    ),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 is handled, and only when the result carries an "item" extra; that
        // string becomes both the header button label and presenter.sortField, which is "" if the
        // extra's value is null.
        if (requestCode == 1001) {
            if (data != null) {
                if (data.hasExtra("item")) {
                    navBinding?.navButtonTwo?.text = data.getStringExtra("item")
                    presenter.sortField = data.getStringExtra("item").orEmpty()
                }
            }
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog uses presenter.shareData as it stands at click time.
        ShareUtils.showShareDialog(this,presenter.shareData)
    }
}
