// Stand-in for Tencent TUIKit TUICore (com.tencent.qcloud.tuicore.TUIRouter): holds the app's link handler.
package com.tencent.qcloud.tuicore;

/** Holds the handler the chat UI hands link actions (action, id, text) to. */
public final class TUIRouter {
    /** Receives a link action that a chat message carries. */
    public interface ActionLink {
        void onAction(String action, String actionId, String actionText);
    }

    /** Set by the app; the chat UI calls it when a link in a message is clicked. */
    public static ActionLink actionLink;

    private TUIRouter() {
    }
}
