/*
 * Loads the exam projects for the stored uid, shows them in a four-column grid and returns the
 * tapped one to the caller. onCreate first sets the title, then reads the current choice from the
 * intent, then builds the adapter over the shared items list, and only then starts the download.
 * The download callback refills that same list on the UI thread, so the adapter picks up the
 * change. A tap puts the item's project into the result under "project", sets RESULT_OK and
 * finishes. If the data can't be parsed, is missing or has no items, a toast is shown and the grid
 * keeps whatever it held.
 */
package com.lornenex.sporteducation.signup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.BindView;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.adapter.ChooseProjectAdapter;
import com.lornenex.sporteducation.signup.bean.ExamProjectBean;
import com.lornenex.sporteducation.signup.bean.ExamProjectDataBean;
import com.lornenex.sporteducation.signup.bean.ExamProjectItemBean;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseProjectActivity extends RootActivity {
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Starts as "", but getIntentData overwrites it with whatever getStringExtra returns, which is
     * null when the extra is absent.
     */
    private String currentProject = "";

    private OkDownLoadData downloader;
    private List<ExamProjectItemBean> items;
    private ChooseProjectAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_project;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // This must run before initView, because the adapter receives currentProject when it is
        // constructed and would not see a later value.
        getIntentData();
        initView();
        // The uid is read from SPUtils under "uid" and defaults to "" when nothing is stored.
        loadProjects(SPUtils.getString2("uid", ""));
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            currentProject = intent.getStringExtra("currentChooseProject");
        }
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.choose_project_title));
    }

    private void initView() {
        items = new ArrayList<>();
        adapter = new ChooseProjectAdapter(activity, items, R.layout.item_choose_project, currentProject);
        adapter.setOnItemClickListener(new MOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list the adapter was built over; that list only
                // changes together with notifyDataSetChanged.
                ExamProjectItemBean bean = items.get(position);

                Intent intent = new Intent();
                intent.putExtra("project", bean.getItem());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        gridView.setNumColumns(4);
        gridView.setAdapter(adapter);
    }

    /**
     * 加载项目
     *
     * @param uid uid
     */
    private void loadProjects(String uid) {
        // Every call builds a fresh downloader, tagged with this class's name.
        downloader = new OkDownLoadData(getClass().getName());
        downloader.get(OkNetUrl.getLocationAddUrl(uid), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(final String json) {
                // Parsing, list changes and toasts all run inside this Runnable on the UI thread,
                // which is where the adapter and toasts are used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ExamProjectBean bean = GsonUtils.fromJsonString(json, ExamProjectBean.class);
                        if (bean != null) {
                            ExamProjectDataBean data = bean.getData();
                            if (data != null) {
                                List<ExamProjectItemBean> item_data = data.getItem_data();
                                if (!ListUtils.isListEmpty(item_data)) {
                                    // Clearing before addAll replaces the entries, so loading
                                    // again never duplicates them.
                                    items.clear();
                                    items.addAll(item_data);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // When there is data but no items, a non-empty server message
                                    // is shown; the no_net string is used only when that message
                                    // is blank.
                                    if (!TextUtils.isEmpty(bean.getMessage())) {
                                        ToastUtils.showShort(activity, bean.getMessage());
                                    } else {
                                        ToastUtils.showShort(activity, getResources().getString(R.string.no_net));
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getMessage())) {
                                    ToastUtils.showShort(activity, bean.getMessage());
                                } else {
                                    ToastUtils.showShort(activity, getResources().getString(R.string.no_net));
                                }
                            }
                        } else {
                            // A null parse result has no message to show, so it always falls back
                            // to no_net.
                            ToastUtils.showShort(activity, getResources().getString(R.string.no_net));
                        }
                    }
                });
            }
        });
    }
}
