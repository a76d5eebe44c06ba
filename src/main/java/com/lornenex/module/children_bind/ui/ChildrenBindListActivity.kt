/*
 * Lists the children bound to the current user in a two-column grid. From it the user can unbind a
 * child, open the photo update screen, follow an item's action, or start binding another child.
 * The list comes from ChildrenBindListPresenter, and showBindList refills the shared childrenList
 * that backs the adapter. Unbinding uses a separate downloader whose reply arrives on the
 * ZYCallbackTowStepListener callbacks. The list is reloaded at start, after a successful unbind,
 * on an EventBusBindChildrenChange event, and when any started screen returns RESULT_OK.
 */
package com.lornenex.module.children_bind.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.module.children_bind.adapter.ChildrenBindListAdapter
import com.lornenex.module.children_bind.model.ChildrenBindListRsp
import com.lornenex.module.children_bind.model.ChildrenData
import com.lornenex.module.children_bind.presenter.ChildrenBindListPresenter
import com.lornenex.module.children_bind.view.ChildrenBindListView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.activitys.startGuardianBindChildrenActivity
import com.lornenex.sporteducation.bind_childs.beans.EventBusBindChildrenChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.utils.parseResultCode
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener
import com.zy.libs.utils.QuickWorkUtils
import kotlinx.android.synthetic.main.activity_children_bind_list.*
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildrenBindListActivity : RootActivity<ChildrenBindListView, ChildrenBindListPresenter>(),
    ChildrenBindListView, ZYCallbackTowStepListener {
    /**
     * Built with this class's simple name and used only by unbindChild.
     */
    private val downloader = OkDownLoadData(this.javaClass.simpleName)
    /**
     * Passed as the tag of the unbind request; the step callbacks here do not read it.
     */
    private val requestTag = 1
    private var adapter: ChildrenBindListAdapter? = null
    /**
     * This same list instance is given to the adapter. showBindList clears and refills it rather
     * than replacing it, and click positions index into it.
     */
    private val childrenList = mutableListOf<ChildrenData>()

    override fun createPresenter() {
        this.presenter = ChildrenBindListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_children_bind_list
    }

    /**
     * initView must run before initListener. The item child click listener is set through
     * adapter?., so it would not be attached while adapter is still null.
     */
    override fun initViews() {
        registerEventBus(this@ChildrenBindListActivity)
        initView()
        initListener()
        loadChildren()
    }


    private fun initListener() {
        tv_add_children.setOnClickListener {
            startGuardianBindChildrenActivity()
        }
        // position comes from the adapter and is used directly as an index into childrenList. The
        // isEmpty check returns early before any data has arrived.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (childrenList.isEmpty()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tv_unbind -> {
                    // Unbinding runs only after the user confirms in the dialog; the confirm
                    // callback captures position from this click.
                    dialogShowRemind(
                        -1,
                        "解除绑定",
                        "是否解除与 ${childrenList[position].realname} 的监护关系",
                        "解除",
                        "取消",
                        { unbindChild(position, it) },
                        null
                    )
                }

                R.id.tv_update_pic -> {
                    if (childrenList.isNotEmpty())
                        startUpdatePicActivity(
                            childrenList[position].children_uid,
                            this@ChildrenBindListActivity
                        )
                }

                // The item's action, action_id and action_text are passed to
                // FocusLink.handleAction as they are.
                R.id.rv_touxiang -> {
                    FocusLink.handleAction(
                        this,
                        childrenList[position].action, childrenList[position].action_id,
                        childrenList[position].action_text
                    )
                }

            }
        }
    }

    private fun initView() {
        initGoBack()
        adapter = ChildrenBindListAdapter(R.layout.item_children_bind_list, childrenList)
        rv_children_list.adapter = adapter
        rv_children_list.layoutManager =
            GridLayoutManager(this, 2)
    }

    /**
     * Builds the unbind URL from the stored uid and the item's guardian_id and children_uid. The
     * reply goes to onLoadStep1InBackgroundThread through the callback built with requestTag and
     * this activity as listener.
     */
    private fun unbindChild(position: Int, view: View) {
        val currentUid = SPUtils.getString2("uid", "")
        this.downloader.get(
            OkNetUrl.buildRelieveGuardianGUrl(
                currentUid,
                childrenList[position].guardian_id,
                childrenList[position].children_uid
            ),
            StepObjectCallBackImpl(
                requestTag,
                this,
                this,
                -1,
                false
            )
        )
    }

    /**
     * Reads uid from stored preferences on each call and always asks for the progress indicator.
     */
    private fun loadChildren() {
        val map = mutableMapOf<String, String>()
        val currentUid = SPUtils.getString2("uid", "")
        map["uid"] = currentUid
        presenter.loadChildrenBindList(map, true)
    }

    override fun showLoading() {

    }


    /**
     * Registered in initViews through registerEventBus. Delivery on the main thread lets
     * loadChildren drive the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindChildStateChange(bean: EventBusBindChildrenChange) {
        // 重新加载列表
        loadChildren()
    }

    /**
     * The title and both note texts are taken from the reply on each load. The adapter is notified
     * only when children_data is present.
     */
    override fun showBindList(rsp: ChildrenBindListRsp) {
        setTitle(rsp.title)
        childrenList.clear()
        rsp.children_data?.let {
            childrenList.addAll(it)
            adapter?.notifyDataSetChanged()
        }
        // When is_add is "Y", the add button is clickable with the _4E8BEE background. Any other
        // value disables it and greys it with _D3D3D3.
        if (rsp.is_add == "Y") {
            tv_add_children.isClickable = true
            tv_add_children.setBackgroundColor(resources.getColor(R.color._4E8BEE))
        } else {
            tv_add_children.isClickable = false
            tv_add_children.setBackgroundColor(resources.getColor(R.color._D3D3D3))
        }
        tv_smll_bind_chidren_tops.text = rsp.note_1
        tv_unbind_tips.text = rsp.note_2

    }

    override fun showEmptyList() {

    }

    /**
     * Any started screen that finishes with RESULT_OK refreshes the list, whatever its
     * requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            loadChildren()
        }
    }

    /**
     * Runs on a background thread, so the message dialog and the reload are posted with
     * runOnUiThread. The raw dataString is shown to the user, and the list reloads only when
     * parseResultCode returns 1. The method returns 0 whatever the outcome.
     */
    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        runOnUiThread {
            QuickWorkUtils.showMessage(this, dataString, false, "确定", null)
            if (parseResultCode(dataString) == 1) {
                loadChildren()
            }
        }
        return 0
    }

    override fun onLoadStep2InUIThread(
        loadResultState: Int,
        tag: Int,
        step1Result: Step1Result
    ) {
    }
}
