/*
 * Lets the user edit a job description and sends the edited text back to the activity that opened
 * this screen. The extension function at the bottom opens the screen with the current text under
 * WORK_DES and request code 100. initViews puts that text in the field, and a text watcher keeps a
 * live character count. The title bar's right action returns the text as an OK result, or refuses
 * it when it is over 3000 characters.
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
import kotlinx.android.synthetic.main.activity_work_des_write.*

/**
 * @description 岗位描述编辑界面
 */
class WorkDesWriteActivity : RootActivity<RecruitView,RecruitPresenter>() {

    override fun getLayoutResId(): Int = R.layout.activity_work_des_write

    override fun createPresenter() {
    }

    override fun initViews() {
        noStatusImmersionBar(false, true)

        // This runs before setText below so that the watcher is already attached and the counter
        // also shows the length of the text passed in.
        initTitleBarListener(titleBar)

        val workDes = intent.getStringExtra(WORK_DES)

        etWorkDes.setText(workDes)

    }

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        etWorkDes.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textLength = s.toString().length
                tvTextLength.text = "$textLength/3000"
                // With 3001 characters the counter reads "3001/3000" in the alert colour. Exactly
                // 3000 stays grey, which matches the save check.
                if(textLength > 3000){
                    tvTextLength.setTextColor(resources.getColor(R.color._CD121B))
                }else{
                    tvTextLength.setTextColor(resources.getColor(R.color._868686))
                }
            }
        })
    }


    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        val workDes = etWorkDes.text.toString()
        // Typing past the limit is not blocked. Saving is refused here instead, and the screen
        // stays open.
        if(workDes.length > 3000){
            toast("工作描述过长")
            return
        }
        val intent = Intent()
        // The result uses the same WORK_DES key as the input, so one key covers both directions.
        intent.putExtra(WORK_DES, workDes)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val WORK_DES = "DES"
        const val REQUEST_CODE = 100
    }
}


/**
 * 前往工作描述编辑界面
 */
fun Activity.startWorkDesWriteActivityForResult(des: String) {
    val intent = Intent(this,WorkDesWriteActivity::class.java)
    intent.putExtra(WorkDesWriteActivity.WORK_DES,des)
    // REQUEST_CODE identifies this screen's result in the caller's onActivityResult.
    startActivityForResult(intent,WorkDesWriteActivity.REQUEST_CODE)
}
