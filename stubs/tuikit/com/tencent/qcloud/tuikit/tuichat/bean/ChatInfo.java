// Stand-in for Tencent TUIKit TUIChat (com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo).
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/** The chat a chat screen opens: its type (1 one-to-one, 2 group), peer or group id, title and pin state. */
public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;
    private boolean topChat;
    private String conversationId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
