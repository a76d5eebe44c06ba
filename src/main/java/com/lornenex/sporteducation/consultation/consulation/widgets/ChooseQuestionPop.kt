/*
 * Shows a list of question choices in a dropdown popup and turns a tap into a position callback.
 * The constructor inflates the layout, wires a one-type adapter whose rows call back into this
 * popup, and sets the focus, touch and animation options. Callers fill the list with updateDatas,
 * register a listener and then show the popup; a tap dismisses it and then forwards the index.
 */
package com.lornenex.sporteducation.consultation.consulation.widgets

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener
import com.jalrinix.medo.ui.level.add_subject_level.ItemRankDataBean
import com.zy.libs.recycler_view.RecyclerViewAdapter

class ChooseQuestionPop(private val fragment: Fragment) : PopupWindow(fragment.context), MOnItemClickListener {

    private val datas = mutableListOf<ItemRankDataBean>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: RecyclerViewAdapter<ItemRankDataBean>

    @SuppressLint("InflateParams")
    private var contentView: View

    private var itemClickListener: MOnItemClickListener? = null

    private var selectedPosition: Int = -1

    init {
        contentView = LayoutInflater.from(fragment.context).inflate(R.layout.layout_choose_question_pop, null, false)

        // Back dismisses the popup only while it is showing; the view can receive the key because
        // the window is made focusable below.
        contentView.setOnKeyListener { view, i, keyEvent ->
            if (isShowing && keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val recyclerView: RecyclerView = contentView.findViewById(R.id.rv_choose_question)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Passing this under "mItemClick" lets ChooseQuestionHolder pick up the popup as its
        // listener; every row uses view type 0.
        adapter = RecyclerViewAdapter(fragment, recyclerView, datas, mapOf("mItemClick" to this))
        adapter.registerViewHolder(0, ChooseQuestionHolder::class.java)
        recyclerView.adapter = adapter
        this.recyclerView = recyclerView
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        // A non-null background lets outside touches dismiss the window on older Android versions.
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.mypopwindow_anim_style
        update()
    }

    override fun onItemClick(position: Int) {
        // The position is an index into the list last given to updateDatas, so the third row gives
        // 2; the popup closes before the caller reacts.
        selectedPosition = position
        dismiss()
        itemClickListener?.onItemClick(position)
    }


    /**
     * 传入数据更新adapter
     * @param datas List<ItemRankDataBean> 数据集合
     */
    fun updateDatas(datas: List<ItemRankDataBean>) {
        // Clears and refills the list the adapter was built with, then redraws every row; an empty
        // list leaves the popup with no rows.
        this.datas.clear()
        this.datas.addAll(datas)
        adapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClick: MOnItemClickListener) {
        this.itemClickListener = itemClick
    }


    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
    }
}
