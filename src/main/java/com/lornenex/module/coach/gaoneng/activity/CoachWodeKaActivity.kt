/*
 * Shows the user's cards in a swipe-to-reveal list and opens the bind-card screen from a button.
 * initViews fills the list with three fixed entries, and the row binder ignores each entry's
 * value, so every row looks the same.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityGaonengWodekaBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengWodekaitemBinding

/**
 * 我的卡
 */
class CoachWodeKaActivity :
    BaseDataBindActivity<ActivityGaonengWodekaBinding, CoachWodeKaActivityView, CoachWodeKaActivityPresenter>(),
    CoachWodeKaActivityView {
    private val items = mutableListOf<Any>()
    private val adapter =
        SimpDataBindingAdapter<Any, LayoutGaonengWodekaitemBinding>(R.layout.layout_gaoneng_wodekaitem) { binding, data, position, itemAdapter ->
            binding.swipeMenuLayout.setmRightMenuListener(object : SwipeMenuLayout.RightMenuListener {
                override fun onMenuOpen() {
                    // Opening the right menu tints the row content with a fixed color.
                    binding.itemContent.setBackgroundColor(Color.parseColor("#C61F3B"))
                }

                override fun onMenuClose() {
                    // Fully transparent, undoing the open tint.
                    binding.itemContent.setBackgroundColor(Color.TRANSPARENT)
                }
            })
        }


    override fun createPresenter() {
        presenter = CoachWodeKaActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_gaoneng_wodeka
    }

    override fun initViews() {

        // Uses request code 1000, the same code the energy screen uses.
        binding.tvBangKa.setOnClickListener {
            startActivityForResult(Intent(this, CoachGnBangKaActivity::class.java), 1000)
        }
        // The adapter gets the list before it is filled, and notifyDataSetChanged below shows the
        // three added entries.
        adapter.setNewData(items)
        binding.refreshLayout.setEnableLoadmore(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        items.add(1)
        items.add(1)
        items.add(2)
        adapter.notifyDataSetChanged()
    }
}
