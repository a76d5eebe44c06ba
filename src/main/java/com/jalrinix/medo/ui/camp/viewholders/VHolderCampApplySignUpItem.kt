/*
 * Binds one list row: it loads the row picture with Glide, fills the title and start-time text,
 * and turns the numeric activity_status into a status label, a colour and an icon level. It also
 * shows up to four tag labels from entity.item in a fixed pool of TextViews. onRootViewCreate must
 * run before onBindViewHolder because it sets every lateinit view, reads both resource arrays and
 * builds the pool. Every bind resets the status views and the unused pool slots, so a recycled row
 * never keeps values from an earlier entity. A tap on the row hands the entity's action fields to
 * FocusLink.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.jalrinix.medo.ui.camp.beans.CampApplySignUpListItemBean
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.views.ZYFlowLayout

class VHolderCampApplySignUpItem : AbsViewHolder<View, CampApplySignUpListItemBean>() {

    private lateinit var titleView: TextView
    private lateinit var infoImage: ImageView
    private lateinit var gameStatusIcon: ImageView
    private lateinit var gameStatusText: TextView
    private lateinit var baomingStartTime: TextView
    private lateinit var itemContainer: ZYFlowLayout
    /**
     * Filled from resources in onRootViewCreate. statusNames and statusColors are read with the
     * same index, so their entries must line up by position. Each colour entry must be a string
     * that Color.parseColor accepts.
     */
    lateinit var statusNames: Array<String>
    lateinit var statusColors: Array<String>
    lateinit var itemViews: Array<TextView>

    /**
     * Sets the size of the label pool. Slot maxItems - 1 is the overflow slot, so at most three
     * real items appear.
     */
    private val maxItems: Int = 4

    override fun getRootView(): Any {
        return R.layout.item_camp_apply_sign_up_list_item
    }

    /**
     * Inflates with attachToRoot false, so the caller adds the view itself. The layout root must
     * be a TextView or the cast throws.
     */
    private fun createItemView(parent: ViewGroup): TextView {
        return LayoutInflater.from(activity).let {
            it.inflate(R.layout.item_camp_apply_list_project, parent, false) as TextView
        }
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        bindClick(rootView)
        infoImage = findView(R.id.iv_info)
        titleView = findView(com.lornenex.gdmap.R.id.tv_title)
        gameStatusText = findView(R.id.tv_game_status)
        gameStatusIcon = findView(R.id.iv_game_status)
        baomingStartTime = findView(R.id.view_baoming_start_time)
        itemContainer = findView(R.id.container_item)
        rootView.context.resources.getStringArray(R.array.camp_game_status).also {
            statusNames = it
        }
        rootView.context.resources.getStringArray(R.array.colors_camp_status).also {
            statusColors = it
        }

        // The pool is built once per holder and reused on every bind. Slots are shown or hidden,
        // never added or removed.
        itemViews = Array(maxItems) {
            createItemView(itemContainer).also {
                itemContainer.addView(it)
            }
        }
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CampApplySignUpListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // The placeholder shows while loading. The fallback shows when entity.pic is null.
        infoImage.let {
            GlideApp.with(rootView.context)
                .asBitmap()
                .load(entity.pic)
                .placeholder(R.mipmap.zhan_course_new)
                .fallback(R.mipmap.zhan_course_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(it)
        }


        // A null or empty value clears the text, so a reused row does not keep the previous title.
        titleView.text = if (TextUtils.isEmpty(entity.sub_name)) "" else entity.sub_name
        baomingStartTime.text =
            if (TextUtils.isEmpty(entity.baoming_start_time)) "" else entity.baoming_start_time
        val state = entity.activity_status
        // Resets to no label and a hidden icon. A missing, non-numeric or unparseable status
        // leaves the row in this state.
        gameStatusText.text = ""
        gameStatusIcon.gone()
        if (state != null && !TextUtils.isEmpty(state)) {
            try {
                // toInt throws on non-numeric text and is caught below. The value is clamped to
                // 1..statusNames.size. With four names, "0" becomes 1 and "7" becomes 4.
                var realPosition = state.toInt()
                if (realPosition < 1) {
                    realPosition = 1
                } else if (realPosition > statusNames.size) {
                    realPosition = statusNames.size
                }
                gameStatusText.text = statusNames[realPosition - 1]
                // If parseColor throws here, the label text is already set but the icon stays
                // hidden.
                gameStatusText.setTextColor(Color.parseColor(statusColors[realPosition - 1]))
                // The image level gets the clamped 1-based value, not the array index.
                gameStatusIcon.setImageLevel(realPosition)
                gameStatusIcon.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stays 0 when item is null, so the loop below is skipped and every slot gets hidden.
        var itemSize = 0
        entity.item?.size?.let {
            itemSize = it
        }

        var realSetSize = 0
        entity.item?.let {
            // With 2 items, slots 0 and 1 show them and realSetSize is 2. With 4 or more items,
            // slots 0 to 2 show the first three, slot 3 shows the label, and realSetSize is 4.
            // This loop variable shadows the position parameter.
            for (position in 0 until itemSize) {
                // The last available slot shows a "more" label instead of an item
                if (position >= maxItems - 1) {
                    itemViews[position].text = "更多…"
                    itemViews[position].visibility = View.VISIBLE
                    realSetSize++
                    break
                }
                itemViews[position].text = it[position]
                itemViews[position].visibility = View.VISIBLE
                realSetSize++
            }
        }

        // Hides every slot this bind did not fill, including ones left visible by an earlier bind.
        for (position in realSetSize until maxItems) {
            itemViews[position].visibility = View.GONE
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CampApplySignUpListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // Only the root has a click binding, so this check limits the handling to row taps.
        if (rootView == clickView) {
            FocusLink.handleAction(activity, entity.action, entity.action_id, entity.action_text)
        }
    }
}
