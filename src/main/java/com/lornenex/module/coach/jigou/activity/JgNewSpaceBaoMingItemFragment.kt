/*
 * Shows one category of signup entries, chosen by the "type" argument, as a paged, pull-to-refresh
 * list, and for type "3" runs a verify-then-apply flow. initViews reads the type, attaches
 * listAdapter to baomingList and wires refresh, load-more and the host activity's
 * selectedProvince. Each of these sets presenter.page or province and then calls loadData.
 * showBaomingInfo then clears or appends baomingList. The row button calls requestRegisterInfo,
 * whose result goes to showVerifyDialog: it either starts the apply screen at once or opens a
 * dialog that bindVerifyDialog fills.
 */
package com.lornenex.module.coach.jigou.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setScrollSpeed
import com.lornenex.common.show
import com.lornenex.module.coach.model.BaomingData
import com.lornenex.module.coach.model.NewJgSpaceBaoMingRsp
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.swimming_register.adapter.DialogBaoMingVerifyListAdapter
import com.lornenex.module.swimming_register.api.SwimmingRegisterMainApi
import com.lornenex.module.swimming_register.model.RelationData
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.module.swimming_register.ui.activity.startOrtherProjectApply
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgHuodongbaomingBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.http.BaseMessageObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kanyun.kace.KaceViewUtils
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout

@StabilityInferred(parameters = 0)
class JgNewSpaceBaoMingItemFragment constructor() :
    BaseDataBindFragment<LayoutAllListBinding, JgNewSpaceBaomingActivityView, JgNewSpaceBaomingActivityPresenter>(),
    JgNewSpaceBaomingActivityView {
    companion object {

        /**
         * Spacing in dp, converted once by spacingPx and used as the corner radius of rounded row
         * images.
         */
        private const val SPACING_DP = 8
        /**
         * type is stored in the fragment arguments, so a fragment re-created by the pager keeps it.
         */
        fun newInstance(mType: String) = JgNewSpaceBaoMingItemFragment().apply {
            arguments = Bundle().apply { putString("type", mType) }
        }
    }

    /**
     * Defaults to "1" until initViews copies the argument. Row binding branches on "1", "2" and
     * "3".
     */
    var type: String = "1"

    /**
     * Replaced only when a response carries share_data, so a page without it keeps the last value
     * for getShareData.
     */
    private var shareData: ShareBean? = null

    // 列表数据源
    private val baomingList = ArrayList<BaomingData>()
    /**
     * Lazy because a context is needed. context!! throws if first read while the fragment is
     * detached.
     */
    val spacingPx: Float by lazy {
        dpToPx(context!!, SPACING_DP).toFloat()
    }
    /**
     * A row whose action is empty shows only the placeholder image pic. Any other row shows the
     * content layout. Every row's click goes to FocusLink with its action fields.
     */
    private val listAdapter: BaseBindingRecyclerViewAdapter<BaomingData, LayoutNewjgHuodongbaomingBinding> =
        SimpDataBindingAdapter<BaomingData, LayoutNewjgHuodongbaomingBinding>(
            R.layout.layout_newjg_huodongbaoming,
            initBind = { it, t, pos, total ->

                if (t.action.isNullOrEmpty()) {
                    //加载无数据布局
                    it.imgNodada.show()
                    it.imgNodada.load( t.pic)
                    it.layoutContext.gone()

                } else {
                    // 加载数据布局
                    it.imgNodada.gone()
                    it.layoutContext.show()


                    // For type "2", source 1 shows the layered background and avatar. Other
                    // sources show bobaoArcPic with rounded corners.
                    if (type == "2") {

                        if (t.source == 1) {
                            it.laySource1.show()
                            it.imgSource1bg.load(t.bgArcPic)
                            it.imgSource1touxing.load(t.bobaoArcPic)


                        } else {
                            it.laySource1.gone()
                            GlideUtils.loadUniformCornerImage(it.pictureImage,t.bobaoArcPic,spacingPx)
                        }

                    } else {

                        // Types other than "2" use pic as the rounded picture.
                        GlideUtils.loadUniformCornerImage(it.pictureImage,t.pic,spacingPx)
                    }


                    if (t.tag_pic.isNullOrEmpty()) {
                        it.imgTag.gone()

                    } else {
                        it.imgTag.show()
                        it.imgTag.load(t.tag_pic)
                    }


                    it.titleText.text = t.kaodian_name
                    it.timeText.text = t.baoming_time
                    // money doubles as the button label. Type "1" also compares it with the
                    // ended-signup text.
                    it.tvButton.text = t.money



                    // Y shows the tappable button and N the inactive one. Any other status leaves
                    // both views as they already were.
                    if (type == "3") {
                        it.tvButtonNot.text = t.money
                        if (t.baoming_status == "Y") {
                            it.tvButtonNot.gone()
                            it.tvButton.show()
                        } else if (t.baoming_status == "N") {
                            it.tvButtonNot.show()
                            it.tvButton.gone()
                        }
                        // 点击不做处理
                        it.tvButtonNot.setOnClickListener {


                        }

                        // The status check runs only after login is confirmed, and it uses this
                        // row's action_id as kaodian_id.
                        it.tvButton.setOnClickListener {
                            runIfLoggedIn(context!!){
                                requestRegisterInfo(t.action_id)
                            }

                        }


                    }


                    if (type == "1") {
                        // This is an exact string match against money. Any other text shows the
                        // active button.
                        if ("报名已结束" == t.money) {
                            it.tvButtonNot.text = t.money
                            it.tvButtonNot.show()
                            it.tvButton.gone()

                        } else {


                            it.tvButton.show()
                            it.tvButtonNot.gone()


                        }


                    }

                }

            }).setClickLin { view, t, i ->

            FocusLink.handleAction(
                context, t.action, t.action_id, t.action_text
            )
        }


    /**
     * The page is raised before loading, and the spinner stops at once rather than on response.
     * For example, page 1 becomes 2, and the new rows are appended.
     */
    private fun loadMore(layout: RefreshLayout) {
        presenter.page++
        layout.finishLoadmore()
        loadData()
    }


    /**
     * 处理查询条件变化的LiveData
     */
    private fun onQueryChanged(query: String?) {
        // Resetting to page 1 makes showBaomingInfo replace the list. A null query becomes an
        // empty province.
        presenter.page = 1
        presenter.province = query.orEmpty()
        loadData()
    }

    /**
     * Fills the verify dialog with a title, a list of related people, an "other" button and a
     * close button, and routes each choice to its handler.
     */
    private fun bindVerifyDialog(
        rsp: SwimmRegDialogRsp,
        kaodianId: String,
        dialog: CustomDialog,
        view: View
    ) {
        // 使用 KaceViewUtils 获取并绑定视图
        KaceViewUtils.findViewById(view, com.lornenex.gdmap.R.id.tvTitle, TextView::class.java).text = rsp.title ?: ""

        // 配置 RecyclerView
        KaceViewUtils.findViewById(view, com.lornenex.gdmap.R.id.rvList, RecyclerView::class.java).apply {
            show()
            // The adapter and layout manager are set only when relation_data is non-null.
            // Otherwise the list is shown with no items.
            rsp.relation_data?.let { relationData ->
                adapter = DialogBaoMingVerifyListAdapter(
                    R.layout.item_dialog_bm_verify_list,
                    relationData
                ).also {
                    it.setOnItemClickListener { adapter, view, i ->
                        onRelationItemClick(dialog, relationData, kaodianId, rsp, adapter, view, i)
                    }
                }
                layoutManager = LinearLayoutManager(activity)
            }
        }

        // 绑定按钮点击事件
        KaceViewUtils.findViewById(view, R.id.btOther, StateButton::class.java)
            .setOnClickListener { v ->
                onOtherClick(dialog, kaodianId, rsp, v)
            }

        KaceViewUtils.findViewById(view, R.id.ivClose, ImageView::class.java)
            .setOnClickListener { v ->
                onCloseClick(dialog, v)
            }
    }

    /**
     * Dismisses first, then applies with the tapped person's uid and identity. Null fields become
     * empty strings.
     */
    private fun onRelationItemClick(
        dialog: CustomDialog,
        list: List<RelationData>,
        kaodianId: String,
        rsp: SwimmRegDialogRsp,
        adapter1: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // 关闭当前对话框
        dialog.doDismiss()


        // 启动报名流程
        activity.startOrtherProjectApply(
            list[i].uid ?: "",
            kaodianId,
            list[i].athletes_identity ?: "",
            rsp.title ?: ""
        )
    }

    private fun onOtherClick(
        dialog: CustomDialog,
        kaodianId: String,
        rsp: SwimmRegDialogRsp,
        view: View
    ) {
        dialog.doDismiss()
        // The "other" path applies with an empty uid and identity but keeps the title.
        activity.startOrtherProjectApply("", kaodianId, "", rsp.title ?: "")
    }

    /**
     * Same reset as a query change, with the province unchanged.
     */
    private fun onRefresh(layout: RefreshLayout) {
        presenter.page = 1
        layout.finishRefresh()
        loadData()
    }

    private fun onCloseClick(
        dialog: CustomDialog, view: View
    ) {

        dialog.doDismiss()
    }

    fun loadData() {


        // The presenter reads the page and province set by the caller, so those must be updated
        // before this call.
        presenter.getPage(type)


    }

    fun showVerifyDialog(rsp: SwimmRegDialogRsp, kaodianId: String) {


        // A high-risk "Y" skips the dialog and starts the apply screen with only the kaodian id.
        if (TextUtils.equals(rsp.is_high_risk, "Y")) {
            activity.startOrtherProjectApply("", kaodianId, "")

        } else {
            // Full-screen dialog. Its views are bound in the callback once inflated.
            CustomDialog.show(
                activity as AppCompatActivity, R.layout.dialog_baoming_verify
            ) { dialog, view ->
                bindVerifyDialog(rsp, kaodianId, dialog, view)

            }.setFullScreen(true)

        }


    }

    override fun showEmptyState() {
        // Uses the view interface's default behaviour, not the base fragment's.
        super<JgNewSpaceBaomingActivityView>.showEmptyState()
    }

    override  fun showBaomingInfo(response: NewJgSpaceBaoMingRsp) {
        super.showBaomingInfo(response)

        response.share_data?.let {
            shareData = it
        }
        // Page 1 replaces the list and later pages append. For example, 10 rows followed by 10
        // more gives 20.
        if (presenter.page == 1) {
            baomingList.clear()
        }
        // A null baoming_data adds nothing, but the adapter is still notified, so a page-1 clear
        // is shown.
        response.baoming_data?.let {
            baomingList.addAll(it)
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = JgNewSpaceBaomingActivityPresenter()

    }

    override fun getLayoutResId(): Int = R.layout.layout_all_list

    /**
     * The host must be JgNewSpaceBaomingActivity, since its selectedProvince is observed with this
     * fragment as owner.
     */
    override fun initViews() {
        super.initViews()
        // The type is restored from the arguments, so a recreated fragment keeps its category.
        arguments?.getString("type")?.let { type = it }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.isNestedScrollingEnabled = true
        setScrollSpeed(binding.recyclerView, 1000)


        // showBaomingInfo changes only baomingList and then notifies, so this list is the data the
        // adapter shows.
        listAdapter.setNewData(baomingList)

        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadmoreListener { loadMore(it) }
        (requireActivity() as JgNewSpaceBaomingActivity).selectedProvince.observe(this) { query ->
            onQueryChanged(query)
        }
    }

    /**
     * Returns null until a response has supplied share_data.
     */
    fun getShareData(): ShareBean? = shareData


    @SuppressLint("CheckResult")
    fun requestRegisterInfo(kaodian_id: String) {
        // Sends the kaodian id together with the stored user uid, then switches threads and
        // unwraps the response.
        RetrofitServiceManager.getInstance().create2(SwimmingRegisterMainApi::class.java)
            .verifyBaoming(
                mapOf(
                    "kaodian_id" to kaodian_id, "uid" to SPUtils.getUid()
                )
            )

            .compose(RxUtils.schedulersTransformer()).compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseMessageObserver<SwimmRegDialogRsp>(context) {
                override fun onSuccess(t: SwimmRegDialogRsp?) {
                    // A null body opens nothing.
                    t?.let { showVerifyDialog(it, kaodian_id) }
                }

                // Empty data is ignored without any message.
                override fun onEmptyData(errorMsg: String?) {
                }

                override fun onFailure(errorMsg: String?) {
                    // Failures show the server message in a simple dialog.
                    dialogShowMessage("提示", errorMsg ?: "", "确定")
                }

            })


    }
}
