/*
 * Shows a paged expert list with a top banner, loading each page from a URL built from page, size,
 * category, sort type and keyword. requestList sends the request. Its callback parses the JSON
 * and, on the UI thread, sets the title and passes the data to renderData. renderData uses
 * isRefreshData to decide whether to replace listData (refresh or a new search) or append to it
 * (load more), and it records list sizes that onLoadMore compares before fetching the next page.
 * The search icon opens RecommendSearchActivity with request code 1, and the keyword that comes
 * back restarts the list from page 1.
 */
package com.lornenex.sporteducation.activitys;

import java.io.IOException;
import okhttp3.Call;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ProficientAdapter;
import com.lornenex.sporteducation.beans.ProficientMainInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.NoScrollListView;
import com.lornenex.sporteducation.utils.UrlCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProficientActivity extends Activity {
    private static String TAG =  "--ProficientActivity--";

    private ImageView backview;
    private TextView titleview;
    private ImageView searchview;

    /**
     * Holds this instance, set in onCreate, so listeners and the static accessor can use it as a
     * Context.
     */
    private Activity activity;

    private ImageView adtop;
    private XRefreshView refreshView;
    private NoScrollListView lv;
    /**
     * Created on the first render and notified after that; it is set to null wherever the next
     * render should build and attach a fresh adapter.
     */
    private ProficientAdapter adapter;

    private OkDownLoadData downLoadData;
    private ProficientMainInfo mainInfo;
    private String title;

    /**
     * Backing list shared with the adapter; renderData clears or appends to it in place, so the
     * adapter sees the changes once it is notified.
     */
    List<ProficientMainInfo.DataBean.ListDataBean> listData = new ArrayList<>();

     private boolean isRefreshData=false;//是刷新还是加载更多

    /**
     * Page number sent with each request, starting at 1; refresh and search reset it to 1, and
     * load more advances it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * URL-encoded search key, empty until a search returns; every later request sends it.
     */
    private String keyWord;
    /**
     * Category and sort type are sent as empty strings, and nothing in this class changes them.
     */
    String mcatId = "";
    String mSort_type = "";

     /**
      * The two start with different values, so the first load-more check passes even before any
      * response has set them.
      */
     private int mRefreshCount = -1;//刷新的数量
    private int mLoadCount = -2;//加载更多后的数量

    /**
     * Lets ProficientActivity$1$1 reach the Context set in onCreate; it returns null if called
     * before onCreate.
     */
    static Activity getActivity(ProficientActivity owner) {
        return owner.activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proficient);

        activity  = this;
        keyWord = "";
        downLoadData = new OkDownLoadData(getClass().getName());
        // Views are looked up before the request is sent, so the callback can write to titleview
        // and lv.
        initViews();
        // isRefreshData is still false here, so the first page is appended to the empty listData.
        // With 10 entries, mLoadCount becomes 10 and mRefreshCount becomes 0.
        requestList(page + "", pageSize + "", mcatId, mSort_type, keyWord);

        setupRefresh();

    }


    private void requestList(String page, String size, String categoryID, String typeID,String keyword) {
        String url = OkNetUrl.buildExpertPageUrl(page, size, categoryID, typeID, keyword);
        LogUtils.error(TAG,  size+"   专家主页的列表的 URL =  " + url);
        downLoadData.get(url, new OkDownLoadData.ObjectCallBack() {
// A network failure only shows a toast; this callback leaves listData and the counts as they were.
public void onFailure(Call call, IOException e) {
    // The toast is posted through runOnUiThread so it runs on the main thread, whatever thread
    // delivers the callback.
    ProficientActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(ProficientActivity.this, "网络错误，请稍后重试");
        }
    });
}

            @Override
            public void onResponse(String response) {
                LogUtils.error(TAG,  "   专家主页的列表的 URL =  " + response);

                // If parsing returns null, the check in the posted runnable skips it, so a bad
                // body changes nothing on screen.
                final ProficientMainInfo info = GsonUtils.fromJsonString(response, ProficientMainInfo.class);
                // The posted runnable reads the local info of this response, not this field.
                mainInfo = info;
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (info != null) {
                            ProficientMainInfo.DataBean bean = info.getData();
                            if (bean != null) {
                                // The title is stored here and shown in the header when present.
                                title = bean.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    titleview.setText(title);
                                }

                                // Rendering happens only when data is present; a response without
                                // data leaves the list as it was.
                                renderData(bean);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Configures pull-down refresh and a pull-up load more, with automatic load more turned off.
     */
    private void setupRefresh() {
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(false);
        refreshView.enableReleaseToLoadMore(false);
        refreshView.enableRecyclerViewPullUp(true);
        refreshView.enablePullUpWhenLoadCompleted(true);
        refreshView.setHideFooterWhenComplete(true); //静默加载的时候自动隐藏加载完成条目
        refreshView.setXRefreshViewListener(new XRefreshViewListener());

    }

    private class XRefreshViewListener extends XRefreshView.SimpleXRefreshListener {


        @Override
        public void onRefresh(boolean isPullDown) {
            // Setting the flag makes renderData clear listData before adding the first page again.
            isRefreshData = true;
            page = 1;
            requestList(page + "", pageSize + "", mcatId, mSort_type, keyWord);
            // stopRefresh is called right after the request is sent, so the header closes before
            // the response arrives.
            refreshView.stopRefresh();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            LogUtils.error(TAG, mRefreshCount + "   00000000000  " + mLoadCount);
            // Clearing the adapter makes renderData build a new ProficientAdapter and set it on
            // lv, rather than notify the old one.
            adapter = null;
            isRefreshData = false;
            // page advances before the check below, so it also moves on when no request is sent.
            page++;
            // Example: after a first page of 10 the counts are 0 and 10, so page 2 is requested;
            // if page 2 adds nothing they become 10 and 10, and the next pull takes the else
            // branch.
            if (listData != null && mRefreshCount != mLoadCount) {

                requestList(page + "", pageSize + "", mcatId, mSort_type, keyWord);
                refreshView.stopLoadMore(true);
            }

            else {
                refreshView.setLoadComplete(true);//立刻停止加载
                ToastUtils.showShort(activity, "已无更多内容");
            }
        }
    }
    private void initViews() {

        backview = (ImageView) findViewById(R.id.proficient_back);
        titleview = (TextView) findViewById(R.id.proficient_title);
        searchview = (ImageView) findViewById(R.id.proficient_search);

        adtop = (ImageView) findViewById(R.id.proficent_baner_adtop);
        refreshView = (XRefreshView)findViewById(R.id.proficent_main_xrefresh);
        lv = (NoScrollListView)findViewById(R.id.proficent_main_lv);

        // title is only set by a response, and none has arrived yet during onCreate, so the header
        // starts with the default text.
        if(!TextUtils.isEmpty(title)){
            titleview.setText(title);
        }
        else{
            titleview.setText("专家列表");
        }

        backview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        searchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type "proficien", RecommendSearchActivity returns the query as a result
                // instead of opening its own result screen; onActivityResult matches request code
                // 1.
                startActivityForResult(new Intent(activity,
                                RecommendSearchActivity.class).setType("proficien"),
                        1);
            }
        });


    }

    /**
     * Acts only when the response has a list. The banner uses the first ad entry. A missing list
     * shows a no-content toast and leaves both the banner and the list unchanged.
     */
    private void renderData(ProficientMainInfo.DataBean bean) {
        if(bean.getList_data() != null){
            List<ProficientMainInfo.DataBean.AdTopBean> aList = bean.ad_top;

            if(aList != null && !aList.isEmpty()){
                ProficientMainInfo.DataBean.AdTopBean abean = aList.get(0);
                final String ad_go_action = abean.ad_go_action;
                final String ad_go_action_id = abean.ad_go_action_id;
                final String ad_go_action_text = abean.ad_go_action_text;
                String ad_pic = abean.ad_pic;
                // An empty picture URL hides the banner, but the click listener below is still set
                // on it.
                if(!TextUtils.isEmpty(ad_pic)){
                    adtop.setVisibility(View.VISIBLE);
                    // Exceptions from the image load are caught, so the list below is still
                    // rendered.
                    try {
                        FoxGlide.loadImageFade(activity, ad_pic, R.mipmap.zhan_ad_new, adtop);
                    }catch (Exception e){

                    }
                }
                else{
                    adtop.setVisibility(View.GONE);
                }

                adtop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click forwards the first ad's action, id and text, captured when
                        // this response was rendered.
                        FocusLink.handleAction(activity, ad_go_action, ad_go_action_id, ad_go_action_text);
                    }
                });
            }
            else{

                adtop.setVisibility(View.GONE);

            }

            // Refresh replaces the whole list. Each response stores the size before it in
            // mRefreshCount and after it in mLoadCount; a response that adds nothing makes them
            // equal, and the next pull stops loading.
            if(isRefreshData){
                if (listData != null) {
                    listData.clear();
                    mRefreshCount = listData.size();//得到刷新的数量
                    listData.addAll(bean.getList_data());
                    mLoadCount = listData.size();
                }
            }
            else{
                if(listData != null){
                    if(bean.getList_data() != null) {
                        mRefreshCount = listData.size();
                        listData.addAll(bean.getList_data());
                        mLoadCount = listData.size();//得到加载的数量、
                    }
                }
                else {
                    LogUtils.error(TAG, "   expertRankTypeList == null       ");
                }
            }



            // The first render attaches a new adapter, and so does any render after load more or a
            // search has set adapter to null; otherwise the existing adapter is told about the
            // in-place change.
            if(adapter == null){
                adapter = new ProficientAdapter(activity, listData);
                lv.setAdapter(adapter);
            }
            else{
                adapter.notifyDataSetChanged();
            }
        }
        else{
            ToastUtils.showShort(activity, "暂无内容");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled search screen is just logged.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 1:
                    // RecommendSearchActivity puts the raw query under keyWord; it is URL-encoded
                    // below before it goes into the request URL.
                    String key = data.getStringExtra("keyWord");
                    LogUtils.errorWithContext(this, " nadoade key=====" + key);
                    // Dropping the adapter and clearing the list lets the search results replace
                    // the current entries.
                    adapter = null;
                    if (listData != null) {
                        listData.clear();

                    }
                    // The encoded key is kept in keyWord, so later refresh and load-more requests
                    // use it. The search starts again from page 1.
                    page = 1;
                    keyWord = UrlCodeUtils.encode(key);
                    requestList(page + "", pageSize + "", mcatId, mSort_type, keyWord);
                    // renderData reads this flag when the response is handled, after this method
                    // returns, so the results replace the list instead of being appended.
                    isRefreshData=true;
            }
        }
        else
            LogUtils.errorWithContext(this, "asnhoginaso ======");
    }

}
