/*
 * Shows a paged list of institutions for the user whose uid arrives as the toUid extra, and shows
 * the name input and top tips only when that uid equals the stored login uid. initViews reads both
 * uids, sets up the title, layout, refresh control and adapter, then asks the presenter for page
 * 1. The presenter answers through showOrganizeList or showListFailure, which fill itemList and
 * advance pageNo. toggleItemSetUp, the InServiceAddOrganizeView callback, sends one change request
 * at a time. A reload that arrives while a load-more is pending is held back and replayed once the
 * load-more reply lands.
 */
package com.lornenex.sporteducation.coach_space.inserviceorganize

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.inserviceorganize.holders.InServiceOrganizeItemHolder
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter

/**
 * 在职机构编辑页
 */
class InServiceOrganizeActivity : RootActivity<InServiceOrganizeView, InServiceOrganizePresenter>(), InServiceOrganizeView, View.OnClickListener, InServiceAddOrganizeView {

    private var uid: String = ""
    private var toUid: String = ""
    private var isOwnOrganize: Boolean = false
    /**
     * Set in toggleItemSetUp and cleared only by showChangeSuccess or showChangeFailure, so
     * further toggles are ignored while a change is outstanding.
     */
    private var isRequesting: Boolean = false
    /**
     * True from a load-more trigger until a reply reaches consumeDeferredReload; while it is true,
     * reloadFirstPage holds back its request instead of sending it.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Records that a first-page reload was asked for during a pending load-more, so
     * consumeDeferredReload can replay it.
     */
    private var reloadAfterLoadMore: Boolean = false
    /**
     * Next page to request: it is reset to 1 on reload and raised after each reply carrying
     * jigou_data, so a value of 1 also tells showOrganizeList to clear the list.
     */
    private var pageNo: Int = 1
    private var organizeInfo: InServiceOrganizeBean? = null
    private val itemList: MutableList<InServiceOrganizeItemBean> = mutableListOf()
    private lateinit var mAdapter: RecyclerViewAdapter<InServiceOrganizeItemBean>
    private val requestParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // This same map object is handed to the adapter below, so later writes such as the status
        // key in showOrganizeList go into it.
        this.requestParams["showToUserUid"] = this.toUid
        this.requestParams["InServiceAddOrganizeView"] = this
        this.mAdapter = RecyclerViewAdapter(this, this.findViewById<RecyclerView>(R.id.rv_organize_lsit), this.itemList, this.requestParams).apply {
            // 0x0110 matches getViewType in InServiceOrganizeItemBean, which is how rows get bound
            // to InServiceOrganizeItemHolder.
            registerViewHolder(0x0110, InServiceOrganizeItemHolder::class.java)
        }
        this.findViewById<RecyclerView>(R.id.rv_organize_lsit).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@InServiceOrganizeActivity.mAdapter
        }
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefresh() {
        // 下拉刷新：重新加载第一页
        findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).setOnRefreshListener { refresh ->
            this.reloadFirstPage()
        }
        // 上拉加载：加载下一页
        findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).setOnLoadmoreListener { refresh ->
            this.isLoadingMore = true
            // Uses the pageNo that the previous reply already advanced, so after page 1 has loaded
            // this requests page 2.
            this.presenter.getInServiceOrganizeListData(this.toUid, this.pageNo)
        }
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        // 初始化顶部回退按钮
        this.initGoBack(this)
        // 设置标题背景色
        this.setTitleBackgroundColor(R.color.white)
        // 设置标题下方分割线
        this.setTitleBottomLineVisiable(View.GONE)
        // 设置顶部标题
        if (this.isOwnOrganize) {
            this.setTitle(this.resources.getString(R.string.in_service_orgainze_set_title))
        } else {
            this.setTitle(this.resources.getString(R.string.in_service_orgainze_title))
        }
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        findViewById<ConstraintLayout>(R.id.cl_input_organize_container).visibility =
            if (this.isOwnOrganize) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.cl_organize_top_tips).visibility =
            if (this.isOwnOrganize) View.VISIBLE else View.GONE
    }

    /**
     * 初始化UI
     */
    override fun initViews() {
        this.uid = SPUtils.getString2("uid", "")
        this.toUid = intent?.getStringExtra("toUid") ?: ""
        // A missing uid and a missing extra both become empty strings, which compare equal and so
        // count as the user's own institutions.
        this.isOwnOrganize = this.uid == this.toUid // 判断是否是查看自己的机构
        // 初始化顶部标题
        this.initTitle()
        // 初始化布局
        this.initView()
        // 初始化刷新控件
        this.initRefresh()
        // 初始化RecyclerView
        this.initRecyclerView()
        // 重新加载机构列表数据
        this.reloadFirstPage()
    }

    /**
     * 返回页面布局资源ID
     * @return Int
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_in_service_organize
    }

    /**
     * 实现RootActivity类中方法
     */
    override fun createPresenter() {
        this.presenter = InServiceOrganizePresenter()
    }

    /**
     * 返回当前机构信息
     * @param result InServiceOrganizeBean
     */
    override fun showOrganizeList(result: InServiceOrganizeBean) {
        // A true result means this reply belongs to a load-more that a reload overtook; the reply
        // is dropped because a fresh page-1 request has just been sent.
        if (this.consumeDeferredReload()) return
        this.findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).finishRefresh()
        this.findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).finishLoadmore()
        this.organizeInfo = result
        // 标题
        this.setTitle(result.title ?: "")
        // 更新状态
        this.requestParams["status"] = result.status ?: ""
        // 更新输入框中的机构名称
        this.findViewById<EditText>(R.id.et_input_organize).setText(result.in_jg_name ?: "")
        // 重新获取第一页数据时，先清除列表数据
        if (this.pageNo == 1) {
            // pageNo is still 1 only for a reply to a reload, so the old rows are replaced rather
            // than appended to.
            this.itemList.clear()
        }
        // A null jigou_data leaves pageNo unchanged, so the next load-more asks for the same page
        // again.
        result.jigou_data?.apply {
            itemList.addAll(this)
            // 更新pageNo
            this@InServiceOrganizeActivity.pageNo++
        }
        // 更新适配器数据
        this.mAdapter.notifyDataSetChanged()
    }

    /**
     * 显示拉取列表失败
     * @param message String
     */
    override fun showListFailure(message: String) {
        // A failed load-more that a reload overtook is handled the same way: no toast, and page 1
        // is requested instead.
        if (this.consumeDeferredReload()) return
        // 更新刷新控件状态
        this.findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).finishRefresh()
        this.findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).finishLoadmore()
        this.toast(message)
    }

    /**
     * 重新加载第一页
     */
    private fun reloadFirstPage() {
        // While a load-more request is pending, the reload waits until its reply has arrived.
        if (this.isLoadingMore) {
            // The reload is held back so that a later-page reply cannot append onto a freshly
            // loaded page 1.
            this.reloadAfterLoadMore = true
            return
        }
        // Reset before the request so that showOrganizeList clears the list when the reply
        // arrives.
        this.pageNo = 1
        this.presenter.getInServiceOrganizeListData(this.toUid, 1)
    }

    /**
     * Runs first in both reply handlers and always clears isLoadingMore. Example: a load-more for
     * page 3 is pending and the user pulls to refresh, so reloadAfterLoadMore becomes true. When
     * the page-3 reply arrives, this method stops the load-more animation and calls
     * reloadFirstPage, which now sends page 1 because isLoadingMore is false. It then returns
     * true, so the caller skips the stale reply.
     */
    private fun consumeDeferredReload(): Boolean {
        val wasLoadingMore = this.isLoadingMore
        this.isLoadingMore = false
        if (!wasLoadingMore || !this.reloadAfterLoadMore) return false
        this.reloadAfterLoadMore = false
        this.findViewById<SmartRefreshLayout>(R.id.refresh_organize_list).finishLoadmore()
        this.reloadFirstPage()
        return true
    }

    /**
     * 点击返回按钮 先将机构输入框提交上去，然后关闭页面
     */
    private fun onBackAction() {
        // 如果是查看自己的机构，需要先将输入的内容建立提交一次
        this.hideSoftKeyboard()
        if(this.isOwnOrganize) {
            val orgainzeInfo = this.findViewById<EditText>(R.id.et_input_organize).text?.toString() ?: ""
            // The page is not closed here: showAddSuccess finishes it, while showAddFailure only
            // shows a toast and leaves it open.
            this.presenter.addOrganize(this.uid, orgainzeInfo)
        } else {
            this.finish()
        }
    }

    /**
     * 实现View.OnClickListener接口中方法，监听点击事件
     * @param v View
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.rl_back_container -> this.onBackAction()
        }
    }

    /**
     * 监听系统按钮点击
     * @param keyCode Int
     * @param event KeyEvent?
     * @return Boolean
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                //  点击返回按钮，按照返回逻辑处理
                this.onBackAction()
                // Returning true consumes the key, so the default back handling never runs and
                // closing depends entirely on onBackAction.
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 实现InServiceOrganizeView接口中方法，显示添加机构成功
     * @param message String
     */
    override fun showAddSuccess(message: String) {
        this.toast(message)
        postEvent(CoachSpaceRefreshBean())
        this.finish()
    }

    /**
     * 实现InServiceOrganizeView接口中方法，显示添加机构失败
     * @param message String
     */
    override fun showAddFailure(message: String) {
        this.toast(message)
    }

    /**
     * 显示更新机构状态成功
     * @param message String
     */
    override fun showChangeSuccess(message: String) {
        this.isRequesting = false
        // Reloads page 1 so that rows show the new is_set_up values; if a load-more is pending,
        // the reload waits for it.
        this.reloadFirstPage()
        postEvent(CoachSpaceRefreshBean())
    }

    /**
     * 显示更新机构状态失败
     * @param message String
     */
    override fun showChangeFailure(message: String) {
        this.isRequesting = false
        this.toast(message)
    }

    /**
     * 执行申请添加/删除所在机构
     * @param position Int
     */
    override fun toggleItemSetUp(position: Int) {
        // 判断是否已经请求，如果有请求则直接过滤
        if (this.isRequesting) {
            return
        }
        this.isRequesting = true
        // 获取点击的item
        val itemBean = this.itemList[position]
        // "0" becomes "1", and any other value, including null, becomes "0".
        val isSetUp = if (("0" == (itemBean.is_set_up ?: ""))) "1" else "0"
        val jigouUid = itemBean.jigou_uid ?: ""
        this.presenter.changeOrganize(this.uid, jigouUid, isSetUp)
    }

    override fun onDestroy() {
        super.onDestroy()
        // requestParams holds this activity under the InServiceAddOrganizeView key, and clearing
        // it drops that reference.
        this.organizeInfo = null
        this.itemList.clear()
        this.requestParams.clear()
    }
}

/**
 * 启动活动页
 * @param toUid String
 */
fun Context.startOrganizeActivity(toUid: String) {
    // The extra key has to match the "toUid" key that initViews reads.
    startActivity(Intent(this, InServiceOrganizeActivity::class.java).apply {
        putExtra("toUid", toUid)
    })
}
