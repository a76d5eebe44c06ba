/*
 * Shows the sign-up progress for one record as a list with a header holding a time line and an
 * optional image banner. The two ids come from the launching intent and are read in initViews.
 * Each onResume and each pull-to-refresh sends them, with the saved uid, through the presenter.
 * The success callback refills the shared menu list, counts the finished entries and passes that
 * count to the adapter before redrawing.
 */
package com.alranex.adulteducation.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.adulteducation.adapter.AdultEducationSignUpProgressAdapter
import com.alranex.adulteducation.model.AdTop
import com.alranex.adulteducation.model.BaoMineRecordListRsp
import com.alranex.adulteducation.model.EducationMenu
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.activity_adult_education_sign_up_progress.*

class AdultEducationSignUpProgressActivity : RootActivity<AdultEducationView, AdultEducationPresenter>(),
    AdultEducationView {

    // Read from the "baoming_id" extra and falls back to "" when the extra is missing, so the
    // request still carries the key with an empty value.
    private var mBamineId: String = ""

    private var mExamId: String = ""

    // The adapter was given this same instance, so it is cleared and refilled in place rather than
    // replaced; that way the adapter always sees the current rows.
    private val mEducationMenu: MutableList<EducationMenu> = mutableListOf()

    // Number of entries whose is_finished_status equals "Y"; it is reset to 0 on every success
    // response before counting.
    private var mCount = 0

    private lateinit var mProgressAdapter: AdultEducationSignUpProgressAdapter

    private lateinit var mHeadView: View

    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_adult_education_sign_up_progress

    override fun initViews() {
        initTitleBarListener(titleBar)
        defaultImmersionBar()

        intent?.also {
            mBamineId = it.getStringExtra("baoming_id") ?: ""
            mExamId = it.getStringExtra("exam_id") ?: ""
        }

        // Builds the header, adapter and listeners only; the first request comes from onResume,
        // not from here.
        initViewListener()
    }

    /**
     * 初始化Banner
     */
    private fun initBanner(banner: XBanner?, adTop: List<AdTop>?) {
        // The banner is hidden first and shown again only for a non-empty list, so a response
        // without ads also hides a banner filled by an earlier response.
        banner?.also {
            it.visibility = View.GONE
            adTop?.takeIf { list -> list.isNotEmpty() }?.also {
                banner.visibility = View.VISIBLE
                // The banner is sized from the first ad's width and height only, with "" passed
                // for any missing value.
                ThrowLayoutUtils.setViewSize(banner, adTop[0].ad_pic_width ?: "", adTop[0].ad_pic_height ?: "")
                banner.setAutoPlayAble(true)
                banner.setBannerData(adTop)
                // position indexes adTop directly, the same list handed to setBannerData, so
                // images and data stay in step.
                banner.loadImage { _, _, view, position ->
                    val imageView = view as ImageView
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.glide(banner.context, adTop[position].ad_pic, imageView)
                }
                banner.setOnItemClickListener { _, _, _, position ->
                    adTop[position].apply {
                        activity.jump(ad_go_action ?: "", ad_go_action_id ?: "", ad_go_action_text ?: "")
                    }
                }
            }
        }
    }

    private fun initRequest() {
        // A fresh map is built on each call, and the uid is read from saved preferences at call
        // time.
        val params = mutableMapOf<String, String>()
        params["uid"] = SPUtils.getUid()
        params["baoming_id"] = mBamineId
        params["exam_id"] = mExamId
        presenter.getBaoMineRecordList(true, params)
    }

    private fun initViewListener() {
        // Inflated with no parent and added once as a header; its child views are looked up again
        // on every success callback.
        mHeadView = View.inflate(this, R.layout.adult_education_head_banner, null)

        mProgressAdapter = AdultEducationSignUpProgressAdapter(AdultEducationSignUpProgressAdapter.ID, mEducationMenu)
        mProgressAdapter.addHeaderView(mHeadView)

        rvList.apply {
            adapter = mProgressAdapter
            layoutManager = LinearLayoutManager(this@AdultEducationSignUpProgressActivity)
        }

        srlRefresh.setOnRefreshListener {
            initRequest()
        }

        // Looks up the tapped row in mEducationMenu by position and jumps with its action fields,
        // using "" for any that are null.
        mProgressAdapter.setOnItemClickListener { _, _, position ->
            mEducationMenu[position].apply {
                activity.jump(action ?: "", action_id ?: "", action_text ?: "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests on every resume, so coming back from a screen opened by a jump reloads the
        // progress.
        initRequest()
    }

    @SuppressLint("SetTextI18n")
    override fun onBaoMineRecordListSuccess(rsp: BaoMineRecordListRsp) {
        super.onBaoMineRecordListSuccess(rsp)
        // Both the refresh and load-more indicators are stopped, whichever one started the
        // request.
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()

        mEducationMenu.clear()
        mCount = 0

        // A null time still shows the label, followed by an empty value.
        mHeadView.findViewById<TextView>(R.id.tvTime).text = "报名时间：${rsp.time ?: ""}"
        initBanner(mHeadView.findViewById(R.id.xbBanner), rsp.ad_top)
        rsp.education_menu_list?.let {
            mEducationMenu.addAll(it)
        }

        // Example: statuses "Y", "N", "Y" give mCount 2; a null status is not counted, because
        // TextUtils.equals treats it as unequal to "Y".
        mEducationMenu.forEach { educationMenu ->
            if (TextUtils.equals("Y", educationMenu.is_finished_status)) {
                mCount++
            }
        }

        // The count is set before notifying, so the rows bind with the new count.
        mProgressAdapter.setCount(mCount)
        mProgressAdapter.notifyDataSetChanged()
    }

    override fun onBaoMineRecordListFail() {
        // On failure only the indicators are stopped; the previous list and header stay as they
        // were.
        super.onBaoMineRecordListFail()
        srlRefresh.finishRefresh()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

}

/**
 * Starts the activity with the two ids under the same extra keys that initViews reads.
 */
fun Context.startAdultEducationSignUpProgressActivity(baomineId: String, examId: String) {
    Intent(this, AdultEducationSignUpProgressActivity::class.java).also {
        it.putExtra("baoming_id", baomineId)
        it.putExtra("exam_id", examId)
        startActivity(it)
    }
}
