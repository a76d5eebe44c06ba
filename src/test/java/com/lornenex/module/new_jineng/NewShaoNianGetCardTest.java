/*
 * Both tests log in as uid 7 and open NewShaoNianGetCard, and they differ only in whether a card
 * extra is passed. With the card, the page searches as soon as it opens and draws the groups in
 * Compose. Without it, no request is made at all.
 */
package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The star-card search: a card number handed in is searched at once (sent sealed, with the uid) and the server's card groups are listed. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianGetCardTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void searchesTheHandedInCardAndListsTheGroups() {
        Screen.login("7", "1");
        // The card extra is what makes the page search as soon as it opens.
        Screen s = Screen.open("shaonian-card", NewShaoNianGetCard.class, Screen.extras("card", "330102201001011234"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("田径星卡"));
        Map<String, String> sent = s.request("api/SportCard/teenager_sport_card_list").form;
        assertEquals("7", sent.get("uid"));
        // The card goes out sealed, so the test compares it with AESCipherUtils.ortherAesStr of
        // the same number, not with the plain number.
        assertEquals(AESCipherUtils.ortherAesStr("330102201001011234"), sent.get("card"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("游泳星卡", "市游泳馆", "浪花俱乐部", "田径星卡")));
    }

    @Test
    public void withoutACardNumberNothingIsSearched() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-card", NewShaoNianGetCard.class, null);
        // Nothing waits here: the page must not have sent any search right after it opened.
        assertEquals(0, s.requests("api/SportCard/teenager_sport_card_list").size());
    }
}
