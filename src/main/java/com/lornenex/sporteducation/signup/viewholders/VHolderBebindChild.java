/*
 * Renders one child entry in the guardian's child picker: the child's name, a selection dot and an
 * avatar. An entry flagged toBind acts as the add-child tile: its dot is hidden, it shows the add
 * icon, and a tap on the card opens the guardian bind-children screen. The root is bound for
 * clicks and the dot for check changes, and a check change only updates the dot's selected state.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.bind_childs.activitys.GuardianBindChildrenActivityKt;
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean;
import com.lornenex.sporteducation.utils.TextViewUtils;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 绑定孩子
 */
public class VHolderBebindChild extends AbsViewHolder<View, ExamineeRegistrationBean.Data.InfoData.ChildrenData> {
    private ImageView avatarView;
    private TextView nameView;
    private View radioButton;

    @Override
    public void onBindViewHolder(@NotNull View view, @NotNull ExamineeRegistrationBean.Data.InfoData.ChildrenData childData, int position, Map<String, Object> other) {
        nameView.setText(childData.getRealname());
        //圆点
        radioButton.setSelected(childData.isChecked());
        // INVISIBLE rather than GONE keeps the dot's layout space on the add-child tile.
        radioButton.setVisibility((childData.isToBind()) ? View.INVISIBLE : View.VISIBLE);
        //绑定/添加
        String iconUrl = childData.getTouxiang();
        // With no avatar URL, the add-child icon serves as the image, the placeholder and the
        // error image. With a URL, the image loads from it and the default avatar serves as both
        // placeholder and error. Both paths allow the memory cache and keep the transformed
        // resource in the disk cache.
        if (TextUtils.isEmpty(iconUrl)) {
            GlideApp.with(getActivity())
                    .asBitmap()
                    .load(R.drawable.icon_add_kao_sheng)
                    .error(R.drawable.icon_add_kao_sheng)
                    .placeholder(R.drawable.icon_add_kao_sheng)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(avatarView);
        } else {
            GlideApp.with(getActivity())
                    .asBitmap()
                    .load(iconUrl)
                    .error(R.mipmap.icon_user_default_avatar)
                    .placeholder(R.mipmap.icon_user_default_avatar)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(avatarView);
        }

    }

    @Override
    protected void onClickView(@NotNull View childContainer, @NotNull View clickedView, @NotNull ExamineeRegistrationBean.Data.InfoData.ChildrenData childData, int position, Map<String, Object> other) {
        // Only a tap on the card itself of a toBind entry starts the bind screen; taps on existing
        // children do nothing here.
        if ((childContainer==clickedView)&&childData.isToBind()) {
            GuardianBindChildrenActivityKt.startGuardianBindChildrenActivity(childContainer.getContext());
        }
    }

    @Override
    protected void checkChange(View rootView, View checkableView, boolean isCheck) {
        // Only the dot is bound as checkable, so other views' changes are ignored.
        if(checkableView==radioButton){
            radioButton.setSelected(isCheck);
        }
    }

    @Override
    protected Object getRootView() {
        return R.layout.layout_bebind_child;
    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        // Binding the root makes the container and the clicked view the same object in
        // onClickView, which is the case checked there.
        bindClick(rootView);
        avatarView = findView(R.id.bindChildIcon);
        nameView = findView(R.id.bindChildName);
        // Binds the dot as checkable, so selection changes reach checkChange.
        radioButton = findViewAndBindCheck(R.id.radioButton,true);

        TextViewUtils.applyStyle(nameView);


    }
}
