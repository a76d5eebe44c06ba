package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The association's score cards: the title and the events the server lists, first page first, each card opening its action. */
@RunWith(RobolectricTestRunner.class)
public class ZBXChengJiKaActivityTest {

    @Test
    public void listsTheEventsEachOpeningItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-cards", ZBXChengJiKaActivity.class, null);
        assertEquals("1", s.request("api/EventBlq/blq_race_progress_card_list").form.get("page"));
        List<String> texts = composeTexts(s.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("成绩卡"));
        assertTrue(texts.contains("全国青少年棒球锦标赛"));
        assertTrue(texts.contains("2026-07-10"));
        assertTrue(texts.contains("广州"));
        SemanticsNode node = composeNode(s.top().getWindow().getDecorView(), "全国青少年棒球锦标赛");
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        s.driver.run(1500);
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }

    /** The Compose node showing this text. */
    static SemanticsNode composeNode(View v, String text) {
        if (v instanceof ViewRootForTest) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
            return find(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = composeNode(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<String> own = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object t : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) own.add(t.toString());
        }
        if (own.contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the Compose content, read from its semantics as Compose's test rule does. */
    static List<String> composeTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof ViewRootForTest) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(composeTexts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object t : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) out.add(t.toString());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }
}
