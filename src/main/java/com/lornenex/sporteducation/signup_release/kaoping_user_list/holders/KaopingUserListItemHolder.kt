/*
 * Binds one person row in a selectable person list: an avatar, a name, a verified mark, an
 * add/remove button and a row of title chips. onRootViewCreate reads the "from" entry of the
 * extras map once and looks up the child views. onBindViewHolder fills them from a
 * KaopingUserListItemBean on every bind. onClickView turns a tap on the button into an event, and
 * the event's type depends on the screen name kept in fromSource. The bean's is_add flag sets both
 * the button's look and the toggle value sent with the event.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list.holders

import am.widget.wraplayout.WrapLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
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

open class KaopingUserListItemHolder : AbsViewHolder<View, KaopingUserListItemBean>() {
    override fun getRootView(): Any {
        return R.layout.item_examiner_list_holder
    }

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var nameRightView: ImageView
    private lateinit var userTypesLayout: WrapLayout
    protected lateinit var addUserView: TextView
    /**
     * Screen name from the extras map. It stays empty when the map or its "from" entry is null,
     * and then a button tap posts nothing.
     */
    private var fromSource: String = ""

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        fromSource = other?.get("from")?.toString() ?: ""
        avatarView = findView(R.id.iv_avatar)
        nameView = findView(R.id.tv_name)
        nameRightView = findView(R.id.iv_name_right)
        userTypesLayout = rootView.findViewById(R.id.wl_user_types)
        // This is the only view that onClickView reacts to.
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
            // INVISIBLE, not GONE, keeps the mark's space, so the row layout stays the same
            // whether the person is verified or not.
            View.INVISIBLE
        }
        //添加按钮根据是否添加切换显示
        addUserView.isSelected = "Y" == (entity.is_add ?: "")
        // Only the exact string "Y" in is_add counts as added; null or any other value counts as
        // not added. The selected state set above also picks the label: the remove text when
        // added, the add text otherwise.
        if (addUserView.isSelected) {
            addUserView.text = rootView.resources.getString(R.string.add_examiner_submit_remove_text)
        } else {
            addUserView.text = rootView.resources.getString(R.string.add_examiner_submit_add_text)
        }
        //是否有教练标识
        val userTypeList = mutableListOf<Pair<String, Int>>()
        // Titles are collected in a fixed order (coach, examiner, temporary examiner) and tagged
        // 0, 1 or 2 to pick their background. Null and empty titles are skipped. For example,
        // coach "A", examiner null and temporary "B" give [(A,0),(B,2)].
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
        // Rows are recycled, so the chips from the previous binding must be removed first, or they
        // would pile up.
        userTypesLayout.removeAllViews()
        userTypeList.forEachIndexed { index, pair ->
            val rootView = LayoutInflater.from(rootView.context)
                .inflate(R.layout.item_examiner_list_user_types, userTypesLayout, false)
            val userTypeView = rootView.findViewById<TextView>(R.id.tv_user_type)
            // The index follows list order. With the example above, chip 0 gets the coach
            // background and chip 1 gets the temporary one.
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
        if (clickView == addUserView) {
            when (fromSource) {
                "ExamReleaseKaopingUserListActivity" -> {
                    postEvent(
                        ExamReleaseKaopingUserListItemClickBean(
                            position
                        )
                    )
                }
                "KaopingUserListActivity" -> {
                    // The flag is the requested new state: true (add) when is_add is not "Y", and
                    // false (remove) when it is. The bean itself is not changed here.
                    postEvent(
                        KaopingUserListItemClickBean(
                            position,
                            !("Y" == (entity.is_add ?: ""))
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

}
