/*
 * Shows a paged list of the user's exam-site project applications and lets the user pick a project
 * from a popup to add it or delete an item. initViews reads the user id, wires up the views and
 * asks the presenter for page 1. The presenter replies through showApplyList, removeItem and the
 * toast callbacks. pageNo links loading to display: reloads reset it to 1, and each response with
 * a non-null data_list advances it. EventBus events on the main thread trigger a reload after an
 * apply succeeds, and a delete when a row asks for one.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.lornenex.sporteducation.signup_release.kaoping_user_list.ApplyInfoSuccessBean
import com.lornenex.sporteducation.university_college_new.kaodian_apply_list.holders.UniversityCollegeKaodianApplyListItemHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_univertity_college_kaodian_apply_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**高校考点申请列表
 */
class UniversityCollegeKaodianApplyListActivity : RootActivity<UniversityCollegeKaodianApplyListView, UniversityCollegeKaodianApplyListPresenter>(), UniversityCollegeKaodianApplyListView, View.OnClickListener {

    private lateinit var adapter: RecyclerViewAdapter<KaodianItemDataBean>
    private var popupWindow: SignPopupWindow? = null
    private var userId: String? = ""
    /**
     * Holds the next page to request: after page 1 arrives it becomes 2, so load-more asks for
     * page 2.
     */
    private var pageNo = 1
    /**
     * The adapter holds this same list, so any change here must be followed by a notify call.
     */
    private val dataList = arrayListOf<KaodianItemDataBean>()
    /**
     * Filled with note_1 to note_3 on every list response and passed to the adapter.
     */
    private val noteMap = mutableMapOf<String, Any?>()
    /**考点项目列表*/
    private val projectList = mutableListOf<UniversityCollegeKaodianApplyProjectItemBean>()
    /**当前选中的位置*/
    private var selectedProjectIndex = -1


    private fun initRecyclerView() {
        adapter = RecyclerViewAdapter(this, rv_release_lsit, dataList, noteMap)
        adapter.registerViewHolder(104, UniversityCollegeKaodianApplyListItemHolder::class.java)
        rv_release_lsit.layoutManager = LinearLayoutManager(this)
        rv_release_lsit.adapter = adapter
    }

    private fun initRefresh() {
        refresh_release_list.setOnRefreshListener(::onRefreshAction)
        refresh_release_list.setOnLoadMoreListener(::onLoadMoreAction)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(0)
    }

    private fun initPopupWindow() {
        popupWindow = SignPopupWindow(this, 4)
        popupWindow?.setTitleRes(R.string.text_item_screen)
        // projectList is still empty here; showApplyList pushes the loaded projects into the popup
        // later.
        popupWindow?.setItems(projectList)
        popupWindow?.setItemClickListener(::onPopupItemSelected)
        popupWindow?.setOnDismissListener(::onPopupDismissed)
    }

    private fun onPopupItemSelected(position: Int) {
        // Picking the row that is already chosen is ignored, so the label is not rewritten.
        if (position == this.selectedProjectIndex) {
            return
        } else {
            this.selectedProjectIndex = position
            this.tv_kaodian_project.text = this.projectList[position].text
        }
    }

    private fun onPopupDismissed() {
        // Undoes the 0.5 dimming and the up arrow that onClick sets when the popup opens.
        this.backgroundAlpha(1.0f)
        this.iv_kaodian_project_jiantou.setImageResource(R.mipmap.icon_choose_kaodian_down)
    }

    private fun onRefreshAction(refreshLayout: RefreshLayout) {
        reloadFirstPage()
    }

    private fun onLoadMoreAction(refreshLayout: RefreshLayout) {
        // pageNo already points past the last loaded page, so this fetches the next one.
        presenter.getKaodianApplyListData(userId?:"",pageNo)
    }

    private fun reloadFirstPage(){
        // Resetting pageNo first makes showApplyList clear the old rows when page 1 arrives.
        this.pageNo=1
        this.presenter.getKaodianApplyListData(this.userId?:"",1)
    }

    private fun initClickListeners() {
        tv_kaodian_project.setOnClickListener(this)
        iv_kaodian_project_jiantou.setOnClickListener(this)
        tv_add_project.setOnClickListener(this)
    }

    override fun showAddFailure(message: String) {
        toast(message)
    }

    override fun removeItem(position: Int, message: String) {
        toast(message)
        dataList.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Rows after the removed one are rebound because their positions shifted. For example,
        // removing position 1 of 5 leaves 4 rows and rebinds 3 of them. Removing the last row
        // skips this step.
        if (position != dataList.size) {
            adapter.notifyItemRangeChanged(position, dataList.size - position)
        }
    }

    override fun showApplyList(data: UniversityCollegeKaodianApplyListBean) {
        // Both indicators are stopped whatever action started the request.
        refresh_release_list.finishRefresh()
        refresh_release_list.finishLoadMore()
        this.setTitle(data.title?:"")
        //展示项目列表
        if(!ListUtils.isListEmpty(data.item_data)){
            // The projects are replaced only when the response has a non-empty list; otherwise the
            // earlier projects stay.
            this.projectList.clear()
            this.projectList.addAll(data.item_data!!)
            this.popupWindow?.setItems(projectList)
        }
        this.noteMap["note_1"]=data.note_1?:""
        this.noteMap["note_2"]=data.note_2?:""
        this.noteMap["note_3"]=data.note_3?:""
        // Page 1 replaces the list and later pages are appended to it.
        if(pageNo==1){
            dataList.clear()

        }

        data.data_list?.let {
            dataList.addAll(it)
            // A null data_list leaves pageNo as it is, so the next load-more asks for the same
            // page again.
            this.pageNo++
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs on the main thread because the reload ends up updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun applyInfoSuccess(bean: ApplyInfoSuccessBean){
        //收到申请成功事件后,重新加载第一页
        this.reloadFirstPage()
    }

    override fun createPresenter() {
        this.presenter=UniversityCollegeKaodianApplyListPresenter()
    }

    override fun showListFailure(message: String) {
        refresh_release_list.finishRefresh()
        refresh_release_list.finishLoadMore()
        toast(message)
    }



    override fun getLayoutResId(): Int {
        return R.layout.activity_univertity_college_kaodian_apply_list
    }

    override fun initViews() {
        registerEventBus(this)
        // The uid is read once here, and every later request reuses it.
        this.userId= SPUtils.getString2("uid","") ?: ""
        initTitle()
        initClickListeners()
        initPopupWindow()
        initRefresh()
        initRecyclerView()
        presenter.getKaodianApplyListData(userId?:"",pageNo)
    }

    override fun showAddSuccess(message: String) {
        toast(message)
        this.reloadFirstPage()
    }

    override fun showDeleteFailure(message: String) {
        toast(message)
    }

    override fun onClick(v: View) {
        // Tapping the label or its arrow opens the same popup.
        val isIconClick=v ==this.tv_kaodian_project||v ==this.iv_kaodian_project_jiantou
        if(isIconClick){
            //弹出菜单;
            if(ListUtils.isListEmpty(projectList)){
                // With no projects loaded there is nothing to choose, so a toast is shown instead
                // of the popup.
                toast(R.string.fragment_signup_no_projects)
                return

            }else{
                popupWindow?.showAtBottom(this.rootView)
                backgroundAlpha(0.5f)
                iv_kaodian_project_jiantou.setImageResource(R.mipmap.icon_choose_kaodian_up)
            }
        }else if(v==this.tv_add_project){
            //新增,调用新增的接口,先选择;
            if(selectedProjectIndex in 0 until this.projectList.size){
                val codeId=this.projectList[selectedProjectIndex].dict_value
                // The chosen project's dict_value is sent as the code, or an empty string if it is
                // null.
                this.presenter.addKaodianProjectData(userId?:"",codeId?:"")
            }else{
                toast(R.string.university_college_add_project_not_empty_toast)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestDeleteApplyData(bean: DeleteUniversityCollegeKaodianApplyDataBean){
        val data=dataList[bean.position]
        // The position is passed back so that removeItem can remove the same row once the delete
        // succeeds.
        this.presenter.deleteKaodianProjectData(userId?:"",data.basic_id?:"",bean.position)
    }
}
