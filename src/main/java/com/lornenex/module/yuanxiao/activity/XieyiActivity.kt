/*
 * Shows a web page in the layout's WebView: initViews turns on JavaScript and DOM storage, then
 * loads the URL passed in the "url" intent extra. The presenter is built in createPresenter and
 * does no work of its own. The class also implements Parcelable but writes no fields, so
 * createFromParcel just returns a new instance made by the no-arg constructor.
 */
package com.lornenex.module.yuanxiao.activity

import android.os.Parcel
import android.os.Parcelable
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcXieyiBinding

class XieyiActivity() : BaseDataBindActivity<AcXieyiBinding, XieyiActivityView, XieyiActivityPresenter>(), XieyiActivityView, Parcelable {

    constructor(parcel: Parcel) : this()

    override fun createPresenter() {
        presenter = XieyiActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_xieyi
    }

    override fun initViews() {
        val mWeb = binding.webView
        mWeb.settings.javaScriptEnabled = true
        mWeb.settings.domStorageEnabled = true
        // A missing "url" extra skips loadUrl, so nothing is loaded.
        val stringExtra = intent.getStringExtra("url")
        if (stringExtra != null) {
            mWeb.loadUrl(stringExtra)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, which matches the parcel constructor reading nothing back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object CREATOR : Parcelable.Creator<XieyiActivity> {
        override fun createFromParcel(parcel: Parcel): XieyiActivity {
            return XieyiActivity(parcel)
        }

        override fun newArray(size: Int): Array<XieyiActivity?> {
            return arrayOfNulls(size)
        }
    }
}
