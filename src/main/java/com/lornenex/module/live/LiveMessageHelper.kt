/*
 * Drives the chat list of one live room in a RecyclerView and links it to that room's IM group.
 * init gives the list a bottom-anchored layout and an adapter fed by msgs. joinGroup joins the
 * group and registers listeners; exit undoes this when the lifecycle is destroyed, but only if the
 * join succeeded. Incoming JSON text becomes LiveMsgBean rows, or goes to ortherEvent when it
 * carries a type_IM. postText sends a comment to the server first, then shows it locally and
 * broadcasts it to the group.
 */
package com.lornenex.module.live

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.impl.getCoachApi
import com.lornenex.module.coach.dialog.CommentAddDialog
import com.lornenex.module.coach.ui.activity.post
import com.lornenex.module.live.activity.LiveMsgBean
import com.lornenex.sporteducation.MessageNotificationUtil
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyNewLiveTextBinding
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener
import org.greenrobot.eventbus.EventBus

class LiveMessageHelper(
    layTexts: RecyclerView,
    roomid: String,
    nickname: String,
    liveid: String
) : LifecycleObserver {
    var roomId = ""
    var nickname = ""
    var liveid = ""

    /**
     * Set only in the join success callback. It stops joinGroup from posting again and lets exit
     * skip cleanup when the join never succeeded.
     */
    var groupSuc = false
    /**
     * addGroupTips adds at most one tip per helper. Empty text is ignored and does not use up that
     * one tip.
     */
    var tipsIsAdd = false

    private lateinit var layTexts: RecyclerView

    fun addGroupTips(test: String) {
        if (!tipsIsAdd && test.isNotEmpty()) {
            tipsIsAdd = true
            addMsgToLocal(test)
        }
    }

    /**
     * Lazy because it reads layTexts.context. It is first used at bind time, after init has
     * assigned layTexts.
     */
    val strFm by lazy {
        StringFormatUtil(
            layTexts.context,
            "",
            "",
            R.color.cF7DD67
        )
    }

    /**
     * Beans with null or empty content are dropped. Otherwise the bean is appended and the last
     * adapter row is notified and scrolled to; with four rows already shown, row 4 is inserted and
     * revealed.
     */
    fun addMsgBeanToAdapter(bean: LiveMsgBean) {
        if (bean.content.isNullOrEmpty()) return
        msgs.add(bean)
        msgAdapter.notifyItemInserted(msgAdapter.itemCount - 1)
        layTexts.scrollToPosition(msgAdapter.itemCount - 1)
    }

    /**
     * Local notices carry type "1", so the binder highlights the whole text.
     */
    fun addMsgToLocal(text: String) {
        this.addMsgBeanToAdapter(LiveMsgBean(nickname, SPUtils.getUid(), text, "1", roomId))
    }

    val msgs = mutableListOf<LiveMsgBean>()
    /**
     * Each bind can render the row up to three times, and the last call that applies wins. Content
     * alone comes first. A non-empty name gives "name content" with the name highlighted. type_IM
     * "1" then overrides with the whole content highlighted.
     */
    val msgAdapter: SimpDataBindingAdapter<LiveMsgBean, LyNewLiveTextBinding> =
        SimpDataBindingAdapter<LiveMsgBean, LyNewLiveTextBinding>(
            R.layout.ly_new_live_text,
            { holder, item: LiveMsgBean, position: Int, adapter1: SimpDataBindingAdapter<LiveMsgBean, LyNewLiveTextBinding> ->
                FaceManager.handlerEmojiText(holder.tvText, item.content ?: "", item.content ?: "")
                if (item.name?.isNotEmpty() == true) {
                    val result = strFm.setWholeStr(item.name + " " + item.content)
                        .setHigStr(
                            item.name ?: "",
                            R.color.cF7DD67
                        ).result
                    FaceManager.handlerEmojiText(
                        holder.tvText,
                        result,
                        item.name + " " + item.content
                    )
                }
                if (item.type_IM == "1") {
                    val result: CharSequence = strFm.setWholeStr(item.content)
                        .setHigStr(item.content, R.color.cF7DD67).result
                    FaceManager.handlerEmojiText(
                        holder.tvText,
                        result,
                        item.name + " " + item.content
                    )

                }

            }
        )

    /**
     * Non-text messages are ignored. Text is parsed as a LiveMsgBean; an empty or null type_IM
     * makes it a chat row, and any other type is handed to ortherEvent.
     */
    val msgLin = MessageNotificationUtil.NewMsgLis { bean ->
        if (bean !is TextMessageBean) return@NewMsgLis
        val bean1 = GsonUtils.fromJsonString(bean.text, LiveMsgBean::class.java)
        if (bean1.type_IM.isNullOrEmpty()) {
            addMsgBeanToAdapter(bean1)
        } else {
            // Not null here, since the branch has already checked that it is non-empty.
            this.ortherEvent(bean1.type_IM!!, bean1)
        }

    }

    /**
     * Does nothing by default. The owner assigns it to react to typed messages such as room
     * events.
     */
    var ortherEvent: (type: String, msd: LiveMsgBean) -> Unit = { _: String, _: LiveMsgBean -> }
    var cChatEventListener: GroupChatEventListener = object : GroupChatEventListener() {
        override fun onRecvNewMessage(message: TUIMessageBean) {
            super.onRecvNewMessage(message)
            // Only messages whose groupId equals this room's roomId are forwarded.
            if (!message.groupId.isNullOrEmpty() && message.groupId.equals(roomId)) {
                msgLin.onNewMessage(message)
            }
        }

    }

    var cChatGroupCustomLin: V2TIMGroupListener = object : V2TIMGroupListener() {
        override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
            super.onReceiveRESTCustomData(groupID, customData)
            // Custom data for this room is decoded with Kotlin's UTF-8 String(ByteArray). It
            // appears as a nameless row of type "1", so it is highlighted like a local notice.
            if (groupID == roomId && customData != null) {
                this@LiveMessageHelper.addMsgBeanToAdapter(
                    LiveMsgBean(
                        "",
                        "",
                        String(customData),
                        "1",
                        ""
                    )
                )

            }
        }
    }

    init {
        this.liveid = liveid
        this.layTexts = layTexts
        this.roomId = roomid
        this.nickname = nickname
        val layoutManager = LinearLayoutManager(layTexts.context)
        // Stacking from the end keeps the newest rows pinned to the bottom of the list.
        layoutManager.stackFromEnd = true
        layTexts.layoutManager = layoutManager
        layTexts.adapter = msgAdapter
        msgAdapter.setNewData(msgs)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun exit() {
        // Removes the chat listener, clears the IM SDK's single group listener slot and leaves the
        // group. The quit result is ignored.
        if (groupSuc) {
            TUIChatService.getInstance().rmGroupChatEventListener(cChatEventListener)
            V2TIMManager.getInstance().setGroupListener(null)
            V2TIMManager.getInstance().quitGroup(roomId, object : V2TIMCallback {
                override fun onError(p0: Int, p1: String?) {
                }

                override fun onSuccess() {
                }
            })
        }
    }


    fun joinGroup() {
        if (!groupSuc)
            // The join runs inside an IMLoginWorkBean posted on EventBus, not directly. Listeners
            // are attached and groupSuc is set only on success; on error the flag stays false, so
            // exit does nothing.
            EventBus.getDefault().post(IMLoginWorkBean(work = {
                V2TIMManager.getInstance().joinGroup(roomId, "", object : V2TIMCallback {
                    override fun onSuccess() {
                        TUIChatService.getInstance().addGroupChatEventListener(cChatEventListener)
                        V2TIMManager.getInstance().setGroupListener(cChatGroupCustomLin)
                        groupSuc = true
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
            }))
    }


    /**
     * The local echo and the sent JSON use the same bean with an empty type_IM. That way receivers
     * parse it in msgLin and add it as an ordinary chat row.
     */
    private fun send(s: String) {
        this.addMsgBeanToAdapter(LiveMsgBean(nickname, SPUtils.getUid(), s, "", roomId))
        V2TIMManager.getInstance().sendGroupTextMessage(
            Gson().toJson(LiveMsgBean(nickname, SPUtils.getUid(), s, "", roomId)),
            roomId,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onError(p0: Int, p1: String?) {
                    println(p1)
                }

                override fun onSuccess(p0: V2TIMMessage?) {
                    println(p0)
                }
            })
    }

    /**
     * Needs layTexts.context to be a FragmentActivity for the cast. The group message is sent only
     * after the server post reports success or empty data; no other callback given here sends it.
     */
    fun postText() {
        CommentAddDialog.show(
            (layTexts.context as FragmentActivity).supportFragmentManager
        ) { s ->
            post(
                layTexts.context,
                getCoachApi().addLiveComment(SPUtils.getUid(), liveid, s),
                { success ->
                    send(s)
                },
                onEmptyData = {
                    send(s)
                }
            )

        }
    }

}
