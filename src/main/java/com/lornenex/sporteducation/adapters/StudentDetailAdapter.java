/*
 * Binds StudentDetailInfo entries to swipeable rows of the student_detail_item layout, showing a
 * coloured name, badge icons, up to three comma-separated tags and an avatar. Tapping the front of
 * a row passes its action and uid to FocusLink.handleAction. When spaceUid equals loginUid,
 * tapping the back panel calls deleteItem, which sends a delete request through the downloader;
 * the callback parses the reply and hands it to showDeleteResult on the UI thread, which removes
 * the entry and posts a refresh event on success. onActivityDestroy calls cacleOk on that same
 * downloader.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.SwipeMenuLayout;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.SelfHonorItemDeleteInfo;
import com.lornenex.sporteducation.beans.StudentDetailInfo;
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Student list whose rows can be swiped to delete. The constructor sets the list, the uids and the
 * downloader that the binds and the destroy callback use.
 */
public class StudentDetailAdapter extends BaseAdapter implements PreferenceManager.OnActivityDestroyListener {
    private Activity activity;
    private List<StudentDetailInfo.DataBean.ListDataBean> items;
    private String loginUid;
    private String spaceUid;
    private OkDownLoadData downloader;

    public StudentDetailAdapter(Activity activity, List<StudentDetailInfo.DataBean.ListDataBean> items, String loginUid, String spaceUid, OkDownLoadData downloader) {
        this.activity = activity;
        this.items = items;
        this.loginUid = loginUid;
        this.spaceUid = spaceUid;
        this.downloader = downloader;
    }

    /**
     * Closing the menu first slides the row back before the request starts, so it does not stay
     * open while the reply is pending. The request URL combines spaceUid with the student's uid.
     */
    private void deleteItem(SwipeMenuLayout rowView, StudentDetailInfo.DataBean.ListDataBean listDataBean, int position, View v) {
        rowView.closeMenu();

        downloader.get(OkNetUrl.buildDeleteStudentUrl(spaceUid, listDataBean.uid), new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String result) {
                SelfHonorItemDeleteInfo selfHonorItemDeleteInfo = GsonUtils.fromJsonString(result, SelfHonorItemDeleteInfo.class);
                // The result is handed to the UI thread because showDeleteResult shows a toast,
                // changes items and calls notifyDataSetChanged, and an adapter's data must change
                // on the main thread.
                activity.runOnUiThread(() -> showDeleteResult(selfHonorItemDeleteInfo, listDataBean));
            }
        });
    }

    /**
     * A null result shows a generic failure toast. A non-zero error shows the server message and
     * leaves the list unchanged. Zero removes the deleted entry wherever it now is, refreshes the
     * list and posts a UserSpaceRefreshBean through EventBus.
     */
    private void showDeleteResult(SelfHonorItemDeleteInfo deleteInfo, StudentDetailInfo.DataBean.ListDataBean listDataBean) {
        if (deleteInfo == null) {
            ToastUtils.showToast("删除失败");
            return;
        }
        // The server message is shown whether the delete succeeded or not, before error is
        // checked.
        ToastUtils.showToast(deleteInfo.message);
        if (deleteInfo.error != 0) {
            return;
        }
        // 删除成功，移除元素
        items.remove(listDataBean);
        // notifyDataSetChanged makes the list ask getCount again so the removed row disappears;
        // the EventBus post lets any UserSpaceRefreshBean subscriber update as well.
        notifyDataSetChanged();
        EventBus.getDefault().post(new UserSpaceRefreshBean());
    }

    private static void openItem(StudentDetailInfo.DataBean.ListDataBean dataBean, View v) {
        // The entry's uid serves as the action id, and the action text is always empty.
        FocusLink.handleAction(v.getContext(), dataBean.action, dataBean.uid, "");
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getView or getItem for a
        // position.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.student_detail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.backView = convertView.findViewById(R.id.backview);
            viewHolder.frontView = convertView.findViewById(R.id.forntView);
            viewHolder.adIcon = convertView.findViewById(R.id.student_detail_item_is_adutio);
            viewHolder.vipIcon = convertView.findViewById(R.id.student_detail_item_isvip);
            viewHolder.nameView = convertView.findViewById(R.id.student_detail_item_name);
            viewHolder.sportName1 = convertView.findViewById(R.id.student_detail_item_sport_name1);
            viewHolder.sportName2 = convertView.findViewById(R.id.student_detail_item_sport_name2);
            viewHolder.sportName3 = convertView.findViewById(R.id.student_detail_item_sport_name3);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.student_detail_item_touxiang);
            viewHolder.workName = convertView.findViewById(R.id.student_detail_item_work_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StudentDetailInfo.DataBean.ListDataBean listDataBean = items.get(position);
        // 空间 uid 与登录 uid 相同时才可删除
        if (spaceUid.equals(loginUid)) {
            // The cast requires the root of student_detail_item to be a SwipeMenuLayout; the
            // captured row is the one deleteItem closes. spaceUid must be non-null because equals
            // is called on it.
            SwipeMenuLayout rowView = (SwipeMenuLayout) convertView;
            viewHolder.backView.setClickable(true);
            viewHolder.backView.setOnClickListener(v -> deleteItem(rowView, listDataBean, position, v));
        } else {
            viewHolder.backView.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from keeping a delete handler bound for
            // an earlier entry.
            viewHolder.backView.setOnClickListener(null);
        }
        // Each flag sets visibility in both branches so a recycled row drops badges from its
        // previous entry; only an exact uppercase "Y" shows a badge.
        if ("Y".equals(listDataBean.is_show_huiyuan_icon)) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }
        if ("Y".equals(listDataBean.is_show_renzheng_icon)) {
            viewHolder.adIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adIcon.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(listDataBean.realname);
        // color must be hex digits without the leading '#', so "FF6600" becomes "#FF6600";
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        viewHolder.nameView.setTextColor(Color.parseColor("#" + listDataBean.color));
        viewHolder.workName.setText(listDataBean.xiangmu_name);

        String[] nameArray = null;
        if (!TextUtils.isEmpty(listDataBean.xiangmu)) {
            // "\\," is a regex matching a plain comma. split drops trailing empty strings, so
            // "a,b," gives two tags and "," gives an empty array, which falls into the hide-all
            // branch below.
            nameArray = listDataBean.xiangmu.split("\\,");
        }
        if (nameArray != null && nameArray.length > 0) {
            if (nameArray.length == 1) {
                viewHolder.sportName1.setText(nameArray[0]);
                viewHolder.sportName1.setVisibility(View.VISIBLE);
                viewHolder.sportName2.setVisibility(View.GONE);
                viewHolder.sportName3.setVisibility(View.GONE);
            } else if (nameArray.length == 2) {
                viewHolder.sportName1.setText(nameArray[0]);
                viewHolder.sportName2.setText(nameArray[1]);
                viewHolder.sportName1.setVisibility(View.VISIBLE);
                viewHolder.sportName2.setVisibility(View.VISIBLE);
                viewHolder.sportName3.setVisibility(View.GONE);
            } else {
                viewHolder.sportName1.setText(nameArray[0]);
                viewHolder.sportName2.setText(nameArray[1]);
                viewHolder.sportName3.setText(nameArray[2]);
                viewHolder.sportName1.setVisibility(View.VISIBLE);
                viewHolder.sportName2.setVisibility(View.VISIBLE);
                viewHolder.sportName3.setVisibility(View.VISIBLE);
            }

        } else {
            viewHolder.sportName1.setVisibility(View.GONE);
            viewHolder.sportName2.setVisibility(View.GONE);
            viewHolder.sportName3.setVisibility(View.GONE);

        }
        // The touxiang value is passed to FoxGlide.loadImageFade along with zhan_course_new as the
        // resource for the avatar view.
        FoxGlide.loadImageFade(activity, listDataBean.touxiang, R.mipmap.zhan_course_new, viewHolder.avatar);
        viewHolder.frontView.setClickable(true);
        viewHolder.frontView.setOnClickListener(v -> openItem(listDataBean, v));
        return convertView;
    }

    @Override
    public void onActivityDestroy() {
        // Runs only if this adapter has been registered as a PreferenceManager activity-destroy
        // listener; it acts on the downloader that deleteItem also uses.
        downloader.cacleOk();
    }

    static class ViewHolder {
        LinearLayout backView;
        LinearLayout frontView;
        ImageView adIcon;
        ImageView vipIcon;
        TextView nameView;
        TextView sportName1;
        TextView sportName2;
        TextView sportName3;
        ImageView avatar;
        TextView workName;
    }
}
