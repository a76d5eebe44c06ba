/*
 * Shows the IM conversation list and switches between it and an empty placeholder, depending on
 * whether a stored uid exists and whether the list's adapter holds any items. onCreateView looks
 * up both views, and onViewCreated then wires up a presenter, an adapter data observer and item
 * clicks. On every resume the fragment either posts an IMLoginWorkBean whose callback reveals the
 * list, or shows the placeholder when there is no uid. Any change to the adapter's data reruns
 * refreshEmptyState, so which view is visible follows the item count.
 */
package com.lornenex.tecentimlibrary.v2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.tecentimlibrary.ChatActivity
import com.lornenex.tecentimlibrary.R
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout
import org.greenrobot.eventbus.EventBus

class NewIMChatListFragment : Fragment() {

    private var conversationLayout: ConversationLayout? = null

    private var emptyView: View? = null

    /**
     * Receives each count that the presenter's setCount callback reports. Outside code can read it
     * but can set it only through setOnMessageCountListener, and while it is null the counts are
     * dropped.
     */
    var countListener: ((Int) -> Unit)? = null
        private set

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_im_chat_list, container, false)
        conversationLayout = view.findViewById(R.id.conversation_layout)
        emptyView = view.findViewById(R.id.layoutEmpty)
        return view
    }

    fun setOnMessageCountListener(listener: ((Int) -> Unit)?) {
        countListener = listener
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initConversationLayout()
    }

    @Override
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list is shown again each time the fragment comes back.
        // runOnUiThread keeps the view changes on the main thread whatever thread runs the
        // callback, and if activity is null by then, nothing happens.
        val uid = SPUtils.getString2("uid", "")
        if (uid.isNotEmpty()) {
            // Show the conversation list once the IM login work has completed
            EventBus.getDefault().post(IMLoginWorkBean { activity?.runOnUiThread { showConversations() } })
        } else {
            emptyView?.visibility = View.VISIBLE
            conversationLayout?.visibility = View.GONE
        }
    }

    /**
     * refreshEmptyState runs right after the load call, so it reflects the adapter's count at that
     * moment; later data changes are picked up by the adapter observer.
     */
    private fun showConversations() {
        conversationLayout?.visibility = View.VISIBLE
        conversationLayout?.conversationList?.visibility = View.VISIBLE
        conversationLayout?.conversationList?.loadConversation(0L)
        refreshEmptyState()
    }

    /**
     * For example, with a uid and an adapter holding 0 items, the placeholder shows and the list
     * is gone; with 3 items it is the reverse. A missing adapter counts as 0 items.
     */
    private fun refreshEmptyState() {
        val uid = SPUtils.getString2("uid", "")
        if (uid.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            conversationLayout?.visibility = View.GONE
            return
        }
        val adapter = conversationLayout?.conversationList?.getAdapter()
        val itemCount = if (adapter != null) adapter.getItemCount() else 0
        emptyView?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
        conversationLayout?.visibility = if (itemCount == 0) View.GONE else View.VISIBLE
    }

    private fun initConversationLayout() {
        val conversationLayout = this.conversationLayout ?: return
        conversationLayout.setBackgroundColor(Color.parseColor("#F6F6F6"))
        conversationLayout.conversationList.setBackgroundColor(Color.parseColor("#F6F6F6"))
        val conversationPresenter = ConversationPresenter()
        conversationPresenter.setConversationListener()
        // Only setCount is forwarded, to countListener; the other two callbacks do nothing here.
        conversationPresenter.setSetCount(object : ConversationPresenter.setCount {
            override fun setCount(int: Int) {
                countListener?.invoke(int)
            }

            override fun reSetAdapter() {}
            override fun messageCount(int: Int) {}
        })
        conversationLayout.setPresenter(conversationPresenter)
        conversationLayout.initDefault()
        conversationLayout.titleBar.visibility = View.GONE
        conversationLayout.conversationList.visibility = View.VISIBLE
        // If getAdapter returns null at this point, no observer is attached, and the empty state
        // is then updated only from showConversations.
        conversationLayout.conversationList.getAdapter()?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refreshEmptyState()
            }

            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                refreshEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                refreshEmptyState()
            }
        })
        // Builds a ChatInfo from the clicked conversation and opens ChatActivity with it, along
        // with the list position and the top flag as separate extras.
        conversationLayout.conversationList.setOnItemClickListener { view, position, messageInfo ->
            val chatInfo = ChatInfo()
            chatInfo.setType(1)
            chatInfo.setId(messageInfo.getId())
            chatInfo.setTopChat(messageInfo.isTop())
            chatInfo.conversationId = messageInfo.getConversationId()
            chatInfo.setChatName(messageInfo.getTitle())
            val intent = Intent(conversationLayout.context, ChatActivity::class.java)
            intent.putExtra("chatInfo", chatInfo)
            intent.putExtra("conversationPosition", position)
            intent.putExtra("isTop", messageInfo.isTop())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Only asks the list to load again, without touching visibility directly; if the data changes,
     * the adapter observer updates the empty state.
     */
    fun reloadConversations() {
        conversationLayout?.conversationList?.loadConversation(0L)
    }
}
