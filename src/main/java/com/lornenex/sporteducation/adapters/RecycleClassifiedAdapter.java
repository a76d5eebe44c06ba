/*
 * Shows category entries from SubBeanX items, each with a name and an image, and opens the entry's
 * action when tapped. onCreateViewHolder inflates a row, the ViewHolder looks up its three views
 * once, and onBindViewHolder fills them through the holder's static accessors.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.HomePagerInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.zy.libs.utils.QuickWorkUtils;

import java.util.List;

public class RecycleClassifiedAdapter extends RecyclerView.Adapter<RecycleClassifiedAdapter.ViewHolder> {


    private Activity activity;
    private List<HomePagerInfo.DataBean.CateListBean.SubBeanX> dataList;

    public RecycleClassifiedAdapter(Activity activity, List<HomePagerInfo.DataBean.CateListBean.SubBeanX> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ViewHolder.getNameView(viewHolder).setText(dataList.get(position).getSub_name());



        FoxGlide.loadImageFade(activity, dataList.get(position).getPic(), R.mipmap.zhan_fenlei_new, ViewHolder.getImage(viewHolder));
        // The listener captures the bind-time position and reads action, action_id and action_text
        // from dataList only when clicked, so it uses the list contents at click time.
        ViewHolder.getLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FocusLink.handleAction(activity, dataList.get(position).getAction(), dataList.get(position).getAction_id(), dataList.get(position).getAction_text() );
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null root means the layout root's own layout_ attributes are not turned
        // into layout params here.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_pager_classified, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever QuickWorkUtils.isNotEmpty reports false for dataList, and the list
        // size otherwise.
        return !QuickWorkUtils.isNotEmpty(dataList)?0:dataList.size();
    }


    /**
     * Holds the row container, image and name view, found once at creation; the adapter reads them
     * only through the static accessors.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private ImageView image;
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_item);
            image = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.txt_name);
        }

        static ImageView getImage(ViewHolder viewHolder) {
            return viewHolder.image;
        }

        static LinearLayout getLayout(ViewHolder viewHolder) {
            return viewHolder.layout;
        }

        static TextView getNameView(ViewHolder viewHolder) {
            return viewHolder.nameView;
        }
    }
}
