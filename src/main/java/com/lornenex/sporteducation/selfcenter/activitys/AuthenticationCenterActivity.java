/*
 * Shows the user's authentication center: a list of authentication entries loaded through the base
 * activity's stateful-loading flow, plus an in-layout card with the details of one role's
 * authentication. Request code 0 is the only load it handles. getRequest builds the URL,
 * onLoadStep1InBackgroundThread parses the response into items, and onLoadStep2InUIThread chooses
 * between a message and the list. Tapping an entry passes its view tag to submitRole, whose result
 * fills and shows the card. The list reloads each time the activity starts again after its first
 * start.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.coach.api.CoachApi;
import com.lornenex.module.coach.model.RenzhengInfoBean;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.databinding.DialogNewRenzhengPicInfoBinding;
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends;
import com.lornenex.sporteducation.selfcenter.jsonbeans.AuthenticationCenterBean;
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderAuthenticationCenter;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.http.BaseObserver;
import com.http.RetrofitServiceManager;
import com.http.RxUtils;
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

public class AuthenticationCenterActivity extends ActivityBaseNeedExtends {
    private RecyclerView recyclerView;
    private RecyclerViewAdapter<AuthenticationCenterBean.Data.ListData> adapter;
    /**
     * Backing list for the adapter; copyList fills it in step 1 and the adapter is notified in
     * step 2.
     */
    private List<AuthenticationCenterBean.Data.ListData> items = new ArrayList<>();
    /**
     * Extra values handed to the adapter; the "click" entry carries the listener that calls
     * submitRole.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * 0 before onCreate, 1 after it, and 2 after the first onStart; onStart reloads only in state
     * 2.
     */
    private int resumeState = 0;
    private String role = "";
    DialogNewRenzhengPicInfoBinding binding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeState = 1;
        setTitle("认证中心");
        initGoBack();
        // The role from the launching extras decides, in step 1, whether the raw response goes to
        // showErrorMessage.
        role = getExtras2().getString("user_role", "");
        recyclerView = (RecyclerView) findView2(R.id.recyclerView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry's view tag is used as the role string sent as auth_user_role.
                String tag = (String) v.getTag();
                submitRole(tag);
            }
        };
        // The card is a view inside this activity's layout, not a separate dialog; showInfoDialog
        // fills it and switches its visibility.
        binding = DialogNewRenzhengPicInfoBinding.bind(findViewById(R.id.picDialog));
        params.put("click", listener);

        adapter = new RecyclerViewAdapter<>(AuthenticationCenterActivity.this, recyclerView, items, params);
        recyclerView.setAdapter(adapter);
        adapter.registerViewHolder(17, VHolderAuthenticationCenter.class);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, 20, 8);
        recyclerView.addItemDecoration(spaceItemDecoration);
        setStatefulFlags(true, true, 0);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public Request getRequest(Request.Builder builderTemplate, int requestCode) throws Exception {
        if (QuickWorkUtils.safeEquals(0, requestCode)) {
            // With no stored uid, null is passed to buildRenzhengCenterUrl.
            builderTemplate.url(OkNetUrl.buildRenzhengCenterUrl(SPUtils.getString2("uid", null)));
            return builderTemplate.build();
        } else {
            // Other request codes build no request.
            return null;
        }
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String bodyString, int requestCode, Step1Result step1Result) throws Exception {
        if (QuickWorkUtils.safeEquals(0, requestCode)) {
            String jsonString = responseBody.string();
            // For every role except "2", the raw JSON is shown through showErrorMessage before it
            // is parsed.
            if (!QuickWorkUtils.equalsAny(role, "2")) {
                QuickWorkUtils.showErrorMessage(this, jsonString, true, "确定", null);
            }
            AuthenticationCenterBean bean = QuickWorkUtils.parseJson(jsonString, AuthenticationCenterBean.class);
            // The parsed bean, not a message string, is stored in errorMessage to carry it to step
            // 2, which reads the title from it.
            step1Result.errorMessage = bean;
            items = QuickWorkUtils.copyList(bean.getData().getList_data(), items, true);
        }
        // Returns the item count, so an empty list gives 0.
        return items.size();
    }

    @Override
    public void onLoadStep2InUIThread(int loadStatus, int requestCode, Step1Result step1Result) throws Exception {
        if (QuickWorkUtils.safeEquals(0, requestCode)) {
            if (loadStatus == 101) {
                String msg = (String) step1Result.errorMessage;
                // A blank message falls through to showing the list below.
                if (QuickWorkUtils.allNotBlank(msg)) {
                    showStatefulMessage(R.id.statefulLayout, msg);
                    return;
                }
            } else if (loadStatus < 0) {
                setStatefulMessage(R.id.statefulLayout, "获取认证信息失败", 0);
                return;
            } else if (loadStatus == 0) {
                // Status 0 shows this message instead of an empty list.
                showStatefulMessage(R.id.statefulLayout, "无需认证");
                return;
            }
            AuthenticationCenterBean bean = (AuthenticationCenterBean) step1Result.errorMessage;
            // The title from the response replaces the one set in onCreate.
            setTitle(bean.getData().getTitle());
            adapter.notifyDataSetChanged();
            showStatefulState(R.id.statefulLayout);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reload when coming back, but not on the first start
        if (resumeState == 1) {
            // The first start after onCreate does not reload; it only arms reloading for later
            // starts. Example: create, then start (1 to 2), leave and return, and onStart sees 2
            // and reloads.
            resumeState = 2;
        } else if (resumeState == 2) {
            applyStatefulState(true, true, 0);
        }
    }

    @Override
    public void registerStatefulLayout(HashSet<Integer> statefulLayouts) {
        // Registers statefulLayout, the same id that every step-2 message targets.
        statefulLayouts.add(R.id.statefulLayout);
    }

    @Override
    public void registerTagAndStatefulContact(HashMap<Integer, Integer> statefulContacts) {
        // Ties request code 0 to statefulLayout, so loads for that code report into it.
        statefulContacts.put(0, R.id.statefulLayout);
    }

    @SuppressLint("CheckResult")
    void submitRole(String type) {
        Map<String, String> map = new HashMap<>();
        // The stored uid and the chosen role are sent to fetch the authentication details for that
        // role.
        map.put("uid", SPUtils.getUid());
        map.put("auth_user_role", type);
        RetrofitServiceManager.getInstance().create2(CoachApi.class)
                .getRenzhengDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(new BaseObserver<RenzhengInfoBean>(getActivity()) {
                    @Override
                    protected void onSuccess(RenzhengInfoBean renzhengInfoBean) {
                        if (renzhengInfoBean != null) {
                            showInfoDialog(renzhengInfoBean);
                        }
                    }

                    // Failures are ignored, so the card is simply not shown.
                    @Override
                    protected void onFailure(String errorMsg) {

                    }
                });
    }

    private void showInfoDialog(RenzhengInfoBean bean) {
        // Taps on the card are consumed here and do nothing; only the dimmed area and the OK
        // button hide it.
        binding.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.dimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.getRoot().setVisibility(View.GONE);
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.getRoot().setVisibility(View.GONE);
            }
        });
        // Listeners are reattached on every call; the picture is loaded with GIF support before
        // the text fields are filled.
        GlideUtils.loadImageWithGifSupport(AuthenticationCenterActivity.this.getActivity(), bean.getPic(), binding.imgPic);
        binding.tvName.setText(bean.getRealname());
        binding.tvItem.setText(bean.getItem());
        binding.tvTime.setText(bean.getTime());
        binding.tvNumber.setText(bean.getNumber());
        // The card becomes visible only after every field has been filled.
        binding.getRoot().setVisibility(View.VISIBLE);
    }

}
