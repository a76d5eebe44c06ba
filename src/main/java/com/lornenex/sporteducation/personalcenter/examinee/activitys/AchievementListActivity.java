/*
 * Shows a paged list of achievements, lets the user switch between children and starts a
 * certificate application and payment. A single params map holds the request and selection state:
 * uid, to_uid, page, page_size, the selected child index, baoming_id and the order fields. The map
 * is passed to the adapter along with this activity. Each load goes through the base activity in
 * order: getRequest builds the URL, onLoadStep1InBackgroundThread parses the response and gathers
 * rows, and onLoadStep2InUIThread moves them into the adapter's list and updates the views.
 * Refresh issues type 1 and load-more issues type 2, while onClick sends the certificate request
 * whose reply comes back as type 4.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.NewBuyVipActivity;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.personalcenter.examinee.interfaces.AchievementListInterface;
import com.lornenex.sporteducation.personalcenter.examinee.jsonbeans.AchievementBean;
import com.lornenex.sporteducation.personalcenter.examinee.viewholders.VHolderAchievement;
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener;
import com.lornenex.sporteducation.signup.widget.SignPopupWindow;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AchievementListActivity extends ActivityBaseNeedExtends implements OnRefreshLoadmoreListener, AchievementListInterface, View.OnClickListener {
    @BindView(R.id.statefulLayout) protected StatefulLayout statefulLayout;
    @BindView(R.id.smart_refresh_layout) protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView) protected RecyclerView recyclerView;
    @BindView(R.id.achievement_child_select_container) protected View achievement_child_select_container;
    @BindView(R.id.achievement_childs) protected TextView achievement_childs;
    /**
     * List shared with the adapter; step 2 replaces or extends it before notifying.
     */
    private List<AchievementBean.Data.AchievementData> achievements = new ArrayList<>();
    /**
     * Rows parsed in step 1 and held until step 2 moves them into achievements. Null means there
     * is nothing to apply.
     */
    private List<AchievementBean.Data.AchievementData> loadedAchievements;
    private RecyclerViewAdapter<AchievementBean.Data.AchievementData> adapter;
    /**
     * Request and selection state keyed by string, read by getRequest, the steps and onClick, and
     * also handed to the adapter.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Children shown in the selector. They are filled from a successful response while this list
     * is still empty and then kept.
     */
    private List<AchievementBean.Data.ChildrenData> children = new ArrayList<>();
    /**
     * Opens a bottom popup of children with the stored index preselected. Picking one records the
     * index and that child's uid, shows the name and asks for load type 1.
     */
    private SignPopupWindow showChildSelector() {
        SignPopupWindow signPopupWindow = new SignPopupWindow(this, 1);
        signPopupWindow.setTitle("子女姓名");
        signPopupWindow.setItems(children);
        signPopupWindow.setSelectedIndex(QuickWorkUtils.getIntOr("KEY_CUR_SELECT_CHILD", params, 0));
        signPopupWindow.setItemClickListener(new MOnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // Step 2 of a type-0 load reads this index back to show the selected child's name.
                params.put("KEY_CUR_SELECT_CHILD", position);
                // The next getRequest asks for this child's achievements.
                params.put("uid", children.get(position).getUid());
                String name = children.get(position).getRealname();
                achievement_childs.setText(name);
                applyStatefulState(true, true, 1);
            }
        });
        signPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        signPopupWindow.showAtBottom(getRootView());
        return signPopupWindow;
    }
    /**
     * Removes the order fields left by an incomplete type-4 response.
     */
    private void clearOrderParams() {
        params.remove("order_number");
        params.remove("order_price");
        params.remove("order_to");
    }
    private void clearAchievementSelection() {
        params.remove("baoming_id");
        clearBaomingId();
    }
    private void clearBaomingId() {
        params.remove("baoming_id");
    }
    /**
     * Decides the title in onCreate and is set from whether to_uid is non-empty.
     */
    private boolean isMine = false;
    /**
     * Sends an empty uid and the child's uid as to_uid; onCreate copies both extras into params.
     */
    public static void startForChild(Context context, String childUid) {
        Intent intent = new Intent();
        intent.setClass(context, AchievementListActivity.class);
        intent.putExtra("uid", "");
        intent.putExtra("to_uid", childUid);
        context.startActivity(intent);
    }
    /**
     * Sends the given uid and an empty to_uid.
     */
    public static void startForSelf(Context context, String parentUid) {
        Intent intent = new Intent();
        intent.setClass(context, AchievementListActivity.class);
        intent.putExtra("uid", parentUid);
        intent.putExtra("to_uid", "");
        context.startActivity(intent);
    }
    @Override
    protected void createPresenter() {

    }

    /**
     * Used only by onClick for the certificate apply request; it is created at the end of
     * onCreate.
     */
    private OkDownLoadData downloader;
    @OnClick(R.id.achievement_child_select_container)
    protected void doQueryChildAchievement(View v) {
        showChildSelector();
    }
    @Override
    public Request getRequest(Request.Builder builder, int loadType) throws Exception {
        // Only list loads (0, 1, 2) build a request, and other types get null. Types 0 and 1 reset
        // to page 1, while type 2 uses the page that step 1 advanced after the last success. For
        // example, after the first page succeeds page becomes 2, so load-more asks for page 2 with
        // page_size 10.
        if (QuickWorkUtils.equalsAny(loadType, 1, 0, 2)) {
            if (loadType != 2)
                params.put("page", 1);
            String uid = QuickWorkUtils.getStringOr("uid", params, "");
            String toUid = QuickWorkUtils.getStringOr("to_uid", params, "");
            int page = QuickWorkUtils.getIntOr("page", params, 1);
            int pageSize = QuickWorkUtils.getIntOr("page_size", params, 10);
            String url = OkNetUrl.buildAchievementListUrl(uid, toUid, page, pageSize);
            builder.url(url);
            return builder.build();
        }
        return null;
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> tagAndStatefulContact) {
        // Load types 0, 1 and 3 map to the stateful layout; types 2 and 4 have no entry here.
        tagAndStatefulContact.put(0, R.id.statefulLayout);
        tagAndStatefulContact.put(1, R.id.statefulLayout);
        tagAndStatefulContact.put(3, R.id.statefulLayout);
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> statefulLayoutResIds) {
        statefulLayoutResIds.add(R.id.statefulLayout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Pull-to-refresh asks for type 1, which starts again from page 1.
        applyStatefulState(true, false, 1);
    }

    @Override
    public void onApplyCertificate(AchievementBean.Data.AchievementData achievement) {
        // Stores this achievement's baoming_id, which onClick needs before it sends the apply
        // request, then opens the certificate URL as a WAP action.
        params.put("baoming_id", achievement.getBaoming_id());
        FocusLink.handleAction(this, "WAP", achievement.getCertificate_url(), null);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more asks for type 2, which appends the next page.
        applyStatefulState(true, false, 2);
    }
    @Override
    protected void initViews() {


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
        BaseBundle extras = getExtras2();
        // These extras become the uid and to_uid used by getRequest and by the payment start.
        params.put("uid", extras.getString("uid", ""));
        params.put("to_uid", extras.getString("to_uid", ""));
        isMine = QuickWorkUtils.allKeysNonEmpty(params, "to_uid");
        params.put("KEY_CUR_SELECT_CHILD", 0);
        // Puts this activity in params under the apply-certificate key, next to the state the
        // adapter receives.
        params.put("KEY_APPLY_CERTIFICATE_INTERFACE", this);
        adapter = new RecyclerViewAdapter<>(this, recyclerView, achievements, params);
        adapter.registerViewHolder(19, VHolderAchievement.class);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 25, 32));
        setTitle(isMine ? "我的成就" : "子女成就");
        setTitleBackgroundColor(R.color.white);
        initGoBack();
        // Paging starts at page 1 with 10 rows per page.
        params.put("page", 1);
        params.put("page_size", 10);
        setStatefulFlags(true, true, 0);
        downloader = new OkDownLoadData("AchievementListActivity");
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody body, Response response, String responseText, int loadType, Step1Result result) throws Exception {
        // Type 3 appends ten fixed sample rows directly to achievements and returns the new size.
        if (loadType == 3) {
            for (int i = 0; i < 10; ++i) {
                AchievementBean.Data.AchievementData d = new AchievementBean.Data.AchievementData();
                d.setBaoming_id("1");
                d.setItem("1");
                d.setRank("1");
                d.setStatus("Y");
                d.setTime("sdsdsds");
                achievements.add(d);
            }
            return achievements.size();
        }
        if (QuickWorkUtils.equalsAny(loadType, 0, 1, 2)) {
            // Types 0 and 1 replace the list, while type 2 appends to it. The rows are gathered
            // here and reach the adapter's list in step 2, on the UI thread.
            loadedAchievements = new ArrayList<>();
            // A type-0 load forgets the chosen achievement and a type-1 load clears baoming_id as
            // well, so after the list reloads onClick needs a new choice.
            if (loadType == 0) {
                clearAchievementSelection();
            } else if (loadType == 1) {
                clearBaomingId();
            }
            String dadaString = body.string();
            QuickWorkUtils.showErrorMessage(this, dadaString, false, "确定", null);
            LogUtils.debug("AchievementListActivity", "onLoadStep1InBackgroundThread: dadaString=" + dadaString);
            AchievementBean achievementBean = QuickWorkUtils.parseJson(dadaString, AchievementBean.class);
            // A non-zero error code returns -1, which step 2 treats as failure. loadedAchievements
            // is still the empty list, so step 2 still clears the shown rows for types 0 and 1.
            if (achievementBean.getError() != 0) {
                return -1;
            }
            // The data object goes to step 2 in errorMessage, and type 0 reads the title from it
            // there.
            result.errorMessage = achievementBean.getData();
            boolean isSelfAchievement = QuickWorkUtils.allKeysNonEmpty(params, "to_uid");
            // Children are copied only while the list is empty, so later loads do not reset the
            // selector or shift the stored index.
            if (isSelfAchievement && !QuickWorkUtils.isNotEmpty(children)) {//如果为空
                children = QuickWorkUtils.copyList(achievementBean.getData().getChildren_data(), children, true);
            }
            loadedAchievements = QuickWorkUtils.copyList(achievementBean.getData().getAchievement_data(), loadedAchievements, false);
            if (achievementBean.getError() == 0) {
                // Advancing the page here is what makes the next type-2 load fetch the following
                // page. Returning the row count lets step 2 tell an empty page (0) from a failure
                // (-1).
                QuickWorkUtils.addToValue("page", params, 1);
                return QuickWorkUtils.sizeOrZero(loadedAchievements);
            } else {
                return -1;
            }
        } else if (loadType == 4) {
            QuickWorkUtils.showErrorMessage(this, responseText, false, "确定", null);
            String[] temp = {QuickWorkUtils.findJsonField(responseText, String.class, "data", "order_number"), QuickWorkUtils.findJsonField(responseText, String.class, "data", "order_price"),  QuickWorkUtils.findJsonField(responseText, String.class, "data", "order_to")};
            params.put("order_number", temp[0]);
            params.put("order_price", temp[1]);
            params.put("order_to", temp[2]);
            return QuickWorkUtils.allNotBlank(temp) ? 1 : -1;
        }
        return 0;
    }

    @Override
    public void onLoadStep2InUIThread(int resultOfLoadStep1, int loadType, Step1Result step1Result) throws Exception {
        // The rows step 1 gathered reach the adapter's list here, on the UI thread, before it is
        // notified.
        if (loadedAchievements != null) {
            if (loadType != 2)
                achievements.clear();
            achievements.addAll(loadedAchievements);
            // Setting it to null stops a later step 2, such as a type-4 one, from adding the same
            // rows again.
            loadedAchievements = null;
        }
        if (loadType == 3) {
            adapter.notifyDataSetChanged();
            showStatefulState(R.id.statefulLayout);
        } else if (loadType == 0) {
            // For type 0 any count of 0 or more is success: load-more is enabled, the title comes
            // from the response data and, when there are children, the selector shows the stored
            // child's name.
            if (resultOfLoadStep1 > -1) {
                smartRefreshLayout.setEnableLoadMore(true);
                setTitle(((AchievementBean.Data)step1Result.errorMessage).getTitle());
                adapter.notifyDataSetChanged();

                if (QuickWorkUtils.isNotEmpty(children)) {
                    int selectedIndex = QuickWorkUtils.getIntOr("KEY_CUR_SELECT_CHILD", params, 0);
                    // Depends on the stored index being inside children; it starts at 0 and is
                    // only set from popup positions.
                    String name = children.get(selectedIndex).getRealname();
                    achievement_childs.setText(name);
                    achievement_child_select_container.setVisibility(View.VISIBLE);
                }
                // An empty list shows the no-achievements message in place of the rows.
                if (QuickWorkUtils.isNotEmpty(achievements)) {
                    showStatefulState(R.id.statefulLayout);
                } else {
                    showStatefulMessage(R.id.statefulLayout, "暂无成就");
                }
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
                setStatefulMessage(R.id.statefulLayout, "获取成就异常", loadType);
            }
        } else if (loadType == 1) {
            // A refresh ends one of three ways: rows, an empty page with the message, or failure,
            // which turns off load-more. Each case notifies, because the list has already changed
            // above.
            if (resultOfLoadStep1 > 0) {
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
                showStatefulState(R.id.statefulLayout);
            } else if (resultOfLoadStep1 == 0){
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
                showStatefulMessage(R.id.statefulLayout, "暂无成就");
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
                adapter.notifyDataSetChanged();
                setStatefulMessage(R.id.statefulLayout, "获取成就异常", loadType);
            }
        } else if (loadType == 2) {
            // A successful load-more notifies so the appended rows show and turns refresh back on;
            // a failure turns off further load-more.
            if (resultOfLoadStep1 > -1) {
                smartRefreshLayout.setEnableRefresh(true);
                adapter.notifyDataSetChanged();
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else if (loadType == 4) {
            // A complete order opens the certificate payment with uid, to_uid and the three order
            // fields; otherwise those fields are removed.
            if (resultOfLoadStep1 == 1) {
                NewBuyVipActivity.startCertificateOrderPay(this, QuickWorkUtils.getStringOr("uid", params, null), QuickWorkUtils.getStringOr("to_uid", params, null), QuickWorkUtils.getStringOr("order_price", params, null), QuickWorkUtils.getStringOr("order_number", params, null), QuickWorkUtils.getStringOr("order_to", params, null));
            } else {
                clearOrderParams();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Needs a non-blank uid and a baoming_id set by onApplyCertificate, and shows a toast and
        // sends nothing if either is missing. The reply is handled as load type 4 with this
        // activity as the callback.
        String uid = QuickWorkUtils.getStringOr("uid", params, null);
        if (!QuickWorkUtils.allNotBlank(uid)) {
            toast("请选择考生");
            return;
        }
        String baomingId = QuickWorkUtils.getStringOr("baoming_id", params, null);
        if (!QuickWorkUtils.allNotBlank(baomingId)) {
            toast("请选择成就");
            return;
        }
        downloader.get(OkNetUrl.buildCertificateApplyUrl(uid, baomingId), new StepObjectCallBackImpl(4, this, this, -1, false));
    }
}
