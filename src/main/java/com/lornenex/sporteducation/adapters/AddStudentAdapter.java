/*
 * Lists candidate students, each with a name drawn in the student's color, a role, up to three
 * sport tags, an avatar and an add button. Pressing add sends a GET to the student-add URL built
 * from token and the student's uid. The JSON reply is parsed into SelfHonorItemDeleteInfo and
 * handled on the UI thread, where success posts refresh events and finishes the activity. Tapping
 * the row body instead opens the student through FocusLink, and onActivityDestroy cancels the
 * request held in downloader.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.AddStudentInfo;
import com.lornenex.sporteducation.beans.SelfHonorItemDeleteInfo;
import com.lornenex.sporteducation.eventbuss.StudentDetailRefreshBean;
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddStudentAdapter extends BaseAdapter implements PreferenceManager.OnActivityDestroyListener {

    List<AddStudentInfo.DataBean.ListDataBean> students;
    Activity activity;
    /**
     * Passed with the student's uid to build the add URL.
     */
    String token;
    /**
     * Holds the request from the most recent add press in any row; each press replaces it, and
     * onActivityDestroy cancels only the one held here.
     */
    OkDownLoadData downloader;

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Row views are built once and reused through the ViewHolder tag, so every field below is
        // set on every bind.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.add_student_item, null);
            holder = new ViewHolder();
            holder.authIcon = (ImageView) convertView.findViewById(R.id.student_detail_item_is_adutio);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.student_detail_item_isvip);
            holder.nameText = (TextView) convertView.findViewById(R.id.student_detail_item_name);
            holder.sportText1 = (TextView) convertView.findViewById(R.id.student_detail_item_sport_name1);
            holder.sportText2 = (TextView) convertView.findViewById(R.id.student_detail_item_sport_name2);
            holder.sportText3 = (TextView) convertView.findViewById(R.id.student_detail_item_sport_name3);
            holder.avatar = (ImageView) convertView.findViewById(R.id.student_detail_item_touxiang);
            holder.workText = (TextView) convertView.findViewById(R.id.student_detail_item_work_name);
            holder.addButton = (Button) convertView.findViewById(R.id.add_button);
            holder.studentLayout = (LinearLayout) convertView.findViewById(R.id.student);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AddStudentInfo.DataBean.ListDataBean student = students.get(position);
        // Only the exact string "Y" shows the icon; null or any other value hides it.
        if ("Y".equals(student.is_show_huiyuan_icon)) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        if ("Y".equals(student.is_show_renzheng_icon)) {
            holder.authIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authIcon.setVisibility(View.GONE);
        }

        holder.nameText.setText(student.realname);
        // Prefixes "#" to the stored value, so "FF6600" becomes "#FF6600"; parseColor throws
        // IllegalArgumentException for an empty or malformed value.
        holder.nameText.setTextColor(Color.parseColor("#" + student.color));
        holder.workText.setText(student.xiangmu_name);
        String[] sportsItem = null;
        if (!TextUtils.isEmpty(student.item)) {
            // Example: "run,swim" splits into two tags. A trailing comma adds no empty tag because
            // split drops trailing empty strings.
            sportsItem = student.item.split("\\,");
        }

        // 设置标签
        if (sportsItem != null && sportsItem.length > 0) {
            // One label fills only the first tag and two fill two. Three or more fill the first
            // three and drop the rest, so "a,b,c,d" shows a, b and c.
            if (sportsItem.length == 1) {
                holder.sportText1.setText(sportsItem[0]);
                holder.sportText1.setVisibility(View.VISIBLE);
                holder.sportText2.setVisibility(View.GONE);
                holder.sportText3.setVisibility(View.GONE);
            } else if (sportsItem.length == 2) {
                holder.sportText1.setText(sportsItem[0]);
                holder.sportText2.setText(sportsItem[1]);
                holder.sportText1.setVisibility(View.VISIBLE);
                holder.sportText2.setVisibility(View.VISIBLE);
                holder.sportText3.setVisibility(View.GONE);
            } else {
                holder.sportText1.setText(sportsItem[0]);
                holder.sportText2.setText(sportsItem[1]);
                holder.sportText3.setText(sportsItem[2]);
                holder.sportText1.setVisibility(View.VISIBLE);
                holder.sportText2.setVisibility(View.VISIBLE);
                holder.sportText3.setVisibility(View.VISIBLE);
            }
        } else {
            // With no item text all three tag views are hidden, so a reused row shows none of the
            // previous student's tags.
            holder.sportText1.setVisibility(View.GONE);
            holder.sportText2.setVisibility(View.GONE);
            holder.sportText3.setVisibility(View.GONE);
        }

        FoxGlide.loadImageFade(activity, student.touxiang, R.mipmap.zhan_course_new, holder.avatar);


        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClass() here is the anonymous listener's class, so its name is what the
                // request is created with.
                downloader = new OkDownLoadData(getClass().getName());
                downloader.get(OkNetUrl.buildStudentAddSaveUrl(token, student.uid), new OkDownLoadData.ObjectCallBack() {
                    @Override
                    public void onResponse(String result) {
                        SelfHonorItemDeleteInfo deleteInfo = GsonUtils.fromJsonString(result, SelfHonorItemDeleteInfo.class);

                        // The parsed reply goes through runOnUiThread, so the toast, EventBus
                        // posts and finish below run on the UI thread whichever thread delivers
                        // the callback.
                        activity.runOnUiThread(() -> handleResult(deleteInfo));
                    }

                    private void handleResult(SelfHonorItemDeleteInfo deleteInfo) {
                        // A null parse result shows a fixed failure toast and nothing else
                        // happens.
                        if (deleteInfo == null) {
                            ToastUtils.showToast("添加失败");
                            return;
                        }

                        ToastUtils.showToast(deleteInfo.message);

                        // The server message is shown whatever the outcome. Only error 0 posts
                        // StudentDetailRefreshBean and UserSpaceRefreshBean and then closes the
                        // activity; any other code leaves the screen open.
                        if(deleteInfo.error == 0){
                            EventBus.getDefault().post(new StudentDetailRefreshBean());
                            EventBus.getDefault().post(new UserSpaceRefreshBean());
                            activity.finish();
                        }
                    }
                });
            }
        });


        holder.studentLayout.setOnClickListener(view -> onStudentClick(student, view));


        return convertView;
    }

    private static void onStudentClick(AddStudentInfo.DataBean.ListDataBean student, View view) {
        // Passes the student's action with uid as the id and empty text, using the tapped view's
        // context.
        FocusLink.handleAction(view.getContext(), student.action, student.uid, "");
    }

    @Override
    public void onActivityDestroy() {
        // no request was started if the add button was never pressed
        if (downloader != null) {
            downloader.cacleOk();
        }
    }

    static class ViewHolder {
        ImageView authIcon, vipIcon, avatar;
        TextView nameText, sportText1, sportText2, sportText3, workText;
        LinearLayout studentLayout;
        Button addButton;
    }
}
