/*
 * Hosts a Compose UI inside a data-bound fragment whose layout holds one compose view, and layers
 * two message dialogs over the subclass's content. Dialog visibility, message, title, button texts
 * and click callbacks are kept as Compose mutable state. The showAlertDialog overloads write that
 * state, and this recomposes the tree that initViews installs. initViews must run the parent setup
 * first so that binding exists before setContent is called.
 */
package com.lornenex.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.common.compose_view.CpMsgDialog
import com.lornenex.common.compose_view.CpMsgOkNoDialog
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyComposeViewBinding

abstract class BaseDataBindComposeFragment<V : IBaseView, P : BasePresenter<V>>
    : BaseDataBindFragment<LyComposeViewBinding, V, P>(), GradientScrollImp.GradientScrollViewItf {

    private val isShowMsg = mutableStateOf(false)
    private val isShowOkAndNoMsg = mutableStateOf(false)
    private val msgText: MutableState<String> = mutableStateOf("")
    /**
     * Callbacks are held in state so that a new lambda passed to showAlertDialog recomposes the
     * dialogs with it; the default does nothing.
     */
    private var okClick: MutableState<() -> Unit> = mutableStateOf({})
    private var noClick: MutableState<() -> Unit> = mutableStateOf({})

    //ok 和 no 按钮的文字
    private var okText: MutableState<String> = mutableStateOf("确定")
    private var noText: MutableState<String> = mutableStateOf("取消")

    /**
     * Only the two-button dialog reads this title.
     */
    private var MsgTitle: MutableState<String> = mutableStateOf("提示")

    @Composable
    abstract fun ContextComposeView()

    @Composable
    private
    fun views() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Subclass content is declared first in the Box, so both dialogs draw on top of it.
            ContextComposeView()
            // Both dialogs share msgText and okClick, so showing one replaces the other's message
            // and OK action.
            CpMsgDialog(isShowMsg, msgText, okClick.value)
            CpMsgOkNoDialog(isShowOkAndNoMsg, msgText, okClick.value, noClick.value, MsgTitle.value, okText.value, noText.value)
        }//box
    }//view

    override fun getLayoutResId(): Int {
        return R.layout.ly_compose_view
    }

    override fun initViews() {
        // The parent call assigns binding; calling setContent before it would read an
        // uninitialized lateinit field.
        super.initViews()
        binding.composeView.setContent {
            views()
        }
    }

    override fun initTitleView() {

    }

    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
    }

    /**
     * 显示AlertDialog对话框
     */
    fun showAlertDialog(msgText: String, click: () -> Unit = {}) {
        // Only the message and OK action are set here; the title and button texts keep their last
        // values.
        isShowMsg.value = true
        this.msgText.value = msgText
        this.okClick.value = click
    }

    fun showAlertDialog(msgText: String, click: () -> Unit = {}, noClick: () -> Unit = {},
                        title: String? = "提示",
                        okText: String? = "确定",
                        noText: String? = "取消"
    ) {
        // A null title or button text keeps the previous value rather than restoring the default;
        // for example, okText = null after an earlier call set "好" leaves "好".
        title?.let { this.MsgTitle.value = it }
        this.msgText.value = msgText
        this.okClick.value = click
        this.noClick.value = noClick
        okText?.let { this.okText.value = it }
        noText?.let { this.noText.value = it }
        // Visibility is set last, after every content field has been written.
        isShowOkAndNoMsg.value = true
    }

}
