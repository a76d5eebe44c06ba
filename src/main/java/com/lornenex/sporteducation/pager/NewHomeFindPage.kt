/*
 * Builds the find tab shown inside HomeActivity: initView inflates the layout, wires the search
 * bar, share button and pull-to-refresh, then calls loadData. loadData sends the location, plus
 * the uid when logged in, to the find endpoint and parses the reply into NewHomeBean. It stores
 * the share and search-hint text in this page's fields and hands the bean to NewFindPageAdapter to
 * rebuild the list. The search handlers later read showSearchContent and tipsSearchContent, which
 * a load or the setters fill in, so a search before any load compares against empty strings.
 * binding is only set in initView, so every other member needs initView to have run first.
 */
package com.lornenex.sporteducation.pager

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.gone
import com.lornenex.common.onEventMobClick
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewHomeFindPage(activity: HomeActivity) : BasePagerView(activity) {

    /**
     * Assigned only in initView; reading it earlier throws, and that includes the first access to
     * the lazy dataViewHelper below.
     */
    lateinit var binding: ActivityOneListBinding
    private var shareData: ShareBean? = null //转发配置
    /**
     * Created on first use around binding.rvlist; its mDelegateAdapter is cleared and refilled on
     * every successful load.
     */
    val dataViewHelper: SaishiDataViewUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }
    private val homeActivity: HomeActivity = activity
    private var showSearchContent = "" //展示的默认搜索内容
    /**
     * Shown by the search action when the resolved query is empty or equals showSearchContent.
     */
    private var tipsSearchContent = "" //用顶部默认搜索内容和展示的默认搜索内容为空的时候，弹框提示

    /**
     * These setters replace values that a later successful load overwrites from info_data or
     * share_data.
     */
    fun setTipsSearchContent(d: String) {
        tipsSearchContent = d
    }

    fun setShowSearchContent(c: String) {
        showSearchContent = c
    }

    fun setShareData(f: ShareBean?) {
        shareData = f
    }

    /**
     * Auto load-more stays off while the request runs; only the successful parse path turns it
     * back on.
     */
    fun loadData() {
        binding.sl.setEnableAutoLoadmore(false)
        val view = activity
        // Hides progress and ends the refresh animation 500 ms later; it is invoked only for error
        // 9999 and for other errors that carry a message.
        val endTask: (BaseResponse<JsonElement>) -> Unit = {
            binding.root.postDelayed({
                hideProgress()
                //刷新完成
                binding.sl.finishRefresh()
            }, 500)
        }
        val onMessage: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // uid is sent only when logged in; the four location fields are always sent, as empty
        // strings when unknown.
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        val locationBean = getLocalLocationBean()
        params["province"] = locationBean.province?:""
        params["city"] = locationBean.city?:""
        params["lon"] = locationBean.latLng?.lng?:""
        params["lat"] = locationBean.latLng?.lat?:""

        RetrofitServiceManager.getInstance().create2(Api::class.java)
            .url("index.php?m=api&c=find&a=index", params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(view, null, false) {
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    t?.let {
                        if (t.error == 0) {
                            // A zero error code with JSON null data leaves the list untouched,
                            // since onMessage does nothing.
                            if (t.data.isJsonNull) {
                                onMessage(t.message)
                            } else {
                                val newHomeBean = GsonUtils.fromJsonElement(t.data, NewHomeBean::class.java)
                                shareData = newHomeBean.share_data


                                val infoData = newHomeBean.info_data
                                infoData?.run {
                                    // Hint takes search_content and falls back to
                                    // show_search_content when that is null or empty; e.g.
                                    // search_content "" and show_search_content "swim" give hint
                                    // "swim", so an empty field later resolves to "swim", matches
                                    // showSearchContent and shows the tips message instead of
                                    // searching.
                                    binding.etSearch.hint = search_content ?: ""
                                    if (search_content.isNullOrEmpty()) {
                                        binding.etSearch.hint = show_search_content
                                    }
                                    showSearchContent = show_search_content ?: ""
                                    tipsSearchContent = tips_search_content ?: ""
                                }

                                // Clearing before NewFindPageAdapter adds its adapters keeps
                                // repeated refreshes from stacking sections.
                                dataViewHelper.mDelegateAdapter.clear()
                                val ads = newHomeBean.more_data

                                // With no item tagged "top_ad", binding.layoutContent gets 88 dp of top
                                // padding and binding.viewTop is shown. Otherwise both are reset.
                                if (ads?.firstOrNull { it.tag == "top_ad" } == null) {
                                    binding.layoutContent.setPadding(0, dpToPx(activity, 88), 0, 0)
                                    binding.viewTop.show()

                                } else {
                                    binding.viewTop.gone()
                                    binding.layoutContent.setPadding(0, 0, 0, 0)
                                }


                                binding.sl.setEnableAutoLoadmore(true)

                                NewFindPageAdapter.addAdapters(this@NewHomeFindPage, newHomeBean, dataViewHelper)//填充其它需要的适配器与布局
                                dataViewHelper.mDelegateAdapter.notifyDataSetChanged()
                            }
                        } else {
                            // For non-zero codes, 9999 just ends the refresh, 8888 opens a dialog,
                            // and any other code with a message shows a message dialog when the
                            // host is an IBaseView; a code with no message does nothing.
                            if (t.error == 9999) {
                                endTask.invoke(t)
                            } else if (t.error == 8888) {
                                // The cast requires the page's activity to be an
                                // AppCompatActivity; the OK button posts action_data on the
                                // default EventBus and returns false.
                                MessageDialog.show(view as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            EventBus.getDefault().post(t.action_data)
                                            return false
                                        }

                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })

                            } else if (!t.message.isNullOrEmpty()) {
                                if (params.isNotEmpty() && !params.containsKey("noToast") && view is IBaseView) {

                                    view.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                endTask.invoke(t)
                            }

                        }
                    }
                }

                // Failures only show the message when the host is an IBaseView; endTask is not run
                // here.
                override fun onFailure(ex: String?) {
                    if (view is IBaseView) {
                        view.dialogShowMessage(-1, "提示", ex, "确定")
                    }
                }
            })

    }


    /**
     * Returns the root view; loadData runs once here and again on every pull-down refresh.
     */
    override fun initView(): View {
        binding = ActivityOneListBinding.inflate(activity.layoutInflater, null, false)
        binding.titlebar.show() //显示顶部搜索框
        binding.layoutContent.setBackgroundColor(Color.WHITE)
        // The first lambda is the refresh action; the load-more lambda is empty and load-more is
        // switched off right after.
        binding.sl.setLin({
            loadData()

        }, {
            //上拉加载更多
        })
        binding.sl.setEnableLoadmore(false) //没有加载更多


        // setPadding takes raw pixels, so this is 150 px of bottom space, not dp.
        binding.rvlist.setPadding(0, 0, 0, 150)

        loadData() //获取要展示的数据


        binding.imgSearch.show()
        binding.imgSearch.setImageResource(R.mipmap.icon_search)
        // Tapping the icon shows the mask and the search bar, focuses the field, asks HomeActivity
        // to toggle the keyboard and hides the icon until the bar is dismissed.
        binding.imgSearch.setOnClickListener { v ->
            binding.viewSearchMask.show()
            binding.llSearch.show()

            binding.etSearch.isFocusable = true
            binding.etSearch.isFocusableInTouchMode = true
            binding.etSearch.requestFocus()
            (activity as? HomeActivity)?.hideShowKeyboard()

            v.gone()//查询按钮
        }//查询按钮

        //分享按钮
        binding.imgShare.show()
        binding.imgShare.setOnClickListener { v ->
            ShareUtils.showShareDialog(activity, shareData)
        } //分享按钮

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear button tracks the text only while the field has focus; the focus listener
            // below covers focus changes.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etSearch.isFocused) {
                    if (!s.isNullOrEmpty()) {
                        binding.imgClear.show()
                    } else {
                        binding.imgClear.gone()//清空搜索框
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        //搜索框焦点改变
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !binding.etSearch.text.isNullOrEmpty()) {
                binding.imgClear.show()
            } else {
                binding.imgClear.gone() //清空搜索框
            }
        }
        //清空搜索框
        binding.imgClear.setOnClickListener {
            binding.etSearch.setText("")
        }
        //搜索框点击事件
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 注意，此处为 EditorInfo.IME_ACTION_SEARCH
                // 开始搜索操作

                onEventMobClick("N23_search")
                var searchStr = binding.etSearch.text.toString()
                if (searchStr.isEmpty()) {
                    searchStr = binding.etSearch.hint.toString()
                }
                // A non-empty query that differs from showSearchContent closes the bar and opens
                // NewHomeSearchActivity with request code 1000, so its result returns through the
                // hosting activity's onActivityResult.
                if (searchStr.isNotEmpty() && searchStr != showSearchContent) {
                    binding.llSearch.gone() //搜索栏布局
                    binding.imgSearch.show() //搜索按钮
                    //有所搜索内容，跳转到所搜页面

                    Intent(activity, NewHomeSearchActivity::class.java).let {
                        it.putExtra("text", searchStr)
                        activity.startActivityForResult(it, 1000)
                    }
                } else {
                    showOkMessage(msg = tipsSearchContent) {}
                }
            }
            true
        }
        // Any touch on the mask dismisses the search bar, restores the icon and hides the mask and
        // keyboard; returning false leaves the touch unconsumed.
        binding.viewSearchMask.setOnTouchListener { v, ev ->
            binding.llSearch.gone() //搜索栏布局
            binding.imgSearch.show() //搜索按钮
            v.gone()//搜索区域
            try {
                // A null manager makes the !! throw, which the catch prints instead of crashing.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?;
                imm!!.hideSoftInputFromWindow(binding.etSearch.windowToken, 0); //强制隐藏键盘
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            false
        }

        // A cap of zero for view types 0 through 11 keeps holders of those types out of the pool,
        // so each one is created anew when needed; any type above 11 keeps the default cap.
        binding.rvlist.recycledViewPool.run {
            setMaxRecycledViews(0, 0)
            setMaxRecycledViews(1, 0)
            setMaxRecycledViews(2, 0)
            setMaxRecycledViews(3, 0)
            setMaxRecycledViews(4, 0)
            setMaxRecycledViews(5, 0)
            setMaxRecycledViews(6, 0)
            setMaxRecycledViews(7, 0)
            setMaxRecycledViews(8, 0)
            setMaxRecycledViews(9, 0)
            setMaxRecycledViews(10, 0)
            setMaxRecycledViews(11, 0)
            binding.rvlist.setRecycledViewPool(this)
        }

        return binding.root
    }


}
