/*
 * Lists the guardians linked to the signed-in user, fetched in one page from a URL built from the
 * stored "uid", and lets the user accept a guardian from that list. parseEntities parses the JSON
 * and stores the parsed bean in step1Result.errorMessage, and handleLoadResult reads it back from
 * there to set the title and note. A list item posts EventBusChildrenAgreeBind, and
 * onChildrenAgreeBind answers it with a confirmation dialog. Confirming sends a GET tagged with
 * requestTag, and the step callbacks check that tag to handle the reply apart from list loads.
 */
package com.lornenex.sporteducation.bind_childs.activitys

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.beans.ChildLookGuardianBindBean
import com.lornenex.sporteducation.bind_childs.beans.EventBusChildrenAgreeBind
import com.lornenex.sporteducation.bind_childs.viewholders.VHolderChildLookGuardianBind
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends
import com.lornenex.sporteducation.libs.activity.ListActivityBaseNeedExtends
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.utils.checkResponse
import com.lornenex.sporteducation.utils.parseResultCode
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.DividerItemOnDrawOverDecoration
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.io.File
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChildLookGuardianBindActivity : ListActivityBaseNeedExtends(),
    AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Tag sent with the agree-bind request; both step callbacks compare against it and hand any
     * other tag to the base class.
     */
    private val requestTag = 1
    /**
     * The downloader is named after this class's simple name and is used only for the agree-bind
     * GET.
     */
    private val downloader = OkDownLoadData(javaClass.simpleName)

    override fun createPresenter() {}

    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
    }

    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        // For the agree-bind reply, the raw response text is shown in a message dialog, and the
        // code returned by parseResultCode becomes this step's result instead of the base-class
        // handling.
        if (tag == requestTag) {
            QuickWorkUtils.showMessage(this, dataString, false, "确定", null)
            return parseResultCode(dataString)
        }
        return super.onLoadStep1InBackgroundThread(
            responseBody,
            response,
            dataString,
            tag,
            step1Result
        )
    }

    override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
        // The base class handles every tag first; the extra state change below applies only to the
        // agree-bind request.
        super.onLoadStep2InUIThread(loadResultState, tag, step1Result)
        if (tag == requestTag) {
            when (loadResultState) {
                // Only state 1 triggers applyStatefulState with these fixed arguments; any other
                // state leaves the screen as the base class set it.
                1 -> {
                    applyStatefulState(true, true, 2147482647)
                }
                else -> {
                }
            }
        }
    }

    override fun initViews() {
        // Registration must happen here, or onChildrenAgreeBind never receives the events posted
        // from list items.
        registerEventBus(this)
        initTitle()
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitle(R.string.title_bind_children)
    }

    override fun configureAdapter(adapter: RecyclerViewAdapter<AbsEntity>) {
        // View type 0 is the only type registered, so every entity shown must map to
        // VHolderChildLookGuardianBind.
        adapter.registerViewHolder(0, VHolderChildLookGuardianBind::class.java)
    }

    override fun onViewReady(
        activity: ActivityBaseNeedExtends,
        root: View,
        recyclerView: RecyclerView,
        adapter: RecyclerViewAdapter<AbsEntity>,
        data: List<AbsEntity>,
        savedInstanceState: Bundle?
    ) {
        // Only bottom is set to 1, so each item gets a one-unit line below it with no left, right
        // or top spacing; the insets are zeroed and the colour comes from a resource.
        val divider = Rect()
        divider.bottom = 1
        val decoration = DividerItemOnDrawOverDecoration(activity, divider, true)
        decoration.setBottomInsets(0, 0, 0)
        decoration.setBottomColorRes(R.color.color_camp_apply_sign_up_list_item_bottom_divider)
        recyclerView.addItemDecoration(decoration)
    }

    override fun handleLoadResult(
        isLoadMore: Boolean,
        loadResultState: Int,
        step1Result: Step1Result
    ): Int {
        // errorMessage here carries the bean stored by parseEntities, not an error; if that step
        // returned early, the cast gives null and the title and note stay unchanged.
        val bean = step1Result.errorMessage as? ChildLookGuardianBindBean
        val data = bean?.data
        if (data != null) {
            if (QuickWorkUtils.allNotBlank(data.title)) {
                setTitle(data.title)
            }
            // A null note is written as an empty string, so any text left from an earlier load is
            // cleared.
            findViewByIdCached(this, R.id.view_note, TextView::class.java)!!.text = data.note ?: ""
        }
        return 0
    }

    override fun buildUrl(isLoadMore: Boolean, page: Int, pageSize: Int): String {
        // page, pageSize and isLoadMore are ignored, so every load fetches the same full list; a
        // missing uid becomes an empty string.
        return OkNetUrl.getChildrenLookBindList(SPUtils.getString2("uid", ""))
    }

    override fun parseEntities(
        isLoadMore: Boolean,
        dataString: String,
        step1Result: Step1Result
    ): List<AbsEntity>? {
        val bean = QuickWorkUtils.parseJson(dataString, ChildLookGuardianBindBean::class.java)
        QuickWorkUtils.showErrorMessage(this, dataString, false, "确定", null)
        // A null result from checkResponse makes this return null before the bean is stored, so
        // handleLoadResult then finds nothing to apply.
        if (checkResponse(bean, ChildLookGuardianBindBean::class.java) == null) {
            return null
        }
        step1Result.errorMessage = bean
        // A response with no guardian_data yields an empty list rather than null.
        return bean?.data?.guardian_data ?: ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load-more is switched off because buildUrl always returns the same unpaged URL.
        setLoadmoreEnabled(false)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_child_look_guardian_bind
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildrenAgreeBind(event: EventBusChildrenAgreeBind) {
        // The dialog text uses the entity's realname; a null entry in the negative-button slot
        // means cancelling sends nothing.
        dialogShowRemind(
            -1,
            "监护人绑定",
            "是否同意 " + event.entity.realname + " 成为你的监护人",
            "同意",
            "取消",
            View.OnClickListener {
                    // The URL combines the user's own uid with the guardian_id and guardian_uid of
                    // the tapped entry.
                    downloader.get(
                        OkNetUrl.buildGuardianUrl(
                            SPUtils.getString2("uid", ""),
                            event.entity.guardian_id,
                            event.entity.guardian_uid
                        ),
                        StepObjectCallBackImpl(
                            requestTag,
                            this@ChildLookGuardianBindActivity,
                            this@ChildLookGuardianBindActivity,
                            -1,
                            false
                        )
                    )
            },
            null
        )
    }
}
