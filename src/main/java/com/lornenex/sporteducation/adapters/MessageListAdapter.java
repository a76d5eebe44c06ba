/*
 * Binds one of two lists into message_list_item rows, chosen by messageType: 3 uses
 * joinedActivities and any other value uses messages. The same choice drives getCount, getItem and
 * getView. Rows show time, title, text and an optional picture loaded with GlideApp; only message
 * rows also show a read state. Tapping a row passes its action fields to FocusLink.handleAction.
 * For a message still marked "N", a tap first requests a read update from the server. If that
 * update returns error 0, a MessageReadedEvent carrying the type is posted on the default
 * EventBus.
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

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.beans.XtOrActiveMessageInfo;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.MyJoinActivityInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.tecentimlibrary.MessageReadedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends BaseAdapter implements PreferenceManager.OnActivityDestroyListener {
    private Activity activity;
    /**
     * Read only when messageType is 3, while messages is read only for every other type.
     */
    private List<MyJoinActivityInfo.DataBean.ListDataBean> joinedActivities;
    /**
     * Holds the request from the latest markMessageRead call; each call replaces it, so
     * onActivityDestroy can reach only that one.
     */
    OkDownLoadData downloader;
    private List<XtOrActiveMessageInfo.DataBean.ListDataBean> messages;


    /**
     * Also sent as the type of the read update, turned into text, for example 2 becomes "2".
     */
    private int messageType;//区分具体的哪种业务

    public MessageListAdapter(Activity activity, List<XtOrActiveMessageInfo.DataBean.ListDataBean> messages,List<MyJoinActivityInfo.DataBean.ListDataBean> joinedActivities, int messageType) {
        this.activity = activity;
        this.messages = messages;
        this.joinedActivities=joinedActivities;
        this.messageType=messageType;
    }

    @Override
    public int getCount() {
        if(messageType==3){
            return  joinedActivities.size();
        }else {
            return messages.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(messageType==3){
            return joinedActivities.get(position);
        }else {
            return messages.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(this.activity, R.layout.message_list_item, null);
            holder.setBodyLayout((LinearLayout) convertView.findViewById(R.id.ll_messageBody));

            holder.setTimeText((TextView) convertView.findViewById(R.id.txt_time));
            holder.setTitleText((TextView) convertView.findViewById(R.id.txt_title));
            holder.setContentText((TextView) convertView.findViewById(R.id.txt_content));
            holder.setPicImage((ImageView) convertView.findViewById(R.id.img_content));

            holder.setReadStateText((TextView) convertView.findViewById(R.id.txt_readState));

            holder.setReadStateNoText((TextView) convertView.findViewById(R.id.txt_readState_no));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //设置内容

        if(messageType==3){
            holder.getTimeText().setText(joinedActivities.get(position).key_time);

            holder.getTitleText().setText(joinedActivities.get(position).key_name);

            holder.getContentText().setText(joinedActivities.get(position).key_intro);

            // The picture is shown only for a non-null, non-empty URL. Otherwise the view is
            // hidden, so a recycled row does not show another row's picture.
            if (joinedActivities.get(position).key_pic != null && !joinedActivities.get(position).key_pic.isEmpty()) {
                GlideApp.with(activity).load(joinedActivities.get(position).key_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.getPicImage());
                holder.getPicImage().setVisibility(View.VISIBLE);
            } else {
                holder.getPicImage().setVisibility(View.GONE);
            }

            // Both read-state views are hidden, since joined activities carry no read flag.
            holder.getReadStateText().setVisibility(View.GONE);
            holder.getReadStateNoText().setVisibility(View.GONE);


            // The listener is replaced on every bind so that the captured position matches this
            // row.
            holder.getBodyLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String actionId = joinedActivities.get(position).go_action_id;

                    FocusLink.handleAction(getActivity(), joinedActivities.get(position).go_action,  joinedActivities.get(position).go_action_id,  joinedActivities.get(position).go_action_text);
                }
            });


        }else{
            holder.getTimeText().setText(messages.get(position).getMessage_add_time());

            holder.getTitleText().setText(messages.get(position).getMessage_title());

            holder.getContentText().setText(messages.get(position).getMessage_note());

            if (messages.get(position).getMessage_pic() != null && !messages.get(position).getMessage_pic().isEmpty()) {
                GlideApp.with(activity).load(messages.get(position).getMessage_pic()).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(holder.getPicImage());
                holder.getPicImage().setVisibility(View.VISIBLE);
            } else {
                holder.getPicImage().setVisibility(View.GONE);
            }

            // Only the exact string "Y" counts as read, and null or any other value shows the
            // unread label. Calling equals on the literal also keeps a null is_read from throwing.
            if ("Y".equals(messages.get(position).getIs_read())) {
                LogUtils.error("是否已读1：", messages.get(position).getIs_read());
                holder.getReadStateText().setText("已读");

                holder.getReadStateText().setTextColor(activity.getResources().getColor(R.color.hui));

                holder.getReadStateText().setBackground(activity.getResources().getDrawable(R.drawable.bg_bubble_blue));

                // The second read-state view is hidden in both cases; only readStateText is ever
                // visible.
                holder.getReadStateNoText().setVisibility(View.GONE);

            } else {
                holder.getReadStateText().setText("未读");

                holder.getReadStateText().setTextColor(activity.getResources().getColor(R.color.blue));

                holder.getReadStateText().setBackground(activity.getResources().getDrawable(R.drawable.bg_bubble_blue));

                holder.getReadStateNoText().setVisibility(View.GONE);
            }

            // Message rows go through onMessageClick, which may mark the message read before
            // following its action.
            holder.getBodyLayout().setOnClickListener(v -> onMessageClick(position, v));
        }

        return convertView;
    }

    private Activity getActivity() {
        return activity;
    }

    private void onMessageClick(int position, View view) {


        // A message with no action id is only logged: no read update is sent and no action runs.
        if (messages.get(position).getMessage_action_id() != null) {//判断动作ID是否为空
            // Only "N" starts a read update. Messages with any other is_read value, including
            // null, still go on to the action.
            if ("N".equals(messages.get(position).getIs_read())) {
                // The user id comes from preferences and is null if "uid" was never stored; it is
                // passed on as is.
                String userId = SPUtils.getString2("uid", null);
                markMessageRead(userId, messageType + "", messages.get(position).getMessage_id());
            }
                FocusLink.handleAction(activity, messages.get(position).getMessage_action(), messages.get(position).getMessage_action_id(), messages.get(position).getMessage_action_text());

        } else {
            LogUtils.error("WebView========", "url为空");
        }
    }

    //操作是否已读
    private void markMessageRead(String userId, String type, String id) {
        // An empty URL means nothing is sent and no event is posted.
        String url = OkNetUrl.buildMessageUpdateUrl(userId, type, id);
        if (url.isEmpty())
            return;

        // Each request gets a new downloader tagged with this class's name.
        downloader=new OkDownLoadData(getClass().getName());
        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optInt returns 0 when "error" is missing, so a body without that key is
                    // treated as a success and the event is still posted.
                    int error = jsonObject.optInt("error");
                    if (error == 0) {
                        // The event carries the same type string sent in the request, so
                        // subscribers can tell which kind of message changed.
                        MessageReadedEvent event = new MessageReadedEvent(type);
                        EventBus.getDefault().post(event);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Holds the row's child views behind accessors so getView looks them up only once per inflated
     * row.
     */
    private class ViewHolder {
        private ImageView picImage;
        private LinearLayout bodyLayout;
        private TextView titleText, timeText, contentText, readStateText, readStateNoText;

        public void setPicImage(ImageView picImageView) {
            picImage = picImageView;
        }

        public void setBodyLayout(LinearLayout linearLayout) {
            bodyLayout = linearLayout;
        }

        public void setTimeText(TextView timeView) {
            timeText = timeView;
        }

        public void setTitleText(TextView textView) {
            titleText = textView;
        }

        public void setContentText(TextView textView) {
            contentText = textView;
        }

        public void setReadStateText(TextView textView) {
            readStateText = textView;
        }

        public void setReadStateNoText(TextView textView) {
            readStateNoText = textView;
        }


        public ImageView getPicImage() {
            return picImage;
        }

        public LinearLayout getBodyLayout() {
            return bodyLayout;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getContentText() {
            return contentText;
        }

        public TextView getReadStateText() {
            return readStateText;
        }

        public TextView getReadStateNoText() {
            return readStateNoText;
        }

    }

    @Override
    public void onActivityDestroy() {
        if (downloader != null) {
            downloader.cacleOk();
        }
    }


}
