/*
 * Shows the paged comment list for one broadcast item, whose id arrives in the "boBaoID" intent
 * extra, and lets a logged-in user post a new comment. onCreate binds the views, configures the
 * XRefreshView and requests page 1. A pull-down resets page to 1 and clears loadMore, so
 * refreshList replaces the list; a pull-up increments page and sets loadMore, so the results are
 * appended. Every fetch goes through OkDownLoadData, and its callback moves to the UI thread
 * through runOnUiThread before touching views or the comments list. Posting opens KeyMapDailog,
 * whose callback starts a refresh and closes the dialog.
 */
package com.lornenex.sporteducation.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.MyAllComsExpandAdapter;
import com.lornenex.sporteducation.beans.AllCommsChildBean;
import com.lornenex.sporteducation.beans.ZBAllCommentListsBean;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.selflayout.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ZBAllCommentsActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.news_detail_bar_share)
    ImageView newsDetailBarShare;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_menu)
    TextView titleMenu;
    @BindView(R.id.zb_all_comments_elv)
    MyExpandableListView zbAllComsExpandLists;
    @BindView(R.id.zb_all_comments_xrefresh)
    public XRefreshView zbAllComsXrefresh;
    @BindView(R.id.zb_all_publish_comment_pic)
    ImageView zbAllPublishCommentPic;
    @BindView(R.id.zb_all_publish_comment_et)
    EditText zbAllPublishCommentEt;
    @BindView(R.id.zb_all_publish_comment)
    FrameLayout zbAllPublishComment;
    /**
     * Holds this activity so anonymous callbacks, lambdas and Toast calls can refer to it
     * directly.
     */
    private ZBAllCommentsActivity self;
    /**
     * Replaced on every loadComments call; showCommentDialog passes whichever instance is current
     * at that moment.
     */
    private OkDownLoadData downloader;
    private String boBaoId;
    private String logTag = "ZBAllCommentsActivity";
    private String userId;
    /**
     * One-based page number sent to the server: reset to 1 on pull-down and incremented before
     * each pull-up request, so the second pull-up after a refresh asks for page 3.
     */
    private int page = 1;
    private int pageSize = 15;
    private MyAllComsExpandAdapter adapter;
    /**
     * Rows accumulated across pages; refreshList mutates this same list in place rather than
     * assigning a new one.
     */
    private List<AllCommsChildBean> comments = new ArrayList<>();
    /**
     * Chooses append (true) or replace (false) in refreshList, and gates marking the list complete
     * when a response has no data object. It starts as true, so the first page from onCreate is
     * appended to the empty list.
     */
    private boolean loadMore = true;
    private KeyMapDailog keyMapDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_all_comments);
        ButterKnife.bind(this);
        self = this;
        // When the extra is missing or empty, boBaoId stays that way and the check below skips the
        // initial request.
        boBaoId = getIntent().getStringExtra("boBaoID");
        // Empty when nobody is logged in; it is sent as the uid part of the list URL.
        userId = SPUtils.getString2("uid", "");
        initView();
        initRefresh();
        if (!TextUtils.isEmpty(boBaoId)) {
            loadComments(boBaoId, userId, page + "", pageSize + "");
        }

    }

    private void initRefresh() {
        zbAllComsXrefresh.setPinnedTime(500);
        // No refresh on start, because onCreate already issues the first request; reaching the
        // bottom loads the next page automatically.
        zbAllComsXrefresh.setAutoRefresh(false);
        zbAllComsXrefresh.setAutoLoadMore(true);
        zbAllComsXrefresh.setPullLoadEnable(true);
        zbAllComsXrefresh.setMoveForHorizontal(true);
        zbAllComsXrefresh.setMoveForHorizontal(true);
        zbAllComsXrefresh.enableReleaseToLoadMore(true);
        zbAllComsXrefresh.enableRecyclerViewPullUp(true);
        zbAllComsXrefresh.enablePullUpWhenLoadCompleted(true);
        zbAllComsXrefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // 下拉刷新
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down goes back to page 1 in replace mode, so the response overwrites
                // whatever pages were shown.
                page = 1;
                loadMore = false;
                loadComments(boBaoId, userId, page + "", pageSize + "");
                zbAllComsXrefresh.stopRefresh();
                // Clears a completed state set earlier by markLoadComplete, so pull-up loading
                // works again after a refresh.
                zbAllComsXrefresh.setLoadComplete(false);
            }

            // 上拉加载更多
            @Override
            public void onLoadMore(boolean isSilence) {
                // Pull-up switches to append mode and advances the page before building the
                // request.
                loadMore = true;
                ++page;
                loadComments(boBaoId, userId, page + "", pageSize + "");
                zbAllComsXrefresh.stopLoadMore(false);
            }
        });
    }

    private void initView() {
        titleTv.setText("评论列表");
        titleMenu.setVisibility(View.GONE);
        newsDetailBarShare.setVisibility(View.GONE);
    }

    /**
     * All three publish views share one branch. Login is checked from preferences at click time
     * rather than from the cached userId, so a login made after onCreate is noticed.
     */
    @OnClick({R.id.back, R.id.zb_all_publish_comment_pic, R.id.zb_all_publish_comment_et, R.id
            .zb_all_publish_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zb_all_publish_comment_pic:
            case R.id.zb_all_publish_comment_et:
            case R.id.zb_all_publish_comment:
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    ToastUtils.showShort(self, "请先登录");
                    Intent longin = new Intent(self, LogInActivity.class);
                    startActivity(longin);
                } else {
                    showCommentDialog();
                }
                break;
        }
    }

    /**
     * 获取所有评论数据
     */
    private void loadComments(String boBaoId, String uid, String page, String pageSize) {
        // The page numbers travel as strings; the caller converts them with page + "".
        String url = OkNetUrl.buildBobaoCommentListUrl(boBaoId, uid, page, pageSize);
        // A new downloader is created for each request, tagged with the activity's class name.
        downloader = new OkDownLoadData(getClass().getName());
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                LogUtils.debug(logTag, "onResponse() =  " + response);
                ZBAllCommentListsBean allCommsBean = GsonUtils.fromJsonString(response, ZBAllCommentListsBean.class);
                ZBAllCommentListsBean.DataBean data = allCommsBean.getData();
                // A null data object means no more results: in append mode the refresh view is
                // marked complete. Data with a null list changes nothing.
                if (data != null) {
                    if (data.getList_data() != null) {
                        self.runOnUiThread(() -> applyData(data));
                    }
                    // The broadcast section of the response is only logged; nothing reads it.
                    if (data.getBobao_data() != null) {
                        LogUtils.debug(logTag, "---暂未用到此中数据---");
                    }
                } else {
                    try {
                        if (loadMore) {
                            self.runOnUiThread(() -> markLoadComplete());
                        }
                    } catch (Exception e) {

                    }
                }
            }

            private void markLoadComplete() {
                zbAllComsXrefresh.setLoadComplete(true);
            }

            private void applyData(ZBAllCommentListsBean.DataBean data) {
                ZBAllCommentsActivity.this.refreshList(data.getList_data());
            }
        });
    }

    /**
     * Example: with 15 rows shown, a page-2 response of 10 rows in append mode leaves 25 rows,
     * while a pull-down response of 15 rows leaves exactly those 15. The adapter is created and
     * attached on the first call only; later calls just notify it.
     */
    private void refreshList(List<AllCommsChildBean> list_data) {
        if (loadMore) {
            comments.addAll(list_data);
        } else {
            comments.clear();
            comments.addAll(list_data);
        }
        if (adapter == null) {
            adapter = new MyAllComsExpandAdapter(self, boBaoId);
            adapter.setGroups(comments);
            zbAllComsExpandLists.setGroupIndicator(null);
            zbAllComsExpandLists.setDivider(null);
            zbAllComsExpandLists.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Every group is expanded after each load, so replies show without tapping.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            zbAllComsExpandLists.expandGroup(i);
        }
        // Returning true consumes group clicks, so expanded groups cannot be collapsed by the
        // user.
        zbAllComsExpandLists.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }


    /**
     * 显示用于输入评论的对话框
     */
    private void showCommentDialog() {
        // Passes the userId currently stored in preferences and the most recent downloader.
        userId = SPUtils.getString2("uid", "");
        // Kept in a field so onPublished can close it later; the lambda sends the dialog's result
        // to onCommentSent.
        keyMapDialog = new KeyMapDailog("评论 :", downloader, boBaoId,
                userId, "CommentToComment",
                o -> onCommentSent(o));
        keyMapDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 评论对话框的回调
     */
    private void onCommentSent(Object object) {
        // new Handler() binds to the calling thread's looper, so onPublished runs on a later pass
        // of that loop rather than inside the dialog's callback.
        new Handler().post(() -> onPublished());
    }

    /**
     * 当评论发表成功
     */
    private void onPublished() {
        // Starts a header refresh so the list can reload from page 1 and include the new comment.
        zbAllComsXrefresh.startRefresh();
        keyMapDialog.dismissProgress();
        ToastUtils.showToast("已点击发表");
        keyMapDialog.dismiss();
    }

}
