/*
 * Shows the card a child sees when applying to a guardian: the guardian's name and avatar from
 * info_data, and the first child's name and avatar. Clicks and activity results are ignored.
 */
package com.lornenex.sporteducation.signup.viewholders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ChildApplyBean;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

/**
 * 作为孩子，申报监护人的卡片
 */
public class VHolderChildApply extends AbsViewHolder<View, ChildApplyBean> {
    private TextView guardianName;
    private TextView childName;
    private ImageView guardianIcon;
    private ImageView childIcon;

    @Override
    public void onBindViewHolder(View itemView, ChildApplyBean data, int position, Map<String, Object> other) {
        setEntity(data);
        // Requires data, its data and info_data to be non-null and children_data to be non-empty;
        // an empty list makes get(0) throw IndexOutOfBoundsException.
        guardianName.setText(data.getData().getInfo_data().getRealname());
        // Both avatars use the same placeholder and error image and keep the transformed resource
        // in the disk cache; the guardian's avatar is decoded as a bitmap.
        GlideApp.with(itemView.getContext())
                .asBitmap()
                .load(data.getData().getInfo_data().getTouxiang())
                .centerInside()
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(guardianIcon);
        // Only the first entry of children_data is shown, even when there are more.
        childName.setText(data.getData().getInfo_data().getChildren_data().get(0).getRealname());
        // This load has no asBitmap call, so it goes through Glide's default drawable path.
        GlideApp.with(itemView.getContext())
                .load(data.getData().getInfo_data().getChildren_data().get(0).getTouxiang())
                .centerInside()
                .placeholder(R.mipmap.zhan_course_new)
                .error(R.mipmap.zhan_course_new)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(childIcon);
    }

    @Override
    protected void onClickView(View container, View clickedView, ChildApplyBean data, int clickPosition, Map<String, Object> other) {

    }

    @Override
    protected Object getRootView() {
        return R.layout.layout_child_apply;
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {

    }

    @Override
    protected void onRootViewCreate(View rootView, Map<String, Object> other) {
        // These lookups need the layout from getRootView already inflated; onBindViewHolder uses
        // all four views.
        childIcon = findView(R.id.child_icon);
        childName = findView(R.id.child_name);
        guardianIcon = findView(R.id.guardian_icon);
        guardianName = findView(R.id.guardian_name);

    }
}
