/*
 * Binds one row of the area-resource list and handles its edit flow. onRootViewCreate reads the
 * project, venue and rescue-count reference lists from the `other` map and builds three bottom
 * popups over them once per holder. The popups are reused on every rebind. onBindViewHolder fills
 * text, images, the progress bar and edit controls from the entity. onClickView opens a popup,
 * opens a photo viewer, or posts an event, depending on `edit_mode`. A popup selection writes into
 * both the label and `getEntity()`, so it always lands on the row bound at that moment.
 */
package com.lornenex.sporteducation.selfcenter.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.common.activity.BaseViewActivity
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.showToast
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity
import com.lornenex.sporteducation.eventbuss.AreaResourceChangeImageEventBus
import com.lornenex.sporteducation.eventbuss.AreaResourceDeleteEventBus
import com.lornenex.sporteducation.eventbuss.AreaResourceEditSubmitEventBus
import com.lornenex.sporteducation.registerpage.beans.RescueBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.AreaResourcesBean
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.lornenex.sporteducation.utils.loadImage
import com.lornenex.sporteducation.utils.nullIfBlank
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.utils.QuickWorkUtils

class VHolderAreaResources : AbsViewHolder<View, AreaResourcesBean.Data.DataList>() {

    lateinit var view_selector_area: TextView
    lateinit var view_selector_item: TextView
    lateinit var view_selector_rescue: TextView
    lateinit var view_fire_control: ImageView
    lateinit var view_area1: ImageView
    lateinit var view_area2: ImageView
    lateinit var view_area3: ImageView
    lateinit var tvAreaInfoTip: TextView
    lateinit var view_delete: TextView
    lateinit var view_edit: TextView
    lateinit var view_temp_progress: View
    lateinit var iv_people: View
    /**
     * Reference lists start empty and are replaced only when `other` carries a value under the
     * matching key; every popup and index lookup reads from these.
     */
    private var itemList: List<AreaResourcesBean.Data.ItemData> = ArrayList()
    private var areaList: List<AreaResourcesBean.Data.AreaData> = ArrayList()
    private var rescueList: List<RescueBean> = ArrayList()

    /**
     * Null until onRootViewCreate runs; the `?.` calls in onClickView quietly do nothing if a
     * click arrives before that.
     */
    private var itemPopup: SignPopupWindow? = null
    private var areaPopup: SignPopupWindow? = null
    private var rescuePopup: SignPopupWindow? = null

    override fun getRootView(): Any = R.layout.item_area_resources

    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>) {
        tvAreaInfoTip = findView(R.id.tvAreaInfoTip)
        view_selector_item = findViewAndBindClick(R.id.view_selector_item)
        view_selector_area = findViewAndBindClick(R.id.view_selector_area)
        view_selector_rescue = findViewAndBindClick(R.id.view_selector_rescue)
        view_fire_control = findViewAndBindClick(R.id.view_fire_control)
        view_area1 = findViewAndBindClick(R.id.view_area1)
        view_area2 = findViewAndBindClick(R.id.view_area2)
        view_area3 = findViewAndBindClick(R.id.view_area3)
        view_temp_progress = findViewAndBindClick(R.id.view_temp_progress)
        view_delete = findViewAndBindClick(R.id.view_delete)
        view_edit = findViewAndBindClick(R.id.view_edit)
        iv_people = findViewAndBindClick(R.id.iv_people)

        // `as?` falls back to the current (empty) list when the key is missing or holds a
        // non-List; element types are not checked at runtime because of erasure.
        itemList = other["item_list"] as? List<AreaResourcesBean.Data.ItemData> ?: itemList
        areaList = other["area_list"] as? List<AreaResourcesBean.Data.AreaData> ?: areaList
        rescueList = other["rescueData"] as? List<RescueBean> ?: rescueList

        // 创建 Popup
        itemPopup = createItemPopup()
        areaPopup = createAreaPopup()
        rescuePopup = createRescuePopup()
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: AreaResourcesBean.Data.DataList,
        position: Int,
        other: Map<String, Any?>
    ) {
        tvAreaInfoTip.text = entity.area_num ?: ""

        // `nullIfBlank` makes blank and null values both show the placeholder prompt instead of an
        // empty label.
        view_selector_item.text = entity.item?.nullIfBlank() ?: "请选择项目"
        view_selector_area.text = entity.area_dict_name?.nullIfBlank() ?: "请选择场地信息"
        view_selector_rescue.text = entity.rescue?.nullIfBlank() ?: "请选择人数"

        // Edit and delete controls appear only when `is_edit` equals "Y"; any other value,
        // including null, hides both with GONE.
        val editedVisible = QuickWorkUtils.safeEquals(entity.is_edit, "Y")
        view_edit.visibility = if (editedVisible) View.VISIBLE else View.GONE
        view_delete.visibility = if (editedVisible) View.VISIBLE else View.GONE

        // The same button toggles meaning: it shows the save label while `edit_mode` is on and the
        // edit label otherwise.
        view_edit.text = if (entity.edit_mode) "保存" else "编辑"

        view_area1.loadImage(entity.area_pic_1, R.mipmap.bg_chang_di_image)
        view_area2.loadImage(entity.area_pic_2, R.mipmap.bg_chang_di_image)
        view_area3.loadImage(entity.area_pic_3, R.mipmap.bg_chang_di_image)
        view_fire_control.loadImage(entity.fire_pic, R.mipmap.bg_xiao_fang_an_quan_image)

        (view_temp_progress.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.matchConstraintPercentWidth = entity.area_progress_bar?.toFloat() ?: 0f
            view_temp_progress.layoutParams = it
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // rows with and without a `basic_id`.
        iv_people.visibility =
            if (QuickWorkUtils.allNotBlank(entity.basic_id)) View.VISIBLE else View.INVISIBLE
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: AreaResourcesBean.Data.DataList,
        position: Int,
        other: Map<String, Any?>?
    ) {
        when (clickView) {
            view_selector_rescue -> {
                // Selectors react only in edit mode; outside it the tap is ignored.
                if (!entity.edit_mode) return
                // Preselects the row's current value by matching `resuce` against `entity.rescue`.
                // When nothing matches, the bounds check skips `setSelectedIndex`, so the popup
                // keeps whatever index it last had.
                QuickWorkUtils.indexOfItem(rescueList, entity.rescue ?: "") { item, temp ->
                    QuickWorkUtils.safeEquals(item.resuce, temp)
                }.let {
                    if (it >= 0 && it < rescueList.size) {
                        rescuePopup?.setSelectedIndex(it)
                    }
                }

                // Dims the activity to 0.8 while the popup is open; the dismiss listener set in
                // `createRescuePopup` restores alpha 1.
                rescuePopup?.let {
                    (activity as? BaseViewActivity)?.backgroundAlpha(0.8f)
                    it.showAtBottom(rootView)
                }
            }
            view_selector_item -> {
                if (!entity.edit_mode) return
                QuickWorkUtils.indexOfItem(itemList, entity.item ?: "") { item, temp ->
                    QuickWorkUtils.safeEquals(item.dict_value, temp)
                }.let {
                    if (it >= 0 && it < itemList.size) {
                        itemPopup?.setSelectedIndex(it)
                    }
                }

                itemPopup?.let {
                    (activity as? BaseViewActivity)?.backgroundAlpha(0.8f)
                    it.showAtBottom(rootView)
                }
            }
            view_selector_area -> {
                if (!entity.edit_mode) return

                // Venue is matched by `dict_id`, not by the displayed name, so two venues with
                // equal names still resolve to the right entry.
                QuickWorkUtils.indexOfItem(areaList, entity.area_dict_id ?: "") { item, temp ->
                    QuickWorkUtils.safeEquals(item.dict_id, temp)
                }.let {
                    if (it >= 0 && it < areaList.size) {
                        areaPopup?.setSelectedIndex(it)
                    }
                }

                areaPopup?.let {
                    (activity as? BaseViewActivity)?.backgroundAlpha(0.8f)
                    it.showAtBottom(rootView)
                }
            }
            // In view mode, a non-empty picture opens the full-screen viewer. In edit mode, an
            // event carrying the entity, its position and slot number 1 is posted so a listener
            // can replace the image.
            view_area1 -> {
                if (!entity.edit_mode) {
                    if (!TextUtils.isEmpty(entity.area_pic_1)) {
                        PhotoSimpleActivity.launch(activity, entity.area_pic_1)
                    }
                    return
                }
                postEvent(AreaResourceChangeImageEventBus(entity, getPosition(), 1))
            }
            view_area2 -> {
                if (!entity.edit_mode) {
                    if (!TextUtils.isEmpty(entity.area_pic_2)) {
                        PhotoSimpleActivity.launch(activity, entity.area_pic_2)
                    }
                    return
                }
                postEvent(AreaResourceChangeImageEventBus(entity, getPosition(), 2))
            }
            view_area3 -> {
                if (!entity.edit_mode) {
                    if (!TextUtils.isEmpty(entity.area_pic_3)) {
                        PhotoSimpleActivity.launch(activity, entity.area_pic_3)
                    }
                    return
                }
                postEvent(AreaResourceChangeImageEventBus(entity, getPosition(), 3))
            }
            // The fire-control image follows the same rule as the venue pictures, using slot
            // number 4.
            view_fire_control -> {
                if (!entity.edit_mode) {
                    if (!TextUtils.isEmpty(entity.fire_pic)) {
                        PhotoSimpleActivity.launch(activity, entity.fire_pic)
                    }
                    return
                }
                postEvent(AreaResourceChangeImageEventBus(entity, getPosition(), 4))
            }
            view_delete -> {
                // Deletion is posted without checking `edit_mode`; the button is reachable only
                // when `is_edit` made it visible.
                postEvent(AreaResourceDeleteEventBus(getPosition(), entity))
            }
            view_edit -> {
                // Saving only posts the submit event; this holder does not clear `edit_mode`
                // itself.
                if (entity.edit_mode) {
                    postEvent(AreaResourceEditSubmitEventBus(entity))
                } else {
                    // A copy is stored on `copyFromBeforeEdit` before the entity is switched into
                    // edit mode, keeping the values from before any selection or image change.
                    entity.copyFromBeforeEdit = entity.copy()
                    entity.edit_mode = true
                    // Rebinding the row refreshes the button label; the selector and image clicks
                    // check `edit_mode` on each tap.
                    adapter.notifyItemChanged(getPosition())
                    activity.showToast("已处于编辑模式")
                }
            }
        }
    }

    // 创建项目选择 Popup
    private fun createItemPopup(defaultPosition: Int = 0): SignPopupWindow {
        val popup = SignPopupWindow(activity, 3)
        popup.setTitle("项目")
        popup.setItems(itemList)
        popup.setSelectedIndex(if (defaultPosition == -1) 0 else defaultPosition)
        popup.setItemClickListener { position ->
            applyItemSelection(position)
        }
        popup.setOnDismissListener {
            (activity as? BaseViewActivity)?.backgroundAlpha(1f)
        }
        return popup
    }

    // 创建场地选择 Popup
    private fun createAreaPopup(defaultPosition: Int = 0): SignPopupWindow {
        val popup = SignPopupWindow(activity, 3)
        popup.setTitle("场地")
        popup.setItems(areaList)
        popup.setSelectedIndex(if (defaultPosition == -1) 0 else defaultPosition)
        popup.setItemClickListener { position ->
            applyAreaSelection(position)
        }
        popup.setOnDismissListener {
            (activity as? BaseViewActivity)?.backgroundAlpha(1f)
        }
        return popup
    }

    // 创建营救人员选择 Popup
    private fun createRescuePopup(defaultPosition: Int = 0): SignPopupWindow {
        val popup = SignPopupWindow(activity, 3)
        popup.setTitle("救援人员数量")
        popup.setItems(rescueList)
        popup.setSelectedIndex(if (defaultPosition == -1) 0 else defaultPosition)
        popup.setItemClickListener { position ->
            applyRescueSelection(position)
        }
        popup.setOnDismissListener {
            (activity as? BaseViewActivity)?.backgroundAlpha(1f)
        }
        return popup
    }
    // 将选择结果写回视图与实体
    private fun applyItemSelection(position: Int) {
        if (position == -1) return
        val item = itemList[position].dict_value
        view_selector_item.text = item
        getEntity().item = item
    }
    /**
     * Stores both id and name: the id drives the preselection lookup in onClickView, and the name
     * is what onBindViewHolder displays.
     */
    private fun applyAreaSelection(position: Int) {
        if (position == -1) return
        val data = areaList[position]
        view_selector_area.text = data.dict_name
        getEntity().area_dict_id = data.dict_id
        getEntity().area_dict_name = data.dict_name
    }
    /**
     * Writes the chosen `resuce` value to the label and to `rescue`, which the next popup opening
     * matches against.
     */
    private fun applyRescueSelection(position: Int) {
        if (position == -1) return
        val resuce = rescueList[position].resuce
        view_selector_rescue.text = resuce
        getEntity().rescue = resuce
    }
}
