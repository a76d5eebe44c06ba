/*
 * Loads one user's profile page from the network and shows it as a header plus optional sections,
 * chosen by the response's list of action entries. onCreate binds the views and reads the "uid"
 * and "touid" intent extras. Each onStart, and each pull-down, runs loadSpaceData, which parses
 * the JSON into spaceInfo and hands it to applyViewMode on the main thread. applyViewMode compares
 * the two ids to set the edit button's label and editDisabled, then showSpaceView2 fills the
 * header and the sections. Click handling reads spaceInfo, editDisabled and collapsed, and passes
 * the same uid and touid on to each detail page it opens.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.SpaceHonorAdapter;
import com.lornenex.sporteducation.adapters.SpaceLifeTrackAdapter;
import com.lornenex.sporteducation.adapters.SpaceRecyZhuZuoAdapter;
import com.lornenex.sporteducation.adapters.SpaceWenTiAdapter;
import com.lornenex.sporteducation.adapters.SpaceXueShuAdapter;
import com.lornenex.sporteducation.adapters.SpaceZhaoSJZhangAdapter;
import com.lornenex.sporteducation.beans.ProficentSpaceInfo;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.NoScrollListView;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.lornenex.sporteducation.utils.SharUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProficentSpaceActivity extends Activity {
    /**
     * Tag passed to every LogUtils.debug call in this activity.
     */
    private String logTag = "--ProficentSpaceActivity--";
    /**
     * uid is the logged-in viewer and toUid the profile being viewed; both are read once in
     * initParams and forwarded unchanged to every page opened by startTargetActivity.
     */
    private String uid, toUid;
    /**
     * Created in initParams with this class's name; every load goes through this one instance, and
     * onDestroy calls cacleOk on it.
     */
    private OkDownLoadData downloader;
    /**
     * Last parsed response, null until the first one arrives; the share click and every bind
     * method read it.
     */
    private ProficentSpaceInfo spaceInfo;
    private Activity activity;
    private XRefreshView refreshView;
    /**
     * Changed only by the profi_space_detail click and never reset by a reload, so an expanded
     * intro stays expanded after a refresh.
     */
    private boolean collapsed = true;     //记录用户个人简介信息 是否是展开状态，true收缩，false展开
    /**
     * Set by applyViewMode on each response. It starts false, so an edit click before any data has
     * arrived opens WriteInfoActivity.
     */
    private boolean editDisabled = false;

    /**
     * ButterKnife fills these fields in onCreate, so they may only be touched after
     * ButterKnife.bind has run.
     */
    @BindView(R.id.bar_back)        ImageView barBack;
    @BindView(R.id.bar_share)       ImageView barShare;
    @BindView(R.id.bar_title)       TextView barTitle;
    @BindView(R.id.profi_space_refresh)     XScrollView profiSpaceRefresh;
    @BindView(R.id.profi_space_icon)        CircleImageView profiSpaceIcon;
    @BindView(R.id.profi_space_name)        TextView profiSpaceName;
    @BindView(R.id.profi_space_sex)     ImageView profiSpaceSex;
    @BindView(R.id.profi_space_lever)       TextView profiSpaceLever;
    @BindView(R.id.profi_space_renzheng)    ImageView profiSpaceRenzheng;
    @BindView(R.id.profi_space_area)        TextView profiSpaceArea;
    @BindView(R.id.profi_space_detail)      LinearLayout profiSpaceDetail;
    /**
     * One button with two roles: applyViewMode sets its label, and the click branch checks
     * editDisabled to pick a toast or WriteInfoActivity.
     */
    @BindView(R.id.profi_space_edit)        Button btnEdit;

    @BindView(R.id.zhuanjia_filed)          TextView zhuanjiaFiled;
    @BindView(R.id.zhuanjia_filed_project)   TextView zhuanjiaFiledProject;


    @BindView(R.id.jianjie_pic)           ImageView jianjiePic;
    @BindView(R.id.expand_collapse)      ImageButton expandCollapse;
    @BindView(R.id.jianjie_zhankai_tv)    TextView jianjieZhankaiTv;
    @BindView(R.id.jianjie_detail_tv)     TextView jianjiecontentTv;
    @BindView(R.id.jianjie_title)       TextView jianjieTitle;

    /**
     * showSpaceView2 never hides the intro container; only the six list sections below it are
     * reset to GONE on each load.
     */
    @BindView(R.id.profi_person_jianjie)    LinearLayout profiPersonJianjie;
    @BindView(R.id.profi_person_xueshu)    LinearLayout profiPersonXueshu;
    @BindView(R.id.profi_person_honor)    LinearLayout profiPersonHonor;
    @BindView(R.id.profi_person_track)    LinearLayout profiPersonTrack;
    @BindView(R.id.profi_person_wenti)    LinearLayout profiPersWenti;
    @BindView(R.id.profi_person_zhuzhuo)    LinearLayout profiPersZhuZuo;
    @BindView(R.id.profi_zhaosheng_jianzhang)    LinearLayout profiPersZSJZ;

    @BindView(R.id.profi_honor_icon)        ImageView honorIcon;
    @BindView(R.id.tv_honor_title)          TextView tvHonorTitle;

    @BindView(R.id.profi_track_icon)        ImageView trackIcon;
    @BindView(R.id.profi_track_title)           TextView tvTrackTitle;
    @BindView(R.id.profi_track_more)        RelativeLayout trackMore;
    @BindView(R.id.profi_life_track)        NoScrollListView profiLifeTrack;

    @BindView(R.id.profi_honor_more)
    RelativeLayout profiHonorMore;

    @BindView(R.id.profi_honor_listview)
    NoScrollListView profiHonorListview;

    /**
     * Unlike the other lists, this one gets a new horizontal LinearLayoutManager each time
     * bindZhuzuoView runs.
     */
    @BindView(R.id.profi_zhuozuo_recy)
    RecyclerView profiZhuozuoRecy;

    @BindView(R.id.zhuzuo_icon)
    ImageView zhuzuoIcon;
    @BindView(R.id.tv_zhuzuo_title)
    TextView tvZhuzuoTitle;
    @BindView(R.id.profi_zhuzuo_more)
    RelativeLayout zhuZuoMore;

    @BindView(R.id.profi_wenti_icon)            ImageView profiWentiIcon;
    @BindView(R.id.profi_wenti_title)           TextView tvWentiTitle;
    @BindView(R.id.profi_wenti_more)            RelativeLayout wentiMore;
    @BindView(R.id.profi_wenti_listview)        NoScrollListView profiWentiListview;

    @BindView(R.id.xueshu_icon)             ImageView xueshuIcon;
    @BindView(R.id.xueshu_title)            TextView tvXueshuTitle;
    @BindView(R.id.profi_xueshu_more)            RelativeLayout xueshuMore;
    @BindView(R.id.profi_xueshu_listview)            NoScrollListView profiXueshuListview;

    @BindView(R.id.profi_zsjz_icon)            ImageView profiZsjzIcon;
    @BindView(R.id.profi_zsjz_title)            TextView profiZsjzTitle;
    @BindView(R.id.profi_zsjz_more)            RelativeLayout zsjzMore;
    @BindView(R.id.profi_zsjz_listview)            NoScrollListView profiZsjzListview;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because the bound ids are looked up
        // in it.
        setContentView(R.layout.profi_space_list);
        ButterKnife.bind(this);
        // Kept as a field so the anonymous callbacks and the adapters can reach this activity as a
        // Context.
        activity = this;

        initParams();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloader is only set once initParams has run in onCreate, hence the null check.
        if (downloader != null) {
            downloader.cacleOk();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs again every time the activity comes back to the foreground, so returning
        // from a page such as WriteInfoActivity loads fresh data. It also sets up the refresh
        // view's options and listener again.
        loadSpaceData();
        initRefreshView();
    }


    @OnClick({R.id.bar_back, R.id.bar_share,
            R.id.profi_honor_more,
            R.id.profi_wenti_more,R.id.profi_zhuzuo_more,R.id.profi_zsjz_more,
            R.id.profi_xueshu_more, R.id.profi_space_detail,R.id.profi_space_edit,R.id.profi_track_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:     //返回
                finish();
                break;

            case R.id.bar_share:    //分享
                // Sharing needs a parsed response; until one arrives, or after a response fails to
                // parse, the click does nothing.
                if (spaceInfo == null || spaceInfo.getData() == null) return;
                // Passes the share url, the avatar url and the share title from the response's
                // info block, in that order.
                SharUtils sharUtils = new SharUtils(this, spaceInfo.getData().getInfo().getShare_url(), spaceInfo.getData().getInfo().getTouxiang(), spaceInfo.getData().getInfo().getShare_title());
                sharUtils.share();
                break;

            case R.id.profi_space_edit:     //编辑个人资料 或者预约咨询
                // In another user's space the button reads 预约咨询 and only shows a toast; in your
                // own space it opens the profile editor.
                if(editDisabled){
                    ToastUtils.showShort(activity, "暂未开放");
                }else{
                    startTargetActivity(activity,WriteInfoActivity.class);
                }
                break;

            case R.id.profi_honor_more:     //个人荣誉布局点击更多
                startTargetActivity(activity, SelfHonotDetailActivity.class);
                break;


            case R.id.profi_wenti_more:     //平常问题
                startTargetActivity(activity, UsallyProblemActivity.class);
                break;

            case R.id.profi_track_more:     //生活轨迹更多
                startTargetActivity(activity, LifeLvLiActivity.class);
                break;

            case R.id.profi_zhuzuo_more:        //想跳转到  专家 著作
                startTargetActivity(activity, ZhuZuoActivity.class);
                break;

            case R.id.profi_zsjz_more:        //想跳转到  招生 简章
                startTargetActivity(activity, ZhaoShengJianZangActivity.class);
                break;

            case R.id.profi_xueshu_more:        //想跳转到  学术 介绍
                startTargetActivity(activity, XueShuActivity.class);
                break;

            case R.id.profi_space_detail:   //个人简介详情这儿  要显示所有的数据
                // Switches between a 2-line preview and up to 100 lines. Collapsed (true) → icon
                // shouqi, label 收起, max 100 lines; expanded (false) → icon zhankai, label 展开, max
                // 2 lines.
                if (collapsed) {    //收缩
                    collapsed = false;
                    expandCollapse.setImageResource(R.mipmap.shouqi);
                    jianjieZhankaiTv.setText("收起");
                    jianjiecontentTv.setMaxLines(100);
                } else {//展开
                    collapsed = true;
                    expandCollapse.setImageResource(R.mipmap.zhankai);
                    jianjiecontentTv.setMaxLines(2);
                    jianjieZhankaiTv.setText("展开");
                }
                break;
        }
    }

    //跳转到目标页面，传递 uid 和 touid
    private void startTargetActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        // The extra keys match the ones initParams reads, so the target page gets the same pair
        // this page received. After a load, toUid may be "" where the extra was missing.
        intent.putExtra("uid", uid);
        intent.putExtra("touid", toUid);
        startActivity(intent);
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Using the class name ties this downloader's requests to this activity.
        downloader = new OkDownLoadData(this.getClass().getName());
        uid = this.getIntent().getStringExtra("uid");       //本人的 UID
        toUid = this.getIntent().getStringExtra("touid");   //点击查看的其他人的 UID


        LogUtils.debug(logTag, "登录UID = " + uid + "     传递进来的 ToUID  =  " + toUid);
    }

    private void loadSpaceData() {
        // A null toUid becomes "", so neither the URL builder nor the comparison in applyViewMode
        // ever sees null for it. With uid "15" and no touid extra, "15".equals("") is false, so
        // the page is set up as another user's space.
        if (TextUtils.isEmpty(toUid)) toUid = "";

        // Both ids go into the request, so the server can answer for the viewer and the viewed
        // user together.
        String url = OkNetUrl.buildSpaceIndexAltUrl(uid, toUid);
        LogUtils.debug(logTag, "initData() 网络获取数据的 URL = " + url);

        downloader.get(url, new OkDownLoadData.ObjectCallBack() {

            @Override
            public void onResponse(String result) {
                // spaceInfo is overwritten before the null check. A response that parses to null
                // therefore clears it, and the share click stays inert until a later load
                // succeeds, while the views keep their old content.
                spaceInfo = GsonUtils.fromJsonString(result, ProficentSpaceInfo.class);
                if (spaceInfo != null) {
                    // The views are changed only on the main thread, so the update is posted with
                    // runOnUiThread instead of running inside onResponse.
                    runOnUiThread(this::refreshUi);
                }
            }

            // Forwards to applyViewMode, which picks the mode and then redraws every section.
            private void refreshUi() {
                applyViewMode();
            }
        });
    }

    //下拉刷新
    private void initRefreshView() {
        // Not bound by ButterKnife, so it is looked up directly; this happens on every onStart.
        refreshView = (XRefreshView) findViewById(R.id.refresh_profi);
        // Keeps the refresh header shown for 1000 ms. Pull-up loading is switched off, and
        // onLoadMore below does nothing.
        refreshView.setPinnedTime(1000);
        refreshView.setPullLoadEnable(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // stopRefresh is called as soon as the request is started, so the indicator closes
                // at once; the views change later, when onResponse posts applyViewMode.
                loadSpaceData();
                refreshView.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isPullDown) {

            }
        });
    }


    //其他人的信息
    private void showOtherSpace() {
        // Both modes draw the same sections; they differ only in the button label and
        // editDisabled, which applyViewMode has already set.
        showSpaceView2();
    }

    //显示自己的个人中心
    private void showOwnSpace() {
        showSpaceView2();
    }

    //根据 listdataBean 的 list_data  决定需要显示的布局
    private void showSpaceView2() {
        // Sections are hidden first and switched to VISIBLE per action, so after a reload a
        // section from an earlier response is hidden once its action is gone.
        LogUtils.debug(logTag, "   showSpaceView( )   ");

        // Without a data block nothing is touched, not even the title, so the previous screen
        // stays as it was.
        if (spaceInfo.getData() == null) return;
        barTitle.setText(spaceInfo.getData().getPage_title());
        LogUtils.debug(logTag, "标题 ：  " + spaceInfo.getData().getPage_title());

        //顶部公共的用户信息：
        bindProfileInfo();      //个人头像  姓名  等级 所在城市  性别 认证信息

        profiPersonHonor.setVisibility(View.GONE);
        profiPersonTrack.setVisibility(View.GONE);
        profiPersZSJZ.setVisibility(View.GONE);
        profiPersWenti.setVisibility(View.GONE);
        profiPersonXueshu.setVisibility(View.GONE);
        profiPersZhuZuo.setVisibility(View.GONE);

        if (spaceInfo.getData() == null || spaceInfo.getData().getList_data() == null) {
            return;
        }
        List<ProficentSpaceInfo.DataBean.ListDataBean> listData = spaceInfo.getData().getList_data();

        // Each entry is checked against every action name, case-insensitively. If an action
        // appears twice, the later entry's views win: two "rongyu_list" entries at indexes 2 and 5
        // leave the honor list showing index 5's data.
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                String action = listData.get(i).getAction();
                // Entries without an action are skipped instead of failing in equalsIgnoreCase.
                if (action == null) continue;

                if (action.equalsIgnoreCase("intro") && listData.get(i).getAction() != null) {   //专家简介
                    // Intro and expert field change no visibility. When their action is missing
                    // from a response, their views keep the previous load's text.
                    bindIntro(listData, i);
                }
                if (action.equalsIgnoreCase("expert_field") && listData.get(i).getAction() != null) {   //专家 的所在领域
                    bindExpertField(listData, i);
                }

                if (action.equalsIgnoreCase("rongyu_list") && listData.get(i).getAction() != null) {   //个人荣誉
                    // The section is made visible before binding. The bind methods return early on
                    // a null list, so such a section shows its old title, icon and adapter.
                    profiPersonHonor.setVisibility(View.VISIBLE);
                    bindHonorView(listData, i);
                }
                if (action.equalsIgnoreCase("lvli_list") && listData.get(i).getAction() != null) {   //生活轨迹
                    profiPersonTrack.setVisibility(View.VISIBLE);
                    bindLifeTrackView(listData, i);
                }

                if (action.equalsIgnoreCase("jianzhang_list") && listData.get(i).getAction() != null) {   //招生简章
                    profiPersZSJZ.setVisibility(View.VISIBLE);
                    bindZsjzView(listData, i);
                }

                if (action.equalsIgnoreCase("wenti_list") && listData.get(i).getAction() != null) {   //常见问题
                    profiPersWenti.setVisibility(View.VISIBLE);
                    bindWentiView(listData, i);
                }

                if (action.equalsIgnoreCase("xueshu_list") && listData.get(i).getAction() != null) {   //学术介绍：
                    profiPersonXueshu.setVisibility(View.VISIBLE);
                    bindXueshuView(listData, i);
                }

                if (action.equalsIgnoreCase("zhuzuo_list") && listData.get(i).getAction() != null) {   //著作
                    profiPersZhuZuo.setVisibility(View.VISIBLE);
                    bindZhuzuoView(listData, i);
                }
            }
        }
    }

    //显示顶部 用户信息
    private void bindProfileInfo() {
        // All header values come from the info block, which is read without a null check.
        final String t1_url = spaceInfo.getData().getInfo().getTouxiang();
        final String sex = spaceInfo.getData().getInfo().getSex();
        String lever_name = spaceInfo.getData().getInfo().getRealname();
        String expert_type_name = spaceInfo.getData().getInfo().getExpert_type_name();
        final String urlIcon2 = spaceInfo.getData().getInfo().getStar_pic();
        String label = spaceInfo.getData().getInfo().getCity();

        // loadBitmapSync blocks, so both images are fetched one after the other on a new thread.
        // Only the setImageBitmap calls go back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap b1_image = GlideUtils.loadBitmapSync(activity, t1_url);
                final Bitmap b2_icon = GlideUtils.loadBitmapSync(activity, urlIcon2);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug(logTag, " URL =     " + t1_url);
                        LogUtils.debug(logTag, " URL =     " + urlIcon2);
                        // The avatar goes into the circular image and the star picture into the
                        // certification image.
                        profiSpaceIcon.setImageBitmap(b1_image);
                        profiSpaceRenzheng.setImageBitmap(b2_icon);
                    }
                });
            }
        }).start();


        // "1" shows the male icon and "2" the female icon. Any other value, including null, hides
        // the icon with INVISIBLE, so its space in the layout is kept. It is made visible again
        // before each check, so a later load can show it.
        profiSpaceSex.setVisibility(View.VISIBLE);
        if ("1".equalsIgnoreCase(sex)) {        //男
            profiSpaceSex.setImageResource(R.mipmap.sex_man);
        } else if ("2".equalsIgnoreCase(sex)) {
            profiSpaceSex.setImageResource(R.mipmap.sex_woman);
        } else {
            profiSpaceSex.setVisibility(View.INVISIBLE);
        }

        // The name view shows realname, the level view shows expert_type_name and the area view
        // shows city.
        profiSpaceName.setText(lever_name);
        profiSpaceLever.setText(expert_type_name);
        profiSpaceArea.setText(label);
    }

    //个人的领域 （可能有多个领域会分割的 紧接着下一个）
    private void bindExpertField(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setProsonalFiled()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        // Only the first list item's xiangmu is used. The title is set even when that list is null
        // or empty, and the project text is then cleared.
        zhuanjiaFiled.setText(listData.get(i).getTitle());
        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> bean = listData.get(i).getList();

        String content = (bean == null || bean.isEmpty()) ? null : bean.get(0).getXiangmu();

        if (!TextUtils.isEmpty(content)) {
            if (!content.contains("*")) {
                zhuanjiaFiledProject.setText(content);
            } else {
                // "[*]" is a character class, so a literal asterisk splits the text. "篮球*足球"
                // becomes "篮球    足球    ", four spaces after each part. Empty trailing parts are
                // dropped by split, so "a*" gives just "a    ".
                String c[] = content.split("[*]");
                StringBuilder fields = new StringBuilder();
                for (String cc : c) {
                    fields.append(cc).append("    ");
                }
                zhuanjiaFiledProject.setText(fields.toString());
            }
        } else zhuanjiaFiledProject.setText("");


    }

    //个人简介
    private void bindIntro(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setProsonalJianJie()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        jianjieTitle.setText(listData.get(i).getTitle());
        if (!TextUtils.isEmpty(listData.get(i).getIcon()) || (listData.get(i).getIcon() != null)) {
            // Any exception from the icon load is swallowed, so the intro text below is still
            // bound.
            try {
                GlideUtils.loadImage(activity, listData.get(i).getIcon(), jianjiePic);    
            } catch (Exception e) {

            }
        }
        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> beans = listData.get(i).getList();


        // A missing or empty list clears the intro text instead of leaving the previous profile's
        // text.
        if (beans == null || beans.isEmpty()) { jianjiecontentTv.setText(""); return; }
        ProficentSpaceInfo.DataBean.ListDataBean.ListBean introBean = beans.get(0);
        // Only the first item's intro is shown, inside the 2-line or 100-line limit set by the
        // expand toggle.
        jianjiecontentTv.setText(introBean.getIntro());
    }

    //生活轨迹
    private void bindLifeTrackView(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setLifeTrackView()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> arrayList = listData.get(i).getList();

        // A null list returns before the icon and title are set. An empty list still gets an
        // adapter, which empties the view.
        if (arrayList == null) return;

        if (!TextUtils.isEmpty(listData.get(i).getIcon())) {
            GlideUtils.loadImage(activity, listData.get(i).getIcon(), trackIcon);
        }
        tvTrackTitle.setText(listData.get(i).getTitle());

        // A new adapter is made on each load and replaces the old one, instead of updating its
        // data.
        SpaceLifeTrackAdapter spaceLifeTrackAdapter = new SpaceLifeTrackAdapter(activity, arrayList);
        profiLifeTrack.setAdapter(spaceLifeTrackAdapter);
    }

    //个人荣誉
    private void bindHonorView(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setSelfHonorView()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> arrayList = listData.get(i).getList();

        // Same pattern as the life track: return on a null list, otherwise set the icon, the title
        // and a fresh adapter.
        if (arrayList == null) return;
        if (!TextUtils.isEmpty(listData.get(i).getIcon())) {
            // The icon is loaded only while the activity is not finishing, through FoxGlide with
            // R.mipmap.honor_ima as an extra argument.
            if (!isFinishing()) FoxGlide.loadImage(this, listData.get(i).getIcon(), R.mipmap.honor_ima, honorIcon);
        }
        tvHonorTitle.setText(listData.get(i).getTitle());

        SpaceHonorAdapter adapter = new SpaceHonorAdapter(activity, arrayList);
        profiHonorListview.setAdapter(adapter);
    }

    //绑定问题列表
    private void bindWentiView(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setWenTiView()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> arrayList = listData.get(i).getList();

        // Null list: return before touching the icon or title; otherwise a new SpaceWenTiAdapter
        // replaces the list contents.
        if (arrayList == null) return;

        if (!TextUtils.isEmpty(listData.get(i).getIcon())) {
            GlideUtils.loadImage(activity, listData.get(i).getIcon(), profiWentiIcon);
        }
        tvWentiTitle.setText(listData.get(i).getTitle());
        SpaceWenTiAdapter adapter = new SpaceWenTiAdapter(activity, arrayList);
        profiWentiListview.setAdapter(adapter);
    }

    //设置学术内容
    private void bindXueshuView(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setXueShuView()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> arrayList = listData.get(i).getList();

        // Same binding steps as the other list sections, using SpaceXueShuAdapter for the academic
        // entries.
        if (arrayList == null) return;

        if (!TextUtils.isEmpty(listData.get(i).getIcon())) {
            GlideUtils.loadImage(activity, listData.get(i).getIcon(), xueshuIcon);
        }
        tvXueshuTitle.setText(listData.get(i).getTitle());
        SpaceXueShuAdapter adapter = new SpaceXueShuAdapter(activity, arrayList);
        profiXueshuListview.setAdapter(adapter);
    }

    //设置 招生简章
    private void bindZsjzView(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        LogUtils.debug(logTag, i + "   setZSJZView()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> arrayList = listData.get(i).getList();

        // Same binding steps as the other list sections, using SpaceZhaoSJZhangAdapter.
        if (arrayList == null) return;

        if (!TextUtils.isEmpty(listData.get(i).getIcon())) {
            GlideUtils.loadImage(activity, listData.get(i).getIcon(), profiZsjzIcon);
        }
        profiZsjzTitle.setText(listData.get(i).getTitle());
        SpaceZhaoSJZhangAdapter adapter = new SpaceZhaoSJZhangAdapter(activity, arrayList);
        profiZsjzListview.setAdapter(adapter);
    }

    //设置著作
    private void bindZhuzuoView(List<ProficentSpaceInfo.DataBean.ListDataBean> listData, int i) {
        List<ProficentSpaceInfo.DataBean.ListDataBean.ListBean> arrayList = listData.get(i).getList();

        // Same null-list early return as the other sections; here the list feeds a RecyclerView
        // instead of a list view.
        if (arrayList == null) return;

        if (!TextUtils.isEmpty(listData.get(i).getIcon())) {
            GlideUtils.loadImage(activity, listData.get(i).getIcon(), zhuzuoIcon);
        }

        LogUtils.debug(logTag, i + "   setZhuZuoView()标题：  " + listData.get(i).getTitle() + "      icon 的路径   " + listData.get(i).getIcon());

        tvZhuzuoTitle.setText(listData.get(i).getTitle());

        SpaceRecyZhuZuoAdapter adapter = new SpaceRecyZhuZuoAdapter(activity, arrayList);
        // A new manager is set each time, because a RecyclerView shows nothing without one.
        // HORIZONTAL lays the works out side by side.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        profiZhuozuoRecy.setLayoutManager(layoutManager);
        profiZhuozuoRecy.setAdapter(adapter);
    }

    // 根据是否是注册用户自己来修改
    private void applyViewMode() {

        //根据 登录的UID 和 查看的用户来 动态 设置界面
        if (!uid.equals(toUid)) {  //看其他人的空间
            LogUtils.debug(logTag, "   showView( )   看他人空间 + 不可编辑");
            // uid differs from the normalized toUid: another user's space, so the button offers a
            // consultation and editDisabled makes its click show a toast.
            btnEdit.setText("预约咨询");
            editDisabled = true;
            showOtherSpace();
        } else {
            // Equal ids: the viewer's own space, so the button opens WriteInfoActivity.
            // editDisabled is cleared here in case an earlier response set it.
            btnEdit.setText("编辑资料");
            editDisabled = false;
            LogUtils.debug(logTag, "看自己空间-->登录的  UID = " + uid + "     ToUID  =  " + toUid);
            showOwnSpace();
        }
    }

}
