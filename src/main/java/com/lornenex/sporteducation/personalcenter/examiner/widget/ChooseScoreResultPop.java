/*
 * Shows score-result choices as a popup list with the same window setup as the change chooser, but
 * with row 0 unselectable. Tapping row 0 only closes the popup. Tapping any other row dismisses
 * the popup, passes the index to selectItem to flag that bean as chosen, and forwards the index to
 * the listener. The selection starts at index 1. The container background can switch between
 * up-arrow and down-arrow drawables. getContentSize reports the measured content size without
 * showing the popup. On API level 24 both showAsDropDown overloads stretch the height to the
 * bottom of the display.
 */
package com.lornenex.sporteducation.personalcenter.examiner.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.adapter.ScoreEnteringChooseChangesAdapter;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringChooseChangeBean;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseScoreResultPop extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;

    private List<ScoreEnteringChooseChangeBean> beans;
    private View contentView;
    private ListView listView;
    private ScoreEnteringChooseChangesAdapter adapter;
    private MOnItemClickListener itemClickListener;
    private LinearLayout container;
    /**
     * Starts at 1 because a tap can never select row 0. Only a direct selectItem call can set a
     * lower value.
     */
    private int selectedIndex = 1;


    public ChooseScoreResultPop(Context ctx, List<ScoreEnteringChooseChangeBean> list) {
        this.context = ctx;

        // Copies the list but shares the bean objects, so flags set by selectItem are visible
        // through the caller's beans.
        beans = new ArrayList<ScoreEnteringChooseChangeBean>(list);
        adapter = new ScoreEnteringChooseChangesAdapter(context, beans, R.layout.item_score_entering_choose_changes);

        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_score_entering_choose_change_pop, null, false);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key, pressed while the popup is showing, closes it and consumes the
                // event.
                if ((isShowing()) && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        container = contentView.findViewById(R.id.ll_container);
        listView = contentView.findViewById(R.id.lv_choose_change);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap closes the popup. A tap on row 0 stops here, so neither the flags nor
                // the listener see it.
                ChooseScoreResultPop.this.dismiss();

                if(position<1){
                    return;
                }

                selectedIndex = position;
                selectItem(selectedIndex);

                if (itemClickListener == null) {
                    return;
                }
                itemClickListener.onItemClick(selectedIndex);
            }
        });
        setContentView(contentView);
        // The width is the widest row, and an empty list gives 0.
        setWidth(measureContentWidth(adapter));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the focusable, outside-touchable
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mypopwindow_anim_style);
        update();
    }

    /**
     * Builds and measures every row with unspecified constraints and keeps the maximum width. A
     * row view is reused while consecutive rows share a view type. A lazily created FrameLayout
     * serves as the parent, so rows get layout params.
     */
    private int measureContentWidth(ListAdapter adapter) {
        int mMaxWidth = 0;
        int count = adapter.getCount();
        View itemView = null;
        int itemType = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        FrameLayout mMeasureParent = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(this.context);
            }
            itemView = adapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > mMaxWidth) {
                mMaxWidth = itemWidth;
            }
        }
        return mMaxWidth;
    }

    /**
     * Measures the content view with both specs 0, which is an unspecified constraint, and returns
     * {width, height} in pixels. This works even before the popup has been shown.
     */
    public int[] getContentSize() {
        contentView.measure(0, 0);
        return new int[]{contentView.getMeasuredWidth(), contentView.getMeasuredHeight()};
    }

    /**
     * true selects the up-arrow background and false the down-arrow one. Each branch requests a
     * new layout so the new background is measured and drawn.
     */
    public void updateArrow(boolean isTop) {
        if (isTop) {
            container.setBackgroundResource(R.drawable.bg_score_entering_arrow_up);
            contentView.requestLayout();
        } else {
            container.setBackgroundResource(R.drawable.bg_score_entering_arrow_down);
            contentView.requestLayout();
        }
    }

    /**
     * Flags only the bean at currentItem as chosen and refreshes the list. For example, with beans
     * 0 to 2, selectItem(2) gives false, false, true. An index at or above the size is stored
     * without changing the flags. A negative index clears them all.
     */
    public void selectItem(int currentItem) {
        this.selectedIndex = currentItem;
        if (beans.size() <= selectedIndex) {
            return;
        }

        for (int i = 0; i < beans.size(); i++) {
            ScoreEnteringChooseChangeBean bean = beans.get(i);

            bean.setChoose(i == selectedIndex);
            beans.set(i, bean);
        }
        adapter.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(MOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only on API level 24, the height becomes the display height minus the anchor's visible
        // bottom. For example, 1920 minus 400 gives 1520.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule as the one-argument overload, with the offsets passed through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
