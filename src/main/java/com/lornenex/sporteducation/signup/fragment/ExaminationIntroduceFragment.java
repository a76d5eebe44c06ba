/*
 * Fragment, reachable by its route path, that loads a list of rank introductions over HTTP and
 * shows them in a RecyclerView inside a stateful layout. onCreateView binds the adapter to
 * rankList. onFirstUserVisible builds the request URL once and starts a load under loadTag. The
 * load hooks then do three things in turn: getRequest builds the GET,
 * onLoadStep1InBackgroundThread parses the body into rankList off the UI thread, and
 * onLoadStep2InUIThread refreshes the adapter or shows an error.
 */
package com.lornenex.sporteducation.signup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornenex.baselib.arouter.LoadFragmentImp;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.libs.fragment.BaseFragmentNeedExtends;
import com.lornenex.sporteducation.signup.jsonbeans.ExaminationIntroduceBean;
import com.lornenex.sporteducation.signup.viewholders.VHolderExaminationIntroduce;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.stateful_layout_helper.Step1Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Route(path = "/fragment/ExaminationIntroduceFragment")
public class ExaminationIntroduceFragment extends BaseFragmentNeedExtends implements LoadFragmentImp {

    /**
     * This list is handed to the adapter in onCreateView, and step 1 later reassigns the field
     * from copyList's return value.
     */
    private List<ExaminationIntroduceBean.Data.RankIntroduceData> rankList = new ArrayList<>();
    private RecyclerViewAdapter<ExaminationIntroduceBean.Data.RankIntroduceData> adapter;
    private RecyclerView recyclerView;
    /**
     * This is the only load tag. registerTagAndStatefulContact maps it to R.id.statefulLayout, so
     * its results drive that layout's states.
     */
    private int loadTag = 1;
    private String url;
    /**
     * The exam-site id is appended as the kaodian_id query parameter. It must be set before
     * onFirstUserVisible to be included, since the URL is built there once. With the default empty
     * string, the parameter is sent with no value.
     */
    public String kaodianId="";

    /**
     * Builds the arguments Bundle. The uid stored under keyUid replaces the SPUtils uid when the
     * URL is built.
     */
    public static Bundle newArguments(String loadingUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("keyUid", loadingUserId);
        return bundle;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's return value is ignored. The view this method returns is the rootView
        // field read right after the call.
        super.onCreateView(inflater,container,savedInstanceState);
        View view = rootView;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new RecyclerViewAdapter<>(this, recyclerView, rankList);
        recyclerView.setAdapter(adapter);
        adapter.registerViewHolder(6, VHolderExaminationIntroduce.class);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_examination_introduce;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The uid defaults to the stored login uid. Any arguments Bundle overrides it, even one
        // without keyUid, in which case getString gives null.
        String uid = SPUtils.getUid();
        if (null!=getArguments())
            uid = getArguments().getString("keyUid");//优先取传入用户信息
        String type = SPUtils.getString2("ceping_type","");
        // kaodianId and the stored ceping_type are read at this moment. For example, kaodianId
        // "12" appends "&kaodian_id=12".
        url = OkNetUrl.buildCepingUrl(uid, type);
        url +="&kaodian_id="+kaodianId;
        LogUtils.error("HTTP:", url);
        notifyLoadData(true,true,loadTag);
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> statefulLayoutSet) {
        statefulLayoutSet.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer,Integer> loadTagAndStatefulLayoutIdSet) {
        loadTagAndStatefulLayoutIdSet.put(loadTag,R.id.statefulLayout);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public Request getRequest(Request.Builder builder, int tag) throws Exception {
        return new Request.Builder().url(url).get().build();
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String json, int tag, Step1Result step1Result) throws Exception {
        ExaminationIntroduceBean bean = parseJsonToBean(responseBody, ExaminationIntroduceBean.class);
        // The row count is returned as the load result, and onLoadStep2InUIThread treats any value
        // above zero as success.
        rankList = copyList(bean.getData().getRank_introduce_data(),rankList,true);
        return rankList.size();
    }

    @Override
    public void onLoadStep2InUIThread(int okTag, int tag, Step1Result step1Result) throws Exception {
        // A zero or negative count shows the network error text, so a response with no rows ends
        // on the same error view as a failed request.
        if(okTag>0) {
            adapter.notifyDataSetChanged();
            notifyStatefulLayoutShowContent(R.id.statefulLayout);
        } else {
            notifyStatefulLayoutShowError(R.id.statefulLayout, "网络异常",tag);
        }
    }
}
