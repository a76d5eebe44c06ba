/*
 * Exercises the course product page for product 31: its content, sign-up ordering, collecting,
 * consulting, package choice and top bar. Most tests go through open(), signed in as uid 1, while
 * the question-box test signs in as uid 7. Requests are read back from the ApiServer. Two checks
 * measure contrast with ColorUtils: the chosen package name against its box at 4.5:1, and the bar
 * icons against their layered backgrounds at 3:1.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.viprenew.ui.activity.OrderPayActivity;
import com.lornenex.run.Screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.graphics.ColorUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * The course product page: the product with its first package and its seller, who opens his space; signing up
 * orders that package and opens payment, the star cancels a collection, the seller can't consult himself and
 * another user asks through the question box.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCommoditiesActivityTest {

    /**
     * Shared setup for most tests: it signs in as uid 1 and opens product 31 under the
     * course-product case.
     */
    private static Screen open() {
        Screen.login("1", "1");
        return Screen.open("course-product", CourseCommoditiesActivity.class, Screen.extras("Product_id", "31"));
    }

    @Test
    public void showsTheProductWithItsFirstPackage() {
        Screen s = open();
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        assertTrue(texts.toString(), texts.contains("1280"));
        assertTrue(texts.toString(), texts.contains("游泳机构"));
        ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rv_course_details")).scrollToPosition(1);
        // The package rows lie below the first screen, so the list is scrolled to position 1 and
        // the driver is run for 300 ms so the rows can settle before the package name is looked
        // for.
        s.driver.run(300);
        s.seen("暑期20课时");
        ApiServer.Request sent = s.request("api/course/course_detail");
        assertEquals("31", sent.form.get("product_id"));
        assertEquals("1", sent.form.get("uid"));
        // Tapping the seller name opens the seller's space, passing id 9 in the intent.
        s.clickText("游泳机构");
        assertEquals(com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void signingUpOrdersThePackageAndOpensPayment() {
        Screen s = open();
        // No package was chosen, so sign-up sends the first package, p1. The order number from the
        // reply is passed on to the payment screen.
        s.click("tv_course_detail_submit");
        ApiServer.Request sent = s.request("api/course/course_baoming_action");
        assertEquals("31", sent.form.get("product_id"));
        assertEquals("p1", sent.form.get("package_id"));
        assertEquals(OrderPayActivity.class, s.top().getClass());
        assertEquals("NO2026001", s.top().getIntent().getStringExtra("order_number"));
    }

    @Test
    public void theStarOfACollectedCourseCancelsTheCollection() {
        Screen s = open();
        assertEquals("已收藏", s.text("tv_star_detail_bt"));
        // The course arrives already collected, so the star cancels the collection rather than
        // adding one, and the label falls back to 收藏.
        s.clickText("已收藏");
        ApiServer.Request sent = s.request("api/public/cancel_collection");
        assertEquals("product", sent.form.get("collection_source"));
        assertEquals("31", sent.form.get("collection_source_id"));
        assertEquals("收藏", s.text("tv_star_detail_bt"));
    }

    @Test
    public void theSellerCannotConsultHimself() {
        Screen s = open();
        // Only the toast is checked here. No request is looked for.
        s.clickText("咨询");
        assertEquals("自己不能咨询自己", Screen.toast());
    }

    @Test
    public void anotherUserConsultsThroughTheQuestionBox() {
        Screen.login("7", "1");
        Screen s = Screen.open("course-product", CourseCommoditiesActivity.class, Screen.extras("Product_id", "31"));
        s.clickText("咨询");
        // Confirming an empty question is refused with a toast.
        s.clickText("确定");
        assertEquals("请输入要咨询的问题", Screen.toast());
        s.clickText("咨询");
        ((android.widget.EditText) s.driver.view("et_content")).setText("暑期班几点上课？");
        s.clickText("确定");
        // The typed question goes out through im_verify together with the asking uid 7.
        ApiServer.Request sent = s.request("api/space/im_verify");
        assertEquals("暑期班几点上课？", sent.form.get("content"));
        assertEquals("7", sent.form.get("uid"));
    }

    @Test
    public void choosingTheSecondPackageOrdersIt() {
        Screen s = open();
        ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rv_course_details")).scrollToPosition(1);
        s.driver.run(300);
        // Row 1 of the details list opens the package dialog with the first package marked as
        // chosen. Clicking row 1 of its rv_list chooses the second package.
        s.clickRow("rv_course_details", 1);
        assertTrue(s.texts().toString(), s.texts().contains("已选:暑期20课时"));
        assertTrue(s.texts().toString(), s.texts().contains("暑期40课时"));
        s.clickRow("rv_list", 1);
        android.widget.TextView chosen = (android.widget.TextView) s.row("rv_list", 1).findViewById(com.lornenex.sporteducation.R.id.tv_course_select);
        // The chosen box's background is a bitmap, so its centre pixel is taken as the colour
        // under the text. The name must reach at least 4.5:1 against it.
        Bitmap box = ((android.graphics.drawable.BitmapDrawable) chosen.getBackground()).getBitmap();
        int under = box.getPixel(box.getWidth() / 2, box.getHeight() / 2);
        assertTrue("the chosen package's name stands out from its box", ColorUtils.calculateContrast(chosen.getCurrentTextColor(), under) >= 4.5);
        assertEquals("已选:暑期40课时", s.text("tv_select_courese"));
        // The price follows the choice, so it reads 2400 for the second package. After tv_sure,
        // sign-up sends p2.
        assertEquals("2400", s.text("tv_price"));
        s.click("tv_sure");
        s.click("tv_course_detail_submit");
        assertEquals("p2", s.request("api/course/course_baoming_action").form.get("package_id"));
    }

    @Test
    public void thePackageDialogClosesByItsClose() {
        Screen s = open();
        ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rv_course_details")).scrollToPosition(1);
        s.driver.run(300);
        s.clickRow("rv_course_details", 1);
        s.click("iv_close");
        // The latest dialog is the package dialog, and after iv_close it must no longer be
        // showing.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The bar's white picture stands out (3:1, as an icon) from what lies under it on the unscrolled light page. */
    private static void standsOut(Screen s, String id) {
        android.widget.ImageView icon = (android.widget.ImageView) s.seenView(id);
        Bitmap picture = ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap();
        View page = ((ViewGroup) s.top().findViewById(android.R.id.content)).getChildAt(0);
        // Walks from the icon's parent up to, but not including, the page view, pushing each solid
        // or gradient background. Iterating the deque then yields the layers outermost first.
        java.util.Deque<Integer> layers = new java.util.ArrayDeque<>();
        for (View v = (View) icon.getParent(); v != page; v = (View) v.getParent()) {
            if (v.getBackground() instanceof ColorDrawable) layers.push(((ColorDrawable) v.getBackground()).getColor());
            if (v.getBackground() instanceof GradientDrawable) layers.push(((GradientDrawable) v.getBackground()).getColor().getDefaultColor());
        }
        // Starts from the page colour and composites each layer over it, outermost first, so
        // translucent bars mix as they would on screen. For example, a half-transparent black bar
        // over a white page gives a mid grey.
        int under = ((ColorDrawable) page.getBackground()).getColor();
        for (int layer : layers) under = ColorUtils.compositeColors(layer, under);
        // The icon's centre pixel is taken as its colour, and it needs 3:1 against the mixed
        // colour beneath it.
        assertTrue(id + " stands out from what lies under it", ColorUtils.calculateContrast(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), under) >= 3);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneBackAndShareAreAtTheTopAndBackCloses() {
        Screen s = open();
        View list = s.driver.view("srl_detail_refresh");
        // On the 320×470 dp screen the back icon, the share button and the back touch area must
        // all lie above the refresh list.
        Screen.above(s.seenView("iv_finish"), list);
        Screen.above(s.seenView("bt_share"), list);
        Screen.above(s.driver.view("ll_finish"), list);
        standsOut(s, "iv_finish");
        standsOut(s, "bt_share");
        s.seenView("rv_course_details");
        s.seen("少儿游泳暑期班");
        // The activity is kept before the click, so that isFinishing is asked of this screen
        // rather than whatever is on top afterwards.
        Activity screen = s.top();
        s.click("iv_finish");
        assertTrue(screen.isFinishing());
    }
}
