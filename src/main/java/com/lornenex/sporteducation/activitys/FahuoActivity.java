/*
 * Lets the user pick a shipping address and save it in shared preferences. onResume fetches the
 * address list for the stored uid each time the screen comes to the front, so an address added on
 * the screen opened by the add row shows up on return. The parsed response is bound on the UI
 * thread into a list that the adapter shares. Tapping a row marks it and remembers its
 * address_info, and the confirm button writes that value under "address_info" and closes the
 * screen.
 */
package com.lornenex.sporteducation.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.adapters.ShouhuoAdapter;
import com.lornenex.sporteducation.beans.ShouhuoListInfo;

import java.util.ArrayList;
import java.util.List;

public class FahuoActivity extends Activity implements View.OnClickListener{

    /**
     * Created once, tagged with the class name, and reused by every requestList call.
     */
    private OkDownLoadData downloader = new OkDownLoadData(getClass().getName());

    private String uid;

    private String lastUrl;
    private ShouhuoAdapter adapter;
    /**
     * The adapter is built on this same list object, so bindList refills it in place instead of
     * replacing it.
     */
    private List<ShouhuoListInfo.DataBean.ListDataBean> items = new ArrayList<>();
    /**
     * Holds the address_info of the last tapped row and stays null until a row is tapped.
     */
    private String addressInfo;//选中的地址信息
    private Intent addressIntent;

    private void initData() {
        title_tv.setText("选择邮寄地址");
        // Read here, before onResume runs requestList, which refuses to send a request without it.
        uid = SPUtils.getString2("uid", "");

        setListeners();
    }

    private void setListeners() {
        back.setOnClickListener(this);
        rela_add_address.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    //要对listview的高度进行重新设置，否则高度无法出来。
    public static void fixListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row view is created fresh with no recycled view and measured unconstrained
            // through measure(0, 0), so the total is the sum of the rows' natural heights.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows measured at 100 px with a 2 px divider give 300 + 2 × 2 = 304 px;
        // with no rows, Math.max keeps the divider term at 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    private void bindList(final ShouhuoListInfo info) {
        if (info != null && info.data.list_data!=null){
            // Contents are replaced, not appended, so each response fully defines the visible
            // addresses.
            items.clear();
            items.addAll(info.data.list_data);
            // The first bind creates the adapter on items, and later binds only notify it.
            if (adapter==null) {
                adapter = new ShouhuoAdapter(this, items);
                listView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
            //该语句是为了给listview设置上高度，这样里面的项目才能显现出来
            fixListViewHeight(listView);
            // The listener is set again on each bind and replaces the previous one.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedPosition(position);
                    addressInfo = items.get(position).address_info;
                }
            });
        }
    }

    public void requestList() {
        // No request is sent without a uid; a toast asks the user to log in instead.
        if (uid.isEmpty()||uid==null){
            ToastUtils.showShort(this,"请登录！");
            return;
        }
        String urlString = OkNetUrl.buildUserCollectUrl(uid);
        lastUrl = urlString;
        downloader.get(urlString, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(final String load) {
                //解析json数据
                final ShouhuoListInfo info = GsonUtils.fromJsonString(load,ShouhuoListInfo.class);
                // Parsing happens inside the callback, and binding is posted to the UI thread
                // because it touches the adapter and the ListView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindList(info);
                    }
                });
            }
        });
    }

    ImageView back;
    TextView title_tv;
    ListView listView;
    RelativeLayout rela_add_address;
    Button sure;

    void findViews() {
        back = (ImageView) findViewById(R.id.back);
        title_tv = (TextView) findViewById(R.id.title_tv);
        listView = (ListView) findViewById(R.id.listview);
        rela_add_address = (RelativeLayout) findViewById(R.id.rela_add_address);
        sure = (Button) findViewById(R.id.sure);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();

        } else if (id == R.id.rela_add_address) {
            // The intent carries the uid and the type string "shouhuo" to the add screen.
            addressIntent = new Intent(FahuoActivity.this, AddFaPiaoTitleActiviy.class);
            addressIntent.putExtra("uid", uid);
            addressIntent.setType("shouhuo");
            startActivity(addressIntent);

        } else if (id == R.id.sure) {

            //保存所点击的选中地址，以键值对形式保存
            SPUtils.putString("address_info", addressInfo);
            // The saved value is the address_info of the last tapped row, or null if no row was
            // tapped.
            LogUtils.errorWithContext(FahuoActivity.this, "保存的address是==========" + addressInfo);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouhuo);

        // findViews must run before initData, which sets the title and the listeners on these
        // views.
        findViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the add-address screen.
        requestList();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
