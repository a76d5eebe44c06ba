/*
 * Searches users of one role and shows them in a pull-to-refresh list. The role and an optional
 * starting keyword come from the intent. initViews binds the views, sets page to 1, configures
 * titles and listeners in initView, then runs the first search. search builds a paged role URL
 * from the keyword and the shared page field, parses the reply into UserSearchInfo and, on the UI
 * thread, either replaces or appends to listData. Refresh resets page to 1, load-more advances it,
 * and the search button starts over with the trimmed text from the input.
 */
package com.lornenex.sporteducation.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.UserSearchAdapter;
import com.lornenex.sporteducation.beans.UserSearchInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.utils.UrlCodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserSearchActivity extends RootActivity<IBaseView, BasePresenter<IBaseView>> implements View.OnClickListener {

    private TextView titleText;
    private ImageView backIcon;
    private EditText searchEdit;
    private ImageView photoSearchIcon;
    private TextView hintText;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private OkDownLoadData downloader;
    private String role;
    private String keyword;
    private int page;
    private UserSearchAdapter adapter;
    private String currentKeyword;
    private List<UserSearchInfo.DataBean.ListDataBean> listData = new ArrayList<>();

    private void initView() {
        downloader = new OkDownLoadData(getClass().getName());
        role = getIntent().getStringExtra("role");
        keyword = getIntent().getStringExtra("search");
        // Switching on a null role throws, so callers must supply a role extra. Roles other than
        // A, B, C and E leave the title and hint as the layout defines them, and a missing search
        // extra puts the role's default label in the hint.
        switch (role) {
            case "A":
                titleText.setText("培训机构");
                if (keyword == null) {
                    hintText.setText("培训机构");
                } else {
                    hintText.setText(keyword);
                }
                break;
            case "B":
                titleText.setText("院校");
                if (keyword == null) {
                    hintText.setText("院校搜索");
                } else {
                    hintText.setText(keyword);
                }
                break;
            case "C":
                titleText.setText("运动员");
                if (keyword == null) {
                    hintText.setText("运动员搜索");
                } else {
                    hintText.setText(keyword);
                }
                break;
            case "E":
                titleText.setText("教练");
                if (keyword == null) {
                    hintText.setText("教练搜索");
                } else {
                    hintText.setText(keyword);
                }
                break;
        }
        // The cursor stays hidden until the field is tapped.
        searchEdit.setCursorVisible(false);
        searchEdit.setOnClickListener(this::showCursor);
        refreshLayout.setOnRefreshListener(this::onRefreshList);
        refreshLayout.setOnLoadmoreListener(this::onLoadMoreList);
        // The adapter is built over listData itself, so updateList changes that list in place and
        // then notifies.
        adapter = new UserSearchAdapter(listData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this::openItem);
    }

    private void bindViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.title);
        backIcon = (ImageView) rootView.findViewById(R.id.iv_title_back);
        searchEdit = (EditText) rootView.findViewById(R.id.search);
        photoSearchIcon = (ImageView) rootView.findViewById(R.id.photo_search);
        hintText = (TextView) rootView.findViewById(R.id.hint_text);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_user_list);
        listView = (ListView) rootView.findViewById(R.id.listview);
    }

    /**
     * page is read when the URL is built, so callers set or step it first; isAppend decides
     * whether the reply is appended to the list or replaces it.
     */
    private void search(String searchStr, boolean isAppend) {
        showProgress();
        String url = OkNetUrl.buildRoleSearchPagedUrl(role, UrlCodeUtils.encode(searchStr), "" + page);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            // Runs on the UI thread: it hides progress and ends both the refresh and load-more
            // animations, whichever one started the request.
            private void showResult(UserSearchInfo info, boolean isAppend) {
                hideProgress();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                // An appended page that brings no rows gives its page back, so the next load-more
                // asks for it again.
                if (isAppend && (info.data == null || ListUtils.isListEmpty(info.data.list_data))) page -= 1;
                if (info.data != null) {
                    updateList(info, isAppend);
                } else {
                    // Without data, the server message is shown and the list is left untouched.
                    ToastUtils.showShort(UserSearchActivity.this, info.message);
                }
            }

            @Override
            public void onResponse(String intNetData) {
                UserSearchInfo info = GsonUtils.fromJsonString(intNetData, UserSearchInfo.class);
                runOnUiThread(() -> showResult(info, isAppend));
            }
        });
    }

    private void showCursor(View view) {
        searchEdit.setCursorVisible(true);
    }


    /**
     * When the search button has set no keyword, the hint text is searched instead; for role B
     * with no search extra, that is the default label 院校搜索 itself.
     */
    private void onRefreshList(RefreshLayout refreshLayout) {
        if (currentKeyword != null && !currentKeyword.isEmpty()) {
            currentKeyword = currentKeyword;
        } else {
            currentKeyword = hintText.getText().toString();
        }
        page = 1;
        search(currentKeyword, false);
    }

    private void onLoadMoreList(RefreshLayout refreshLayout) {
        if (currentKeyword != null && !currentKeyword.isEmpty()) {
            currentKeyword = currentKeyword;
        } else {
            currentKeyword = hintText.getText().toString();
        }
        // Advances page before the request; showResult steps it back if that page comes back
        // empty.
        page += 1;
        search(currentKeyword, true);
    }

    /**
     * position indexes listData, the same list the adapter shows, and the action text is passed as
     * an empty string.
     */
    private void openItem(AdapterView<?> parent, View view, int position, long id) {
        UserSearchInfo.DataBean.ListDataBean bean = this.listData.get(position);
       FocusLink.handleAction(view.getContext(), bean.action, bean.uid, "");
    }

    private void updateList(UserSearchInfo info, boolean isAppend) {
        List<UserSearchInfo.DataBean.ListDataBean> list_data = info.data.list_data;
        // An empty result on a fresh search clears the list. An empty appended page leaves it as it
        // is (showResult has already stepped page back).
        if (ListUtils.isListEmpty(list_data)) {
            if (!isAppend) {
                this.listData.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (isAppend) {
            this.listData.addAll(list_data);
        } else {
            this.listData.clear();
            this.listData.addAll(list_data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * No presenter is set up; requests go straight through downloader.
     */
    @Override
    protected void createPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void initViews() {
        bindViews(getRootView());
        backIcon.setOnClickListener(this);
        photoSearchIcon.setOnClickListener(this);
        page = 1;
        initView();
        search(keyword, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.photo_search:
                // Stores the trimmed text as currentKeyword, which refresh and load-more then keep
                // using. Blank input shows the no_null toast and leaves page and list as they are.
                currentKeyword = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(currentKeyword)) {
                    ToastUtils.showShort(this, this.getResources().getString(R.string.no_null));
                    return;
                }
                page = 1;
                search(currentKeyword, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloader.cacleOk();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in matching pairs across the
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
