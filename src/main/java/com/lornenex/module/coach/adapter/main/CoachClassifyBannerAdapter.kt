/*
 * Binds one banner block from the stored CoachHollFameBean: an auto-playing XBanner of coach
 * entries whose title, info and name texts follow the selected page, and a horizontal tag strip
 * below it. setHollFame stores the bean and asks for a rebind, and onBindViewHolder leaves the
 * content untouched while no bean is set.
 */
package com.lornenex.module.coach.adapter.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.load
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.TagDataXX
import com.lornenex.module.coach.ui.activity.openClassification
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachPhotos2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.noober.background.view.BLTextView
import com.stx.xhb.xbanner.XBanner

class CoachClassifyBannerAdapter(
    context: Context, layoutHelper: LayoutHelper
) : BaseDelegeteAdapter<String>(context, layoutHelper, R.layout.item_coach_coach_other_banner_zkty, 1) {
	private var hollFame: CoachHollFameBean? = null
	@SuppressLint("SetTextI18n")
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
		super.onBindViewHolder(holder, position, payloads)
		holder.itemView?.run {
			// Returning from run, not from the method, keeps the base-class binding done above
			// while skipping all content.
			val item = hollFame ?: return@run
			val banner = findViewById<XBanner>(R.id.img_top)
			// Each coach entry becomes a Pic from its action and index_pic, a tap logs an event
			// and passes the entry's action fields to FocusLink, and a page change rewrites the
			// three texts.
			banner.bindBannerData(item.coachData, { Pic(it.action, it.index_pic) }, {
				mContext.trackEvent("0414_coach_adv")
				FocusLink.handleAction(
					mContext, it.action, it.actionId, it.actionText
				)
			}) { coachDate ->
				findViewById<TextView>(com.lornenex.gdmap.R.id.tv_title).text = coachDate.indexName
				findViewById<TextView>(R.id.tv_info).text = coachDate.noteContent
				findViewById<BLTextView>(R.id.tv_name).text = coachDate.realname
			}
			// The page-change callback runs only when the page changes, so the first entry's texts
			// are filled here; an empty coachData leaves the texts as they were.
			val coachDate = item.coachData.getOrNull(0)
			if (coachDate != null) {
				findViewById<TextView>(com.lornenex.gdmap.R.id.tv_title).text = coachDate.indexName
				findViewById<TextView>(R.id.tv_info).text = coachDate.noteContent
				findViewById<BLTextView>(R.id.tv_name).text = coachDate.realname
			}
			// A new tag adapter and layout manager are created on every bind and replace the
			// previous ones on rv_list.
			SimpDataBindingAdapter<TagDataXX,LayoutCoachPhotos2Binding>(
				R.layout.layout_coach_photos2, { binding, data ->
					val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
					//每项宽度为屏幕宽度的1/5
					val width: Int = wm.defaultDisplay.width / 5
					// Each tag cell is a fifth of the screen width, so five fit across; on a
					// 1080-pixel-wide display each cell is 216 pixels.
					binding.root.layoutParams.width = width
					binding.imgPhoto.load(data.item_pic)
					binding.text.text = data.item
				}).setClickLin{ view, item ->
				mContext.trackEvent("0414_coach_tag_1")
				mContext.openClassification(item.item!!)
			}.apply {
				setNewData(item.ydjnzxjl_data.tag_data)
			}.apply {
				LinearLayoutManager(mContext).apply {
					orientation = LinearLayoutManager.HORIZONTAL
				}.let {
					findViewById<RecyclerView>(R.id.rv_list).layoutManager = it
				}
				findViewById<RecyclerView>(R.id.rv_list).adapter = this
			}

		}
	}

	/**
	 * notifyDataSetChanged makes the block rebind with the new bean, and passing null makes later
	 * binds skip the content.
	 */
	fun setHollFame(h: CoachHollFameBean?) {
		hollFame = h
		notifyDataSetChanged()
	}

}
