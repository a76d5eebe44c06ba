/*
 * Shows a hall-of-fame detail page as a web view under a coach profile header. initViews copies
 * the "id" and "id2" intent extras into the presenter's indexId and toUid. The presenter's
 * ON_CREATE handler uses those fields to request the detail and the profile, and the replies
 * arrive through showDetail and showCoachPersonal. The extras must reach the presenter before that
 * handler runs, or both requests go out with empty ids.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.lornenex.baselib.widget.common.ThrowLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.common.setClick
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.model.coach_holl_fame_detail
import com.lornenex.sporteducation.databinding.ActivityCoachHollDetailBinding
import com.lornenex.sporteducation.utils.ShareUtils

@Route(path = "/coach/CoachHollfameDetail")
class CoachHollFameDetailActivity :
    RootActivity<CoachHollFameDetailView, CoachHollFameDetailPresenter>(), CoachHollFameDetailView {
    // The base activity shows the retry layouts; the view interface's empty defaults are for non-activity views.
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener) = super<RootActivity>.showNetErrorLayout(retryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener) = super<RootActivity>.showNullMessageLayout(retryListener)

    /**
     * The view is inflated through view binding in getContextView, so no layout resource id is
     * given.
     */
    override fun getLayoutResId(): Int = 0

    lateinit var binding: ActivityCoachHollDetailBinding

    override fun getContextView(): View {
        binding = ActivityCoachHollDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)

        // A missing extra leaves the presenter's empty-string default in place.
        val id = intent.getStringExtra("id")
        val id2 = intent.getStringExtra("id2")

        id?.let { presenter.indexId = it }
        id2?.let { presenter.toUid = it }
    }

    override fun showDetail(detail: coach_holl_fame_detail) {
        // Only the detail's wap_url is used, and it is loaded into the web view.
        binding.web.loadUrl(detail.wap_url)

    }

    override fun createPresenter() {
        presenter = CoachHollFameDetailPresenter()
        lifecycle.addObserver(presenter)
    }

    override fun showCoachPersonal(rsp: UserCoachPersonalRsp) {
        // This is skipped when user_data is null. Otherwise user_space_type is set to "1" before
        // getTopView receives rsp.
        rsp.user_data?.user_space_type = "1"
        // The title click does nothing
        binding.titleBar.setClick(l = {
            finish()
        }, title = {}, r = {
            ShareUtils.showShareDialog(this, rsp.share_data)
        })
        // presenter.toUid holds the "id2" extra, or an empty string if that extra was missing.
        getTopView(rsp, this, binding.layout, presenter.toUid)
    }
}
