/*
 * Shows a lazily loaded, paged list of dynamic posts, fetched through CoachPresenter and drawn by
 * SimpCoachDynamicListAdapter inside a SmartRefreshLayout. On first visibility it reads the stored
 * coordinates and the target user id, builds the adapter and sends the first request.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both reuse the shared
 * requestParams map. The presenter callbacks replace or append items in dynamicList and close the
 * refresh and load indicators. Results from another screen either reload the list after a delete
 * or replace one post's comments parsed from JSON.
 */
package com.lornenex.module.coach.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.CommentBean
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class UserDynamicFragment : BaseLazyFragment<CoachView, CoachPresenter>(), CoachView,
    OnRefreshLoadmoreListener, AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * This is the same list handed to the adapter by setNewData, so clearing or appending here
     * changes what the adapter shows once it is notified.
     */
    private val dynamicList = mutableListOf<DynamicData>()
    /**
     * Index of the post whose thumbs state showCoachDynamicThumbs writes back.
     */
    private var position: Int = 0
    /**
     * Values build up across calls: uid and to_uid are set once in onFirstUserVisible, while
     * initData overwrites source, page and the coordinates on every request.
     */
    private val requestParams = mutableMapOf<String, String>()
    private val userParams = mutableMapOf<String, String>()
    private var source: String = ""
    private var page = 1
    private var adapter: SimpCoachDynamicListAdapter? = null
    private var lat: String = ""
    private var lng: String = ""
    private var toUid: String = ""
    /**
     * When true, initView gives the list 50dp of bottom padding.
     */
    private var hasBottomPadding = true
    /**
     * The first load passes showLoading as true, and refresh, load-more and reloads after returned
     * results pass false.
     */
    private fun initData(showLoading: Boolean) {
        requestParams["source"] = source
        requestParams["page"] = page.toString()
        requestParams["lng"] = lng
        requestParams["lat"] = lat
        presenter.loadDynamicInfo(requestParams, showLoading)
    }

    private fun initView() {
        findViewByIdCached(this as AndroidExtensionsBase, R.id.srlRefresh, SmartRefreshLayout::class.java)?.apply {

            setOnRefreshLoadmoreListener(this@UserDynamicFragment)

        }
        adapter = SimpCoachDynamicListAdapter(requireContext()).apply {
            setNewData(dynamicList)
        }
        findViewByIdCached(this as AndroidExtensionsBase, GdmapR.id.rvList, RecyclerView::class.java)?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@UserDynamicFragment.adapter
            layoutManager = LinearLayoutManager(activity)
            if (hasBottomPadding) {
                // The 50dp are converted to pixels with dpToPx, and activity!! throws if the
                // fragment is detached.
                setPadding(0, 0, 0, dpToPx(activity!!, 50))
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dynamic_child
    }

    override fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {
        super.showDynamicInfo(rsp)
        // Page 1 means a first load or a refresh, so old items are dropped. Later pages append, so
        // page 3 adds its items after those of pages 1 and 2.
        if (page == 1) {
            dynamicList.clear()
        }
        dynamicList.addAll(rsp.dynamic_list_data ?: mutableListOf())

        findViewByIdCached(this as AndroidExtensionsBase, R.id.srlRefresh, SmartRefreshLayout::class.java)?.also {
            it.finishRefresh()
            it.finishLoadmore()
            // A null list makes the safe call yield null, and null != false is true, so null or
            // empty data marks no more data, while a non-empty page resets that state.
            if (rsp.dynamic_list_data?.isNullOrEmpty() != false) {
                it.finishLoadmoreWithNoMoreData()
            } else {
                it.resetNoMoreData()
            }
        }


        adapter?.notifyDataSetChanged()


    }

    override fun showCoachDynamicThumbs(rsp: CoachDynamicThumbsRsp) {
        super.showCoachDynamicThumbs(rsp)
        // Missing response fields fall back to a blank status and a count of "0".
        dynamicList[position].dynamic_data?.thumbs_status = rsp.thumbs_status ?: ""
        dynamicList[position].dynamic_data?.likes_num = rsp.num ?: "0"
        adapter?.notifyItemChanged(position)
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun showDynamicInfoEmpty() {
        super.showDynamicInfoEmpty()
        findViewByIdCached(this as AndroidExtensionsBase, R.id.srlRefresh, SmartRefreshLayout::class.java)?.also {
            it.finishRefresh()
            it.finishLoadmore()
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        lat = SPUtils.getString2("lat", "")
        lng = SPUtils.getString2("lng", "")
        // This must run before dynamicIdCallback is set, because it creates the adapter.
        initView()
        toUid = activity?.intent?.getStringExtra("touid") ?: ""
        // The lambda reads toUid when it is invoked, so the fallback to the user's own uid set
        // below also applies to it.
        adapter?.dynamicIdCallback = {
            FocusLink.handleAction(
                requireContext(),
                "NewVideo",
                it,
                "to_uid,${toUid},1"
            )
        }
        if (toUid == "") {
            toUid = SPUtils.getUid()
        }
        requestParams["uid"] = SPUtils.getUid()
        requestParams["to_uid"] = toUid

        userParams["uid"] = SPUtils.getUid()

        // Source is taken from the "ID" argument only when it is still empty, so an existing value
        // is kept.
        if (source.isEmpty()) source = arguments?.getString("ID") ?: ""
        initData(true)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Because page is no longer 1, showDynamicInfo appends the result to the existing items.
        page++
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        initData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // A returned delete flag reloads from page 1, but only when toUid is non-empty.
            if (toUid != "" && data.hasExtra("isDelete")) {
                page = 1
                initData(false)
            }
            if (data.hasExtra("id")) {
                val dynamicId = data.getStringExtra("id")
                val jsonStr = data.getStringExtra("json")
                // The TypeToken supplies the full generic list type to Gson. A null json string
                // gives a null list, which leaves comment_data null.
                val list =
                    Gson().fromJson<List<CommentBean>>(
                        jsonStr,
                        object : TypeToken<List<CommentBean>>() {}.type
                    )
                // Every post whose dongtai_id matches the returned id gets its comments replaced
                // and its row redrawn.
                dynamicList.forEachIndexed { index, bean ->
                    if (bean.dynamic_data?.dongtai_id == dynamicId) {

                        bean.dynamic_data?.comment_data?.clear()
                        bean.dynamic_data?.comment_data = list?.toMutableList()
                        adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The id is stored under "ID", which onFirstUserVisible reads into source.
         */
        fun newInstance(id: String): UserDynamicFragment {
            val fragment = UserDynamicFragment()
            val bundle = Bundle()
            bundle.putString("ID", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
