/*
 * Builds a sports-education alliance home screen from a single network response. onCreate binds
 * the views and starts loadHomeData. Its callback parses the JSON into UNIVSportBean, prepares the
 * menu icons and names, then hands off to the UI thread for bindPage. bindPage fills the title,
 * the menu grid, the section headings, the middle banner and four RecyclerViews, each set up by
 * its own setup method with an adapter and a NoScrollGridViewManager. The parsed sportBean stays
 * in a field so the menu item listener and onClick can later route taps through FocusLink using
 * the action fields of the matching section.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.UNIVActivityAdapter;
import com.lornenex.sporteducation.adapters.UNIVHotAdapter;
import com.lornenex.sporteducation.adapters.UNIVJiGouAdapter;
import com.lornenex.sporteducation.adapters.UNIVJiaoLianAdapter;
import com.lornenex.sporteducation.beans.UNIVSportBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.MyGridView;
import com.lornenex.sporteducation.selflayout.NoScrollGridViewManager;
import com.lornenex.sporteducation.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *体教联盟
 */
public class UNIVSportActivity extends Activity implements  View.OnClickListener{
   /**
    * Set to this in onCreate and used as the Context for adapters, layout managers, image loading
    * and toasts, including inside the network callback.
    */
   private Activity activity;
    /***************小标题******************/
    private  TextView titleText,hotCourseText,hotExerciseText,excellentCoachText,jigouTitleText,
            hotCourseMore,hotExerciseMore,excellentCoachMore,tuijianMore;
    /***************   图片标题 ********************/
    private  ImageView jiaolianIcon,hotCourseIcon,hotActivityIcon,jigouIcon,middleAd;
    /********************Recyclerview********************/
    private RecyclerView hotCourseRecycler,hotExerciseRecycler,excellentCoachRecycler,jigouRecycler;
    /********************adapter*************************/
    private UNIVHotAdapter hotCourseAdapter;
    private UNIVActivityAdapter hotExerciseAdapter;
    private UNIVJiaoLianAdapter coachAdapter;
    private UNIVJiGouAdapter jigouAdapter;
    /*************集合数据************************/
    private List<UNIVSportBean.DataBean.KechengListBean.SubBean> hotCourseList;
    private List<UNIVSportBean.DataBean.ActivityListBean.SubBeanX> hotExerciseList;
    private List<UNIVSportBean.DataBean.JiaolianListBean.SubBeanXX> coachList;
    private List<UNIVSportBean.DataBean.JigouListBean.SubBeanXXX> jigouItems;
    private MyGridView menuGrid;
    /**
     * menuNames and menuIcons are parallel arrays: index i holds the name and icon of menu_list
     * entry i. They are filled in loadHomeData and read by initMenuGrid.
     */
    private String[] menuNames;
    private Bitmap[] menuIcons;
    private OkDownLoadData downloader;
    private String uid;
    /**
     * One map per menu entry with the keys image and text, fed to the SimpleAdapter in the same
     * order as menu_list.
     */
    private ArrayList<Map<String,Object>> menuData;
    private SimpleAdapter menuAdapter;
    /**
     * Kept after parsing so the click handlers can read the action fields; onClick ignores taps
     * while it or its data is still null.
     */
    private UNIVSportBean sportBean;
    private UNIVSportBean.DataBean dataBean;
    /**
     * Maps a tapped grid cell back to menu_list by position, which works because menuData is built
     * in the same order as menu_list; tapping position 2 opens the action, action id and action
     * text of the third menu entry.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FocusLink.handleAction(UNIVSportActivity.this, sportBean.getData().getMenu_list().get(position).getAction(), sportBean.getData().getMenu_list().get(position).getAction_id(), sportBean.getData().getMenu_list().get(position).getAction_text());

        }
    }
    /**
     * Attaches a new UNIVHotAdapter over the given list. bindPage calls it once per response, so
     * each call replaces the adapter and layout manager rather than updating them.
     */
    private void setupHotCourseList(List<UNIVSportBean.DataBean.KechengListBean.SubBean> hotCourseLists){
        hotCourseAdapter=new UNIVHotAdapter(activity,hotCourseLists);
        // NoScrollGridViewManager is held through its LinearLayoutManager type so the orientation
        // can be set; hot courses and hot activities pass 2 here, while coaches and institutions
        // pass 3.
        LinearLayoutManager mLayoutManager=new NoScrollGridViewManager(activity,2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotCourseRecycler.setLayoutManager(mLayoutManager);
        hotCourseRecycler.setAdapter(hotCourseAdapter);
    }
    private void setupHotExerciseList(List<UNIVSportBean.DataBean.ActivityListBean.SubBeanX> hotExerciseLists){
        hotExerciseAdapter=new UNIVActivityAdapter(activity,hotExerciseLists);
        LinearLayoutManager mLayoutManager=new NoScrollGridViewManager(activity,2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotExerciseRecycler.setLayoutManager(mLayoutManager);
        hotExerciseRecycler.setAdapter(hotExerciseAdapter);
    }
    private void setupCoachList(List<UNIVSportBean.DataBean.JiaolianListBean.SubBeanXX> coachLists){
        coachAdapter=new UNIVJiaoLianAdapter(activity,coachLists);
        LinearLayoutManager mLayoutManager=new NoScrollGridViewManager(activity,3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        excellentCoachRecycler.setLayoutManager(mLayoutManager);
        excellentCoachRecycler.setAdapter(coachAdapter);
    }
    private void setupJigouList(List<UNIVSportBean.DataBean.JigouListBean.SubBeanXXX> jigouLists){
        jigouAdapter=new UNIVJiGouAdapter(activity,jigouLists);
        LinearLayoutManager mLayoutManager=new NoScrollGridViewManager(activity,3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jigouRecycler.setLayoutManager(mLayoutManager);
        jigouRecycler.setAdapter(jigouAdapter);
    }
    /*********************加载数据*******************/
    private  void loadHomeData(){
        // The URL carries the uid read from SPUtils in onCreate, which is an empty string when
        // none was stored.
        String url=OkNetUrl.getTijiaoUrl(uid);
        LogUtils.error("--UNIVSportActivity--","首页---体教联盟 =  "+url);
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String intNetData) {
                LogUtils.error("--UNIVSportActivity--","首页---体教联盟 intNetData（onResponse） "+intNetData);
                // A null bean ends the callback with nothing shown; a bean whose data is null
                // shows the network error toast instead.
                sportBean= GsonUtils.fromJsonString(intNetData, UNIVSportBean.class);
                if (sportBean!=null){
                    dataBean=sportBean.getData();
                    if (dataBean!=null){
                        /*********************menu数据****头部数据*******************/
                        final List<UNIVSportBean.DataBean.MenuListBean> menuListBeans=dataBean.getMenu_list();
                        LogUtils.error("--UNIVSportActivity--","univSportBeanDatas.getMenu_list().size()   == "+dataBean.getMenu_list().size());
                        // Both arrays are sized to menu_list so index i in each matches entry i;
                        // an empty menu_list gives empty arrays and an empty grid.
                        menuIcons=new Bitmap[menuListBeans.size()];
                        menuNames=new String[menuListBeans.size()];
                        menuData=new ArrayList<Map<String, Object>>();
                        for (int i = 0; i < menuListBeans.size(); i++) {
                            // Icons are loaded here in the callback, before switching to the UI
                            // thread, so the grid can later be built straight from Bitmaps.
                            menuIcons[i]= GlideUtils.loadBitmapSync(activity,menuListBeans.get(i).getKey_icon());
                            menuNames[i]=menuListBeans.get(i).getKey_name();
                        }
                        // View updates are posted with runOnUiThread rather than done in the
                        // callback directly; bindPage reads the dataBean field set above.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindPage(dataBean);
                            }
                        });
                    }else {
                        ToastUtils.showShort(activity,"网络异常，请稍后重试");
                    }
                }
            }
        });
    }
    /**
     * Needs menuIcons, menuNames and menuData from loadHomeData, so it is only called from
     * bindPage after a response; each pass appends to menuData, which loadHomeData creates fresh.
     */
    private void initMenuGrid(){
        for (int i=0;i<menuIcons.length;i++){
            Map<String,Object> map=new HashMap<>();
            map.put("image",menuIcons[i]);
            map.put("text",menuNames[i]);
            menuData.add(map);
            LogUtils.error("--UNIVSportActivity--","iconName.length   == "+menuNames.length);
        }
        String[] from={"image","text"};
        int[] to={R.id.ItemImage,R.id.ItemText};
        menuAdapter=new SimpleAdapter(this,menuData, R.layout.univ_top_gridvie_item,from,to);
        // SimpleAdapter's default binding does not put a Bitmap into an ImageView. This binder
        // handles that case and returns false for everything else, so the text is still bound the
        // default way.
        menuAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // 判断是否为需要处理的视图
                if (view instanceof ImageView && data instanceof Bitmap) {
                    ImageView imageView = (ImageView) view;
                    Bitmap bitmap = (Bitmap) data;
                    imageView.setImageBitmap(bitmap);
                    return true; // 返回true表示处理完成
                } else {
                    return false;
                }
            }
        });
        menuGrid.setAdapter(menuAdapter);
        //添加事件Item事件
        menuGrid.setOnItemClickListener(new ItemClickListener());
    }
    /*****************绑定小标题******************************/
    private void bindTitles(UNIVSportBean.DataBean dataBeans){
        hotCourseText.setText(dataBeans.getKecheng_list().getTitle());
        hotExerciseText.setText(dataBeans.getActivity_list().getTitle());
        excellentCoachText.setText(dataBeans.getJiaolian_list().getTitle());
        jigouTitleText.setText(dataBeans.getJigou_list().getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_univ);
        activity=UNIVSportActivity.this;
        downloader=new OkDownLoadData(getClass().getName());
        uid=SPUtils.getString2("uid","");
        // initViews must run before loadHomeData so the views and click listeners exist by the
        // time the response is bound.
        initViews();
        loadHomeData();
    }
    /**
     * Looks up each view once and registers this activity as click listener for the four more
     * links and the middle banner, while the back arrow closes the screen.
     */
    private void initViews(){
        titleText =(TextView) findViewById(R.id.title_tv);
        ImageView back=(ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuGrid=(MyGridView) findViewById(R.id.univ_gridview);
        middleAd=(ImageView) findViewById(R.id. uiniv_middle_ad);
        /*********************图标*****************/
        hotCourseIcon=(ImageView) findViewById(R.id.univ_hotcourse_icon);
        hotActivityIcon=(ImageView) findViewById(R.id.univ_hot_acty_icon);
        jiaolianIcon=(ImageView) findViewById(R.id.univ_jiaolian_icon);
        jigouIcon=(ImageView) findViewById(R.id.univ_jigoutui_icon);
        /********************小标题********************/
        hotCourseText=(TextView) findViewById(R.id.univ_hot_course);
        hotExerciseText=(TextView) findViewById(R.id.univ_hot_exercise);
        excellentCoachText=(TextView) findViewById(R.id.univ_excellent_coach);
        jigouTitleText=(TextView) findViewById(R.id.univ_jigoutui);
        /********************查看更多********************/
        hotCourseMore=(TextView) findViewById(R.id.univ_hot_course_more);
        hotExerciseMore=(TextView) findViewById(R.id.univ_hot_exercise_more);
        excellentCoachMore=(TextView) findViewById(R.id.univ_excellent_coach_more);
        tuijianMore=(TextView) findViewById(R.id.univ_tuijian_more);
        /*********************集合视图********************/
        hotCourseRecycler=(RecyclerView) findViewById(R.id.univ_hotcourse_recycle);
        hotExerciseRecycler=(RecyclerView) findViewById(R.id.univ_hotexercise_recycle);
        excellentCoachRecycler=(RecyclerView) findViewById(R.id.univ_excellentcoach_recycle);
        jigouRecycler=(RecyclerView) findViewById(R.id.univ_jigoutui_recycle);

        hotCourseMore.setOnClickListener(this);
        hotExerciseMore.setOnClickListener(this);
        excellentCoachMore.setOnClickListener(this);
        tuijianMore.setOnClickListener(this);
        middleAd.setOnClickListener(this);
    }
    /*****************绑定数据*******************************/
    private void bindPage(UNIVSportBean.DataBean dataBeans){
        String pageTitile=dataBeans.getPage_title();
        titleText.setText(pageTitile);

        initMenuGrid();

        bindTitles(dataBeans);

        // The banner load is skipped while the activity is finishing. Otherwise the picture of the
        // first ad_middle entry is loaded into middleAd, so ad_middle needs at least one entry.
        if (!isFinishing()){
            FoxGlide.loadImageFade(activity, dataBeans.getAd_middle().get(0).getAd_pic(), R.mipmap.zhan_ad,middleAd);
        }

        /*****************集合***********************/
        hotCourseList=dataBeans.getKecheng_list().getSub();
        hotExerciseList=dataBeans.getActivity_list().getSub();
        coachList=dataBeans.getJiaolian_list().getSub();
        jigouItems=dataBeans.getJigou_list().getSub();

        setupHotCourseList(hotCourseList);
        setupHotExerciseList(hotExerciseList);
        setupCoachList(coachList);
        setupJigouList(jigouItems);

    }

    @Override
    public void onClick(View v) {
        // Taps made before the response is parsed, or after a response without data, do nothing.
        if (sportBean == null || sportBean.getData() == null) {
            return;
        }
        switch (v.getId()){
            case R.id.univ_excellent_coach_more:
                FocusLink.handleAction(this, sportBean.getData().getJiaolian_list().getAction(), sportBean.getData().getJiaolian_list().getAction_id(), sportBean.getData().getJiaolian_list().getAction_text());
                break;
            case R.id.univ_hot_course_more:
                // Unlike the other sections, the hot course link passes the stored uid as the id
                // argument rather than the section's action_id.
                FocusLink.handleAction(this, sportBean.getData().getKecheng_list().getAction(), uid, sportBean.getData().getKecheng_list().getAction_text());
                break;
            case R.id.univ_hot_exercise_more:
                FocusLink.handleAction(this, sportBean.getData().getActivity_list().getAction(), sportBean.getData().getActivity_list().getAction_id(), sportBean.getData().getActivity_list().getAction_text());
                break;
            case R.id.univ_tuijian_more:
                FocusLink.handleAction(this, sportBean.getData().getJigou_list().getAction(), sportBean.getData().getJigou_list().getAction_id(), sportBean.getData().getJigou_list().getAction_text());
                break;
            case R.id.uiniv_middle_ad:
                // The banner tap uses the first ad_middle entry, the same one whose picture
                // bindPage loaded.
                FocusLink.handleAction(this, sportBean.getData().getAd_middle().get(0).getAd_go_action(),sportBean.getData().getAd_middle().get(0).getAd_go_action_id(),sportBean.getData().getAd_middle().get(0).getAd_go_action_text());
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls cacleOk on the downloader that onCreate built with this class's name.
        downloader.cacleOk();
    }
}
