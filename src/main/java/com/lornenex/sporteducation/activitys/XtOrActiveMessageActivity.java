/*
 * Lists the current user's messages of one type, page by page. onCreate builds the adapter over
 * the messages list, and every refresh or load-more calls loadPage. loadPage requests page number
 * page and passes the parsed result to showPage through runOnUiThread. showPage replaces the rows
 * for page 1 and appends them otherwise. It advances page only when rows came back, so a failed or
 * empty load asks for the same page again next time.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornenex.baselib.beans.XtOrActiveMessageInfo;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.MessageListAdapter;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 系统消息 (MessageType 1) or 活动消息 (MessageType 2), as MessageActivity opens it: the user's
 * messages of that type, paged, pull to refresh and load more.
 */
public class XtOrActiveMessageActivity extends Activity {

    @BindView(R.id.message_listView)
    PullToRefreshListViewWithBar listView;
    @BindView(R.id.txt_title)
    TextView newsDetailWriteComment;

    private int messageType;
    /**
     * The next page to request. Refresh resets it to 1, and showPage increments it only after a
     * non-empty page.
     */
    private int page = 1;
    private String uid = "";
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private final List<XtOrActiveMessageInfo.DataBean.ListDataBean> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    private OkDownLoadData downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xt_or_active_message);
        ButterKnife.bind(this);
        messageType = getIntent().getIntExtra("MessageType", 1);
        uid = SPUtils.getString2("uid", "");
        downloader = new OkDownLoadData(getClass().getName());
        // MessageType 2 gives the title 活动消息; any other value, including the default 1, gives
        // 系统消息.
        newsDetailWriteComment.setText(messageType == 2 ? "活动消息" : "系统消息");

        adapter = new MessageListAdapter(this, messages, null, messageType);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
            @Override
            public void refresh() {
                // The reset to 1 happens before the request, so the refresh url asks for page 1.
                page = 1;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // Load more requests page as it stands, which showPage has already moved past the
                // last loaded page.
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        String url = OkNetUrl.buildMessageListUrl(uid, String.valueOf(messageType), String.valueOf(page));
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String json) {
                final XtOrActiveMessageInfo info = GsonUtils.fromJsonString(json, XtOrActiveMessageInfo.class);
                // Parsing happens on the callback's thread; all view work waits for showPage on
                // the UI thread.
                runOnUiThread(() -> showPage(info));
            }
        });
    }

    private void showPage(XtOrActiveMessageInfo info) {
        // The indicator is stopped first, so it also stops when the load fails.
        listView.onRefreshComplete();
        if (info == null) {
            ToastUtils.showShort(this, "网络出错，请稍后重试");
            return;
        }
        // A non-zero error or missing data shows the server's message and leaves the rows and page
        // unchanged.
        if (info.getError() != 0 || info.getData() == null) {
            ToastUtils.showShort(this, info.getMessage());
            return;
        }
        // The old rows are cleared only after a good response, so a failed refresh keeps them.
        if (page == 1) {
            messages.clear();
        }
        List<XtOrActiveMessageInfo.DataBean.ListDataBean> pageData = info.getData().getList_data();
        // An empty page leaves page as it is. For example, after pages 1 and 2 have loaded, page
        // stays 3, and the next load-more asks for 3 again.
        if (ListUtils.isListEmpty(pageData)) {
            ToastUtils.showShort(this, getString(R.string.no_more));
        } else {
            messages.addAll(pageData);
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only setting_back does anything here; it closes the screen.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.setting_back) {
            finish();
        }
    }
}
