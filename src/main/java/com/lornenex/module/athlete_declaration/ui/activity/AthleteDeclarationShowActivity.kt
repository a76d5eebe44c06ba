/*
 * Shows an athlete's declared subjects as a pager with one fragment per page, and submits the
 * choice made on the current page. On start it reads the apply id and source from the intent and
 * asks the presenter for page 1 info. The success callback builds one fragment and title per
 * reported page and binds them to the tab layout and view pager. Fragments report their selected
 * subject through onProject, which fills the values the submit button sends. A successful submit
 * advances to the next page, and on the last page it also calls startAthDetailItemActivity.
 */
package com.lornenex.module.athlete_declaration.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.module.athlete_declaration.model.ApplysubjectinfoRsp
import com.lornenex.module.athlete_declaration.model.Submit
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.ui.fragment.AthleteDeclarationShowFragment
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.kongzue.dialog.v3.MessageDialog
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_athlete_declaration_show.*
import org.greenrobot.eventbus.EventBus

class AthleteDeclarationShowActivity :
    RootActivity<AthleteDeclarationView, AthleteDeclarationPresenter>(),
        AthleteDeclarationView,
        AthleteDeclarationShowFragment.onProjectDataListener {

    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_athlete_declaration_show

    /**
     * Parameters for the page-info request; only "page" is fixed at "1" here.
     */
    private val map: MutableMap<String, String> = LinkedHashMap()
    /**
     * Submit parameters: uid is set once in initData, and the other keys are overwritten on each
     * submit.
     */
    private val mapSubmit: MutableMap<String, String> = LinkedHashMap()
    private var mApplyId: String = ""
    private var mSource: String = ""
    private var mProjectId: String = ""
    private var mIsApply: String = ""

    private val mFragment: ArrayList<Fragment> = ArrayList()
    private val mTitles: MutableList<String> = ArrayList()
    /**
     * Zero-based pager index, while the page numbers given to fragments and Submit are one-based.
     */
    private var fragmentIndex = 0
    /**
     * Stays 0 until onApplysubjectinfoSuccess parses it from the response.
     */
    private var total_page = 0

    private fun initData() {
        mApplyId = intent?.getStringExtra(APPLYID) ?: ""
        mSource = intent?.getStringExtra(SOURCE) ?: ""
        map["uid"] = SPUtils.getUid()
        map["apply_id"] = mApplyId
        map["source"] = mSource
        map["page"] = "1"
        mapSubmit["uid"] = SPUtils.getUid()
        // The result comes back through onApplysubjectinfoSuccess or one of the two fail
        // callbacks.
        presenter.getApplysubjectinfo(map, true)
    }

    private fun initView() {
        //上一页
        btUp.setOnClickListener {
            onUpFragment()
        }
        //提交报项
        btSubmit.setOnClickListener {
            // Posts the one-based number of the visible page, so index 2 posts page 3.
            EventBus.getDefault().post(Submit(fragmentIndex+1))
            // These values come from the last onProject call and stay empty strings if none has
            // arrived yet.
            mapSubmit["subject_id"] = mProjectId
            mapSubmit["is_apply"] = mIsApply
            mapSubmit["apply_id"] = mApplyId
            presenter.submitsubjectinfo(mapSubmit, true)
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                fragmentIndex = position
                // The first page greys the up button and every other page uses the accent colour.
                setBtColor(if (position == 0) R.color.hui else R.color._FD724E)
            }
        })
    }

    private fun onNextFragment() {
        // Stops at the last page: with 3 fragments, index 1 becomes 2, and index 2 is left
        // unchanged.
        if (fragmentIndex < mFragment.size - 1) {
            fragmentIndex = (fragmentIndex + 1) % mFragment.size
            tabLayout.currentTab = fragmentIndex
        }
    }

    private fun onUpFragment() {
        if (fragmentIndex > 0) {
            fragmentIndex = (fragmentIndex - 1) % mFragment.size
            tabLayout.currentTab = fragmentIndex
        }
    }

    override fun onSubmitProjectSuccess() {
        super.onSubmitProjectSuccess()
        // Checked before onNextFragment moves on: with total_page 3 at index 2, the detail screen
        // opens and the index stays at 2.
        if (fragmentIndex == total_page - 1) {
            startAthDetailItemActivity(mApplyId)
        }
        onNextFragment()
    }

    override fun onSubmitProjectFail(msg: String) {
        super.onSubmitProjectFail(msg)
        MessageDialog.show(activity as AppCompatActivity, "提示", msg, "确定")
                .setOnOkButtonClickListener { _, _ ->
                    false
                }
    }

    override fun onProject(projectId: String, is_apply: String, applyId: String) {
        mProjectId = projectId
        mApplyId = applyId
        mIsApply = is_apply
    }

    override fun onApplysubjectinfoSuccess(rsp: ApplysubjectinfoRsp) {
        super.onApplysubjectinfoSuccess(rsp)
        try {
            mApplyId = rsp.apply_id ?: ""
            // A non-numeric total_page throws here, and the catch below leaves the pager unbuilt.
            total_page = (rsp.subject_data?.total_page ?: "0").toInt()
            if (total_page > 0) {
                // Page numbers run from 1 to total_page, and fragment i is told to load page i.
                for (i in 1..total_page) {
                    mTitles.add(i.toString())
                    val fragment = AthleteDeclarationShowFragment.newInstance(mApplyId, mSource, i)
                    mFragment.add(fragment)
                }
                tabLayout.setViewPager(viewPager, mTitles.toTypedArray(), this@AthleteDeclarationShowActivity, mFragment)
                if (intent.hasExtra(PAGE) && intent.getStringExtra(PAGE) != "") {
                    // PAGE is one-based, so "2" selects index 1; the launcher's default "1"
                    // selects index 0.
                    fragmentIndex = (intent.getStringExtra(PAGE) ?: "0").toInt() - 1
                    tabLayout.currentTab = fragmentIndex
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onApplysubjectinfoFail(msg: String) {
        super.onApplysubjectinfoFail(msg)
        MessageDialog.show(activity as AppCompatActivity, "提示", msg, "确定")
                .setOnOkButtonClickListener { _, _ ->
                    activity?.finish()
                    false
                }
    }

    override fun onApplysubjectinfoFail2(rsp: ApplysubjectinfoRsp) {
        super.onApplysubjectinfoFail2(rsp)
        MessageDialog.show(activity as AppCompatActivity, "提示", rsp.errMsg, "查看", "取消")
                .setOnOkButtonClickListener { _, _ ->
                    activity?.finish()
                    // Both buttons close the screen, and OK also dispatches rsp.action when it is
                    // non-null.
                    rsp.action?.let {
                        FocusLink.dispatchActionWithShare(this, rsp.action, rsp.action_id, mSource, rsp.action_text)
                    }
                    false
                }
                .setOnCancelButtonClickListener { dialog, _ ->
                    dialog.doDismiss()
                    activity?.finish()
                    false
                }
    }

    override fun initViews() {
        // This static weak reference lets finishActivity close this screen from elsewhere without
        // keeping it alive.
        sActivityRef = WeakReference(this)
        initTitleBarListener(titleBar)
        initData()
        initView()
    }

    private fun setBtColor(colorId: Int) {
        val color = ContextCompat.getColor(this, colorId)
        btUp.setStateStrokeColor(color, color, color)
        btUp.setTextColor(color)
    }

    override fun onResume() {
        super.onResume()
        // Posts ApplyDetailData 300 ms after each resume.
        titleBar.postDelayed(Runnable {
            EventBus.getDefault().post(ApplyDetailData())
        }, 300)
    }

    companion object {
        /**
         * Holds the most recently created instance, and is null until initViews has run once.
         */
        private var sActivityRef: WeakReference<AthleteDeclarationShowActivity>? = null
        fun finishActivity() {
            sActivityRef?.also {
                it.get()?.finish()
            }
        }

        /**
         * These are the intent extra keys that the launcher helper fills.
         */
        const val APPLYID = "applyId"
        const val SOURCE = "SOURCE"
        const val PAGE = "PAGE"
    }
}
