package com.lornenex.module.my_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.module.my_order.ui.activity.OrderUpdatePhotoActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's one-inch photo, opened by its link with the order and title: submitting without a picked photo asks for one and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class OrderUpdatePhotoActivityTest {

    @Test
    public void submittingNeedsAPhoto() {
        Screen.login("7", "1");
        Bundle extras = Screen.extras("ACTION", "kpy_line_photo_edit", "TITLE", "请上传一寸免冠照片", "orderNum", "SN2031");
        Screen s = Screen.open(null, OrderUpdatePhotoActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().contains("请上传一寸免冠照片"));
        s.clickText("提交");
        assertEquals("请选择一寸照", Screen.toast());
        assertTrue(s.requests("api/pay/standard_renew_action").isEmpty());
        assertEquals(OrderUpdatePhotoActivity.class, s.top().getClass());
    }
}
