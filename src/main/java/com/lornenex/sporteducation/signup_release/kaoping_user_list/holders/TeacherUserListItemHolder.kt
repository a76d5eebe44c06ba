/*
 * Binds one person row like the examiner row, but lets the user pick people who are not yet added.
 * Added people show a fixed "已添加" label in place of the checkbox; everyone else shows the
 * checkbox. The checkbox writes its state back into the bean's isSelect and reports it, with the
 * position, to the single OnCheckedChangeListener set through setOnCheckedChangeListener. Title
 * chips are built from the coach, examiner and temporary examiner titles. Taps on the label become
 * events chosen by the "from" screen name read in onRootViewCreate.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list.holders

import am.widget.wraplayout.WrapLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.apply_info.ApplyInfoItemClickBean
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list.ExamReleaseKaopingUserListItemClickBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemClickBean
import com.zy.libs.recycler_view.AbsViewHolder

open class TeacherUserListItemHolder : AbsViewHolder<View, KaopingUserListItemBean>() {
    override fun getRootView(): Any {
        return R.layout.item_teacher_list_holder
    }

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var nameRightView: ImageView
    private lateinit var userTypesLayout: WrapLayout
    protected lateinit var addUserView: TextView
    private lateinit var selectCheckBox: CheckBox
    /**
     * Empty when the extras have no "from" entry; in that case label taps post nothing.
     */
    private var fromSource: String = ""

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        fromSource = other?.get("from")?.toString() ?: ""
        avatarView = findView(R.id.iv_avatar)
        nameView = findView(R.id.tv_name)
        selectCheckBox = findView(R.id.cbSelect)
        nameRightView = findView(R.id.iv_name_right)
        userTypesLayout = rootView.findViewById(R.id.wl_user_types)
        addUserView = findViewAndBindClick(R.id.tv_add_user)

    }

    override fun onBindViewHolder(
        rootView: View,
        entity: KaopingUserListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        //头像
        GlideApp.with(rootView.context).load(entity.touxiang ?: "").into(avatarView)
        //姓名
        nameView.text = entity.realname ?: ""
        //是否认证
        nameRightView.visibility = if ("Y" == (entity.is_renzheng ?: "")) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        //已添加时显示按钮，未添加时显示复选框
        //复选框选中状态根据实体类isSelect切换 选中后回调更改isSelect状态
        if ("Y" == (entity.is_add ?: "")) {
            addUserView.text = "已添加"
            addUserView.visibility = View.VISIBLE
            selectCheckBox.visibility = View.INVISIBLE
        } else {
            addUserView.visibility = View.INVISIBLE
            selectCheckBox.visibility = View.VISIBLE
        }
        // The listener must be cleared before the checked state is set. A recycled row still holds
        // the listener from its previous bean, and setting isChecked would fire it, which would
        // overwrite that bean's isSelect and report the old position.
        selectCheckBox.setOnCheckedChangeListener(null)
        selectCheckBox.isChecked = entity.isSelect
        // The new listener captures this bind's entity and position. A user tap updates isSelect
        // first and then notifies the outside listener if one is set, so the bean stays current
        // even when no listener is set.
        selectCheckBox.setOnCheckedChangeListener() { button, isChecked ->
            entity.isSelect = isChecked
            if (checkedChangeListener != null) checkedChangeListener!!.onItemChecked(
                isChecked,
                position
            )
        }
        //是否有教练标识
        val userTypeList = mutableListOf<Pair<String, Int>>()
        // Uses the same order and tags as before: coach 0, examiner 1, temporary examiner 2. Null
        // or empty titles add no chip. For example, only an examiner title gives one chip with the
        // examiner background.
        val coach = entity.coach_title ?: ""
        if (!TextUtils.isEmpty(coach)) {
            userTypeList.add(Pair(coach, 0))
        }
        val kaoping = entity.examiner_title ?: ""
        if (!TextUtils.isEmpty(kaoping)) {
            userTypeList.add(Pair(kaoping, 1))
        }
        val kaopingTemp = entity.temporary_examiner_title ?: ""
        if (!TextUtils.isEmpty(kaopingTemp)) {
            userTypeList.add(Pair(kaopingTemp, 2))
        }
        // Removes the chips left from the row's previous bean before this bean's chips are added.
        userTypesLayout.removeAllViews()
        userTypeList.forEachIndexed { index, pair ->
            val rootView = LayoutInflater.from(rootView.context)
                .inflate(R.layout.item_examiner_list_user_types, userTypesLayout, false)
            val userTypeView = rootView.findViewById<TextView>(R.id.tv_user_type)
            userTypesLayout.addView(userTypeView, index)
            userTypeView.text = pair.first
            when (pair.second) {
                0 -> {
                    userTypeView.setBackgroundResource(R.drawable.shape_examiner_list_item_first_examiner_bg)
                }
                1 -> {
                    userTypeView.setBackgroundResource(R.drawable.shape_examiner_list_item_kaoping_user_bg)
                }
                2 -> {
                    userTypeView.setBackgroundResource(R.drawable.shape_examiner_list_item_kaoping_user_temp_bg)
                }
            }
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: KaopingUserListItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // addUserView is visible only for added people, so in practice a tap here comes with
        // is_add "Y", and the toggle flag below is then false.
        if (clickView == addUserView) {
            when (fromSource) {
                "AddKaopingUserListActivity" -> {
                    // The flag is true when is_add is not "Y" and false when it is; the bean is
                    // left unchanged.
                    postEvent(
                        KaopingUserListItemClickBean(
                            position,
                            !("Y" == (entity.is_add ?: ""))
                        )
                    )
                }
                "ExamReleaseKaopingUserListActivity" -> {
                    // This screen's event carries only the position, with no toggle value.
                    postEvent(
                        ExamReleaseKaopingUserListItemClickBean(
                            position
                        )
                    )
                }
                "ApplyInfoActivity" -> {
                    postEvent(
                        ApplyInfoItemClickBean(
                            position,
                            !("Y" == (entity.is_add ?: ""))
                        )
                    )
                }
            }
        }
    }

    /**
     * Callback for checkbox changes. It receives the new checked state and the adapter position
     * captured at bind time.
     */
    interface OnCheckedChangeListener {
        fun onItemChecked(isChecked: Boolean, position: Int)
    }

    /**
     * Holds at most one listener, and a later call replaces the earlier one. While it is null,
     * checkbox changes only update isSelect.
     */
    private var checkedChangeListener: OnCheckedChangeListener? = null
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }
}
