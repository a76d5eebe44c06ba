/*
 * Shows one posted item (text, picture, video or voice clip) with its like count, up to six liker
 * avatars and a paged comment list whose groups are all expanded, fetched from a detail URL built
 * from boBaoId, zhiBoId and the saved uid. initViews reads the ids, decides whether the viewer
 * owns the post, then calls requestDetail, which creates the shared OkDownLoadData; its response
 * feeds bindArcData and updateComments on the UI thread. The pull-to-refresh view drives paging:
 * refresh resets to page 1 and replaces the comments, load-more raises the page and appends, and
 * the loadingMore flag carries that choice to the response. Taps on like, share, delete, the
 * options popup, comment entry and media go through onViewClicked and clickListener, and a
 * successful delete posts an EventBus event and closes the screen. One MediaPlayer plays the voice
 * clip, toggled by voicePlaying, reset after each clip and released in onDestroy.
 */
package com.lornenex.sporteducation.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.beans.ShareBean;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.MyExpandAdapter;
import com.lornenex.sporteducation.adapters.ZBOneTWDetailZanHolder;
import com.lornenex.sporteducation.beans.PublicInfo;
import com.lornenex.sporteducation.beans.ZBOneTWDetailBean;
import com.lornenex.sporteducation.fabu_pic_text.DeleteTuwenSuccessBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.popupwindow.VideoAddPop;
import com.lornenex.sporteducation.selflayout.MyExpandableListView;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.ShareUtils;
import com.zy.libs.recycler_view.RecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Views come from activity_graphics_detail through ButterKnife; the fields declared further down
 * (like count, comment count, date, video area) are bound the same way, since binding does not
 * depend on where a field is declared.
 */
public class ZBOneTWDetailActivity extends RootActivity {
    @BindView(R.id.zb_title_tv0)
    TextView zbTitleTv0;
    @BindView(R.id.zb_piclist_item_delete)
    TextView zbPiclistItemDelete;
    @BindView(R.id.zb_piclist_item_name)
    TextView zbPiclistItemName;
    @BindView(R.id.zb_piclist_item_iamge)
    ImageView zbPiclistItemIamge;
    @BindView(R.id.zb_pic_list_item_tvcontent)
    TextView zbPicListItemTvcontent;
    @BindView(R.id.zb_piclist_item_share)
    ImageView zbPiclistItemShare;
    @BindView(R.id.zb_piclist_item_comment)
    TextView zbPiclistItemComment;
    @BindView(R.id.zb_piclist_item_commentNum)
    TextView zbPiclistItemCommentNum;
    @BindView(R.id.zb_piclist_item_videoPic)
    ImageView zbPiclistItemVideoPic;
    @BindView(R.id.zb_piclist_item_videoplay)
    ImageView zbPiclistItemVideoplay;
    @BindView(R.id.zb_publish_comment_pic)
    ImageView zbPublishCommentPic;
    @BindView(R.id.zb_publish_comment_et)
    EditText zbPublishCommentEt;
    @BindView(R.id.zb_publish_comment)
    FrameLayout zbOnePublishComment;
    @BindView(R.id.zb_content_bottom)
    RelativeLayout zbOneContentBottom;
    @BindView(R.id.zb_onegra_xrefresh)
    public XRefreshView zbOneXrefresh;
    @BindView(R.id.zb_one_comment_elv)
    MyExpandableListView zbOneCommentElv;
    @BindView(R.id.zbgraphics_detail_main)
    LinearLayout zbgraphicsDetailMain;
    @BindView(R.id.rv_zan_list)
    RecyclerView rvZanList;
    @BindView(R.id.iv_share_pic)
    ImageView ivSharePic;
    @BindView(R.id.item_fengexian)
    ImageView itemFengexian;
    @BindView(R.id.zb_one_comment_list)
    LinearLayout hotMore;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.zb_piclist_item_voice)
    LinearLayout zbPiclistItemVoice;
    @BindView(R.id.zb_piclist_item_voice_pic)
    ImageView zbPiclistItemVoicePic;
    @BindView(R.id.zb_piclist_item_voice_time)
    TextView zbPiclistItemVoiceTime;
    @BindView(R.id.zb_piclist_item_mainComment)
    LinearLayout zbPiclistItemMainComment;
    @BindView(R.id.zb_back)
    ImageView zbBack;
    @BindView(R.id.zb_bar_moredots)
    ImageView zbBarMoredots;
    /**
     * Holds at most the first six likers from the latest response; it is the list handed to
     * zanAdapter, so it is cleared and refilled in place instead of being replaced.
     */
    private List<ZBOneTWDetailBean.DataBean.ArcDataBean.ZanListBean> zanList = new ArrayList<>();
    /**
     * Created on the first response that has a non-empty like list; later responses only notify
     * it.
     */
    private RecyclerViewAdapter<ZBOneTWDetailBean.DataBean.ArcDataBean.ZanListBean> zanAdapter;
    /**
     * uid is the saved login id read once in initViews, zhiBoId and boBaoId come from the intent,
     * and realname and arcId are filled by bindArcData for the comment dialog.
     */
    private String uid, zhiBoId, realname, boBaoId, arcId;
    /**
     * Large picture address of the last bound item, passed on to ZBBigPhotoActivity.
     */
    private String bigPicUrl;
    /**
     * Last response whose data was non-null; the like, share, video and voice handlers read it, so
     * they assume a detail response has already arrived.
     */
    private ZBOneTWDetailBean detailBean;
    /**
     * Decides whether the delete button shows and which first action the options popup offers.
     */
    private boolean isSelf = false;
    private MyExpandAdapter commentAdapter;
    private String faBuUid;
    /**
     * page is the page last requested and pageSize stays 15; each load-more adds one and a refresh
     * or a like sets it back to 1, so two load-mores after opening ask for pages 2 and 3.
     */
    private int page = 1, pageSize = 15;
    /**
     * Set before each request so the response knows whether to append comments (true) or replace
     * them (false), and whether to close the load-more state.
     */
    private boolean loadingMore = false;
    /**
     * Built anew each time the options popup is opened; requestDeleteComment and the cacle case
     * dismiss it.
     */
    private VideoAddPop videoAddPop;
    /**
     * Replaced by a new instance on every requestDetail call; the delete, like, comment and report
     * requests and onDestroy use whichever instance is current, so requestDetail has to run first,
     * which initViews ensures.
     */
    private OkDownLoadData downLoader;
    /**
     * One player reused for every play of the voice clip; it goes back to the idle state between
     * clips because setDataSource is only accepted there, and it is released in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Every comment group loaded so far across pages; the comment adapter is built over this list.
     */
    private List<ZBOneTWDetailBean.DataBean.ListDataBean> commentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_graphics_detail;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {
        faBuUid = getIntent().getStringExtra("faBuUid");
        zhiBoId = getIntent().getStringExtra("zhiBoID");
        boBaoId = getIntent().getStringExtra("boBaoID");
        uid = SPUtils.getString2("uid", "");

        LogUtils.error("ZBOneTWDetailActivity", "zhiBoID =  " + zhiBoId + "     boBaoID = " + boBaoId + "     uid = " + uid);
        // When no faBuUid was passed, equalsIgnoreCase(null) returns false, so the viewer is
        // treated as not the owner.
        if (uid.equalsIgnoreCase(faBuUid)) {
            //如果是自己的,显示  删除
            isSelf = true;
            LogUtils.error("ZBOneTWDetailActivity", "=====本人=====");
        } else {
            //如果是他人的,不显示   删除
            isSelf = false;
            LogUtils.error("ZBOneTWDetailActivity", "=====他人=====");
        }
        zbPiclistItemDelete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        initView();
        initRefresh();
        // Must come after initRefresh and initView; it also creates downLoader, which every later
        // request and onDestroy depend on.
        requestDetail(boBaoId, zhiBoId, uid, page + "", pageSize + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出销毁
        downLoader.cacleOk();
        // Stops only if playing, then reset and release free the player; after release it cannot
        // be used again, so this has to stay the last use of mediaPlayer.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    /**
     * Deletes the post for zhiBoId and uid. A null parse shows the no-network toast, otherwise the
     * server message is shown, and only error 0 posts DeleteTuwenSuccessBean(true) for EventBus
     * subscribers and closes this screen.
     */
    private void requestDeletePost(String zhiBoId, String uid) {
        //单个视频的删除（等于动态的删除），并实时刷新动态列表
        String deleteArciclePath = OkNetUrl.buildBobaoArcDeleteUrl(uid, zhiBoId);
        downLoader.get(deleteArciclePath, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                PublicInfo publicInfo = GsonUtils.fromJsonString(response, PublicInfo.class);
                // Parsing happens in the callback; only the toast, the event and finish move to
                // the UI thread.
                runOnUiThread(() -> {
                    if (publicInfo == null) {
                        toast(R.string.no_net);
                    } else {
                        toast(publicInfo.message);
                        if (publicInfo.error == 0) {
                            EventBus.getDefault().post(new DeleteTuwenSuccessBean(true));
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the detail URL, starts a fresh loader and, on response, binds the item and merges the
     * comments of the requested page according to loadingMore.
     */
    private void requestDetail(String boBaoId, String zhiBoId, String uid, String page, String pageSize) {
        //自定义：详情接口
        String bobaoPageSizeUrl = OkNetUrl.buildBobaoArcDetailUrl(boBaoId, zhiBoId, uid, page, pageSize);
        LogUtils.error("ZBOneTWDetailActivity", "URL(ZBOneTWDetailBean)    =  " + bobaoPageSizeUrl);

        // A new loader per call, tagged with this class name; the field now points to it.
        downLoader = new OkDownLoadData(this.getClass().getName());
        downLoader.get(bobaoPageSizeUrl, new OkDownLoadData.ObjectCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response) {
                // Closes the load-more state as soon as any response arrives, even one that later
                // fails to parse, so the pull-up does not stay waiting.
                runOnUiThread(() -> {
                    if (loadingMore) {
                        zbOneXrefresh.setLoadComplete(true);
                    }
                });
                ZBOneTWDetailBean bean = GsonUtils.fromJsonString(response, ZBOneTWDetailBean.class);
                // An unparsable response or one without data returns here, leaving the screen and
                // detailBean as they were.
                if (bean == null) return;
                ZBOneTWDetailBean.DataBean mData = bean.getData();
                if (mData == null) return;
                detailBean = bean;

                runOnUiThread(() -> {
                    ZBOneTWDetailBean.DataBean.ArcDataBean arc_data = mData.getArc_data();
                    if (arc_data != null) {
                        bindArcData(arc_data);
                    }
                    //评论列表数据
                    if (mData.getList_data() != null) {
                        updateComments(mData.getList_data());
                        // Shows the number of groups now held in commentList, e.g. after two
                        // load-mores of 15 each it reads (45).
                        tvPingLunNum.setText("(" + commentList.size() + ")");
                    }
                });
            }
        });
    }

    /**
     * Sends the buildBobaoReportUrl request for zhiBoId and uid and shows the server message or
     * the no-network toast; the popup is dismissed either way. Only the popup's paise_video case
     * calls it, so videoAddPop is set by then.
     */
    private void requestDeleteComment(String zhiBoId, String uid) {
        String pingLunPathNew = OkNetUrl.buildBobaoReportUrl(uid, zhiBoId);
        downLoader.get(pingLunPathNew, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                PublicInfo publicInfo = GsonUtils.fromJsonString(response, PublicInfo.class);
                runOnUiThread(() -> {
                    if (publicInfo == null) {
                        toast(R.string.no_net);
                    } else {
                        toast(publicInfo.message);
                    }
                    videoAddPop.dismiss();
                });
            }
        });
    }

    /**
     * Kept as a field so the send callback can close the same dialog it was built from.
     */
    private KeyMapDailog commentDialog;

    /**
     * realname and arcId are filled by bindArcData, so the title and the target need a bound item;
     * otherwise the concatenation shows null. After sending, startRefresh begins a pull-down
     * refresh whose onRefresh reloads page 1, replacing the comments so the new one appears.
     */
    private void showCommentDialog() {
        String title = "评论" + realname + " :";
        commentDialog = new KeyMapDailog(title, downLoader, arcId, SPUtils.getString2("uid", ""), "ZhiJieComment", new KeyMapDailog.SendBackListener() {
            @Override
            public void onSendBack(Object o) {
                // The UI steps run through a Handler created on the thread that calls onSendBack.
                Handler handler = new Handler();
                handler.post(() -> {
                    //点击发表,要发表完评论.自动加载网络请求刷新视图
                    zbOneXrefresh.startRefresh();
                    commentDialog.dismissProgress();
                    toast("已点击发表");
                    commentDialog.dismiss();
                });
            }
        });
        commentDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Appends when loadingMore is set, otherwise replaces: a refresh that returns 15 groups after
     * 45 were loaded leaves 15.
     */
    private void updateComments(List<ZBOneTWDetailBean.DataBean.ListDataBean> list) {
        if (loadingMore) {
            LogUtils.error("ZBOneTWDetailActivity", "000000000000");
            commentList.addAll(list);
        } else {
            LogUtils.error("ZBOneTWDetailActivity", "1111111111111");
            commentList.clear();
            commentList.addAll(list);
        }
        // The adapter is built once over commentList; later calls only notify it.
        if (commentAdapter == null) {
            LogUtils.error("ZBOneTWDetailActivity", "00000");
            commentAdapter = new MyExpandAdapter(this, boBaoId);
            commentAdapter.setGroups(commentList);
            zbOneCommentElv.setGroupIndicator(null);
            zbOneCommentElv.setDivider(null);
            zbOneCommentElv.setAdapter(commentAdapter);
        } else {
            LogUtils.error("ZBOneTWDetailActivity", "11111");
            commentAdapter.notifyDataSetChanged();
        }

        // Every group is expanded after each update, and the group click handler returns true,
        // consuming taps so groups cannot be collapsed.
        for (int i = 0; i < commentAdapter.getGroupCount(); i++) {
            zbOneCommentElv.expandGroup(i);
        }
        zbOneCommentElv.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        LogUtils.error("ZBOneTWDetailActivity", "showOneZBTWCommentLists(展示评论列表)");
    }

    @SuppressLint("SetTextI18n")
    private void bindArcData(ZBOneTWDetailBean.DataBean.ArcDataBean arcData) {
        String height = arcData.getBobao_arc_height();
        String width = arcData.getBobao_arc_width();
        String publishTime = arcData.getBobao_arc_addtime();
        String content = arcData.getBobao_arc_content();
        String imageUrl = arcData.getBobao_arc_pic();
        bigPicUrl = arcData.getBobao_arc_pic_big();
        String videoPath = arcData.getBobao_arc_video();
        String voicePath = arcData.getBobao_arc_voice();
        String voiceTime = arcData.getBobao_arc_voice_timelong();
        realname = arcData.getRealname();
        String avatar = arcData.getTouxiang();
        arcId = arcData.getBobao_arc_id();

        // zan_num is shown as received; status 0 gives the unselected grey state, 1 the selected
        // red state, and any other value leaves the previous state.
        tvZanNum.setText(arcData.zan_num);
        if ("0".equals(arcData.zan_status)) {
            ivZanNumState.setSelected(false);
            tvZanNum.setTextColor(Color.parseColor("#999999"));
        } else if ("1".equals(arcData.zan_status)) {
            ivZanNumState.setSelected(true);
            tvZanNum.setTextColor(Color.parseColor("#f02b2b"));
        }

        List<ZBOneTWDetailBean.DataBean.ArcDataBean.ZanListBean> zanList0 = arcData.zan_list;
        // A null or empty like list skips this block, so avatars from an earlier response stay on
        // screen.
        if (!ListUtils.isListEmpty(zanList0)) {
            zanList.clear();
            // Keeps at most six avatars, one row of the six-column grid: nine likers show the
            // first six.
            if (zanList0.size() <= 6) {
                zanList.addAll(zanList0);
            } else {
                //取前6个头像
                for (int i = 0; i < zanList0.size() && i < 6; i++) {
                    zanList.add(zanList0.get(i));
                }
            }
            if (zanAdapter == null) {
                zanAdapter = new RecyclerViewAdapter<>(this, rvZanList, zanList);
                //注册，，这样便于多类型item扩展，，单类型item的话不用注册
                zanAdapter.registerViewHolder(37, ZBOneTWDetailZanHolder.class);
                rvZanList.setAdapter(zanAdapter);
                // Nested scrolling is off so the grid moves with the page rather than scrolling by
                // itself.
                rvZanList.setNestedScrollingEnabled(false);
                rvZanList.setLayoutManager(new GridLayoutManager(ZBOneTWDetailActivity.this, 6));
            } else {
                zanAdapter.notifyDataSetChanged();
            }
        }

        //头像，名字，文字内容。名字，等3个动态设置
        GlideApp.with(this).asBitmap().load(avatar)
                .error(R.mipmap.icon_user_default_avatar)
                .placeholder(R.mipmap.icon_user_default_avatar)
                .fitCenter()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivAvatar);
        zbPiclistItemName.setText(realname);
        zbPiclistItemDate.setText(publishTime);
        zbPicListItemTvcontent.setText(content);
        // The bottom area is hidden for every item type.
        zbOneContentBottom.setVisibility(View.GONE);
        // setOnClickListener replaces the listener ButterKnife put on the picture, so after the
        // first bind a tap on it opens ZBBigPhotoActivity through clickListener rather than
        // reaching onViewClicked.
        ivAvatar.setOnClickListener(clickListener);
        zbPiclistItemIamge.setOnClickListener(clickListener);//查看大图
        zbPiclistItemVideoplay.setOnClickListener(clickListener);//播放视频
        zbPiclistItemVoicePic.setOnClickListener(clickListener);//语音播放

        // Voice, then video, then picture: the first non-empty path wins, and with none of them
        // the media views keep whatever visibility they had.
        if (!TextUtils.isEmpty(voicePath)) {
            //语音波波
            //约束布局 语音
            zbPiclistItemVoice.setVisibility(View.VISIBLE);
            // Pads seconds under a minute into m:ss form: 25 becomes 0:25, 7 becomes 0:07; 60 or
            // more is shown unchanged.
            try {
                int i = Integer.parseInt(voiceTime);
                if (i >= 60) {
                    zbPiclistItemVoiceTime.setText(voiceTime);
                } else if (i >= 10) {
                    LogUtils.error("ZBOneTWDetailActivity", "====0===");
                    zbPiclistItemVoiceTime.setText("0:" + voiceTime);
                } else {
                    LogUtils.error("ZBOneTWDetailActivity", "====1===");
                    zbPiclistItemVoiceTime.setText("0:0" + voiceTime);
                }
            } catch (NumberFormatException e) {
                if (voiceTime == null) {
                    zbPiclistItemVoiceTime.setText("");
                } else if (voiceTime.length() > 1) {
                    zbPiclistItemVoiceTime.setText("0:" + voiceTime);
                } else {
                    zbPiclistItemVoiceTime.setText("0:0" + voiceTime);
                }
            }
            // A voice item hides the text, picture and video areas.
            zbPicListItemTvcontent.setVisibility(View.GONE);//语音时不捆绑其他   俩个都不展示
            zbPiclistItemIamge.setVisibility(View.GONE);
            zbPicListItemTvcontent.setVisibility(View.GONE);
            zbPiclistItemVideo.setVisibility(View.GONE);
            zbPiclistItemIamge.setVisibility(View.GONE);
            zbPiclistItemVoice.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(videoPath)) {
            //视频波波
            //约束布局 视频
            if (TextUtils.isEmpty(content)) {
                zbPicListItemTvcontent.setVisibility(View.GONE);
            } else {
                zbPicListItemTvcontent.setVisibility(View.VISIBLE);
            }
            zbPiclistItemVideo.setVisibility(View.VISIBLE);
            zbPiclistItemIamge.setVisibility(View.GONE);
            zbPiclistItemVoice.setVisibility(View.GONE);
            GlideUtils.loadImage(this, imageUrl, zbPiclistItemVideoPic);
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) zbPiclistItemVideoPic.getLayoutParams();
            // The thumbnail keeps the server's aspect ratio, e.g. width 720 and height 1280 give
            // 720:1280; if either is empty the fixed 295:413 ratio is used.
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                params1.dimensionRatio = width + ":" + height;
            } else {
                params1.dimensionRatio = "295:413";
            }
            zbPiclistItemVideoPic.setLayoutParams(params1);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            //图片
            // 约束布局：图片，如果类型是图片
            zbPiclistItemIamge.setVisibility(View.VISIBLE);
            zbPiclistItemVideo.setVisibility(View.GONE);  //视频
            // Picture items hide the play button as well as the video area.
            zbPiclistItemVideoplay.setVisibility(View.GONE);
            zbPiclistItemVoice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(content)) {
                zbPicListItemTvcontent.setVisibility(View.GONE);
            } else {
                zbPicListItemTvcontent.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImage(this, imageUrl, zbPiclistItemIamge);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) zbPiclistItemIamge.getLayoutParams();
            // Same ratio rule as the video thumbnail.
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                params2.dimensionRatio = width + ":" + height;
            } else {
                params2.dimensionRatio = "295:413";
            }
            zbPiclistItemIamge.setLayoutParams(params2);
        }
    }

    /**
     * Shows the options popup at the bottom centre of the main layout with two labels and their
     * colours; clickListener is handed to it.
     */
    private void showVideoAddPop(Activity activity, String postT, String shareT, int postTemplateColor, int shareTemplateColor) {
        videoAddPop = new VideoAddPop(activity, postT, shareT, postTemplateColor, shareTemplateColor, clickListener);
        videoAddPop.showAtLocation((View) findViewById(R.id.zbgraphics_detail_main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets the title and shows the more-dots icon in the share slot.
     */
    private void initView() {
        zbTitleTv0.setText("详情");
        zbTitleTv0.setTextSize(18);
        zbTitleTv0.setTextColor(getResources().getColor(R.color.word));
        zbPiclistItemShare.setImageResource(R.mipmap.more_dots);
    }

    /**
     * Bound by ButterKnife like the fields at the top.
     */
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.iv_zan_num_state)
    ImageView ivZanNumState;
    @BindView(R.id.tv_pinglun_num)
    TextView tvPingLunNum;
    @BindView(R.id.zb_piclist_item_date)
    TextView zbPiclistItemDate;

    @OnClick({R.id.tv_zan_num, R.id.iv_zan_num_state, R.id.iv_share_pic,
            R.id.zb_back, R.id.zb_bar_moredots,
            R.id.zb_publish_comment_et, R.id.zb_publish_comment_pic,
            R.id.zb_piclist_item_delete, R.id.zb_piclist_item_share, R.id.zb_piclist_item_iamge})
    public void onViewClicked(View view) {
        // Routes ButterKnife taps; popup choices and media taps go to clickListener instead.
        switch (view.getId()) {
            case R.id.tv_zan_num:
            case R.id.iv_zan_num_state:
                //赞点击
                if (SPUtils.getString2("uid", "") == null || TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("提示");
                    builder.setMessage("未登录，请登录！");
                    builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.setPositiveButton("去登录", (dialog, which) -> {
                        Intent intent = new Intent(view.getContext(), LogInActivity.class);
                        view.getContext().startActivity(intent);
                    });
                    final AlertDialog logDialog = builder.create();
                    logDialog.show();
                    return;
                }

                // Needs detailBean from an earlier response; arcData is captured here and read
                // again in the callback.
                ZBOneTWDetailBean.DataBean.ArcDataBean arcData = detailBean.getData().getArc_data();
                // Only an item not yet liked (status 0) sends a like.
                if ("0".equals(arcData.zan_status)) {
                    String zanPath = OkNetUrl.buildBobaoZanAddUrl(zhiBoId, SPUtils.getString2("uid", ""));
                    downLoader.get(zanPath, new OkDownLoadData.ObjectCallBack() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(String response) {
                            PublicInfo publicInfo = GsonUtils.fromJsonString(response, PublicInfo.class);
                            runOnUiThread(() -> {
                                if (publicInfo == null) {
                                    toast(R.string.no_net);
                                    return;
                                }
                                toast(publicInfo.message);
                                // The count rises locally from the value captured at tap time,
                                // e.g. zan_num 12 shows 13; page 1 is then reloaded to refresh the
                                // likers and status.
                                int num0 = Integer.parseInt(arcData.zan_num);
                                int num1 = num0 + 1;
                                ivZanNumState.setSelected(true);
                                tvZanNum.setText("" + num1);
                                tvZanNum.setTextColor(Color.parseColor("#f02b2b"));

                                loadingMore = false;
                                page = 1;
                                requestDetail(boBaoId, zhiBoId, uid, "1", "" + pageSize);
                            });
                        }
                    });
                } else if ("1".equals(arcData.zan_status)) {
                    // Already liked: only the heart icon stops taking taps; the count text stays
                    // clickable.
                    ivZanNumState.setClickable(false);
                }
                break;
            case R.id.iv_share_pic:
                //分享
                ZBOneTWDetailBean.DataBean.ArcDataBean shareBean = detailBean.getData().getArc_data();
                ShareBean shareBean1 = new ShareBean();
                shareBean1.setTitle(shareBean.share_title);
                shareBean1.setImgUrl(shareBean.share_logo);
                shareBean1.setLink(shareBean.share_url);
                ShareUtils.showShareDialog(this, shareBean1);
                break;
            case R.id.zb_back:
                //返回
                finish();
                break;
            case R.id.zb_bar_moredots:
                //更多
                if (isSelf) {
                    showVideoAddPop(this, "删除", "分享",
                            ContextCompat.getColor(this, R.color.red), ContextCompat.getColor(this, R.color.word));
                } else {
                    showVideoAddPop(this, "举报", "分享",
                            ContextCompat.getColor(this, R.color.word), ContextCompat.getColor(this, R.color.word));
                }
                break;
            case R.id.zb_piclist_item_delete:
                //删除这条动态
                if (!TextUtils.isEmpty(zhiBoId)) {
                    if (!TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("确定删除？");
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            requestDeletePost(zhiBoId, uid);
                            dialog.dismiss();
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                        final AlertDialog dialog = builder.create();
                        ActivityDialogLifecycleImpl.getInstance().showDialog(ZBOneTWDetailActivity.this, dialog);
                    } else {
                        toast("请先登录");
                    }
                }
                break;
            // Reached only until bindArcData replaces the picture's listener.
            case R.id.zb_piclist_item_iamge:
                toast("查看大图");
                break;
            case R.id.zb_piclist_item_share:
                toast("分享");
                break;
            case R.id.zb_publish_comment:
            case R.id.zb_publish_comment_et:
            case R.id.zb_publish_comment_pic:
                //弹出输入框，键盘
                LogUtils.error("ZBOneTWDetailActivity", "         uid        " + uid);
                // Login is checked against the saved uid at tap time, not the uid field read at
                // startup, so a login made after opening this screen counts.
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    toast("请先登录");
                    startActivity(new Intent(ZBOneTWDetailActivity.this, LogInActivity.class));
                } else {
                    //弹出输入框，弹出键盘
                    showCommentDialog();
                }
                break;
        }
    }

    /**
     * Configures pull-down refresh and silent auto load-more; the listener turns both gestures
     * into requestDetail calls.
     */
    public void initRefresh() {
        zbOneXrefresh.setPinnedTime(1000);
        zbOneXrefresh.setMoveForHorizontal(true);
        zbOneXrefresh.setPullLoadEnable(true);
        //设置静默加载模式
        zbOneXrefresh.setAutoLoadMore(true);
        zbOneXrefresh.enableReleaseToLoadMore(true);
        zbOneXrefresh.enableRecyclerViewPullUp(true);
        zbOneXrefresh.enablePullUpWhenLoadCompleted(true);
        zbOneXrefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //下拉刷新
                loadingMore = false;
                page = 1;
                requestDetail(boBaoId, zhiBoId, uid, "" + page, "" + pageSize);
                // Stopped right after the request is sent, not when it returns;
                // setLoadComplete(false) lifts the completed state that a load-more response sets.
                zbOneXrefresh.stopRefresh();
                zbOneXrefresh.setLoadComplete(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉加载
                loadingMore = true;
                page = page + 1;
                LogUtils.error("ZBOneTWDetailActivity", page + "  = PAGE        onLoadMore---onLoadMore          ");
                requestDetail(boBaoId, zhiBoId, uid, "" + page, "" + pageSize);
                zbOneXrefresh.stopLoadMore(false);
            }
        });
    }

    /**
     * One listener instance, attached again on every play.
     */
    MediaPlayer.OnCompletionListener audioCompletion = mp -> onVoiceCompletion(mp);

    /**
     * Restores the still icon, clears voicePlaying and resets the player to idle so the next tap
     * can set the data source again; skipped while the activity is finishing, since onDestroy
     * releases the player.
     */
    private void onVoiceCompletion(MediaPlayer mp) {
        if (!isFinishing()) {
            try {
                GlideApp.with(ZBOneTWDetailActivity.this).asBitmap().load(R.mipmap.bao_record_jing).into(zbPiclistItemVoicePic);
            } catch (Exception e) {
                GlideApp.with(ZBOneTWDetailActivity.this).asBitmap().load(R.mipmap.bao_record_jing).into(zbPiclistItemVoicePic);
            }
            voicePlaying = false;
            mediaPlayer.reset();
        }
    }

    /**
     * True from a play tap until the clip ends, fails to load or is tapped again; this flag, not
     * isPlaying, decides whether a tap starts or stops.
     */
    boolean voicePlaying = false;
    /**
     * Handles media taps and the popup choices; the popup receives this listener.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.zb_piclist_item_iamge:
                    //查看大图
                    Intent intent1 = new Intent(ZBOneTWDetailActivity.this, ZBBigPhotoActivity.class);
                    intent1.putExtra("bigPicUrl", bigPicUrl);
                    // Share extras are optional: any exception while reading them is ignored and
                    // the photo screen opens with just bigPicUrl.
                    try {
                        intent1.putExtra("share_url", detailBean.getData().getArc_data().share_url);
                        intent1.putExtra("share_title", detailBean.getData().getArc_data().share_title);
                        intent1.putExtra("share_logo", detailBean.getData().getArc_data().share_logo);
                    } catch (Exception e) {
                    }
                    startActivity(intent1);
                    break;
                case R.id.zb_piclist_item_videoplay:
                    //播放视频
                    if (!TextUtils.isEmpty(detailBean.getData().getArc_data().getBobao_arc_video())) {
                        // Playback is handed to FocusLink with the video action and the video
                        // path.
                        FocusLink.handleAction(getActivity(), "video", detailBean.getData().getArc_data().getBobao_arc_video(), "");

                    }
                    break;
                case R.id.zb_piclist_item_voice_pic:
                    //播放声音
                    if (!TextUtils.isEmpty(detailBean.getData().getArc_data().getBobao_arc_voice())) {
                        // The animated icon loads before the state check; the stop branch below
                        // swaps it back to the still icon.
                        GlideApp.with(ZBOneTWDetailActivity.this).asGif().load(R.mipmap.paly_voice_gif).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(zbPiclistItemVoicePic);
                        if (!voicePlaying) {
                            //如果当前没有播放
                            voicePlaying = true;
                            try {
                                // setDataSource needs an idle player, which holds because every
                                // stop path resets it; playback starts in the prepared callback
                                // since prepareAsync returns before the clip is ready.
                                mediaPlayer.setDataSource(detailBean.getData().getArc_data().getBobao_arc_voice());
                                LogUtils.errorWithContext(ZBOneTWDetailActivity.this, "音频播放地址=======" + detailBean.getData().getArc_data().getBobao_arc_voice());
                                mediaPlayer.setOnPreparedListener(mp -> mp.start());
                                mediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                                voicePlaying = false;
                                mediaPlayer.reset();
                                GlideApp.with(ZBOneTWDetailActivity.this).asBitmap().load(R.mipmap.bao_record_jing).into(zbPiclistItemVoicePic);
                            }
                            // The completion listener is attached after playback is requested, and it is
                            // attached again on every play, so a clip that finishes on its own
                            // also clears voicePlaying and resets the player.
                            mediaPlayer.setOnCompletionListener(audioCompletion);
                        } else {
                            //正在播放时暂停并重置
                            voicePlaying = false;
                            // Pauses only while playing; reset then returns the player to idle for
                            // the next play.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            mediaPlayer.reset();
                            GlideApp.with(ZBOneTWDetailActivity.this).asBitmap().load(R.mipmap.bao_record_jing).into(zbPiclistItemVoicePic);
                        }
                    }
                    break;
                case R.id.cacle:
                    videoAddPop.dismiss();
                    break;
                case R.id.paise_video:
                    // Own post: ask for confirmation, then delete. Anyone else's: send the
                    // buildBobaoReportUrl request and show the server message.
                    if (isSelf) {
                        //删除这条动态
                        if (TextUtils.isEmpty(zhiBoId)) {
                            return;
                        }
                        if (TextUtils.isEmpty(uid)) {
                            toast("请先登录");
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(ZBOneTWDetailActivity.this);
                        builder.setMessage("确定删除？");
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            requestDeletePost(zhiBoId, uid);
                            dialog.dismiss();
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                        final AlertDialog dialog = builder.create();
                        ActivityDialogLifecycleImpl.getInstance().showDialog(ZBOneTWDetailActivity.this, dialog);
                    } else {
                        // For other users the guard is boBaoId, while the request itself is sent
                        // with zhiBoId and uid.
                        if (TextUtils.isEmpty(boBaoId)) {
                            return;
                        }
                        if (TextUtils.isEmpty(uid)) {
                            toast("请先登录");
                            return;
                        }
                        requestDeleteComment(zhiBoId, uid);
                    }
                    break;
                case R.id.local_video:
                    //分享
                    if (detailBean == null || detailBean.getData() == null)
                        return;
                    ShareUtils.showShareDialog(ZBOneTWDetailActivity.this, detailBean.getData().getShare_data());
                    break;
            }
        }
    };

    /**
     * Video area that bindArcData shows only for video items and hides for voice and picture
     * items.
     */
    @BindView(R.id.cl_video_container)
    ConstraintLayout zbPiclistItemVideo;

}
