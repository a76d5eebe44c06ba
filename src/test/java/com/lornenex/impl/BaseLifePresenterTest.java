package com.lornenex.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.http.base.NetActionData;
import com.lornenex.baselib.widget.common.CommonProgressDialog;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.module.shuati.ShuaTiDetailActivity;
import com.lornenex.run.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The shared request of the presenters built on BaseLifePresenter ("path".post), seen through a screen that uses it
 * (the question bank's detail): the signed-in uid goes with the screen's fields, a refusal shows the server's message
 * in a notice, a refusal without a message still ends the loading dialog, and error 8888 asks first and hands its
 * action on when confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLifePresenterTest {

    private NetActionData handedOn;

    @Subscribe
    public void onAction(NetActionData action) {
        handedOn = action;
    }

    private static Screen open(String dataCase) {
        Screen.login("7", "1");
        Screen s = Screen.open(dataCase, ShuaTiDetailActivity.class, Screen.extras("type", "12", "url", "about:blank"));
        for (int i = 0; i < 20 && s.requests("api/OnlineQuestion/problem_desc_detail").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        return s;
    }

    @Test
    public void aRefusalShowsTheServersMessageInANotice() {
        Screen s = open("common-post-refused");
        Map<String, String> sent = s.request("api/OnlineQuestion/problem_desc_detail").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("12", sent.get("type_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("题库暂未开放"));
        assertTrue(texts.contains("提示"));
    }

    @Test
    public void error8888AsksAndHandsItsActionOnWhenConfirmed() {
        EventBus.getDefault().register(this);
        try {
            Screen s = open("common-post-8888");
            assertTrue(s.texts().toString(), s.texts().contains("请先完成实名认证"));
            s.clickText("确定");
            assertNotNull(handedOn);
            assertEquals("editMineInfo", handedOn.action);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aRefusalWithoutAMessageStillEndsTheLoadingDialog() {
        Screen.login("7", "1");
        Screen s = Screen.open("common-post-refused-silently", ZGXHomeActivity.class, null);
        for (int i = 0; i < 20 && s.requests("api/GolfBall/golf_index").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
