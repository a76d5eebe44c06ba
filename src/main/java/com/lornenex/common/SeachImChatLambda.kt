/*
 * Opens a chat screen with a fixed peer. It builds a ChatInfo from touid and name and starts
 * ChatActivity with it as the "chatInfo" extra.
 */
package com.lornenex.common

import android.content.Context
import android.content.Intent
import com.lornenex.tecentimlibrary.ChatActivity
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

class SeachImChatLambda(
    private val touid: String,
    private val name: String,
    private val context: Context
) :
    (String) -> Unit {
    /**
     * The String argument is ignored.
     */
    override fun invoke(it: String) {
        val info = ChatInfo()
        info.id = touid
        info.chatName = name
        ChatActivity::class.java.also { clazz ->
            Intent(context, clazz).apply {
                putExtra("chatInfo", info)
                putExtra("conversationPosition", 0)
                // Needed because context may not be an Activity, and starting an Activity from a
                // non-Activity context requires NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run { context.startActivity(this) }
        }
    }
}
