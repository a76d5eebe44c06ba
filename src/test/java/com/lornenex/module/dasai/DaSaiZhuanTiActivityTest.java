package com.lornenex.module.dasai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.common.webh5face.WebH5FaceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The competition special: the server's coaches in pages of a banner, each opening its action, and its courses listed in full. */
@RunWith(RobolectricTestRunner.class)
public class DaSaiZhuanTiActivityTest {

    @Test
    public void showsTheCoachesAndACoachOpensItsAction() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-special", DaSaiZhuanTiActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("金牌教练"));
        assertTrue(texts.contains("张教练"));
        assertTrue(texts.contains("李教练"));
        s.clickText("李教练");
        assertEquals(WebH5FaceActivity.class, s.top().getClass());
        assertEquals("https://coach.example/li", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void listsEveryCourseOfTheCourseSection() {
        Screen.login("7", "1");
        Screen s = Screen.open("dasai-special-courses", DaSaiZhuanTiActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("短跑课"));
        assertTrue(texts.contains("起跑与加速"));
        assertTrue(texts.contains("跳远课"));
        assertTrue(texts.contains("助跑与起跳"));
    }
}
