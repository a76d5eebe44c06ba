/*
 * Lets the user type a place name, requests AMap input suggestions asynchronously on each
 * non-blank edit, lists only suggestions that carry coordinates, and returns the tapped one under
 * the "tip" extra with RESULT_OK. The tips list is shared with the adapter and refilled in place,
 * so the adapter only needs notifyDataSetChanged to show new results.
 */
package com.lornenex.gdmap.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.gdmap.R;
import com.lornenex.gdmap.adapters.SearchLocationAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationActivity extends RootActivity implements Inputtips.InputtipsListener {
    private EditText searchEditText;
    private ListView listView;
    /**
     * The same list instance backs the adapter and the click handler, so a tapped position indexes
     * the suggestions on screen.
     */
    private List<Tip> tips;
    private SearchLocationAdapter adapter;

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        initView();
        init();
    }

    private void init() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input sends no request and leaves the previous suggestions
                // listed.
                String newText = s.toString().trim();
                if (newText == null || newText.trim().length() == 0) {
                    return;
                }
                // A new request is sent for every non-blank change, and each response replaces the
                // list.
                requestInputtips(newText);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tips = new ArrayList<Tip>();
        adapter = new SearchLocationAdapter(activity, tips, R.layout.item_search_location);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected Tip is returned whole; the caller reads its point, district and
                // address.
                Tip tip = tips.get(position);
                Intent intent = new Intent();
                intent.putExtra("tip", tip);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        listView = findViewById(R.id.listview);
        searchEditText = findViewById(R.id.et_search);
    }

    private void requestInputtips(final String address) {
        // An empty city together with setCityLimit(false) leaves the suggestions unrestricted by
        // city.
        InputtipsQuery inputquery = new InputtipsQuery(address, "");
        inputquery.setCityLimit(false);

        Inputtips inputTips = new Inputtips(activity, inputquery);

        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is the success code; failed or empty responses keep the old list instead of
        // clearing it.
        if (rCode == 1000 && tipList != null && tipList.size() > 0) {// 正确返回
            tips.clear();
            for (Tip tip : tipList) {
                // Suggestions without a point are dropped, so the caller can read the coordinates
                // of any tip it receives.
                if (tip.getPoint() != null) {
                    tips.add(tip);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
