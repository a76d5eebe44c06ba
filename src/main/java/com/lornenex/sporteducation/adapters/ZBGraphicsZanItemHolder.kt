/*
 * Generic row holder for a like entry. It loads the user's avatar with Glide, shows the real name
 * and handles taps on the whole row. Subclasses only fix the bean type, which must extend the base
 * like-list bean so that touxiang, realname, action and the id fields exist. onRootViewCreate
 * finds the views and registers the root view for clicks, which is what routes taps into
 * onClickView.
 */
package com.lornenex.sporteducation.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.ZBGraphicsInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 图文点赞列表item
 */
open class ZBGraphicsZanItemHolder<BEAN : ZBGraphicsInfo.DataBean.ListDataBean.ZanListBean> :
    AbsViewHolder<View, BEAN>() {

    protected lateinit var avatarView: ImageView
    protected lateinit var nameView: TextView

    override fun onBindViewHolder(rootView: View, entity: BEAN, position: Int, other: MutableMap<String, Any>?) {

        // Failed loads show the default avatar, which also serves as the placeholder while
        // loading; loaded images are kept in both memory and disk caches.
        GlideApp.with(rootView.context).asBitmap().load(entity.touxiang ?: "")
            .error(R.mipmap.icon_user_default_avatar)
            .placeholder(R.mipmap.icon_user_default_avatar)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(avatarView)

        nameView.text = entity.realname ?: ""
    }

    override fun onClickView(rootView: View, clickView: View, entity: BEAN, position: Int, other: MutableMap<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, other)

        when (clickView) {

            rootView -> {
                // The first row passes the broadcast ids to FocusLink. Other rows act only when
                // from equals "app", passing the user's uid, so a tap on a row from any other
                // source does nothing.
                if (position == 0) {

                    FocusLink.handleAction(
                        rootView.context,
                        entity.action ?: "",
                        entity.bobao_id ?: "",
                        entity.bobao_arc_id ?: ""
                    )
                } else {

                    val aFrom = entity.from ?: ""
                    if ("app" == aFrom) {

                        FocusLink.handleAction(rootView.context, entity.action ?:"", entity.uid ?: "", "")
                    }
                }
            }
        }
    }

    override fun getRootView(): Any = R.layout.item_zb_graphics_zan_item_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {

        avatarView = findView(R.id.iv_zan_user_avatar)
        nameView = findView(R.id.tv_zan_user_name)

        bindClick(rootView)
    }
}
