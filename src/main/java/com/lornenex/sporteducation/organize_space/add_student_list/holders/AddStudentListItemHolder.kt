/*
 * Binds one student row of an add-student list: it loads the avatar, hides both badge icons, shows
 * the name, turns the comma-separated item string into entries for the ImageTextView, and styles
 * the add button from is_already_add. onRootViewCreate assigns every lateinit view, so it must run
 * before any bind or click. A row click passes the entity's action fields to
 * FocusLink.handleAction. An add-button click on a row not yet added calls the (Int) -> Unit
 * function stored in other under "AddStudentCallback" with the row position.
 */
package com.lornenex.sporteducation.organize_space.add_student_list.holders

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
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.add_student_list.AddStudentItemBean
import com.lornenex.sporteducation.widget.ImageTextView
import com.zy.libs.recycler_view.AbsViewHolder

class AddStudentListItemHolder : AbsViewHolder<View, AddStudentItemBean> () {

    /**
     * Assigned in onRootViewCreate; reading any of these views before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var avatarView: ImageView
    private lateinit var renzhengIcon: ImageView
    private lateinit var addButton: Button
    private lateinit var nameView: TextView
    private lateinit var huiyuanIcon: ImageView
    private lateinit var textViews: ImageTextView

    override fun getRootView(): Any {
        // Returns a layout resource id as Any; this holder uses the teacher-list row layout.
        return R.layout.item_add_teacher_list_item_holder
    }

    override fun onBindViewHolder(
        rootView: View, entity: AddStudentItemBean,
        position: Int, other: Map<String, Any>?
    ) {
        // The memory cache stays enabled and the disk cache keeps the transformed resource; the
        // default avatar shows while loading and on failure.
        val glRequest: GlideRequest<Bitmap> = GlideApp.with(rootView.context).asBitmap()
        glRequest.load(entity.touxiang.orEmpty())
            .error(R.mipmap.icon_user_default_avatar)
            .placeholder(R.mipmap.icon_user_default_avatar)
            .fitCenter().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(avatarView)
        // 认证图标
        renzhengIcon.visibility = View.GONE
        // 会员图标
        huiyuanIcon.visibility = View.GONE
        // 姓名
        nameView.text = entity.realname.orEmpty()
        // 详情
        val datas = mutableListOf<Map<Boolean, StringBuffer>>()
        val item = entity.item
        if (!TextUtils.isEmpty(item)) {
            // Splits on commas and drops only trailing empty pieces, so "a,,b," gives ["a", "",
            // "b"]; each piece becomes a one-entry map keyed true.
            for (s in Regex(",").split(item!!).dropLastWhile { it.isEmpty() }) {
                val map: MutableMap<Boolean, StringBuffer> = HashMap()
                map[true] = StringBuffer(s)
                datas.add(map)
            }
        }
        // Called even when item is empty, which hands the view an empty list.
        textViews.setTextMaps(datas)
        // 添加按钮
        if ("Y" == entity.is_already_add.orEmpty()) {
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
        rootView: View, clickView: View, entity: AddStudentItemBean,
        position: Int, other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // The row and the add button both route clicks here and are told apart by identity.
        if (clickView == rootView) {
            FocusLink.handleAction(
                rootView.context,
                entity.action.orEmpty(),
                entity.action_id.orEmpty(),
                entity.action_text.orEmpty()
            )
        } else if (clickView == addButton) {
            val isAlreadyAdd: String? = entity.is_already_add.orEmpty()
            if ("Y" == isAlreadyAdd) return
            // If other is null, lacks the key or holds something that is not a function, the cast
            // yields null and the click does nothing.
            val callback = other?.get("AddStudentCallback") as? ((Int) ->  Unit)
            callback?.invoke(position)
        }
    }
}
