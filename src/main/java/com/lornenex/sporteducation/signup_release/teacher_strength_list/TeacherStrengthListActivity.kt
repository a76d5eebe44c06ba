/*
 * Pages through the teacher list for the stored uid in a pull-to-refresh view, with a presenter
 * reporting back through showTeacherList, getDataFail and showRemoveResult. initViews registers
 * the activity on the event bus, sets up the title, refresh and list, then asks for page 1. page
 * is the next page to request and grows only when a response carries rows. Two bus events arrive:
 * an added teacher restarts at page 1, and a tap on an unconnected row asks for confirmation
 * before removing that teacher.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup_release.add_coach_user.AddCoachUserActivity
import com.lornenex.sporteducation.signup_release.teacher_strength_list.holders.TeacherStrengthItemHolder
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_teacher_strength_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeacherStrengthListActivity :
        RootActivity<TeacherStrengthListView, TeacherStrengthListPresenter>(),
        TeacherStrengthListView,
        View.OnClickListener, AndroidExtensions by (AndroidExtensionsImpl()) {

    /**
     * The next page to ask for. For example, once page 1 loads with rows it becomes 2, which
     * load-more then requests; refresh and the add event reset it to 1.
     */
    private var page: Int = 1

    private lateinit var uid: String
    private val teacherItems: ArrayList<TeacherStrengthListItembean> = arrayListOf()
    private lateinit var mAdapter: RecyclerViewAdapter<TeacherStrengthListItembean>
    /**
     * Action id for the right title button, replaced from note_1 on every response.
     */
    private var note: String = ""

    override fun createPresenter() {
        presenter = TeacherStrengthListPresenter()
    }

    override fun showTeacherList(bean: TeacherStrengthListBean) {
        refresh_coach_list.finishRefresh()
        refresh_coach_list.finishLoadmore()
        setTitle(bean.title ?: "")
        note = bean.note_1 ?: ""
        // Only the first page sets the bar. teacher_progress_bar is parsed as a fraction, so "0.6"
        // gives 60% of the constrained width, and null gives 0; layout is requested again 500 ms
        // later.
        if (page == 1) {
            val params = view_temp_progress.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = bean.teacher_progress_bar?.toFloat() ?: 0f
            val view = view_temp_progress
            view.layoutParams = params
            view.postDelayed({
                view.requestLayout()
            }, 500)
        }
        // The list is cleared on page 1 even when data_list is null, leaving no rows. The page
        // count then stays put, so the next load-more repeats the same page.
        if (page == 1)
            teacherItems.clear()
        bean.data_list?.let {
            teacherItems.addAll(it)
            page++
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * page is left unchanged, so a retried load-more asks for the same page again.
     */
    override fun getDataFail(message: String) {
        refresh_coach_list.finishRefresh()
        refresh_coach_list.finishLoadmore()
        toast(message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_teacher_strength_list
    }

    override fun initViews() {
        registerEventBus(this)
        uid = SPUtils.getString2("uid", "")
        initTitle()
        bindAddCoachClick()
        initRefresh()
        initRecyclerView()
        presenter.getTeacherListData(uid, page)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setRightTvColor(resources.getColor(R.color.blue))
        enableRightTv(this.getString(R.string.teacher_strength_title_right), this)
    }

    private fun initRecyclerView() {
        mAdapter = RecyclerViewAdapter<TeacherStrengthListItembean>(this, rv_coach_lsit, teacherItems).apply {
            // 69 is the view type of the teacher item holder
            registerViewHolder(69, TeacherStrengthItemHolder::class.java)
        }
        rv_coach_lsit.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
    }

    private fun initRefresh() {
        refresh_coach_list
                .setOnRefreshListener {
                    // Pull-to-refresh restarts at page 1; showTeacherList clears the old rows when
                    // the response arrives.
                    page = 1
                    presenter.getTeacherListData(uid, page)
                }
        refresh_coach_list
                .setOnLoadmoreListener {
                    // Load-more asks for the current page, which already points past the last
                    // loaded one.
                    presenter.getTeacherListData(uid, page)
                }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_add_coach -> {
                startActivity(Intent(this, AddCoachUserActivity::class.java))
            }
            // The right title text gets this listener through enableRightTv. With an empty note,
            // it only shows a toast.
            R.id.tv_right -> {
                if (TextUtils.isEmpty(note)) {
                    toast(R.string.common_ept_content)
                    return
                } else {
                    FocusLink.handleAction(this, "wap", note, "")
                }
            }
        }
    }

    /**
     * Delivered on the main thread; it restarts from page 1, so old rows are replaced when the
     * response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addTeacherSuccess(bean: AddTeacherSuccessBean) {
        page = 1
        presenter.getTeacherListData(uid, page)
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    private fun bindAddCoachClick() {
        tv_add_coach.setOnClickListener(this)
    }

    /**
     * Pending removals: the row position at request time, mapped to the teacher id that was sent;
     * showRemoveResult consumes each entry.
     */
    private val sentTeacherIds = mutableMapOf<Int, String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemClickConnect(bean: TeacherStrengthListItemClickBean) {
        // Taps on connected rows are ignored. The row is looked up only when the user confirms.
        if (!bean.isConnect) {
            dialogShowRemind(-1, resources.getString(R.string.common_tips_title),
                    resources.getString(R.string.teacher_strength_unconnected_notice_message),
                    resources.getString(R.string.sure),
                    resources.getString(R.string.cancle),
                    {
                        // A null teacher_id is sent and stored as an empty string.
                        val teacherId = teacherItems[bean.position].teacher_id ?: ""
                        sentTeacherIds[bean.position] = teacherId
                        presenter.removeTeacher(uid, teacherId, bean.position)
                    },
                    null
            )
        }
    }

    override fun showRemoveResult(message: String, position: Int) {
        toast(message)
        // The row is found again by the teacher_id sent for position, as the list may have changed
        // since. The item leaves the backing list before the adapter is notified, so their counts
        // match.
        val teacherId = sentTeacherIds.remove(position) ?: return
        val index = teacherItems.indexOfFirst { (it.teacher_id ?: "") == teacherId }
        // Nothing is removed if the row is gone, for example after a refresh.
        if (index == -1) return
        teacherItems.removeAt(index)
        mAdapter.notifyItemRemoved(index)
    }

}
