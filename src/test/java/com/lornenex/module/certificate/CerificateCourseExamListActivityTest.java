package com.lornenex.module.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.certificate.ui.activity.CertificateEducationListActivity;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A certificate's exams: credits needed and got, the courses with their exam buttons and the rules; an open exam is ordered and opens its payment, the certificate button its link. */
@RunWith(RobolectricTestRunner.class)
public class CerificateCourseExamListActivityTest {

    @Test
    public void anOpenExamIsOrderedAndPaid() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-exams", CerificateCourseExamListActivity.class, Screen.extras("special_id", "61"));
        assertEquals("61", s.request("api/NetCourse/net_course_certificate_exam_list").form.get("special_id"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("20", "需要学分", "12", "申请证书", "游泳理论", "去考试", "考试记录")));
        s.clickText("去考试");
        assertEquals("901", s.request("api/NetCourse/net_course_certificate_exam_order").form.get("course_record_id"));
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("EX901", s.top().getIntent().getStringExtra("order_number"));
        assertEquals("APPLY_CERTIFICATE", s.top().getIntent().getStringExtra("sign"));
        s.top().finish();
        s.clickText("申请证书");
        assertEquals(CertificateEducationListActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);

        // the passed course and the rules lie below: a finger scrolls the list down to them
        s.swipedTo("救生技能");
        s.seen("合格");
        s.swipedTo("考试规则\n每门课程可考三次");
    }
}
