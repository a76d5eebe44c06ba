package com.lornenex.tecentimlibrary

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.tecentimlibrary.v2.NewIMChatListFragment

/**
 * The IM conversation list on its own, opened from a message notification that is not a text
 * message.
 */
class ConversationActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {

    override fun getLayoutResId(): Int = R.layout.activity_conversation

    override fun createPresenter() {
    }

    override fun initViews() {
        initGoBack()
        setTitle(getString(R.string.im_tab_chat))
        if (supportFragmentManager.findFragmentById(R.id.conversation_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.conversation_container, NewIMChatListFragment())
                .commitAllowingStateLoss()
        }
    }
}
