/*
 * The activity lists the children bound to the user whose id is stored under "uid", with the base
 * list class driving each load. buildUrl supplies the request and parseEntities turns the JSON
 * into row entities. parseEntities also stores the parsed bean and an "add allowed" flag in
 * step1Result, and handleLoadResult reads them to update the add button, the note and the title.
 * EventBusDeleteBindingChildren and EventBusUnBindChildren events open a confirmation dialog, and
 * confirming sends a tagged request through downloader. When that reply has result code 1, an
 * EventBusBindChildrenChange is posted, and this activity receives it and reloads the whole list.
 */
package com.lornenex.sporteducation.bind_childs.activitys

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.beans.EventBusBindChildrenChange
import com.lornenex.sporteducation.bind_childs.beans.EventBusDeleteBindingChildren
import com.lornenex.sporteducation.bind_childs.beans.EventBusUnBindChildren
import com.lornenex.sporteducation.bind_childs.beans.GuardianLookGuardianBindBean
import com.lornenex.sporteducation.bind_childs.viewholders.VHolderGuardianLookGuardianBind
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends
import com.lornenex.sporteducation.libs.activity.ListActivityBaseNeedExtends
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.utils.checkResponse
import com.lornenex.sporteducation.utils.parseResultCode
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.DividerItemOnDrawOverDecoration
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_guardian_look_guardian_bind.*

import okhttp3.Response
import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家长查看家长绑定情况
 */
class GuardianLookGuardianBindActivity : ListActivityBaseNeedExtends() {
    override fun configureAdapter(adapter: RecyclerViewAdapter<AbsEntity>) {
        // Only view type 0 is registered, so every row is bound by
        // VHolderGuardianLookGuardianBind.
        adapter.registerViewHolder(0, VHolderGuardianLookGuardianBind::class.java)
    }

    /**
     * It sends the delete and unbind requests, while the list URL comes from buildUrl.
     */
    private val downloader = OkDownLoadData(GuardianLookGuardianBindActivity::class.java.simpleName)

    override fun createPresenter() {}

    override fun buildUrl(isLoadMore: Boolean, page: Int, defaultPageSize: Int): String {
        // The page arguments are ignored and the URL depends only on the stored "uid". This
        // matches load-more being turned off in onCreate.
        return OkNetUrl.getBindChildrenList(SPUtils.getString2("uid", ""))
    }

    override fun parseEntities(isLoadMore: Boolean, dataString: String, step1Result: Step1Result): MutableList<out AbsEntity>? {
        val entity = QuickWorkUtils.parseJson(dataString, GuardianLookGuardianBindBean::class.java)
        QuickWorkUtils.showErrorMessage(this, dataString, false, "确定", null)

        // When checkResponse yields null, the method returns null before anything is written to
        // step1Result.
        checkResponse(entity, GuardianLookGuardianBindBean::class.java) ?: return null
        val isAddChildren = entity?.data?.is_add_children
        // "Y" in is_add_children gives statusCode 1, and any other value, null included, gives 0.
        // handleLoadResult turns this into the add button's enabled state.
        step1Result.statusCode = if ("Y" == isAddChildren)
            1
        else
            0
        // The whole bean travels in errorMessage so that handleLoadResult can read note and title
        // from it later.
        step1Result.errorMessage = entity
        // A response without children_data yields an empty list rather than null.
        return entity?.data?.children_data ?: mutableListOf()
    }

    private val deleteRequestTag = 1
    private val unbindRequestTag = 1

    override fun onLoadStep1InBackgroundThread(responseBody: ResponseBody?, response: Response?, dataString: String?, tag: Int, step1Result: Step1Result): Int {
        if (QuickWorkUtils.equalsAny(tag, unbindRequestTag, deleteRequestTag)) {
            QuickWorkUtils.showMessage(this, dataString, false, "确定", null)
            // Only result code 1 posts the change event that leads to onChildrenChange and a
            // reload. With any other code, the server message is shown and nothing else happens.
            if (parseResultCode(dataString) == 1)
                postEvent(EventBusBindChildrenChange(-1))
        }
        return super.onLoadStep1InBackgroundThread(responseBody, response, dataString, tag, step1Result)
    }

    override fun handleLoadResult(isLoadMore: Boolean, loadResultState: Int, step1Result: Step1Result): Int {
        view_add_children.isEnabled = step1Result.statusCode == 1

        run {
            // If errorMessage holds no GuardianLookGuardianBindBean or its data is null, the note
            // and title are left unchanged.
            val data = (step1Result.errorMessage as? GuardianLookGuardianBindBean)?.data ?: return@run
            tv_note.text = data.note ?: ""
            // The server title replaces the default title_bind_children only when it is not blank.
            if (QuickWorkUtils.allNotBlank(data.title))
                setTitle(data.title)
        }
        return 0
    }

    override fun getLayoutResId(): Int = R.layout.activity_guardian_look_guardian_bind

    override fun initViews() {
        // Without this registration, none of the @Subscribe methods below would receive events.
        registerEventBus()
        initTitle()
        view_add_children.setOnClickListener {
            startGuardianBindChildrenActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLoadmoreEnabled(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildrenChange(event: EventBusBindChildrenChange) {
        // This fires for every EventBusBindChildrenChange, including the one this activity posts
        // after a successful delete or unbind.
        applyStatefulState(true, true, 2147482647)
    }

    override fun onViewReady(activity: ActivityBaseNeedExtends, root: View, recyclerView: RecyclerView, adapter: RecyclerViewAdapter<AbsEntity>, data: MutableList<AbsEntity>, savedInstanceState: Bundle?) {

        //列表 item 之间的分割线
        val rect = Rect()
        rect.bottom = 1
        recyclerView.addItemDecoration(DividerItemOnDrawOverDecoration(activity, rect, true).apply {
            setBottomInsets(0, DisplayUtil.dip2px(this@GuardianLookGuardianBindActivity, 15), DisplayUtil.dip2px(this@GuardianLookGuardianBindActivity, 15))
            this.setBottomColorRes(R.color.color_camp_apply_sign_up_list_item_bottom_divider)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBindingChildren(event: EventBusDeleteBindingChildren) {
        val listener = View.OnClickListener { v ->
            run {

                // The request runs only when the dialog's confirm button is pressed. Its tag sends
                // the reply back to onLoadStep1InBackgroundThread.
                downloader.get(OkNetUrl.buildBdDelChildrenUrl(SPUtils.getString2("uid", ""), event.entity.guardian_id),
                        StepObjectCallBackImpl(deleteRequestTag, this, this, -1, false))
            }
        }
        dialogShowRemind(-1, "删除绑定申请记录",
                "是否删除发给 ${event.entity.realname} 的绑定申请记录", "删除", "取消", listener, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoUnbindChildren(event: EventBusUnBindChildren) {
        val listener = View.OnClickListener { v ->
            run {

                // Unlike the delete request, this one also sends the child's children_uid along
                // with guardian_id.
                downloader.get(OkNetUrl.buildRelieveGuardianGUrl(SPUtils.getString2("uid", ""), event.entity.guardian_id, event.entity.children_uid),
                        StepObjectCallBackImpl(unbindRequestTag, this, this, -1, false))
            }
        }
        dialogShowRemind(-1, "解除绑定",
                "是否解除与 ${event.entity.realname} 的监护关系", "解除", "取消", listener, null)
    }

    private fun initTitle() {
        initGoBack()
        //③.设置标题栏颜色
        setTitleBackgroundColor(R.color.white)
        //④.设置标题栏文内容
        setTitle(R.string.title_bind_children)
    }

    /**
     * Image results are not used here, so the override does nothing.
     */
    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {

    }
}
