/*
 * Builds a focusable bottom sheet from pop_bottom_select, full width and as high as its content,
 * with a grid that shows each string of items. A tap copies items.get(position) into target and
 * dismisses the sheet. Cancel only dismisses, leaving target unchanged.
 */
package com.lornenex.sporteducation.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.util.List;

/**
 * Bottom sheet listing choices in a grid of numColumns columns under a title. Picking one writes
 * it into the target text view and closes the sheet.
 */
public class BottomSelectPop extends PopupWindow {

    public BottomSelectPop(Activity activity, final List<String> items, int numColumns, String title,
                           final TextView target) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_bottom_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        ((TextView) root.findViewById(R.id.bottom_select_title)).setText(title);
        GridView gridView = root.findViewById(R.id.bottom_select_grid);
        gridView.setNumColumns(numColumns);
        // Each string is placed in bottom_select_item_text of the item layout, and grid positions
        // match indices in items.
        gridView.setAdapter(new ArrayAdapter<>(activity, R.layout.pop_bottom_select_item, R.id.bottom_select_item_text, items));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            target.setText(items.get(position));
            dismiss();
        });
        root.findViewById(R.id.bottom_select_cancel).setOnClickListener(v -> dismiss());
        // Outside taps dismiss the sheet. The transparent drawable gives the window a background
        // without painting over the layout.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
