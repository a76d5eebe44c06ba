/*
 * Lets the user edit a name and returns it to the caller as an activity result.
 * startStudyNameWriteActivity opens the screen with REQUEST_CODE and puts the current text under
 * STUDY_NAME. The same key carries the edited text back with RESULT_OK, so the caller should match
 * REQUEST_CODE in onActivityResult and read STUDY_NAME.
 */
package com.alranex.recruit.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView

class StudyNameWriteActivity : RootActivity<RecruitView, RecruitPresenter>() {
    companion object {
        const val REQUEST_CODE = 1000
        const val STUDY_NAME = "STUDY_NAME"
    }

    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_study_name_write
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)
        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))
        // If the extra is absent, the field starts empty.
        val stringExtra = intent.getStringExtra(STUDY_NAME)
        findViewById<EditText>(R.id.etName).setText(stringExtra)
    }

    /**
     * Clicking the title bar's right view submits the text.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        val trim = findViewById<EditText>(R.id.etName).text.toString()
        // The text is measured as typed, with no whitespace removed. For example, 25 characters
        // are accepted, while 26 show a toast and keep the screen open without setting a result.
        if (trim.length <= 25) {
            val intent = Intent()
            intent.putExtra(STUDY_NAME, trim)
            setResult(RESULT_OK, intent)
            finish()
        }
        else {
            toast("学校名称过长")
        }

    }
}

/**
 * The receiver is an Activity because the result comes back through startActivityForResult.
 */
fun Activity.startStudyNameWriteActivity(des: String) {
    val intent = Intent(this, StudyNameWriteActivity::class.java)
    intent.putExtra(StudyNameWriteActivity.STUDY_NAME, des)
    startActivityForResult(intent, StudyNameWriteActivity.REQUEST_CODE)
}
