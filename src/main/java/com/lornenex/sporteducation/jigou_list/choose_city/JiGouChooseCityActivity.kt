/*
 * Shows a city picker and returns the chosen city to the caller through setResult. initViews wires
 * the title bar, letter sidebar and search box, builds the fixed top section of the list, and then
 * asks the presenter for data. The presenter answers through getJiGouCityDataSuccess, setHotCity
 * or getJiGouCityDataFail. Cities are grouped by initials into a sticky header plus a row section
 * per group, each a child adapter in one vlayout DelegateAdapter, while mSourceLists records the
 * same order so that a sidebar letter maps to an adapter position. Search results appear in a
 * separate overlay list, and a pick there goes through mModel.getAddressData, whose observer saves
 * and returns the address.
 */
package com.lornenex.sporteducation.jigou_list.choose_city

import android.app.Activity
import android.content.Intent
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.choose_city.holders.ChooseCityHeaderHolder
import com.lornenex.sporteducation.jigou_list.choose_city.holders.ChooseCityHotCityHolder
import com.lornenex.sporteducation.jigou_list.choose_city.holders.ChooseCityItemHolder
import com.lornenex.sporteducation.jigou_list.choose_city.holders.ChooseCityTopHolder
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.setJGLocalLocationBean
import com.lornenex.sporteducation.jigou_list.widget.pop_window.JiGouChooseCityItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_ji_gou_choose_city.*

fun Activity.StartSelectCity() {
    // Launches the picker with request code 1000, and the caller reads the "address" extra from
    // the result.
    startActivityForResult(Intent(this, JiGouChooseCityActivity::class.java), 1000)
}

/**
 * 选择城市
 */
class JiGouChooseCityActivity : RootActivity<JiGouChooseCityView, JiGouChooseCityPresenter>(),
    JiGouChooseCityView {

    /**
     * Preset address: when the picked city has the same city value, this object is returned
     * instead of the newly built one.
     */
    var address: JiGouChooseAddressBean? = null
    private val mModel: ChooseCityViewModel by lazy {
        ViewModelProviders.of(this).get(ChooseCityViewModel::class.java)
    }
    private var mChooseCityAdapter: RecyclerViewAdapter<JiGouCityItemBean>? = null
    private lateinit var mDelegateAdapter: DelegateAdapter
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    /**
     * Stays false until the first onStart, so only later onStart calls signal the view model.
     */
    private var isShouldGetAddress = false
    /**
     * Mirrors the order of the top, header and city-row adapters in mDelegateAdapter: the top bean
     * first, then for each initial a header bean followed by its group list.
     */
    private val mSourceLists: MutableList<Any> = mutableListOf()
    /**
     * Flat copy of the last city list received, which findAddress scans.
     */
    private val mNetListData: MutableList<JiGouCityItemBean> by lazy {
        mutableListOf<JiGouCityItemBean>()
    }
    /**
     * findAddress checks this on every item; when it is set, the scan stops and returns an empty
     * list.
     */
    private var isShutDownLoop = false
    /**
     * Extra map given to the search adapter. showChooseCity stores the item-click lambda under
     * "mItemClick" in this same map instance.
     */
    private val mChooseCityParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * Returns every city whose name contains pText, case-sensitive and in list order. For example,
     * "an" matches "Xian" but not "ANQING". Returns an empty list before any data has arrived.
     */
    private fun findAddress(pText: String): List<JiGouCityItemBean> {
        isShutDownLoop = false
        if (ListUtils.isListEmpty(mNetListData)) {
            return mutableListOf()
        }
        val resultList: MutableList<JiGouCityItemBean> = mutableListOf()
        for (bean in mNetListData) {
            if (isShutDownLoop)
                return mutableListOf()
            if ((bean.name ?: "").contains(pText))
                resultList.add(bean)//保存搜索结果集
        }
        return resultList

    }

    /**
     * Maps a sidebar letter to an adapter position, or -1 if nothing matches; the letter must be
     * non-empty because it[0] is read. For example, with [top, header A, 3 A rows, header B],
     * touching B counts top to 0, header A to 1, the rows to 4 and header B to 5, and returns 5.
     */
    private fun findTouchedIndex(it: String): Int {
        if (ListUtils.isListEmpty(mSourceLists)) {
            return -1
        }
        var position = -1  //滚动到指定位置 索引
        mSourceLists.forEach { bean ->
            if (bean is JiGouCityHeaderItemBean) {
                // Each header takes one position and matches on the first character of its
                // uppercased initials.
                position++
                if (bean.initials?.firstOrNull() == it[0]) {
                    return position
                }
            } else if (bean is List<*>) {
                if (bean.isEmpty()) {
                    position++
                } else {
                    // A row list advances the count by its size, so a match on its first item
                    // returns the position of the group's last row.
                    position += bean.size//集合中的数据数量
                    if (bean[0] is JiGouCityItemBean) {//判断是否数据类
                        if ((bean[0] as JiGouCityItemBean).initials?.firstOrNull() == it[0]) {
                            return position
                        }
                    }
                }
            } else {
                // 其他类型的数据也占一个位置
                position++
            }
        }
        return -1

    }

    /**
     * 初始化城市列表及顶部布局
     */
    private fun initRecyclerView() {

        // Every section added later becomes a child adapter of mDelegateAdapter, shown in the
        // order it is added.
        mVirtualLayoutManager = VirtualLayoutManager(activity, VirtualLayoutManager.VERTICAL)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager)
        rv_jigou_city_list.adapter = mDelegateAdapter
        rv_jigou_city_list.layoutManager = mVirtualLayoutManager
        val topListData = mutableListOf(JiGouCityTopBean())
        // The top bean is recorded first, so findTouchedIndex counts it as position 0.
        mSourceLists.addAll(topListData)
        val childTopAdapter = RecyclerViewAdapter(this, rv_jigou_city_list, topListData)
        childTopAdapter.registerViewHolder(
            116,
            ChooseCityTopHolder::class.java
        )
        val child1LayoutHelper: BaseLayoutHelper = LinearLayoutHelper()
        child1LayoutHelper.bgColor = Color.parseColor("#FFFFFF")
        childTopAdapter.setLayoutHelper(child1LayoutHelper)
        mDelegateAdapter.addAdapter(childTopAdapter)

    }

    override fun createPresenter() {
        presenter = JiGouChooseCityPresenter()
    }

    override fun getJiGouCityDataFail(message: String) {
        toast(message)
    }

    /**
     * Keeps the full list for search, then groups consecutive items that have the same non-empty
     * initials. An item is merged only with the run just before it, so the input must already be
     * ordered by initial. For example, initials a, a, b, empty, empty give [a, a], [b], [empty],
     * [empty], because an empty initial always opens a new group.
     */
    override fun getJiGouCityDataSuccess(citys: List<JiGouCityItemBean>) {
        mNetListData.clear()
        mNetListData.addAll(citys)
        val sourceListMaps: MutableList<MutableList<JiGouCityItemBean>> = mutableListOf()//创建可以分类的集合
        val tempSourceList: MutableList<JiGouCityItemBean> = mutableListOf()//创建一个临时数据集合
        tempSourceList.addAll(citys)//添加数据，方便下面处理向集合添加每一项item
        var tempString = ""
        for (j: JiGouCityItemBean in tempSourceList) {
            if (tempString == j.initials.orEmpty() && j.initials.orEmpty()
                    .isNotEmpty()
            ) {//如果在上面创建的临时字符串的输入法在本item中是可以找到
                // Later members of a group are added as copies, while the group's first item is
                // the original bean.
                sourceListMaps[sourceListMaps.size - 1].add(
                    j.copy()//将当前item的数据放入集合中，
                )
            } else {
                tempString = j.initials.orEmpty()
                val newList = mutableListOf<JiGouCityItemBean>()
                newList.add(j)//将当前item的数据放入第一个元素，
                sourceListMaps.add(newList)
            }
        }
        sourceListMaps.forEach { listMaps: MutableList<JiGouCityItemBean> ->
            if (!ListUtils.isListEmpty(listMaps)) {//当前集合如果集合中有数据
                // Each group adds a header built from its first item's id, name and uppercased
                // initials, followed by the group list itself.
                mSourceLists.add(
                    JiGouCityHeaderItemBean(
                        listMaps[0].id.orEmpty(),
                        listMaps[0].name.orEmpty(),
                        listMaps[0].initials?.uppercase() ?: ""
                    )
                )
                mSourceLists.add(listMaps)//将添加过数据集合中的数据，加到主适配器元数据的集合中
            }
        }
        // 初始化 多布局recycleView
        mSourceLists.forEach {
            // The adapter for the top bean was already added by initRecyclerView, so that bean is
            // skipped here.
            if (it is JiGouCityTopBean) {


            } else
                if (it is JiGouCityHeaderItemBean) {
                    val childListAdapter = RecyclerViewAdapter(
                        this,
                        rv_jigou_city_list,
                        mutableListOf(it)
                    )
                    childListAdapter.registerViewHolder(
                        114,
                        ChooseCityHeaderHolder::class.java
                    )

                    // StickyLayoutHelper(true) pins the header at the top while its section
                    // scrolls past.
                    val child2LayoutHelper: MarginLayoutHelper = StickyLayoutHelper(true)
                    child2LayoutHelper.setPaddingRight(dpToPx(this, 30))
                    childListAdapter.setLayoutHelper(child2LayoutHelper)
                    mDelegateAdapter.addAdapter(childListAdapter)

                }
            if (it is MutableList<*>) {
                if (!ListUtils.isListEmpty(it)) {//当前集合如果集合中有数据
                    // The "count" extra holds the index of the group's last row, for example 2 for
                    // three cities.
                    val childCityListAdapter =
                        RecyclerViewAdapter(
                            this,
                            rv_jigou_city_list,
                            it as MutableList<JiGouCityItemBean>, mapOf("count" to it.size - 1)
                        )
                    childCityListAdapter.registerViewHolder(
                        115,
                        ChooseCityItemHolder::class.java
                    )
                    val childLayoutHelper = LinearLayoutHelper()

                    childLayoutHelper.bgColor = Color.WHITE
                    childLayoutHelper.setPaddingRight(
                        dpToPx(this, 30)
                    )
                    childCityListAdapter.setLayoutHelper(childLayoutHelper)

                    mDelegateAdapter.addAdapter(childCityListAdapter)

                }
            }

        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ji_gou_choose_city
    }

    override fun initViews() {
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View?) {
            }

            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {

            }
        })
        // A letter with no match leaves the list where it is. Otherwise the list scrolls to the
        // matching position with a -1 pixel offset.
        sidebar_jigou_city.setOnTouchingLetterChangedListener {
            val position = findTouchedIndex(it)
            if (position != -1) {
                mVirtualLayoutManager.scrollToPositionWithOffset(
                    position,
                    -1
                )  //滚动到指定位置 索引
            }
        }
        tvSeach.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Empty text shows lay_hilt and any text hides it. The search itself runs only on the
            // keyboard's search action below.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (s.isEmpty()) {
                    lay_hilt.show()
                } else {
                    lay_hilt.gone()
                }


            }
        })
        // Only IME_ACTION_SEARCH with non-empty text publishes inputContent. The keyboard is
        // hidden on every search action, and returning true consumes all editor actions.
        tvSeach.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.text.isNotEmpty()) {
                    mModel.inputContent.value =
                        v.text.toString()

                }

                hideShowKeyboard()
            }
            true
        }
        initRecyclerView()
        ll_choose_city_container.setOnClickListener {
            ll_choose_city_container.visibility =
                View.INVISIBLE
            hideSoftKeyboard()
        }

        // Receives a picked address and ends the activity with it as the result.
        mModel.getAddressData.observe(this) {
            if (it != null) {

                this.let { jiGouChooseCityActivity ->
                    var addressTemp: JiGouChooseAddressBean? = it
                    if (jiGouChooseCityActivity.address != null) {
                        if (jiGouChooseCityActivity.address?.city == it.city) {
                            addressTemp =
                                jiGouChooseCityActivity.address
                        }
                    }
                    if (addressTemp != null) {
                        // At this point, intent is still the activity's launch intent, because the
                        // local val intent is declared after this line. A launch intent carrying
                        // "notSaveCity" skips saving the address locally.
                        if (!intent.hasExtra("notSaveCity")) {
                            addressTemp.setJGLocalLocationBean()
                        }
                        val intent = Intent()
                        intent.putExtra(
                            "address",
                            addressTemp
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                        return@observe
                    }


                }
            }
        }
        // Empty input hides the search overlay, and any other text is searched and shown there.
        mModel.inputContent.observe(this) {
            val inputText = it ?: ""
            if (TextUtils.isEmpty(inputText)) {//如果是空的文本框
                ll_choose_city_container.visibility =
                    View.INVISIBLE
            } else {//查找输入的对应城市
                isShutDownLoop = true
                showChooseCity(findAddress(inputText))

            }
        }
        // Only true shows the GPS prompt dialog; false or null do nothing.
        mModel.isNeedShowOpenGpsPop.observe(this) {
            if (it == true) {
                dialogShowMessage(
                    resources.getString(R.string.common_tips_title),
                    resources.getString(R.string.jigou_open_gps_text),
                    resources.getString(R.string.sure)
                )
            }


        }
        // Requested after initRecyclerView, so the top section is already the first child adapter
        // when the presenter's callbacks add more.
        presenter.getJiGouCityData()
    }

    /**
     * Back finishes the activity on ACTION_DOWN and consumes the event; other key events go to
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                hideSoftKeyboard()
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // The first onStart only sets the flag, and each later onStart posts true to the view
        // model.
        if (isShouldGetAddress) {
            mModel.isShouldGetAddress.postValue(true)
        } else {
            isShouldGetAddress = true
        }
        noStatusImmersionBar(false, false)
    }

    /**
     * Appends a three-column grid of hot cities at the end of mDelegateAdapter at the time of the
     * call. Its entries are not added to mSourceLists, so findTouchedIndex does not count them.
     */
    override fun setHotCity(it: List<JiGouCityItemBean>) {
        val hotCityListAdapter =
            RecyclerViewAdapter(this, rv_jigou_city_list, it)
        hotCityListAdapter.registerViewHolder(
            115,
            ChooseCityHotCityHolder::class.java
        )
        val gridLayoutHelper: GridLayoutHelper = GridLayoutHelper(3)
        //设置自动展开还是合并展示
        gridLayoutHelper.setAutoExpand(false)
        gridLayoutHelper.setPaddingLeft(dpToPx(this, 15))
        gridLayoutHelper.setPaddingRight(dpToPx(this, 15))
        gridLayoutHelper.setPaddingBottom(dpToPx(this, 15))
        // This second right padding replaces the 15dp set two calls earlier, so the grid has 15dp
        // on the left and bottom and 30dp on the right.
        gridLayoutHelper.setPaddingRight(dpToPx(this, 30))
        gridLayoutHelper.bgColor = Color.parseColor("#FFFFFF")
        hotCityListAdapter.setLayoutHelper(gridLayoutHelper)

        mDelegateAdapter.addAdapter(hotCityListAdapter)

    }

    @SuppressLint("WrongConstant")
    private fun showChooseCity(
        datas: List<JiGouCityItemBean>
    ) {
        // An empty result hides the overlay instead of showing an empty list.
        if (ListUtils.isListEmpty(datas)) {
            ll_choose_city_container.visibility =
                View.INVISIBLE
            return
        }
        this@JiGouChooseCityActivity.let {
            // A new adapter is built over the given datas list for each search.
            mChooseCityAdapter =
                RecyclerViewAdapter(
                    it,
                    rv_choose_city_list,
                    datas,
                    mChooseCityParams
                ).apply {
                    //注册item 类型
                    registerViewHolder(
                        115, JiGouChooseCityItemHolder::class.java
                    )
                }
        }

        // The lambda takes an index into the same datas list and builds an address from the city
        // name (used three times) and the province name. Assigning getAddressData triggers the
        // observer in initViews, which returns the result.
        mChooseCityParams["mItemClick"] =  //点击下面城市相关建议
            { i: Int ->
                hideSoftKeyboard()
                val item: JiGouCityItemBean = datas[i]
                mModel.getAddressData.value =
                    JiGouChooseAddressBean(
                        item.name ?: "",
                        item.name ?: "",
                        item.name ?: "",
                        null,
                        province = item.province_name ?: ""
                    )


            }
        rv_choose_city_list.layoutManager =
            LinearLayoutManager(
                rv_choose_city_list.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        rv_choose_city_list.adapter = mChooseCityAdapter
        ll_choose_city_container.visibility =
            View.VISIBLE

    }

}
