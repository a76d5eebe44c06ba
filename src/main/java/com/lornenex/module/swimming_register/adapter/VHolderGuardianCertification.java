/*
 * Shows an examinee notes text with a toggle between 5 and 20 visible lines, plus a certification
 * button that routes by values kept in SPUtils. A logged-in user whose user_role is not "1" only
 * gets a toast. A logged-in user with auth_audit_status "3" and is_can_guardian "Y" opens the
 * bind-children screen, and everyone else opens registration with the agreement URL taken from
 * extra.
 */
package com.lornenex.module.swimming_register.adapter;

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

/***
 * 监护人认证item，跳转到绑定孩子页面或注册页面
 */
public class VHolderGuardianCertification extends AbsViewHolder<View, GuardianCertificationBean> {

    private View certifyView;
    private TextView notesView;
    private View expandView;

    private boolean isLoggedIn;
    private boolean isAuthAudited;
    private String canGuardian;
    private String uid;

    public VHolderGuardianCertification() {
    }

    @Override
    public void onBindViewHolder(View root, GuardianCertificationBean data, int position, Map<String, Object> extra) {
        setEntity(data);
        // Turns each literal backslash-n pair in the text into a real line break.
        notesView.setText(data.getData().getInfo_data().getExaminee_notes_str().replace("\\n", "\n"));
    }

    @Override
    protected void onClickView(View root, View clickView, GuardianCertificationBean data, int position, Map<String, Object> extra) {
        if (certifyView == clickView) {
            String token = SPUtils.getString2("uid", "");
            // A stored uid counts as logged in, and such users pass only with role "1", compared
            // ignoring case.
            if (!TextUtils.isEmpty(token) && !"1".equalsIgnoreCase(SPUtils.getString2("user_role", ""))) {
                BaseExtensionsKt.showToastRes(clickView.getContext(), R.string.signup_role_type_error_toast);
                return;
            }

            // These fields are refilled on every tap and read only within this handler.
            uid = SPUtils.getString2("uid", "");
            isLoggedIn = !TextUtils.isEmpty(uid);
            isAuthAudited = TextUtils.equals("3", SPUtils.getString2("auth_audit_status", ""));
            canGuardian = SPUtils.getString2("is_can_guardian", "");

            // Example: uid set, role "1", audit "3" and can_guardian "Y" opens bind children; the
            // same with audit "2" or can_guardian "N", or with no uid at all, opens registration.
            if (isLoggedIn && isAuthAudited) {
                if (TextUtils.equals(canGuardian, "Y")) {
                    GuardianBindChildrenActivityKt.startGuardianBindChildrenActivity(getActivity());
                } else {
                    // A missing or empty mRegAgreement entry is passed on as an empty string.
                    String agreementUrl = (String) extra.get("mRegAgreement");
                    if (TextUtils.isEmpty(agreementUrl)) {
                        agreementUrl = "";
                    }
                    RegisterActivityKt.startRegisterActivity(getActivity(), agreementUrl);
                }
            } else {
                String agreementUrl = (String) extra.get("mRegAgreement");
                if (TextUtils.isEmpty(agreementUrl)) {
                    agreementUrl = "";
                }
                RegisterActivityKt.startRegisterActivity(getActivity(), agreementUrl);
            }
        } else if (expandView == clickView) {
            int maxLines = notesView.getMaxLines();
            // Any value other than 5, such as one set by the layout, collapses to 5 on the first
            // tap; after that, taps alternate between 5 and 20.
            notesView.setMaxLines(maxLines == 5 ? 20 : 5);
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.layout_guardian_unbind_child_new;
    }

    @Override
    protected void onRootViewCreate(View root, Map<String, Object> extra) {
        certifyView = findViewAndBindClick(R.id.to_certification);
        notesView = findView(R.id.examinee_notes_str);
        expandView = findViewAndBindClick(R.id.click_open_note);
    }
}
