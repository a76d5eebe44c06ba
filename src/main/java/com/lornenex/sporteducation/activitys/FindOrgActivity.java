/*
 * Shows a paged list of search results for a role, with an ad banner added as a list header. The
 * "Type" extra picks the title and hint, the cache key and the adapter's mode. "Role" and the
 * search box text build each request URL. setupViews first shows the cached page-1 JSON for the
 * type, and then onCreate requests page 1. Pull-to-refresh and the Enter key reload page 1 and
 * replace the list, while load-more fetches the next page and appends it. Every result is bound on
 * the UI thread through bindList, which reuses one adapter over the shared list field and fills
 * the banner from info.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.AdViewpager2Adapter;
import com.lornenex.sporteducation.adapters.FindOrgItemAdapter;
import com.lornenex.sporteducation.beans.FindOrgInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.FOXViewPager;
import com.lornenex.sporteducation.selflayout.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找机构主界面
 */
public class FindOrgActivity extends Activity {
    /**
     * Fetched in setupViews, and fetched again in dispatchKeyEvent only if it is still null.
     */
    private InputMethodManager inputManager;
    private FindOrgItemAdapter itemAdapter;
    /**
     * Values 1, 2, 3, 5 and 6 have their own titles; any other value, including 0 when the extra
     * is absent, gets the default title and hint.
     */
    private int type;
    private String intentType;
    /**
     * Next page to request: refresh and Enter reset it to 1, and load-more increments it before
     * the request.
     */
    private int page = 1;
    /**
     * Last parsed response, from the cache or the network; bindList reads its ad_top to fill the
     * banner.
     */
    private FindOrgInfo info;
    /**
     * The item adapter is created on this object, so every load changes it in place.
     */
    private List<FindOrgInfo.DataBean.ListDataBean> list = new ArrayList<>();
    private List<FindOrgInfo.DataBean.AdTopBean> adList = new ArrayList<>();
    private AdViewpager2Adapter adAdapter;
    private String role;//要传递到搜索结果界面的人员身份
    private String TAG = "---FindOrgActivity---";

    private void setupViews() {

        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The incoming extras use the keys "Type" and "Role", while the search screen is given
        // lowercase "type" and "role".
        type = getIntent().getIntExtra("Type", 0);
        role = getIntent().getStringExtra("Role");
        intentType = getIntent().getType();
        switch (type) {
            case 1:
                titleText.setText("培训机构");
                hintText.setText("培训机构");
                break;
            case 2:
                titleText.setText("院校");
                hintText.setText("院校");
                break;
            case 3:
                titleText.setText("运动员");
                hintText.setText("运动员");
                break;
            case 5:
                titleText.setText("教练员");
                hintText.setText("教练员");
                break;
            case 6:
                titleText.setText("教学");
                hintText.setText("教学");
                break;
            default:
                titleText.setText("标题");
                hintText.setText("搜索");
        }

        searchImage.setOnClickListener((View view) -> showSearchBar(view));

        listView.setOnRefreshListener(new PullToRefreshListView.OnReFreshListener() {
            @Override
            public void refresh() {
                // Example: after two load-mores the page is 3, and a refresh sets it back to 1 and
                // replaces the list.
                page = 1;
                loadData(page, false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                page += 1;
                loadData(page, true);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so even a single space hides the hint.
                if (searchEdit.getText().toString().length() > 0) {
                    hintText.setVisibility(View.GONE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        backButton.setOnClickListener((View view) -> closePage(view));

        searchText.setOnClickListener((View view) -> startSearch(view));

        //优先从本地取出缓存数据
        String lastData = SPUtils.getString2("FINDORGMESSAGE" + type, null);
        // The key is per type: for example, type 2 reads "FINDORGMESSAGE2". An absent or empty
        // entry skips the cached display and leaves the screen to the network load.
        if (lastData != null && !lastData.isEmpty()) {
            // Assigned to the field so that bindList can also show the cached banner.
            info = GsonUtils.fromJsonString(lastData, FindOrgInfo.class);
            list.clear();
            if (info != null) {
                if (info.getData() != null) {
                    if (info.getData().getList_data() != null) {
                        list.addAll(info.getData().getList_data());
                    }
                }
            }
            // Bound even when parsing yields nothing; the list is then empty and the banner is
            // hidden.
            bindList(list);
        }
    }

    private void showSearchBar(View view) {
        searchImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        searchText.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
    }

    private void closePage(View view) {
        finish();
    }

    private void startSearch(View view) {
        // The text is trimmed, so a query made only of spaces is rejected with a toast.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            ToastUtils.showShort(this, getResources().getString(R.string.no_null));
            return;
        }
        // The search runs on SearchResultAllShenfenActivity, and this screen's list is left
        // unchanged.
        Intent intent = new Intent(this, SearchResultAllShenfenActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("search", searchEdit.getText().toString().trim());
        intent.putExtra("type", type);
        LogUtils.error(TAG, "传递的参数是======" + role + "==============" + searchEdit.getText().toString().trim());
        startActivity(intent);
    }

    private static void openItemLink(List list, AdapterView<?> aView, View view, int position, long id) {
        // 列表第一项是轮播图头部，数据下标需减一
        position = position - 1;
        try {
            // Example: position 3 maps to index 2. A tap on the header becomes index -1, list.get
            // throws, and the catch only prints the stack trace, so nothing opens.
            FindOrgInfo.DataBean.ListDataBean item = (FindOrgInfo.DataBean.ListDataBean) list.get(position);
            // The item's action, action_id and action_text are passed to FocusLink.handleAction
            // with the tapped view's context.
            FocusLink.handleAction(view.getContext(), item.getAction(), item.action_id, item.action_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拦截键盘事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only Enter is intercepted and consumed here; every other key goes to the default
        // dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                if (inputManager == null) {
                    inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }

                // Hides the keyboard using the window token of the currently focused view.
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                // Enter always searches page 1 and replaces the list. The page field is reset
                // so that load-more continues from page 2.
                page = 1;
                loadData(page, false);
                return true;
        }

        return super.dispatchKeyEvent(event);
    }


    public void loadData(final int page, final boolean m) {
        // Built from the role, the trimmed search text and the page as a string; empty text is
        // still sent, so a refresh without a query still makes a request.
        String urlString = OkNetUrl.buildRoleSearchUrl(role, searchEdit.getText().toString().trim(), page + "");
        LogUtils.error(TAG, urlString);
        // An empty URL ends the load before any request is made.
        if (urlString.isEmpty()) return;
        // A fresh downloader for each call, tagged with the class name.
        OkDownLoadData downLoader = new OkDownLoadData(getClass().getName());
        downLoader.get(urlString, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(final String load) {
                LogUtils.error(TAG, load);
                // A null or empty response only stops the refresh indicator and leaves the list as
                // it is.
                if (load == null || load.isEmpty()) {
                    runOnUiThread(() -> listView.onRefreshComplete());
                    return;
                }
                // This is the parameter, which shadows the field. Only raw page-1 responses are
                // cached, including ones for a typed search term, so the next opening of this type
                // shows the latest first page.
                if (page == 1) {
                    SPUtils.putString("FINDORGMESSAGE" + type, load);
                }

                // Stored in the field on the UI thread because bindList reads ad_top from info,
                // not from its list argument.
                final FindOrgInfo result = GsonUtils.fromJsonString(load, FindOrgInfo.class);

                runOnUiThread(() -> {
                    info = result;
                    // A missing data object or a null list_data is treated as the end of results:
                    // the no_more toast is shown and the list is left as it is.
                    if (result != null && result.getData() != null && result.getData().getList_data() != null) {
                        // m is true for load-more, which appends; refresh, Enter and the first
                        // load pass false, which clears the list first.
                        if (m) {
                            list.addAll(result.getData().getList_data());
                            LogUtils.errorWithContext(FindOrgActivity.this, "需要展示的集合========" + list.toString());
                            bindList(list);
                        } else {
                            list.clear();
                            list.addAll(result.getData().getList_data());
                            LogUtils.errorWithContext(FindOrgActivity.this, "需要展示的集合========" + list.toString());
                            bindList(list);
                        }
                    } else {
                        ToastUtils.showShort(FindOrgActivity.this, getResources().getString(R.string.no_more));
                    }
                    // Runs on every parsed outcome, so the pull indicator stops whether or not
                    // data came back.
                    listView.onRefreshComplete();
                });
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The first three views are set in onCreate from the inflated banner layout, not from the
     * activity layout.
     */
    FOXViewPager viewPager;
    CirclePageIndicator pageIndicator;
    RelativeLayout viewPagerLayout;
    EditText searchEdit;
    TextView hintText;
    PullToRefreshListView listView;
    ImageView backButton;
    TextView titleText;
    TextView searchText;
    ImageView searchImage;
    RelativeLayout searchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_org);

        findViews();
        LogUtils.error(TAG, "========FindOrgActivity==========");
        // The banner is inflated separately and given to the list as its header, which is why
        // openItemLink shifts positions by one.
        View inflate = View.inflate(FindOrgActivity.this, R.layout.banner_layout, null);
        viewPager = (FOXViewPager) inflate.findViewById(R.id.photo_viewpager);
        pageIndicator = (CirclePageIndicator) inflate.findViewById(R.id.cicle_radio_indicator);
        viewPagerLayout = (RelativeLayout) inflate.findViewById(R.id.relative_viewpager);
        listView.setViewPager(inflate);
        // setupViews runs before the first load, so cached data is on screen while the request is
        // pending.
        setupViews();
        loadData(page, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume to mark the analytics session for this page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Every call passes the list field, so the adapter built on the first call keeps seeing the
     * same object and notifyDataSetChanged is enough.
     */
    public void bindList(final List<FindOrgInfo.DataBean.ListDataBean> list) {
        if (list != null) {
            if (itemAdapter == null) {
                itemAdapter = new FindOrgItemAdapter(FindOrgActivity.this, list, type);
                this.listView.setAdapter(itemAdapter);
            } else {
                itemAdapter.notifyDataSetChanged();
            }
            // The listener is replaced on each bind and captures the passed list for the index
            // lookup.
            listView.setOnItemClickListener((AdapterView<?> view, View view12, int position, long id1) -> openItemLink(list,view,view12,position,id1));
        }

        if (info != null && info.getData() != null && info.getData().ad_top != null) {
            // Refilled in place because the ad adapter holds adList itself.
            adList.clear();
            adList.addAll(info.getData().ad_top);
            viewPagerLayout.setVisibility(View.VISIBLE);
            if (adAdapter == null) {
                adAdapter = new AdViewpager2Adapter(this, adList);
                viewPager.setAdapter(adAdapter);
                // The indicator is attached once, with snapping, when the ad adapter is first
                // created.
                pageIndicator.setViewPager(viewPager);
                pageIndicator.setSnap(true);
            } else {
                adAdapter.notifyDataSetChanged();
            }
        } else {
            // With no ad_top the banner is hidden; a later bind with ads shows it again.
            viewPagerLayout.setVisibility(View.GONE);
        }
    }

    void findViews() {
        searchEdit = (EditText) findViewById(R.id.find_bar_search);
        hintText = (TextView) findViewById(R.id.txt_find_hint);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.txt_title);
        searchText = (TextView) findViewById(R.id.text_search);
        searchImage = (ImageView) findViewById(R.id.search_ima);
        searchLayout = (RelativeLayout) findViewById(R.id.search_rela);
    }

}
