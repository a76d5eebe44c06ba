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
        // Runs on every onStart, so the list reloads each time the screen becomes visible again,
        // using the current pageIndex.
        loadPage(pageIndex, false);
    }

    private void initRefreshView() {
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.K(true);
        xRefreshView.J(true);
        xRefreshView.I(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void a(boolean isPullDown) {
                super.a(isPullDown);
                // Pull-down resets paging to the first page before loading.
                pageIndex = 1;
                loadPage(pageIndex, false);
                xRefreshView.g0();
            }

            @Override
            public void c(boolean isPullUp) {
                super.c(isPullUp);
                // Pull-up advances pageIndex before loading, so the first load-more asks for page
                // 2.
                pageIndex++;
                loadPage(pageIndex, false);
                xRefreshView.g0();
            }
        });
    }

    private void initViews() {
        barBackImage = findViewById(R.ViewIds.bar_back_ima);
        barTitle = findViewById(R.ViewIds.bar_title);
        orgIcon = findViewById(R.ViewIds.jigou_icon);
        kaodianName = findViewById(R.ViewIds.kaodian_name);
        timeText = findViewById(R.ViewIds.time);
        xiangmuText = findViewById(R.ViewIds.xiangmu);
        gradeText = findViewById(R.ViewIds.grade);
        xRefreshView = findViewById(R.ViewIds.xrefre_view);
        listView = findViewById(R.ViewIds.list_view);
        tishiText = findViewById(R.ViewIds.tishi_text);
        tishiClose = findViewById(R.ViewIds.tishi_cacle);

        barBackImage.setOnClickListener(this);
        orgIcon.setOnClickListener(this);
        kaodianName.setOnClickListener(this);
        tishiClose.setOnClickListener(this);
    }

    private void loadData(boolean isRefresh) {
        // The list is cleared before it is filled, so every load replaces the rows instead of
        // appending them. After any load it holds exactly ten entries.
        dataList.clear();
        for (int i = 0; i < 10; i++) {
            dataList.add("数据" + i);
        }
        // The adapter is created and bound on the first load only. Later loads just notify the
        // existing adapter.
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
        if (id == R.ViewIds.bar_back_ima) {
            finish();
        } else if (id == R.ViewIds.tishi_cacle) {
            // Closing the tip hides the text and its close icon together.
            tishiClose.setVisibility(View.GONE);
            tishiText.setVisibility(View.GONE);
        }
    }
}
