/*
 * Shows the examinee notice text with an expand or collapse toggle, and a certify button that
 * picks a target screen from values saved in SPUtils. A user who is logged in but whose
 * "user_role" is not "1" gets a toast and goes nowhere. A logged-in user with audit status "3" and
 * "is_can_guardian" equal to "Y" opens the bind-children screen. Every other case opens
 * registration with the "mRegAgreement" value from the other map.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.GuardianCertificationBean;
import com.lornenex.sporteducation.bind_childs.activitys.GuardianBindChildrenActivityKt;
import com.lornenex.sporteducation.signup_register.RegisterActivityKt;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

/**
 * 占位组件 VHolderGuardianCertification
 */
public class VHolderGuardianCertification extends AbsViewHolder<View, GuardianCertificationBean> {

    private TextView notesText;//公告内容
    private View noteToggleButton;//展开收起
    private View certifyButton;//认证按钮
    /**
     * These four fields are recomputed from SPUtils on each certify click and are read only within
     * that click.
     */
    private boolean isLoggedIn = false;
    private boolean isAuthAudited = false;
    private String uid;
    private String canGuardian;

    @Override
    protected Object getRootView() {
        return R.layout.layout_guardian_unbind_child;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        certifyButton = findViewAndBindClick(R.id.to_certification);
        notesText = (TextView) findView(R.id.examinee_notes_str);
        noteToggleButton = findViewAndBindClick(R.id.click_open_note);
    }

    @Override
    public void onBindViewHolder(View holder, GuardianCertificationBean entity, int position, Map<String, Object> other) {
        setEntity(entity);
        notesText.setText(entity.getData().getInfo_data().getExaminee_notes_str());
    }

    @Override
    protected void onClickView(View holder, View view, GuardianCertificationBean entity, int position, Map<String, Object> other) {
        //认证并绑定孩子
        if (certifyButton == view) {
            // The role check applies only when a uid is saved. An empty uid passes whatever the
            // role is, a uid with role "1" passes, and a uid with any other role stops here with a
            // toast.
            if (!TextUtils.isEmpty(SPUtils.getString2("uid", "")) && !"1".equalsIgnoreCase(SPUtils.getString2("user_role", ""))) {
                BaseExtensionsKt.showToastRes(view.getContext(), R.string.signup_role_type_error_toast);
                return;
            }
            uid = SPUtils.getString2("uid", "");
            isLoggedIn = !TextUtils.isEmpty(uid);
            String auditStatus = SPUtils.getString2("auth_audit_status", "");
            isAuthAudited = TextUtils.equals("3", auditStatus);
            canGuardian = SPUtils.getString2("is_can_guardian", "");
            if (isLoggedIn && isAuthAudited) {
                // 已登录，已认证
                if (TextUtils.equals(canGuardian, "Y")) {
                    GuardianBindChildrenActivityKt.startGuardianBindChildrenActivity(getActivity());
                } else {
                    String regRegAgreement = (String) other.get("mRegAgreement");
                    RegisterActivityKt.startRegisterActivity(getActivity(), regRegAgreement);
                }
            } else {
                // 未登录，或未认证，要求报名时认证
                String regRegAgreement = (String) other.get("mRegAgreement");
                RegisterActivityKt.startRegisterActivity(getActivity(), regRegAgreement);
            }
        } else if (noteToggleButton == view) {
            //展开收起
            int maxLines = notesText.getMaxLines();
            // Toggles between 5 and 20 lines. A count of 5 becomes 20, and any other count,
            // including the layout's starting value, becomes 5.
            maxLines = maxLines == 5 ? 20 : 5;
            notesText.setMaxLines(maxLines);
        }
    }
}
