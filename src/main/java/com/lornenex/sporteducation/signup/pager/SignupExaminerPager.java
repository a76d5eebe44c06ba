/*
 * Shows up to six examiners in a three-column grid from a stub-inflated layout. updateExaminers
 * refills the list the adapter already holds and notifies it. Tapping a cell routes that
 * examiner's action and examiner uid through FocusLink. Tapping the top container opens
 * ExaminersActivity with the uid passed to setUid, so setUid has to be called before that tap can
 * do anything other than show a toast.
 */
package com.lornenex.sporteducation.signup.pager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.signup.activity.ExaminersActivity;
import com.lornenex.sporteducation.signup.adapter.SignupExaminerAdapter;
import com.lornenex.sporteducation.signup.bean.SignupExaminerBean;

import java.util.ArrayList;
import java.util.List;

public class SignupExaminerPager extends BasePager {

    private RelativeLayout topContainer;
    private GridView gridView;
    private List<SignupExaminerBean> examinerList;

    private SignupExaminerAdapter adapter;

    private String uid;

    public SignupExaminerPager(Activity activity, int stubId) {
        super(activity, stubId);
        topContainer = inflatedView.findViewById(R.id.rl_top_container);
        gridView = inflatedView.findViewById(R.id.grid_view);
        examinerList = new ArrayList<>();
        // The adapter is given examinerList itself. That is why updateExaminers clears and refills
        // this same list instead of replacing it.
        adapter = new SignupExaminerAdapter(activity, examinerList, R.layout.layout_signup_examiner);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this::onExaminerClick);

        topContainer.setOnClickListener(this::onContainerClick);
    }

    private void onExaminerClick(AdapterView<?> parent, View view, int position, long id) {
        if (getActivity() == null) return;

        // The grid position indexes directly into examinerList, the same list the adapter
        // displays.
        SignupExaminerBean examiner = examinerList.get(position);
        FocusLink.handleAction(view.getContext(), examiner.getAction(), examiner.getExaminer_uid(), "");
    }

    private void onContainerClick(View view) {
        Activity activity = getActivity();
        if (activity == null) return;

        // A uid that is null or empty, for example when setUid was never called, shows the no_more
        // toast instead of opening the list.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShort(activity, activity.getResources().getString(R.string.no_more));
            return;
        }
        Intent intent = new Intent(activity, ExaminersActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    public void updateExaminers(List<SignupExaminerBean> examinerList) {
        Activity activity = getActivity();

        // Null or empty input, or a dead Activity, returns early and leaves the examiners already
        // shown in place.
        if (ListUtils.isListEmpty(examinerList) || (activity == null)) {
            return;
        }

        this.examinerList.clear();

        // Caps the grid at six entries, which is two rows of three. With 9 examiners, indices 0 to
        // 5 are kept; with 4, all four are copied.
        if (examinerList.size() <= 6) {
            this.examinerList.addAll(examinerList);
        } else {
            for (int i = 0; i < 6; ++i) {
                this.examinerList.add(examinerList.get(i));
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
