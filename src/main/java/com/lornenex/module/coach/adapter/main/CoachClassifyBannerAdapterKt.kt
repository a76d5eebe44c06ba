/*
 * Wires an XBanner to any list: each element is mapped once to a Pic, Glide loads that Pic's pic
 * URL, and auto-play is on. Taps and page selections hand back the original element at the same
 * index, and these indices line up because map keeps order.
 */
@file:JvmName("CoachClassifyBannerAdapterKt")

package com.lornenex.module.coach.adapter.main

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

fun <T> XBanner.bindBannerData(
	list: List<T>,
	getPicBean: (T) -> Pic,
	click: (T) -> Unit = {},
	onScoll: (T) -> Unit = {}
) {
	val topData = list.map(getPicBean)
	setAutoPlayAble(true)
	setBannerData(topData)
	loadImage { _, _, view, i ->
		GlideUtils.loadImage(context, topData[i].pic, view as ImageView)
	}

	setOnItemClickListener { _, _, _, i -> click(list[i]) }
	setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		}

		override fun onPageSelected(position: Int) {
			onScoll(list[position])
		}

		override fun onPageScrollStateChanged(state: Int) {
		}
	})
}
