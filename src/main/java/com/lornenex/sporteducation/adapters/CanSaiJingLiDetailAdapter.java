/*
 * Lists event experiences as swipeable rows. When the viewing user owns the list, a swipe reveals
 * a delete action. Each row's front opens the item's link through FocusLink. The back side, shown
 * only to the owner, sends a delete request and drops the row from the list. Rows that have
 * started a drag go into a shared set, and releasing any drag closes every row in that set. When
 * the activity is destroyed, the current download request is cancelled.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.JoinEventInfo;
import com.lornenex.sporteducation.beans.SelfHonorItemDeleteInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.DragMessageView;

import java.util.HashSet;
import java.util.List;

public class CanSaiJingLiDetailAdapter extends BaseAdapter implements PreferenceManager.OnActivityDestroyListener {
    Activity activity;
    List<JoinEventInfo.DataBean.ListDataBean> items;
    /**
     * Holds only the latest delete request, because each click replaces it; onActivityDestroy
     * cancels whichever request is current.
     */
    OkDownLoadData downloader;
    //创建集合来存储view
    private HashSet<DragMessageView> dragViews = new HashSet<>();
    /**
     * Compared in getView: when the two are equal, rows get drag and delete handling; otherwise
     * the delete side is hidden.
     */
    String userId,ownerId;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view==null){
            view=View.inflate(activity,R.layout.cansaijingli_detail_item,null);
            holder=new ViewHolder();
            holder.content=view.findViewById(R.id.course_detail_item_context);
            holder.title=view.findViewById(R.id.course_detail_item_title);
            holder.deleteText=view.findViewById(R.id.tv_todelete);
            holder.backView=view.findViewById(R.id.backview);
            holder.frontView=view.findViewById(R.id.forntView);
            view.setTag(holder);


        }else {
            holder= (ViewHolder) view.getTag();
        }
        // On the owner path, the inflated root must be a DragMessageView or the cast fails. The
        // listener is set again on every bind because rows are recycled.
        if (userId.equals(ownerId)){
            final DragMessageView dragView= (DragMessageView) view;
            dragView.setmOnDragChangeListener(new DragMessageView.OnDragChangeListener() {//拖拽状态改变监听事件
                @Override
                public void onDragStart() {
                    // Adding to a HashSet ignores a row that is already present, so a row that
                    // drags twice is stored once.
                    dragViews.add(dragView);
                }

                @Override
                public void onDragEnd() {
                    // When a shut row starts a drag, every row opened before is closed.
                    for (DragMessageView v : dragViews) {//当松手时关闭所有的展开项
                        v.close();
                    }
                }

                @Override
                public void onClose() {
                    // Removing the row on close leaves the set holding only rows that may still be
                    // open.
                    dragViews.remove(dragView);
                }
            });
            //删除该条目逻辑
            holder.backView.setClickable(true);
            LogUtils.errorWithContext(activity,"点击过==========");
            holder.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloader = new OkDownLoadData(getClass().getName());
                    // Builds the delete URL from the user id and the experience id of the item at
                    // position i, the position captured when this row was bound.
                    downloader.get(OkNetUrl.buildDeleteEventUrl(userId,items.get(i).event_experience_id),new OkDownLoadData.ObjectCallBack(){

                        @Override
                        public void onResponse(String s) {
                            // The toast goes through runOnUiThread so it appears on the UI thread,
                            // whatever thread delivers the response.
                            final SelfHonorItemDeleteInfo info=GsonUtils.fromJsonString(s,SelfHonorItemDeleteInfo.class);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity,info.message);
                                }
                            });
                        }
                    });
                    // The row is removed locally as soon as the request is sent, without waiting
                    // for the response. notifyDataSetChanged then rebinds the rows, so the
                    // positions captured by the listeners match the shorter list.
                    items.remove(i);
                    dragView.close();
                    notifyDataSetChanged();
                }
            });
        }else {
            // Non-owners never see the delete side.
            holder.backView.setVisibility(View.GONE);
        }
        holder.content.setText(items.get(i).event_content);
        holder.title.setText(items.get(i).event_name);
        holder.frontView.setClickable(true);
        holder.frontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured in this bind.
                FocusLink.handleAction(activity,items.get(i).go_action,items.get(i).go_action_id,items.get(i).go_action_text);
            }
        });


        return view;
    }

    class ViewHolder{
        TextView content,title,deleteText;
        LinearLayout backView;
        LinearLayout frontView;

    }

    @Override
    public void onActivityDestroy() {
        // Null until the first delete click.
        if (downloader != null) {
            downloader.cacleOk();
        }
    }
}
