/*
 * Binds one teacher row: the avatar, badge icons driven by entity flags, a name in the entity's
 * color, a detail strip built from xiangmu_name plus the comma-separated item, and an add button
 * styled by is_already_add. onRootViewCreate assigns all lateinit views and must run before any
 * bind or click. A row click passes action and uid to FocusLink.handleAction. An add-button click
 * on a row not yet added calls the AddTeacherListCallback found in other under
 * "AddTeacherListCallback" with the position.
 */
package com.lornenex.sporteducation.organize_space.add_teachers_list.holders

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.GlideRequest
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.AddTeacherInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.add_teachers_list.AddTeacherListCallback
import com.lornenex.sporteducation.utils.ColorUtils
import com.lornenex.sporteducation.widget.ImageTextView
import com.zy.libs.recycler_view.AbsViewHolder

class AddTeacherListItemHolder : AbsViewHolder<View, AddTeacherInfo.DataBean.ListDataBean> () {

    /**
     * Filled in onRootViewCreate, which must come before any bind or click.
     */
    private lateinit var avatarView: ImageView
    private lateinit var renzhengIcon: ImageView
    private lateinit var addButton: Button
    private lateinit var nameView: TextView
    private lateinit var huiyuanIcon: ImageView
    private lateinit var textViews: ImageTextView

    override fun getRootView(): Any {
        return R.layout.item_add_teacher_list_item_holder
    }

    override fun onBindViewHolder(
        rootView: View, entity: AddTeacherInfo.DataBean.ListDataBean,
        position: Int, other: Map<String, Any>?
    ) {
        // The memory cache stays on, the disk cache holds the transformed resource, and the
        // default avatar covers loading and failure.
        val glRequest: GlideRequest<Bitmap> = GlideApp.with(rootView.context).asBitmap()
        glRequest.load(entity.touxiang.orEmpty())
            .error(R.mipmap.icon_user_default_avatar)
            .placeholder(R.mipmap.icon_user_default_avatar)
            .fitCenter().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarView)
        // 认证图标
        renzhengIcon.visibility = if ("Y" == entity.is_show_renzheng_icon.orEmpty()) {
             View.VISIBLE
        } else View.GONE
        // 会员图标
        huiyuanIcon.visibility = if ("Y" == entity.is_show_huiyuan_icon.orEmpty()) {
            View.VISIBLE
        } else View.GONE
        // 姓名
        nameView.text = entity.realname.orEmpty()
        nameView.setTextColor(ColorUtils.toColor(entity.color.orEmpty()))
        // 详情
        val datas = mutableListOf<Map<Boolean, StringBuffer>>()
        val xiangmuName = entity.xiangmu_name.orEmpty()
        if (!TextUtils.isEmpty(xiangmuName)) {
            // When present, the project name goes first with key false, ahead of the item pieces
            // keyed true.
            datas.add(hashMapOf(Pair(false, StringBuffer(xiangmuName))))
        }
        val item = entity.item.orEmpty()
        // With an empty item the whole strip is hidden and setTextMaps is skipped, so a project
        // name alone is never shown.
        if (TextUtils.isEmpty(item)) {
            textViews.visibility = View.GONE
        } else {
            // Trailing empty pieces are dropped and inner ones kept, e.g. "x,y," gives ["x", "y"].
            for (s in Regex(",").split(item).dropLastWhile { it.isEmpty() }) {
                val map: MutableMap<Boolean, StringBuffer> = HashMap()
                map[true] = StringBuffer(s)
                datas.add(map)
            }
            textViews.visibility = View.VISIBLE
            textViews.setTextMaps(datas)
        }
        // 添加按钮
        if ("Y" == entity.is_already_add) {
            addButton.text =  addButton.resources.getString(R.string.add_coach_is_already_add)
            addButton.setTextColor(ContextCompat.getColor(addButton.context, R.color.word9))
            addButton.setBackgroundResource(R.drawable.button_shape_already_add)
        } else {
            addButton.text =  addButton.resources.getString(R.string.organize_add)
            addButton.setTextColor(ContextCompat.getColor(addButton.context, R.color.blue))
            addButton.setBackgroundResource(R.drawable.button_shape_add)
        }
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        avatarView = findView(R.id.iv_avatar) as ImageView
        renzhengIcon = findView(R.id.iv_renzheng) as ImageView
        addButton = findViewAndBindClick(R.id.btn_add_student) as Button
        nameView = findView(R.id.tv_user_name) as TextView
        huiyuanIcon = findView(R.id.iv_huiyuan) as ImageView
        textViews = findView(R.id.iv_text_views) as ImageTextView

        bindClick(rootView)
    }

    override fun onClickView(
        rootView: View, clickView: View, entity: AddTeacherInfo.DataBean.ListDataBean,
        position: Int, other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            // Unlike the student row, the uid is passed as the second argument and an empty string
            // as the third.
            FocusLink.handleAction(
                rootView.context,
                entity.action.orEmpty(),
                entity.uid.orEmpty(),
                ""
            )
        } else if (clickView == addButton) {
            val isAlreadyAdd: String? = entity.is_already_add.orEmpty()
            // Already-added rows ignore the button; otherwise a missing or differently typed
            // callback also makes the click a no-op.
            if ("Y" == isAlreadyAdd) return
            val callback = other?.get("AddTeacherListCallback") as? AddTeacherListCallback
            callback?.onAddClick(position)
        }
    }
}
