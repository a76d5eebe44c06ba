/*
 * Lets the user pick an energy gift from a horizontal list, set a count, and send it to toUid.
 * Callers set liWuBean, toUid, source and sourceId before the dialog starts, and onStart then
 * calls populate. populate fills the header, copies the balance and hint texts into fields, and
 * hands the energy list to the adapter. selectedEnergy is the shared state: item taps, the plus
 * and minus buttons, and updateEnergyDisplay all change or read it. onConfirmClick compares its
 * total against energyTotal and then either swaps to the recharge panel (layoutBg) or calls
 * submitGift, which on success opens the success dialog, posts a ZengsongSuc event and dismisses.
 */
package com.lornenex.module.coach.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.showToast
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.impl.getCoachApi
import com.lornenex.module.coach.gaoneng.activity.CoachGnChongzhiActivity
import com.lornenex.module.coach.model.EnergyData
import com.lornenex.module.coach.model.GaoNengLiWuBean
import com.lornenex.module.coach.model.LiWuSubean
import com.lornenex.module.coach.model.ZengsongSuc
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.DialogCoachLiwuBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengLiwuitemBinding
import com.noober.background.drawable.DrawableCreator
import org.greenrobot.eventbus.EventBus

class CoachSongLiwuDialog : BaseDialogFragment() {
    lateinit var binding: DialogCoachLiwuBinding

    var selectedEnergy: EnergyData? = null
    var liWuBean: GaoNengLiWuBean? = null
    var toUid: String = ""    //赠送对象uid
    var source: String = ""    //关联键
    var sourceId: String = ""
    /**
     * This is the balance copied from liWuBean in populate, and onConfirmClick compares it against
     * selectNum × energyNum.
     */
    private var energyTotal: Int = 0
    private var energyLabel: String = "能量值"

    //赠送时不足提示
    var note: String = ""
    /**
     * note is toasted when a non-selectable entry with energyId "0" is tapped, and note1 for any
     * other non-selectable entry.
     */
    var note1: String = ""
    /**
     * This prefix is placed before the computed amount in tvBangta and is filled in by populate.
     */
    private var helpTips: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true

        context?.trackEvent("0414_space_fa")
        binding = DialogCoachLiwuBinding.inflate(layoutInflater, null, false)
        // The gift panel stays invisible until populate sets alpha back to 1, so no empty panel
        // shows before the data is bound.
        binding.layoutZs.alpha = 0f
        binding.tvChongzhi.setOnClickListener { onRechargeClick(it) }
        binding.tvChongzhi2.setOnClickListener { onRechargeTextClick(it) }

        binding.list.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // adapter is a property initialised during construction, so it already exists here even
        // though it is declared further down.
        binding.list.adapter = adapter
        binding.tvFanhui.setOnClickListener { showRewardLayout(it) }
        binding.tvSubmit.setOnClickListener {
            onConfirmClick(it)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // populate runs again on every onStart, so returning to the dialog rebinds the header and
        // resets the list through setNewData.
        binding.imgAdd.setOnClickListener { onPlusClick(it) }
        binding.imgJian.setOnClickListener { onMinusClick(it) }

        liWuBean?.run {
            populate()
        }
    }


    /**
     * Each cell's width is a quarter of the window width minus 30dp and 10px. For example, a
     * 1080px window with 30dp = 90px gives (1080 − 90 − 10) / 4 = 245px. The cast requires the
     * host context to be an Activity.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<EnergyData, LayoutGaonengLiwuitemBinding> = SimpDataBindingAdapter<EnergyData, LayoutGaonengLiwuitemBinding>(
        R.layout.layout_gaoneng_liwuitem,
        { b, it, _, _ ->

            b.root.layoutParams?.run {

                val param = this as RecyclerView.LayoutParams
                val width =
                    ((context as Activity).window.decorView.measuredWidth - dpToPx(
                        requireContext(),
                        30
                    ) - 10) / 4
                param.width = width
                b.root.layoutParams = param
            }

            // The selected entry gets energyPic, a rounded red outline and a 2-second pulse of the
            // image to 1.2× and back. The pulse restarts every time the item rebinds, such as
            // after notifyDataSetChanged.
            if (it.isSelect == true) {
                b.img.load(it.energyPic)
                b.root.background = DrawableCreator.Builder().setCornersRadius(
                    dpToPx(requireContext(), 8).toFloat()
                ).setStrokeColor(Color.parseColor("#C61F3B")).setStrokeWidth(dpToPx(requireContext(), 2).toFloat()).build()
                val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(b.img, "scaleX", 1.0f, 1.2f,1f)
                val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(b.img, "scaleY", 1.0f, 1.2f,1f)

                val animatorSet = AnimatorSet()
                animatorSet.duration = 2000
                animatorSet.playTogether(scaleX, scaleY)
                animatorSet.start()

            } else {
                // Unselected entries show energy_not_pic when isSel is "N" and energyDefaultPic
                // for any other value.
                if (it.isSel == "N") {
                    b.img.load(it.energy_not_pic)
                } else {
                    b.img.load(it.energyDefaultPic)
                }

                b.root.background = null
            }

            b.tvName.text = it.energyName
            b.tvInfo.text = it.energyNumTitle

            // Entries with energyId "0" get red info text, and all others get grey.
            if (it.energyId == "0") {
                b.tvInfo.setTextColor(Color.parseColor("#C61F3B"))
            } else {
                b.tvInfo.setTextColor(Color.parseColor("#999999"))
            }

        }).setClickLin { _, it, adaper ->
        if (it.isSel == "Y") {
            // Only entries with isSel "Y" can become selected. A tap clears the old selection,
            // marks the tapped entry, rebinds the whole list so the outline and animation move,
            // and refreshes the count line.
            selectedEnergy?.isSelect = false
            it.isSelect = true
            selectedEnergy = it
            adaper.notifyDataSetChanged()
            updateEnergyDisplay()
        } else {

            if (it.energyId == "0") {
                context?.run {
                    showToast(note)
                }
            } else {
                context?.run {
                    showToast(note1)
                }
            }
        }
    }

    fun populate() {
        liWuBean?.run {
            binding.layoutZs.alpha = 1f

            // A null help_tips becomes an empty prefix rather than the text "null".
            helpTips = this.help_tips ?: ""
            // Preselects the second entry only when none is selected yet, there are at least two and
            // it is selectable; the first entry is never preselected.
            if (energyData.none { it.isSelect == true } && energyData.size >= 2 && energyData[1].isSel == "Y") {
                energyData[1].isSelect = true
                selectedEnergy = energyData[1]
                updateEnergyDisplay()
            }

            this@CoachSongLiwuDialog.note = this.note
            this@CoachSongLiwuDialog.note1 = this.note1
            binding.tvName.text = this.toRealname
            binding.tvInfo.text = this.toTitle
            // The same balance feeds the score, the remaining-balance line and the energyTotal
            // field used by the confirm check.
            binding.tvScore.text = "${this.energyTotal}"
            binding.tvShengyu.text = "余额：${this.energyTotal}能量"
            this@CoachSongLiwuDialog.energyTotal = this.energyTotal
            adapter.setNewData(this.energyData)

            // When energy_button is null, the button falls back to the default label.
            binding.tvSubmit.text = this.energy_button ?: "赠送"
            energyLabel = this.note
        }
    }


    /**
     * Normalises the selected entry's selectNum, so 0 becomes 1 and an energyId "0" entry is
     * always pinned to 1. It then shows helpTips + selectNum × energyNum + tag. For example,
     * selectNum 3 and energyNum 10 with a null energy_tag give helpTips + "30" + "能量".
     */
    fun updateEnergyDisplay() {
        selectedEnergy?.run {
            if (selectNum == 0) selectNum = 1
            if (energyId == "0") selectNum = 1

            binding.tvNum.text = "$selectNum"
            val value = selectNum * energyNum
            binding.tvBangta.text = "$helpTips$value${energy_tag ?: "能量"}"
        }
    }

    /**
     * The count clamps at 1 here, and energyId "0" entries are reset to 1 again by
     * updateEnergyDisplay.
     */
    private fun onMinusClick(view: View) {
        selectedEnergy?.apply {
            selectNum -= 1
            if (selectNum <= 0) selectNum = 1
        }
        updateEnergyDisplay()
    }

    /**
     * The count is capped at 10, so together with onMinusClick it stays within 1..10.
     */
    private fun onPlusClick(view: View) {
        selectedEnergy?.apply {
            selectNum += 1
            if (selectNum >= 10) selectNum = 10
        }
        updateEnergyDisplay()
    }

    /**
     * The recharge screen is started from the host activity with request code 1000, so the result
     * is delivered to that activity rather than to this dialog, which closes right away.
     */
    private fun onRechargeClick(view: View) {
        requireActivity().startActivityForResult(
            Intent(
                requireActivity(),
                CoachGnChongzhiActivity::class.java
            ),
            1000
        )
        dismiss()
    }

    private fun onRechargeTextClick(view: View) {
        requireActivity().startActivityForResult(
            Intent(
                requireActivity(),
                CoachGnChongzhiActivity::class.java
            ),
            1000
        )
        dismiss()
    }

    /**
     * This returns from the recharge panel to the gift panel.
     */
    private fun showRewardLayout(view: View) {
        binding.layoutZs.show()
        binding.layoutBg.gone()
    }

    private fun onConfirmClick(view: View) {
        selectedEnergy?.run {
            // Entries with energyId "0" skip the balance check. For any other entry whose total
            // exceeds the balance, for example 3 × 50 = 150 against 100, the recharge panel is
            // shown instead of sending.
            if (energyId != "0" && selectedEnergy!!.selectNum * selectedEnergy!!.energyNum > energyTotal) {
                binding.layoutBg.show()
                binding.layoutZs.gone()
            } else {
                submitGift()
            }
        }
    }

    /**
     * Sends uid, to_uid, energy_id and give_num, and adds source and source_id only when source is
     * non-empty.
     */
    fun submitGift() {
        selectedEnergy?.run {
            val params = mutableMapOf<String, String>()
            params["uid"] = SPUtils.getUid()
            params["to_uid"] = toUid
            params["energy_id"] = selectedEnergy!!.energyId
            params["give_num"] = selectedEnergy!!.selectNum.toString()
            if (source.isNotEmpty()) {
                params["source"] = source
                params["source_id"] = sourceId
            }
            getCoachApi().giveEnergy(params).hPost(
                {
                    // The first callback passes its value to showMessageDialog and dismisses this
                    // dialog when that message is closed.
                    showMessageDialog(requireFragmentManager(), it) {
                        dismiss()
                    }
                },
                {
                },
                {
                    // The success dialog receives selectNum × energyNum as the added amount and
                    // the response as its content. The same product is posted as the event num, so
                    // listeners see the total that was sent.
                    this@CoachSongLiwuDialog.showLiwuSuccess(
                        requireFragmentManager(),
                        "${this@run.selectNum * this@run.energyNum}",
                        it
                    )
                    EventBus.getDefault().post(ZengsongSuc().apply {
                        num = this@run.selectNum * this@run.energyNum
                        source = this@CoachSongLiwuDialog.source
                    })
                    dismiss()
                }
            )
        }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getIsCancelable(): Boolean {
        return true
    }
}
