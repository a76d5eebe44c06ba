/*
 * Shows a paged list of registration entries and lets the user start a registration check from one
 * of them. initViews copies the "type" and "id" arguments into the fragment and presenter, wires
 * pull-to-refresh and load-more to change presenter.page and call loadPage, and attaches the
 * adapter to dataList. Loaded pages arrive in showBaoMingRsp, which replaces dataList on page 1
 * and appends to it on later pages. Tapping an enabled price button calls requestKaodian, and its
 * response goes to showRegisterDialog, which either opens the apply screen directly or asks which
 * related person to register.
 */
package com.lornenex.module.coach.jigou.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.model.BaomingData
import com.lornenex.module.coach.model.NewJgSpaceBaoMingRsp
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.swimming_register.adapter.DialogBaoMingVerifyListAdapter
import com.lornenex.module.swimming_register.api.SwimmingRegisterMainApi
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.module.swimming_register.ui.activity.startOrtherProjectApply
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgHuodongbaomingBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.http.BaseMessageObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kanyun.kace.KaceViewUtils
import com.kongzue.dialog.v3.CustomDialog

class JgNewSpaceHuoDongFragment :
    BaseDataBindFragment<LayoutAllListBinding, JgNewSpaceHuoDongFragmentView, JgNewSpaceHuoDongFragmentPresenter>(),
    JgNewSpaceHuoDongFragmentView {
    /**
     * Eight dp in pixels, used as the picture corner radius when type is not "1"; it is lazy, so
     * context is read on first bind, and context!! throws if the fragment is detached then.
     */
    val spacePx by lazy { context!!.dpToPx(8).toFloat() }
    private val dataList = mutableListOf<BaomingData>()
    /**
     * Set once from the arguments in initViews: "0" enables the signup buttons and "1" switches
     * the picture layout and the list URL; the default "" takes neither path.
     */
    var type = ""
        private set

    private val adapter = SimpDataBindingAdapter<BaomingData, LayoutNewjgHuodongbaomingBinding>(
        R.layout.layout_newjg_huodongbaoming,
        { binding, item, currentPosition, adapter ->

            if (!TextUtils.isEmpty(item.action)) {
                binding.layoutContext.show()
                // Only type "1" items with source 1 use the layered background plus avatar layout;
                // other type "1" items use bobaoArcPic with a fixed 10f radius, and all other
                // types use pic with spacePx.
                if (type == "1" && item.source == 1) {
                    binding.laySource1.show()
                    binding.imgSource1bg.load(item.bgArcPic)
                    binding.imgSource1touxing.load(item.bobaoArcPic)
                } else {
                    binding.laySource1.gone()
                    if (type == "1") {
                        GlideUtils.loadUniformCornerImage(binding.pictureImage, item.bobaoArcPic, 10f)
                    } else {
                        GlideUtils.loadUniformCornerImage(binding.pictureImage, item.pic, spacePx)
                    }
                }

                if (!TextUtils.isEmpty(item.tag_pic)) {
                    binding.imgTag.show()
                    binding.imgTag.load(item.tag_pic)
                } else {
                    binding.imgTag.gone()
                }
                binding.titleText.setText(item.kaodian_name)
                binding.timeText.setText(item.baoming_time)
                binding.tvButton.setText(item.money)
                binding.tvButtonNot.setText(item.money)

                //仅type为0时处理报名按钮
                if (type == "0") {
                    // "Y" shows the clickable tvButton; any other status, including null, shows
                    // tvButtonNot, which carries the same money text.
                    if (item.baoming_status == "Y") {
                        binding.tvButtonNot.gone()
                        binding.tvButton.show()
                    } else {
                        binding.tvButtonNot.show()
                        binding.tvButton.gone()
                    }
                    // Setting a listener makes the view clickable, so a tap on the disabled button
                    // is taken by the button and does nothing.
                    binding.tvButtonNot.setOnClickListener {  }
                    binding.tvButton.setOnClickListener {
                        requestKaodian(item.action_id)
                    }
                }
            } else {
                binding.imgNodada.load(item.pic)
                binding.layoutContext.gone()
            }
        }
    ).setClickLin { v, item, adapter ->
        FocusLink.handleAction(context, item.action, item.action_id, item.action_text)
    }

    companion object {
        /**
         * The two values are stored under "type" and "id", the keys initViews reads back.
         */
        fun newInstance(type: String, toUid: String): JgNewSpaceHuoDongFragment {
            val fragment = JgNewSpaceHuoDongFragment()
            val bundle = Bundle().apply {
                putString("type", type)
                putString("id", toUid)
            }
            fragment.arguments  = bundle
            return fragment
        }
    }

    override fun createPresenter() {
        presenter = JgNewSpaceHuoDongFragmentPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_all_list
    }

    override fun initViews() {
        super.initViews()
        arguments?.let {
            it.getString("type")?.let {
                type = it
                //动态拼链接
                when (type) {
                    "1" -> {
                        // Only type "1" replaces presenter.rankUrl, and it does so before the
                        // first loadPage below; other types keep the presenter's own URL.
                        presenter.rankUrl = "index.php?m=api&c=JgCourse&a=jg_cp_xc_list_data"
                    }
                }

            }
            it.getString("id")?.let {
                presenter.toUid = it
            }
        }
        // The load-more indicator is stopped at once, before the response arrives, and then the
        // next page is requested.
        binding.refreshLayout.setOnLoadmoreListener {
            it.finishLoadmore()
            ++presenter.page
            presenter.loadPage()
        }
        // Resetting page to 1 makes showBaoMingRsp clear dataList, so a refresh replaces the list
        // instead of appending to it.
        binding.refreshLayout.setOnRefreshListener {
            it.finishRefresh()
            presenter.page = 1
            presenter.loadPage()
        }
        presenter.loadPage()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // dataList is given to the adapter here; showBaoMingRsp later changes dataList and calls
        // notifyDataSetChanged.
        adapter.setNewData(dataList)
    }

    fun showRegisterDialog(
        data: SwimmRegDialogRsp,
        kaodianId: String
    ) {
        // A high-risk entry skips the dialog and opens the apply screen with an empty uid and
        // identity; TextUtils.equals also accepts a null is_high_risk.
        if (TextUtils.equals(data.is_high_risk,"Y")) {
            activity?.startOrtherProjectApply("", kaodianId, "")
        } else {
            CustomDialog.show(
                activity as AppCompatActivity,
                R.layout.dialog_baoming_verify
            ) { dialog, v ->
                KaceViewUtils.findViewById(v, com.lornenex.gdmap.R.id.tvTitle, TextView::class.java).text = data.title ?: ""
                val rvList = KaceViewUtils.findViewById(v, com.lornenex.gdmap.R.id.rvList, RecyclerView::class.java)
                rvList.show()
                val relation_data = data.relation_data
                // With null relation_data the list is shown but left without an adapter, so only
                // the other-project and close buttons remain usable.
                if(relation_data!=null) {
                    val dialogBaoMingVerifyListAdapter = DialogBaoMingVerifyListAdapter(R.layout.item_dialog_bm_verify_list, relation_data)
                    rvList.adapter = dialogBaoMingVerifyListAdapter
                    rvList.layoutManager = LinearLayoutManager(activity)
                    // Picking a person closes the dialog and passes that row's uid and
                    // athletes_identity, each empty if null, along with the title.
                    dialogBaoMingVerifyListAdapter.setOnItemClickListener { adapter, view, position ->
                        dialog.doDismiss()
                        activity?.startOrtherProjectApply(
                            relation_data[position].uid ?: "", kaodianId, relation_data[position].athletes_identity ?: "", data.title ?: ""
                        )
                    }
                }
                // This path applies for nobody in the list, so it passes an empty uid and
                // identity.
                KaceViewUtils.findViewById(v, R.id.btOther, StateButton::class.java).setOnClickListener {
                    dialog.doDismiss() //go to other project apply activity
                    activity?.startOrtherProjectApply("", kaodianId, "", data.title ?: "")
                }
                KaceViewUtils.findViewById(v, R.id.ivClose, ImageView::class.java).setOnClickListener {
                    dialog.doDismiss()
                }
            }.setFullScreen(true)
        }
    }

    @SuppressLint("CheckResult")
    fun requestKaodian(kaodian_id: String) {
        // Sends the entry id with the stored uid, runs through RxUtils' scheduler and response
        // transformers, and shows the dialog only for a non-null result. Empty data is ignored
        // silently, and a failure shows its message in a dialog.
        RetrofitServiceManager.getInstance()
            .create2(SwimmingRegisterMainApi::class.java)
            .verifyBaoming(mapOf("kaodian_id" to kaodian_id, "uid" to SPUtils.getUid()))
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseMessageObserver<SwimmRegDialogRsp>(context) {
                override fun onSuccess(t: SwimmRegDialogRsp?) {
                    t?.let {
                        showRegisterDialog(it, kaodian_id)
                    }
                }

                override fun onEmptyData(errorMsg: String?) {
                }

                override fun onFailure(errorMsg: String?) {
                    dialogShowMessage("提示", errorMsg ?: "", "确定")
                }

            })
    }

    override fun showBaoMingRsp(rsp: NewJgSpaceBaoMingRsp) {
        // Page 1 clears first, so for example a refresh returning three items leaves exactly three
        // rows, while page 2 with three items appends them.
        if (presenter.page == 1) {
            dataList.clear()
        }
        // A null baoming_data adds nothing, but the adapter is still notified, so a first page
        // with null data leaves the list empty.
        rsp.baoming_data?.let {
            dataList.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }

}
