/*
 * Fragment holding a search form with project, city, date range and grade rows. onCreate caches
 * the host activity and onCreateView inflates the layout. onActivityCreated then finds the views,
 * makes this fragment their click listener, and fills in today's date and the date seven days
 * ahead. onClick opens a BottomSelectPop over the levels list for the project and grade rows and a
 * SingleDaraChooseDialog for either date. It also opens BaomingSearchActivity from the search
 * button. onStart refills the levels list every time the fragment starts.
 */
package com.lornenex.sporteducation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.BaomingSearchActivity;
import com.lornenex.sporteducation.activitys.DengjiHomeActivity;
import com.lornenex.sporteducation.popupwindow.BottomSelectPop;
import com.lornenex.sporteducation.selflayout.SingleDaraChooseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaomingFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private RelativeLayout xiangmuRela;
    private TextView xiangmuValue;
    private RelativeLayout cityRela;
    private TextView cityValue;
    private RelativeLayout allTimeRela;
    private RelativeLayout startRela;
    private TextView startTime;
    private TextView startTimeLow;
    private RelativeLayout endTimeRela;
    private TextView endTime;
    private TextView endTimeLow;
    private RelativeLayout gradeRela;
    private TextView gradeValue;
    private TextView searchBut;
    private ImageView adBottom;
    private LinearLayout mainView;
    private BottomSelectPop xiangmuPop;
    private BottomSelectPop gradePop;
    /**
     * Holds the level labels 1级 to 9级, refilled in onStart; both popups read this same list, and
     * they are only created on click, after onStart has run.
     */
    private List<String> levels = new ArrayList<>();
    /**
     * Host activity cached in onCreate; it stays null until then and is used for logging, popups,
     * dialogs and starting the search screen.
     */
    private FragmentActivity activity;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * 获取自定义格式星期几
     */
    public static String formatDateWithWeekday(long millis, int afterDays) {
        String weekdayname = "";
        // The product is computed in int before widening to long, so afterDays must stay below 25:
        // 7 days gives 604,800,000 ms, but 25 days, at 2,160,000,000, exceeds the int range.
        long nextDay = millis + afterDays * 24 * 3600 * 1000;
        // Uses the default time zone and zero-pads month and day, so splitting on "-" gives
        // exactly three parts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = sdf.format(new Date(nextDay));
        // The date parts are parsed back into a fresh Calendar; only year, month and day are
        // overwritten, so DAY_OF_WEEK describes the target day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, Integer.parseInt(result.split("-")[0]));
        // Calendar.MONTH is zero-based
        c.set(Calendar.MONTH, Integer.parseInt(result.split("-")[1]) - 1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(result.split("-")[2]));
        // DAY_OF_WEEK always returns one of the seven Calendar constants, so the default branch is
        // not reached.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekdayname = "周日";
                break;
            case Calendar.MONDAY:
                weekdayname = "周一";
                break;
            case Calendar.TUESDAY:
                weekdayname = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekdayname = "周三";
                break;
            case Calendar.THURSDAY:
                weekdayname = "周四";
                break;
            case Calendar.FRIDAY:
                weekdayname = "周五";
                break;
            case Calendar.SATURDAY:
                weekdayname = "周六";
                break;
            default:
                break;
        }
        LogUtils.error("zhouji===========",weekdayname);
        // The result has four dash-separated parts (year, MM, dd, weekday label);
        // onActivityCreated reads indexes 1 to 3.
        return result + "-" + weekdayname;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment manager can attach it; rootView is kept
        // for the lookups in onActivityCreated.
        rootView = inflater.inflate(R.layout.baoming_item,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every lookup needs onCreateView to have set rootView; an id missing from baoming_item
        // leaves a null field, which then throws in the setOnClickListener calls below.
        xiangmuRela = rootView.findViewById(R.id.xiangmu_rela);
        xiangmuValue = rootView.findViewById(R.id.xiangmu_value);
        cityRela = rootView.findViewById(R.id.city_rela);
        cityValue = rootView.findViewById(R.id.city_value);
        allTimeRela = rootView.findViewById(R.id.all_time_rela);
        startRela = rootView.findViewById(R.id.start_rela);
        startTime = rootView.findViewById(R.id.start_time);
        startTimeLow = rootView.findViewById(R.id.start_time_low);
        endTimeRela = rootView.findViewById(R.id.end_time_rela);
        endTime = rootView.findViewById(R.id.end_time);
        endTimeLow = rootView.findViewById(R.id.end_time_low);
        gradeRela = rootView.findViewById(R.id.grade_rela);
        gradeValue = rootView.findViewById(R.id.grade_value);
        searchBut = rootView.findViewById(R.id.search_but);
        adBottom = rootView.findViewById(R.id.ad_bottom);
        mainView = rootView.findViewById(R.id.main_view);

        // Each row and its value text both route to onClick, which handles every such pair as one
        // case.
        xiangmuRela.setOnClickListener(this);
        xiangmuValue.setOnClickListener(this);
        allTimeRela.setOnClickListener(this);
        startRela.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTimeRela.setOnClickListener(this);
        endTime.setOnClickListener(this);
        cityRela.setOnClickListener(this);
        cityValue.setOnClickListener(this);
        gradeRela.setOnClickListener(this);
        gradeValue.setOnClickListener(this);
        searchBut.setOnClickListener(this);

        //开始日期和结束日期
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence the +1; this label is unpadded, while the end-date label
        // below keeps the zero padding from formatDateWithWeekday.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        startTime.setText(month+"月"+day+"日");
        startTimeLow.setText("今天");
        //一周后的日期
        String str = formatDateWithWeekday(System.currentTimeMillis(),7);
        LogUtils.errorWithContext(activity,"后退的时间=========="+str);
        String[] strSplit = str.split("-");
        endTime.setText(strSplit[1]+"月"+strSplit[2]+"日");
        endTimeLow.setText(strSplit[3]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xiangmu_value:
            case R.id.xiangmu_rela:
                // A new popup is built on every click and reuses the levels list; the number and
                // title are passed through as given, along with the TextView for the popup to use.
                xiangmuPop = new BottomSelectPop(activity,levels,4,"报名项目",xiangmuValue);
                xiangmuPop.showAtLocation(mainView,Gravity.BOTTOM,0,0);
                break;
            case R.id.grade_value:
            case R.id.grade_rela:
                LogUtils.errorWithContext(activity,mainView+"==================");
                gradePop = new BottomSelectPop(activity,levels,3,"等级",gradeValue);
                // Only the grade popup is made focusable before it is shown.
                gradePop.setFocusable(true);
                gradePop.showAtLocation(mainView,Gravity.BOTTOM,0,0);
                break;
            case R.id.end_time_rela:
            case R.id.end_time:
                SingleDaraChooseDialog endTimeDialog = new SingleDaraChooseDialog(activity, new SingleDaraChooseDialog.DateChooseInterface() {
                    @Override
                    public void onDateChosen(String str, boolean canceled) {
                        LogUtils.errorWithContext(activity,"返回的时间是========="+str);
                        // The dialog text is split on the literal "null". sub[0] must be a
                        // dash-separated date with at least three parts, and its parts 1 and 2
                        // become the month and day. The last piece becomes the subtitle; if "null"
                        // does not occur, sub has one element and the subtitle is the whole
                        // string.
                        String[] sub = str.split("null");
                        for (int i = 0; i < sub.length; i++) {
                            LogUtils.errorWithContext(activity,"切割后============="+sub[i]);
                        }
                        String[] sepDate = sub[0].split("-");
                        String timeLow = sub[sub.length-1];
                        LogUtils.errorWithContext(activity,"时间日期============"+sepDate[0]+"==="+sepDate[1]+"----"+sepDate[2]);
                        endTime.setText(sepDate[1]+"月"+sepDate[2]+"日");
                        endTimeLow.setText(timeLow);
                    }
                });
                endTimeDialog.setTitle("结束时间");
                endTimeDialog.show();
                break;
            case R.id.start_time:
            case R.id.start_rela:
                SingleDaraChooseDialog startTimeStart = new SingleDaraChooseDialog(activity, new SingleDaraChooseDialog.DateChooseInterface() {
                    @Override
                    public void onDateChosen(String str, boolean canceled) {
                        LogUtils.errorWithContext(activity,"返回的时间是========="+str);
                        String[] sub = str.split("null");
                        for (int i = 0; i < sub.length; i++) {
                            LogUtils.errorWithContext(activity,"切割后============="+sub[i]);
                        }
                        // Same parsing as the end-date dialog, but the result is written to the
                        // start labels.
                        String[] sepDate = sub[0].split("-");
                        String timeLow = sub[sub.length-1];
                        LogUtils.errorWithContext(activity,"时间日期============"+sepDate[0]+"==="+sepDate[1]+"----"+sepDate[2]);
                        startTime.setText(sepDate[1]+"月"+sepDate[2]+"日");
                        startTimeLow.setText(timeLow);
                    }
                });
                startTimeStart.setTitle("开始时间");
                startTimeStart.show();
                break;
            case R.id.search_but:
                // There is no break after this, so control falls into default, which only breaks.
                Intent in = new Intent(activity, BaomingSearchActivity.class);
                activity.startActivity(in);
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DengjiHomeActivity){

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getActivity() returns the host; caching it lets
        // the anonymous callbacks use activity.
        activity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.errorWithContext(activity,"parent==="+parent+"view=="+view+"position=="+position+"id===="+id+"view.getta==="+view.getTag().toString());
            }
        };

        //初始化菜单数据
        levels.clear();
        levels.add("1级");
        levels.add("2级");
        levels.add("3级");
        levels.add("4级");
        levels.add("5级");
        levels.add("6级");
        levels.add("7级");
        levels.add("8级");
        levels.add("9级");
    }
}
