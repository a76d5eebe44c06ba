/*
 * Shows a grade query screen whose list is filled by loadPage, which every path reaches: onStart,
 * pull-down refresh and pull-up load-more. Each load clears dataList and refills it with ten
 * placeholder strings. It then either creates the list adapter on first use or tells the existing
 * one that the shared list changed. pageIndex is the page counter that the refresh callbacks reset
 * or advance. initViews must bind the views before initRefreshView or any load touches them.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.GradeSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩查询
 */
public class GradeSearchActivity extends Activity implements View.OnClickListener {

    private ImageView barBackImage, orgIcon, tishiClose;
    private TextView barTitle, kaodianName, timeText, xiangmuText, gradeText, tishiText;
    private XRefreshView xRefreshView;
    private ListView listView;

    private GradeSearchAdapter adapter;

    /**
     * Owned by this activity and handed to the adapter by reference, so it is changed in place and
     * never replaced.
     */
    private List<String> dataList = new ArrayList<String>();

    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grade_search_view);
        initViews();
        initRefreshView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, so returning to this screen reloads
        // the current page.
        loadPage(pageIndex, false);
    }

    private void initRefreshView() {
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Pull-down starts over from page one.
                pageIndex = 1;
                loadPage(pageIndex, false);
                // The load is synchronous, so the header can be closed right after it returns.
                xRefreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                super.onLoadMore(isPullUp);
                // Advances the page before loading; with pageIndex at 1, the first load-more asks
                // for page 2.
                pageIndex++;
                loadPage(pageIndex, false);
                xRefreshView.stopLoadMore();
            }
        });
    }

    private void initViews() {
        barBackImage = findViewById(R.id.bar_back_ima);
        barTitle = findViewById(R.id.bar_title);
        orgIcon = findViewById(R.id.jigou_icon);
        kaodianName = findViewById(R.id.kaodian_name);
        timeText = findViewById(R.id.time);
        xiangmuText = findViewById(R.id.xiangmu);
        gradeText = findViewById(R.id.grade);
        xRefreshView = findViewById(R.id.xrefre_view);
        listView = findViewById(R.id.list_view);
        tishiText = findViewById(R.id.tishi_text);
        tishiClose = findViewById(R.id.tishi_cacle);

        barBackImage.setOnClickListener(this);
        orgIcon.setOnClickListener(this);
        kaodianName.setOnClickListener(this);
        tishiClose.setOnClickListener(this);
    }

    private void loadData(boolean isRefresh) {
        dataList.clear();
        for (int i = 0; i < 10; i++) {
            dataList.add("数据" + i);
        }
        // The adapter is built once, on the first load; later loads only notify it, because it
        // already holds dataList.
        if (adapter == null) {
            adapter = new GradeSearchAdapter(this, dataList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadPage(int pageIndex, final boolean isUpdate) {
        loadData(isUpdate);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bar_back_ima) {
            finish();
        } else if (id == R.id.tishi_cacle) {
            // Hides the tip text and its close icon together; nothing in this class shows them
            // again.
            tishiClose.setVisibility(View.GONE);
            tishiText.setVisibility(View.GONE);
        }
    }
}
