/*
 * Binds one SignupMainItemBean to a list row and nests a grid of that entity's rank entries inside
 * it. onRootViewCreate runs first: it looks up every lateinit view, wires clicks and builds the
 * inner adapter over rankList. onBindViewHolder then fills the text, icons and avatar, and refills
 * that same rankList each time the row is reused. Taps on the whole row or on jigouSpaceView reach
 * onClickView, which opens a different destination for each.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.LevelApplyActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_medo.signup_main_frament.SignupMainItemBean
import com.lornenex.sporteducation.signup_medo.signup_main_frament.SignupMainRankBean
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter

class SignupMainItemHolder : AbsViewHolder<View, SignupMainItemBean>() {
    private lateinit var projectNameView: TextView
    private lateinit var lastTimeView: TextView
    private lateinit var addressView: TextView
    private lateinit var kaodianView: TextView
    private lateinit var ranksView: RecyclerView
    private lateinit var avatarView: ImageView
    private lateinit var clubNameView: TextView
    private lateinit var userNumsView: TextView
    private lateinit var renzhengIcon: ImageView
    private lateinit var kaodianIcon: ImageView

    //临时添加的跳转机构空间
    private lateinit var jigouSpaceView: View

    /**
     * Created once and never reassigned; each bind clears and refills this same list, which
     * rankAdapter was built over.
     */
    private val rankList = mutableListOf<SignupMainRankBean>()
    private lateinit var rankAdapter: RecyclerViewAdapter<SignupMainRankBean>
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(rootView: View, entity: SignupMainItemBean, position: Int, other: MutableMap<String, Any>?) {
        // Each nullable field falls back to an empty string, so a reused row never keeps text from
        // the previous entity.
        projectNameView.text = entity.item ?: ""
        lastTimeView.text = entity.baoming_start_time ?: ""
        addressView.text = entity.address ?: ""
        kaodianView.text = entity.kaodian ?: ""
        //隐藏考点
        kaodianView.visibility = View.INVISIBLE
        clubNameView.text = entity.realname ?: ""
        // If kao_num is null, only the resource text shows; kao_num "12" gives "12" followed by
        // that text.
        userNumsView.text = (entity.kao_num ?: "") + rootView.context.getString(R.string.signup_main_kaoping_nums)
        // Only the exact string "Y" shows the icon; null, "N" or "y" use GONE and free its space.
        kaodianIcon.visibility = if ("Y" == (entity.is_kao ?: "")) View.VISIBLE else View.GONE
        renzhengIcon.visibility = if ("Y" == (entity.is_renzheng ?: "")) View.VISIBLE else View.GONE
        // The default avatar shows while loading and on failure; DATA caches the fetched source on
        // disk, not the circle-cropped result.
        GlideApp.with(rootView.context)
                .asBitmap()
                .load(entity.touxiang ?: "")
                .placeholder(R.mipmap.icon_avatar_default)
                .error(R.mipmap.icon_avatar_default)
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(avatarView)
        rankList.clear()
        val rank = entity.rank
        // A null or empty rank leaves rankList empty, so the grid is cleared instead of keeping
        // the previous row's ranks.
        if (!ListUtils.isListEmpty(rank)) {
            rank?.forEach {
                rankList.add(SignupMainRankBean(it))
            }
        }
        // Needed because the list changes in place; without it a reused row shows stale ranks.
        rankAdapter.notifyDataSetChanged()
    }

    override fun onClickView(rootView: View, clickView: View, entity: SignupMainItemBean, position: Int, other: MutableMap<String, Any>?) {
        // Clicks from any view other than these two do nothing.
        when (clickView) {
            rootView -> {
                LevelApplyActivity.startFromSearch(getActivity(), entity.apply_id ?: "", entity.baoming_start_time ?: "")
            }
            jigouSpaceView -> {
                FocusLink.handleAction(rootView.context, "spaceOrganize", entity.jigou_uid ?: "", "")
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.layout_signup_main_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        bindClick(rootView)
        projectNameView = findView(R.id.tv_project_name)
        lastTimeView = findView(R.id.tv_last_time)
        addressView = findView(R.id.tv_address)
        kaodianView = findView(R.id.tv_kaodian)
        ranksView = findView(R.id.rv_ranks)
        avatarView = findView(R.id.iv_avatar)
        clubNameView = findView(R.id.tv_club_name)
        userNumsView = findView(R.id.tv_kaoping_user_nums)
        renzhengIcon = findView(R.id.iv_renzheng)
        kaodianIcon = findView(R.id.iv_kaodian)
        jigouSpaceView = findViewAndBindClick(R.id.view_temp_jigou_space)

        // SignupMainItemRankHolder is registered under type 81 to draw each rank in a nine-column
        // grid.
        rankAdapter = RecyclerViewAdapter<SignupMainRankBean>(getActivity(), ranksView, rankList).apply {
            registerViewHolder(81, SignupMainItemRankHolder::class.java)
        }
        ranksView.layoutManager = GridLayoutManager(rootView.context, 9)
        ranksView.adapter = rankAdapter
        // Stops the inner grid scrolling on its own inside the outer list.
        ranksView.isNestedScrollingEnabled = false
    }

}
