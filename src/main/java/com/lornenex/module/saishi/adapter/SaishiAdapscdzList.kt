/*
 * Binds a list of match rows, with an optional entry mode (isLuru) that changes the status button.
 * initView lets the shared setview fill each row, then groups rows by event_time by comparing each
 * row with the one above. The companion's two setview overloads apply the same status colouring
 * and click rules to two row layouts, so other lists can reuse them. Only the first overload also
 * resets the separator and time visibility.
 */
package com.lornenex.module.saishi.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.activity.SaishiJIfenbanActivity
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiSsdzList2Binding
import com.lornenex.sporteducation.databinding.LySaishiSsdzListBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.noober.background.drawable.DrawableCreator

class SaishiAdapscdzList(val isLuru: Boolean = false) : SimpListVlayoutAdapter<LySaishiSsdzListBinding, SaiShiHomeBean.BsdzData.TagData>() {

	/**
	 * Measured on the first bind and cached, since 0 means not yet measured.
	 */
	var dp4 = 0

	override fun getLayoutId() = R.layout.ly_saishi_ssdz_list

	override fun initView(binding: LySaishiSsdzListBinding, index: Int) {
		if (dp4==0) {
			dp4 = binding.root.context.dpToPx(4)
		}
		// Hides the separator on the last row, unless the list holds exactly 10 rows.
		if (data.size!=10 && index == data.size-1) {
			binding.line.gone()
		} else {
			binding.line.show()
		}

		val data = this.data[index]
		setview(binding, data, isLuru)
		//时间判断、时间与分割线是否显示
		if (index != 0) {
			val lastData = this.data.getOrNull(index-1)
			if (data.event_time == lastData?.event_time) {
				binding.eventTimeText.gone()
				binding.line.show()
			} else {
				binding.line.gone()
				binding.eventTimeText.show()
			}
		}
	}

	companion object {

		fun setview(binding: LySaishiSsdzListBinding, data: SaiShiHomeBean.BsdzData.TagData, isLuru: Boolean) {
			fun getBg(binding: LySaishiSsdzListBinding, s: String): Drawable {

				return DrawableCreator.Builder().setCornersRadius(binding.root.context.dpToPx(4).toFloat()).setSolidColor(Color.parseColor(s)).build()
			}

			binding.tagData = data
			binding.displayFlag = 1
			binding.line.gone()
			binding.eventTimeText.show()
			// Red is used for status "2", and for status "3" unless the title is "已提交". For
			// example, status "3" with "已提交" turns grey in entry mode and dark otherwise.
			if (data.event_against_status == "2" || (data.event_against_status == "3" && data.event_against_status_title != "已提交")) {
				binding.eventStatusText.background = getBg(binding, "#C61F3B")
			} else {
				if (isLuru && data.event_against_status_title == "已提交") {
					binding.eventStatusText.background = getBg(binding, "#999999")
				} else {
					binding.eventStatusText.background = getBg(binding, "#231816")
				}
			}

			//item点击
			binding.root.setOnClickListener {
				FocusLink.handleAction(it.context, data.action, data.action_id, data.action_text)
			}
			//右侧按钮点击事件
			binding.eventStatusText.setOnClickListener {
				// In entry mode, a status "2" match opens the score screen for a result with
				// request code 1000 and the against_id; this needs the view's context to be an
				// Activity. Every other case follows the same action link as the row.
				if (data.event_against_status == "2" && isLuru) {
					val act = it.context as Activity
					val intent = Intent(act, SaishiJIfenbanActivity::class.java)
					intent.putExtra("against_id", data.against_id)
					act.startActivityForResult(intent, 1000)
				} else {
					FocusLink.handleAction(it.context, data.action, data.action_id, data.action_text)
				}
			}
		}

		/**
		 * Applies the same colouring and click rules to the second row layout, leaving separator
		 * and time visibility untouched.
		 */
		fun setview(binding: LySaishiSsdzList2Binding, data: SaiShiHomeBean.BsdzData.TagData, isLuru: Boolean) {
			fun getBg(binding: LySaishiSsdzList2Binding, s: String): Drawable {

				return DrawableCreator.Builder().setCornersRadius(binding.root.context.dpToPx(4).toFloat()).setSolidColor(Color.parseColor(s)).build()
			}

			binding.tagData = data
			binding.displayFlag = 1
			if (data.event_against_status == "2" || (data.event_against_status == "3" && data.event_against_status_title != "已提交")) {
				binding.eventStatusText.background = getBg(binding, "#C61F3B")
			} else {
				if (isLuru && data.event_against_status_title == "已提交") {
					binding.eventStatusText.background = getBg(binding, "#999999")
				} else {
					binding.eventStatusText.background = getBg(binding, "#231816")
				}
			}

			//item点击
			binding.root.setOnClickListener {
				FocusLink.handleAction(it.context, data.action, data.action_id, data.action_text)
			}
			//右侧按钮点击事件
			binding.eventStatusText.setOnClickListener {
				if (data.event_against_status == "2" && isLuru) {
					val act = it.context as Activity
					val intent = Intent(act, SaishiJIfenbanActivity::class.java)
					intent.putExtra("against_id", data.against_id)
					act.startActivityForResult(intent, 1000)
				} else {
					FocusLink.handleAction(it.context, data.action, data.action_id, data.action_text)
				}
			}
		}

	}
}
