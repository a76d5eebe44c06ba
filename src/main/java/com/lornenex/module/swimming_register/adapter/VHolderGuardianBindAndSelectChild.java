/*
 * Renders a guardian's avatar and name above a nested list of that guardian's bound children,
 * drawn by VHolderBebindChild, with an extra "添加考生" entry appended while fewer than maxChildren
 * exist. Checking a child mirrors its uid into the shared map from getOther under "examinee_uid".
 * The unbind button takes the first checked child and shows a confirm dialog; confirming sends a
 * GET to the relieve-guardian URL built from the map's guardian_uid and examinee_uid. The response
 * passes through the two-step callback with step tag 1: the first step turns the JSON error field
 * into a state and keeps the message, and the second shows the message and, on success, calls
 * doRefresh on the ExamineeRegistrationInterface stored in the map.
 */
package com.lornenex.module.swimming_register.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.GuardianBindAndSelectChildBean;
import com.lornenex.sporteducation.net.StepObjectCallBackImpl;
import com.lornenex.sporteducation.signup.decorations.GuardianBindAndSelectChildDecoration;
import com.lornenex.sporteducation.signup.interfaces.ExamineeRegistrationInterface;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.signup.viewholders.VHolderBebindChild;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.recycler_view.OnEntityCheckChangeListener;
import com.zy.libs.recycler_view.RecyclerViewAdapter;
import com.zy.libs.recycler_view.SpaceItemDecoration;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/***
 * 监护人已绑定的孩子列表item，可选择孩子
 */
public class VHolderGuardianBindAndSelectChild extends AbsViewHolder<View, GuardianBindAndSelectChildBean> implements OnEntityCheckChangeListener<ExamineeRegistrationBean.Data.InfoData.ChildrenData>, ZYCallbackTowStepListener {

    private ImageView avatarView;
    private TextView nameView;
    private RecyclerView childListView;
    private RecyclerViewAdapter<ExamineeRegistrationBean.Data.InfoData.ChildrenData> childAdapter;
    private List<ExamineeRegistrationBean.Data.InfoData.ChildrenData> childList = new ArrayList<>();
    private View unbindView;
    /**
     * With this many children or more, no add entry is appended.
     */
    private int maxChildren = 4;
    private boolean dataLoaded = false;

    /**
     * Needs both uids in the shared map and returns without a request if either is missing;
     * examinee_uid is the value written by onEntityCheckChange. Step tag 1 given to the callback
     * is the tag both load callbacks check.
     */
    private void bindChild() {
        OkDownLoadData okDownLoadData = new OkDownLoadData(getClass().getSimpleName());
        String guardian_uid = QuickWorkUtils.getStringOr("guardian_uid", getOther(), null);
        String examinee_uid = QuickWorkUtils.getStringOr("examinee_uid", getOther(), null);
        if (!QuickWorkUtils.allNotNull(guardian_uid, examinee_uid)) {
            return;
        }
        okDownLoadData.get(OkNetUrl.buildRelieveGuardianUrl(guardian_uid, examinee_uid), new StepObjectCallBackImpl(1, this, getActivity(), -1, false));
    }

    /**
     * Both dialog buttons route taps through this holder's onClickView, and each carries the
     * dialog in its tag so that handler can cancel it without keeping a field.
     */
    private AlertDialog createUnbindDialog(@LayoutRes int layout, ExamineeRegistrationBean.Data.InfoData.ChildrenData examinee) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View container = LayoutInflater.from(getActivity()).inflate(layout, null);
        TextView childNameView = findView(container, R.id.child_name);
        View cancelUnbind = findViewAndBindClick(container, R.id.cancel_unbind);
        View confirmUnbind = findViewAndBindClick(container, R.id.confirm_unbind);
        childNameView.setText(examinee.getRealname());
        builder.setView(container);
        AlertDialog dialog = builder.create();
        cancelUnbind.setTag(dialog);
        confirmUnbind.setTag(dialog);
        return dialog;
    }

    @Override
    public boolean isCheck(ExamineeRegistrationBean.Data.InfoData.ChildrenData entityInRecyclerView) {
        return entityInRecyclerView.isChecked();
    }

    @Override
    public void onBindViewHolder(View root, GuardianBindAndSelectChildBean data, int position, Map<String, Object> extra) {
        setEntity(data);
        ExamineeRegistrationBean.Data.InfoData infoData = data.getData().getInfo_data();
        List<ExamineeRegistrationBean.Data.InfoData.ChildrenData> children_data = infoData.getChildren_data();
        // The default avatar shows while loading and again if the load fails.
        GlideApp.with(getActivity()).asBitmap().load(infoData.getTouxiang()).error(R.mipmap.icon_user_default_avatar).placeholder(R.mipmap.icon_user_default_avatar).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(avatarView);
        nameView.setText(infoData.getRealname());
        if (!dataLoaded) {
            // Copies the fetched children into the same list the nested adapter was built over.
            QuickWorkUtils.copyList(children_data, childList, true);
            // 添加考生的item
            if (childList.size() < maxChildren) {
                ExamineeRegistrationBean.Data.InfoData.ChildrenData childrenData = new ExamineeRegistrationBean.Data.InfoData.ChildrenData(true, false);
                childrenData.setRealname("添加考生");
                childList.add(childrenData);
            }
        }
        childAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickView(View root, View clickView, GuardianBindAndSelectChildBean data, int position, Map<String, Object> extra) {
        // Only the first checked child is offered in the dialog; with none checked, a toast asks
        // the user to pick one.
        if (clickView == unbindView) {
            // 是否有选中的孩子
            ExamineeRegistrationBean.Data.InfoData.ChildrenData unbindExaminee = null;
            if (QuickWorkUtils.isNotEmpty(childList))
                for (ExamineeRegistrationBean.Data.InfoData.ChildrenData item : childList) {
                    if (item.isChecked()) {
                        unbindExaminee = item;
                        break;
                    }
                }
            if (unbindExaminee != null) {
                AlertDialog alertDialog = createUnbindDialog(R.layout.layout_dialog_unbind_child, unbindExaminee);
                ActivityDialogLifecycleImpl.getInstance().showDialog(getActivity(), alertDialog);
            } else {
                ToastUtils.showToast("请选择要解除的孩子");
            }
            // Returns so a tap on the unbind button never reaches the dialog-button checks below.
            return;
        }

        // Dialog buttons are matched by id because they belong to a dialog created on each tap,
        // not to fields here; both close the dialog through the tag set in createUnbindDialog, and
        // only confirm sends the request.
        if (clickView.getId() == R.id.cancel_unbind) {
            ((Dialog) clickView.getTag()).cancel();
        } else if (clickView.getId() == R.id.confirm_unbind) {
            ((Dialog) clickView.getTag()).cancel();
            bindChild();
        }
    }

    @Override
    public void onEntityCheckChange(ExamineeRegistrationBean.Data.InfoData.ChildrenData entityInRecyclerView, boolean check) {
        // The flag is kept on the entity itself, where both isCheck and the unbind search read it.
        entityInRecyclerView.setChecked(check);
        Map<String, Object> other = getOther();
        if (check) {
            other.put("examinee_uid", entityInRecyclerView.getUid());
        } else {
            // Clears the key only if it still holds this child's uid, so unchecking one child
            // keeps another child's newer pick.
            if (QuickWorkUtils.safeEquals(other.get("examinee_uid"), entityInRecyclerView.getUid())) other.remove("examinee_uid");
        }

    }

    @Override
    protected Object getRootView() {
        return R.layout.layout_guardian_bind_and_select_child_new;
    }


    @Override
    protected void onRootViewCreate(View root, Map<String, Object> extra) {
        avatarView = findView(R.id.guardian_icon);
        nameView = findView(R.id.guardian_name);
        childListView = findView(R.id.child_list);
        unbindView = findViewAndBindClick(R.id.unbind_child);
        // The nested adapter is bound to the host fragment when there is one, otherwise to the
        // activity.
        Fragment fragment = getAdapter().getFragment();
        if (fragment == null) {
            childAdapter = new RecyclerViewAdapter<>(getActivity(), childListView, childList, extra);
        } else {
            childAdapter = new RecyclerViewAdapter<>(fragment, childListView, childList, extra);
        }
        childListView.addItemDecoration(new SpaceItemDecoration(getActivity(), 10, 0));
        childListView.addItemDecoration(new GuardianBindAndSelectChildDecoration());
        childAdapter.registerCheckableViewHolder(5, VHolderBebindChild.class, 1, this);
        childListView.setAdapter(childAdapter);
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String responseBodyString, int step, Step1Result step1Result) throws Exception {
        LogUtils.debug("VHolderGuardianBindAndS", "onLoadStep1InBackgroundThread() called with: responseBody = [" + responseBody + "], response = [" + response + "], tag = [" + step + "]");
        // For step 1, the state is 1 when the JSON error field is 0 and -1 otherwise, with the
        // message kept for the next step; other steps give 0. Example: {"error":0,"message":"ok"}
        // gives 1 with message "ok".
        if (QuickWorkUtils.safeEquals(step, 1)) {
            String message = QuickWorkUtils.findJsonField(responseBodyString, String.class, "message");
            int error = QuickWorkUtils.findJsonField(responseBodyString, Integer.class, "error");
            step1Result.errorMessage = message;
            return error == 0 ? 1 : -1;
        }
        return 0;
    }

    @Override
    public void onLoadStep2InUIThread(int loadResultState, int step, Step1Result step1Result) throws Exception {
        LogUtils.debug("VHolderGuardianBindAndS", "onLoadStep2InUIThread() called with: loadResultState = [" + loadResultState + "], tag = [" + step + "]");

        if (QuickWorkUtils.safeEquals(step, 1)) {
            String errorMessage = (String) step1Result.errorMessage;
            // The server message is shown on success and failure alike, but only when it is not
            // blank.
            if (QuickWorkUtils.allNotBlank(errorMessage)) {
                ToastUtils.showToast(errorMessage);
            }
            // Only a state of 1 triggers the refresh; the interface is looked up in the shared map
            // and skipped when absent.
            if (loadResultState == 1) {

                // 通知刷新数据
                ExamineeRegistrationInterface examineeRegistrationInterface = (ExamineeRegistrationInterface) getOther().get("KEY_EXAMINEE_REGISTRATION_INTERFACE");
                if (examineeRegistrationInterface != null) {
                    examineeRegistrationInterface.doRefresh();
                }
            }
        }

    }
}
