/*
 * Shows an institution's space page. onCreate binds the header views and works out which
 * institution to show, and each onStart fetches that page's JSON and renders it. The network
 * callback parses the response and switches to the UI thread, where renderPage either fills the
 * header or shows the server's message as a toast. renderPage then rebuilds the container
 * addParent from list_data, inflating one section per known action: a horizontal photo and video
 * strip, a teacher grid or a course list. The three section adapters and their backing lists live
 * in fields and are reused on every render.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.CourseAdapter2;
import com.lornenex.sporteducation.adapters.PhotoAndViedeoAdapter;
import com.lornenex.sporteducation.adapters.ShiziAdapter;
import com.lornenex.sporteducation.beans.JigouInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class JigouSpaceActivity extends Activity {

    private OkDownLoadData downloader = new OkDownLoadData(this.getClass().getName());
    private ImageView touBgImage, barBackImage, barShareImage, jigouIcon, playIcon, jigouLeftIcon, passIcon;
    private TextView barTitle, excellentProjectText, viewCountText, startText, vipText, gradeText, registerText, projectValueText, timeValueText;
    private ProgressBar progressBar;
    private String goAction, goActionId, goActionText, currentUid, targetUid;
    private LinearLayout addParent;


    /**
     * These lists are reused across renders and are only cleared and refilled. An adapter built on
     * the first render keeps pointing at the same list object, so it is notified of the new
     * contents and attached to each newly inflated view.
     */
    private List<JigouInfo.DataBean.ListDataBean.ListBean> photoList = new ArrayList<>();
    private List<JigouInfo.DataBean.ListDataBean.ListBean> shiziList = new ArrayList<>();
    private List<JigouInfo.DataBean.ListDataBean.ListBean> courseList = new ArrayList<>();
    private CourseAdapter2 courseAdapter;
    private PhotoAndViedeoAdapter photoAdapter;
    private ShiziAdapter shiziAdapter;
    private JigouInfo jigouInfo;

    /**
     * targetUid comes from the launching intent's "touid" extra. currentUid is read from stored
     * preferences under "uid" and is an empty string when nothing is stored.
     */
    private void initViews() {

        targetUid = getIntent().getStringExtra("touid");
        currentUid = SPUtils.getString2("uid", "");
        // Opened without an institution (its manifest entry), the built-in one is shown.
        if (TextUtils.isEmpty(targetUid)) {
            targetUid = "10027";
        }

        touBgImage = findViewById(R.id.tou_bg_ima);

        barBackImage = findViewById(R.id.bar_back_ima);
        barTitle = findViewById(R.id.bar_title);
        barShareImage = findViewById(R.id.bar_white_share_ima);

        jigouIcon = findViewById(R.id.jigou_icon);
        viewCountText = findViewById(R.id.liulanliang_text);
        excellentProjectText = findViewById(R.id.jingying_xiangmu);
        playIcon = findViewById(R.id.player_icon);
        jigouLeftIcon = findViewById(R.id.jigou_left_icon);
        startText = findViewById(R.id.start_text);
        vipText = findViewById(R.id.vip_text);
        progressBar = findViewById(R.id.progress_bar);
        gradeText = findViewById(R.id.grade_text);
        passIcon = findViewById(R.id.jigou_pass_icon);

        addParent = findViewById(R.id.add_parent);

        registerText = findViewById(R.id.kaoshi_baoming);
        projectValueText = findViewById(R.id.xiangmu_value);
        timeValueText = findViewById(R.id.time_value);

    }


    /**
     * The request URL carries both the viewer's uid and the institution's uid, so the same
     * institution can be served differently to different viewers.
     */
    public void loadPage() {
        String requestURL = OkNetUrl.buildSpaceIndexUrl(currentUid, targetUid);
        downloader.get(requestURL, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String response) {
                jigouInfo = GsonUtils.fromJsonString(response, JigouInfo.class);
                // Views may only be changed on the main thread, so both the render and the toast
                // are posted there. An error code of 0 means success, and any other code shows the
                // server's message instead.
                JigouSpaceActivity.this.runOnUiThread(() -> {
                    if (jigouInfo.error == 0) {
                        renderPage(jigouInfo);
                    } else {
                        ToastUtils.showShort(JigouSpaceActivity.this, jigouInfo.message);
                    }
                });
            }
        });
    }

    /**
     * Everything is skipped when data is null. Each optional header field is applied only when it
     * is non-empty, so a blank title or image URL leaves the layout's default in place.
     */
    private void renderPage(JigouInfo jigou) {
        if (jigou.data != null) {
            if (!jigou.data.page_title.isEmpty()) {
                barTitle.setText(jigou.data.page_title);
            }
            if (jigou.data.info != null && !jigou.data.info.touxiang.isEmpty()) {
                FoxGlide.loadImage(this, jigou.data.info.touxiang, R.mipmap.zhan_course_new, jigouIcon);
            }
            if (jigou.data.info != null) {
                if (!jigou.data.info.view_num.isEmpty()) {
                    viewCountText.setVisibility(View.VISIBLE);
                    viewCountText.setText("浏览量:" + jigou.data.info.view_num);
                } else {
                    viewCountText.setVisibility(View.GONE);
                }
            }
            if (jigou.data.info != null && jigou.data.info.bg_pic != null) {
                // The play icon appears only for a "Y" flag, compared ignoring case, and any other
                // value hides it.
                if (jigou.data.info.bg_pic.is_show_play_btn.equalsIgnoreCase("Y")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
                if (!jigou.data.info.bg_pic.pic.isEmpty()) {
                    FoxGlide.loadImage(this, jigou.data.info.bg_pic.pic, R.mipmap.zhan_course_new, touBgImage);
                    // The link is read when the image is tapped, and it is followed through
                    // FocusLink only when an action id is present.
                    touBgImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!jigou.data.info.bg_pic.go_action_id.isEmpty()) {
                                FocusLink.handleAction(JigouSpaceActivity.this, jigou.data.info.bg_pic.go_action,
                                        jigou.data.info.bg_pic.go_action_id, jigou.data.info.bg_pic.go_action_text);
                            }
                        }
                    });
                }
            }

            startText.setText(jigou.data.info.star_type + "星机构");
            if (jigou.data.info.is_show_huiyuan_icon.equalsIgnoreCase("Y")) {
                vipText.setVisibility(View.VISIBLE);
            } else {
                vipText.setVisibility(View.GONE);
            }
            // The rating arrives as a decimal string. It is parsed, truncated to an int and scaled
            // by ten for the bar, so "4.6" gives 4 and a progress of 40, while the text below
            // still shows the full "4.6分".
            int pingjiaScore = Double.valueOf(jigou.data.info.pingjia_num).intValue();
            progressBar.setProgress(pingjiaScore * 10);
            gradeText.setText(jigou.data.info.pingjia_num + "分");

            projectValueText.setText(jigou.data.info.kaodian_item);
            timeValueText.setText(jigou.data.info.kaodian_time);
            registerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            //List数据源

            addParent.removeAllViews();
            // addParent was emptied just above, so each render, including the one on every
            // onStart, rebuilds the sections from scratch instead of appending to the previous
            // ones. Sections appear in the order list_data gives them.
            if (jigou.data.list_data != null) {
                for (int i = 0; i < jigou.data.list_data.size(); i++) {

                    // An empty action selects the photo and video section. Actions not listed
                    // below add no view.
                    if (jigou.data.list_data.get(i).action != null) {
                        switch (jigou.data.list_data.get(i).action) {

                            //图片和视频节点
                            case "":
                                // A fresh section view is inflated on each render. Its
                                // RecyclerView gets a new horizontal LinearLayoutManager because a
                                // layout manager cannot be attached to two RecyclerViews.
                                View videoAndPhoto = View.inflate(this, R.layout.photo_and_video, null);
                                LinearLayout line = videoAndPhoto.findViewById(R.id.line);
                                RecyclerView photoListview = videoAndPhoto.findViewById(R.id.photo_video_listview);

                                // The divider line is shown only when the section has at least one
                                // item. A null or empty list hides it, but the section view is
                                // still added below.
                                if (jigou.data.list_data.get(i).list != null) {
                                    line.setVisibility(View.VISIBLE);
                                    photoList.clear();
                                    photoList.addAll(jigou.data.list_data.get(i).list);

                                    if (photoList != null && photoList.size() > 0) {
                                        // The first photo section creates the adapter over the
                                        // shared photoList. Later renders notify it of the
                                        // refilled list and attach it to the newly inflated
                                        // RecyclerView.
                                        if (photoAdapter == null) {

                                            photoAdapter = new PhotoAndViedeoAdapter(this, photoList);
                                            LinearLayoutManager manager = new LinearLayoutManager(this);
                                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                            photoListview.setLayoutManager(manager);
                                            photoListview.setAdapter(photoAdapter);
                                        } else {
                                            photoAdapter.notifyDataSetChanged();
                                            LinearLayoutManager manager = new LinearLayoutManager(this);
                                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                            photoListview.setLayoutManager(manager);
                                            photoListview.setAdapter(photoAdapter);
                                        }
                                    } else {
                                        line.setVisibility(View.GONE);
                                    }
                                } else {
                                    line.setVisibility(View.GONE);
                                }

                                addParent.addView(videoAndPhoto);
                                break;
                            //师资力量节点
                            case "teacher_list":
                                View shiziView = View.inflate(this, R.layout.shizi_view, null);
                                GridView shiziGride = shiziView.findViewById(R.id.shizi_gride);
                                RelativeLayout more1 = shiziView.findViewById(R.id.more_rela);
                                TextView shiziTitle = shiziView.findViewById(R.id.shizi_title);
                                LinearLayout shiziAllLine = shiziView.findViewById(R.id.shizi_all_line);

                                // A blank title keeps the layout's own heading.
                                if (!jigou.data.list_data.get(i).title.isEmpty()) {
                                    shiziTitle.setText(jigou.data.list_data.get(i).title);
                                }
                                more1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                // This follows the same pattern as the photo section. The whole
                                // teacher block is hidden for a null or empty list, and the single
                                // ShiziAdapter is created once and reattached to each new
                                // GridView.
                                if (jigou.data.list_data.get(i).list != null) {
                                    shiziAllLine.setVisibility(View.VISIBLE);
                                    shiziList.clear();
                                    shiziList.addAll(jigou.data.list_data.get(i).list);
                                    if (shiziList != null && shiziList.size() > 0) {
                                        if (shiziAdapter == null) {
                                            shiziAdapter = new ShiziAdapter(this, shiziList);
                                            shiziGride.setAdapter(shiziAdapter);
                                        } else {
                                            shiziAdapter.notifyDataSetChanged();
                                            shiziGride.setAdapter(shiziAdapter);
                                        }

                                    } else {
                                        shiziAllLine.setVisibility(View.GONE);
                                    }
                                } else {
                                    shiziAllLine.setVisibility(View.GONE);
                                }
                                addParent.addView(shiziView);
                                break;
                            case "product_list":
                                View courseView = View.inflate(this, R.layout.space_tou_item, null);
                                ImageView courseIcon = courseView.findViewById(R.id.icon_list_course);
                                TextView courseTitle = courseView.findViewById(R.id.title_list_course);
                                RelativeLayout more2 = courseView.findViewById(R.id.coures_more);
                                NoScrollListView listview = courseView.findViewById(R.id.listview);
                                // Course sections always hide the title icon and take their title
                                // from the section, even when it is empty.
                                courseIcon.setVisibility(View.GONE);
                                courseTitle.setText(jigou.data.list_data.get(i).title);
                                // When the section's list is null, the ListView gets no adapter
                                // and no click listener, but the more button below is still wired.
                                if (jigou.data.list_data.get(i).list != null) {
                                    courseList.clear();
                                    courseList.addAll(jigou.data.list_data.get(i).list);
                                    if (courseAdapter == null) {
                                        courseAdapter = new CourseAdapter2(this, courseList);
                                        listview.setAdapter(courseAdapter);
                                    } else {
                                        courseAdapter.notifyDataSetChanged();
                                        listview.setAdapter(courseAdapter);
                                    }
                                    for (int j = 0; j < jigou.data.list_data.get(i).list.size(); j++) {
                                        goAction = jigou.data.list_data.get(i).list.get(j).go_action;
                                        goActionId = jigou.data.list_data.get(i).list.get(j).go_action_id;
                                        goActionText = jigou.data.list_data.get(i).list.get(j).go_action_text;

                                        // The tapped position indexes courseList directly, which
                                        // matches the rows because the adapter is built over that
                                        // same list object.
                                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // the tapped row's link, not the last row's
                                                JigouInfo.DataBean.ListDataBean.ListBean row = courseList.get(position);
                                                if (!row.go_action_id.isEmpty()) {
                                                    FocusLink.handleAction(JigouSpaceActivity.this, row.go_action, row.go_action_id, row.go_action_text);
                                                }
                                            }
                                        });
                                    }
                                }
                                more2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the course detail screen for this institution,
                                        // passing its uid as "touid" and the viewer's uid as
                                        // "uid".
                                        Intent intent = new Intent(JigouSpaceActivity.this, CourseDetailActivity.class);
                                        intent.putExtra("touid", jigou.data.info.uid);
                                        intent.putExtra("uid", currentUid);
                                        startActivity(intent);
                                    }
                                });
                                courseView.setTag(jigou.data.list_data.get(i).action);
                                addParent.addView(courseView);
                                break;
                        }

                    }
                }
            }


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigou_sapce);

        // initViews looks every view up in the layout, so it has to run after setContentView.
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refreshes the page whenever the activity comes back
        // to the foreground.
        loadPage();
    }
}
