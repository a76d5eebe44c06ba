/*
 * Shows a withdrawal screen. Each onStart asks the presenter for page data, and showPage fills in
 * the total, avatar, title, bank-card section and a two-column grid of energy options. Tapping an
 * option marks only that one as selected and relabels the submit button. Submit asks for
 * confirmation, then sends the selected option's energyNum with the card id the presenter took
 * from the page data. Child screens are started for result, and returning to this screen triggers
 * onStart again, which reloads the page.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.appbuttomColor
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.model.TiXIanPageBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengTixainiBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengTixianItemBinding
import com.noober.background.drawable.DrawableCreator

class CoachGnTiXianActivity :
    BaseDataBindActivity<ActivityCoachGaonengTixainiBinding, CoachGnTiXianActivityView, CoachGnTiXianActivityPresenter>(),
    CoachGnTiXianActivityView {
    /**
     * Filled once by showPage; submit searches it for the selected option.
     */
    private val energyList = mutableListOf<TiXIanPageBean.EnergyData>()

    private val adapter: BaseBindingRecyclerViewAdapter<TiXIanPageBean.EnergyData, LayoutGaonengTixianItemBinding> =
        SimpDataBindingAdapter<TiXIanPageBean.EnergyData, LayoutGaonengTixianItemBinding>(R.layout.layout_gaoneng_tixian_item)
        { binding, item, _, _ ->
            binding.rootView.text = item.energyTitle
            // Binding a selected row also rewrites the activity's submit label, e.g. energyTitle
            // "A" and money "10" give "提现A10".
            if (item.isSelect) {
                binding.rootView.setTextColor(Color.WHITE)
                this@CoachGnTiXianActivity.binding.tvSubmit.text = "提现${item.energyTitle}${item.money}"
                binding.rootView.background = DrawableCreator.Builder()
                    .setCornersRadius(dpToPx(this@CoachGnTiXianActivity, 8).toFloat())
                    .setSolidColor(appbuttomColor())
                    .build()
            } else {
                binding.rootView.setTextColor(appbuttomColor())
                binding.rootView.background = DrawableCreator.Builder()
                    .setCornersRadius(dpToPx(this@CoachGnTiXianActivity, 8).toFloat())
                    .setStrokeWidth(dpToPx(this@CoachGnTiXianActivity, 1).toFloat())
                    .setStrokeColor(appbuttomColor())
                    .build()
            }
        }.setClickLin { _, item, list ->
            list.forEach {
                // Every flag is cleared before the tapped item is set, so at most one option is
                // selected.
                it.isSelect = false
            }
            item.isSelect = true
            // All rows are rebound, which redraws the colours and updates the submit label through
            // the bind lambda.
            list.notifyDataSetChanged()
        }

    override fun createPresenter() {
        presenter = CoachGnTiXianActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_coach_gaoneng_tixaini
    override fun initViews() {
        binding.list.layoutManager = GridLayoutManager(this, 2)
        binding.list.adapter = adapter
        adapter.setNewData(energyList)

        binding.tvToTixianList.setOnClickListener {
            val intent = Intent(this, CoachGnTXMingXiActivity::class.java)
            startActivityForResult(intent, 1000)
        }
        binding.tvBangka2.setOnClickListener {
            val intent = Intent(this, CoachGnBangKaActivity::class.java)
            startActivityForResult(intent, 1000)
        }
        // Placeholder label until a selected row is bound.
        binding.tvSubmit.text = "提现"
        binding.tvSubmit.setOnClickListener {
            // If nothing is selected, the tap does nothing; otherwise the submit only runs after
            // the dialog is confirmed.
            energyList.firstOrNull { it.isSelect == true }?.let { data ->
                showTishi("确定提现${data.energyTitle}吗?", "提现", "取消", {
                    // bankCardId stays "" unless showPage has received card data.
                    presenter.submit(presenter.bankCardId, data.energyNum)
                }, {})
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from the card, detail and success screens, so
        // the page data stays current.
        presenter.getPage()
    }

    override fun showPage(page: TiXIanPageBean) {
        binding.tvAllScore.text = page.energyTotal
        binding.imgTouxiang.load(page.touxiang)
        setTitle(page.title)
        // Only the exact value "Y" shows the submit button; any other value shows tvCanSubmit
        // instead.
        if (page.isWithdrawal == "Y") {
            binding.tvCanSubmit.gone()
            binding.tvSubmit.show()
        } else {
            binding.tvSubmit.gone()
            binding.tvCanSubmit.show()
        }

        // With no card data the no-card layout is shown; otherwise the card text is shown, its id
        // is stored for submit and tvBangka opens the card screen with that id.
        if (page.bank_card_data == null) {
            binding.layWuka.show()
            binding.layYouka.gone()
        } else {
            binding.tvCard.text = page.bank_card_data.bank_card_secret
            binding.layYouka.show()
            binding.layWuka.gone()

            presenter.bankCardId = page.bank_card_data.bank_card_id
            binding.tvBangka.setOnClickListener {
                val intent = Intent(this, CoachGnBangKaActivity::class.java)
                intent.putExtra("id", page.bank_card_data.bank_card_id)
                startActivityForResult(intent, 1000)
            }
        }
        // The list is filled only while empty, so reloads from onStart neither duplicate options
        // nor clear the user's selection.
        if (energyList.isEmpty()) {
            energyList.addAll(page.energyData)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Passes the server's result text to the success screen, which shows it.
     */
    override fun showSuccess(text: String) {
        val intent = Intent(this, CoachGnTixianSucActivity::class.java)
        intent.putExtra("text", text)
        startActivityForResult(intent, 1000)
    }
}
