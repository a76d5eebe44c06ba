/*
 * Styles filter buttons for their selected and unselected states. Selected labels get isSelected,
 * and their arrow icons are tinted blue and flipped upside down; unselected ones get the plain
 * arrow, upright.
 */
@file:JvmName("TeenagersSearchAdapterKt")

package com.lornenex.module.user_space.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lornenex.sporteducation.R

/**
 * 统一更新箭头图标（含颜色状态）
 */
fun View.updateArrowIcon(iv: ImageView, isBlue: Boolean) {
    if (isBlue) {
        val drawable = ContextCompat.getDrawable(iv.context, R.mipmap.icon_jigou_choose_arrow_down)
        if (drawable != null) {
            // mutate gives this view its own drawable state, so tinting does not recolor other
            // views that load the same arrow.
            val wrapDrawable = DrawableCompat.wrap(drawable).mutate()
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(iv.context, com.lornenex.gdmap.R.color.blue))
            iv.setImageDrawable(wrapDrawable)
        }
    } else {
        // Reloading the resource drops any earlier tint.
        iv.setImageResource(R.mipmap.icon_jigou_choose_arrow_down)
    }
}

/**
 * 统一更新 TextView 和 ImageView 的样式（选中/未选中）
 */
fun View.updateFilterStyle(tvs: Array<TextView?>, ivs: Array<ImageView?>, isLight: Boolean) {
    // 更新文字选中状态
    tvs.forEach { it?.isSelected = isLight }

    // 更新箭头颜色与旋转方向
    ivs.forEach {
        // Null entries in the array are skipped.
        it?.let { img ->
            img.updateArrowIcon(img, isLight)
            // 选中时旋转180度
            img.rotationX = if (isLight) 180f else 0f
        }
    }
}
