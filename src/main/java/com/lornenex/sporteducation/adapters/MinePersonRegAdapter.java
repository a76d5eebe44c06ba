/*
 * Binds each MinePersonRegBean entry into recycle_miniperson_reg_item rows through
 * BaseQuickAdapter. Each row sets the intro and name text and loads an icon and a picture with
 * GlideUtils.loadImageWithGifSupport. The adapter also keeps its own reference to the list passed
 * to the superclass and reads row data from it by holder position instead of from the item
 * argument.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.MinePersonRegBean;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MinePersonRegAdapter extends BaseQuickAdapter<MinePersonRegBean.DataBean.ListDataBean,BaseViewHolder> {
    /**
     * The same list passed to super, so it shows the same data the base adapter holds.
     */
    private final List<MinePersonRegBean.DataBean.ListDataBean> beans;
    private Activity activity;

    public MinePersonRegAdapter(Activity activity,List<MinePersonRegBean.DataBean.ListDataBean>beans){
        super(R.layout.recycle_miniperson_reg_item,beans);
        this.activity = activity;
        this.beans = beans;
    }
    @Override
    protected void convert(BaseViewHolder helper, MinePersonRegBean.DataBean.ListDataBean item) {
        // Indexing beans by adapter position gives the same element as item only while no header
        // views come before the data rows.
        int position = helper.getAdapterPosition();
        String icon = beans.get(position).icon;
        String key_intro = beans.get(position).key_intro;
        String key_name = beans.get(position).key_name;
        String pic = beans.get(position).pic;

        ((TextView)helper.getView(R.id.reg_item_describe)).setText(key_intro);
        ((TextView)helper.getView(R.id.reg_item_name)).setText(key_name);
        // Both images go through the GIF-capable loader, so animated icons and pictures can play.
        GlideUtils.loadImageWithGifSupport(activity,icon, (ImageView) helper.getView(R.id.reg_item_icon));
        GlideUtils.loadImageWithGifSupport(activity,pic, (ImageView) helper.getView(R.id.reg_item_pic));

    }
}
