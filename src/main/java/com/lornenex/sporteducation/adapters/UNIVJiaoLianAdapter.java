/*
 * Binds each coach entry of a sport listing into a row: the name is tinted with the entry's hex
 * colour, up to three project labels come from a comma-separated string, and two badges are shown
 * or hidden from flag strings. The avatar bitmap is fetched on a background thread and posted back
 * to the UI thread. A per-bind token stored in the image view's tag lets a late result be dropped
 * once the view has been rebound. Tapping the avatar forwards the action fields of the item at the
 * captured position to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.UNIVSportBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UNIVJiaoLianAdapter extends BaseQuickAdapter<UNIVSportBean.DataBean.JiaolianListBean.SubBeanXX, BaseViewHolder> {

    private Activity activity;
    private final List<UNIVSportBean.DataBean.JiaolianListBean.SubBeanXX> items;

    /**
     * Every row uses the same layout, and items is the same list handed to the base adapter, so
     * click lookups by position index into the rendered data.
     */
    public UNIVJiaoLianAdapter(Activity activity, List<UNIVSportBean.DataBean.JiaolianListBean.SubBeanXX> items) {
        super(R.layout.univ_cousr_jigou_item, items);
        this.items = items;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UNIVSportBean.DataBean.JiaolianListBean.SubBeanXX bean) {

        // The position is captured here, and the click handler later reads items at this index
        // instead of using the bound bean.
        final int adapterPosition = helper.getAdapterPosition();
        final TextView item_name = helper.getView(R.id.ItemText);
        item_name.setText(bean.getKey_name());
        // For example, a colour value of "ff6600" becomes "#ff6600"; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        item_name.setTextColor(Color.parseColor("#" + bean.getColor()));
        TextView project1 = helper.getView(R.id.univ_project_name1);
        TextView project2 = helper.getView(R.id.univ_project_name2);
        TextView project3 = helper.getView(R.id.univ_project_name3);
        View view_pro = helper.getView(R.id.univ_pro);
        String proName = bean.getItem();
        // Everything is made visible first because a recycled holder may still carry GONE or
        // INVISIBLE from the row it showed before.
        view_pro.setVisibility(View.VISIBLE);
        project1.setVisibility(View.VISIBLE);
        project2.setVisibility(View.VISIBLE);
        project3.setVisibility(View.VISIBLE);
        try{
            // String.split drops trailing empty parts, so "a,b," gives 2 parts, "," gives 0, and
            // "" gives one empty part; a null item throws here and ends up in the catch.
            String[] project_name = proName.split(",");
            LogUtils.error(TAG, "   proName.length  ====   " + project_name.length);
            if (project_name.length == 0) {
                LogUtils.error(TAG, "-------0-------");
                project1.setVisibility(View.GONE);
                project2.setVisibility(View.GONE);
                project3.setVisibility(View.GONE);
            }
            if (project_name.length == 1) {
                // An empty single part means the item string was "", so the whole project
                // container becomes INVISIBLE and keeps its space rather than collapsing.
                if (!TextUtils.isEmpty(project_name[0])){
                    LogUtils.error(TAG, "--------1------");
                    project1.setText(project_name[0]);
                    project2.setVisibility(View.GONE);
                    project3.setVisibility(View.GONE);
                } else {
                    view_pro.setVisibility(View.INVISIBLE);
                }
            }
            if (project_name.length == 2) {
                LogUtils.error(TAG, "------2--------");
                project1.setText(project_name[0]);
                project2.setText(project_name[1]);
                project3.setVisibility(View.GONE);
            }
            if (project_name.length == 3) {
                LogUtils.error(TAG, "------3--------");
                project1.setText(project_name[0]);
                project2.setText(project_name[1]);
                project3.setText(project_name[2]);
            }
        }catch (Exception e){
            // Any exception, such as a null item string, hides the project container but keeps its
            // layout space.
            LogUtils.error(TAG, "--------------" + e);
            view_pro.setVisibility(View.INVISIBLE);
        }

        ImageView renzheng = helper.getView(R.id.renzheng);
        ImageView huiyuan = helper.getView(R.id.huiyuan);

        // The literal is the receiver, so only "N" in any case hides the badge, and null or any
        // other value shows it.
        if ("N".equalsIgnoreCase(bean.getIs_show_huiyuan_icon())){
            huiyuan.setVisibility(View.GONE);
        } else {
            huiyuan.setVisibility(View.VISIBLE);
        }

        if ("N".equalsIgnoreCase(bean.getIs_show_renzheng_icon())){
            renzheng.setVisibility(View.GONE);
        } else {
            renzheng.setVisibility(View.VISIBLE);
        }

        final CircleImageView avatar = helper.getView(R.id.ItemImage);
        // A new token is created on every bind and replaces the tag, so only the most recent bind
        // of this view owns the avatar slot.
        final Object loadToken = new Object();
        avatar.setTag(R.id.ItemImage, loadToken);

        /**
         * 加载头像图片
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The synchronous Glide load runs on a plain thread started for this bind, keeping
                // the blocking work off the UI thread.
                final Bitmap bitmap = GlideUtils.loadBitmapSync(activity,bean.getKey_icon());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is an identity check, so a bitmap from an older bind of the same
                        // recycled view is discarded rather than overwriting the newer avatar.
                        if (avatar.getTag(R.id.ItemImage) == loadToken) {
                            avatar.setImageBitmap(bitmap);
                        }
                    }
                });

            }
        }).start();


        /**
         * 头像的点击事件
         */
        helper.getView(R.id.ItemImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action, action id and action text are all read from items at the position
                // captured during the bind.
                FocusLink.handleAction(activity, items.get(adapterPosition).getAction(), items.get(adapterPosition).getAction_id()
                ,items.get(adapterPosition).getAction_text());
            }
        });
    }
}
