/*
 * Shows the withdrawable amount and bound bank card from a JgTixianRsp and lets the user submit a
 * withdrawal to that card. All wiring happens in showWithdrawPage once the response arrives, since
 * initViews does nothing. Confirming the withdrawal calls presenter.submit, and the presenter's
 * showSubmitResult then closes this screen and opens the success screen. The title bar's right
 * view opens the detail screen through startMingXi.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.gaoneng.activity.CoachGnBangKaActivity
import com.lornenex.module.coach.gaoneng.activity.CoachGnTixianSucActivity
import com.lornenex.module.coach.gaoneng.activity.startMingXi
import com.lornenex.module.coach.model.JgTixianRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgTixianBinding

class JgTixianActivity : BaseDataBindActivity<ActivityNewjgTixianBinding, JgTixianActivityView, JgTixianActivityPresenter>(), JgTixianActivityView {
    override fun showWithdrawPage(rsp: JgTixianRsp) {
        setTitle(rsp.title)
        // The hint embeds the amount text as received, so a usable_total of "150" gives 可提现到卡150元.
        binding.moneyEdit.hint = "可提现到卡" + rsp.usable_total + "元"

        //没银行卡
        binding.emptyCardLayout.setOnClickListener {
            // The card screen is opened without an id to add a card. Every launch in this class
            // uses request code 1000.
            startActivityForResult(Intent(this, CoachGnBangKaActivity::class.java), 1000)
        }
        val card = rsp.bank_card_data
        // When there is no card, nothing below runs: the withdraw button gets no click listener
        // and the card text is never filled.
        if (card != null) {
            binding.cardInfoText.setOnClickListener {
                val intent = Intent(this, CoachGnBangKaActivity::class.java)
                // The existing card's id is passed as the "id" extra so the card screen can work
                // on that card.
                intent.putExtra("id", card.bank_card_id)
                startActivityForResult(intent, 1000)
            }
            binding.emptyCardLayout.gone()
            // This is an exact string comparison: only "0" greys the text and hides the button,
            // while any other text, even "0.00", takes the else branch.
            if (rsp.usable_total == "0") {
                binding.allAmountText.setTextColor(Color.parseColor("#999999"))
                binding.withdrawButton.gone()
            } else {
                binding.withdrawButton.show()
                binding.allAmountText.setTextColor(Color.parseColor("#C61F3B"))
                binding.allAmountText.setOnClickListener {
                    // Tapping the all-amount text fills the input with the full usable_total.
                    binding.moneyEdit.setText(rsp.usable_total)
                }
            }
            binding.cardInfoText.show()
            binding.cardInfoText.text = card.bank_card_secret
            //提交
            binding.withdrawButton.setOnClickListener {
                val money = binding.moneyEdit.text
                // Only an empty input is stopped here; any other text goes on to the confirmation
                // dialog as typed.
                if (money == null || money.isEmpty()) {
                    return@setOnClickListener
                }
                // On confirm, submit receives the card id and the input text as it reads at that
                // moment; cancel does nothing.
                showTishi("确定提现" + binding.moneyEdit.text + "元吗?", "提现", "取消",
                        { presenter.submit(card.bank_card_id, binding.moneyEdit.text.toString()) },
                        {})
            }
        }


    }

    override fun showSubmitResult(rsp: String) {
        finish()
        // The server's text is passed to the success screen under the extra "text".
        val intent = Intent(this, CoachGnTixianSucActivity::class.java)
        intent.putExtra("text", rsp)
        startActivityForResult(intent, 1000)
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        startMingXi("2")
    }

    override fun initViews() {


    }

    override fun createPresenter() {
        presenter = JgTixianActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_newjg_tixian
    }

}
