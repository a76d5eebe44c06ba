/*
 * Lists energy recharge options loaded from the server and turns a tap on an option into a
 * payment. initViews registers with EventBus and asks the presenter for the page. showPage fills
 * the binding and the adapter, and stores note2 for the consent toast. The rbCheck checkbox sets
 * every item's isSelect flag. That flag both colours each row and decides whether a tap submits a
 * recharge or only shows a toast. startPayment hands the returned order to FocusLink, and a
 * successful PaySuccessEvent closes the screen.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.model.ChongZhiPageBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengChongzhiBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengChongzhiitemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.noober.background.drawable.DrawableCreator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoachGnChongzhiActivity :
    BaseDataBindActivity<ActivityCoachGaonengChongzhiBinding, CoachGnChongzhiActivityView, CoachGnChongzhiActivityPresenter>(),
    CoachGnChongzhiActivityView {


    /**
     * Set only by showPage. Until the page has loaded it stays empty, so the toast then has no
     * note text after its prefix.
     */
    var note2: String = ""
        private set

    private val adapter = SimpDataBindingAdapter<ChongZhiPageBean.EnergyRechargeData, LayoutGaonengChongzhiitemBinding>(
        R.layout.layout_gaoneng_chongzhiitem,
        { binding, it, pos, _ ->
            binding.tvNum.text = it.energyNum
            binding.tvMoney.text = it.moneyTitle

            // Rows are recycled, so both branches set visibility: position 0 hides linTop and
            // every later position shows it.
            if (pos == 0) {
                binding.linTop.gone()
            } else {
                binding.linTop.show()
            }
            // After the checkbox changes, onSelectAllChanged gives every item the same isSelect,
            // so all rows switch colour together.
            if (it.isSelect) {
                binding.tvMoney.background = DrawableCreator.Builder()
                    .setStrokeWidth(dpToPx(this, 1).toFloat())
                    .setCornersRadius(dpToPx(this, 14).toFloat())
                    .setStrokeColor(Color.parseColor("#C61F3B")).build()

                binding.tvMoney.setTextColor(Color.parseColor("#C61F3B"))
            } else {
                binding.tvMoney.background = DrawableCreator.Builder()
                    .setStrokeWidth(dpToPx(this, 1).toFloat())
                    .setCornersRadius(dpToPx(this, 14).toFloat())
                    .setStrokeColor(Color.parseColor("#999999")).build()

                binding.tvMoney.setTextColor(Color.parseColor("#999999"))
            }


        }).setClickLin { view: View, data: ChongZhiPageBean.EnergyRechargeData, _ ->
            if (data.isSelect) {
                // A tap submits only when the item is selected. The item's money goes to the
                // presenter, whose response comes back through startPayment.
                presenter.submitRecharge(data)
            } else
            {
                val t = Toast.makeText(this, "请阅读并同意${note2}", Toast.LENGTH_SHORT)
                t.setGravity(Gravity.CENTER,0,0)
                t.show()
            }

    }

    private fun openMyEnergy(view: View) {
        startActivityForResult(
            Intent(this, CoachGnWodeNengliangActivity::class.java),
            1000
        )
    }

    /**
     * Runs from the rbCheck listener. It copies the checked state onto every item and rebinds all
     * rows, so colours and tap behaviour follow the checkbox.
     */
    private fun onSelectAllChanged(button: CompoundButton, isChecked: Boolean) {
        adapter.forEach { it.isSelect = isChecked }
        adapter.notifyDataSetChanged()
        button.isChecked = isChecked
    }

    private fun toggleSelectAll(view: View) {
        // Flipping the checkbox fires its change listener, which reaches onSelectAllChanged
        // without a direct call.
        binding.rbCheck.isChecked = !binding.rbCheck.isChecked
    }

    private fun showInterestsFragment(it: ChongZhiPageBean, view: View) {
        // The callback's Boolean is written to rbCheck, which then updates every item through the
        // change listener.
        showReadVipContent(supportFragmentManager, it.note2, it.note3) {
            binding.rbCheck.isChecked = it
        }
    }

    /**
     * Replaces the adapter data with this page's list and re-registers the tvNote2 click with this
     * page, so the fragment gets its note2 and note3.
     */
    override fun showPage(it: ChongZhiPageBean) {
        title = it.title
        binding.pageBean = it
        note2 = it.note2
        adapter.setNewData(it.energyRechargeData)

        binding.tvNote2.setOnClickListener { view ->
            showInterestsFragment(
                it,
                view
            )
        }
    }

    override fun createPresenter() {
        presenter = CoachGnChongzhiActivityPresenter()
    }

    override fun startPayment(it: ChongZhiPageBean) {
        FocusLink.handleAction(this, it.order_to, it.order_number, "")
    }

    override fun getLayoutResId() = R.layout.activity_coach_gaoneng_chongzhi
    override fun initViews() {
        EventBus.getDefault().register(this)

        binding.layoutTonengliang.setOnClickListener { openMyEnergy(it) }

        presenter.getPage()
        binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter


        binding.rbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            onSelectAllChanged(buttonView, isChecked)
        }

        binding.clickBt.setOnClickListener {
            toggleSelectAll(it)
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(ev: PaySuccessEvent) {

        // Only a successful payment closes the screen; a failed one leaves it open.
        if (ev.isSuccess) {
            finish()
        }
    }
}
