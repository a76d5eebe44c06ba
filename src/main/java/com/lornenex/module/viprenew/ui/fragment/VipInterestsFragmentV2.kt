package com.lornenex.module.viprenew.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lornenex.sporteducation.coach_space.coach_open_vip.MOnClickListener
import com.lornenex.sporteducation.coach_space.coach_open_vip.fragments.ShowReadVipContentDialogFragment

/**
 * Builds a new agreement dialog on every call and shows it with an empty tag; agree reports true,
 * disagree reports false.
 */
fun showReadVipContent(
    fragmentManager: FragmentManager,
    title: String,
    url: String,
    click: (isCheck: Boolean) -> Unit
) {
    ShowReadVipContentDialogFragment().apply {
        val b = Bundle()
        b.putString(
            "titleText", title
        )
        b.putString(
            "webViewUrl", url
        )
        b.putSerializable("agreeCallback", object : MOnClickListener {
            override fun onClick(v: View?) {
                click(true)
            }
        })
        b.putSerializable("notAgreeCallback", object : MOnClickListener {
            override fun onClick(v: View?) {
                click(false)
            }
        })

        arguments = b
        show(fragmentManager, "")
    }
}


/**
 * Same as showReadVipContent, except setBottom(true) is applied before the arguments are set.
 */
fun showReadVipContentForced(
    fragmentManager: FragmentManager,
    title: String,
    url: String,
    click: (isCheck: Boolean) -> Unit
) {
    ShowReadVipContentDialogFragment().apply {
        setBottom(true)
        val b = Bundle()
        b.putString(
            "titleText", title
        )
        b.putString(
            "webViewUrl", url
        )
        b.putSerializable("agreeCallback", object : MOnClickListener {
            override fun onClick(v: View?) {
                click(true)
            }
        })
        b.putSerializable("notAgreeCallback", object : MOnClickListener {
            override fun onClick(v: View?) {
                click(false)
            }
        })

        arguments = b
        show(fragmentManager, "")
    }
}
