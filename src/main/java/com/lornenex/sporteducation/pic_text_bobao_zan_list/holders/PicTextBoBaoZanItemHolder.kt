/*
 * Binds one row of the PicTextBoBaoZan list to a PicTextBoBaoZanListItemBean. Views are looked up
 * once when the root view is created, and every bind then fills them from the entity. Null text
 * fields become empty strings, and their views are hidden. The right arrow appears only when the
 * entity has an action. A tap on the whole row forwards that action to FocusLink, so a row whose
 * arrow is hidden ignores taps.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list.holders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.pic_text_bobao_zan_list.PicTextBoBaoZanListItemBean
import com.zy.libs.recycler_view.AbsViewHolder

/*
图文播报点赞列表项的holder
 */
class PicTextBoBaoZanItemHolder :
    AbsViewHolder<View, PicTextBoBaoZanListItemBean>() {
    private lateinit var iv_user_avatar: ImageView//用户头像
    private lateinit var tv_user_name: TextView//用户名称
    private lateinit var tv_zan_up_to_date: TextView//点赞时间
    private lateinit var iv_right_arrow: ImageView//向右箭头

    /**
     * Returns a layout resource id rather than a View, which is why the return type is Any.
     */
    override fun getRootView(): Any = R.layout.item_pic_text_bo_bao_zan_list_holder

    /**
     * The lateinit fields are only assigned here, so binding must not happen before this callback;
     * bindClick on the root makes taps anywhere in the row reach onClickView.
     */
    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        iv_user_avatar = findView(R.id.iv_user_avatar)
        tv_user_name = findView(R.id.tv_user_name)
        tv_zan_up_to_date = findView(R.id.tv_zan_up_to_date)
        iv_right_arrow = findView(R.id.iv_right_arrow)
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: PicTextBoBaoZanListItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        val avatarUrl = entity.touxiang ?: ""
        // The default avatar serves as both placeholder and error image, so an empty or failing
        // URL still shows an icon; DATA disk caching stores the downloaded source data rather than
        // the transformed result.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(avatarUrl)
            .placeholder(R.mipmap.icon_user_default_avatar)
            .error(R.mipmap.icon_user_default_avatar)
            .dontAnimate()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(iv_user_avatar)
        val name = entity.realname ?: ""
        tv_user_name.text = name
        // An empty name hides the view instead of leaving a blank gap; the time below follows the
        // same rule.
        tv_user_name.visibility = if (TextUtils.isEmpty(name)) View.GONE else View.VISIBLE
        val upToDate = entity.time ?: ""
        tv_zan_up_to_date.text = upToDate
        tv_zan_up_to_date.visibility = if (TextUtils.isEmpty(upToDate)) View.GONE else View.VISIBLE
        val linkUrl = entity.action ?: ""
        // The arrow's visibility follows the same emptiness test that onClickView uses to decide
        // whether a tap does anything.
        iv_right_arrow.visibility = if (TextUtils.isEmpty(linkUrl)) View.GONE else View.VISIBLE
    }

    override fun onClickView(
        rootView: View, clickView: View, entity: PicTextBoBaoZanListItemBean, position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only row taps are handled, because bindClick was given just the root view.
        if (clickView == rootView) {
            //点击了条目
            val action = entity.action ?: ""
            if (TextUtils.isEmpty(action)) {
                return
            }
            // A null uid is passed as an empty string, and the last argument is always empty.
            FocusLink.handleAction(rootView.context, action, entity.uid ?: "", "")
        }
    }

}
