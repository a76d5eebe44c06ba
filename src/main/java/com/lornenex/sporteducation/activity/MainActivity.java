/*
 * Home screen built on MyListViewActivity. loadFirstPage starts the load, and the overrides
 * requestPage and onPageLoaded supply the request and receive the resulting MainBean. The list
 * shows a banner header, three fixed icon rows and a footer link. Tapping these opens the news
 * list, the login screen or user centre, or a WebActivity whose URL comes from the loaded data. At
 * start it also asks for permission to write external storage and records the answer in
 * permissionGranted.
 */
package com.lornenex.sporteducation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.UserSession;
import com.lornenex.sporteducation.bean.MainBean;
import com.lornenex.sporteducation.network.EduApi;
import com.lornenex.sporteducation.util.CommonUtil;
import com.lornenex.sporteducation.view.mylistview.MyListView;
import com.lornenex.sporteducation.view.mylistview.MyListViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class MainActivity extends MyListViewActivity implements View.OnClickListener {
    private TextView titleView;
    private SimpleDraweeView bannerView;
    private TextView footerView;
    private MainBean mainBean;
    private View headerView;
    private View footView;
    private MainListAdapter listAdapter;
    private int[] iconIds = new int[]{R.mipmap.activity_main_news_and_notice,R.mipmap.activity_main_without_examination,
    R.mipmap.activity_main_special_sports};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the inherited listView field are set before super.onCreate, so listView
        // is already assigned when the base onCreate runs.
        setContentView(R.layout.activity_main);
        listView = (MyListView) findViewById(R.id.mListView);
        super.onCreate(savedInstanceState);
        // Request code 1 is the one onRequestPermissionsResult matches; any other code is ignored
        // there.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        bindViews();
        // Loading more pages is switched off because requestPage ignores the page number.
        // onPageLoaded switches it off again after each load.
        listView.setPullLoadEnable(false);
        titleView.setText("示例学习平台");
        initHeaderFooter();
        loadFirstPage();
    }
    /**
     * Set only by the permission callback; it stays false until the user answers.
     */
    boolean permissionGranted = false;
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 1:
                // An empty result, as after an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    permissionGranted =true;
                } else {
                    permissionGranted = false;

                }
                break;

            default:
                break;
        }
    }

    private void initHeaderFooter() {
        // Inflated with no parent so they can be added to the list as header and footer. The
        // banner and footer views found here replace the ones bindViews stored.
        headerView = LayoutInflater.from(this).inflate(R.layout.main_top_pic,null);
        footView = LayoutInflater.from(this).inflate(R.layout.main_list_footview,null);
        bannerView = (SimpleDraweeView) headerView.findViewById(R.id.mIvBanner);
        footerView = (TextView) footView.findViewById(R.id.mTvMingDeSport);
        bannerView.setOnClickListener(this);
        footerView.setOnClickListener(this);
    }

    @Override
    public void showList() {
        // showList can run on every load; this null check adds the header and footer only once.
        if (listAdapter == null) {
            listAdapter = new MainListAdapter();
            listView.addHeaderView(headerView);
            listView.addFooterView(footView);
        }
        // The banner is reloaded from data.info.banner on every call. info must be non-null here,
        // since onPageLoaded only checks data.
        bannerView.setImageURI(Uri.parse(mainBean.data.info.banner));
        // The adapter and the item click listener are set again on each call, replacing the
        // earlier ones.
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position counts header rows as well as adapter rows. Position 2 opens
                // the news list, 3 opens login or the user centre, and 4 opens a web page; any
                // other position does nothing.
                if(position == 2){
                    startActivity(new Intent(MainActivity.this,NewsAndNoticeListActivity.class));
                }else if(position == 3){
                    // Login opens only when all three session fields are empty; if any one is set,
                    // the user centre opens with the stored userId.
                    if(CommonUtil.isEmpty(UserSession.account) && CommonUtil.isEmpty(UserSession.password) && CommonUtil.isEmpty(UserSession.userId)){
                        startActivity(new Intent(MainActivity.this,LoginActivity.class));
                    }else{
                        startActivity(new Intent(MainActivity.this,UserCenterActivity.class).putExtra("uid",UserSession.userId));
                    }
                }else if(position == 4){
                    // Needs at least three entries in data.list, because the third entry (index 2)
                    // supplies the title and URL; if it is missing or has no action, the tap does
                    // nothing.
                    if(mainBean!=null && mainBean.data!=null && mainBean.data.list!=null 
                            && mainBean.data.list.size()>=3 && !CommonUtil.isEmpty(mainBean.data.list.get(2).action)){
                        startActivity(new Intent(MainActivity.this,WebActivity.class).putExtra("title",mainBean.data.list.get(2).tag_name)
                                .putExtra("url",mainBean.data.list.get(2).action));
                    }
                }
            }
        });
    }

    @Override
    public void onPageLoaded(Object data, int page) {
        // mainBean is replaced even when data is null. In that case the list is not rebuilt and
        // keeps showing the previous content.
        mainBean = (MainBean)data;
        listView.setPullLoadEnable(false);
        if(mainBean.data!=null){
            showList();
        }
    }

    @Override
    public Object requestPage(int page) {
        // Every page number gives the same index request.
        return EduApi.fetchIndex();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.mTvTitle);
        // The banner and footer are first looked up in the activity layout. initHeaderFooter then
        // overwrites both fields with the views from the header and footer layouts, which are the
        // ones given click listeners.
        bannerView = (SimpleDraweeView) findViewById(R.id.mIvBanner);
        footerView = (TextView) findViewById(R.id.mTvMingDeSport);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mTvMingDeSport:
                // The footer opens a web page with the share title and logo as extras, and only
                // when bottom_action is non-empty.
                if(mainBean!=null && mainBean.data!=null && mainBean.data.info!=null && !CommonUtil.isEmpty(mainBean.data.info.bottom_action)){
                    startActivity(new Intent(this,WebActivity.class).putExtra("title",mainBean.data.info.bottom_share_title)
                            .putExtra("url",mainBean.data.info.bottom_action)
                            .putExtra("logo",mainBean.data.info.bottom_share_logo));
                }
                break;
            case R.id.mIvBanner://广告位
                // The banner opens info.action with no title or logo extras, and only when action
                // is non-empty.
                if(mainBean!=null && mainBean.data!=null && mainBean.data.info!=null && !CommonUtil.isEmpty(mainBean.data.info.action)){
                    startActivity(new Intent(this,WebActivity.class).putExtra("url",mainBean.data.info.action));
                }
                break;
        }
    }
    
    /**
     * Adapter for the three fixed icon rows. Its size and images come from iconIds, not from the
     * loaded data.
     */
    class MainListAdapter extends BaseAdapter{
        private ImageView iconView;
        @Override
        public int getCount() {
            return iconIds.length;
        }

        @Override
        public Object getItem(int position) {
            return iconIds[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused, so each row gets a
            // fresh view.
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_list_item,null);
            iconView = (ImageView) view.findViewById(R.id.mIvListPic);
            iconView.setImageResource(iconIds[position]);
            return view;
        }
    }
}
