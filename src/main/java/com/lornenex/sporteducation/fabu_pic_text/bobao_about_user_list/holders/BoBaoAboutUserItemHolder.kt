/*
 * Shows one user row in a picker list and hands the chosen user back to the screen that opened the
 * list. onRootViewCreate looks up the row's views once, onBindViewHolder fills them for each
 * position, and onClickView reacts when the add-or-replace button is tapped by returning the row's
 * bean as the activity result and closing the activity.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list.holders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list.BoBaoAboutUserListItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class BoBaoAboutUserItemHolder :
    AbsViewHolder<View, BoBaoAboutUserListItemBean>() {
    private lateinit var avatarImage: ImageView
    private lateinit var userNameText: TextView
    private lateinit var bottomLineView: View
    private lateinit var addOrReplaceButton: TextView
    override fun getRootView(): Any = R.layout.item_bobao_about_user_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        avatarImage = findView(R.id.iv_user_avatar)
        userNameText = findView(R.id.tv_user_name)
        bottomLineView = findView(R.id.view_line_bottom)
        // This is the only view that onClickView compares against, so any other clicks reach only
        // the base class handler.
        addOrReplaceButton = findViewAndBindClick(R.id.tv_add_or_replace_user)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: BoBaoAboutUserListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // A null touxiang is passed to the loader as an empty string, and the default avatar
        // serves as both the placeholder and the error image.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .placeholder(R.mipmap.icon_user_default_avatar)
            .error(R.mipmap.icon_user_default_avatar)
            .dontAnimate()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarImage)
        // A null realname leaves the name blank.
        userNameText.text = entity.realname?:""

        // Hide the divider under the last item
        bottomLineView.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE
    }
    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: BoBaoAboutUserListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when (clickView) {
            addOrReplaceButton -> {
                // The caller reads the picked bean from the "userData" extra, so the bean type
                // must be something putExtra accepts, such as Serializable or Parcelable.
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("userData", entity)
                })
                // Finishing right after setResult delivers RESULT_OK and the bean to the screen
                // that started this one.
                activity.finish()
            }
        }
    }

}
