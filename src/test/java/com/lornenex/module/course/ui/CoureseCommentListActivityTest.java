/*
 * Drives the course comment screen through four cases and checks what it shows and the form fields
 * it posts. Each test signs in, opens the screen for product 31 with currentProductUid 9, and then
 * reads recorded requests back from the ApiServer. The signed-in uid sets the role. Uid 9 matches
 * currentProductUid and replies as the seller, while uid 1 only reads and likes. The tests share
 * nothing beyond what Screen.login and Screen.open set up.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/**
 * A course's comments: the server's tabs and comments for the product, with the seller's replies; liking a comment
 * counts one more; the seller taps a comment to reply (its box's hint readable) from the keyboard's send key; a photo opens the photo viewer
 * on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoureseCommentListActivityTest {

    @Test
    public void listsTheCommentsAndALikeCountsOneMore() {
        // Uid 1 is not the product's currentProductUid 9, so this runs as a buyer rather than the
        // seller.
        Screen.login("1", "1");
        Screen s = Screen.open("course-comments", CoureseCommentListActivity.class, Screen.extras("Product_id", "31", "currentProductUid", "9"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("全部"));
        assertTrue(texts.contains("教练很耐心"));
        assertTrue(texts.contains("王妈妈"));
        ApiServer.Request list = s.request("api/course/comment_list");
        assertEquals("31", list.form.get("product_id"));
        // The first load, made before any tab is touched, carries comment_type 1.
        assertEquals("1", list.form.get("comment_type"));
        // Tapping the star count on the first row likes comment 5. The count then reads 13, one
        // more than the count the list arrived with.
        s.click(s.row("rv_comment_list", 0), "tv_star_num");
        assertEquals("5", s.request("api/course/comment_zan").form.get("comment_id"));
        assertEquals("13", s.text("tv_star_num"));
    }

    @Test
    public void theSellerRepliesToAComment() {
        Screen.login("9", "1");
        Screen s = Screen.open("course-comments", CoureseCommentListActivity.class, Screen.extras("Product_id", "31", "currentProductUid", "9"));
        // Swiping to the existing seller reply and then to the comment brings the comment row into
        // view before it is tapped.
        s.swipedTo("商家回复：欢迎再来");
        s.swipedTo("教练很耐心");
        s.clickText("教练很耐心");
        // The hint is checked while the box is still empty, because once text is typed an EditText
        // no longer shows its hint.
        Screen.readable((android.widget.TextView) s.driver.view("et_send_content"), "the reply box's hint");
        s.type("et_send_content", "谢谢支持");
        // The reply is sent from the keyboard's action key. No button is pressed.
        s.pressKey("et_send_content");
        ApiServer.Request sent = s.request("api/course/business_comment_reply");
        assertEquals("5", sent.form.get("comment_id"));
        assertEquals("谢谢支持", sent.form.get("comment_content"));
        // The sent reply shows in the list under the 商家回复： prefix.
        assertTrue(s.texts().toString(), s.texts().contains("商家回复：谢谢支持"));
    }

    @Test
    public void aPhotoOpensTheViewer() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-comments", CoureseCommentListActivity.class, Screen.extras("Product_id", "31", "currentProductUid", "9"));
        s.swipedTo("场地很干净");
        // Row 1 is the comment with photos. Tapping its child at index 1 opens the viewer on the
        // second photo, so the counter reads 2/2.
        RecyclerView photos = s.row("rv_comment_list", 1).findViewById(com.lornenex.sporteducation.R.id.rv_comment_list_pics);
        s.tap(photos.getChildAt(1), "the second photo");
        assertEquals(CourseCommentPhotoViewActivity.class, s.top().getClass());
        assertEquals("2/2", s.text("tv_scale"));
    }

    @Test
    public void aCourseWithoutCommentsStillShowsItsTabs() {
        Screen.login("1", "1");
        // Under the course-comments-none case the list request still goes out and the tabs still
        // show. The empty-state text appears in place of any comment.
        Screen s = Screen.open("course-comments-none", CoureseCommentListActivity.class, Screen.extras("Product_id", "31", "currentProductUid", "9"));
        assertEquals("31", s.request("api/course/comment_list").form.get("product_id"));
        assertTrue(s.texts().toString(), s.texts().contains("全部"));
        assertFalse(s.texts().toString(), s.texts().contains("教练很耐心"));
        s.seen("暂无内容");
    }
}
