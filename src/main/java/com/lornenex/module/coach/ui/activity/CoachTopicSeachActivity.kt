/*
 * Shows topic results and a horizontal row of type tabs, in one of two modes set by whether the
 * launching intent carries the "seach" extra. Without it, the first page loads at once, the search
 * field is disabled, and tapping the empty view opens a new copy of this screen in search mode.
 * With it, the keyboard opens, the tabs are hidden, and nothing loads until a search is submitted
 * or the list is refreshed. The presenter keeps the page, dictId, name and source state, and every
 * response returns through showTopicData, which fills the tabs and replaces or appends results.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.common.setClick
import com.lornenex.common.setLin
import com.lornenex.common.widget.SearchEditText
import com.lornenex.module.coach.model.CoachSeachTopicBean
import com.lornenex.sporteducation.databinding.ActivityCoachTopicSeachBinding
import com.lornenex.sporteducation.utils.ShareUtils

@Route(path = "/coach/CoachTopicSeach")
class CoachTopicSeachActivity:RootActivity<CoachTopicSeachView,CoachTopicSeachPresenter>(),CoachTopicSeachView {
    /**
     * start adds no extras, so the screen opens in list mode; startSearch adds "seach", and only
     * whether that extra exists is checked, never its value.
     */
    companion object{
        private val gone = View.GONE
        fun start(context: Context){
            val intent = Intent(context,CoachTopicSeachActivity::class.java)
            context.startActivity(intent)
        }
        fun startSearch(context: Context){
            val intent = Intent(context,CoachTopicSeachActivity::class.java)
            intent.putExtra("seach","")
            context.startActivity(intent)
        }
    }
    /**
     * Set from each response's shareData and handed to the share dialog, so it is null until the
     * first response arrives.
     */
    var shareBean:ShareBean?=null
        private set
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun createPresenter() {
       presenter = CoachTopicSeachPresenter()
        // Registering the presenter lets its ON_CREATE handler receive this activity's lifecycle
        // events.
        lifecycle.addObserver(presenter)
    }
    lateinit var binding: ActivityCoachTopicSeachBinding
    override fun getContextView(): View {
        binding = ActivityCoachTopicSeachBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both adapters are created with the activity, before initViews, so the listeners set there
     * attach to the same instances that the list views use.
     */
    val searchAdapter = CoachTopSeachAdapter();
    val topAdapter = CoachTopicSeachTopAdapter();
    override fun initViews() {
        val id = intent.getStringExtra("id");
        noStatusImmersionBar(false, true)
        binding.titleBar.run {
            setClick({
                finish()
            },{

            },{
                ShareUtils.showShareDialog(this@CoachTopicSeachActivity,shareBean)
            })
        }
        // This must run before loadData in list mode so the first request filters by the given id
        // and the matching tab starts selected.
        if(id!=null){
            presenter.dictId = id;
        }
        if(intent.hasExtra("seach")){
            prepareSearch();
            binding.searchEdit.setOnSearchTextListener(object :SearchEditText.OnSearchTextListener{
                // Hides the tabs and clears old rows before the request; searchByName resets the
                // page to 1, so the reply replaces the list.
                override fun onSearch(content: String) {
                    binding.recommendList.visibility = gone;
                    searchAdapter.setDatas(mutableListOf())
                    presenter.searchByName(content);
                    hideSoftKeyboard()
                }

                override fun onTextChange(text: String) {

                }

            })
            // Focusing the field again reruns prepareSearch, which clears the results and shows
            // the keyboard.
            binding.searchEdit.setOnFocusChangeListener { v, hasFocus ->
                if(hasFocus){
                   prepareSearch();
                }
            }
            // Refresh restarts at page 1 and replaces the list, while load-more asks for the
            // presenter's current page, which it advances after each success.
            binding.refreshLayout.setLin (reLoad = {
                presenter.page = 1
                presenter.loadData(isNewSeach = true)
            }, next = {
                presenter.loadData()
            })
        }else {
            // Loads with isNewSeach false, but the result list is still empty here, so appending
            // has the same effect as replacing.
            presenter.loadData()
            binding.searchEdit.isEnabled = false;
            binding.emptyView.setOnClickListener {
                startSearch(this)
            };
            binding.refreshLayout.setLin (reLoad = {
                presenter.page = 1
                presenter.loadData(isNewSeach = true)
            }, next = {
                presenter.loadData()
            })
        }
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = searchAdapter;

        binding.recommendList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        binding.recommendList.adapter = topAdapter;
        // Clears the results before the reload; the new tab's highlight appears only when the
        // reply arrives, because showTopicData marks the selection against the new dictId.
        topAdapter.setClickLin { view, data ->
            val indexOfDatas = topAdapter.getIndexOfDatas(data)
            binding.recommendList.scrollToPosition(indexOfDatas);
            searchAdapter.setDatas (mutableListOf())
            presenter.selectDictId(data.dictId);
        }
        searchAdapter.setClickLin { view, data ->
            ARouter.getInstance().build("/coach/CoachTopicDetail").withString("id",data.actionId).navigation();
        }
    }

    /**
     * Tabs from the server are used only while the tab adapter is empty, and afterwards the
     * adapter's own items are re-marked. For example, with tabs A, B and C and an empty dictId,
     * nothing matches, so A is selected and its dictId is saved for later requests.
     */
    override fun showTopicData(data: CoachSeachTopicBean, isNewSeach: Boolean) {
        // once the type tabs are shown they are kept and only their selection is refreshed
        var changeTag = true;
        var huatiTypeData: MutableList<CoachSeachTopicBean.HuatiTypeData>? = data.huatiTypeData?.toMutableList();
        shareBean = data.shareData;
        if(!topAdapter.data.isNullOrEmpty()){
            huatiTypeData = topAdapter.data;
            changeTag = false;
        }
        if(huatiTypeData!=null){
            var selectItem:CoachSeachTopicBean.HuatiTypeData? = null
            // map changes the items themselves, so when the adapter's own list is reused the new
            // isSelect flags are already in it and the mapped copy is not needed.
            val result = huatiTypeData.map {
                it.isSelect = (it.dictId == presenter.dictId)
                if(it.isSelect){
                    selectItem = it;
                }
                it
            }.toMutableList()

            if(changeTag){
                // The first tab is the fallback only when no tab matches the current dictId and
                // the list is not empty.
                if(selectItem ==null&&huatiTypeData.isNotEmpty()){
                    selectItem = result[0];
                    if(selectItem!=null){
                        selectItem!!.isSelect =true;
                    }
                    presenter.dictId = selectItem?.dictId ?: "";
                }
                topAdapter.setDatas(result);
                if(selectItem != null){
                    binding.recommendList.scrollToPosition(topAdapter.getIndexOfDatas(selectItem!!))
                }
            }else {
                topAdapter.notifyDataSetChanged();
            }
        }
        // A response without huatiData leaves the results as they are.
        if(data.huatiData!=null) {
            var huatiData: List<CoachSeachTopicBean.HuatiData>? = data.huatiData;
            if (isNewSeach) {
                searchAdapter.setDatas(huatiData!!.toMutableList())
            } else {
                searchAdapter.addAll(huatiData!!.toMutableList())
            }
        }
    }

    /**
     * Sets sourceFlag for good, so every later request from this screen sends source=1, and hides
     * the rank column for search results.
     */
    fun prepareSearch(){
        showKeyBoard(binding.searchEdit);
        binding.recommendList.visibility = gone;
        searchAdapter.setNewData(mutableListOf())
        searchAdapter.setRankVisible(false);
        presenter.sourceFlag = true;
        binding.titleBar.background = ColorDrawable(Color.TRANSPARENT)

    }
}
