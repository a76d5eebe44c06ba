/*
 * Hosts Compose content inside a data-bound layout and lets subclasses open a one-button or
 * two-button message dialog from ordinary code. initViews fills the layout's compose view with a
 * Box that draws the subclass's ContextComposeView and layers both dialogs over it. Dialog text,
 * callbacks and visibility flags live in MutableState fields, so the showAlertDialog overloads
 * only write them and Compose recomposes to show the result. Both dialogs share msgText and
 * okClick, so the latest call's values apply to whichever dialog is visible.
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

abstract class BaseDataBindComposeActivity<V : IBaseView, P : BasePresenter<V>> : BaseDataBindActivity<LyComposeViewBinding, V, P>(),
    GradientScrollImp.GradientScrollViewItf {
    private val isShowMsg = mutableStateOf(false)
    private val isShowOkAndNoMsg = mutableStateOf(false)
    private val msgText = mutableStateOf("")
    /**
     * Callbacks are held in state so that replacing one triggers recomposition, which passes the
     * new lambda to the dialogs.
     */
    private var okClick: MutableState<() -> Unit> = mutableStateOf({})
    private var noClick: MutableState<() -> Unit> = mutableStateOf({})
    private var okText: MutableState<String> = mutableStateOf("确定")
    private var noText: MutableState<String> = mutableStateOf("取消")
    private var MsgTitle: MutableState<String> = mutableStateOf("提示")

    @Composable
    private fun views() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            ContextComposeView()
            // The visibility flag is passed as the MutableState object itself, not its value.
            CpMsgDialog(isShowMsg, msgText, okClick = okClick.value)
            CpMsgOkNoDialog(
                isShowMsg = isShowOkAndNoMsg,
                msgText = msgText,
                okClick = okClick.value,
                noClick = noClick.value,
                msgTitle = MsgTitle.value,
                okText = okText.value,
                noText = noText.value
            )
        }
    }

    @Composable
    abstract fun ContextComposeView()

    /**
     * This layout must contain the composeView that initViews uses.
     */
    override fun getLayoutResId(): Int = R.layout.ly_compose_view

    override fun initViews() {
        binding.composeView.setContent {
            views()
        }
    }

    /**
     * Leaves the title and button labels untouched. A call with only a message, or a message and
     * one lambda, resolves to this overload because it leaves fewer defaults unfilled.
     */
    fun showAlertDialog(
        msgText: String,
        click: () -> Unit = {}
    ) {
        this.isShowMsg.value = true
        this.msgText.value = msgText
        this.okClick.value = click
    }

    fun showAlertDialog(
        msgText: String,
        click: () -> Unit = {},
        noClick: () -> Unit = {},
        title: String? = "提示",
        okText: String? = "确定",
        noText: String? = "取消",
    ) {
        // A null argument keeps the previous value rather than the default, so okText "Save"
        // followed by a later call with okText null still shows "Save".
        if (title != null) {
            this.MsgTitle.value = title
        }
        this.msgText.value = msgText
        this.okClick.value = click
        this.noClick.value = noClick
        if (okText != null) {
            this.okText.value = okText
        }
        if (noText != null) {
            this.noText.value = noText
        }
        this.isShowOkAndNoMsg.value = true
    }

}
