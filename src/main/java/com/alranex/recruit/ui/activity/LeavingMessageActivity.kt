/*
 * Collects a salary and a free-text message for one application and sends them through the
 * presenter. The launching intent supplies the deliver and position ids under the keys in the
 * companion object, and initViews wires the title bar and the listeners. A live counter compares
 * the message length with 300. The submit button fills a shared map and calls addLeavingMessage.
 * When that succeeds, an AlreadyResumeFragmentRefresh event is posted and then the screen closes.
 */
package com.alranex.recruit.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.recruit.R
import com.alranex.recruit.model.AlreadyResumeFragmentRefresh
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import kotlinx.android.synthetic.main.activity_leaving_message.*
import org.greenrobot.eventbus.EventBus

class LeavingMessageActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView {

    /**
     * Intent extra keys read on submit; the launcher in LeavingMessageActivityKt writes the ids
     * under these same keys.
     */
    companion object {
        const val DELIVER_ID = "deliver_id"
        const val POSITION_ID = "position_id"
    }

    private fun initViewListener() {

        etLeavingMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Show the character count, in red once it passes 300
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val length = s.toString().length
                tvTextLength.text = "$length/300"
                // The limit only changes the colour: for example, 301 characters show as 301/300
                // in red, and nothing in this listener blocks the submit button.
                if (length > 300) tvTextLength.setTextColor(resources.getColor(R.color._CD121B)) else tvTextLength.setTextColor(
                    resources.getColor(R.color._868686)
                )
            }

        })

        btSubmit.setOnClickListener {
            val intent: Intent? = intent
            if (intent != null) {
                map["uid"] = SPUtils.getUid()
                // A missing extra becomes an empty string, so every map value is a non-null
                // String.
                map["deliver_id"] = intent.getStringExtra(DELIVER_ID) ?: ""
                map["position_id"] = intent.getStringExtra(POSITION_ID) ?: ""
                map["salary"] = etSalary.text.toString().trim()
                map["leaving_message"] = etLeavingMessage.text.toString()

                presenter.addLeavingMessage(true,map)
            }
        }
    }

    /**
     * Reused across clicks; each submit writes the same five keys, so earlier values are
     * overwritten rather than left behind.
     */
    private val map: MutableMap<String, String> = mutableMapOf()

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_leaving_message
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        initTitleBarListener(this.titleBar)
        initViewListener()
    }

    override fun onAddLeavingMessageSuccess() {
        super.onAddLeavingMessageSuccess()

        // Posted before finish so that subscribers to AlreadyResumeFragmentRefresh learn that a
        // message was added.
        EventBus.getDefault().post(AlreadyResumeFragmentRefresh())

        finish()
    }
}
