/*
 * Shows one detail screen whose content depends on a "type" string passed in the launching intent.
 * initViews reads the type, builds the list and footer views, then asks the presenter for data
 * through one of four loading calls chosen by type. The answer arrives in showDetail, which fills
 * the header from rsp.info and turns rsp.list_data into label, value and colour rows in the shared
 * details list before notifying the adapter. Type "0" is an order view that can show a pay button,
 * "1" to "5" are audit results, "6" an admission result and "7" a score sheet.
 */
package com.lornenex.module.athlete_walk.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.module.athlete_walk.adapter.AthleteWalkCommonDetailAdapter
import com.lornenex.module.athlete_walk.model.AthleteWalkDetailRsp
import com.lornenex.module.athlete_walk.model.CommonDetails
import com.lornenex.module.athlete_walk.presenter.AthleteWalkApiPresenter
import com.lornenex.module.athlete_walk.view.AthleteWalkApiView
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl

class AthleteWalkCommonDetailActivity : RootActivity<AthleteWalkApiView, AthleteWalkApiPresenter>(), AthleteWalkApiView, AndroidExtensions by AndroidExtensionsImpl() {

	companion object {}

	private var type = ""
	/**
	 * Rows shown by the list. They are handed to the adapter in initView and only appended to in
	 * showDetail, which then calls notifyDataSetChanged.
	 */
	private val details = mutableListOf<CommonDetails>()
	private lateinit var adapter: AthleteWalkCommonDetailAdapter
	/**
	 * Request parameters. They always carry uid, and also carry type for types other than "0", "6"
	 * and "7".
	 */
	private var params: MutableMap<String, String> = mutableMapOf()
	/**
	 * Read in initData and reused by the pay button, so payment uses the same uid the details were
	 * loaded with.
	 */
	private var uid = ""
	/**
	 * Inflated once in initView and attached to the adapter only in the type "0" case.
	 */
	private lateinit var footerView: View

	override fun getLayoutResId(): Int = R.layout.activity_atlete_walk_common_detail

	override fun createPresenter() {
		presenter = AthleteWalkApiPresenter()
	}

	override fun initViews() {
		// A missing intent or extra falls back to "0", the order view.
		type = intent?.getStringExtra("type") ?: "0"

		val titleBar = findViewById<TitleBar>(R.id.titleBar)
		initTitleBarListener(titleBar)
		// initView must run before initData, because the response lands in showDetail, which uses
		// the lateinit adapter and footerView.
		initView()
		initData()
	}

	private fun initData() {
		uid = SPUtils.getUid()
		params["uid"] = uid

		when (type) {
			"0" -> presenter.refreshWalkDetail(params, true)
			"6" -> presenter.loadWalkDetailPage(params, true)
			"7" -> presenter.fetchWalkDetail(params, true)
			else -> {
				// Only loadWalkDetail needs type, to tell types "1" to "5" apart; types "0", "6"
				// and "7" each have their own call.
				params["type"] = type
				presenter.loadWalkDetail(params, true)
			}
		}
	}

	private fun initView() {
		footerView = View.inflate(this, R.layout.footer_atlete_walk_submit, null)
		adapter = AthleteWalkCommonDetailAdapter(AthleteWalkCommonDetailAdapter.itemLayoutRes, details)
		val mRecyclerView = findViewById<RecyclerView>(R.id.rvList)
		mRecyclerView.adapter = adapter
		mRecyclerView.layoutManager = LinearLayoutManager(this)
	}

	override fun showDetail(rsp: AthleteWalkDetailRsp) {
		super.showDetail(rsp)

		val info = rsp.info
		info?.let {
			findViewById<TitleBar>(R.id.titleBar).setTitle(it.page_title)

			findViewById<TextView>(R.id.tvSubtitle).text = it.sub_title ?: ""
			val touxiang = it.touxiang ?: ""
			GlideUtils.loadImageFromFragmentActivity(this, touxiang, findViewById<ImageView>(R.id.ivPic))
			findViewById<TextView>(R.id.tvName).text = it.realname ?: ""
			findViewById<TextView>(R.id.tvSex).text = it.sex ?: ""
			findViewById<TextView>(R.id.tvProject).text = it.athlete_project ?: ""
			findViewById<TextView>(R.id.tvOrg).text = it.idcard_secret ?: ""
		}

		rsp.list_data?.let { listData ->
			when (type) {
				"0" -> {
					// The pay footer appears only when order_status is "0". Its click reads
					// order_number and order_to, with each null becoming an empty string.
					if ("0" == listData.order_status) {
						adapter.addFooterView(footerView)
						footerView.findViewById<TextView>(R.id.btRegister).text = "去支付"
						footerView.findViewById<TextView>(R.id.btRegister).setOnClickListener {
							// 跳转支付页面
							val orderNumber = listData.order_number ?: ""
							val orderTo = listData.order_to ?: ""
							startOrderPay(uid, orderNumber, orderTo)
						}
					}

					details.add(CommonDetails("重要提示", listData.note.toString(), R.color._FD724E))
					details.add(CommonDetails("生 源 地", listData.baokao_province.toString(), R.color._313131))
					details.add(CommonDetails("订单编号", listData.order_number.toString(), R.color._313131))
					details.add(CommonDetails("订单名称", listData.order_name.toString(), R.color._313131))
					// The amount row takes the R.color._FD724E highlight exactly when order_status
					// is "0", the same case that shows the pay footer.
					details.add(
						CommonDetails(
							"订单金额", listData.order_price.toString(),
							if (listData.order_status != "0") R.color._313131 else R.color._FD724E
						)
					)
					details.add(CommonDetails("订单状态", listData.order_status_name.toString(), R.color._313131))
					details.add(CommonDetails("报名状态", listData.baoming_status_name.toString(), R.color._313131))
					// The payment method row is added only for a non-empty order_pay_type; a null
					// value gives false through the safe call.
					if (listData.order_pay_type?.isNotEmpty() == true)
						details.add(CommonDetails("支付方式", listData.order_pay_type.toString(), R.color._313131))
				}

				"1", "2", "3", "4", "5" -> {
					// A null audit_status becomes "", which maps to icon 0 and leaves the status
					// image empty.
					setCheckStatusIcon(listData.audit_status ?: "")
					details.add(CommonDetails("院校", listData.college, R.color._313131))

					// The rows vary by type. For example, type "3" gives college, item,
					// profession, unit, audit, reason (unless the status is "3") and tel, while
					// type "1" drops item and unit.
					if ("3" == type)
						details.add(CommonDetails("运动项目", listData.item, R.color._313131))

					details.add(CommonDetails("专业", listData.profession, R.color._313131))

					if ("1" != type)
						details.add(CommonDetails("审核单位", listData.unit, R.color._313131))

					// Highlighted when audit_status is "2", the value setCheckStatusIcon maps to
					// the failure icon.
					details.add(
						CommonDetails(
							"审核", listData.audit_status_name,
							if (listData.audit_status != "2") R.color._313131 else R.color._FD724E
						)
					)

					if (!TextUtils.equals(listData.audit_status, "3")) // 非审核成功
						details.add(CommonDetails("原因", listData.reason, R.color._313131))

					details.add(CommonDetails("电话", listData.tel, R.color._313131))
				}

				"6" -> {
					setApplyStatusIcon(listData.is_lq_status ?: "")
					details.add(CommonDetails("报考院校", listData.college.toString(), R.color._313131))
					details.add(CommonDetails("报考专业", listData.profession.toString(), R.color._313131))
					// Highlighted when is_lq_status is "2", the value setApplyStatusIcon maps to
					// the failure icon.
					details.add(
						CommonDetails(
							"录取结果",
							listData.is_lq_status_name.toString(),
							if (listData.is_lq_status != "2") R.color._313131 else R.color._FD724E
						)
					)
				}

				"7" -> {
					details.add(CommonDetails("总分", listData.zong_num.toString(), R.color._313131))
					details.add(CommonDetails("语文", listData.chinese.toString(), R.color._313131))
					details.add(CommonDetails("数学", listData.math.toString(), R.color._313131))
					details.add(CommonDetails("英语", listData.english.toString(), R.color._313131))
					details.add(CommonDetails("政治", listData.politics.toString(), R.color._313131))
					adapter.setEms2(2)
				}
			}
		}

		// 更新数据
		adapter.notifyDataSetChanged()
	}

	/**
	 * Maps an audit status to the status image: "2" gives failure and "3" gives success. Any other
	 * value passes 0, which setImageResource treats as no image, so an earlier icon is cleared.
	 */
	private fun setCheckStatusIcon(auditStatus: String) {
		val icon = when (auditStatus) {
			"2" -> R.drawable.icon_check_fail
			"3" -> R.drawable.icon_check_success
			else -> 0
		}
		findViewById<ImageView>(R.id.ivStatus).setImageResource(icon)
	}

	private fun setApplyStatusIcon(auditStatus: String) {
		val icon = when (auditStatus) {
			"1" -> R.drawable.icon_apply_success
			"2" -> R.drawable.icon_apply_fail
			else -> 0
		}
		findViewById<ImageView>(R.id.ivStatus).setImageResource(icon)
	}

}
