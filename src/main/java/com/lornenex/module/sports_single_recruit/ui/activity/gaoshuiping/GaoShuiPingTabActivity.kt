/*
 * Hosts a two-page pager of fragments under a title bar and runs a chain of server calls and
 * dialogs when it opens. onCreate asks for tip content, and RequestTipObserver passes it to
 * showTipsPage1. That dialog's button opens showTipsPage2, whose button calls requestTopData.
 * RequestTopDataObserver then stores info, loads the banner, builds the pager with setupViewPager
 * and may lock the tabs with setInputEnabled. The two fragment fields are created once and are
 * used both by the pager adapter and by the onActivityResult forwarding.
 */
package com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.TabLayoutMediator
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.sports_single_recruit.model.SportsSingleRecritInfoRsp
import com.lornenex.module.sports_single_recruit.model.TipContentRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcGaoshuipingTabBinding
import com.lornenex.sporteducation.databinding.LyTipsPage1ItemBinding
import com.lornenex.sporteducation.databinding.LyTipsPage2ItemBinding
import com.lornenex.sporteducation.isLoggedOut
import com.google.android.material.tabs.TabLayout
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.CustomDialog

class GaoShuiPingTabActivity : BaseActivity() {
    override fun getContextView(): View = binding.root

    /**
     * Set by RequestTopDataObserver after a successful top-data response, and null until then.
     */
    var info: SportsSingleRecritInfoRsp? = null
    override fun getLayoutResId(): Int {
        return 0
    }

    val binding by lazy { AcGaoshuipingTabBinding.inflate(layoutInflater) }
    /**
     * Held as fields so the adapter hands out these same instances and onActivityResult can reach
     * them; position 0 maps to fragment1 and position 1 to fragment2.
     */
    val fragment1 = GaoShuiPingFragment1()
    val fragment2 = GaoShuiPingFragment2()
    /**
     * Called from RequestTopDataObserver once top data arrives, not from onCreate, so the pager
     * and tabs stay empty until that response. Each call installs a new adapter and attaches a new
     * mediator.
     */
    fun setupViewPager() {
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment =
                if (position == 0) fragment1 else fragment2
        }
        // The mediator names each tab through setTabTitle, so the tab order follows the adapter
        // positions 0 and 1.
        TabLayoutMediator(binding.tab, binding.vp, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                setTabTitle(tab, position)
            }
        }).attach()
    }

    /**
     * Position 0 gets the first title and every other position gets the second; a null tab is
     * skipped.
     */
    private fun setTabTitle(tab: TabLayout.Tab?, position: Int) {
        tab?.text = if (position == 0) "已有等级证书" else "暂无等级证书"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment of the page currently selected in the pager receives the result.
        if (binding.vp.currentItem == 0) {
            attachedInstance(fragment1).onActivityResult(requestCode, resultCode, data)
        } else {
            attachedInstance(fragment2).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * If the held instance is not added, this looks in supportFragmentManager for a fragment of
     * exactly the same class. It falls back to the held instance when none is found.
     */
    private fun attachedInstance(f: Fragment): Fragment =
        if (f.isAdded) f
        else supportFragmentManager.fragments.firstOrNull { it.javaClass == f.javaClass } ?: f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the tip-dialog chain; the pager is set up only later, after requestTopData
        // succeeds.
        requestTip()
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Only the left title-bar button does anything, and it closes the activity; title and
            // right clicks are ignored.
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }

        })
    }

    /**
     * 请求顶部tips 接口
     */
    fun requestTip() {
        // uid is added only for a logged-in user, and danzhao_source is always "1", so params is
        // never empty when it reaches RequestTipObserver.
        val params = mutableMapOf<String, String>()
        if (isLoggedOut().not()) {
            params["uid"] = SPUtils.getUid()
        }
        params["danzhao_source"] = "1"
        // onError is an empty lambda here, so error responses only produce the observer's own
        // dialogs. RequestTipFailure runs when the response data is JSON null.
        RetrofitServiceManager
            .getInstance()
            .create(Api::class.java)
            .url("index.php?m=api&c=danzhao&a=index_alert", params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(RequestTipObserver(this, RequestTipFailure, {}, params, this))
    }

    /**
     * 请求顶部数据
     */
    fun requestTopData() {
        // Uses the same parameters as requestTip; RequestTopDataObserver handles the response and
        // builds the pager from it.
        val params = mutableMapOf<String, String>()
        if (isLoggedOut().not()) {
            params["uid"] = SPUtils.getUid()
        }
        params["danzhao_source"] = "1"
        RetrofitServiceManager
            .getInstance()
            .create(Api::class.java)
            .url("index.php?m=api&c=danzhao&a=danzhao_verify", params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(RequestTopDataObserver(this, {}, {}, params, this))
    }

    fun setInputEnabled(isEnabled: Boolean) {
        // Turns swiping on the pager on or off. The code then sets clickability on each child of
        // the TabLayout's first child, but only when that child is a LinearLayout; otherwise the
        // tabs are left unchanged.
        binding.vp.isUserInputEnabled = isEnabled
        binding.tab.getChildAt(0)?.let {
            if (it is LinearLayout) {
                for (i: Int in 0 until it.childCount) {
                    it.getChildAt(i).isClickable = isEnabled
                }
            }
        }
    }

    fun showTipsPage1(tipRsp: TipContentRsp) {
        // These are static DialogSettings values, so the non-cancelable flag and this style stay
        // in force for dialogs shown later.
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        CustomDialog.show(
            this,
            R.layout.tips_custom_message
        ) { dialog, v ->
            v?.findViewById<TextView>(R.id.btSure)?.apply {
                this.text = "下一步"
                // Dismisses page one and opens page two with the same response, so page two is
                // reached only through this button.
                this.setOnClickListener {
                    dialog.doDismiss()
                    showTipsPage2(tipRsp)
                }
            }
            val tvTitle = v.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle)
            tvTitle.text = tipRsp.tip_data_1?.title ?: ""
            val lycontext = v.findViewById<ViewGroup>(R.id.lycontext)
            //校正大小
            tipRsp.tip_data_1?.time_data?.let {
                val lyAll = v.findViewById<ViewGroup>(R.id.lyAll)
                var lp = lyAll.layoutParams
                // Fewer than 6 time entries gives a 330 dp container, and 6 or more gives 500 dp;
                // for example, 5 entries give 330 dp. When time_data is null, the layout's own
                // height is kept.
                if (it.size < 6) {
                    lp.height = dpToPx(activity, 330)
                } else {
                    lp.height = dpToPx(activity, 500)
                }
                lyAll.layoutParams = lp
            }
            // Each entry is inflated with attachToRoot false and then added by hand, giving one
            // row per entry in list order.
            tipRsp.tip_data_1?.time_data?.forEach { tip ->
                val itemBinding = LyTipsPage1ItemBinding.inflate(
                    layoutInflater,
                    lycontext,
                    false
                )
                itemBinding.time = tip
                lycontext.addView(itemBinding.root)
            }
        }
    }

    fun showTipsPage2(tipRsp: TipContentRsp) {
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
        CustomDialog.show(
            this,
            R.layout.tips_custom_message
        ) { dialog, v ->
            v?.findViewById<TextView>(R.id.btSure)?.apply {
                this.text = "我已知晓"
                // Passes the dialog on so setKnowClick can dismiss it after starting the top-data
                // request.
                this.setOnClickListener {
                    setKnowClick(this@GaoShuiPingTabActivity, dialog, it)
                }
            }
            val tvTitle = v.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle)
            tvTitle.text = tipRsp.tip_data_2?.title ?: ""
            val lycontext = v.findViewById<ViewGroup>(R.id.lycontext)
            tipRsp.tip_data_2?.content_data?.forEach { tip ->
                val itemBinding = LyTipsPage2ItemBinding.inflate(
                    layoutInflater,
                    lycontext,
                    false
                )
                itemBinding.text = "    " + tip.title
                //设置首行缩进
                val spannableStringBuilder = SpannableStringBuilder("缩进" + tip.title)
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.TRANSPARENT),
                    0,
                    2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
                itemBinding.textView.text = spannableStringBuilder
                lycontext.addView(itemBinding.root)
            }
        }
    }

    /**
     * Requests top data and then dismisses the second tip dialog; this is the only shown path to
     * requestTopData.
     */
    private fun setKnowClick(
        _this: GaoShuiPingTabActivity,
        dialog: CustomDialog,
        v: View?
    ) {
        //这里是我已知晓按钮
        _this.requestTopData()
        dialog.doDismiss()
    }
}
