/*
 * Opens a one-to-one chat screen: startChat packs a C2C ChatInfo into an Intent, and ChatActivity
 * reads it back and hosts the chat fragment with its presenter. The fragment's rigClick shows an
 * overlay menu for pinning or reporting the conversation, and each menu action hides it again.
 * topChat mirrors the pin state: it flips as soon as the button is tapped and is reverted if the
 * server call fails.
 */
package com.lornenex.tecentimlibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment

import kotlinx.android.synthetic.main.activity_chat.*

fun startChat(context: Context, touid: String, title: String) {
    val chatInfo = ChatInfo().apply {
        type = V2TIMConversation.V2TIM_C2C  // 单聊
        id = touid                          // 用户ID
        chatName = title                    // 聊天窗口标题
    }
    val it = Intent(context, ChatActivity::class.java).apply {
        putExtra("chatInfo", chatInfo)
        putExtra("conversationPosition", 0)
        // Starting an activity from a non-Activity context, such as the application context,
        // requires NEW_TASK.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(it)
}

class ChatActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {

    private var topChat = false

    private var chatFragment = TUIC2CChatFragment()

    private var chatPresenter = C2CChatPresenter()

    override fun getLayoutResId(): Int = R.layout.activity_chat

    override fun createPresenter() {

    }

    override fun initViews() {
        // If the extra is missing or is not a ChatInfo, initViews returns early, so no listeners
        // are set and no fragment is attached.
        val chatInfo = intent?.getSerializableExtra("chatInfo") as? ChatInfo ?: return

        cl_shadow_container.visibility = View.GONE
        tv_cancel.setOnClickListener { showShadowContainer(false) }

        intent?.getIntExtra("conversationPosition", -1)
        topChat = chatInfo.isTopChat

        tv_to_top.text = if (topChat) "取消置顶" else "置顶聊天"
        tv_to_top.setOnClickListener {
            topChat = !topChat
            // Records the state this tap asked for, so a failure only reverts if no later tap has
            // already changed topChat; e.g. a tap to pin gives pinned=true, and a failed call sets
            // topChat back to false.
            val pinned = topChat
            tv_to_top.text = if (topChat) "取消置顶" else "置顶聊天"
            showShadowContainer(false)
            // The pin flag comes from the button text, which was just set from topChat, so it
            // equals topChat.
            V2TIMManager.getConversationManager().pinConversation(
                chatInfo.conversationId,
                tv_to_top.text == "取消置顶",
                object : V2TIMCallback {
                    override fun onSuccess() {

                    }

                    override fun onError(code: Int, desc: String?) {
                        println(desc ?: "")
                        // Keeps the state rollback and the view update on the main thread.
                        runOnUiThread {
                            if (topChat == pinned) {
                                topChat = !pinned
                                tv_to_top.text = if (topChat) "取消置顶" else "置顶聊天"
                            }
                        }
                    }
                }
            )

        }
        tv_to_jvbao.setOnClickListener {
            // Hides the overlay and shows a success toast.
            showShadowContainer(false)
            toast("提交成功!")
        }

        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)
        chatFragment.apply {
            arguments = bundle
        }.also { fragment ->
            fragment.rigClick = {
                showShadowContainer(true)

            }
            chatPresenter.initListener()
            fragment.setPresenter(chatPresenter)
            // commitAllowingStateLoss does not throw if the activity state is already saved, but
            // the transaction may then be lost on restore.
            supportFragmentManager.beginTransaction().replace(R.id.chatfl, fragment).commitAllowingStateLoss()

        }

    }

    private fun showShadowContainer(isShow: Boolean) {
        cl_shadow_container.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
