/*
 * Lets the user choose the app language: the system default, the R.string.jiantizhongwen option,
 * or English. initViews checks the row that matches the saved "lang" preference and wires each row
 * to showConfirmDialog, which reveals an in-layout confirmation panel. Confirming runs
 * confirmLanguage, which saves the choice and calls applyLanguage. applyLanguage normalizes the
 * stored value, switches TUIThemeManager to "zh" or "en", and starts HomeActivity. An empty stored
 * value means "follow the system".
 */
package com.lornenex.sporteducation.activitys

import android.content.Intent
import android.view.View
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityChangelangBinding
import com.tencent.qcloud.tuicore.TUIThemeManager

class ChangeLang : BaseDataBindActivity<ActivityChangelangBinding, ChangeLangView, ChangeLangPresenter>(), ChangeLangView {
    override fun getLayoutResId(): Int {
        return R.layout.activity_changelang
    }

    override fun initViews() {
        binding.tvCn.text = getString(R.string.jiantizhongwen)
        // An empty stored value checks the system row. A value that matches no branch leaves all
        // three check images in their layout state.
        val lang = SPUtils.getString2("lang", "")
        when (lang) {
            "" -> {
                binding.imgXitong.show()
            }
            // Both the resolved resource text and the literal "Simplified Chinese" count as this
            // choice. applyLanguage itself stores "简体中文".
            getString(R.string.jiantizhongwen), "Simplified Chinese" -> {
                binding.imgJIanti.show()
            }
            "English" -> {
                binding.imgYingyu.show()
            }
        }
        binding.layDefaultLang.setOnClickListener {
            onSystemLangClick(it)
        }
        binding.layCn.setOnClickListener {
            onSimplifiedChineseClick(it)
        }
        binding.layEn.setOnClickListener {
            onEnglishClick(it)
        }
    }

    override fun createPresenter() {
        presenter = ChangeLangPresenter()
    }

    // ChangeLangView's empty layouts win over the base activity's.
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?) =
        super<ChangeLangView>.showNullMessageLayout(listener)

    override fun showNetErrorLayout(callback: ThrowLayout.OnRetryListener?) =
        super<ChangeLangView>.showNetErrorLayout(callback)

    /**
     * 系统语言
     */
    private fun onSystemLangClick(view: View) {
        // The empty lang sends applyLanguage to its else branch, which selects "zh" and stores ""
        // again.
        showConfirmDialog(getString(R.string.xitongyuyan), "")
    }

    /**
     * 简体中文
     */
    private fun onSimplifiedChineseClick(view: View) {
        // Passes the literal "简体中文", which the first branch of applyLanguage accepts.
        showConfirmDialog(getString(R.string.jiantizhongwen), "简体中文")
    }

    /**
     * 英文
     */
    private fun onEnglishClick(view: View) {
        showConfirmDialog("English", "English")
    }

    fun showConfirmDialog(text: String, lang: String) {
        binding.layChangeView.show()
        // The empty listener makes the overlay clickable, so taps on it are consumed and do not
        // reach the rows underneath.
        binding.layChangeView.setOnClickListener { }
        binding.tvMessage.text = "确认将App语言更改为" + text + "?"
        binding.tvConfirm.text = "更改为" + text
        // The listeners are reassigned on every show, so confirm always carries the lang of the
        // last row tapped.
        binding.tvConfirm.setOnClickListener {
            confirmLanguage(lang, it)
        }
        binding.tvCancel.setOnClickListener {
            hideChangeView(it)
        }
    }

    /**
     * 确定更改语言
     */
    private fun confirmLanguage(language: String, view: View) {
        // This write is overwritten at once by the normalized value that applyLanguage stores.
        SPUtils.putString("lang", language)
        applyLanguage(language)
    }

    /**
     * 隐藏更改语言视图
     */
    private fun hideChangeView(view: View) {
        binding.layChangeView.gone()
    }

    /**
     * 应用语言
     */
    fun applyLanguage(language: String) {
        // Example: "English" gives "en" and stores "English". "" or any unknown value gives "zh"
        // and stores "", so it reads back as the system choice.
        if (language == getString(R.string.jiantizhongwen) || language == "简体中文") {
            SPUtils.putString("lang", "简体中文")
            TUIThemeManager.getInstance().changeLanguage(this, "zh")
        } else if (language == "English") {
            TUIThemeManager.getInstance().changeLanguage(this, "en")
            SPUtils.putString("lang", "English")
        } else {
            TUIThemeManager.getInstance().changeLanguage(this, "zh")
            SPUtils.putString("lang", "")
        }
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP removes the activities above an existing HomeActivity in the task, this screen
        // included, so the user lands on the home screen in the new language.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
