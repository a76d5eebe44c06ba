/*
 * Drives a grade query form with exam-site, time, project and grade rows plus a search button.
 * onAttach takes the ScrollView main_view from a DengjiHomeActivity host to anchor bottom popups;
 * onCreate keeps the activity; onCreateView inflates grade_show_item; onActivityCreated finds the
 * rows and registers this fragment as their click listener. onStart rebuilds the nine-entry level
 * list the popups show, and onClick dispatches on the view id: the grade and project rows open a
 * BottomSelectPop bound to their value TextView, the time row checks that an exam site was chosen,
 * and search opens GradeSearchActivity.
 */
package com.lornenex.sporteducation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.DengjiHomeActivity;
import com.lornenex.sporteducation.activitys.GradeSearchActivity;
import com.lornenex.sporteducation.popupwindow.BottomSelectPop;

import java.util.ArrayList;
import java.util.List;

/*
 * 成绩命中第一个item
 * */
public class GradeShowFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private FragmentActivity activity;
    private RelativeLayout kaodianLayout, timeLayout, xiangmuLayout, gradeLayout;
    private TextView kaodianValue, timeValue, xiangmuValue, gradeValue, gradeShowText, searchButton;
    private ScrollView scrollView;

    /**
     * Rebuilt on every onStart and passed to both popups in onClick.
     */
    private List<String> gradeLevels = new ArrayList<>();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        kaodianLayout = (RelativeLayout) rootView.findViewById(R.id.kaodian_rela);
        kaodianValue = (TextView) rootView.findViewById(R.id.kaodian_value);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.time_rela);
        timeValue = (TextView) rootView.findViewById(R.id.time_value);
        xiangmuLayout = (RelativeLayout) rootView.findViewById(R.id.xiangmu_rela);
        xiangmuValue = (TextView) rootView.findViewById(R.id.xiangmu_value);
        gradeLayout = (RelativeLayout) rootView.findViewById(R.id.grade_rela);
        gradeValue = (TextView) rootView.findViewById(R.id.grade_value);
        gradeShowText = (TextView) rootView.findViewById(R.id.grade_show_text);
        searchButton = (TextView) rootView.findViewById(R.id.search_but);

        // Each row's layout and its value text share one listener, so a tap on either reaches the
        // same case in onClick.
        xiangmuLayout.setOnClickListener(this);
        xiangmuValue.setOnClickListener(this);
        kaodianLayout.setOnClickListener(this);
        kaodianValue.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        timeValue.setOnClickListener(this);
        gradeShowText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        gradeValue.setOnClickListener(this);
        searchButton.setOnClickListener(this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a DengjiHomeActivity host provides the anchor; in any other host scrollView stays
        // null while the popups below still use it as their anchor.
        if (activity instanceof DengjiHomeActivity) {
            scrollView = ((DengjiHomeActivity) activity).findViewById(R.id.main_view);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.grade_show_item, container, false);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared before filling, so repeated starts leave exactly nine entries, 1级 through 9级,
        // rather than duplicates.
        gradeLevels.clear();
        gradeLevels.add("1级");
        gradeLevels.add("2级");
        gradeLevels.add("3级");
        gradeLevels.add("4级");
        gradeLevels.add("5级");
        gradeLevels.add("6级");
        gradeLevels.add("7级");
        gradeLevels.add("8级");
        gradeLevels.add("9级");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grade_rela:  //选择等级
            case R.id.grade_value:
                LogUtils.errorWithContext(activity, scrollView + "==================");
                // The popup gets the activity, the level list, the number 3, a title and
                // gradeValue, and is shown at the bottom of the window anchored to scrollView with
                // zero offsets.
                BottomSelectPop popGrade = new BottomSelectPop(activity, gradeLevels, 3, "等级", gradeValue);
                popGrade.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.time_rela:  //选择时间
            case R.id.time_value:
                // The site text is trimmed and counts as unchosen when it is empty or still equals
                // the prompt text; for example, a value of "  " trims to "" and triggers the
                // toast.
                if (kaodianValue.getText().toString().trim().isEmpty()
                        || kaodianValue.getText().toString().trim().equals("请选择考试考点")) {
                    ToastUtils.showShort(activity, "请先选择考点！");
                }
                break;
            case R.id.xiangmu_rela:  //选择项目
            case R.id.xiangmu_value:
                // Same popup pattern as the grade case, with the number 4, its own title and
                // xiangmuValue as the target.
                BottomSelectPop popXiangmu = new BottomSelectPop(activity, gradeLevels, 4, "报名项目", xiangmuValue);
                popXiangmu.showAtLocation(scrollView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.search_but:  //点击查询按钮
                // Starts the search screen with no extras, so none of the chosen values are passed
                // along by this intent.
                Intent intent = new Intent(activity, GradeSearchActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
