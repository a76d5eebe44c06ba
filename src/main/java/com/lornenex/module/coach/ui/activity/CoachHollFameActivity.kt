/*
 * Shows a hall-of-fame screen made of a header for one featured coach and a paged list of coaches.
 * createPresenter registers the presenter as a lifecycle observer, and its ON_CREATE handler
 * requests the first page. Later pages are requested when the list reaches its end. Every page
 * comes back through showFameData, which appends it to coachList and refreshes the adapter. The
 * first page also fills the header and asks the presenter for the detail record, and the share
 * button later reads that record from presenter.detail.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.load
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.ui.listener.setLoadMoreListener
import com.lornenex.sporteducation.databinding.ActivityCoachHollfameBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils

@Route(path = "/coach/CoachHollfame")
class CoachHollFameActivity : RootActivity<CoachHollFameView, CoachHollFamePresenter>(),
    CoachHollFameView {
    /**
     * The view comes from view binding in getContextView, so no layout resource id is given here.
     */
    override fun getLayoutResId(): Int = 0

    /**
     * Assigned only in getContextView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCoachHollfameBinding

    override fun getContextView(): View {
        binding = ActivityCoachHollfameBinding.inflate(layoutInflater)
        return binding.root
    }

    private val adapter = CoachHollFameAdapter()

    /**
     * Grows by one page per response and is never cleared in this class.
     */
    private val coachList = mutableListOf<CoachHollFameBean.CoachData>()

    override fun initViews() {
        noStatusImmersionBar(false, true)
        hideShowKeyboard()

        binding.tvList.adapter = adapter
        // showFameData adds to this same list and then calls notifyDataSetChanged; it does not
        // hand the adapter new data.
        adapter.setNewData(coachList)
        binding.tvList.layoutManager = LinearLayoutManager(this)


        adapter.setClickLin { _, data ->
            FocusLink.handleAction(this, data.action, data.actionId, data.actionText)
        }

        // Loads the next page when the list reaches its end
        binding.tvList.setLoadMoreListener{presenter.loadCoachList(false)}

        // The search field is only used as a click target that calls startCoachSearchActivity.
        binding.editSearch.setOnClickListener {
            startCoachSearchActivity()
        }

    }


    // The header is filled only from the first loaded page
    private var hasLoadedHeader = false
    override fun showFameData(coachHollFameBean: CoachHollFameBean, isDef: Boolean) {
        // The flag is set before the header is filled, so later pages and repeated searches leave
        // the header as it is.
        if (!hasLoadedHeader) {
            hasLoadedHeader = true
            showTopCoach(coachHollFameBean.newCoachData)
        }
        // A page with null coachData adds no rows, but the adapter is still refreshed.
        coachHollFameBean.coachData?.let { coachList.addAll(it.toMutableList()) }
        adapter.notifyDataSetChanged()
    }

    fun showTopCoach(coachHollFameBean: CoachHollFameBean.NewCoachData) {
        // actionId is sent as index_id and actionText as to_uid. The reply is stored in
        // presenter.detail for the share action.
        presenter.loadDetail(coachHollFameBean.actionId, coachHollFameBean.actionText)

        binding.imgTop.load(coachHollFameBean.indexPic)
        binding.tvTitle.text = coachHollFameBean.indexName

        binding.tvInfo.text = coachHollFameBean.noteContent
        binding.tvName.text = coachHollFameBean.realname

        // The listener is installed when the header is filled. It reads presenter.detail when
        // tapped, not now, so it sees a reply that arrives later.
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
                // Stays null until the loadDetail reply arrives, and until then a share tap does
                // nothing.
                presenter.detail?.let {
                    ShareUtils.showShareDialog(this@CoachHollFameActivity, it.share_data)
                }
            }

            override fun onTitleClick(v: View?) {}
        })

        binding.tvToDetail.setOnClickListener {
            FocusLink.handleAction(
                this,
                coachHollFameBean.action,
                coachHollFameBean.actionId,
                coachHollFameBean.actionText
            )
        }
    }

    override fun createPresenter() {
        // Adding the observer makes the presenter receive lifecycle events, including the
        // ON_CREATE that loads the first page.
        presenter = CoachHollFamePresenter()
        lifecycle.addObserver(presenter)
    }


}
