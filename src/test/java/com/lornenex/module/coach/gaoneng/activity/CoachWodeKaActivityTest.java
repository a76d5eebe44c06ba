package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My cards, which nothing starts (opened from its manifest entry): its three fixed rows and the way to add a bank card. */
@RunWith(RobolectricTestRunner.class)
public class CoachWodeKaActivityTest {

    @Test
    public void showsItsRowsAndAddsACard() {
        Screen.login("7", "1");
        Screen s = Screen.open(null, CoachWodeKaActivity.class, null);
        assertEquals(3, ((RecyclerView) s.driver.view("recyclerView")).getAdapter().getItemCount());
        s.row("recyclerView", 2);
        s.clickText("添加银行卡");
        assertEquals(CoachGnBangKaActivity.class, s.top().getClass());
    }
}
