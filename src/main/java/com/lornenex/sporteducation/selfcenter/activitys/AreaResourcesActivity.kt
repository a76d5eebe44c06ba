/*
 * Shows the venue resource records for the uid stored in SPUtils, loaded through the list base
 * class, and lets the user add, edit, delete and save them. Rows send EventBus events for image
 * change, delete and submit. The activity answers those events with confirm dialogs and requests
 * through one OkDownLoadData. It tells the responses apart by saveTag and deleteTag in the
 * two-step load callbacks. Each row keeps a copyFromBeforeEdit snapshot, which is used to detect
 * unsaved edits and to upload only changed pictures. Rows added locally sit in newEntities so a
 * reload keeps them.
 */
package com.lornenex.sporteducation.selfcenter.activitys

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.AreaResourceChangeImageEventBus
import com.lornenex.sporteducation.eventbuss.AreaResourceDeleteEventBus
import com.lornenex.sporteducation.eventbuss.AreaResourceEditSubmitEventBus
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends
import com.lornenex.sporteducation.libs.activity.ListActivityBaseNeedExtends
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.registerpage.beans.RescueBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.AreaResourcesBean
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderAreaResources
import com.lornenex.sporteducation.utils.checkResponse
import com.lornenex.sporteducation.utils.nullIfBlank
import com.lornenex.sporteducation.utils.parseResultCode
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AreaResourcesActivity : ListActivityBaseNeedExtends(), View.OnClickListener {
    /**
     * The row that an image pick or a save request belongs to. The image-change event and
     * submitEntity set it, and onGetToImage or a successful save clears it. It is held weakly, so
     * a row that is gone yields null.
     */
    private var pendingEntity: WeakReference<AreaResourcesBean.Data.DataList>? = null
    /**
     * Request tags passed to StepObjectCallBackImpl, so the load callbacks can route save and
     * delete responses apart from the list load.
     */
    private val saveTag = 1
    private val deleteTag = 2
    /**
     * Lookup lists filled from the first response that carries them, then shared through
     * extraParams.
     */
    private val itemList= mutableListOf<AreaResourcesBean.Data.ItemData>()
    private val areaList= mutableListOf<AreaResourcesBean.Data.AreaData>()
    private val rescueList= mutableListOf<RescueBean>()
    /**
     * Rows added locally that the server has not yet accepted; parseEntities appends them after
     * the server rows.
     */
    private val newEntities= mutableListOf<AreaResourcesBean.Data.DataList>()
    private val downloader = OkDownLoadData(AreaResourcesActivity::class.java.simpleName)
    /**
     * Reads the bean that parseEntities stored in step1Result.errorMessage and uses its title when
     * that title is not blank.
     */
    override fun handleLoadResult(
        isLoadMore: Boolean, loadResultState: Int, step1Result: Step1Result
    ): Int {
        // 更新标题
        val data: AreaResourcesBean? =
            step1Result.errorMessage as? AreaResourcesBean
        data?.data?.title?.nullIfBlank()?.let { title ->
            setTitle(title)
        }
        return 1
    }


    /** ✅ 新增实体类（自动加入列表并标脏） */
    private fun addNewEntity() {
        // Starts in edit mode with no basic_id, so deleting it stays local and saving sends it
        // without basic_id.
        val newEntity = AreaResourcesBean.Data.DataList(
            is_edit = "Y",
            edit_mode = true
        )
        // The snapshot matches the new row in every compared field, so an empty added row does not
        // count as unsaved until the user fills something in.
        newEntity.copyFromBeforeEdit = newEntity.copy(copyFromBeforeEdit = null)

        newEntities.add(newEntity)
        this.entities.add(newEntity)
        adapter.notifyItemInserted(entities.size - 1)
        adapter.notifyItemChanged(entities.size - 1)
        recyclerView.scrollToPosition(entities.size - 1)//滚到底部
        showStatefulState(R.id.zy_stateful_layout)
    }


    /** ✅ 退出提示（若有修改） */
    private fun confirmExit() {
        // Asks before finishing only if some row differs from its snapshot; otherwise it closes at
        // once.
        if (hasUnsavedChanges()) {
            dialogShowRemind(
                -1,
                "提示",
                "有未保存的资料，是否继续退出",
                "退出",
                "取消",
                {
                    finish()
                },
                null
            )
        } else {
            finish()
        }
    }

    /**
     * Compares every declared field of the row with its snapshot by reflection and returns at the
     * first difference. A row with no snapshot counts as unchanged.
     */
    private fun isEntityModified(entity: AreaResourcesBean.Data.DataList): Boolean {
        val copy: AreaResourcesBean.Data.DataList = entity.copyFromBeforeEdit ?: return false

        for (field: Field in AreaResourcesBean.Data.DataList::class.java.declaredFields) {
            field.isAccessible = true
            val oldValue = field.get(copy)
            val newValue = field.get(entity)
            // String fields go through equalsOrEmpty. Other fields go through safeEquals, except
            // DataList-typed fields and edit_mode, which are skipped.
            if (field.genericType == String::class.java) {
                if (!QuickWorkUtils.equalsOrEmpty(oldValue, newValue)) {
                    return true
                }
            } else if (field.genericType == AreaResourcesBean.Data.DataList::class.java) {
                // 快照字段本身不参与比较
            } else if (field.name == "edit_mode") {
                // 编辑状态不算资料修改
            } else {
                if (!QuickWorkUtils.safeEquals(oldValue, newValue)) {
                    return true
                }
            }
        }
        return false
    }

    /** ✅ 检查是否有修改 */
    private fun hasUnsavedChanges(): Boolean {
        // Non-DataList entries and a null list both count as unchanged.
        return entities?.any {
            val entity = it as? AreaResourcesBean.Data.DataList
            entity?.let { isEntityModified(it) } ?: false
        } ?: false
    }

    /** 删除时：存在 basic_id 则走接口，否则仅本地删除 */
    private fun deleteEntity(position: Int, entity: AreaResourcesBean.Data.DataList) {
        // Rows without basic_id exist only on the client, so they are dropped from both lists
        // here. Rows with a basic_id are removed by the server, and the result comes back under
        // deleteTag.
        if (entity.basic_id.isNullOrEmpty()) {
            // 本地删除
            entities.remove(entity)
            newEntities.remove(entity)
            adapter.notifyItemRemoved(position)
            adapter.notifyItemChanged(position)
        } else {
            // 网络删除
            val uid = SPUtils.getString2("uid", "")
            downloader.get(
                OkNetUrl.buildAreaDeleteActionUrl(
                    uid, entity.basic_id ?: ""
                ), StepObjectCallBackImpl(
                    deleteTag, this, this, -1, false
                )
            )


        }
    }

    /** 提交（新增或编辑）到接口 */
    private fun submitEntity(entity: AreaResourcesBean.Data.DataList) {
        // 1. 拼错误信息
        val errorMsg = buildString {
            // Each missing item adds one line. For example, a row with an item but no area and no
            // pictures gets two lines, and nothing is sent.
            if (entity.item.isNullOrEmpty()) appendLine("选择项目")
            if (entity.area_dict_id.isNullOrEmpty()) appendLine("选择场地信息")
            if (entity.area_pic_1.isNullOrEmpty() && entity.area_pic_2.isNullOrEmpty() && entity.area_pic_3.isNullOrEmpty()) appendLine("请至少设置一张场地图")
        }

        // 2. 有错误直接提示并返回
        if (errorMsg.isNotEmpty()) {
            QuickWorkUtils.showMessage(
                this,
                "请处理以下信息：\n$errorMsg",
                true,
                "知道了",
                null
            )
            return
        }

        // 3. 准备上传
        val uid = SPUtils.getString2("uid", "")
        val url = OkNetUrl.getAreaActionUrl()

        val baseParams = mutableMapOf<String, Any>()
        val files = mutableMapOf<String, Any>()

        // Throws if getString2 returns null.
        baseParams["uid"] = uid!!
        // basic_id is sent only for rows already on the server; a row without it is submitted as
        // new.
        if (!entity.basic_id.isNullOrEmpty()) {
            baseParams["basic_id"] = entity.basic_id.orEmpty()
        }
        baseParams["item"] = entity.item.orEmpty()
        baseParams["area_dict_id"] = entity.area_dict_id.orEmpty()
        baseParams["rescue"] = entity.rescue.orEmpty()

        // 只上传变动过的图片
        entity.area_pic_1.takeIf {
            !QuickWorkUtils.safeEquals(it, entity.copyFromBeforeEdit?.area_pic_1) && !it.isNullOrEmpty()
        }?.let { files["area_pic_1"] = it }

        entity.area_pic_2.takeIf {
            !QuickWorkUtils.safeEquals(it, entity.copyFromBeforeEdit?.area_pic_2) && !it.isNullOrEmpty()
        }?.let { files["area_pic_2"] = it }

        entity.area_pic_3.takeIf {
            !QuickWorkUtils.safeEquals(it, entity.copyFromBeforeEdit?.area_pic_3) && !it.isNullOrEmpty()
        }?.let { files["area_pic_3"] = it }

        entity.fire_pic.takeIf {
            !QuickWorkUtils.safeEquals(it, entity.copyFromBeforeEdit?.fire_pic) && !it.isNullOrEmpty()
        }?.let { files["fire_pic"] = it }

        // 4. 发送请求
        synchronized(this) {
            // Records the row before sending, so that a result-1 save response can remove it from
            // newEntities.
            pendingEntity = WeakReference(entity)
            downloader.pic_word_video(
                url, baseParams, files, null,
                StepObjectCallBackImpl(
                    saveTag, this, this, -1, false
                )
            )
        }
    }

    override fun createPresenter() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_area_resources
    }

    override fun initViews() {
        initGoBack {
            confirmExit()
        }
        setTitle("场地资源")
        enableRightTv("添加", this@AreaResourcesActivity)
        setRightTvColor(resources.getColor(R.color.blue))
    }

    /** EventBus 事件处理 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAreaResourceChangeImageEventBus(event: AreaResourceChangeImageEventBus) {
        // Packs the row position and picture slot into one request id as position × 1000 + areaId.
        // For example, row 2 and slot 3 give 2003, which onGetToImage splits back.
        synchronized(this) {
            pendingEntity = WeakReference(event.entity)
            showFromWhere(event.position * 1000 + event.areaId)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAreaResourceDeleteEventBus(event: AreaResourceDeleteEventBus) {
        dialogShowRemind(
            -1,
            "删除${event.entity.item ?: ""}场地信息",
            "是否删除？",
            "删除",
            "取消",
            {
                deleteEntity(event.position, event.entity)
            },
            { })


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAreaResourceEditSubmitEventBus(event: AreaResourceEditSubmitEventBus) {
        dialogShowRemind(
            -1,
            "保存${event.entity.item ?: ""}场地信息",
            "是否保存？",
            "保存",
            "取消",
            {
                submitEntity(event.entity)
            },
            { })
    }

    override fun onClick(v: View) {
        if (v == tvRight) {
            addNewEntity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already in place when the base class's onCreate runs.
        setAutoLoadEnabled(false)
        super.onCreate(savedInstanceState)
        // Registration is needed for the three @Subscribe handlers below to get row events.
        registerEventBus(this)
    }

    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        // The adapter row, packed into id by onAreaResourceChangeImageEventBus.
        val position = id / 1000
        // Slot 1 to 3 selects an area picture and 4 selects the fire picture; any other value
        // changes nothing.
        val picIndex = id % 1000

        synchronized(this) {
            val entity = pendingEntity?.get()
            // The pending row is used once and cleared, so a later save is not tied to it by
            // mistake.
            pendingEntity = null
            when (picIndex) {
                1 -> entity?.area_pic_1 = imageFile?.absolutePath
                2 -> entity?.area_pic_2 = imageFile?.absolutePath
                3 -> entity?.area_pic_3 = imageFile?.absolutePath
                4 -> entity?.fire_pic = imageFile?.absolutePath
            }

        }
        // The row is redrawn even when entity is null or no file came back.
        adapter.notifyItemChanged(position)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here so an unsaved-changes prompt can stop the exit.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            return true  // ✅ 拦截返回键
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?, response: Response?, dataString: String?, tag: Int, step1Result: Step1Result
    ): Int {
        if (tag == saveTag) {
            // The parsed code is returned as the load state for onLoadStep2InUIThread. The server
            // text is shown, and it is flagged as an error when the code is -1.
            var result = parseResultCode(dataString)
            QuickWorkUtils.showMessage(
                this,
                dataString,
                result == -1,
                "确定",
                null
            )

            // On a successful save, the row leaves newEntities, so a later parseEntities stops
            // appending it after the server rows.
            if (result == 1) {
                synchronized(this) {
                    pendingEntity?.get()?.let { entity ->
                        newEntities.remove(entity)
                        pendingEntity = null
                    }
                }
            }
            return result
        } else if (tag == deleteTag) {
            val result = parseResultCode(dataString)
            QuickWorkUtils.showMessage(
                this@AreaResourcesActivity,
                dataString,
                result == -1,
                "确定",
                null
            )
            return result
        } else {
            val result = super.onLoadStep1InBackgroundThread(
                responseBody, response, dataString, tag, step1Result
            )
            return result
        }
    }

    override fun onLoadStep2InUIThread(
        loadResultState: Int, tag: Int, step1Result: Step1Result
    ) {
        if (tag == saveTag) {
            if (loadResultState == 1) {
                // Save and delete share the same success handling; other results leave the screen
                // as it is.
                applyStatefulState(true, true, 2147482647)
            }
        } else if (tag == deleteTag) {
            if (loadResultState == 1) {
                applyStatefulState(true, true, 2147482647)
            }
        } else {
            super.onLoadStep2InUIThread(loadResultState, tag, step1Result)
        }
    }

    override fun configureAdapter(adapter: RecyclerViewAdapter<AbsEntity>) {
        // Every row is drawn by VHolderAreaResources under view type 73.
        adapter.registerViewHolder(73, VHolderAreaResources::class.java)
    }

    override fun buildUrl(
        isLoadMore: Boolean, page: Int, defaultPageSize: Int
    ): String {
        // Ignores paging; the whole list comes from one uid-based URL, and load-more is switched
        // off in onViewReady.
        return OkNetUrl.getAreaResourcesList(SPUtils.getString2("uid", ""))
    }

    override fun onViewReady(
        activity: ActivityBaseNeedExtends,
        root: View,
        recyclerView: RecyclerView,
        adapter: RecyclerViewAdapter<AbsEntity>,
        data: List<AbsEntity>,
        bundle: Bundle?
    ) {
        setLoadmoreEnabled(false)
    }

    override fun parseEntities(isLoadMore: Boolean, dataString: String, step1Result: Step1Result): List<AbsEntity>? {
        val areaResourcesBean=QuickWorkUtils.parseJson(dataString, AreaResourcesBean::class.java)
        // Stored so handleLoadResult can read the title later.
        step1Result.errorMessage=areaResourcesBean
        QuickWorkUtils.showErrorMessage(
                this@AreaResourcesActivity,
                dataString,
                true,
                "确定",
                null
            )


        // A response that fails checkResponse yields null, after the error text has been shown.
        if (checkResponse(areaResourcesBean, AreaResourcesBean::class.java) == null) {
            return null
        }

        if(itemList.isEmpty()) {

            QuickWorkUtils.copyList(areaResourcesBean?.data?.item_data,itemList, false)
            if (itemList.isNotEmpty()) {
                extraParams["item_list"] = itemList
            }
        }

        // Server rows get their before-edit snapshot here, inside the areaList-empty check.
        if(areaList.isEmpty()) {
            areaResourcesBean?.data?.data_list?.forEach {
                it.copyFromBeforeEdit = it.copy(copyFromBeforeEdit = null)
            }
            QuickWorkUtils.copyList(areaResourcesBean?.data?.area_data,areaList, false)
            if (areaList.isNotEmpty()) {
                extraParams["area_list"] = areaList
            }
        }
        if(rescueList.isEmpty()) {
            rescueList.clear()
            areaResourcesBean?.data?.rescue_data?.forEach {  rescue->
                rescueList.add(RescueBean(rescue))
            }
            if (rescueList.isNotEmpty()) {
                extraParams["rescueData"]=rescueList
            }
        }

        // The result lists the server rows first, then the unsaved local rows in the order they
        // were added.
        return (areaResourcesBean?.data?.data_list?.toMutableList() ?: mutableListOf()).also {
            it.addAll(newEntities)
        }
    }
}
