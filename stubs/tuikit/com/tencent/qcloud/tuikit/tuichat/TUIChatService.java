// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.TUIChatService).
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.tuichat.interfaces.C2CChatEventListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners for new one-to-one and group messages. No IM service delivers messages here,
 * so the listeners are held and never called.
 */
public final class TUIChatService {
    private static final TUIChatService INSTANCE = new TUIChatService();

    private final List<C2CChatEventListener> c2cListeners = new CopyOnWriteArrayList<>();
    private final List<GroupChatEventListener> groupListeners = new CopyOnWriteArrayList<>();

    private TUIChatService() {
    }

    public static TUIChatService getInstance() {
        return INSTANCE;
    }

    public void addC2CChatEventListener(C2CChatEventListener listener) {
        if (listener != null && !c2cListeners.contains(listener)) {
            c2cListeners.add(listener);
        }
    }

    public void rmC2CChatEventListener(C2CChatEventListener listener) {
        c2cListeners.remove(listener);
    }

    public void addGroupChatEventListener(GroupChatEventListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void rmGroupChatEventListener(GroupChatEventListener listener) {
        groupListeners.remove(listener);
    }
}
