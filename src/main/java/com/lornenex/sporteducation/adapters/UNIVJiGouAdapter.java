/*
 * Binds organisation rows: a name, up to three project labels from a comma-separated string,
 * certification and member icons, and a round avatar. Project text is split on commas, and the
 * number of pieces decides which labels show. Any exception hides the project area. The avatar is
 * loaded on a worker thread and posted back to the UI thread. A view tag holding the bound item
 * guards against late bitmaps landing on a row that has since been reused. Tapping the avatar
 * passes the item's action fields to FocusLink.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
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

public class UNIVJiGouAdapter extends BaseQuickAdapter<UNIVSportBean.DataBean.JigouListBean.SubBeanXXX, BaseViewHolder> {
    private final List<UNIVSportBean.DataBean.JigouListBean.SubBeanXXX> dataList;
    private Activity activity;

    public UNIVJiGouAdapter(Activity activity, List<UNIVSportBean.DataBean.JigouListBean.SubBeanXXX> data) {
        super(R.layout.univ_cousr_jigou_item, data);
        this.dataList = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UNIVSportBean.DataBean.JigouListBean.SubBeanXXX item) {
        int position = helper.getAdapterPosition();
        TextView itemText = helper.getView(R.id.ItemText);
        itemText.setText(item.getKey_name());

        TextView project1 = helper.getView(R.id.univ_project_name1);
        TextView project2 = helper.getView(R.id.univ_project_name2);
        TextView project3 = helper.getView(R.id.univ_project_name3);

        View view = helper.getView(R.id.univ_pro);

        String proName = item.getItem();
        // Everything is made visible first because the reused row may have hidden parts before,
        // and the branches below only hide.
        view.setVisibility(View.VISIBLE);
        project1.setVisibility(View.VISIBLE);
        project2.setVisibility(View.VISIBLE);
        project3.setVisibility(View.VISIBLE);

        //机构显示项目
        try {
            // A null string throws here and lands in the catch block, which hides the project
            // area. Only commas, such as ",", give zero pieces because trailing empty strings are
            // dropped. Four or more pieces match no branch, so all three labels stay visible with
            // their earlier text.
            String[] strings = proName.split(",");
            LogUtils.error(TAG, "   proName.length  ====   "+strings.length);

            if (strings.length==0){
                LogUtils.error(TAG,"-------0-------");
                project1.setVisibility(View.GONE);
                project2.setVisibility(View.GONE);
                project3.setVisibility(View.GONE);
            }
            if (strings.length==1){
                if (!TextUtils.isEmpty(strings[0])) {
                    LogUtils.error(TAG,"--------1------");
                    project1.setText(strings[0]);
                    project2.setVisibility(View.GONE);
                    project3.setVisibility(View.GONE);
                }else {
                    // An empty single entry comes from an empty string. INVISIBLE hides the area
                    // but keeps its layout space, unlike GONE.
                    view.setVisibility(View.INVISIBLE);
                }
            }
            if (strings.length==2){
                LogUtils.error(TAG, "------2--------");
                project1.setText(strings[0]);
                project2.setText(strings[1]);
                project3.setVisibility(View.GONE);
            }
            if (strings.length==3){
                LogUtils.error(TAG, "------3--------");
                project1.setText(strings[0]);
                project2.setText(strings[1]);
                project3.setText(strings[2]);
            }
        }catch (Exception e){
            LogUtils.error(TAG, "--------------"+e);
            view.setVisibility(View.INVISIBLE);
        }

        //控制认证和机构会员图标的显示与隐藏
        ImageView renzheng = helper.getView(R.id.renzheng);
        ImageView huiyuan = helper.getView(R.id.huiyuan);

        // Both the certification icon and the member icon follow the is_show_huiyuan_icon flag,
        // and only "N", in any case, hides them.
        if ("N".equalsIgnoreCase(item.getIs_show_huiyuan_icon())) {
            renzheng.setVisibility(View.GONE);
        } else {
            renzheng.setVisibility(View.VISIBLE);
        }
        if("N".equalsIgnoreCase(item.getIs_show_huiyuan_icon())){
            huiyuan.setVisibility(View.GONE);
        }else {
            huiyuan.setVisibility(View.VISIBLE);
        }

        CircleImageView icon = helper.getView(R.id.ItemImage);
        // The bound item is stored on the view under the ItemImage id. The later check compares
        // against it by identity.
        icon.setTag(R.id.ItemImage, item);
        //加载Item网络图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                //同步加载Bitmap
                final Bitmap bitmap = GlideUtils.loadBitmapSync(activity,item.getKey_icon());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the view was rebound to another item while loading, the tags differ
                        // and this bitmap is dropped.
                        if (icon.getTag(R.id.ItemImage) == item) {
                            icon.setImageBitmap(bitmap);
                        }
                    }
                });

            }
        }).start();

        helper.getView(R.id.ItemImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FocusLink.handleAction(activity, dataList.get(position).getAction(), dataList.get(position).getAction_id(), dataList.get(position).getAction_text());
            }
        });
    }


}
