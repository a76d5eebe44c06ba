/*
 * Shows a four-column grid of selectable project names and returns the selected ones to the
 * caller, joined with '*', under "PROJECT_SELECT_ITEM". The intent's type string, held in
 * projectType, picks the title, the item source and the selection rule. onCreate must run
 * initTitleBar before initData, because initData branches on projectType and setupList reads
 * selectedItems. Items come from the "needItem" extra, from CoachApi.getSkillItems for the
 * skill_item types, or from an OkDownLoadData request otherwise. Every source feeds setupList,
 * which fills itemList and builds the adapter.
 */
package com.lornenex.sporteducation.activitys

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.adapters.ProjectListAdapter
import com.lornenex.sporteducation.beans.XiangMuInfo
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.disposables.CompositeDisposable

class ProjectActivity : RootTitleActivity() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_project_layout;
    }

    private lateinit var projectAdapter: ProjectListAdapter;
    /**
     * Names chosen earlier, separated by '*' or ','. They are used only to pre-mark items in
     * setupList.
     */
    private var selectedItems = ""
    private var projectType = ""
    /**
     * The adapter is given this same list, so toggling isSelected here is what the grid redraws.
     * The result string is built from it too.
     */
    private val itemList = mutableListOf<XiangMuInfo.DataBean.ListDataBean>()
    private var downloader: OkDownLoadData = OkDownLoadData(ProjectActivity::class.java.name);
 /**
  * Holds the skill-item subscription. onDestroy clears it, which disposes the request so its
  * callbacks do not run on a dead activity.
  */
 private  val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initData()
        initListener()
    }

    private fun initData() {
        // 获取传递的参数
        if (intent.hasExtra("maxCount")) {
            // Only the "skill_item" rule reads this value. Without the extra it stays at its field
            // value of 2.
            maxCount = intent.getIntExtra("maxCount", 2)
        }
        // 传入了项目列表时直接使用，不再请求接口
        if (intent.hasExtra("needItem")) {

            // The method returns whenever "needItem" is present. A null or empty list therefore
            // shows no grid and makes no request.
            intent.getStringArrayListExtra("needItem")?.let {
                if (it.isNotEmpty()) {
                    itemList.clear()
                    it.forEach { item ->
                        itemList.add(XiangMuInfo.DataBean.ListDataBean().apply {
                            big_item_name = item
                        })
                    }
                    // With dataBean and rsp both null, setupList adds nothing, so the grid holds
                    // only the passed names.
                    setupList(null);
                }
            }
            return;
        }
        if (projectType == "skill_item"||projectType == "skill_item2"||projectType == "skill_item3") {//技能标签
            // Sends an empty parameter map. onFailure does nothing, so a failed request leaves the
            // screen without a grid.
            compositeDisposable.add(RetrofitServiceManager.getInstance().create2(CoachApi::class.java).getSkillItems(LinkedHashMap<String, String>())
                .compose(RxUtils.schedulersTransformer())    //线程调度
                .compose(RxUtils.transformResponse())
                .subscribeWith(object :
                    BaseObserver<SkillItemRsp>(activity) {
                    override fun onSuccess(t: SkillItemRsp?) {
                        if(t!=null){
                            setupList(null,t);
                        }
                    }
                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                    }

                    override fun onFailure(errorMsg: String?) {
                    }
                }))
        }else{//主项目   //擅长項目
            downloader.get(OkNetUrl.getRenzhengItemListUrl(), object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(asJsonObject: String) {
                    // A null parse result is tolerated, because setupList skips a null dataBean.
                    val dataBean = GsonUtils.fromJsonString(asJsonObject, XiangMuInfo::class.java)
                    runOnUiThread {
                        // setupList touches views, so it is posted to the main thread.
                        setupList(dataBean,null)
                    }
                }
            })
        }

    }
    /**
     * 初始化列表
     * @param dataBean 接口返回的数据对象
     */
    private fun setupList(dataBean: XiangMuInfo?=null,rsp: SkillItemRsp?=null) {
        // Appends to itemList without clearing it. A skill entry with a null item becomes an empty
        // name.
        when (projectType) {
            "skill_item","skill_item3","skill_item2" -> {
                rsp?.item_data?.let { list->
                    list.forEach {
                        itemList.add(XiangMuInfo.DataBean.ListDataBean().apply {
                            big_item_name = it.item?:""
                        })
                    }

                }
            }
            else -> {
                dataBean?.data?.list_data?.let {
                    itemList.addAll(it)
                }
            }
        }
        if (!TextUtils.isEmpty(selectedItems)) {
            itemList.forEach { bean ->
                val separator = if (selectedItems.contains("*")) '*' else ','
                selectedItems.split(separator).forEach { item ->
                    if (TextUtils.equals(item, bean.big_item_name)) {
                        bean.isSelected = TextUtils.equals(item, bean.big_item_name)
                    }
                    LogUtils.error(" bean.isSelected=", "${TextUtils.equals(item, bean.big_item_name)}------")
                }
            }
        }
        // A new adapter and click listener are created on each call.
        projectAdapter = ProjectListAdapter(R.layout.xiangmu_item, itemList);
        findViewById<RecyclerView>(R.id.rvList).apply {
            adapter = projectAdapter;
            layoutManager = GridLayoutManager(this@ProjectActivity,4)
        }
        // Single-select for "zhu" and "skill_item3": every other item is cleared and the tapped
        // one is toggled, so tapping the selected item deselects it.
        projectAdapter.setOnItemClickListener { adapter, view, position ->
            if (projectType == "zhu" || projectType == "skill_item3") {
                // 单选
                itemList.forEachIndexed { index, item ->
                    if (position != index) {
                        item.isSelected = false
                    }
                }
                itemList[position].isSelected = !itemList[position].isSelected
                projectAdapter.notifyDataSetChanged()
            } else if (projectType == "skill_item"){
                // checkNum counts selected items only while the tapped item is unselected, so
                // deselecting is never blocked. Example: with maxCount 2 and two items selected,
                // tapping a third gives checkNum 2, which shows the toast and returns. Tapping a
                // selected item gives 0, so it toggles off.
                var checkNum=0
                itemList.forEach {
                    if(it.isSelected && !itemList[position].isSelected){
                        checkNum++
                    }
                }
                if(checkNum>=maxCount){
                    toast("最多只能选择${maxCount}项");
                     return@setOnItemClickListener
                }
                itemList[position].isSelected = !itemList[position].isSelected //多选
                projectAdapter.notifyItemChanged(position)
            }else if (projectType == "skill_item2"){
                var checkNum=0
                itemList.forEach {
                    if(it.isSelected && !itemList[position].isSelected){
                        checkNum++
                    }
                }
                // Same count rule as "skill_item", with a fixed limit of 4.
                if(checkNum>=4){
                    toast("最多只能选择四项");
                    return@setOnItemClickListener
                }
                // The item named by "noClear" can be neither deselected nor selected. This check
                // runs only after the count check passes.
                if(intent.hasExtra("noClear") && itemList[position].big_item_name==intent.getStringExtra("noClear")){
                    toast("不可取消认证项目");
                    return@setOnItemClickListener
                }
                 itemList[position].isSelected = !itemList[position].isSelected //多选
                projectAdapter.notifyItemChanged(position)
            }else{
                // "shanchang", "" and any other type get multi-select with no limit.
                itemList[position].isSelected = !itemList[position].isSelected //擅长项目：多选
                projectAdapter.notifyItemChanged(position)
            }
        }
    }
    private var maxCount=2;
    private fun initListener() {
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                // Example: A and C selected builds "A*C*", which is trimmed to "A*C". No selection
                // yields "". RESULT_OK is returned either way.
                var result = ""
                for(item in itemList){
                    if(item.isSelected){
                        result += item.big_item_name + "*"
                    }
                }
                val intent = android.content.Intent()
                intent.putExtra("PROJECT_SELECT_ITEM", result.trimEnd('*'))
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {
            }

        })

    }

    private fun initTitleBar() {
        selectedItems = intent.getStringExtra("PROJECT_SELECT_ITEM") ?: ""
        // The intent's MIME-type slot carries the mode. If it is missing, the mode is "", which
        // means the download source and unlimited multi-select.
        projectType = intent.getType() ?: ""
        // Types not listed here keep the layout's default title.
        if (projectType == "zhu") {
            findViewById<TitleBar>(R.id.titleBar).setTitle("主项目")
        } else if (projectType == "shanchang") {
            findViewById<TitleBar>(R.id.titleBar).setTitle("擅长项目")
        } else if(projectType == "skill_item"||projectType == "skill_item2"||projectType == "skill_item3") {
            findViewById<TitleBar>(R.id.titleBar).setTitle("选择技能标签")
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Returns the same '*'-joined result as the title bar's left button.
     */
    override fun onBackPressed() {
        var result = ""
        itemList.forEach {
            if(it.isSelected){
                result += it.big_item_name + "*"
            }
        }
        val intent = android.content.Intent()
        intent.putExtra("PROJECT_SELECT_ITEM", result.trimEnd('*'))
        setResult(RESULT_OK, intent)
       finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes with the same result as the title bar's left button, before the
        // default back handling in super. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            var result = ""
            itemList.forEach {
                if (it.isSelected) {
                    result += it.big_item_name + "*"
                }
            }
            val intent = android.content.Intent()
            intent.putExtra("PROJECT_SELECT_ITEM", result.trimEnd('*'))
            setResult(RESULT_OK, intent)
            finish()
           return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
