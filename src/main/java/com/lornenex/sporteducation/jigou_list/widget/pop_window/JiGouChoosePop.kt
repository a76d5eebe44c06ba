/*
 * A full-screen pop window that lists choice items in a vertical RecyclerView. Tapping an item
 * marks it chosen, passes its index to the constructor's mItemClick and closes the window. The
 * adapter receives mParams, and the item holder reads the "mItemClick" closure from it. mDatas is
 * the list the adapter shows, and mOldIndex records the chosen item so that changing the choice
 * clears the old isChoosed flag. setData replaces the list and recovers mOldIndex from the first
 * item already flagged.
 */
package com.lornenex.sporteducation.jigou_list.widget.pop_window

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseItemBean
import com.zy.libs.recycler_view.RecyclerViewAdapter

class JiGouChoosePop(
    private val mActivity: Activity,
    private val mItemClick: (index: Int) -> Unit = {}
) : BasePopWindow() {

    private lateinit var mAdapter: RecyclerViewAdapter<JiGouChooseItemBean>

    private val mDatas = mutableListOf<JiGouChooseItemBean>()
    private val mParams = mutableMapOf<String, Any>()
    private var mOldIndex = -1

    private lateinit var rv_jigou_choose_list: RecyclerView


    init {
        LayoutInflater.from(mActivity).inflate(R.layout.layout_jigou_choose_pop,null,false).apply {

            rv_jigou_choose_list = findViewById(R.id.rv_jigou_choose_list)
            mAdapter = RecyclerViewAdapter(mActivity, rv_jigou_choose_list, mDatas, mParams).apply {
                registerViewHolder(113, JiGouChoosePopItemHolder::class.java)
            }

            // The steps run in order: the chosen flags are updated and the list refreshed first,
            // then the caller is told the index, and finally the window closes.
            mParams["mItemClick"] = { index: Int ->
                changeCurrChooseIndex(index)
                mItemClick.invoke(index)
                dismiss()
            }

            rv_jigou_choose_list.apply {
                layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
                adapter = mAdapter
            }

            // A tap on the inflated root, outside the list rows, closes the pop.
            setOnClickListener {
                dismiss()
            }

            // The back key closes a showing pop on ACTION_DOWN and consumes the event. This
            // depends on the window being focusable, which is set below.
            setOnKeyListener { _, keyCode, event ->
                if (isShowing && event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    true
                } else {
                    false
                }
            }

            contentView = this
            this@JiGouChoosePop.width = ViewGroup.LayoutParams.MATCH_PARENT
            this@JiGouChoosePop.height = ViewGroup.LayoutParams.MATCH_PARENT
            this@JiGouChoosePop.isFocusable = true
            isTouchable = true  //设置PopupWindow可触摸
            isOutsideTouchable = true  //设置非PopupWindow区域可触摸
            // With clipping off, the full-screen window may extend past the screen bounds.
            isClippingEnabled = false
            //设置弹出窗体的背景
            this@JiGouChoosePop.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            //设置弹出窗体动画效果
            animationStyle = R.style.mypopwindow_anim_style
            update()
        }
    }

    fun changeCurrChooseIndex(index: Int) {
        // An empty list or an index past the end is ignored.
        if (mDatas.isEmpty() || index >= mDatas.size) {
            return
        }

        // Choosing the same index again returns early, which avoids a needless refresh.
        if (mOldIndex == index) {
            return
        }

        if (mOldIndex != -1) {
            mDatas[mOldIndex].isChoosed = false
        }

        mDatas[index].isChoosed = true
        // A full refresh is used because both the old row and the new row change colour.
        mAdapter.notifyDataSetChanged()

        mOldIndex = index
    }

    fun setData(datas: List<JiGouChooseItemBean>) {
        mDatas.clear()
        mDatas.addAll(datas)
        // The value is -1 when no incoming item is flagged.
        mOldIndex = mDatas.indexOfFirst { it.isChoosed }

        mAdapter.notifyDataSetChanged()
    }

}
