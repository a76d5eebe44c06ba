package com.zy.libs.recycler_view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Base decoration: a subclass that names view types asks the list for each item's type; a row on its way out has none. */
@RunWith(RobolectricTestRunner.class)
public class ZYBaseItemDecorationTest {

    private static AbsEntity ofType(int type) {
        return () -> type;
    }

    private static ZYBaseItemDecoration forType(int type) {
        return new ZYBaseItemDecoration() {
            {
                viewTypes = new int[]{type};
            }
        };
    }

    @Test
    public void aRowBeingRemovedIsDrawnWithoutThrowing() {
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        List<AbsEntity> items = new ArrayList<>();
        items.add(ofType(2));
        ZYBaseItemDecoration decoration = forType(2);
        decoration.setEntities(items);
        // onDraw passes NO_POSITION for a child on its way out
        assertTrue(decoration.shouldDecorate(RecyclerView.NO_POSITION, list));
    }
}
