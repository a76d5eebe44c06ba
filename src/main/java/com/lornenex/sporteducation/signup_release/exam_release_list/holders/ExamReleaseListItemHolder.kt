/*
 * Binds one published exam entry in a list: text fields, a wrapping list of level chips and a
 * vertical list of exam times, and it handles taps on the change button, phone, location and
 * signed-up-users views. onRootViewCreate looks up the views and builds both nested adapters over
 * the levelItems and examTimeItems lists. onBindViewHolder then refills those same list objects in
 * place and notifies the adapters. onClickView reads the bound entity and starts the edit screen,
 * a phone call, a map screen or the signed-up user list.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list.holders

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.baselib.utils.showToastRes
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.OrganizeAddressBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit.startEditActivity
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListExamTimeBean
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListItemBean
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListLevelItemBean
import com.lornenex.sporteducation.signup_release.exam_release_signed_user_list.startExamReleaseSignedUserList
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.recycler_view.SpaceItemDecoration

class ExamReleaseListItemHolder : AbsViewHolder<View, ExamReleaseListItemBean>() {

    private lateinit var timeView: TextView
    private lateinit var institutionNameView: TextView
    private lateinit var releaseTimeView: TextView
    private lateinit var examProjectView: TextView
    private lateinit var levelRecycler: RecyclerView
    /**
     * This list object is passed to levelAdapter in onRootViewCreate and then only cleared and
     * refilled, never replaced, so the adapter keeps seeing the current data.
     */
    private val levelItems = ArrayList<ExamReleaseListLevelItemBean>()
    private lateinit var levelAdapter: RecyclerViewAdapter<ExamReleaseListLevelItemBean>

    private lateinit var mainExaminerView: TextView
    private lateinit var deputyExaminerView: TextView
    private lateinit var changeView: TextView
    private lateinit var signupTimeView: TextView
    private lateinit var examTimeRecycler: RecyclerView
    /**
     * Shared with examTimeAdapter in the same way as levelItems.
     */
    private val examTimeItems = ArrayList<ExamReleaseListExamTimeBean>()
    private lateinit var examTimeAdapter: RecyclerViewAdapter<ExamReleaseListExamTimeBean>
    private lateinit var signInTimeView: TextView
    private lateinit var signTypeView: TextView
    private lateinit var phoneView: TextView
    private lateinit var locationView: TextView
    private lateinit var locationContainer: ConstraintLayout
    private lateinit var remarkView: TextView
    private lateinit var bottomLine: View
    private lateinit var signupTextView: TextView

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        rootView: View,
        entity: ExamReleaseListItemBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        // The exam time is shown only when ceping_type is exactly "2"; any other value, including
        // null, blanks the view so a recycled row never keeps an old time.
        if (TextUtils.equals(entity.ceping_type, "2")) {
            timeView.text = entity.exam_time ?: ""
        } else {
            timeView.text = ""
        }
        institutionNameView.text = entity.kaodian_name ?: ""
        releaseTimeView.text = entity.addtime ?: ""
        examProjectView.text = entity.item ?: ""
        levelItems.clear()
        // Each comma-separated rank becomes one chip, for example "A,B" gives two. A null rank
        // gives no chips, but an empty string still splits into one item with an empty name.
        entity.rank?.split(",")?.forEach { rank ->
            levelItems.add(ExamReleaseListLevelItemBean(rank))
        }
        // The refill has to come before this notify, or the nested list draws stale or missing
        // rows.
        levelAdapter.notifyDataSetChanged()

        mainExaminerView.text = entity.examiner_realname ?: ""
        deputyExaminerView.text = entity.deputy_examiner_realname ?: ""

        signupTimeView.text = entity.baoming_time ?: ""
        examTimeItems.clear()
        entity.exam_data?.let { examTimeItems.addAll(it) }
        examTimeAdapter.notifyDataSetChanged()

        // An empty or null sign-in time shows the "no data" text; otherwise the value is always
        // given the morning label.
        signInTimeView.text = if (TextUtils.isEmpty(entity.sign_in_time)) {
            "暂无数据"
        } else {
            "[上午: ${entity.sign_in_time ?: ""}]"
        }
        signTypeView.text = entity.sign_type ?: ""

        phoneView.text = entity.mobile ?: ""
        locationView.text = entity.address ?: ""
        // Turns the two-character sequence backslash-n in the text into real line breaks, so
        // "a\nb" as sent shows on two lines.
        remarkView.text = entity.kaodian_detail?.replace("\\n", "\n") ?: ""

        // The divider is hidden only on the last row of the outer list; with 5 items, position 4
        // hides it.
        bottomLine.visibility = if (position == adapter.itemCount - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ExamReleaseListItemBean,
        position: Int,
        other: Map<String, Any?>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Matches the tapped view against the views bound for clicks in onRootViewCreate; a tap on
        // any other view does nothing here.
        when (clickView) {
            changeView -> {
                // With no apply_id, a toast is shown and the edit screen is not opened.
                if (TextUtils.isEmpty(entity.apply_id ?: "")) {
                    clickView.context.showToastRes(R.string.common_ept_content)
                    return
                }
                clickView.context.startEditActivity(entity.apply_id ?: "", entity.ceping_type ?: "")
            }
            phoneView -> {
                val mobile = entity.mobile ?: ""
                if (TextUtils.isEmpty(mobile)) return
                CallPhoneUtils.callPhone(clickView.context, mobile)
            }
            locationContainer -> {
                // Opens the map only when position_data exists and its address, lng and lat are
                // all non-empty; otherwise the tap is ignored silently.
                val positionData = entity.position_data ?: return
                val address = positionData.address
                val lng = positionData.lng
                val lat = positionData.lat
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) return
                val bean = OrganizeAddressBean().apply {
                    this.lat = lat ?: ""
                    this.lng = lng ?: ""
                    this.address = address ?: ""
                }
                val intent = Intent(activity, MapActivity::class.java)
                intent.putExtra("isFromSpace", true)
                intent.putExtra("isMaster", true)
                intent.putExtra("addressData", bean)
                activity.startActivity(intent)
            }
            // An empty apply_id is passed on as-is, with no check like the one on the change
            // button.
            signupTextView -> {
                rootView.context.startExamReleaseSignedUserList(entity.apply_id ?: "")
            }
        }
    }

    override fun getRootView(): Any = R.layout.item_signup_release_list_item

    /**
     * Runs once per holder before any bind. It fills every lateinit field and sets up both nested
     * lists, which are then reused for each entity bound to this holder.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any?>?) {
        timeView = findView(R.id.tvTime)
        institutionNameView = findView(R.id.tv_jigou_name)
        releaseTimeView = findView(R.id.tv_release_time)
        examProjectView = findView(R.id.tv_exam_project)
        levelRecycler = findView(R.id.rv_exam_level_list)

        mainExaminerView = findView(R.id.tv_main_kaoping_user)
        deputyExaminerView = findView(R.id.tv_second_kaoping_user)
        changeView = findViewAndBindClick(R.id.tv_to_change)
        signupTimeView = findView(R.id.tv_signup_time)
        examTimeRecycler = findView(R.id.rv_exam_time_list)
        signInTimeView = findView(R.id.tv_sign_time)
        signTypeView = findView(R.id.tv_sign_type)
        phoneView = findViewAndBindClick(R.id.tv_exam_phone)
        locationView = findView(R.id.tv_location)
        locationContainer = findViewAndBindClick(R.id.cl_location_container)
        remarkView = findView(R.id.tv_beizhu)
        bottomLine = findView(R.id.view_line_bottom)
        signupTextView = findViewAndBindClick(R.id.tv_signup_text)

        // The level list is registered under view type 57 with ExamReleaseListLevelItemHolder.
        levelAdapter = RecyclerViewAdapter(activity, levelRecycler, levelItems)
        levelAdapter.registerViewHolder(
            57,
            ExamReleaseListLevelItemHolder::class.java
        )
        // Nested scrolling is turned off so the inner lists do not scroll on their own inside the
        // outer list.
        levelRecycler.isNestedScrollingEnabled = false
        // The Flexbox layout lays the level chips out in rows that wrap onto new lines, aligned to
        // the start.
        val layoutManager = FlexboxLayoutManager(rootView.context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }
        levelRecycler.layoutManager = layoutManager
        levelRecycler.adapter = levelAdapter

        // The exam-time list is registered under view type 112 and shown as a vertical list with
        // spacing between items.
        examTimeAdapter = RecyclerViewAdapter(activity, examTimeRecycler, examTimeItems)
        examTimeAdapter.registerViewHolder(
            112,
            ExamReleaseListExamTimeItemHolder::class.java
        )
        examTimeRecycler.isNestedScrollingEnabled = false
        examTimeRecycler.layoutManager = LinearLayoutManager(examTimeRecycler.context, LinearLayoutManager.VERTICAL, false)
        examTimeRecycler.addItemDecoration(SpaceItemDecoration(rootView.context, 4, 0))
        examTimeRecycler.adapter = examTimeAdapter
    }
}
