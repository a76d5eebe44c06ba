/*
 * Shows a paged list of grading-test exam records, either for the signed-in user or, when the
 * "isGuardian" extra is "Y", for a child picked from a drop-down. At startup, initViews reads the
 * extras, wires up the views and sends the first list request. The presenter answers through
 * onListLoaded, which fills the shared children and examRecords lists. The first answer also
 * triggers a single follow-up request, for the first child (guardian) or for the user's own uid.
 * Paging state (page, uid, toUid) is changed by refresh, load-more and child selection before each
 * initRequest call. Row buttons open the submit, detail-picture, grade and QR-code dialogs.
 */
package com.lornenex.module.grading_test.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.PicsVideosData
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.startCommentPhotoVideoViewActivity
import com.lornenex.common.utils.InitQRCodeDataUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.grading_test.adapter.GradingTestInfoListAdapter
import com.lornenex.module.grading_test.dialog.GradingTestDetailDialog
import com.lornenex.module.grading_test.dialog.GradingTestInfoDetailPicDialog
import com.lornenex.module.grading_test.dialog.GradingTestInfoWindow
import com.lornenex.module.grading_test.dialog.GradingTestScanCodePicDialog
import com.lornenex.module.grading_test.model.ChildrenData
import com.lornenex.module.grading_test.model.ExamRecordData
import com.lornenex.module.grading_test.model.GradingTestGradeRsp
import com.lornenex.module.grading_test.model.GradingTestInfoDetailPicDialogRsp
import com.lornenex.module.grading_test.model.GradingTestInfoListRsp
import com.lornenex.module.grading_test.presenter.GradingTestInfoListPresenter
import com.lornenex.module.grading_test.view.GradingTestInfoListView
import com.lornenex.sporteducation.R
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class GradingTestInfoListActivity : RootActivity<GradingTestInfoListView, GradingTestInfoListPresenter>(),
    GradingTestInfoListView, OnRefreshLoadmoreListener {

    private var adapter: GradingTestInfoListAdapter? = null
    /**
     * Position of the chosen child in the drop-down; onListLoaded uses it to set the name label,
     * and getOrNull tolerates it being out of range.
     */
    private var selectedIndex = 0
    /**
     * One-based page number: reset to 1 on refresh or child change, and incremented on load-more.
     */
    private var page = 1
    /**
     * The same list instance is handed to the adapter, so it is always changed in place and then
     * followed by notifyDataSetChanged.
     */
    private val examRecords = mutableListOf<ExamRecordData>()
    private val children = mutableListOf<ChildrenData>()
    private var uid = ""

    // 他人uid
    private var toUid = ""

    // 是否是监护人
    private var isGuardian = ""

    // 登录用户
    private var loginUid = ""

    private var picsVideos = mutableListOf<PicsVideosData>()

    /**
     * Hint text from the list response, shown in the submit dialog.
     */
    private var note = ""
    /**
     * Stays false until initRequest first runs. In guardian mode, onListLoaded drops the records
     * from any response that arrives earlier, so the initial fetchList answer only supplies the
     * children.
     */
    private var requested = false

    /**
     * Each dialog is built on first use and reused afterwards.
     */
    private val detailPicDialog by lazy { GradingTestInfoDetailPicDialog(this) }
    private val infoWindow by lazy { GradingTestInfoWindow(this) }
    private val detailDialog by lazy { GradingTestDetailDialog(this) }
    private val scanCodePicDialog by lazy { GradingTestScanCodePicDialog(this) }

    companion object {}

    /**
     * Ensures the follow-up request in onListLoaded is sent only once.
     */
    private var autoSelected = false

    /**
     * Works out uid and to_uid from the role, unlike initRequest. A guardian sends an empty uid
     * plus their stored uid as to_uid; any other user sends their stored uid and an empty to_uid.
     */
    private fun fetchList(refresh: Boolean) {
        if (isGuardian == "Y") {
            uid = ""
            toUid = SPUtils.getString2("uid", "")
        } else {
            uid = SPUtils.getString2("uid", "")
            toUid = ""
        }
        presenter.loadInfoList(
            mutableMapOf(
                "uid" to uid,
                "to_uid" to toUid,
                "page" to page.toString()
            ),
            refresh
        )
    }

    private fun initData() {
        // If the extra is missing, toString on null yields the text "null", which matches neither
        // "Y" nor "N".
        isGuardian = intent?.getStringExtra("isGuardian").toString()
        loginUid = intent?.getStringExtra("login_uid").toString()

        // Only guardians get the child selector row.
        if (isGuardian == "Y") {
            findViewById<LinearLayout>(R.id.ll_select_pop).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_select_pop).visibility = View.GONE
        }
    }

    /**
     * Sends whatever uid, toUid and page are current at the time. It is used for refresh,
     * load-more, child switch, retry and the automatic first selection.
     */
    private fun initRequest(isRefresh: Boolean) {
        presenter.loadInfoList(
            mutableMapOf(
                "uid" to uid,
                "to_uid" to toUid,
                "page" to page.toString()
            ),
            isRefresh
        )
        requested = true
    }

    private fun initView() {
        initGoBack()
        findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh).setOnRefreshLoadmoreListener(this)

        adapter = GradingTestInfoListAdapter(R.layout.item_grading_test_info_list, examRecords)
        findViewById<RecyclerView>(R.id.rv_grading_list).apply {
            adapter = this@GradingTestInfoListActivity.adapter
            // A span count of 1 makes the grid behave as a single-column list.
            layoutManager = GridLayoutManager(this@GradingTestInfoListActivity, 1)
        }

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvSubmitCeping -> {
                    CustomDialog.show(activity as AppCompatActivity, R.layout.dialog_ceping_submit) { dialog, view ->
                        val etEmail = view.findViewById<EditText>(R.id.etEmail)
                        val tvTip = view.findViewById<TextView>(R.id.tvTip)
                        val llBottomBt = view.findViewById<LinearLayout>(R.id.llBottomBt)
                        // Literal backslash-n sequences in the note are turned into real line
                        // breaks.
                        tvTip.text = note.replace("\\n", "\n")

                        // The first bottom button only closes the dialog, and the second one
                        // submits.
                        llBottomBt.getChildAt(0).setOnClickListener {
                            dialog.doDismiss()
                        }

                        llBottomBt.getChildAt(1).setOnClickListener {
                            val email = etEmail.text.toString().trim()
                            val params = mutableMapOf<String, String>()
                            // position is the row that was tapped when the dialog opened.
                            params["baoming_id"] = examRecords[position].baoming_id
                            params["email"] = email
                            params["uid"] = uid
                            presenter.submitGradingTest(params, true)
                            dialog.doDismiss()
                        }
                    }.setFullScreen(true)
                }
                R.id.tv_garding_test_info -> {
                    if (examRecords.isNotEmpty()) {
                        val params = mutableMapOf<String, String>()
                        params["baoming_id"] = examRecords[position].baoming_id
                        presenter.loadDetailPicDialog(params, true)
                    }
                }
                R.id.tv_grading_test_select -> {
                    if (examRecords.isNotEmpty()) {
                        val params = mutableMapOf<String, String>()
                        params["baoming_id"] = examRecords[position].baoming_id
                        presenter.loadGrade(params, true)
                    }
                }
                R.id.tv_grading_test_sign -> {
                    // Builds the QR payload from the row's encrypted registration id and the
                    // current uid; the result is asserted non-null before it is shown.
                    val url =
                        InitQRCodeDataUtils.QRCodeData(examRecords[position].baoming_id_encryp, uid)

                    scanCodePicDialog.showQrCode(url!!)
                    scanCodePicDialog.showSafely()
                }
            }
        }

        // Every tap flips the arrow up, toggles the drop-down under the name label, reloads the
        // children and replaces the selection callback.
        findViewById<LinearLayout>(R.id.ll_select_pop).setOnClickListener { view ->
            findViewById<ImageView>(R.id.iv_is_openicon).setImageResource(R.drawable.icon_detail_data_top)
            infoWindow.toggleDropDown(findViewById<TextView>(R.id.tv_name_type))
            infoWindow.updateChildren(children)
            // 设置回调
            infoWindow.setCallBack(object : GradingTestInfoWindow.CallBack {
                override fun onItemSelected(childrenData: ChildrenData, position: Int) {
                    // uid and selectedIndex are updated even when the list is not reloaded, and
                    // toUid is kept.
                    uid = childrenData.uid
                    selectedIndex = position
                    // Reloads only when the picked name differs from the label, so picking the
                    // current child again sends no request.
                    if (!TextUtils.equals(
                            findViewById<TextView>(R.id.tv_name_type).text.toString(),
                            childrenData.realname
                        )
                    ) {
                        // Rows are cleared before the request so the previous child's records are
                        // not shown while loading.
                        examRecords.clear()
                        adapter?.notifyDataSetChanged()
                        page = 1
                        initRequest(true)
                    }
                    findViewById<TextView>(R.id.tv_name_type).text = childrenData.realname

                }

            })

        }

        // Restores the downward arrow when the drop-down closes.
        infoWindow.setOnDismissListener {
            findViewById<ImageView>(R.id.iv_is_openicon).setImageResource(R.drawable.icon_detail_data_bottom)
        }

        // Retrying keeps the current page, uid and toUid.
        findViewById<ThrowLayout>(R.id.throw_Layout).setRetryListener {
            initRequest(true)
        }

    }

    /**
     * Ends both the refresh and load-more animations, then lets ThrowLayoutUtils pick between the
     * list and the ThrowLayout based on the record count.
     */
    private fun updateLayoutState() {
        findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh).finishLoadmore()
        findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh).finishRefresh()
        ThrowLayoutUtils.showLayout(
            findViewById<ThrowLayout>(R.id.throw_Layout),
            findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh),
            examRecords.size
        )
    }

    /**
     * The children list is replaced on every response, but records are cleared only for page 1, so
     * later pages are appended.
     */
    override fun onListLoaded(info: GradingTestInfoListRsp) {
        title = info.title ?: "考级信息"
        children.clear()
        if (page == 1) {
            examRecords.clear()
        }

        note = info.note ?: ""

        info.children_data?.let {
            children.addAll(it)
            children.getOrNull(selectedIndex)?.let { child ->
                findViewById<TextView>(R.id.tv_name_type).text = child.realname
            }
        }

        info.exam_record_data?.let {
            // Example for a guardian: the first answer arrives with requested false, so its
            // records are skipped. The child auto-select below then calls initRequest, and the
            // second answer's records are added.
            if (requested || isGuardian != "Y") {
                examRecords.addAll(it)
            }
        }

        adapter?.notifyDataSetChanged()

        // 自动选择监护人下的第一个孩子
        if (isGuardian == "Y" && !autoSelected) {
            // With no children, nothing is selected and autoSelected stays false, so the next
            // response tries again.
            if (children.isNotEmpty()) {
                uid = children[0].uid
                toUid = SPUtils.getString2("uid", "")
                initRequest(false)
                autoSelected = true
            }

        } else if (isGuardian == "N" && !autoSelected && children.isNotEmpty()) {
            // For a non-guardian with children, the same page is requested again with their own
            // uid; because page is still 1, that answer replaces the records already shown.
            uid = SPUtils.getString2("uid", "")
            toUid = ""
            initRequest(false)
            autoSelected = true
        }

        // A null or empty page ends load-more; a non-empty one re-enables it.
        if (info.exam_record_data.isNullOrEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh).finishLoadmoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh).resetNoMoreData()
        }
        updateLayoutState()

    }

    override fun showDetailPic(info: GradingTestInfoDetailPicDialogRsp) {
        detailPicDialog.bindData(info)
        detailPicDialog.showSafely()
    }


    /**
     * The callback is replaced on each call. Each click opens the viewer with a one-item list
     * holding only a picture URL or only a video URL, starting at index 0.
     */
    override fun showGradeDetail(info: GradingTestGradeRsp) {
        detailDialog.bindGrade(info)
        detailDialog.showIfAlive()
        detailDialog.setCallBack(object : GradingTestDetailDialog.CallBack {
            override fun onPicClick(url: String) {
                picsVideos.clear()
                picsVideos.add(PicsVideosData(url, ""))
                this@GradingTestInfoListActivity.startCommentPhotoVideoViewActivity(picsVideos, 0)
            }

            override fun onVideoClick(url: String) {
                picsVideos.clear()
                picsVideos.add(PicsVideosData("", url))
                this@GradingTestInfoListActivity.startCommentPhotoVideoViewActivity(picsVideos, 0)
            }
        })

    }

    override fun createPresenter() {
        presenter = GradingTestInfoListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_grading_test_info_list
    }

    /**
     * initData must run before fetchList, because fetchList chooses uid and to_uid from
     * isGuardian.
     */
    override fun initViews() {
        defaultImmersionBar()
        initData()
        initView()
        fetchList(true)
    }

    /**
     * After the base handling, load-more is marked as exhausted before the layouts are updated.
     */
    override fun onLoadFinished() {
        super.onLoadFinished()
        findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh).finishLoadmoreWithNoMoreData()
        updateLayoutState()
    }

    override fun onLoadingStart() {
        super.onLoadingStart()
    }

    override fun onLoadingEnd() {
        super.onLoadingEnd()
    }

    override fun onNetworkError() {
        super.onNetworkError()
    }

    override fun onEmptyState() {
        super.onEmptyState()
    }

    override fun showLoadError() {
        super.showLoadError()
        updateLayoutState()

    }

    /**
     * An external refresh request follows the same path as a pull-to-refresh.
     */
    override fun onRequestRefresh() {
        onRefresh(findViewById<SmartRefreshLayout>(R.id.srl_grading_refresh))
    }

    /**
     * page is advanced before the request for the next page is sent.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        page++
        initRequest(false)

    }

    /**
     * The list is emptied and page reset before the request, so the page 1 answer starts from an
     * empty list.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        examRecords.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        initRequest(false)
    }


}
