/*
 * Shows a short message in a centered popup with no background dim, which cannot be closed by
 * back-press or an outside touch. Callers must call setText before the view is built, because
 * onCreateView copies the text into the layout only once. A tap on the root or the divider, or the
 * three-second timer, calls dismiss. Every dismissal goes through onDismiss, which then runs the
 * onHide callback.
 */
package com.lornenex.module.coach.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.sporteducation.databinding.DialogMessageBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MessageDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogMessageBinding

    /**
     * Read only in onCreateView, so calling setText after the view is built leaves the shown
     * message unchanged.
     */
    private var text: String = ""

    var onHide: () -> Unit = {  }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onHide()
    }

    override fun getDimAmount(): Float {
        // Zero dim keeps the screen behind the message fully visible.
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    // Closes the dialog automatically after three seconds
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The timer fires even if a tap already closed the dialog or the host paused, so
                // dismiss is called only while the fragment is resumed.
                if (isResumed) {
                    dismiss()
                }
            }
    }

    fun setText(text: String) {
        this.text = text
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogMessageBinding.inflate(layoutInflater, container, false)
        binding.messageText.text = text
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.dividerView.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
