/*
 * A dialog fragment that shows a web page with a title, a close icon and agree/not-agree buttons.
 * Title, URL and two serializable callbacks come from the arguments Bundle under fixed keys and
 * are read in onViewCreated. The bottom flag must be set through setBottom before the view is
 * created, because onCreateView uses it to choose between two layouts. Each answer button runs its
 * callback, if present, and then dismisses. The web view is stopped and destroyed when the
 * fragment's view is torn down.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coach_open_vip.MOnClickListener
import com.tencent.smtt.sdk.WebSettings

import kotlinx.android.synthetic.main.app_fragment_show_read_vip_content_dialog.*

class ShowReadVipContentDialogFragment : DialogFragment() {
    private lateinit var rootView: View

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebUrl(strUrl: String) {
        webview.clearCache(true)
        val webSettings: WebSettings = webview.settings
        webSettings.allowFileAccess = true
        // layoutAlgorithm is assigned again further down. The SINGLE_COLUMN value is the one in
        // effect when loadUrl runs.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(false)
        webSettings.useWideViewPort = true

        // 是否可以打开多窗口
        webSettings.setSupportMultipleWindows(false)

        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setGeolocationEnabled(true)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        webSettings.loadWithOverviewMode = true
        // 设置可缩放
        webSettings.builtInZoomControls = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webview.loadUrl(strUrl)
    }

    // Read only in onCreateView, so a change after the view exists has no effect. The default
    // false selects the non-bottom layout.
    private var bottom = false
    fun setBottom(bottom: Boolean) {
        this.bottom = bottom
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.ZyDialogWindowsNoTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dialog: Dialog? = dialog
        // dialog is null when the fragment is not shown as a dialog; the safe call then skips the
        // no-title request.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = if (bottom) {
            R.layout.app_fragment_show_read_vip_content_dialog_bottom
        } else {
            R.layout.app_fragment_show_read_vip_content_dialog
        }
        rootView = inflater.inflate(layout, container, false)
        return rootView
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_cancel_dialog.setOnClickListener { this@ShowReadVipContentDialogFragment.dismiss() }
        // Missing arguments give null, and these values fall back to "" below. If a callback key
        // is absent or holds another type, the as? cast gives null, and the button then only
        // dismisses.
        val titleText = arguments?.getString("titleText", "")
        val webViewUrl = arguments?.getString("webViewUrl", "")
        val agreeCallback = arguments?.getSerializable("agreeCallback") as? MOnClickListener
        val notAgreeCallback = arguments?.getSerializable("notAgreeCallback") as? MOnClickListener
        tv_title_text.text = titleText ?: ""
        tv_agree_bottom_tips.text = titleText ?: ""
        // The callback runs before dismiss, while the fragment is still attached.
        iv_agree_bg.setOnClickListener {
            agreeCallback?.onClick(it)
            dismiss()
        }
        tv_not_agree.setOnClickListener {
            notAgreeCallback?.onClick(it)
            dismiss()
        }
        loadWebUrl(webViewUrl ?: "")
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the web view is still reachable, so its loading
        // stops and its resources are released.
        webview.stopLoading()
        webview.destroy()
        super.onDestroyView()
    }
}
