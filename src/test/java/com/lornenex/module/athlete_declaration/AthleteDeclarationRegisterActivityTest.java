package com.lornenex.module.athlete_declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lornenex.module.Await;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationApplyMainActivity;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationRegisterActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/**
 * The athlete's registration, opened to edit from the declaration home: the server's rows (typed, picked, the
 * photo's placeholder) are locked until "编辑"; "注册" with nothing changed says so; a changed name is sent with the
 * picked sport's id and the home opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class AthleteDeclarationRegisterActivityTest {

    @Test
    public void editsAndSendsTheRegistration() {
        Screen.login("7", "1");
        Screen s = Screen.open("athlete-register", AthleteDeclarationRegisterActivity.class, Screen.extras("btName", "编辑"));
        Await.until(s, () -> s.texts().contains("运动项目"));
        assertTrue(s.texts().toString(), s.texts().contains("游泳"));
        assertTrue(s.texts().toString(), s.texts().contains("请上传近期一寸照"));
        s.clickText("游泳");
        assertTrue(s.texts().toString(), s.texts().contains("不可编辑"));
        s.clickText("确定");
        // the edit button lies under the form: a finger scrolls down to it
        s.swipedTo("编辑");
        s.clickText("编辑");
        s.clickText("注册");
        assertTrue(s.texts().toString(), s.texts().contains("您未修改或填写任何信息"));
        s.clickText("确定");
        s.swipedTo("李四");
        EditText name = s.row("rvList", 1).findViewById(com.lornenex.sporteducation.R.id.etKeyValue);
        s.tap(name, "姓名's field");
        name.setText("李思");
        s.swipedTo("注册");
        s.clickText("注册");
        ApiServer.Request sent = s.request("api/ydysp/reg_action");
        assertEquals("李思", sent.form.get("realname"));
        assertEquals("5", sent.form.get("item_id"));
        assertEquals(AthleteDeclarationApplyMainActivity.class, s.top().getClass());
    }
}
