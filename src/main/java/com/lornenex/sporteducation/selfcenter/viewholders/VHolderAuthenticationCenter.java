/*
 * Binds one authentication-center entry to a list row and routes taps on the whole row. Binding
 * loads the icon through GlideUtils, sets the name and shows the intro only when it is non-blank.
 * A tap is decided by renzheng_status. "1" shows a notice dialog. "3" either forwards to a
 * host-supplied listener for a coach entry or shows a notice. Any other status hands the action
 * fields to FocusLink. Dialogs require the hosting activity to implement IBaseView, because it is
 * cast to that type.
 */
package com.lornenex.sporteducation.selfcenter.viewholders;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selfcenter.jsonbeans.AuthenticationCenterBean;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.zy.libs.recycler_view.AbsViewHolder;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VHolderAuthenticationCenter extends AbsViewHolder<View, AuthenticationCenterBean.Data.ListData>  {

    private ImageView iconView;
    private TextView nameView, introView;

    @Override
    protected Object getRootView() {
        return R.layout.item_authentication_center;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> anchorInfo) {
        iconView = findView(R.id.icon_to_top_name);
        nameView = findView(R.id.name);
        introView = findView(R.id.intro);
        // Only the root is bound, so for every tap on the row onClickView sees clickedView equal
        // to rootView.
        bindClick(rootView);
    }

    @Override
    public void onBindViewHolder(View rootView, AuthenticationCenterBean.Data.ListData data, int position, Map<String, Object> attachObjects) {
        GlideUtils.loadImageWithGifSupport(getActivity(), data.getIcon(), iconView);

        nameView.setText(data.getKey_name());

        // INVISIBLE rather than GONE keeps the intro's space in the layout even when there is no
        // intro.
        introView.setVisibility(QuickWorkUtils.allNotBlank(data.getKey_intro()) ? View.VISIBLE : View.INVISIBLE);
        introView.setText(data.getKey_intro());
    }

    @Override
    protected void onClickView(@NotNull View rootView, @NotNull View clickedView,
                               @NotNull AuthenticationCenterBean.Data.ListData data, int position, Map<String, Object> attachInfo) {
        if (rootView == clickedView) {
            if ("1".equals(data.getRenzheng_status())) {
                showMessage((IBaseView) getActivity(), "审核中");
                return;
            }
            if ("3".equals(data.getRenzheng_status())) {
                // The host listener runs only when attachInfo has a "click" entry and show_status
                // is "1". Otherwise a status-3 row just shows the notice.
                if (data.getKey_name().contains("教练") && attachInfo != null && attachInfo.containsKey("click")
                        && TextUtils.equals("1",data.show_status)) {
                    // The role travels as the view's tag, so the shared listener can tell which
                    // entry was tapped.
                    rootView.setTag(data.getRole());
                    ((View.OnClickListener) attachInfo.get("click")).onClick(rootView);
                    return;
                }else {
                    showMessage((IBaseView) getActivity(), "已认证");
                    return;
                }
            }
            FocusLink.handleAction(getActivity(), data.getAction(), data.getAction_id(), data.getAction_text());
            return;
        }
    }

    private void showMessage(IBaseView attachInfo, String msg) {
        attachInfo.dialogShowMessage(-1, "提示", msg, "确定", Gravity.CENTER, null, false, false);
    }

}
