/*
 * Shows one organization's avatar, name, VIP badge and logo image, and opens that organization's
 * space when the card is tapped. setOrganization stores the bean and binds the views immediately.
 * The click target comes from the inherited targetUid, not from the bean, but taps do nothing
 * until a bean has been set. useSpaceLink is read at click time, so it can be changed at any point
 * after construction.
 */
package com.lornenex.sporteducation.signup.pager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.GlideApp;
import com.lornenex.module.yuanxiao.activity.YxNewSpaceActivity;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.organize_space.pagers.OrganizeBasepager;
import com.lornenex.sporteducation.signup.bean.SignupOrganizationBean;

public class SignupOrganizationPager extends OrganizeBasepager implements View.OnClickListener {

    public boolean useSpaceLink;

    private TextView nameView;
    private ImageView avatarView;
    private ImageView vipView;
    private ImageView recommendLogoView;
    private ConstraintLayout container;

    private SignupOrganizationBean organization;

    public SignupOrganizationPager(Activity activity, int stubId) {
        super(activity, stubId);

        useSpaceLink = false;

        nameView = inflatedView.findViewById(R.id.tv_jigou_name);
        avatarView = inflatedView.findViewById(R.id.iv_jigou_avatar);
        vipView = inflatedView.findViewById(R.id.iv_jigou_vip);
        recommendLogoView = inflatedView.findViewById(R.id.iv_jigou_tuijian_logo);
        container = inflatedView.findViewById(R.id.cl_container);

        container.setOnClickListener(this);
    }

    /**
     * Returns early if there is no organization bean or the Activity is gone, which leaves the
     * views showing whatever they held before.
     */
    private void bindView() {
        Activity activity = getActivity();

        if (organization == null || activity == null) {
            return;
        }

        // Both the placeholder and the error image are zhan_course_new, so a missing or failed
        // avatar looks the same as one that is still loading.
        GlideApp.with(activity)
                .load(organization.getTouxiang())
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .into(avatarView);

        nameView.setText(organization.getRealname());

        // Only a role equal to "2", ignoring case, shows the badge. A null role makes
        // equalsIgnoreCase return false, so the badge is hidden.
        if ("2".equalsIgnoreCase(organization.getUser_role())) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        // This load sets no placeholder or error image, so nothing replaces whatever the view
        // showed before a failed load.
        GlideApp.with(activity)
                .load(organization.getJg_space_pic())
                .into(recommendLogoView);
    }

    public void setOrganization(SignupOrganizationBean organization) {
        this.organization = organization;
        bindView();
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();

        if (organization == null || activity == null) {
            return;
        }

        // Only taps on the container view are handled; clicks from any other view are ignored.
        if (v == container) {
            // When true, the tap goes through FocusLink with the action "jg_space_2". When false,
            // it starts YxNewSpaceActivity with targetUid as the "id" extra.
            if (useSpaceLink) {
                FocusLink.handleAction(activity, "jg_space_2", targetUid, "");
            } else {
                Intent intent = new Intent(activity, YxNewSpaceActivity.class);
                intent.putExtra("id", targetUid);
                activity.startActivity(intent);
            }
        }
    }
}
