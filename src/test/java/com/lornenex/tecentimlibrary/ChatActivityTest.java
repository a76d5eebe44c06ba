package com.lornenex.tecentimlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.lornenex.run.Screen;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A one-to-one chat, as a coach's page starts it: the chat under the other's name; its menu tries to pin the chat (with no IM server the pin fails and the label stays at pin) and reports it. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void theMenuPinsAndReportsTheChat() {
        Screen.login("7", "1");
        ChatInfo chat = new ChatInfo();
        chat.setType(1);
        chat.setId("31");
        chat.setChatName("王教练");
        Bundle extras = new Bundle();
        extras.putSerializable("chatInfo", chat);
        extras.putInt("conversationPosition", 0);
        Screen s = Screen.open(null, ChatActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().contains("王教练"));
        assertEquals(View.GONE, s.driver.view("cl_shadow_container").getVisibility());

        s.clickText("···");
        s.clickText("置顶聊天");
        assertEquals(View.GONE, s.driver.view("cl_shadow_container").getVisibility());
        assertEquals("置顶聊天", s.text("tv_to_top"));
        s.clickText("···");
        s.clickText("举报");
        assertEquals("提交成功!", Screen.toast());
    }
}
