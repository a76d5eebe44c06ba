/*
 * Shows a coach's profile screen. The presenter fetches the detail, showCoachDetail converts it
 * into a UserCoachPersonalRsp, and bindPersonalRsp draws the shared top view and trims it for this
 * screen. The coach id arrives in the "id" extra and is stored on the presenter in initViews. That
 * must happen before the presenter's ON_CREATE load runs, or the request carries an empty to_uid.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.module.coach.model.CoachcoachDetailBean
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.model.UserDataInfo
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachCoachinfoBinding

/**
 * 教练信息
 */
@Route(path = "/coach/CoachCoachDetail")
class CoachCoachDetailActivity : RootActivity<CoachCoachDetailView, CoachCoachDetailPresenter>(),
    CoachCoachDetailView {
    lateinit var binding: ActivityCoachCoachinfoBinding

    /**
     * Registering the presenter as a lifecycle observer is what lets its ON_CREATE handler call
     * loadDetail.
     */
    override fun createPresenter() {
        presenter = CoachCoachDetailPresenter()
        presenter?.let { lifecycle.addObserver(it) }

    }

    override fun getContextView(): View {
        binding = ActivityCoachCoachinfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Zero, because the layout comes from the binding inflated in getContextView.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun showCoachDetail(data: CoachcoachDetailBean) {
        data.infoData.let {
            val rsp = UserCoachPersonalRsp()
            // Round-trips infoData through JSON so that fields with matching names fill a
            // UserDataInfo. levelPic has a different name and is copied by hand.
            val info = GsonUtils.fromJsonString(GsonUtils.toJson(it), UserDataInfo::class.java)
            info.rank_pic = it.levelPic
            rsp.user_data = info
            bindPersonalRsp(rsp)

            var infos = ""
            // Joins the rName values with a blank line between them, so A, B, C gives
            // "A\n\nB\n\nC". A null list leaves the text as it was, and an empty result hides the
            // view below.
            it.renzhengData?.let { renzhengData ->
                renzhengData.forEach { item ->
                    if (infos == "") {
                        infos = item.rName
                    } else {
                        infos += "\n\n" + item.rName
                    }
                }
                binding.tvInfos.text = infos
            }
            if (binding.tvInfos.text.isEmpty()) {
                binding.tvInfos.gone()
            }
            // An empty note is replaced in the data object itself, not only on screen.
            if (it.personalNote == "") {
                it.personalNote = "暂未设置个人简介"
            }
            binding.tvDts.text = it.personalNote

        }
    }

    override fun initViews() {
        this.noStatusImmersionBar(false, true)
        presenter.coachUid = intent.getStringExtra("id") ?: ""
    }

    fun bindPersonalRsp(rsp: UserCoachPersonalRsp) {
        // The original type is kept before being forced to "3", because the view adjustments below
        // depend on the value the server sent.
        val oldType = rsp.user_data?.user_space_type ?: ""
        rsp.user_data?.user_space_type = "3"
        rsp.user_data?.coach_status = "0"
        // The presenter fills infostr just before it calls showCoachDetail, so here it holds the
        // current coach's value.
        rsp.user_data?.info_str = presenter.infostr

        getTopView(
            rsp = rsp,
            context = this,
            contextView = binding.flTop,
            CerNumUid = presenter.coachUid
        )
        if (oldType == "3") {
            findViewById<View>(R.id.imglevel)?.gone()
        }
        binding.flTop.findViewById<View>(R.id.tvGotoVipDetail)?.gone()
        binding.flTop.findViewById<View>(R.id.tvAllNengliang2)?.show()
        binding.flTop.findViewById<View>(R.id.lyNengliangs)?.gone()
        if (oldType == "1") {
            binding.flTop.findViewById<View>(R.id.tvGotoVipDetail)?.gone()
        }

        binding.flTop.findViewById<View>(R.id.ivAdPic).visibility = View.GONE
        binding.flTop.findViewById<View>(R.id.tvbianji).visibility = View.INVISIBLE
        binding.flTop.findViewById<TextView>(R.id.tvAge)?.let {
            // Strips every ">" character from the age text and routes its clicks to onAgeClick.
            it.text = it.text.toString().replace(">", "")
            it.setOnClickListener { onAgeClick(it) }
        }

        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

        })
    }

    private fun onAgeClick(view: View?) {

    }
}
