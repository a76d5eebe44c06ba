/*
 * Shows grading records in a SignupGradingRecordsLv. On each update it builds a fresh list and a
 * new adapter instead of notifying the existing one.
 */
package com.lornenex.sporteducation.signup.pager;

import android.app.Activity;

import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.adapter.SignupGradingRecordsAdapter;
import com.lornenex.sporteducation.signup.bean.SignupRecordDataBean;
import com.lornenex.sporteducation.signup.widget.SignupGradingRecordsLv;

import java.util.ArrayList;
import java.util.List;

public class SignupGradingRecordsPager extends BasePager {

    private SignupGradingRecordsLv listView;
    private List<SignupRecordDataBean> records;

    private SignupGradingRecordsAdapter adapter;

    public SignupGradingRecordsPager(Activity activity, int stubId) {
        super(activity, stubId);
        listView = inflatedView.findViewById(R.id.ll_container);
        records = new ArrayList<>();
        adapter = new SignupGradingRecordsAdapter(activity, records, R.layout.item_signup_grading_records);
        listView.setAdapter(adapter);
    }

    public void updateRecords(List<SignupRecordDataBean> records) {
        Activity activity = getActivity();
        if (ListUtils.isListEmpty(records) || (activity == null)) {
            return;
        }

        // A new list is created on each call, so the adapter made in the constructor keeps
        // pointing at the old list. That is why a new adapter is built and set below.
        this.records = new ArrayList<>();

        this.records.addAll(records);

        adapter = new SignupGradingRecordsAdapter(activity, this.records, R.layout.item_signup_grading_records);

        listView.setAdapter(adapter);
    }
}
