/*
 * Shows the picture-and-text feed of one live broadcast, whose id comes from the fragment
 * arguments, inside the hosting ZBProjectListActivity. Pages are fetched over the network with the
 * current category filter and sort order. Each response is parsed on the callback thread and then
 * bound on the UI thread into a header, a floating info panel, a likes row and a growing item
 * list, which are shown by two adapters. A generation counter discards responses from loads that a
 * newer refresh has replaced. Swipe gestures hide or show the floating panel, the bar button opens
 * a share sheet, and publish or delete events from EventBus reload the first page.
 */
package com.lornenex.sporteducation.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.andview.refreshview.XRefreshView;
import com.lornenex.baselib.BaseUrls;
import com.lornenex.baselib.common.fragment.RootFragment;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.ZBAllCommentsActivity;
import com.lornenex.sporteducation.activitys.ZBProjectListActivity;
import com.lornenex.sporteducation.adapters.ZBGraphicsBoBaoItemHolder;
import com.lornenex.sporteducation.adapters.ZBGraphicsListHolder;
import com.lornenex.sporteducation.beans.BoBaoStopMediaPlayerCallback;
import com.lornenex.sporteducation.beans.ZBGraphicsInfo;
import com.lornenex.sporteducation.beans.ZBGraphicsZanBean;
import com.lornenex.sporteducation.dialog.FabuDialog;
import com.lornenex.sporteducation.fabu_pic_text.DeleteTuwenSuccessBean;
import com.lornenex.sporteducation.fabu_pic_text.FabuTuwenSuccessBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.popupwindow.FenleiPop;
import com.lornenex.sporteducation.popupwindow.PaixuPop;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.utils;
import com.zy.libs.recycler_view.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图文直播
 */
public class FragmentZB1Graphics extends RootFragment<IBaseView, BasePresenter<IBaseView>> {


    /**
     * Same object as rootView once initViews runs; used to find the anchor view that the category
     * popup drops below.
     */
    private View contentView;
    /**
     * Set by casting getActivity(), so this fragment only works when hosted by
     * ZBProjectListActivity. Loading, sharing, navigation and touch registration all go through
     * it.
     */
    private ZBProjectListActivity projectActivity;
    /**
     * Shared by both list adapters. onDestroy looks up its "MediaPlayer" entry to stop any
     * playback it holds.
     */
    private Map<String, Object> extras = new HashMap<>();
    private RecyclerViewAdapter<ZBGraphicsZanBean> zanAdapter;
    private RecyclerViewAdapter<ZBGraphicsInfo.DataBean.ListDataBean> itemAdapter;
    /**
     * Holds at most one ZBGraphicsZanBean (the likes row), and is rebuilt only when page 1 is
     * bound.
     */
    private List<ZBGraphicsZanBean> zanList = new ArrayList<>(1);
    /**
     * Items accumulated across pages: cleared when page 1 is bound, appended to for later pages.
     */
    private List<ZBGraphicsInfo.DataBean.ListDataBean> itemList = new ArrayList<>(10);
    /**
     * Last parsed response. It is written on the network callback thread and read by click
     * handlers, which do nothing while it is null, so it is nulled before each parse.
     */
    private ZBGraphicsInfo graphicsInfo;
    private OkDownLoadData downloader;
    private RecyclerView recyclerView;
    private ZBProjectListActivity.MyOnTouchListener touchListener;
    /**
     * Previous touch coordinates, used to measure the distance moved between two ACTION_MOVE
     * events.
     */
    private float lastX = 0;
    private float lastY = 0;
    private boolean swipedUp = false;
    private boolean swipedDown = false;
    /**
     * floatHidden and floatShown stop the same slide animation from restarting on every move event
     * of one swipe.
     */
    private boolean floatHidden = false;
    private boolean floatShown = false;
    /**
     * Next page to request. A pull-down reload resets it to 1, and it only advances after a page
     * returns a non-empty list.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Bumped by each fresh reload. A response whose captured generation no longer matches is
     * dropped. It is volatile because it is read on the network callback thread.
     */
    private volatile int loadGeneration = 0;
    /**
     * Ensures the report-data page is appended to the activity's pager only once, although
     * bindData runs on every load.
     */
    private boolean baogaoPageAdded = false;
    private String bobaoId;
    private String uid;
    /**
     * Category filter that has been confirmed and is sent in the list URL; the empty string means
     * no filter.
     */
    private String cid = "";
    /**
     * Sort order sent in the list URL: "1" descending, "0" ascending, "2" by comment count, and
     * the empty string until the user picks one.
     */
    private String sortType = "";
    private FenleiPop fenleiPop;
    private List<ZBGraphicsInfo.DataBean.CateListBean> cateList = new ArrayList<>();
    private PaixuPop paixuPop;
    /**
     * Both flags mirror the selected state of the sort and category buttons, so a second tap
     * toggles the highlight off.
     */
    private boolean paixuSelected = false;
    private boolean fenleiSelected = false;

    /**
     * Advertisement fields passed to the publish dialog. They are filled from the first ad entry,
     * or reset to empty strings, on each publish tap.
     */
    private String adId;
    private String adPic;
    private String adGoAction;
    private String adGoActionId;
    private String adGoActionText;


    /**
     * Category picked in the popup grid but not yet confirmed; it only becomes cid when the
     * confirm button is pressed.
     */
    private String cateId = "";
    /**
     * One listener serves the sort and category buttons and the buttons inside both popups. It
     * ignores every tap until the first response has been parsed, because the category list comes
     * from that response.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (graphicsInfo == null) {
                return;
            }
            switch (view.getId()) {

                // Clears the confirmed filter and closes the popup without reloading, so the next
                // reload or load-more fetches without a category.
                case R.id.cacle:
                    cid = "";
                    fenleiPop.dismiss();
                    fenlei.setSelected(false);
                    fenleiSelected = false;
                    break;

                // Each sort choice sets sortType and reloads from page 1 before closing the popup.
                // For example, choosing ascending sends type "0" with page "1" and size "15".
                case R.id.daoxu:
                    paixu.setText("倒序");

                    sortType = "1";

                    reloadData(true);

                    paixuPop.dismiss();
                    paixu.setSelected(false);
                    paixuSelected = false;

                    break;

                case R.id.zhengxu:
                    paixu.setText("正序");

                    sortType = "0";

                    reloadData(true);
                    paixuPop.dismiss();
                    paixu.setSelected(false);
                    paixuSelected = false;
                    break;

                case R.id.comment_num:
                    paixu.setText("评论由多到少");

                    sortType = "2";

                    reloadData(true);

                    paixuPop.dismiss();
                    paixu.setSelected(false);
                    paixuSelected = false;
                    break;

                // A new popup is built on every tap. The highlight toggles, and dismissing the
                // popup by any route clears it through resetPaixuState.
                case R.id.paixu:// 排序
                    paixuPop = new PaixuPop(getActivity(), clickListener);
                    paixuPop.showAsDropDown(paixu, 0, 0);
                    if (paixuSelected) {
                        paixuSelected = false;
                        paixu.setSelected(false);
                    } else {
                        paixuSelected = true;
                        paixu.setSelected(true);
                    }

                    paixuPop.setOnDismissListener(() -> resetPaixuState());
                    break;

                case R.id.fenlei: // 分类

                    // The popup is only offered when the response carries a category list. The
                    // list is copied into cateList because the grid's item listener looks entries
                    // up by position in that list.
                    if (graphicsInfo.getData().cate_list != null) {
                        cateList.clear();
                        cateList.addAll(graphicsInfo.getData().cate_list);
                        fenleiPop = new FenleiPop(getActivity(), clickListener, itemClickListener, cateList);
                        fenleiPop.showAsDropDown(contentView.findViewById(R.id.paixu_fenlei));
                        if (fenleiSelected) {
                            fenleiSelected = false;
                            fenlei.setSelected(false);
                        } else {
                            fenleiSelected = true;
                            fenlei.setSelected(true);
                        }

                        fenleiPop.setOnDismissListener(() -> resetFenleiState());

                    }
                    break;

                // Applies the pending grid choice as the filter and restarts paging from page 1.
                case R.id.sure:

                    cid = cateId;
                    LogUtils.errorWithContext(getActivity(), "拿到的cid是========" + cid);
                    reloadData(true);
                    fenleiPop.dismiss();
                    fenlei.setSelected(false);
                    fenleiSelected = false;

                    break;
            }
        }

        // Called from the popup's dismiss listener, so the highlight also clears when the popup is
        // closed by tapping outside it.
        private void resetPaixuState() {
            paixu.setSelected(false);
            paixuSelected = false;
        }

        private void resetFenleiState() {
            fenlei.setSelected(false);
            fenleiSelected = false;
        }

    };


    /**
     * Handles taps in the category grid. It only updates the button label, the grid highlight and
     * the pending cateId; nothing reloads until the confirm button is pressed.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getId() == R.id.gride_fenlei) {

                fenlei.setText(cateList.get(position).category_name);
                fenleiPop.adapter.setSelectedPosition(position);
                cateId = cateList.get(position).cid;

            }

        }

    };



    /**
     * Registers for EventBus only if not already registered, because a second register call for
     * the same subscriber throws. It needs a non-null arguments Bundle with "boBaoID", sets up the
     * refresh view and the list, then starts the first load.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        projectActivity = (ZBProjectListActivity) getActivity();

        Bundle arguments = getArguments();
        contentView = rootView;
        bobaoId = arguments.getString("boBaoID");
        // The stored user id is sent with every list request and may be empty.
        uid = SPUtils.getString2("uid", "");
        LogUtils.error("FragmentZB1Graphics", "FragmentZB1Graphics    uid =   " + uid + "       boBaoID =   " + bobaoId);

        fenlei.setOnClickListener(clickListener);
        paixu.setOnClickListener(clickListener);

        initRefreshView();
        initRecyclerView();
        reloadData(true);

    }

    /**
     * Puts the broadcast's share URL on the clipboard as a raw URI. It requires a parsed response
     * with broadcast data.
     */
    private void copyShareUrl() {
        ClipboardManager cm = (ClipboardManager) projectActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(graphicsInfo.getData().getBobao_data().getShare_url())));

    }

    /**
     * Classifies move events as vertical swipes and slides the floating panel out on an upward
     * finger swipe and back in on a downward one. It always returns false, so the activity still
     * delivers every event normally.
     */
    private class MyOnTouchListener implements ZBProjectListActivity.MyOnTouchListener {
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    lastX = event.getX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // isUp is true when y grows, that is, when the finger moves down the screen.
                    // For example, moving from y=100 to y=90 with a 3px x change gives ey=10 and
                    // ex=3 with isUp false, so the event counts as an upward swipe and hides the
                    // panel.
                    float ey = Math.abs(event.getY() - lastY);
                    float ex = Math.abs(event.getX() - lastX);
                    boolean isUp = event.getY() > lastY;
                    lastY = event.getY();
                    lastX = event.getX();
                    // A move only counts as a swipe if it shifts more than 5px vertically and
                    // under 8px horizontally since the previous event, which filters out diagonal
                    // drags.
                    swipedUp = ex < 8 && ey > 5 && !isUp;
                    swipedDown = ex < 8 && ey > 5 && isUp;
                    if (swipedUp) {
                        if (floatHidden) {
                            return false;
                        }
                        // Slides the panel from its place to one full own height above it over 500
                        // ms. GONE is set right after starting, so the layout collapses while the
                        // animation plays.
                        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                                , Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                        hideAnimation.setDuration(500);
                        if (mFloatlayout != null) {
                            mFloatlayout.startAnimation(hideAnimation);
                            mFloatlayout.setVisibility(View.GONE);
                        }
                        floatHidden = true;
                        floatShown = false;

                    } else if (swipedDown) {
                        if (floatShown) {
                            return false;
                        }
                        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                                , Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                        showAnimation.setDuration(500);
                        if (mFloatlayout != null) {
                            mFloatlayout.startAnimation(showAnimation);
                            mFloatlayout.setVisibility(View.VISIBLE);
                        }
                        floatHidden = false;
                        floatShown = true;
                    }
                    return false;
                // Coordinates are zeroed on release, and the next ACTION_DOWN records fresh ones.
                case MotionEvent.ACTION_UP:
                    lastX = 0;
                    lastY = 0;
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * A pull-down reloads page 1 with a new generation. Load-more is triggered automatically at
     * the bottom and requests the current value of page.
     */
    private void initRefreshView() {
        xRefreshView.setPinnedTime(500);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                LogUtils.error("FragmentZB1Graphics", "onRefresh---onRefresh");
                try {
                    // Asks the activity's badge to refresh. Any exception here is ignored so that
                    // the reload below still runs.
                    projectActivity.badgeView.refresh(true);
                } catch (Exception e) {
                }
                reloadData(true);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                reloadData(false);

            }
        });

    }

    /**
     * Adds the likes adapter (view type 16) ahead of the item adapter (view type 21) in one
     * DelegateAdapter, so the likes row sits above the feed. Both share extras.
     */
    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv_bobao_list);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(rootView.getContext());
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        zanAdapter = new RecyclerViewAdapter<>(activity, recyclerView, zanList, extras);
        zanAdapter.registerViewHolder(16, ZBGraphicsListHolder.class);
        LinearLayoutHelper linearLayoutHelperZan = new LinearLayoutHelper();
        zanAdapter.setLayoutHelper(linearLayoutHelperZan);
        adapter.addAdapter(zanAdapter);

        itemAdapter = new RecyclerViewAdapter<>(activity, recyclerView, itemList, extras);
        itemAdapter.registerViewHolder(21, ZBGraphicsBoBaoItemHolder.class);
        LinearLayoutHelper linearLayoutHelperItem = new LinearLayoutHelper();
        itemAdapter.setLayoutHelper(linearLayoutHelperItem);
        adapter.addAdapter(itemAdapter);

    }

    /**
     * Can be called again safely: the activity listener is registered only once, on the first
     * response that carries broadcast data, and is removed in onDestroy.
     */
    private void initListener() {
        if (touchListener != null) {
            return;
        }
        touchListener = new MyOnTouchListener();
        projectActivity.registerMyOnTouchListener(touchListener);
    }

    /**
     * With true, restarts at page 1 and invalidates any response still in flight. With false, it
     * keeps the generation, so the next page is appended to the list.
     */
    private void reloadData(boolean isPullDown) {
        if (isPullDown) {
            page = 1;
            loadGeneration++;
        }
        loadDetail("" + page, "" + pageSize);
    }

    /**
     * Builds the list URL from the broadcast id, paging, user, category and sort, and issues a
     * GET. The downloader is created lazily on first use and reused for later calls.
     */
    private void loadDetail(String page, String size) {

        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }
        LogUtils.errorWithContext(projectActivity, "cid=====" + cid + "type===========" + sortType);

        String url = OkNetUrl.buildBobaoArcListUrl(bobaoId, page, size, uid, cid, sortType);
        // Captured per request, so each callback can tell whether a newer reload started after
        // this request was sent.
        final int generation = loadGeneration;

        LogUtils.error("FragmentZB1Graphics", " 直播图文（所有ZBGraphicsInfo）详情接口URL = " + url);

        downloader.get(url, new OkDownLoadData.ObjectCallBack() {

            @Override
            public void onResponse(String response) {

                // The refresh and load-more spinners stop whether or not the response is stale or
                // parses.
                projectActivity.runOnUiThread(() -> refreshComplete());

                if (generation != loadGeneration) {
                    return;
                }
                // Nulling first means a parse failure leaves graphicsInfo null, which disables the
                // click handlers until a later load succeeds.
                graphicsInfo = null;

                graphicsInfo = GsonUtils.fromJsonString(response, ZBGraphicsInfo.class);
                if (graphicsInfo == null) {
                    return;
                }
                projectActivity.runOnUiThread(() -> applyResponseData());
            }

            private void refreshComplete() {
                if (xRefreshView != null) {
                    xRefreshView.stopLoadMore(true);
                    xRefreshView.stopRefresh();
                }
            }

            // Checks the generation again on the UI thread, because another reload may start
            // between posting this task and running it.
            private void applyResponseData() {
                if (graphicsInfo == null || generation != loadGeneration) {
                    return;
                }
                ZBGraphicsInfo.DataBean data = graphicsInfo.getData();
                if (data == null) {
                    return;
                }
                bindData(data);
            }

        });
    }

    /**
     * Binds one response. Header and panel fields are set on every call, but the likes row and the
     * item list are replaced only when page is still 1 and are otherwise appended to.
     */
    @SuppressLint("SetTextI18n")
    private void bindData(ZBGraphicsInfo.DataBean data) {

        bobaoData = data.getBobao_data();
        if (bobaoData != null) {
            String bobao_arc_num = bobaoData.bobao_arc_num;
            tuwenNum.setText("共有" + bobao_arc_num + "篇图文");
        }

        // The category button is shown only when the response includes a category list, which
        // matches the condition under which the category popup can open.
        if (graphicsInfo.getData() != null && graphicsInfo.getData().cate_list != null) {
            fenlei.setVisibility(View.VISIBLE);
        } else {
            fenlei.setVisibility(View.GONE);
        }

        // Broadcast data is what enables the swipe listener and the floating panel. Without it the
        // panel stays hidden.
        if (bobaoData != null) {
            initListener();
            LogUtils.error("FragmentZB1Graphics", "===悬浮控件内容不为空===");
            mFloatlayout.setVisibility(View.VISIBLE);

            String uid_is_bobao = bobaoData.getUid_is_bobao();
            String bobao_status = bobaoData.getBobao_status(); //状态
            String bobao_logo = bobaoData.getBobao_logo();
            String bobao_type_name = bobaoData.getBobao_type_name(); // 赛事 或 活动
            String bobao_name = bobaoData.getBobao_name(); //标题
            String view_num = bobaoData.getView_num(); //关注人数
            String bobao_time = bobaoData.getBobao_time();
            String bobao_comment_num = bobaoData.getBobao_comment_num();
            String bobao_type_name_color = bobaoData.getBobao_type_name_color();
            String is_show_baogao_url = bobaoData.getIs_show_baogao_url();


            // A flag value of "N" hides the viewer count, and any other value, including null,
            // shows it.
            if ("N".equalsIgnoreCase(bobaoData.getOnline_is_show())) {
                imgWatchNum.setVisibility(View.GONE);
                tvWatchNum.setVisibility(View.GONE);
            } else {
                imgWatchNum.setVisibility(View.VISIBLE);
                tvWatchNum.setVisibility(View.VISIBLE);
                tvWatchNum.setText(view_num);

            }
            // 需要显示报告页时追加数据页
            if ("Y".equalsIgnoreCase(is_show_baogao_url)) {
                // Both title views are set from the report flag in this branch and the else branch
                // below.
                projectActivity.zbTitleTv1.setVisibility(View.GONE);
                projectActivity.zbTitleTv2.setVisibility(View.VISIBLE);
                FragmentZB3Datas fragmentZB3Datas = new FragmentZB3Datas();
                Bundle b = new Bundle();
                b.putString("bobao_url", bobaoData.baogao_url);
                b.putString("share_intro", bobaoData.getShare_intro());
                b.putString("share_logo", bobaoData.getShare_logo());
                b.putString("share_title", bobaoData.getShare_title());
                b.putString("share_url", bobaoData.getShare_url());
                fragmentZB3Datas.setArguments(b);

                // A new report fragment and Bundle are built on each bind, but only the first is
                // added to the activity's fragment list before its pager adapter is notified.
                if (!baogaoPageAdded) {
                    baogaoPageAdded = true;
                    projectActivity.fragments.add(fragmentZB3Datas);
                    projectActivity.adapter.notifyDataSetChanged();
                }
            } else {
                projectActivity.zbTitleTv1.setVisibility(View.GONE);
                projectActivity.zbTitleTv2.setVisibility(View.GONE);
            }

            // The logo and status image are applied only when both status and logo are non-empty:
            // "1" live, "2" replay, "3" preview, with no image set for any other value.
            if (TextUtils.isEmpty(bobao_status) || TextUtils.isEmpty(bobao_logo)) {

            } else {
                GlideUtils.loadLauncherImage(projectActivity, bobao_logo, floatPic);
                if ("1".equalsIgnoreCase(bobao_status)) {
                    // 进行中

                    floatFlag.setImageResource(R.mipmap.zb_ing);
                } else if ("2".equalsIgnoreCase(bobao_status)) {
                    // 已结束
                    floatFlag.setImageResource(R.mipmap.zb_huikan);
                } else if ("3".equalsIgnoreCase(bobao_status)) {
                    // 预告
                    floatFlag.setImageResource(R.mipmap.zb_yugao);
                }
            }

            floatFlag.setVisibility(View.GONE);

            twzbComment.setText("回复评论");
            pinglunNum.setText("(" + bobao_comment_num + ")");
            if (!TextUtils.isEmpty(bobao_type_name)) {
                if ("活动".equalsIgnoreCase(bobao_type_name)) {
                    floatTitleFlag.setBackgroundResource(R.drawable.activity_text_bg);
                    floatTitleFlag.setText(bobao_type_name);
                    // The server color is prefixed with "#", so it must be a bare hex string such
                    // as "FF6600"; Color.parseColor throws IllegalArgumentException on anything it
                    // cannot parse.
                    floatTitleFlag.setTextColor(Color.parseColor("#"+bobao_type_name_color));

                } else if ("赛事".equalsIgnoreCase(bobao_type_name)) {
                    floatTitleFlag.setBackgroundResource(R.drawable.activity_text_bg);
                    floatTitleFlag.setText(bobao_type_name);
                    floatTitleFlag.setTextColor(Color.parseColor("#"+bobao_type_name_color));
                }

            }
            floatTitleContent.setText("           " + bobao_name);

            // Expects the time as two parts joined by a hyphen. For example, "09:00-18:00" becomes
            // "09:00" and "18:00" in the two date views.
            String[] split = bobao_time.split("-");
            tvWatchDate1.setText(split[0]);
            tvWatchDate2.setText(split[1]);

            // When uid_is_bobao is "Y" the current user may publish, so the publisher bar replaces
            // the viewer button.
            if ("Y".equalsIgnoreCase(uid_is_bobao)) {
                zbtwLilaPublisher.setVisibility(View.VISIBLE);
                twzbLookerMore.setVisibility(View.GONE);
            } else {
                zbtwLilaPublisher.setVisibility(View.GONE);
                twzbLookerMore.setVisibility(View.VISIBLE);
            }

        } else {
            mFloatlayout.setVisibility(View.GONE);
        }


        // The likes row is rebuilt only on the first page and holds at most six entries. For
        // example, nine likes are cut to the first six, which are wrapped in one
        // ZBGraphicsZanBean.
        if (page == 1) {
            zanList.clear();
            if (bobaoData != null && !ListUtils.isListEmpty(bobaoData.getZan_list_all())) {

                List<ZBGraphicsInfo.DataBean.BobaoDataBean.BoBaoZanListItemBean> zan_list_all = bobaoData.getZan_list_all();
                if (zan_list_all.size() <= 6) {
                    zanList.add(new ZBGraphicsZanBean(zan_list_all));
                } else {
                    List list = new ArrayList<>(6);
                    for (int i = 0; i < zan_list_all.size() && i < 6; i++) {
                        list.add(zan_list_all.get(i));
                    }
                    zanList.add(new ZBGraphicsZanBean(list));
                }
            }
            zanAdapter.notifyDataSetChanged();
        }

        // A null list ends binding here, which also skips rebinding the share button below.
        List<ZBGraphicsInfo.DataBean.ListDataBean> listData = data.getList_data();
        if (listData == null) {
            return;
        }
        if (page == 1) {
            itemList.clear();
        }
        // page only advances on a non-empty result. Page 1 with fifteen items moves it to 2, while
        // an empty page keeps it, so the next load-more asks for the same page again.
        if (!ListUtils.isListEmpty(listData)) {
            itemList.addAll(listData);
            page++;
        }
        itemAdapter.notifyDataSetChanged();

        // The share button lives in the activity's bar, not in this fragment, and is given a new
        // listener on every bind that reaches this point.
        ImageView share = getActivity().findViewById(R.id.zb_bar_share);
        share.setOnClickListener(view -> onShareClick(view));

    }

    private void onShareClick(View view) {
        share();

    }

    /**
     * Does nothing before a response is parsed or when the share URL is blank. Otherwise it opens
     * the share sheet with title, intro and URL, falls back to an image under BASE_URL when no
     * logo is given, and adds custom copy-link and SMS buttons.
     */
    private void share() {
        if (graphicsInfo != null) {
            LogUtils.errorWithContext(projectActivity, "分享的URL===========" + graphicsInfo.getData().getBobao_data().getShare_url());
            if (utils.isBlankOrFalse(graphicsInfo.getData().getBobao_data().getShare_url())) {
                return;
            }
            OnekeyShare oks = new OnekeyShare();
//        关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(graphicsInfo.getData().getBobao_data().getShare_title());
            oks.setTitleUrl(graphicsInfo.getData().getBobao_data().getShare_url());
            oks.setText(graphicsInfo.getData().getBobao_data().getShare_intro());
            if (utils.isBlankOrFalse(graphicsInfo.getData().getBobao_data().getShare_logo()))
                oks.setImageUrl(BaseUrls.BASE_URL + "Public/M/Image/share_logo.png");
            else
                oks.setImageUrl(graphicsInfo.getData().getBobao_data().getShare_logo());
            oks.setUrl(graphicsInfo.getData().getBobao_data().getShare_url());
            oks.setComment("我是测试评论文本");
            oks.setSite(projectActivity.getString(R.string.app_name));
            oks.setSiteUrl(graphicsInfo.getData().getBobao_data().getShare_url());
            Bitmap enableLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.fuzhilianjie);
            Bitmap disableLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.duanxin);
            oks.setCustomerLogo(enableLogo, "复制链接", view -> onCopyClick(view));
            oks.setCustomerLogo(disableLogo, "短信", view -> onSmsClick(view));
            //自定义分享接口
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
            // 启动分享GUI
            oks.show(projectActivity);
        }

    }

    /**
     * Changes the parameters only for the Sina Weibo platform: the text becomes the share title
     * followed directly by the share URL, and a fixed image is used when no logo is set.
     */
    class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(graphicsInfo.getData().getBobao_data()
                         .getShare_title() +
                         graphicsInfo.getData().getBobao_data()
                         .getShare_url());
                if (utils.isBlankOrFalse(graphicsInfo.getData().getBobao_data().getShare_logo())) {
                    paramsToShare.setImageUrl("https://media.example/uploadfile/upload/arc/20170320/58cf450b57302.jpg");
                } else {
                    paramsToShare.setImageUrl(graphicsInfo.getData().getBobao_data().getShare_logo());
                }
            }
        }
    }

    private void onSmsClick(View view) {
        projectActivity.runOnUiThread(() -> sendSms());

    }

    /**
     * Opens the SMS composer through the mms-sms MIME type, with the share URL pre-filled as the
     * message body.
     */
    private void sendSms() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", graphicsInfo.getData().getBobao_data().getShare_url());
        projectActivity.startActivity(sendIntent);

    }

    /**
     * The toast is shown at once, while the clipboard write is posted to the UI thread to run
     * afterwards.
     */
    private void onCopyClick(View view) {
        projectActivity.runOnUiThread(() -> copyShareUrl());
        ToastUtils.showShort(projectActivity, "复制成功");

    }

    @BindView(R.id.fenlei)
    TextView fenlei;
    @BindView(R.id.paixu)
    TextView paixu;
    @BindView(R.id.pinglun_num)
    TextView pinglunNum;
    @BindView(R.id.zbtw_lila_publisher)
    LinearLayout zbtwLilaPublisher;
    @BindView(R.id.tuwen_num)
    TextView tuwenNum;
    @BindView(R.id.twzb_comment)
    Button twzbComment;
    @BindView(R.id.twzb_publish)
    Button twzbPublish;
    @BindView(R.id.twzb_looker_more)
    Button twzbLookerMore;
    @BindView(R.id.img_watch_num)
    ImageView imgWatchNum;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;
    @BindView(R.id.tv_watch_date1)
    TextView tvWatchDate1;
    @BindView(R.id.tv_watch_date2)
    TextView tvWatchDate2;
    @BindView(R.id.float_pic)
    ImageView floatPic;
    @BindView(R.id.float_flag)
    ImageView floatFlag;
    @BindView(R.id.float_title_flag)
    TextView floatTitleFlag;
    @BindView(R.id.float_title_content)
    TextView floatTitleContent;
    @BindView(R.id.zb_float_layout)
    View mFloatlayout;
    @BindView(R.id.zb_xrefreshview)
    XRefreshView xRefreshView;

    /**
     * Unregisters from EventBus and the activity's touch dispatch, cancels requests through the
     * downloader, and stops any media player that the adapters stored in extras.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (projectActivity != null) {
            // touchListener is still null if no response with broadcast data ever arrived, and it
            // is passed on as null in that case.
            projectActivity.unregisterMyOnTouchListener(touchListener);
        }
        if (downloader != null) {
            downloader.cacleOk();
        }
        Object mediaPlayerStopper = extras.get("MediaPlayer");
        if (mediaPlayerStopper instanceof BoBaoStopMediaPlayerCallback) {
            ((BoBaoStopMediaPlayerCallback) mediaPlayerStopper).stopMediaPlayer();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_zb_pic;
    }

    @Override
    protected void createPresenter() {

    }

    /**
     * Replaced by a new instance on each swipe that changes the panel's state.
     */
    private TranslateAnimation hideAnimation, showAnimation;

    /**
     * Broadcast data from the most recent bind; it stays from earlier binds when a later response
     * has none.
     */
    public ZBGraphicsInfo.DataBean.BobaoDataBean bobaoData;

    /**
     * Ignored until a response is parsed. The comment and looker buttons both open the comments
     * screen for this broadcast, the publish button opens the publish dialog, and the floating
     * panel follows the broadcast's link action.
     */
    @OnClick({2131302173, 2131302170, 2131302171, 2131303557})
    public void onViewClicked(View view) {
        if (graphicsInfo == null) {
            return;
        }
        ZBGraphicsInfo.DataBean.BobaoDataBean data = graphicsInfo.getData().getBobao_data();
        switch (view.getId()) {
            case R.id.twzb_comment:
                Intent intent = new Intent(projectActivity, ZBAllCommentsActivity.class);
                intent.putExtra("boBaoID", bobaoId);
                projectActivity.startActivity(intent);

                break;
            case R.id.twzb_looker_more: {
                Intent lookerIntent = new Intent(projectActivity, ZBAllCommentsActivity.class);
                lookerIntent.putExtra("boBaoID", bobaoId);
                startActivity(lookerIntent);
                break;
            }
            case R.id.twzb_publish: {
                if (data == null) {
                    break;
                }
                // Publishing permissions come from the latest response and are passed on unchanged
                // to the publish dialog.
                String uid_is_bobao = data.getUid_is_bobao();
                String uid_is_video = data.getUid_is_video();
                String uid_is_voice = data.getUid_is_voice();

                List<ZBGraphicsInfo.DataBean.BobaoDataBean.BobaoArcAddAdBean> bobao_arc_add_ad = data.bobao_arc_add_ad;
                // Uses only the first ad entry. The fields are reset to empty strings when there
                // is none, so values from an earlier tap are not passed on.
                if (bobao_arc_add_ad != null && !bobao_arc_add_ad.isEmpty()) {
                    adPic = data.bobao_arc_add_ad.get(0).ad_pic;
                    adId = data.bobao_arc_add_ad.get(0).ad_id;
                    adGoAction = data.bobao_arc_add_ad.get(0).ad_go_action;
                    adGoActionId = data.bobao_arc_add_ad.get(0).ad_go_action_id;
                    adGoActionText = data.bobao_arc_add_ad.get(0).ad_go_action_text;
                } else {
                    adPic = "";
                    adId = "";
                    adGoAction = "";
                    adGoActionId = "";
                    adGoActionText = "";
                }

                FabuDialog fabuDialog = new FabuDialog(getActivity(), "", bobaoId, uid_is_bobao, uid_is_video, uid_is_voice, adId, adPic, adGoAction, adGoActionId, adGoActionText);
                ActivityDialogLifecycleImpl.getInstance().showDialog(projectActivity, fabuDialog);
                break;
            }

            case R.id.zb_float_layout: {
                if (data != null) {
                    // Link navigation only runs when broadcast data is present; otherwise the tap
                    // does nothing.
                    FocusLink.handleAction(getActivity(), data.action, data.action_id, data.action_text);
                }
                break;
            }


        }

    }

    // 发布图文直播数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addTuWenSuccess(FabuTuwenSuccessBean successBean) {
        // Delivered on the main thread. A successful publish reloads page 1 so the new post
        // appears under the current filter and sort.
        if (successBean.isSuccess()) {
            reloadData(true);
        }
    }

    // 删除图文直播数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteTuWenSuccess(DeleteTuwenSuccessBean deleteTuwenSuccessBean) {
        // A successful delete also reloads from page 1, with a new generation, so the removed item
        // drops out of the list.
        if (deleteTuwenSuccessBean.isSuccess()) {
            reloadData(true);
        }
    }
}
