/*
 * Binds ZhuanJiaItemInfo list entries into list_item rows, showing each entry's realname and
 * loading its touxiang picture. Rows are recycled through a ViewHolder kept in the view's tag.
 * Besides the name and avatar, the holder also looks up three tag views and two gender icons,
 * which getView does not write.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.ZhuanJiaItemInfo;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

public class ZhuanjiaListAdapter extends BaseAdapter {

    Activity activity;
    /**
     * ZhuanjiaViewpagerAdapter passes the same list object to the adapter of every page it
     * creates, so all pages read one shared list.
     */
    List<ZhuanJiaItemInfo.DataBean.ListDataBean> dataList;

    public ZhuanjiaListAdapter(Activity activity, List<ZhuanJiaItemInfo.DataBean.ListDataBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.neme);
            holder.tagView1 = (TextView) convertView.findViewById(R.id.biaoqian1);
            holder.tagView2 = (TextView) convertView.findViewById(R.id.biaoqian2);
            holder.tagView3 = (TextView) convertView.findViewById(R.id.biaoqian3);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.user_touxiang);
            holder.manView = (ImageView) convertView.findViewById(R.id.man);
            holder.womanView = (ImageView) convertView.findViewById(R.id.woman);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Logs the list's string form followed by its size for each row bound; a list printing as
        // "[a, b]" logs "[a, b]2". The work grows with the list size on every bind.
        LogUtils.errorWithContext(activity, dataList + "" + dataList.size());
        holder.nameView.setText(dataList.get(position).realname);
        // Hands touxiang and the zhan_course_new resource to FoxGlide.loadImageFade for the avatar
        // view.
        FoxGlide.loadImageFade(activity, dataList.get(position).touxiang, R.mipmap.zhan_course_new, holder.avatarView);
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        TextView tagView1;
        TextView tagView2;
        TextView tagView3;
        ImageView avatarView;
        ImageView manView;
        ImageView womanView;
    }
}
