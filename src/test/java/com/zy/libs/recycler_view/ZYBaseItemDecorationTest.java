package com.zy.libs.recycler_view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Base decoration: a subclass that names view types decorates only the items of those types. */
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
    public void onlyItemsOfTheNamedTypeAreDecorated() {
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(Activity.class).setup().get());
        List<AbsEntity> items = new ArrayList<>();
        items.add(ofType(1));
        items.add(ofType(2));
        ZYBaseItemDecoration decoration = forType(2);
        decoration.setEntities(items);
        assertFalse(decoration.shouldDecorate(0, list));
        assertTrue(decoration.shouldDecorate(1, list));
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
