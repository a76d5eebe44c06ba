/*
 * Shows the user's mailing addresses and reacts to add, edit, delete and reload events. initViews
 * registers for events, reads the uid, stores the pay-order flag, builds the list and asks the
 * presenter for data; the presenter answers through showListData, showSuccessMessage or
 * getDataFail. Row deletes arrive as DeleteMaillingAddress events, and UpdateMaillingAddress
 * events trigger a reload.
 */
package com.jalrinix.medo.ui.setting.mailing_address.address_list

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.setting.mailing_address.edit_address.EditMaillingAddressActivity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述:邮寄地址列表
 */

class MaillingAddressListActivity : RootActivity<MaillingAddressListView, MaillingAddressListPresenter>(),
        MaillingAddressListView {

    private lateinit var uid: String
    private lateinit var adapter: RecyclerViewAdapter<MaillingAddressItemBean>
    /**
     * Given to the adapter; holds the pay-order flag that the row holders check under the same
     * key.
     */
    private val extras = mutableMapOf<String, Any>()

    /**
     * The adapter receives this same list instance, so showListData replaces its contents in place
     * instead of assigning a new list.
     */
    private val addressList = mutableListOf<MaillingAddressItemBean>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_mailling_address_list
    }

    override fun initViews() {
        registerEventBus(this)
        uid = SPUtils.getString2("uid", "")
        // Set before initRecyclerView so the flag is already in the map when rows are created; it
        // defaults to false when the screen was not opened for a pay order.
        extras[getKeyFromPayOrder()] = intent.getBooleanExtra(getKeyFromPayOrder(), false)
        initTitle()
        bindAddAddressClick()
        initRecyclerView()
        presenter.getListData(uid)
    }

    private fun initRecyclerView() {
        adapter = RecyclerViewAdapter(
                activity,
                findViewById(R.id.rv_address_list),
                addressList, extras
        )
        // 88 matches the view type every address item reports.
        adapter.registerViewHolder(88, MaillingAddressItemHolder::class.java)
        findViewById<RecyclerView>(R.id.rv_address_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_address_list).adapter = adapter
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(View.VISIBLE)
    }

    private fun bindAddAddressClick() {
        findViewById<ConstraintLayout>(R.id.cl_add_address).setOnClickListener {
            startActivity(Intent(this, EditMaillingAddressActivity::class.java))
        }
    }

    override fun showSuccessMessage(message: String) {
        toast(message)
        // Each success message is followed by a fresh list load for the same uid.
        presenter.getListData(uid)
    }

    override fun showListData(bean: MaillingAddressListBean) {
        setTitle(bean.title ?: "")
        // An empty or missing list also clears the old rows, so removing the last address leaves
        // the screen empty.
        if (ListUtils.isListEmpty(bean.address_data)) {
            toast(R.string.common_ept_content)
            addressList.clear()
            adapter.notifyDataSetChanged()
        } else {
            addressList.clear()
            addressList.addAll(bean.address_data!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun createPresenter() {
        presenter = MaillingAddressListPresenter()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(bean: UpdateMaillingAddress) {
        presenter.getListData(uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteAddress(bean: DeleteMaillingAddress) {
        presenter.deleteAddress(uid, bean.address_id)
    }

    override fun onDestroy() {
        // Removes the subscription taken in initViews.
        unregisterEventBus(this)
        super.onDestroy()
    }

    companion object
}
