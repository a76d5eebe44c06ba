/*
 * Shows one hot-recommendation entry as a row with an image and a caption, and turns a tap on the
 * row into a navigation action. onRootViewCreate looks up the two views once. onBindViewHolder
 * fills them for each item, and onClickView reads the action fields of the same bean.
 */
package com.lornenex.sporteducation.home_pager.new_hot_tui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 热门推荐内容
 */
class NewHotTuiItemHolder : AbsViewHolder<View, NewHotTuiItemBean>() {

    private lateinit var ivPic: ImageView
    private lateinit var tvText: TextView

    override fun getRootView(): Any {
        return R.layout.item_new_hot_tui_item_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        ivPic = findView<ImageView>(R.id.iv_pic)
        tvText = findView<TextView>(R.id.tv_text)
        // Only the root view is passed to bindClick, which matches the single rootView branch in
        // onClickView.
        bindClick(rootView)
    }

    override fun onBindViewHolder(rootView: View, entity: NewHotTuiItemBean, position: Int, other: MutableMap<String, Any>?) {
        GlideUtils.loadImageWithGifSupport(
            activity, entity.pic ?: "", ivPic
        )
        tvText.text = entity.sub_name ?: ""
    }

    override fun onClickView(rootView: View, clickView: View, entity: NewHotTuiItemBean, position: Int, other: MutableMap<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        when (clickView) {
            rootView -> {
                val shareDesc = entity.action_share_desc
                // A non-null share description selects actionLink, which also gets an empty fourth
                // argument and the description. Otherwise FocusLink.handleAction gets only the
                // action, id and text. In both paths, null action fields are passed as empty
                // strings.
                if (shareDesc != null) {
                    activity.actionLink(
                        entity.action ?: "", entity.action_id
                            ?: "", entity.action_text ?: "", "", shareDesc
                    )
                } else {
                    FocusLink.handleAction(
                        rootView.context, entity.action ?: "", entity.action_id
                            ?: "", entity.action_text ?: ""
                    )
                }
            }
        }
    }

}
