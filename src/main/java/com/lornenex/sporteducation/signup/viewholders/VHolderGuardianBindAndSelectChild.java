/*
 * Shows a guardian's avatar and name above a nested list of their children, lets one child be
 * checked, and asks the server to unbind that child after a confirmation dialog. onRootViewCreate
 * builds the inner adapter over the shared children list. onBindViewHolder copies the bean's
 * children into that list and appends an add row while there is room. The check listener keeps
 * "examinee_uid" in the shared other map in step with the checked child. Confirming the dialog
 * sends a GET built from "guardian_uid" and "examinee_uid" in that map. The two-step callback
 * parses the reply on a background thread, then on the UI thread shows its message and asks the
 * registration interface in the map to refresh.
 */
package com.lornenex.sporteducation.signup.viewholders;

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
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean.Data.InfoData.ChildrenData;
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

/**
 * 占位组件 VHolderGuardianBindAndSelectChild
 */
public class VHolderGuardianBindAndSelectChild extends AbsViewHolder<View, GuardianBindAndSelectChildBean>
        implements OnEntityCheckChangeListener<ChildrenData>, ZYCallbackTowStepListener {

    private ImageView guardianIcon;
    private RecyclerView childList;
    private View unbindChildButton;
    private TextView guardianName;

    /**
     * Inner adapter built over the children list, so it sees changes to that list once
     * notifyDataSetChanged is called.
     */
    private RecyclerViewAdapter<ChildrenData> adapter;
    /**
     * This is the same list object given to the inner adapter, so it must be changed in place and
     * not replaced with a new list.
     */
    private List<ChildrenData> children = new ArrayList<>();

    /**
     * Cap for showing the add row: with 3 copied children an add row makes 4 rows, and with 4 or
     * more no add row is added.
     */
    private int maxChildren = 4;

    /**
     * Guards the copy in onBindViewHolder, which runs only while this is false.
     */
    private boolean childrenLoaded = false;

    @Override
    protected Object getRootView() {
        return R.layout.layout_guardian_bind_and_select_child;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        guardianIcon = (ImageView) findView(R.id.guardian_icon);
        guardianName = (TextView) findView(R.id.guardian_name);
        childList = (RecyclerView) findView(R.id.child_list);
        unbindChildButton = findViewAndBindClick(R.id.unbind_child);
        //创建适配器
        Fragment fragment = getAdapter().getFragment();
        // The inner adapter is owned by the outer adapter's fragment when it has one, and by the
        // activity otherwise.
        if (fragment == null) {
            adapter = new RecyclerViewAdapter<>(getActivity(), childList, children, other);
        } else {
            adapter = new RecyclerViewAdapter<>(fragment, childList, children, other);
        }
        //添加空间配置器
        childList.addItemDecoration(new SpaceItemDecoration(getActivity(), 10, 0));
        //添加item装饰器
        childList.addItemDecoration(new GuardianBindAndSelectChildDecoration());
        // Registers VHolderBebindChild as the checkable row type with this holder as the listener,
        // so isCheck and onEntityCheckChange below track the child rows' check state.
        adapter.registerCheckableViewHolder(5, VHolderBebindChild.class, 1, this);
        childList.setAdapter(adapter);
    }

    @Override
    public void onBindViewHolder(View holder, GuardianBindAndSelectChildBean entity, int position, Map<String, Object> other) {
        setEntity(entity);
        ExamineeRegistrationBean.Data.InfoData info_data = entity.getData().getInfo_data();
        List<ExamineeRegistrationBean.Data.InfoData.ChildrenData> children_data = info_data.getChildren_data();
        //加载头像
        GlideApp.with(getActivity()).asBitmap().load(info_data.getTouxiang())
                .error(R.mipmap.icon_user_default_avatar)
                .placeholder(R.mipmap.icon_user_default_avatar)
                .fitCenter().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(guardianIcon);
        //设置名称
        guardianName.setText(info_data.getRealname());
        //设置子女
        if (!childrenLoaded) {
            //拷贝数据
            QuickWorkUtils.copyList(children_data, children, true);
            //add用于添加按钮的
            if (children.size() < maxChildren) {
                //需要额外显示1个添加按钮
                ChildrenData addItem = new ChildrenData(true, false);
                addItem.setRealname("添加考生");
                children.add(addItem);
            }
        }
        //刷新RecyclerView
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickView(View holder, View view, GuardianBindAndSelectChildBean entity, int position, Map<String, Object> other) {
        // Unbind acts on the first checked child in the list; if none is checked, a toast asks the
        // user to pick one instead of opening the dialog.
        if (view == unbindChildButton) {
            ChildrenData childData = null;
            if (QuickWorkUtils.isNotEmpty(children)) {
                for (ChildrenData child : children) {
                    if (child.isChecked()) {
                        childData = child;
                        break;
                    }
                }
            }
            if (childData != null) {
                //弹出一个对话框弹框，提示是否解除绑定
                AlertDialog alertDialog = createUnbindDialog(
                        R.layout.layout_dialog_unbind_child, childData
                );
                // The dialog is shown through ActivityDialogLifecycleImpl with the current
                // activity.
                ActivityDialogLifecycleImpl.getInstance().showDialog(getActivity(), alertDialog);
            } else {
                ToastUtils.showToast("请选择要解除的孩子");
            }
        } else if (view.getId() == R.id.cancel_unbind) {
            // The dialog's buttons were bound to this holder's click handler in
            // createUnbindDialog, so their clicks arrive here, and each button carries its dialog
            // in its tag.
            Dialog alertDialog = (Dialog) view.getTag();
            alertDialog.cancel();
        } else if (view.getId() == R.id.confirm_unbind) {
            // The dialog is closed before the request starts, and the result is reported later by
            // toast.
            Dialog alertDialog = (Dialog) view.getTag();
            alertDialog.cancel();
            //执行解绑操作
            requestChildren();
        }
    }

    /**
     * 创建孩子解绑对话框
     */
    private AlertDialog createUnbindDialog(@LayoutRes int layoutId, ChildrenData childData) {
        AlertDialog.Builder builders = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the AlertDialog hosts the view through setView.
        View dialogView = inflater.inflate(layoutId, null);
        TextView childNameText = (TextView) findView(dialogView, R.id.child_name);
        View cancelButton = findViewAndBindClick(dialogView, R.id.cancel_unbind);
        View confirmButton = findViewAndBindClick(dialogView, R.id.confirm_unbind);
        //设置孩子名称
        childNameText.setText(childData.getRealname());
        builders.setView(dialogView);
        AlertDialog alertDialog = builders.create();
        //按钮持有对话框，点击时用于关闭
        cancelButton.setTag(alertDialog);
        confirmButton.setTag(alertDialog);
        return alertDialog;
    }


    @Override
    public boolean isCheck(ChildrenData entity) {
        return entity.isChecked();
    }

    @Override
    public void onEntityCheckChange(ChildrenData entity, boolean isCheck) {
        // Checking a child writes its uid to "examinee_uid". Unchecking removes the key only if it
        // still holds this child's uid. Example: check A, then check B, so the key holds B;
        // unchecking A then leaves B in place.
        entity.setChecked(isCheck);
        Map<String, Object> other = getOther();
        if (isCheck) {
            other.put("examinee_uid", entity.getUid());
        } else {
            if (QuickWorkUtils.safeEquals(other.get("examinee_uid"), entity.getUid())) {
                other.remove("examinee_uid");
            }
        }
    }

    /**
     * Sends the unbind GET only when both "guardian_uid" and "examinee_uid" are present in the
     * other map; otherwise nothing is sent and the user gets no message. Tag 1 ties the reply to
     * the two step methods below.
     */
    private void requestChildren() {
        OkDownLoadData downLoadData = new OkDownLoadData(getClass().getSimpleName());
        String guardianUid = QuickWorkUtils.getStringOr("guardian_uid", getOther(), null);
        String examineeUid = QuickWorkUtils.getStringOr("examinee_uid", getOther(), null);
        if (QuickWorkUtils.allNotNull(guardianUid, examineeUid)) {
            String url = OkNetUrl.buildRelieveGuardianUrl(guardianUid, examineeUid);
            downLoadData.get(
                    url,
                    new StepObjectCallBackImpl(
                            1,
                            this,
                            getActivity(),
                            -1,
                            false
                    )
            );
        }
    }

    @Override
    public int onLoadStep1InBackgroundThread(ResponseBody responseBody, Response response, String bodyString, int tag, Step1Result step1Result) throws Exception {
        LogUtils.debug("VHolderGuardianBindAndS", "onLoadStep1InBackgroundThread() called with: responseBody = [" + responseBody + "], response = [" + response + "], tag = [" + tag + "]");
        // For tag 1, the reply's "message" is passed to the UI step through step1Result. An
        // "error" of 0 gives 1 (success), and any other value gives -1. Other tags give 0.
        if (QuickWorkUtils.safeEquals(tag, 1)) {
            String msg = QuickWorkUtils.findJsonField(bodyString, String.class, "message");
            int error = QuickWorkUtils.findJsonField(bodyString, Integer.class, "error");
            step1Result.errorMessage = msg;
            if (error == 0) return 1;
            return -1;
        }
        return 0;
    }

    @Override
    public void onLoadStep2InUIThread(int result, int t, Step1Result step1Result) throws Exception {
        LogUtils.debug("VHolderGuardianBindAndS", "onLoadStep2InUIThread() called with: loadResultState = [" + result + "], tag = [" + t + "]");
        // The server message is shown on success and on failure if it is not blank. Only a result
        // of 1 triggers doRefresh, and only when an interface is stored under
        // "KEY_EXAMINEE_REGISTRATION_INTERFACE".
        if (QuickWorkUtils.safeEquals(t, 1)) {
            String msg = (String) step1Result.errorMessage;
            if (QuickWorkUtils.allNotBlank(msg)) {
                ToastUtils.showToast(msg);
            }
            if (result == 1) {
                Object o = getOther().get("KEY_EXAMINEE_REGISTRATION_INTERFACE");
                if (o != null) {
                    ((ExamineeRegistrationInterface) o).doRefresh();
                }
            }
        }
    }
}
