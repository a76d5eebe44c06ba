package com.lornenex.common.widget.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.sporteducation.R
import java.io.File
import java.io.FileOutputStream

/**
 * Asks for a handwritten signature. On confirm the signature is saved as a PNG, uploaded under
 * the given upload source, and the uploaded picture's address goes to onSigned; an empty pad asks
 * the user to sign first.
 */
fun showSignView(inflater: LayoutInflater, source: String, activity: Activity, onSigned: (String) -> Unit) {
    val view = inflater.inflate(R.layout.dialog_sign_view, null)
    val pad = view.findViewById<SignPadView>(R.id.signPad)
    val dialog = Dialog(activity)
    dialog.setContentView(view)
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    view.findViewById<TextView>(R.id.tvSignClear).setOnClickListener { pad.clear() }
    view.findViewById<TextView>(R.id.tvSignCancel).setOnClickListener { dialog.dismiss() }
    view.findViewById<TextView>(R.id.tvSignSure).setOnClickListener {
        if (!pad.isSigned) {
            Toast.makeText(activity, "请先签名", Toast.LENGTH_SHORT).show()
            return@setOnClickListener
        }
        val file = File(activity.cacheDir, "sign_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { pad.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        CoachPresenter().uploadPicWithErrorHandler(file, source, {
            Toast.makeText(activity, "签名上传失败，请重试", Toast.LENGTH_SHORT).show()
        }) { url ->
            dialog.dismiss()
            onSigned(url ?: "")
        }
    }
    dialog.show()
}
