/*
 * Lists the 招生简章 records of a user's space, page by page, with the shared record-list layout and
 * the same XueShuAdapter and LifeLvliInfo rows as the 学术 screen. It differs from XueShuActivity
 * only in its heading, its add screen and its list and delete url builders. loadPage(true)
 * restarts from page 1 and showPage replaces the rows. loadPage(false) appends the current page,
 * and page advances only when rows arrive. A successful delete or a return to the screen reloads
 * from page 1.
 */
package com.lornenex.sporteducation.activitys;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.XueShuAdapter;
import com.lornenex.sporteducation.beans.LifeLvliInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 招生简章 (admission brochures: title, time and content, in the same rows as 学术) of the space of the user passed as "touid", paged, pull to refresh and load more. On
 * one's own space (the viewer "uid" equals "touid") the add button opens AddZhaoshengjianzangActivity and a long
 * press on a row offers to delete it. A row with an action opens it.
 */
public class ZhaoShengJianZangActivity extends AppCompatActivity {

    ImageView barBackIma;
    TextView barTitle;
    TextView barAddText;
    PullToRefreshListViewWithBar listview;
    /**
     * The adapter holds this same list, so it is changed in place and then notified.
     */
    private final List<LifeLvliInfo.DataBean.ListDataBean> items = new ArrayList<>();
    private XueShuAdapter adapter;
    private OkDownLoadData downloader;
    private String uid = "";
    private String toUid = "";
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_record_list);
        barBackIma = findViewById(R.id.bar_back_ima);
        barTitle = findViewById(R.id.bar_title);
        barAddText = findViewById(R.id.bar_add_text);
        listview = findViewById(R.id.listview);
        uid = getIntent().getStringExtra("uid");
        toUid = getIntent().getStringExtra("touid");
        // Missing extras become empty strings, so the ownership test below never sees null.
        if (uid == null) uid = "";
        if (toUid == null) toUid = "";
        // An empty viewer uid is never the owner, even when touid is empty too.
        final boolean isSelf = !TextUtils.isEmpty(uid) && uid.equals(toUid);
        downloader = new OkDownLoadData(getClass().getName());

        barTitle.setText("招生简章");
        barBackIma.setOnClickListener(v -> finish());
        barAddText.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        barAddText.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddZhaoshengjianzangActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("tvTitle", "招生简章");
            startActivity(intent);
        });

        adapter = new XueShuAdapter(this, items);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshListViewWithBar.OnReFreshListener() {
            @Override
            public void onLoadMore() {
                loadPage(false);
            }

            @Override
            public void refresh() {
                loadPage(true);
            }
        });
        // The list has a header row, so row i of items sits at position i + 1.
        listview.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            int index = position - 1;
            // Taps on the header (index -1) or past the last row are ignored.
            if (index < 0 || index >= items.size()) return;
            LifeLvliInfo.DataBean.ListDataBean item = items.get(index);
            // Rows without an action do nothing; action_id and action_text are passed on to
            // FocusLink.
            if (!TextUtils.isEmpty(item.action)) {
                FocusLink.handleAction(this, item.action, item.action_id, item.action_text);
            }
        });
        // Only the owner gets the long-press listener, and with it the path to confirmDelete.
        if (isSelf) {
            listview.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                int index = position - 1;
                // Outside the rows the long press is not consumed. Returning true consumes it, so
                // no item click follows.
                if (index < 0 || index >= items.size()) return false;
                confirmDelete(items.get(index));
                return true;
            });
        }
        loadPage(true);
    }

    /**
     * Back from the add screen: the list starts again from page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPage(true);
    }

    private void loadPage(final boolean refresh) {
        // For load-more, page already points at the next page not yet loaded.
        if (refresh) page = 1;
        // The records fetched are those of toUid, the space being viewed.
        downloader.get(OkNetUrl.buildJianzhangListUrl(toUid, String.valueOf(page)), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String json) {
                final LifeLvliInfo info = GsonUtils.fromJsonString(json, LifeLvliInfo.class);
                // refresh is carried into showPage, which uses it to decide whether to replace or
                // append the rows.
                runOnUiThread(() -> showPage(info, refresh));
            }
        });
    }

    private void showPage(LifeLvliInfo info, boolean refresh) {
        listview.onRefreshComplete();
        if (info == null) {
            ToastUtils.showShort(this, getResources().getString(R.string.no_net));
            return;
        }
        if (info.data == null) {
            ToastUtils.showShort(this, info.message);
            return;
        }
        // A non-empty page_title from the server replaces the fixed 招生简章 heading.
        if (!TextUtils.isEmpty(info.data.page_title)) {
            barTitle.setText(info.data.page_title);
        }
        // Clearing waits for a response with data, so a failed refresh keeps the old rows.
        if (refresh) {
            items.clear();
        }
        if (info.data.list_data == null || info.data.list_data.isEmpty()) {
            // An empty first page shows an empty list without a toast; only load-more reports that
            // there is nothing more.
            if (!refresh) ToastUtils.showShort(this, getResources().getString(R.string.no_more));
        } else {
            items.addAll(info.data.list_data);
            // For example, after pages 1 and 2 have loaded, page is 3; if page 3 comes back empty,
            // the next load-more asks for 3 again.
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    private void confirmDelete(final LifeLvliInfo.DataBean.ListDataBean item) {
        // Only the 删除 button leads to delete.
        MessageDialog.show(this, "提示", "确定删除吗？", "删除", "取消")
                .setOkButton((baseDialog, v) -> {
                    delete(item);
                    return false;
                });
    }

    private void delete(LifeLvliInfo.DataBean.ListDataBean item) {
        // Unlike the 学术 delete url, this builder takes the viewer uid first and the record id
        // second.
        downloader.get(OkNetUrl.buildJianzhangDeleteUrl(uid, item.id), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String json) {
                final LifeLvliInfo result = GsonUtils.fromJsonString(json, LifeLvliInfo.class);
                runOnUiThread(() -> {
                    if (result == null) {
                        ToastUtils.showShort(ZhaoShengJianZangActivity.this, getResources().getString(R.string.no_net));
                        return;
                    }
                    // The server's message is shown either way; only error 0 triggers a reload
                    // from page 1.
                    ToastUtils.showShort(ZhaoShengJianZangActivity.this, result.message);
                    if (result.error == 0) {
                        loadPage(true);
                    }
                });
            }
        });
    }
}
