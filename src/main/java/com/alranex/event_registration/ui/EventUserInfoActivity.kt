/*
 * Shows the participants registered for one event group and lets the user remove them, add more,
 * or go on to payment. The activity, organisation and event group ids come from intent extras read
 * in initViews. Each time the screen resumes, it fills the shared request map and asks the
 * presenter for the user list, and the presenter answers through the view callbacks overridden
 * here. onEventUserInfoSuccess rebuilds the expandable list, and a deletion triggers a silent
 * reload. A reply to the pay button either opens the order screen through ARouter or asks for
 * confirmation and resends with confirm_status set.
 */
package com.alranex.event_registration.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.alranex.event_registration.adapter.EventGroupExpandableItemAdapter
import com.alranex.event_registration.model.EcentUserInfoAddPayRsp
import com.alranex.event_registration.model.EcentUserInfoAddRsp
import com.alranex.event_registration.model.EveentDownloadRsp
import com.alranex.event_registration.model.EventGroupInfoRsp
import com.alranex.event_registration.model.EventGroupListRsp
import com.alranex.event_registration.model.EventOrgInfoRsp
import com.alranex.event_registration.model.EventSubmitRsp
import com.alranex.event_registration.model.EventUserData
import com.alranex.event_registration.model.EventUserInfoRsp
import com.alranex.event_registration.model.TagData
import com.alranex.event_registration.presenter.EventRegistrationPresenter
import com.alranex.event_registration.view.EventRegistrationView
import com.alranex.recruit.R
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog

class EventUserInfoActivity : RootActivity<EventRegistrationView, EventRegistrationPresenter>(), EventRegistrationView {


	private lateinit var mEventGroupExpandableItemAdapter: EventGroupExpandableItemAdapter
	private val mList = mutableListOf<MultiItemEntity>()
	/**
	 * One map is shared by every request and never cleared, so keys added later, such as user_id
	 * after a delete or confirm_status after a pay reply, stay in all following requests.
	 */
	val map = mutableMapOf<String, String>()
	private var mActivityId = ""
	private var mJgId = ""
	private var mEventGroupId = ""

	override fun createPresenter() {
		presenter = EventRegistrationPresenter()
	}

	/**
	 * 初始化请求
	 */
	private fun initRequest(isShowLoadingDialog: Boolean) {
		// Overwrites only the four identifying keys; any other entries already in map are sent
		// along unchanged.
		map["uid"] = SPUtils.getUid()
		map["activity_id"] = mActivityId
		map["jg_id"] = mJgId
		map["event_group_id"] = mEventGroupId

		presenter.getUserInfo(isShowLoadingDialog, map)

	}

	/**
	 * 初始化点击事件
	 */
	private fun initView() {
		val rvList = findViewById<RecyclerView>(R.id.rvList)
		mEventGroupExpandableItemAdapter = EventGroupExpandableItemAdapter(mList)
		mEventGroupExpandableItemAdapter.setEmptyView(mEmptyView)
		rvList.adapter = mEventGroupExpandableItemAdapter
		rvList.layoutManager = LinearLayoutManager(this)
		// Positions index into mList, which after expandAll holds the user rows together with
		// their expanded tag rows.
		mEventGroupExpandableItemAdapter.setOnItemChildClickListener { adapter, view, position ->
			when (view.id) {
				R.id.tvDelete -> {
					val item = mList[position]
					when (item.itemType) {
						// Only a tag row (item type 1) sets user_id; for any other row the
						// previous user_id, or none, is kept and the delete request still goes
						// out.
						1 -> {
							val mTagData = item as? TagData
							map["user_id"] = mTagData?.user_id ?: ""

						}
					}
					presenter.deleteAddUserInfo(false, map)
				}
			}

		}

		val btPush = findViewById<StateButton>(R.id.btPush)
		btPush.setOnClickListener {
			// Sends the map as it stands: confirm_status is absent on the first press and
			// afterwards holds whatever the last pay reply left there.
			presenter.payAddUserInfo(true,map)
		}
	}

	override fun getLayoutResId(): Int = R.layout.activity_event_user_info

	override fun initViews() {
		DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
		intent?.let {
			// Keys must match those written by startEventUserInfoActivity; a missing extra becomes
			// an empty string.
			mActivityId = it.getStringExtra("mActivityId") ?: ""
			mJgId = it.getStringExtra("mJgId") ?: ""
			mEventGroupId = it.getStringExtra("event_group_id") ?: ""
		}
		defaultImmersionBar()
		initTitleBarListener(findViewById(R.id.titleBar))
		initView()
	}


	override fun onRetry() {
		super.onRetry()
		initRequest(true)
	}


	override fun onUploadPicSuccess(prarm: String) {
		super.onUploadPicSuccess(prarm)

	}

	override fun onEventUserInfoSuccess(rsp: EventUserInfoRsp) {
		super.onEventUserInfoSuccess(rsp)
		// 数据源
		mList.clear()
		val titleBar = findViewById<TitleBar>(R.id.titleBar)
		// The add title and the delete buttons both require is_edit to equal "Y".
		titleBar.setRightTitle(if (TextUtils.equals(rsp.is_edit,"Y")) "添加" else "")
		mEventGroupExpandableItemAdapter.isShowDelete = TextUtils.equals(rsp.is_edit,"Y")
		rsp.event_user_data?.let { mList.addAll(it) }
		// The pay button uses a looser test and is hidden only when the list is empty or is_edit
		// is "N"; for example, is_edit "X" with two users shows the button but no delete buttons
		// and no add title.
		if (mList.isNotEmpty() && !TextUtils.equals(rsp.is_edit, "N")) {
			findViewById<StateButton>(R.id.btPush).visibility = View.VISIBLE
		} else {
			findViewById<StateButton>(R.id.btPush).visibility = View.GONE
		}

		// At this point every entry came from event_user_data, so each user's tag_data is attached
		// as its sub items before expansion.
		mList.forEach {
			it as EventUserData
			it.tag_data?.let {tags ->
				it.setSubItems(tags)
			}
		}
		mEventGroupExpandableItemAdapter.expandAll()
		mEventGroupExpandableItemAdapter.notifyDataSetChanged()


	}

	override fun onSubmitAddUserInfoSuccess() {
		super.onSubmitAddUserInfoSuccess()

	}

	override fun onSubmitAddUserInfoFail(msg: String) {
		super.onSubmitAddUserInfoFail(msg)

	}

	override fun onIdcardGetAddUserInfoSuccess(info: String) {
		super.onIdcardGetAddUserInfoSuccess(info)
	}

	override fun onDeleteAddUserInfoSuccess() {
		super.onDeleteAddUserInfoSuccess()
		// Reloads without a loading dialog so the removed user disappears from the list.
		initRequest(false)
	}

	override fun onPayAddUserInfoSuccess(rsp: EcentUserInfoAddPayRsp) {
		super.onPayAddUserInfoSuccess(rsp)
		// Resets the flag so the next pay press starts unconfirmed; null order fields are passed
		// on as empty strings.
		map["confirm_status"] = "0"
		ARouter.getInstance().build("/app/NewBuyVipActivity")
			.withString("uid", SPUtils.getUid())
			.withString("queryOrderUid", SPUtils.getUid())
			.withString("price", rsp.order_price ?: "")
			.withString("order_number", rsp.order_number ?: "")
			.withString("order_to", rsp.order_to ?: "")
			.withString("dict", "")
			.withString("sign", "")
			.navigation()

	}

	override fun onPayAddUserInfoFail(msg: String) {
		super.onPayAddUserInfoFail(msg)
		map["confirm_status"] = "0"

		MessageDialog.show(this, "提示", msg, "确定", "").setOnOkButtonClickListener { baseDialog, v ->
			false
		}
	}

	override fun onPayAddUserInfoEmpty(msg: String) {
		super.onPayAddUserInfoEmpty(msg)
		// Pressing OK marks the request confirmed and resubmits the same map with a loading
		// dialog.
		MessageDialog.show(this, "提示", msg, "确认", "取消").setOnOkButtonClickListener { baseDialog, v ->
			map["confirm_status"] = "1"
			presenter.payAddUserInfo(true,map)
			false
		}

	}

	/**
	 * 标题触点
	 */
	override fun onRightViewClick(v: View?) {
		super.onRightViewClick(v)
		// Opens the add screen with the same three ids; returning from it runs onResume, which
		// reloads the list.
		startEventUserInfoAddActivity(mActivityId, mJgId,mEventGroupId)

	}

	override fun onResume() {
		super.onResume()
		// Runs on first display and on each return, so the list is fetched here rather than in
		// initViews.
		initRequest(true)
	}


	override fun onEveentDownloadSuccess(rsp: EveentDownloadRsp) {
		super.onEveentDownloadSuccess(rsp)

	}

	override fun onEveentDownloadFail() {
		super.onEveentDownloadFail()

	}

	override fun onEcentUserInfoAddSuccess(rsp: EcentUserInfoAddRsp) {
		super.onEcentUserInfoAddSuccess(rsp)
	}

	override fun onSubmitEventGroupInfoSuccess() {
		super.onSubmitEventGroupInfoSuccess()

	}

	override fun onEventGroupListSuccess(rsp: EventGroupListRsp) {
		super.onEventGroupListSuccess(rsp)

	}

	override fun onEventGroupListFail() {
		super.onEventGroupListFail()

	}

	override fun onEventOrgInfoSuccess(rsp: EventOrgInfoRsp) {
		super.onEventOrgInfoSuccess(rsp)

	}

	override fun onEventOrgInfoFail() {
		super.onEventOrgInfoFail()

	}

	override fun onEventGroupInfoSuccess(rsp: EventGroupInfoRsp) {
		super.onEventGroupInfoSuccess(rsp)
	}

	override fun onEventOrgSubmitInfoSuccess(rsp: EventSubmitRsp) {
		super.onEventOrgSubmitInfoSuccess(rsp)
	}

	override fun onEventGroupInfoFail() {
		super.onEventGroupInfoFail()

	}

}
/**
* @param activityId  活动id
* @param jgId  组织id
*/
fun Context.startEventUserInfoActivity(activityId :String,jgId :String,eventGroupId :String){
	// Puts the three ids under the keys that initViews reads back.
	Intent(this,EventUserInfoActivity::class.java).apply {
		putExtra("mActivityId",activityId)
		putExtra("event_group_id",eventGroupId)
		putExtra("mJgId",jgId)
	}.also {
		startActivity(it)
	}
}
