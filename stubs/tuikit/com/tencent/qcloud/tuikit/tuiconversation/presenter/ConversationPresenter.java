// Stand-in for Tencent TUIKit TUIConversation (com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter).
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListLayout;

import java.util.Collections;
import java.util.List;

/**
 * Loads the conversation list for the list layout. There is no IM service to load from, so every
 * load gives an empty list and an unread count of 0.
 */
public class ConversationPresenter {
    /** Receives the unread count and list changes. */
    public interface setCount {
        void setCount(int count);

        void reSetAdapter();

        void messageCount(int count);
    }

    private setCount countCallback;

    public void setConversationListener() {
    }

    public void setSetCount(setCount callback) {
        this.countCallback = callback;
    }

    /** Loads the page after nextSeq into the list's adapter. */
    public void loadConversation(long nextSeq, ConversationListLayout.ConversationListAdapter adapter) {
        List<ConversationInfo> empty = Collections.emptyList();
        if (adapter != null) {
            adapter.setDataSource(empty);
        }
        if (countCallback != null) {
            countCallback.setCount(0);
        }
    }
}
