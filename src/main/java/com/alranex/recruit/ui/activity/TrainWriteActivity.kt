/*
 * Lets the user edit a text handed in by the caller and sends the edited text back as an activity
 * result. startTrainWriteActivity puts the current text and a label into the intent, then starts
 * this screen with REQUEST_CODE. initViews shows the label and fills the editor with the text. A
 * text watcher updates the length counter as the user types. Tapping the title bar's right view
 * returns the text under TRAIN_DES, which is the same key used for the input.
 */
package com.alranex.recruit.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import kotlinx.android.synthetic.main.activity_train_des_write.*

class TrainWriteActivity : RootActivity<RecruitView, RecruitPresenter>() {
    companion object {
        /**
         * Request code passed to startActivityForResult; the caller checks it in onActivityResult
         * before reading TRAIN_DES.
         */
        const val REQUEST_CODE = 1000

        /**
         * 输出的数据key
         */
        const val TRAIN_DES = "TRAIN_DES"

        /**
         * 输入参数的数据key
         */
        const val TRAIN_DES_TITLE = "TRAIN_DES_TITLE"
    }

    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int = R.layout.activity_train_des_write

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        // The counter only warns and never blocks typing. For example, 3001 characters shows
        // "3001/3000" in _CD121B, while 3000 characters shows "3000/3000" in _868686.
        etWorkDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s.toString().length
                tvTextLength.text = "$len/3000"
                if (len > 3000) {
                    tvTextLength.setTextColor(getResources().getColor(R.color._CD121B))
                } else {
                    tvTextLength.setTextColor(getResources().getColor(R.color._868686))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        val des = etWorkDes.text.toString()
        // Uses the same 3000 limit as the counter. At 3000 characters or fewer, including empty
        // text, it returns RESULT_OK and finishes. At 3001 the screen stays open and a toast
        // shows.
        if (des.length <= 3000) {
            val intent = Intent()
            intent.putExtra(TRAIN_DES, des)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // The toast text is the caller's label followed by "过长". If no label was passed, only
            // the suffix shows.
            toast("${(intent.getStringExtra(TRAIN_DES_TITLE) ?: "")}过长")
        }
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)

        initTitleBarListener(titleBar)

        val job = intent.getStringExtra(TRAIN_DES)
        tvWorkDesKey.text = intent.getStringExtra(TRAIN_DES_TITLE) ?: ""

        // setText fires the watcher added above, so the counter reflects the prefilled text at
        // once; swapping these two steps would leave the counter blank until the first edit.
        etWorkDes.setText(job)
    }
}

/**
 * The result goes back to the calling activity with REQUEST_CODE.
 */
fun Activity.startTrainWriteActivity(des: String, title: String) {
    val intent = Intent(this, TrainWriteActivity::class.java)
    intent.putExtra(TrainWriteActivity.TRAIN_DES, des)
    intent.putExtra(TrainWriteActivity.TRAIN_DES_TITLE, title)
    startActivityForResult(intent, TrainWriteActivity.REQUEST_CODE)
}
