/*
 * Drives GaoShuiPingTabActivity as uid 7 through the tip pages into its second tab, then works the
 * form inside getFragment2's view by resource id. Await.until holds first for the index_alert tips
 * and then for the danzhao_verify load that follows 我已知晓, before any tab is touched. The second
 * test opens on gaoshuiping-flag-empty so the former-name answer comes back empty.
 */
package com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * High-level athlete sign-up: the server's two tip pages come first ("下一步", "我已知晓"), then the applicant's
 * data and the two tabs; on "暂无等级证书" a project can be picked only once name and ID are typed, and submitting
 * asks to confirm and then for the ID photo.
 */
@RunWith(RobolectricTestRunner.class)
public class GaoShuiPingTabActivityTest {

    @Test
    public void theTipsLeadToTheFormWithoutCertificate() {
        Screen.login("7", "1");
        Screen s = Screen.open("gaoshuiping", GaoShuiPingTabActivity.class, null);
        Await.until(s, () -> s.texts().contains("网上报名"));
        // The tips request carries danzhao_source 1.
        assertEquals("1", s.request("api/danzhao/index_alert").form.get("danzhao_source"));
        s.clickText("下一步");
        assertTrue(s.texts().toString(), s.texts().contains("报名须知"));
        s.clickText("我已知晓");
        Await.until(s, () -> !s.requests("api/danzhao/danzhao_verify").isEmpty());
        GaoShuiPingTabActivity tabs = (GaoShuiPingTabActivity) s.top();
        // Tapping the tab's own view selects tab 1, whose page holds the no-certificate form.
        s.tap(((TabLayout) s.driver.view("tab")).getTabAt(1).view, "the second tab");
        View page = tabs.getFragment2().requireView();
        assertEquals("暂无等级证书的考生请选择项目后提交验证", ((TextView) page.findViewById(R.id.tips)).getText().toString());
        s.tap(page.findViewById(R.id.svProjectSelect), "the project row");
        assertTrue(s.texts().toString(), s.texts().contains("请先将姓名和身份证号填写完成后选择项目"));
        // 确定 closes the warning before the fields are filled.
        s.clickText("确定");
        ((EditText) page.findViewById(R.id.etNames)).setText("张小明");
        ((EditText) page.findViewById(R.id.etIdentityNo)).setText("330102200801011234");
        s.tap(page.findViewById(R.id.svProjectSelect), "the project row");
        // With name and ID set the picker opens, and 确定 takes its current entry, 田径 here.
        s.clickText("确定");
        assertEquals("田径", ((TextView) page.findViewById(R.id.etProject)).getText().toString());
        s.tap(page.findViewById(R.id.btSubmitCheck), "submit");
        // After 确认, the screen asks for the ID photo.
        s.clickText("确认");
        assertTrue(s.texts().toString(), s.texts().contains("请选择身份证照片"));
    }

    @Test
    public void anEmptyFormerNameAnswerStillOpensItsPicker() {
        Screen.login("7", "1");
        Screen s = Screen.open("gaoshuiping-flag-empty", GaoShuiPingTabActivity.class, null);
        Await.until(s, () -> s.texts().contains("网上报名"));
        s.clickText("下一步");
        s.clickText("我已知晓");
        Await.until(s, () -> !s.requests("api/danzhao/danzhao_verify").isEmpty());
        GaoShuiPingTabActivity tabs = (GaoShuiPingTabActivity) s.top();
        s.tap(((TabLayout) s.driver.view("tab")).getTabAt(1).view, "the second tab");
        View page = tabs.getFragment2().requireView();
        // An empty answer still shows 否 in the field, and the picker must still open.
        assertEquals("否", ((TextView) page.findViewById(R.id.etIsOldName)).getText().toString());
        s.tap(page.findViewById(R.id.svOldNameSelect), "the former-name row");
        // Wheel item 1 is 是, and 确定 writes it into the field.
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        assertEquals("是", ((TextView) page.findViewById(R.id.etIsOldName)).getText().toString());
    }
}
