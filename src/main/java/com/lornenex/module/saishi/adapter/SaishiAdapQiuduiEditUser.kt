/*
 * Lists entries whose layout depends on type. Type 1 shows the title block and divider. Any other
 * type shows the number block, the player number and, in edit mode, an add icon. In edit mode,
 * tapping the icon or the number calls change with the entry's event_baoming_id and play_number.
 */
package com.lornenex.module.saishi.adapter

import android.view.View
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiQiuduiEdituserBinding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * 球队编辑 球员编辑
 */
class SaishiAdapQiuduiEditUser(
    val type: Int,
    val isEdit: Boolean = false,
) :
    SimpListVlayoutAdapter<LySaishiQiuduiEdituserBinding, SaishiDetailRsp.KdxxData.TagData>() {


    /**
     * Defaults to a no-op; the owner assigns it to receive edits, and a null id or number is
     * passed as an empty string.
     */
    var change: (eventBaomingId: String, playNumber: String) -> Unit = { _: String, _: String -> }

    override fun getLayoutId(): Int {
        return R.layout.ly_saishi_qiudui_edituser
    }

    override fun initView(binding: LySaishiQiuduiEdituserBinding, index: Int) {
        val data = this.data.get(index)

        binding.root.setOnClickListener { v ->
            v.context.actionLink(data.action, data.action_id, data.action_text)
        }

        // Only the value 1 picks the title layout; every other value takes the number layout.
        if (type == 1) {
            binding.lyNums.gone()
            binding.lyTitle.show()
            binding.viewLine.show()
        } else {
            binding.lyNums.show()
            binding.lyTitle.gone()
            binding.viewLine.gone()
            /*------点击事件-----*/
            binding.playNumber = data.play_number
            binding.tagData = data

            // Only an empty-string play_number shows the add icon; a null one falls to INVISIBLE,
            // which keeps the icon's space in the layout.
            if (data.play_number == "" && isEdit) {
                binding.imgAdd.show()
                binding.imgAdd.setOnClickListener {
                    change(data.event_baoming_id ?: "", data.play_number ?: "")
                }
            } else {
                binding.imgAdd.visibility = View.INVISIBLE
            }
            //球号点击
            if (data.play_number.isNullOrEmpty()) {
                binding.tvNum1.visibility = View.INVISIBLE
            } else {
                binding.tvNum1.text = data.play_number
                binding.tvNum1.show()

                // Without edit mode the number is shown but no tap listener is set on it.
                if (isEdit) {
                    binding.tvNum1.setOnClickListener {
                        change(data.event_baoming_id ?: "", data.play_number ?: "")
                    }
                }
            }
        }
    }

}
