/*
 * Shows a brief centered message, with no dimming, made of a title, a colored center text and a
 * bottom line. It closes on a tap or by itself one second after its view is created. Callers set
 * text, color, centerText and bottom before the fragment creates its view, because onCreateView
 * copies them into the binding only once.
 */
package com.lornenex.module.saishi.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lornenex.impl.BaseDialogFragment
import com.lornenex.sporteducation.databinding.DialogSaishiMessageBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SaishiMessageDialog : BaseDialogFragment() {

    lateinit var binding: DialogSaishiMessageBinding

    var text = ""
    /**
     * Must be a string Color.parseColor accepts, such as "#06CC76". Otherwise onCreateView throws
     * IllegalArgumentException.
     */
    var color = "#06CC76"
    var centerText = ""
    var bottom = ""
    /**
     * A dim amount of 0 leaves the screen behind the dialog undarkened.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSaishiMessageBinding.inflate(layoutInflater, container, false)
        // Both the root and the content layout dismiss on click, so a tap anywhere closes the
        // dialog even though isCancelable returns false.
        binding.root.setOnClickListener { dismiss() }
        binding.contentLayout.setOnClickListener { dismiss() }
        binding.bottomText.text = bottom
        binding.centerText.text = centerText
        binding.centerText.setTextColor(Color.parseColor(color))
        binding.titleText.text = text
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close automatically after one second
        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The timer fires on the main thread one second later. If the fragment is no
                // longer resumed by then, this does not dismiss, and the dialog stays until it is
                // tapped.
                if (this.isResumed) {
                    dismiss()
                }
            }
    }
}
