/*
 * Fills a ListView with member rows: a circular avatar, an optional badge image, a sex icon, a
 * colored name and a project line. Both images are fetched by GlideUtils.loadBitmapSync on a new
 * background thread, one thread per image per bind, and then posted back with runOnUiThread. Each
 * image view carries a tag holding the URL it currently expects. A result is applied only if that
 * tag still matches, which keeps a late bitmap off a row that has been recycled. Tapping a row
 * starts ProficentSpaceActivity with the stored login uid and the row's uid.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.ProficentSpaceActivity;
import com.lornenex.sporteducation.beans.ProficientMainInfo;
import com.lornenex.sporteducation.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//精通适配器

public class ProficientAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ProficientMainInfo.DataBean.ListDataBean> items;
    /**
     * Tag passed to LogUtils.error for this adapter's log lines.
     */
    private static String logTag = "--ProficientAdapter--";


    public ProficientAdapter(Activity activity, List<ProficientMainInfo.DataBean.ListDataBean> items) {
        this.activity = activity;
        this.items = items;
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fields are read into locals up front, and the thread and click callbacks capture these
        // values instead of reading the list by position later.
        String icon = items.get(position).getTouxiang();
        String uid = items.get(position).getUid();
        items.get(position).getColor();
        String xiangMu = items.get(position).getItem();
        String vip = items.get(position).getIs_show_huiyuan_icon();
        String renZheng = items.get(position).getIs_show_renzheng_icon();
        String name = items.get(position).getRealname();
        String authIcon = items.get(position).getStar_pic();
        String sex = items.get(position).getSex();

        ViewHolder finalHolder;

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.proficient_list_item, null);
            finalHolder = new ViewHolder();
            finalHolder.itemLayout = convertView.findViewById(R.id.profi_item);
            finalHolder.iconView = convertView.findViewById(R.id.profi_icon);
            finalHolder.authBadge = convertView.findViewById(R.id.profi_renzheng);
            finalHolder.sexIcon = convertView.findViewById(R.id.proficient_img_sex);
            finalHolder.nameView = convertView.findViewById(R.id.profi_name);
            finalHolder.projectView = convertView.findViewById(R.id.profi_project_name);
            convertView.setTag(finalHolder);
        } else
            finalHolder = (ViewHolder) convertView.getTag();
        //加载头像
        ViewHolder finalHolder1 = finalHolder;
        // The tag keyed by profi_icon records the URL this row now expects. If the row is rebound
        // to another item before the download ends, the tags differ and the stale bitmap is
        // dropped.
        finalHolder1.iconView.setTag(R.id.profi_icon, icon);
        // A new thread starts on every bind, so fast scrolling starts one per row shown, each
        // blocking on its own download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = GlideUtils.loadBitmapSync(activity, icon);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(icon, (String) finalHolder1.iconView.getTag(R.id.profi_icon))) {
                            finalHolder1.iconView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
        //加载认证icon
        finalHolder.authBadge.setTag(R.id.profi_renzheng, authIcon);

        if (TextUtils.isEmpty(authIcon)) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            finalHolder.authBadge.setVisibility(View.INVISIBLE);
        } else {
            finalHolder.authBadge.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = GlideUtils.loadBitmapSync(activity, authIcon);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(authIcon, (String) finalHolder1.authBadge.getTag(R.id.profi_renzheng))) {
                                finalHolder1.authBadge.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }).start();

        }

        if (!TextUtils.isEmpty(sex)) {
            finalHolder.sexIcon.setVisibility(View.VISIBLE);
            // Only "1", compared case-insensitively, picks the male icon; any other non-empty
            // value, such as "2" or "0", shows the female icon.
            if ("1".equalsIgnoreCase(sex)) {
                finalHolder.sexIcon.setImageResource(R.mipmap.sex_man);
            } else {
                finalHolder.sexIcon.setImageResource(R.mipmap.sex_woman);
            }

        } else {
            finalHolder.sexIcon.setVisibility(View.INVISIBLE);
        }


        finalHolder.nameView.setText(name);
        // The color is stored as bare hex digits and "#" is prepended before parsing; text that is
        // not a valid color makes Color.parseColor throw.
        finalHolder.nameView.setTextColor(Color.parseColor("#" + items.get(position).getColor()));

        if (!TextUtils.isEmpty(vip)) {
            "Y".equalsIgnoreCase(vip);
        }
        if (!TextUtils.isEmpty(renZheng)) {
            "Y".equalsIgnoreCase(renZheng);
        }
        LogUtils.error(logTag, "项目为 =  " + xiangMu);
        if (!TextUtils.isEmpty(xiangMu)) {
            finalHolder.projectView.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(xiangMu)) {
                    // A '*' separates several projects, and only the first one is shown followed
                    // by an ellipsis: "Swim*Run" becomes "Swim ...". split takes a regex, so the
                    // star sits in a character class. "*" alone splits to an empty array, which
                    // the length check turns into " ...".
                    if (!xiangMu.contains("*")) {
                        finalHolder.projectView.setText(xiangMu);
                    } else {
                        String[] s = xiangMu.split("[*]");
                        finalHolder.projectView.setText((s.length > 0 ? s[0] : "") + " ...");
                    }

                }

            } catch (Exception e) {

            }
        } else {
            finalHolder.projectView.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind, so a recycled row opens the uid of its current
        // item.
        finalHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProficentSpaceActivity.class);
                // The login uid comes from SPUtils with "" as the fallback, so with no stored uid
                // the activity still starts, with an empty uid extra.
                String loginId = SPUtils.getString2("uid", "");
                intent.putExtra("uid", loginId);
                intent.putExtra("touid", uid);
                intent.putExtra("MyTAG", "Proficient");
                activity.startActivity(intent);
                LogUtils.error(logTag, "登录 UID = " + loginId + "     跳转到个人空间UserSpaceActivity,点击的  UID =   " + uid);
            }

        });

        return convertView;
    }

    /**
     * Row view cache attached to each inflated row through setTag.
     */
    static class ViewHolder {
        RelativeLayout itemLayout;
        CircleImageView iconView;
        ImageView authBadge;
        TextView nameView;
        TextView projectView;
        ImageView sexIcon;
    }
}
