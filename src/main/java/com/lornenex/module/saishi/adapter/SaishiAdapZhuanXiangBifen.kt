/*
 * Binds a team standings table into rows of a data-bound list layout: team name, wins, losses, and
 * average scores won and lost. Row 0 shows column headings taken from string resources, and each
 * later row shows data[index]. Tapping a team row follows its action through actionLink. The last
 * row hides its divider.
 */
package com.lornenex.module.saishi.adapter

import android.graphics.Color
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaishiZhuantiRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiJifenbangBinding
import com.lornenex.sporteducation.focuslink.actionLink

class SaishiAdapZhuanXiangBifen :
    SimpListVlayoutAdapter<LySaishiJifenbangBinding, SaishiZhuantiRsp.QdjfbData.TagData>() {
    override fun getLayoutId() = R.layout.ly_saishi_jifenbang
    override fun initView(binding: LySaishiJifenbangBinding, index: Int) {
        // Row 0 is treated as a header. data[0] is never bound, the header labels are set (the
        // view may come from a data row), the text is gray, and the empty listener makes a tap do
        // nothing.
        if (index == 0) {
            binding.tvTeamName.setText(R.string.saishi_head_team)
            binding.tvWinNum.setText(R.string.saishi_head_win)
            binding.tvLoseNum.setText(R.string.saishi_head_lose)
            binding.tvAverageWinScore.setText(R.string.saishi_head_average_win)
            binding.tvAverageLoseScore.setText(R.string.saishi_head_average_lose)
            binding.tvTeamName.setTextColor(Color.parseColor("#999999"))
            binding.root.setOnClickListener { }
        } else {
            val bean = data[index]
            binding.tvTeamName.setText(bean.team_name)
            binding.tvWinNum.setText(bean.win_num)
            binding.tvLoseNum.setText(bean.lose_num)
            binding.tvAverageWinScore.setText(bean.average_win_score)
            binding.tvAverageLoseScore.setText(bean.average_lose_score)
            // The header branch sets gray, so each data row must set its own color back, or a
            // recycled header view would keep gray text.
            binding.tvTeamName.setTextColor(Color.parseColor("#231816"))
            binding.root.setOnClickListener {
                // The handler captures the bean of this bind, so a recycled view's listener is
                // replaced on every bind rather than kept.
                it.context.actionLink(bean.action, bean.action_id, bean.action_text)
            }
        }

        // With only one item, the header row itself is the last row, so its divider is hidden.
        if (index == data.size - 1) {
            binding.line.gone()
        } else binding.line.show()

    }
}
