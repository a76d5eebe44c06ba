/*
 * Binds ZhuanTiInfo article entries into item_zhuanti_item_adapter rows, and each row shows either
 * a small side picture or a full-width picture. For each position getView reuses or creates the
 * row and its ViewHolder. It rewires the ConstraintLayout constraints of the title and source
 * views according to arc_viewtype, then sets the texts and loads app_arc_pic with Glide into
 * whichever picture view is visible. Because rows are recycled, each branch rewrites the
 * constraints that the other branch may have left on the view.
 */
package com.lornenex.sporteducation.adapters;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ZhuanTiInfo;

import java.util.List;

public class ZhuanTiAdapter extends BaseAdapter {

    private List<ZhuanTiInfo.DataBean.ArcListBean> arcList;

    public ZhuanTiAdapter(List<ZhuanTiInfo.DataBean.ArcListBean> arcList) {
        this.arcList = arcList;
    }

    @Override
    public int getCount() {
        return arcList.size();
    }

    @Override
    public Object getItem(int position) {
        return arcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Creates the row and its holder only when nothing is recycled; the tag read below then
        // finds the holder in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhuanti_item_adapter, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ZhuanTiInfo.DataBean.ArcListBean arcListBean = arcList.get(position);
        // Converts dp to pixels using the screen density; at density 2.0 the three values become
        // 8, 20 and 30 pixels, and the int casts below truncate any fraction.
        float margin_end_4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, convertView.getResources().getDisplayMetrics());
        float margin_top_10 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, convertView.getResources().getDisplayMetrics());
        float margin_end_15 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, convertView.getResources().getDisplayMetrics());
        // A view type of "1", in any letter case, selects the small picture; any other value,
        // including null, selects the big one.
        if ("1".equalsIgnoreCase(arcListBean.arc_viewtype)) {
            holder.smallPicView.setVisibility(View.VISIBLE);
            holder.bigPicView.setVisibility(View.GONE);
            // Ends the title at the small picture's start with a 4dp gap. Aligns the source name's
            // bottom with the picture's bottom and drops the top-to-bottom link a big-picture row
            // sets.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.titleView.getLayoutParams();
            layoutParams.endToStart = holder.smallPicView.getId();
            layoutParams.setMarginEnd((int) margin_end_4);
            holder.titleView.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) holder.sourceNameView.getLayoutParams();
            layoutParams2.bottomToBottom = holder.smallPicView.getId();
            layoutParams2.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            holder.sourceNameView.setLayoutParams(layoutParams2);
        } else {
            holder.smallPicView.setVisibility(View.GONE);
            holder.bigPicView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.bigPicView.getLayoutParams();
            // Falls back to a 160:35 ratio when either size string is null or empty.
            if (TextUtils.isEmpty(arcListBean.app_arc_pic_width) || TextUtils.isEmpty(arcListBean.app_arc_pic_height)) {
                layoutParams.dimensionRatio = "160:35";
            } else {
                // Builds the ratio from the entry's sizes, so width "750" and height "300" give
                // "750:300" and ConstraintLayout sizes the picture in that proportion.
                layoutParams.dimensionRatio = arcListBean.app_arc_pic_width + ":" + arcListBean.app_arc_pic_height;
            }
            holder.bigPicView.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.titleView.getLayoutParams();
            // 0 is ConstraintLayout's parent id, so the title now runs to the parent's end with a
            // 15dp margin instead of stopping at the small picture.
            layoutParams1.endToEnd = 0;
            layoutParams1.endToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams1.setMarginEnd((int) margin_end_15);
            holder.titleView.setLayoutParams(layoutParams1);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) holder.sourceNameView.getLayoutParams();
            // Places the source name below the big picture with a 10dp top margin and clears the
            // bottom alignment that small-picture rows use.
            layoutParams2.topToBottom = holder.bigPicView.getId();
            layoutParams2.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams2.topMargin = (int) margin_top_10;
            holder.sourceNameView.setLayoutParams(layoutParams2);
        }
        holder.titleView.setText(arcListBean.arc_name);
        holder.sourceNameView.setText(arcListBean.source_name);
        holder.dateView.setText(arcListBean.arc_addtime);
        // Repeats the view-type test so the image goes into the same view that was made visible
        // above.
        ImageView imageView = "1".equalsIgnoreCase(arcListBean.arc_viewtype) ? holder.smallPicView : holder.bigPicView;
        // Loads the image as a bitmap and shows zhan_ad_new while loading and on error. Scales it
        // with fitCenter and keeps the transformed result in the disk cache (RESOURCE).
        GlideApp.with(convertView.getContext())
                .asBitmap()
                .load(arcListBean.app_arc_pic)
                .error(R.mipmap.zhan_ad_new)
                .placeholder(R.mipmap.zhan_ad_new)
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        return convertView;
    }

    /**
     * Looks up the five child views once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    static class ViewHolder {
        TextView titleView;
        TextView sourceNameView;
        TextView dateView;
        ImageView smallPicView;
        ImageView bigPicView;

        ViewHolder(View convertView) {
            titleView = convertView.findViewById(R.id.tv_title);
            sourceNameView = convertView.findViewById(R.id.tv_source_name);
            dateView = convertView.findViewById(R.id.tv_date);
            smallPicView = convertView.findViewById(R.id.iv_small_pic);
            bigPicView = convertView.findViewById(R.id.iv_big_pic);
        }
    }
}
