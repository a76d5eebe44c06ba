/*
 * Shows a single row holding a horizontally paged RecyclerView of people, three per page. initView
 * wires the inner list and its snap helper, keeps the binding and loads the current type;
 * changeSelect later swaps the type and reloads. getList needs the binding saved by initView: it
 * posts a request with event_id and the type, splits the returned entries into groups of three,
 * and hands them to adap, whose item callback fills three fixed slots per page. getTvBg builds tab
 * backgrounds from the dp values that initView measures.
 */
package com.lornenex.module.saishi.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.load
import com.lornenex.impl.DBgetCoachApi
import com.lornenex.module.saishi.bean.SaishiQdsjbRsp
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.post
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.module.saishi.bean.SaishiZhuantiRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiShujvabngUserBinding
import com.lornenex.sporteducation.databinding.LySaishiShujvbangBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.noober.background.drawable.DrawableCreator

/**
 * 赛事专题：数据榜，每页三人，横向翻页
 */
class SaishiAdapZhuanXiangShujvbang : CustomVlayoutBaseAdapter<LySaishiShujvbangBinding>() {

	override fun getLayoutId() = R.layout.ly_saishi_shujvbang

	/**
	 * Set in initView; until then getList returns at once and changeSelect only stores the type.
	 */
	var binding: LySaishiShujvbangBinding? = null

	/**
	 * Pixel sizes for 4dp and 1dp, measured in initView; before that they stay 0, so getTvBg would
	 * give square corners and no visible stroke.
	 */
	var dp4 = 0f
	var dp1 = 0f

	override fun getItemCount() = 1

	override fun initView(binding: LySaishiShujvbangBinding, index: Int) {
		dp4 = binding.root.context.dpToPx(4).toFloat()
		dp1 = binding.root.context.dpToPx(1).toFloat()
		this.binding = binding

		binding.adapter = this@SaishiAdapZhuanXiangShujvbang
		binding.bannerView.adapter = adap
		binding.bannerView.isNestedScrollingEnabled = false
		binding.bannerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
		// A SnapHelper will not attach while the RecyclerView already has a fling listener, and
		// initView can run again on the same view, so the old fling listener and the previous
		// helper's scroll listener are cleared before a new helper is attached.
		binding.bannerView.onFlingListener = null
		binding.bannerView.clearOnScrollListeners()
		PagerSnapHelper().attachToRecyclerView(binding.bannerView)

		// Every bind reloads the selected type.
		getList(currType)
	}

	var currType = 0

	var event_id = ""

	fun changeSelect(type: Int) {
		currType = type

		// Reassigning the adapter variable makes the binding re-evaluate its expressions after
		// currType changes.
		binding?.adapter = this@SaishiAdapZhuanXiangShujvbang
		getList(type)
	}

	fun getList(type: Int) {
		val context = binding?.root?.context ?: return
		// A null response or null event_score_data leaves the current pages as they are.
		post(context, DBgetCoachApi().listEventQysjbJsDefaultUid(event_id, type.toString()), succ = { rsp: SaishiQdsjbRsp? ->
			rsp?.event_score_data?.let { arr ->

				val list = ArrayList<List<SaishiZhuantiRsp.QdsjbData.TagData>>()

				// 每三个一组
				arr.fold(ArrayList<SaishiZhuantiRsp.QdsjbData.TagData>()) { acc, s ->
					if (acc.size == 3) {
						// When the running group already holds 3, it is stored and a new group
						// starts with this entry; for example, 7 entries give groups of 3, 3 and
						// 1.
						list.add(acc)
						ArrayList()
					} else {
						acc
					}.also {
						it.add(s)
					}
				}.apply {
					// The last group is added even when it is empty, so an empty response yields
					// one page whose three slots are all cleared.
					list.add(this)
				}

				adap.setNewData(list)
				adap.notifyDataSetChanged()
			}
		})
	}

	val adap = SimpDataBindingAdapter<List<SaishiZhuantiRsp.QdsjbData.TagData>, LySaishiShujvabngUserBinding>(R.layout.ly_saishi_shujvabng_user, { binding, data, position, adap ->

		fun SaishiZhuantiRsp.QdsjbData.TagData.setView(image: ImageView, text: TextView, group: ViewGroup) {
			image.load(this.touxiang ?: "")
			text.text = this.realname ?: ""

			group.setOnClickListener {
				it.context.actionLink(action, action_id, action_text)
			}
		}

		fun clearView(image: ImageView, text: TextView, group: ViewGroup) {
			image.load("")
			image.setImageDrawable(null)
			text.text = ""
			group.setOnClickListener(null)
		}

		// A short last page fills only its first slots; the remaining slots are cleared.
		if (data.size >= 1) {
			data[0]?.run {
				setView(binding.img1, binding.tv1, binding.ly1)
			}
		} else {
			clearView(binding.img1, binding.tv1, binding.ly1)
		}
		if (data.size >= 2) {
			data[1]?.run {
				setView(binding.img2, binding.tv2, binding.ly2)
			}
		} else {
			clearView(binding.img2, binding.tv2, binding.ly2)
		}
		if (data.size >= 3) {
			data[2]?.run {
				setView(binding.img3, binding.tv3, binding.ly3)
			}
		} else {
			clearView(binding.img3, binding.tv3, binding.ly3)
		}
	})

	/**
	 * Selected tabs get a solid fill, and the others get a 1dp outline in the same colour; both
	 * have 4dp corners.
	 */
	fun getTvBg(selected: Boolean): Drawable {
		return if (selected) {
			DrawableCreator.Builder().setSolidColor(Color.parseColor("#C61F3B")).setCornersRadius(dp4).build()
		} else {
			DrawableCreator.Builder().setStrokeWidth(dp1).setCornersRadius(dp4).setStrokeColor(Color.parseColor("#C61F3B")).build()
		}
	}

}
