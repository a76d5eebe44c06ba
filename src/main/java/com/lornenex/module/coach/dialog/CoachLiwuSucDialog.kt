/*
 * Shows a short-lived success panel with "+addValue" and the reward's success and energy tip
 * texts, then closes itself three seconds after its view is created. Callers must set addValue and
 * reward before the view is built, because onCreateView reads them only once. The pending
 * countdown is kept in timerDisposable and disposed in onDestroyView, so a panel that is closed
 * earlier does not receive a late dismiss call from the timer.
 */
package com.lornenex.module.coach.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.module.coach.model.LiWuSubean
import com.lornenex.sporteducation.databinding.DialogCoachLiwuchenggongBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CoachLiwuSucDialog : BaseDialogFragment() {

    lateinit var binding: DialogCoachLiwuchenggongBinding
    /**
     * Defaults to "0", so the counter reads "+0" when the caller gives no amount.
     */
    var addValue: String = "0"
    var reward: LiWuSubean? = null
    private var timerDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCoachLiwuchenggongBinding.inflate(layoutInflater, container, false)

        binding.tvNum.text = "+$addValue"
        // A null reward or null field leaves the text empty instead of showing "null".
        binding.tvSuc.text = reward?.succ_content ?: ""
        binding.tvSucRig.text = reward?.energy_tips ?: ""


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposing any earlier timer first means at most one countdown is alive if the view is
        // created again.
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dismiss()
            }
    }

    override fun onDestroyView() {
        timerDisposable?.dispose()
        timerDisposable = null
        super.onDestroyView()
    }

    override fun getDimAmount(): Float = 0f
}
