/*
 * Robolectric tests of SpaceItem2Decoration. A small list of three text items is built and laid
 * out, and the gaps the layout manager reports for its children are read back. The expected sizes
 * use ZYBaseItemDecoration.dpToPx, so they hold at any screen density. Both a linear and a flow
 * layout are covered. So is a decoration limited to one view type through entities.
 */
package com.zy.libs.recycler_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Spacing decoration: the gaps it is given show around the items of a list. */
@RunWith(RobolectricTestRunner.class)
public class SpaceItem2DecorationTest {

    /**
     * Builds the decoration from the two dp values, vertical first, then horizontal.
     */
    private static RecyclerView shown(Activity activity, RecyclerView.LayoutManager layoutManager, int verticalDp, int horizontalDp) {
        return shown(activity, layoutManager, new SpaceItem2Decoration(activity, verticalDp, horizontalDp));
    }

    private static RecyclerView shown(Activity activity, RecyclerView.LayoutManager layoutManager, SpaceItem2Decoration decoration) {
        // The list is built on the activity so that dp values convert with its density.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("标签" + position);
            }

            @Override
            public int getItemCount() {
                // Three items are enough to give a first and a second child to compare.
                return 3;
            }
        });
        list.addItemDecoration(decoration);
        // The list becomes the activity's content so that it is measured and laid out.
        activity.setContentView(list);
        // Running the main looper lets layout finish; before it, getChildAt could return null.
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void aListGetsTheGapsItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With 20 and 10, the first item's left and bottom gaps both equal dpToPx(10), so the
        // bottom gap follows the second number, not the first.
        RecyclerView list = shown(activity, new LinearLayoutManager(activity), 20, 10);
        View first = list.getChildAt(0);
        assertEquals(ZYBaseItemDecoration.dpToPx(activity, 10), list.getLayoutManager().getLeftDecorationWidth(first));
        assertEquals(ZYBaseItemDecoration.dpToPx(activity, 10), list.getLayoutManager().getBottomDecorationHeight(first));
    }

    @Test
    public void aFlowListOfTagsIsSpaced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = shown(activity, new FlowLayoutManager(), 10, 10);
        View first = list.getChildAt(0);
        // Both numbers are 10, so the right and bottom gaps match the same value.
        int gap = ZYBaseItemDecoration.dpToPx(activity, 10);
        assertEquals(gap, list.getLayoutManager().getRightDecorationWidth(first));
        assertEquals(gap, list.getLayoutManager().getBottomDecorationHeight(first));
    }

    @Test
    public void onlyItemsOfTheNamedTypeAreSpaced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpaceItem2Decoration decoration = new SpaceItem2Decoration(activity, 10, 10) {
            {
                // Limits the decoration to items whose entity gives type 2.
                viewTypes = new int[]{2};
            }
        };
        List<AbsEntity> items = new ArrayList<>();
        // Each entity returns its view type, giving types 1, 2, 1 for positions 0 to 2.
        items.add(() -> 1);
        items.add(() -> 2);
        items.add(() -> 1);
        decoration.setEntities(items);
        RecyclerView list = shown(activity, new LinearLayoutManager(activity), decoration);
        // Position 0 has type 1, so it gets no bottom gap, while position 1 of type 2 does.
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));
        assertTrue(list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(1)) > 0);
    }
}
