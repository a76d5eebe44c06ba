/*
 * Shows one article and its comments, or a bare web page when the launching Intent carries a
 * "link" extra. For an article, fetchArticle downloads JSON by arc_id and page, and
 * handleArticleData and bindNewsInfo then load the body URL into the WebView, append comments and
 * replace the related-article list. Sending a comment is a chain: showCommentDialog writes the
 * text into etComment and clicks the send button, onClick picks a reply or a top-level comment,
 * submitComment fetches the server time, and submitCommentRequest encrypts and posts the request
 * and then refetches page 1. The fields page, isRefreshing and isLoadingMore decide whether a
 * response reloads the body and whether it clears the comment list. The fields isReplying and
 * replyCid, together with the stored "isHuifu" flag, carry the reply target from a tapped comment
 * to the next send.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.utils.VersionsUtils;
import com.lornenex.module.coach.dialog.NewsCommentAddDialog;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.AboutArcNewAdapter;
import com.lornenex.sporteducation.adapters.NewsDetail2Adapter;
import com.lornenex.sporteducation.base_api.ApiService;
import com.lornenex.sporteducation.beans.CommentNewsReq;
import com.lornenex.sporteducation.beans.CommentTimeRsp;
import com.lornenex.sporteducation.beans.ConmmendInfo;
import com.lornenex.sporteducation.beans.NewsDetailInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.popupwindow.ItemLongClickedPopWindow;
import com.lornenex.sporteducation.selflayout.MyDecoration;
import com.lornenex.sporteducation.utils.AppConfig;
import com.lornenex.sporteducation.utils.SharUtils;
import com.lornenex.sporteducation.utils.utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.BaseObserver;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The back, share and send buttons all register this activity as their listener, so onClick tells
 * them apart by view id.
 */
public class NewsDetailActivity2 extends RootActivity implements View.OnClickListener {

    // ================= 视图控件 =================
    private NewsDetailActivity2 self;
    private ImageView btnBack, btnShare;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private WebView webView;
    private RecyclerView rvAbout, rvComment;
    private TextView tvCommentTitle;
    private LinearLayout llComment;
    private EditText etComment;
    private TextView btnSend;
    private ImageView ivCommentIcon, ivCommentIconZero;
    private TextView tvCommentNum;
    private RelativeLayout rlCommentEntry, rlBottom;
    private LinearLayout llRoot;
    private XRefreshView refreshView;
    private NestedScrollView scrollView;
    private View viewDiver;
    ViewGroup lyVideo;

    // ================= 数据与适配器 =================
    private Map mapTime = new HashMap<>();
    /**
     * Sent as confirm_status with every comment request. Only the OK button of the error-2 dialog
     * sets it to "1"; every other dialog outcome sets it back to "".
     */
    private String confirmStatus = "";
    /**
     * Holds the most recently parsed response and is overwritten by each fetch. It stays null
     * until the first response arrives, and on the external-link path no fetch is ever made, so
     * the share button does nothing there.
     */
    private NewsDetailInfo newsInfo;
    /**
     * The adapter is given this same list instance, so clearing it or appending to it and then
     * notifying the adapter updates the view. Load-more pages keep appending to it.
     */
    private List<NewsDetailInfo.DataBean.CommentListBean> commentList = new ArrayList<>();
    private NewsDetail2Adapter commentAdapter;
    /**
     * Shared in the same way with aboutAdapter, and its click handler reads items from it by
     * position, so it must stay index-aligned with what the adapter shows.
     */
    private List<NewsDetailInfo.DataBean.AboutArcListBean> aboutList = new ArrayList<>();
    private AboutArcNewAdapter aboutAdapter;

    // ================= 网络与下载 =================
    private CompositeDisposable disposables;
    /**
     * One downloader serves the article fetch, the comment post and the image save.
     */
    private OkDownLoadData downloader;
    private String arcId;
    // 评论参数加密密钥
    private String secretKey = "YOUR_AES_KEY";
    private String logTag = "NewsDetailActivity2";

    // ================= 状态标志 =================
    int page = 1;
    /**
     * Set by onRefresh and by a successful post. Passed as isRefresh, it makes bindNewsInfo clear
     * the comment list instead of reloading the body.
     */
    private boolean isRefreshing = false;
    /**
     * While true, a response also skips the body reload, so a later page only appends comments.
     */
    private boolean isLoadingMore = false;
    private boolean isReplying = false;
    boolean isCommentScrolled = false; // 记录是否已自动滚动到评论区
    private int webViewOffsetY = 0; // 记录WebView在窗口中的纵坐标，用于计算评论定位
    /**
     * The cid of the last tapped comment. It is read only while isReplying is true.
     */
    private String replyCid;

    // ================= 图片保存相关 =================
    private GestureDetector gestureDetector;
    private int longPressX = 0, longPressY = 0;
    /**
     * Initially empty. It becomes the external storage root only when storage is mounted at save
     * time; otherwise it keeps its previous value.
     */
    private String savePath = "";
    AlertDialog saverDialog = null;

    // ================= 外部传入 =================
    private String externalJumpUrl = "";

    // ================= 生命周期回调 =================
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_detail2;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The container is created once. onDestroy disposes it, which also stops any server-time
        // request that is still pending.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        downloader = new OkDownLoadData(getClass().getName());
        // This sets a global style field, so every later MessageDialog, including the
        // comment-result dialogs, uses this style.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;  //对话框全局风格


        // 获取外部跳转的 URL
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, this is null, which TextUtils.isEmpty below treats the same
            // as an empty string.
            externalJumpUrl = intent.getStringExtra("link");
        }
        self = this;
        // This must run before setupViews, initRefresh and the visibility calls below, because
        // they all use the fields it assigns.
        findViews();
        MobclickAgent.onEvent(self, "news_content");

        // 获取文章 ID
        arcId = getIntent().getStringExtra("arc_id");

        // 初始化界面基础设置（标题栏、推荐列表、软键盘监听）
        setupViews();
        // 初始化下拉刷新/上拉加载
        initRefresh();

        // 根据是否有外部跳转 URL 决定拉取流程
        if (TextUtils.isEmpty(externalJumpUrl)) {
            // 普通新闻详情流程
            rvAbout.setVisibility(View.VISIBLE);
            viewDiver.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            refreshView.setPullRefreshEnable(true);
            refreshView.setPullLoadEnable(true);
            // isRefreshing is still false here, so the first response loads the article body into
            // the WebView.
            fetchArticle(page, isRefreshing);
        } else {
            // 外部跳转 URL 流程：只显示 WebView，隐藏评论等
            rvAbout.setVisibility(View.GONE);
            viewDiver.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            refreshView.setPullRefreshEnable(false);
            refreshView.setPullLoadEnable(false);
            // This path never calls fetchArticle, so there are no comments, newsInfo stays null
            // and pull gestures are disabled.
            loadWebContent(externalJumpUrl);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView's history. Default handling, which can
        // finish the activity, runs only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("news_content");
        // The current page is reloaded on every pause, so its in-page state comes from a fresh
        // load when the user returns.
        webView.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("news_content");
    }

    // ================= 点击事件处理 =================
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_detail_bar_back:
                // Same rule as the hardware back key: web history first, then finish.
                if (webView.canGoBack()) {
                    webView.goBack();
                    LogUtils.errorWithContext(this, "返回走的=======1====");
                } else {
                    LogUtils.errorWithContext(this, "返回走的=======2====");
                    finish();
                }
                break;
            case R.id.news_detail_bar_share:
                if (newsInfo == null) {
                    return;
                }
                // Share data comes from whichever response arrived last.
                new SharUtils(this, newsInfo.data.share_url, newsInfo.data.share_logo, newsInfo.data.share_title).share();
                break;
            case R.id.news_detail_comment_send: // 发送评论
                // A stored uid is the only login check. Without one, no request is made.
                String uid = SPUtils.getString2("uid", "");
                if (uid == null || uid.isEmpty()) {
                    ToastUtils.showShort(self, "请登录！");
                    return;
                }
                // isReplying is set by onCommentItemClick and cleared by a successful post or by
                // the keyboard closing with empty input.
                if (isReplying) {
                    // 回复评论
                    LogUtils.errorWithContext(self, "=======回复的评论=======");
                    submitComment(replyCid);
                } else {
                    // 主新闻评论
                    LogUtils.errorWithContext(self, "=======主新闻评论=======");
                    submitComment("");
                }
                break;
        }
    }

    // ================= 初始化方法 =================
    /**
     * 初始化所有控件的点击监听、列表适配器等
     */
    private void setupViews() {
        lyVideo = findViewById(R.id.lyVideo);
        tvTitle.setText("文章正文");

        // 工具栏按钮
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        // 键盘高度判断阈值（用于软键盘弹出/收起监听）
        int heightThreshold = getWindowManager().getDefaultDisplay().getHeight() / 3;

        // 初始化相关文章列表（监听项点击）
        aboutAdapter = new AboutArcNewAdapter(R.layout.recommend_listview_item_about, aboutList);
        rvAbout.setLayoutManager(new LinearLayoutManager(this));
        rvAbout.setAdapter(aboutAdapter);
        aboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusLink.handleAction(NewsDetailActivity2.this,
                        aboutList.get(position).arc_action,
                        aboutList.get(position).arc_action_id,
                        aboutList.get(position).arc_action_text);
            }
        });

        // 监听键盘显示/隐藏，处理评论状态
        llRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // heightThreshold is a third of the display height; for example, 1920 px gives
                // 640. A root that shrinks by more than 640 counts as the keyboard opening, and
                // one that grows by more counts as closing. The zero checks skip the first layout
                // pass, where the old bounds are all zero.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > heightThreshold)) {
                    LogUtils.error(logTag, "...监听到软键盘弹起..." + isReplying);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > heightThreshold)) {
                    // 软键盘收起，如果输入框为空且正在回复，则取消回复状态
                    boolean isReplySp = SPUtils.getBoolean2("isHuifu", false);
                    String input = etComment.getText().toString().trim();
                    // Reply mode is dropped only when the stored flag is set and the box is empty.
                    // If text was typed, the reply target survives the keyboard closing.
                    if (isReplySp && TextUtils.isEmpty(input)) {
                        isReplying = false;
                        SPUtils.putBoolean("isHuifu", false);
                        LogUtils.error(logTag, isReplySp + input + "...监听到软件盘关闭..." + isReplying);
                    }
                }
            }
        });
    }

    /**
     * 初始化下拉刷新和上拉加载
     */
    private void initRefresh() {
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // 下拉刷新
            @Override
            public void onRefresh(boolean isPullDown) {
                LogUtils.error(logTag, logTag + "=====下拉刷新====");
                isRefreshing = true;
                isLoadingMore = false;
                if (commentAdapter != null) {
                    // Dropping the adapter makes bindNewsInfo build a fresh one on the next
                    // response. The decoration guard there stops duplicate decorations from piling
                    // up.
                    commentAdapter = null;
                }
                // A pull-down always restarts paging from the first page.
                page = 1;
                fetchArticle(page, isRefreshing);
                // The fetch is asynchronous, so the header closes before any data arrives.
                refreshView.stopRefresh();
            }

            // 上拉加载更多
            @Override
            public void onLoadMore(boolean isSilence) {
                LogUtils.error(logTag, logTag + "=====加载更多====");
                isRefreshing = false;
                isLoadingMore = true;
                // The page number advances on every load-more, whether or not the last page had
                // any comments.
                page++;
                fetchArticle(page, isRefreshing);
                // Like stopRefresh above, this runs before the response returns.
                refreshView.stopLoadMore(true);
            }
        });
    }

    // ================= 业务逻辑（网络请求、数据解析） =================

    /**
     * 调用接口地址  拉取新闻详情
     *
     * @param page      页码（第一页 1）
     * @param isRefresh 是否刷新（影响列表清空）
     */
    private void fetchArticle(int page, boolean isRefresh) {
        LogUtils.error(logTag, "拿到的arcid是==============" + arcId);
        if (TextUtils.isEmpty(arcId)) {
            toast("找不到对应的新闻");
            return;
        }
        // The parameter page shadows the field of the same name. The URL takes the page number as
        // a decimal string, for example 2 becomes "2".
        final String url = OkNetUrl.buildArcDetailUrl(arcId, "" + page);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String result) {
                // Parsing happens in the callback. A null result is passed on, and
                // handleArticleData reports it as no data.
                final NewsDetailInfo info = GsonUtils.fromJsonString(result, NewsDetailInfo.class);
                // View work moves to the main thread; if the callback is already on it, the block
                // runs at once.
                runOnUiThread(() -> {
                    newsInfo = info;
                    handleArticleData(isRefresh);
                });
            }
        });
    }

    /**
     * 处理新闻数据，绑定到界面
     *
     * @param isRefresh 是否刷新（影响列表清空）
     */
    private void handleArticleData(boolean isRefresh) {
        if (newsInfo == null) {
            toast("暂无数据");
            return;
        }
        // Any nonzero error shows the server's message and binds nothing.
        if (newsInfo.error != 0) {
            toast(newsInfo.message);
            return;
        }
        bindNewsInfo(newsInfo, isRefresh);

        // 评论计数点击滚动到评论区
        final int commentCount = Integer.parseInt(newsInfo.data.comment_num);
        // comment_num is parsed as a decimal int and captured in a new listener each time a
        // response binds, so a tap always uses the most recently bound count.
        if (rlCommentEntry != null) {
            rlCommentEntry.setOnClickListener(v -> onCommentCountClick(commentCount, v));
        }
    }

    /**
     * 解析并显示新闻内容到UI
     *
     * @param newsInfo          新闻数据Bean
     * @param isRefreshOrFirst 是否刷新（刷新时清空评论列表且不重新加载正文）
     */
    private void bindNewsInfo(NewsDetailInfo newsInfo, boolean isRefreshOrFirst) {
        // Guards against a response that arrives after the activity has been destroyed.
        if (isDestroyed()) {
            return;
        }

        if (newsInfo.data == null) {
            return;
        }

        // 加载 WebView 正文
        String wapUrl = newsInfo.data.arc_detail_wap_url;
        // The body is loaded only for the first plain fetch. Refreshes and load-more pages leave
        // the WebView's page as it is.
        if (!isRefreshOrFirst && !isLoadingMore) {
            loadWebContent(wapUrl);
        }

        // 更新评论数量图标显示
        if (newsInfo.data.comment_num.equals("0")) {
            // The count is compared as a string. For "0", the zero icon shows and tvCommentNum
            // keeps its old text; for "12", the normal icon shows and the text becomes "12".
            ivCommentIcon.setVisibility(View.GONE);
            ivCommentIconZero.setVisibility(View.VISIBLE);
        } else {
            ivCommentIcon.setVisibility(View.VISIBLE);
            ivCommentIconZero.setVisibility(View.GONE);
            tvCommentNum.setText("" + newsInfo.data.comment_num);
        }

        // 根据后台配置显示评论区
        if ("Y".equalsIgnoreCase(newsInfo.data.is_show_add_comment)) {
            // Any value other than "Y", in any letter case, hides the comment area, including a
            // null value.
            llComment.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            List<NewsDetailInfo.DataBean.CommentListBean> newComments = newsInfo.data.comment_list;
            if (newComments != null && newComments.size() > 0) {
                // The list is cleared only when the response has comments, so a refresh that
                // returns none keeps the earlier entries.
                if (isRefreshOrFirst) {
                    commentList.clear();
                }
                commentList.addAll(newsInfo.data.comment_list);
                if (commentAdapter == null) {
                    commentAdapter = new NewsDetail2Adapter(NewsDetailActivity2.this, commentList);
                    // The check is made before setAdapter, so both decorations are added only on
                    // the list's first adapter and never again after a refresh.
                    boolean addDecorations = rvComment.getItemDecorationCount() == 0;
                    rvComment.setLayoutManager(new LinearLayoutManager(self));
                    if (addDecorations) {
                        // One decoration is added before the adapter is attached and the other
                        // after it, in this order.
                        rvComment.addItemDecoration(new MyDecoration(self, 1));
                    }
                    rvComment.setAdapter(commentAdapter);
                    if (addDecorations) {
                        rvComment.addItemDecoration(new MyDecoration(self, 0));
                    }
                    // Tapping a comment enters reply mode for that comment.
                    commentAdapter.setOnItemClickListener((view, position) -> onCommentItemClick(view, position));
                } else {
                    commentAdapter.notifyDataSetChanged();
                }
            }
            // The empty placeholder follows the accumulated list, not the size of this response.
            if (commentList.size() == 0) {
                findViewById(R.id.layNodata).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layNodata).setVisibility(View.GONE);
            }
        } else {
            // 不显示评论，隐藏相关视图
            llComment.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }

        // 更新推荐列表
        if (!ListUtils.isListEmpty(newsInfo.data.about_arc_list)) {
            // Related articles are replaced as a whole, and only when the response has some;
            // otherwise the old list stays.
            aboutList.clear();
            aboutList.addAll(newsInfo.data.about_arc_list);
            aboutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 先获取服务器时间，再提交评论
     *
     * @param childCommentId 父评论ID（"" 表示对新闻评论，非空表示回复评论）
     */
    private void submitComment(String childCommentId) {
        // Every later branch hides the progress: a null time or a failure here, and an empty input
        // or any response in submitCommentRequest.
        showProgress();
        // mapTime is passed as it stands. In this class nothing ever puts an entry into it.
        Observer observer = RetrofitServiceManager.getInstance().create2(ApiService.class)
                .fetchServerTime(mapTime)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<CommentTimeRsp>(NewsDetailActivity2.this) {

                    @Override
                    protected void onSuccess(CommentTimeRsp commentTimeRsp) {
                        // The comment is posted only after the server time is known, because it
                        // goes into both the encrypted body and the URL.
                        if (commentTimeRsp != null) {
                            submitCommentRequest(childCommentId, commentTimeRsp.getTime());
                        } else {
                            hideProgress();
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        hideProgress();
                    }
                });
        // subscribeWith returns the observer. It is cast to Disposable so onDestroy can cancel it.
        disposables.add((Disposable) observer);
    }

    /**
     * 加密评论参数并提交评论
     *
     * @param childCommentId 父评论ID（"" 表示对新闻评论）
     * @param serverTime     服务器时间
     */
    public void submitCommentRequest(String childCommentId, String serverTime) {
        etComment.setFocusable(true);
        // commentText is read here. A send whose input is blank, with no characters at all, stops
        // before any request.
        this.commentText = etComment.getText().toString();
        String localUid = SPUtils.getString2("uid", "");
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.showShort(self, "请输入评论内容");
            hideProgress();
            return;
        }

        CommentNewsReq commentNewsReq = new CommentNewsReq();
        // The source is the literal string "arc_id". The article id itself goes in source_id
        // below.
        commentNewsReq.setSource("arc_id");
        commentNewsReq.setCid(childCommentId);
        // Uses the server's time rather than the device clock.
        commentNewsReq.setRequest_time(serverTime);
        commentNewsReq.setMessage(commentText);
        // This is "1" only when the user chose the submit-for-review button on an earlier error-2
        // dialog.
        commentNewsReq.setConfirm_status(confirmStatus);
        commentNewsReq.setSource_id(arcId);
        commentNewsReq.setUid(localUid);
        commentNewsReq.setV(VersionsUtils.getVersionName(BaseApplication.getContext()));
        // The whole request is serialized to JSON and then encrypted with secretKey.
        String request = GsonUtils.toJson(commentNewsReq);

        String encryptParams = AESCipherUtils.encryptString(request, secretKey);
        // The URL carries the uid, text, article id, cid and time in plain form, alongside the
        // encrypted copy.
        String commentUrl = OkNetUrl.buildCommentAddUrl(localUid, commentText, arcId, childCommentId, encryptParams, serverTime);
        // 请求提交评论Url
        LogUtils.error("评论URL：", commentUrl);
        downloader.get(commentUrl, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String result) {
                final ConmmendInfo data = GsonUtils.fromJsonString(result, ConmmendInfo.class);
                runOnUiThread(() -> {
                    hideProgress();
                    if (data == null) {
                        return;
                    }
                    // Error 0 is success. It clears the reply state in both the field and the
                    // stored flag, then refetches page 1 as a refresh, so the new comment appears
                    // and the body is not reloaded.
                    if (data.error == 0) {
                        ToastUtils.showShort(NewsDetailActivity2.this, data.message);
                        SPUtils.putBoolean("isHuifu", false);
                        isReplying = false;
                        isRefreshing = true;
                        isLoadingMore = false;
                        if (commentAdapter != null) {
                            commentAdapter = null;
                        }
                        page = 1;
                        fetchArticle(1, isRefreshing);
                        etComment.setText("");
                        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hiding the keyboard triggers the layout listener, but reply mode is
                        // already off by then.
                        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    } else if (data.error == 2) {
                        // Error 2 offers two buttons. The OK button ("提交审核") only sets
                        // confirmStatus to "1"; the comment is resent with that status only when
                        // the user sends again.
                        MessageDialog.show(NewsDetailActivity2.this, "提示", TextUtils.isEmpty(data.message) ? "失败" : data.message, "提交审核", "修改评论")
                                .setOnCancelButtonClickListener((dialog, v) -> {
                                    confirmStatus = "";
                                    return false;
                                })
                                .setOnOkButtonClickListener((dialog, v) -> {
                                    confirmStatus = "1";
                                    return false;
                                })
                                .setCancelable(false);
                    } else if (data.error == 3) {
                        // Error 3 resets confirmStatus on both buttons.
                        MessageDialog.show(NewsDetailActivity2.this, "提示", TextUtils.isEmpty(data.message) ? "失败" : data.message, "修改评论", "取消评论")
                                .setOnCancelButtonClickListener((dialog, v) -> {
                                    confirmStatus = "";
                                    return false;
                                })
                                .setOnOkButtonClickListener((dialog, v) -> {
                                    confirmStatus = "";
                                    return false;
                                })
                                .setCancelable(false);
                    } else {
                        // Any other error code resets confirmStatus and shows the message with a
                        // single button.
                        confirmStatus = "";
                        MessageDialog.show(NewsDetailActivity2.this, "提示", TextUtils.isEmpty(data.message) ? "失败" : data.message, "确认", "")
                                .setOnCancelButtonClickListener((dialog, v) -> {
                                    return false;
                                })
                                .setOnOkButtonClickListener((dialog, v) -> {
                                    return false;
                                })
                                .setCancelable(false);
                    }
                });
            }
        });
    }

    // ================= WebView 加载与事件 =================

    /**
     * 加载指定 URL 到 WebView，配置JS、缓存、下载、新窗口、长按等
     *
     * @param url 要加载的网页链接
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebContent(String url) {
        // Clearing history before each load means back navigation cannot return to a page shown
        // earlier in this WebView.
        webView.clearCache(true);                   // 清除缓存
        webView.clearFormData();                    // 清除表单数据
        webView.clearHistory();
        webView.clearSslPreferences();

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);          // 支持 viewport
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);        // DOM存储
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // 设置数据库路径
        settings.setDatabasePath(getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setLoadWithOverviewMode(true);     // 页面自适应手机屏幕
        settings.setBuiltInZoomControls(true);      // 启用内置缩放
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.loadUrl(url);
        // 下载监听（下载链接交给系统处理）
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Download links go to whichever app handles ACTION_VIEW for that URL. The WebView
            // downloads nothing itself.
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        // 处理加载进度、视频全屏和新窗口
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtils.error("NewDetailActivity", "" + newProgress);
                if (progressBar != null) {
                    // The bar is hidden at 100% and shown with the current value for any smaller
                    // value.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        progressBar.setProgress(newProgress);//设置进度值
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            //视频全屏播放
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The full-screen video view replaces anything already in lyVideo, and
                // onHideCustomView empties it again.
                lyVideo.removeAllViews();
                lyVideo.addView(view);
            }

            //退出视频全屏回调
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                lyVideo.removeAllViews();
            }

            //处理“打开新窗口”请求
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // This WebView is never added to the layout. Its only job is to receive the
                // popup's first navigation, and that navigation is intercepted below.
                WebView newWebView = new WebView(NewsDetailActivity2.this);
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        String url1 = "";
                        try {
                            // If decoding fails, url1 stays "", so handleSchemeLink returns false
                            // and the raw url goes to FocusLink.
                            url1 = URLDecoder.decode(url, "UTF-8");
                            LogUtils.error("============解码后url:", "" + url1);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (!handleSchemeLink(url1)) {
                            FocusLink.handleAction(NewsDetailActivity2.this, "wap_uid_share_noid_current", url, "");
                        }
                        // Returning true means the popup itself never loads anything.
                        return true;
                    }
                });
                // Handing the new view back through the message completes the window creation, and
                // returning true reports that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // 正文 WebView 的页面加载与链接拦截
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The ll_btl view stays hidden until a page has finished loading.
                findViewById(R.id.ll_btl).setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String url1 = "";
                try {
                    // A decoding failure, including malformed percent escapes, leaves url1 as "",
                    // which sends the link down the FocusLink share path.
                    url1 = URLDecoder.decode(url, "UTF-8");
                    LogUtils.error("============解码后url:============", "(" + url1);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // 不含 * 分隔参数的链接按分享页交给 FocusLink 处理
                if (!handleSchemeLink(url1)) {
                    FocusLink.handleAction(NewsDetailActivity2.this, "wap_uid_share_noid_current", url, "");
                    return true;
                }
                // Reached only after handleSchemeLink has already dispatched the decoded link. The
                // raw url is then also passed to AppConfig.openFile.
                AppConfig.openFile(self, url);
                // Both branches return true, so the WebView never navigates on its own and every
                // link goes through the app's handlers.
                return true;
            }
        });
        // 手势检测器（记录长按位置）
        gestureDetector = new GestureDetector(self, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                longPressX = (int) e.getX();
                longPressY = (int) e.getY();
                LogUtils.errorWithContext(self, "点击的地方==========");
            }
        });

        //长按事件处理：超链接交给外部应用打开，图片弹出查看/保存菜单
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                WebView.HitTestResult hr = ((WebView) v).getHitTestResult();
                LogUtils.errorWithContext(self, "长按点击===============" + hr.getType());
                int type = hr.getType();
                // A press on nothing identifiable returns false and opens no menu.
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                // A popup is built on every long press, but it is shown only for images.
                final ItemLongClickedPopWindow popWindow = new ItemLongClickedPopWindow(self, 5, utils.dpToPx(self, 120F),
                        utils.dpToPx(self, 45F));
                switch (type) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE: // 超链接
                        String linkUrl = hr.getExtra();
                        LogUtils.errorWithContext(self, "长按点击===============" + hr.getExtra());
                        // A link with no app to handle it is caught and ignored.
                        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                        try {
                            startActivity(linkIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE: // 图片
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        hr.getExtra();
                        LogUtils.errorWithContext(self, "downx=====" + longPressX + "downy============" + longPressY);
                        popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
                // Both item listeners are attached for every hit type, but they can only be
                // reached through the image popup.
                popWindow.findItemView(R.id.item_longclicked_viewImage).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                popWindow.findItemView(R.id.item_longclicked_saveImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                        // hr belongs to this long press, so the image saved is the one that was
                        // pressed.
                        final String imageUrl = hr.getExtra();
                        // 判断sd卡是否存在
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Calendar c = Calendar.getInstance();
                            long now = c.getTimeInMillis();
                            savePath = Environment.getExternalStorageDirectory().toString();

                        }
                        LogUtils.errorWithContext(self, "11111111111111");
                        downloader.downFiles(imageUrl, savePath, new OkDownLoadData.DaownObjectCallBack() {

                            @Override
                            public void onDownloadProgress(double d, double total) {

                            }

                            @Override
                            public void onDownloadFinished(File file) {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        LogUtils.errorWithContext(NewsDetailActivity2.this, "1222222222");
                                        ToastUtils.showShort(self, "已保存到系统相册！");
                                        if (saverDialog != null) {
                                            saverDialog = null;
                                        }
                                        //  通知图库更新
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                                        // The media-scan broadcast makes the saved file visible to
                                        // gallery apps.
                                        sendBroadcast(intent);
                                    }
                                });
                            }
                        });
                    }
                });
                // Returning false lets the WebView's own long-press handling run as well.
                return false;
            }
        });
    }


    /**
     * 点击评论项（回复某条评论）
     *
     * @param view     被点击的评论条目视图
     * @param position 点击的评论位置
     */
    private void onCommentItemClick(View view, int position) {
        // The stored "isHuifu" flag is what the keyboard listener checks before it cancels reply
        // mode.
        isReplying = true;
        SPUtils.putBoolean("isHuifu", true);
        // Position indexes commentList, the same list the adapter displays.
        replyCid = commentList.get(position).cid;
        showCommentDialog();
    }

    /**
     * 处理评论数量点击（滚动到评论区）
     *
     * @param commentCount 评论总数
     * @param view         点击的评论数量控件
     */
    private void onCommentCountClick(int commentCount, View view) {
        if (newsInfo == null) return;
        // The Handler is bound to the current (main) thread. The 100 ms delay means the scroll
        // reads view positions after pending layout work has run.
        new Handler().postDelayed(() -> scrollToComment(commentCount), 100);
    }

    /**
     * 滚动到评论区（第一次点击滚动到评论处，再次点击按记录的位置滚动或回到顶部）
     */
    private void scrollToComment(int commentCount) {
        if (rvComment == null || scrollView == null) {
            return;
        }

        int[] commentLoc = new int[2];
        int[] webLoc = new int[2];
        int[] topOffset = new int[2];
        topOffset[1] = webViewOffsetY;

        rvComment.getLocationInWindow(commentLoc);

        // Each call flips the flag, so taps alternate between the two branches.
        if (isCommentScrolled) {
            // 已经滚动过评论区 → 再次点击
            isCommentScrolled = false;
            LogUtils.errorWithContext(this, "" + commentCount);
            if (commentCount > 0) {
                // 按记录的 WebView 位置滚动到评论区
                scrollView.smoothScrollTo(0, commentLoc[1] - topOffset[1]);
                LogUtils.errorWithContext(this, "评论不为0===");
            } else {
                // 直接回到顶部
                scrollView.smoothScrollTo(0, 0);
                LogUtils.errorWithContext(this, commentLoc[1] + "评论是0的时候isCommend = true 时候的点击=====easyScrollxy[1]" + webLoc[1]);
            }
            LogUtils.errorWithContext(this, "isCommend = true 时候的点击=====leng[1]" + topOffset[1]);
        } else {
            // 第一次点击 → 记录 WebView 位置并滚动到评论区
            isCommentScrolled = true;
            webView.getLocationInWindow(webLoc);
            webViewOffsetY = webLoc[1];
            // For example, a comment list at window y 2400 and a WebView top at 200 give a scroll
            // target of 2200.
            scrollView.smoothScrollTo(0, commentLoc[1] - webLoc[1]);
            LogUtils.errorWithContext(this, "isCommend = false 时候的点击=====easyScrollxy[1]" + webLoc[1]);
        }
    }

    /**
     * 初始化视图引用（通过 findViewById 绑定）
     */
    private void findViews() {
        // 1. 顶部栏
        viewDiver = findViewById(R.id.img_diver1);
        btnBack = (ImageView) findViewById(R.id.news_detail_bar_back);
        tvTitle = (TextView) findViewById(R.id.news_detail_bar_title);
        btnShare = (ImageView) findViewById(R.id.news_detail_bar_share);

        // 2. WebView 与进度条
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.news_detail_context_web);

        // 3. 相关文章列表
        rvAbout = (RecyclerView) findViewById(R.id.about_recycle);

        // 4. 评论区域
        tvCommentTitle = (TextView) findViewById(R.id.news_detail_comment);
        rvComment = (RecyclerView) findViewById(R.id.comment_recycle);
        llComment = (LinearLayout) findViewById(R.id.comment_line);
        etComment = (EditText) findViewById(R.id.news_detail_write_comment);
        btnSend = (TextView) findViewById(R.id.news_detail_comment_send);
        ivCommentIcon = (ImageView) findViewById(R.id.news_detail_comment_icon);
        tvCommentNum = (TextView) findViewById(R.id.news_detail_commend_num);

        // 5. 底部栏
        rlBottom = (RelativeLayout) findViewById(R.id.btoom);

        // 6. 根布局（用于软键盘监听）
        llRoot = (LinearLayout) findViewById(R.id.relative_news_detail);

        // 7. 刷新与滚动控件
        refreshView = (XRefreshView) findViewById(R.id.refresh);
        rlCommentEntry = (RelativeLayout) findViewById(R.id.commend_rela);
        scrollView = (NestedScrollView) findViewById(R.id.scroll);

        // 8. 评论数量图标（0条时显示）
        ivCommentIconZero = (ImageView) findViewById(R.id.news_detail_comment_icon_zero);
        // The button stays hidden. Sends happen through performClick from the comment dialog,
        // which calls its listener regardless of visibility.
        btnSend.setVisibility(View.GONE);
        findViewById(R.id.viewToComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentDialog();

            }
        });

    }

    /**
     * Overwritten by each call to submitCommentRequest and read only within that call.
     */
    private String commentText;

    /**
     * The dialog returns the typed text. The callback writes it into etComment and clicks send, so
     * the text goes through the same login and reply checks in onClick.
     */
    void showCommentDialog() {
        //评论弹框：输入内容写回输入框后触发发送
        NewsCommentAddDialog.Companion.createDialog(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                etComment.setText(s);
                btnSend.performClick();
                return null;
            }
        }).show(getSupportFragmentManager(), "");
    }

    // ================= 工具方法 =================
    /**
     * 移除字符串中的所有斜杠（/）
     *
     * @param input 原始字符串
     * @return 移除斜杠后的字符串
     */
    private String stripSlashes(String input) {
        // For example, "a/b/c" becomes "abc". Only the third link argument is passed through this.
        return input.replaceAll("/", "");
    }

    /**
     * 处理 focuslink 协议链接（以 https/http 开头，使用 * 分隔参数）
     *
     * @param linkToParse 待处理的链接
     * @return true-是协议链接并已处理完毕；false-链接为空或不含 *，未处理
     */
    private boolean handleSchemeLink(String linkToParse) {
        // 非空 && 包含 *
        if (TextUtils.isEmpty(linkToParse) || linkToParse.contains("*") == false) {
            // Links that are empty or contain no * return false, and callers then route them to
            // the FocusLink share action instead.
            return false;
        }


        String[] linkBeans = null;
        if (linkToParse.startsWith("https")) {
            final String target = linkToParse.substring(8);
            linkBeans = target.split("\\*");
            LogUtils.error("============获取https后的字符串:" + linkBeans.length, target);
        } else {
            final String result = linkToParse.substring(7);
            linkBeans = result.split("\\*");
            LogUtils.error("============获取http后的字符串" + linkBeans.length, result);
        }
        String secondArg;
        if (linkBeans.length >= 2) {
            secondArg = linkBeans[1];
            if (secondArg.contains("http//")) {
                secondArg = linkBeans[1].replace("http//", "http://");
            }
            if (linkBeans[1].contains("https//")) {
                secondArg = linkBeans[1].replace("https//", "https://");
            }
        } else {
            secondArg = "";
        }
        String thirdArg;
        if (linkBeans.length >= 3) {
            thirdArg = linkBeans[2];
            if (thirdArg.contains("http//")) {
                thirdArg = linkBeans[2].replace("http//", "http://");
            }
            if (thirdArg.contains("https//")) {
                thirdArg = linkBeans[2].replace("https//", "https://");
            }
        } else {
            thirdArg = "";
        }

        // Only one, two or three parts are dispatched. With more parts nothing is dispatched, yet
        // the method still returns true.
        if (linkBeans.length == 1) {
            FocusLink.handleAction(NewsDetailActivity2.this, linkBeans[0], "", "");
        } else if (linkBeans.length == 2) {
            FocusLink.handleAction(NewsDetailActivity2.this, linkBeans[0], secondArg, "");
        } else if (linkBeans.length == 3) {
            FocusLink.handleAction(NewsDetailActivity2.this, linkBeans[0], secondArg, stripSlashes(thirdArg));
        }
        return true;
    }

}
