/*
 * Full-width bottom popup with an optional title and a grid of text items backed by
 * SignPopAdapter. The constructor inflates the layout and builds the grid, and callers then set
 * the title, items, selection and click listener before calling showAtBottom. One item list is
 * kept for the popup's life and filled in place, so every adapter built by setColumnCount sees it.
 * Every item tap dismisses the popup before the caller's listener gets the position.
 */
package com.lornenex.sporteducation.signup.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.common.bean.BaseSiftTxt;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SignPopupWindow extends PopupWindow {

    private LayoutInflater inflater;
    private Context context;
    private List<BaseSiftTxt> items;
    private SignPopAdapter adapter;
    private View contentView;
    private TextView titleView;
    private View dividerView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MOnItemClickListener itemClickListener;
    private int spanCount;
    /**
     * -1 means no selection, and the value is handed to each new adapter that setColumnCount
     * builds.
     */
    private int selectedIndex = -1;




    public SignPopupWindow(Context context, int spanCount){
        this.context = context;
        this.spanCount = spanCount;

        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_popup_signup,null,false);

        // The back key closes the popup only while it is showing, and it acts on key down only.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(isShowing()&& event.getAction() == KeyEvent.ACTION_DOWN){
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        dividerView = contentView.findViewById(R.id.view_horzonal_line);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.layout_popup_signup_rcycler_view_grid);

        //设置RecyclerView间隔
        recyclerView.addItemDecoration(new SignPopItemDecoration(context,10));

        // The layout manager and the items list must exist before setColumnCount, which sets the
        // span on the manager and gives the list to the new adapter.
        layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        items = new ArrayList(8);
        setColumnCount(this.spanCount);

        recyclerView.setAdapter(adapter);

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background, together with the focusable and outside-touch settings, lets a
        // touch outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mypopwindow_anim_style);
        update();
    }

    public void setColumnCount(int spanCount){
        this.spanCount = spanCount;
        // A new adapter starts with the current items and selectedIndex, so changing the column
        // count keeps both.
        adapter = new SignPopAdapter(context, items, R.layout.item_signup_popup, selectedIndex);
        adapter.setmOnItemClickListener(new MOnItemClickListener() {
            @Override
            public void onItemClick(int selItem) {
                // The caller's listener is read at tap time, so setItemClickListener also works
                // when called after this.
                dismiss();
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(selItem);
                }
            }
        });
        layoutManager.setSpanCount(this.spanCount);
        recyclerView.setAdapter(adapter);
    }

    public SignPopupWindow setItems(List<? extends BaseSiftTxt> items) {
        // The items are copied into the existing list rather than replacing it, because the
        // adapter holds that list.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        return this;
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex= selectedIndex;
        // The adapter redraws to show the new position, and -1 shows none.
        adapter.setSelectedPosition(selectedIndex);

    }

    public void setTitleRes(int titleRes){
        setTitle(context.getString(titleRes));
    }

    public void setTitle(String title){
        // A null or empty title hides both the title and its divider line.
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }else{
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void showAtBottom(View parent){
        // Placed at the bottom of the window that holds parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setItemClickListener(MOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
