package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A course's comments: the server's tabs and comments for the product; liking a comment counts one more. */
@RunWith(RobolectricTestRunner.class)
public class CoureseCommentListActivityTest {

    @Test
    public void listsTheCommentsAndALikeCountsOneMore() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-comments", CoureseCommentListActivity.class, Screen.extras("Product_id", "31", "currentProductUid", "9"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("全部"));
        assertTrue(texts.contains("教练很耐心"));
        assertTrue(texts.contains("王妈妈"));
        ApiServer.Request list = s.request("api/course/comment_list");
        assertEquals("31", list.form.get("product_id"));
        assertEquals("1", list.form.get("comment_type"));
        s.click(s.row("rv_comment_list", 0), "tv_star_num");
        assertEquals("5", s.request("api/course/comment_zan").form.get("comment_id"));
        assertEquals("13", s.text("tv_star_num"));
    }
}
