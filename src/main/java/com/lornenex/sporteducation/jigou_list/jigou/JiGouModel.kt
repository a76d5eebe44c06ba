/*
 * Holds the screen state as lazily created LiveData fields that views observe and update: the
 * input text, keyboard hiding, header data, whether to request the network, popup dismissal, the
 * GPS callback and the missing-address tip. It also styles the filter tabs: showPopTextAndArrow
 * sets each text's selected state, then passes each non-null arrow to changeArrowColor and flips
 * it.
 */
package com.lornenex.sporteducation.jigou_list.jigou

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouHeaderBean

class JiGouModel : ViewModel(){
    //输入的内容
    val inputContent by lazy {
        MutableLiveData<String>()
    }
    //是否隐藏软键盘
    val isHideSoftBoard by lazy {
        MutableLiveData<Boolean>()
    }
    //机构列表头部数据
    val jigouHeaderData by lazy {
        MutableLiveData<JiGouHeaderBean>()
    }
    //是否需要请求网络
    val isNeedRequestNet by lazy {
        MutableLiveData<Boolean>()
    }
    //是否应该关闭弹窗
    val isShouldDismissPop by lazy {
        MutableLiveData<Boolean>()
    }
    //显示地址弹窗时获取GPS的回调
    val showAddressPopGetGPSBack by lazy {
        MutableLiveData<Boolean>()
    }
    //未获取到地址时的横线提示
    val notGetAddressHorizontalLineTips by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 给定箭头的颜色
     * */
    fun changeArrowColor(iv: ImageView,isBlue: Boolean){
        if(isBlue){
            // If the drawable cannot be loaded, the arrow is left unchanged.
            val drawableCompat = ContextCompat.getDrawable(iv.context,R.mipmap.icon_jigou_choose_arrow_down)
            drawableCompat?.let {
                // mutate() keeps the tint off other drawables loaded from the same resource.
                val drawable = DrawableCompat.wrap(it).mutate()
                //设置蓝色
                DrawableCompat.setTint(drawable,ContextCompat.getColor(iv.context, R.color.blue))
                iv.setImageDrawable(drawable)
            }
        }else{
            // Reloading the resource brings back the untinted arrow.
            iv.setImageResource(R.mipmap.icon_jigou_choose_arrow_down)
        }
    }

    /**
     * 设置文字的选中状态以及箭头的颜色和方向
     * */
    fun showPopTextAndArrow(tvs: Array<TextView?>,ivs: Array<ImageView?>,isLight:Boolean){
        tvs.forEach {
            it?.isSelected = isLight
        }
        ivs.forEach {
            it?.let { imageView ->
                changeArrowColor(imageView,isLight)
                // A 180° rotation on the X axis flips the arrow upside down while highlighted.
                imageView.rotationX = if(isLight) 180f else 0f
            }
        }
    }
}
