/*
 * Holder that shows a nested six-column grid of like entries inside one row of an outer list.
 * onRootViewCreate builds a child adapter over the holder's own zanList. Each bind then replaces
 * that list's contents with the entity's zanList and tells the child adapter to redraw.
 */
package com.lornenex.sporteducation.adapters

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.ZBGraphicsInfo
import com.lornenex.sporteducation.beans.ZBGraphicsZanBean
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter

/**
 * 图文点赞列表
 */
class ZBGraphicsListHolder : AbsViewHolder<View, ZBGraphicsZanBean>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var zanAdapter: RecyclerViewAdapter<ZBGraphicsInfo.DataBean.BobaoDataBean.BoBaoZanListItemBean>
    /**
     * The child adapter is given this same list object, so binds must clear and refill it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private val zanList = ArrayList<ZBGraphicsInfo.DataBean.BobaoDataBean.BoBaoZanListItemBean>()

    override fun onBindViewHolder(
        rootView: View,
        entity: ZBGraphicsZanBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {

        zanList.clear()
        zanList.addAll(entity.zanList)
        zanAdapter.notifyDataSetChanged()
    }

    override fun getRootView(): Any = R.layout.layout_zb_graphics_list_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        recyclerView = findView(R.id.rv_bobao_zan_list)
        zanAdapter = RecyclerViewAdapter(
            activity,
            recyclerView,
            zanList,
            other
        )
        zanAdapter.registerViewHolder(32, ZBFragmentGraphicsZanItemHolder::class.java)
        recyclerView.adapter = zanAdapter
        // Turning off nested scrolling keeps the inner grid from taking scroll gestures away from
        // the outer list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 6)
    }
}
