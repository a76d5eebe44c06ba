/*
 * Edits one string on its own screen and hands it back to the caller as an activity result. A
 * caller builds the launch intent with createIntent. That intent carries the title, value and type
 * extras: onCreate reads title and value, and the lazy type field reads type. The text lives in
 * one MutableState that is passed to the input field and read by both exit paths. The title bar
 * back action and the hardware back key each put the text under "text", set RESULT_OK and finish.
 */
package com.lornenex.module.jg_newCourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lornenex.common.BaseDataBindComposeActivity
import com.lornenex.common.compose_view.placeholderInput2
import com.lornenex.common.compose_view.titleBar
import com.lornenex.gdmap.R

class NewJgEditTextActivity :
    BaseDataBindComposeActivity<NewJgEditTextActivityView, NewJgEditTextActivityPresenter>(),
    NewJgEditTextActivityView {

    /**
     * This is a plain field, not Compose state, and onCreate overwrites it from the "title" extra.
     */
    private var title: String = "编辑"
    val text: MutableState<String> = mutableStateOf("")
    /**
     * Read from the intent on first use. Only the exact value "number" changes the input; any
     * other value, including createIntent's default "text", keeps the default keyboard.
     */
    val type: String by lazy { intent.getStringExtra("type").toString() }

    companion object {
        private const val numberType = "number"
        /**
         * The defaults match the activity's own field values: title "编辑", empty value, type
         * "text". The edited string comes back under the "text" extra, so only a caller that
         * starts this activity for a result receives it.
         */
        fun createIntent(
            activity: Activity,
            title: String = "编辑",
            value: String = "",
            type: String = "text"
        ): Intent {
            val intent = Intent()
            intent.setClass(activity, NewJgEditTextActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("value", value)
            intent.putExtra("type", type)
            return intent
        }
    }

    @Composable
    override fun ContextComposeView() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.f9f9f9)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back in the title bar ends the screen the same way as the hardware back key in
            // onKeyDown, so leaving by either path returns the current text with RESULT_OK.
            titleBar(
                title = title,
                backClick = {
                    val intent = Intent()
                    intent.putExtra("text", text.value)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    false
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Modifier order matters here: the first 15dp padding sits outside the white
            // background as a margin, and the second padding sits inside it. Because the height is
            // fixed at 100dp before either padding, the input gets 100 - 2 × 10 = 80dp of height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(horizontal = 15.dp)
                    .background(Color.White)
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                placeholderInput2(
                    text = text,
                    placeholder = "请输入内容",
                    fontSize = 14,
                    maxLength = 16,
                    modifier = Modifier.fillMaxSize(),
                    showClear = false,
                    isSingline = true,
                    needNumBer = type == numberType,
                    keyboardOptions = if (type == numberType) KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number) else KeyboardOptions.Default
                )
            }
        }
    }


    override fun createPresenter() {
        presenter = NewJgEditTextActivityPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read after super.onCreate; createIntent always supplies them.
        title = intent.getStringExtra("title").toString()
        text.value = intent.getStringExtra("value").toString()
    }

    /**
     * Only the back key is intercepted; every other key goes to the superclass handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val intent = Intent()
                intent.putExtra("text", text.value)
                setResult(Activity.RESULT_OK, intent)
                finish()
                false
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }
}
