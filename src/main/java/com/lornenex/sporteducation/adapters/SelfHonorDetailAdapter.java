/*
 * Binds honor entries to swipeable rows. When the viewed user is the logged-in user, each row's
 * back view deletes its entry; otherwise the back view is hidden. A delete sends a GET to the
 * delete URL, then removes the item locally, closes the row and refreshes without waiting. The
 * server's message is toasted on the UI thread when the reply arrives. The front view passes the
 * entry's action to FocusLink, and onActivityDestroy cancels the downloader of the last delete.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SelfHonorItemDeleteInfo;
import com.lornenex.sporteducation.beans.SelfHonorLise;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.DragMessageView;

import java.util.HashSet;
import java.util.List;

public class SelfHonorDetailAdapter extends BaseAdapter implements PreferenceManager.OnActivityDestroyListener {

    Activity activity;
    /**
     * This is the caller's list, changed in place by addItems, clearItems and the delete click.
     */
    List<SelfHonorLise.DataBean.ListDataBean> items;
    /**
     * A delete click replaces this, so only the most recent request is held for cancelling.
     */
    OkDownLoadData downloader;
    String userId;
    String loginUserId;

    /**
     * Holds rows whose drag has started and that have not reported onClose yet; onDragEnd closes
     * every row in it.
     */
    private HashSet<DragMessageView> dragViews = new HashSet<>();

    public SelfHonorDetailAdapter(Activity activity, List<SelfHonorLise.DataBean.ListDataBean> items, String userId, String loginUserId) {
        this.activity = activity;
        this.items = items;
        this.userId = userId;
        this.loginUserId = loginUserId;
    }

    /**
     * Appends without notifying, so the caller refreshes the list afterwards with
     * notifyDataSetChanged.
     */
    public void addItems(List<SelfHonorLise.DataBean.ListDataBean> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = View.inflate(activity, R.layout.self_honor_detail_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.self_honor_detail_item_title);
            holder.contentView = (TextView) view.findViewById(R.id.self_honor_detail_item_context);
            holder.backView = (LinearLayout) view.findViewById(R.id.backview);
            holder.frontView = (LinearLayout) view.findViewById(R.id.forntView);
            holder.imageView = (ImageView) view.findViewById(R.id.self_honor_detail_item_ima);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (userId.equals(loginUserId)) {
            // The row root is cast to DragMessageView, so self_honor_detail_item must have that
            // view as its root; the cast runs only for the owner.
            final DragMessageView dragView = (DragMessageView) view;
            // Reset on every bind: onDragStart records this row and onClose drops it.
            dragView.setmOnDragChangeListener(new DragMessageView.OnDragChangeListener() {
                @Override
                public void onDragStart() {
                    dragViews.add(dragView);
                }

                @Override
                public void onDragEnd() {
                    // When a shut row starts a drag, every row recorded in dragViews is asked to close.
                    for (DragMessageView view : dragViews) {
                        view.close();
                    }
                }

                @Override
                public void onClose() {
                    dragViews.remove(dragView);
                }
            });


            holder.backView.setClickable(true);
            LogUtils.errorWithContext(activity, "点击过==========");

            holder.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new downloader is made on each click and tagged with the listener's
                    // anonymous class name; it overwrites the field that onActivityDestroy
                    // cancels.
                    downloader = new OkDownLoadData(getClass().getName());
                    // The item is read here by the bound position i, before the removal below.
                    String url = OkNetUrl.buildDeleteRongyuUrl(userId, items.get(i).honor_id);
                    downloader.get(url, new OkDownLoadData.ObjectCallBack() {
                        @Override
                        public void onResponse(String info) {
                            // The reply is parsed on the callback's thread; only the toast is
                            // posted to the UI thread.
                            final SelfHonorItemDeleteInfo deleteInfo = GsonUtils.fromJsonString(info, SelfHonorItemDeleteInfo.class);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(activity, deleteInfo.message);
                                }
                            });
                        }
                    });

                    // Removal happens once the request is sent, not in onResponse, so the list
                    // changes before the server replies.
                    items.remove(i);
                    dragView.close();

                    notifyDataSetChanged();
                }
            });
        } else {
            // userId and loginUserId are fixed in the constructor, so a recycled row never needs
            // this view shown again.
            holder.backView.setVisibility(View.GONE);
        }

        holder.contentView.setText(items.get(i).honor_content);
        holder.textView.setText(items.get(i).honor_title);

        FoxGlide.loadImageFade(activity, items.get(i).honor_pic, R.mipmap.zhan_course_new, holder.imageView);
        holder.frontView.setClickable(true);
        holder.frontView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FocusLink.handleAction(activity, items.get(i).go_action, items.get(i).go_action_id, items.get(i).go_action_text);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
        TextView contentView;
        LinearLayout backView;
        LinearLayout frontView;
    }

    @Override
    public void onActivityDestroy() {
        // 未发起过删除请求时没有下载对象
        if (downloader != null) {
            downloader.cacleOk();
        }
    }


}
