/*
 * Lists exercise items in an MListView inside the section set up by OrganizeBasepager.
 * updateExercises replaces the adapter's backing list in place and notifies it. A tap either opens
 * LevelApplyActivity or routes the item's action through FocusLink, depending on the app's version
 * name.
 */
package com.lornenex.sporteducation.signup.pager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.baselib.utils.VersionsUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.LevelApplyActivity;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.organize_space.pagers.OrganizeBasepager;
import com.lornenex.sporteducation.signup.adapter.SignupExerciseAdapter;
import com.lornenex.sporteducation.signup.bean.SignupExerciseBean;
import com.lornenex.sporteducation.widget.MListView;

import java.util.ArrayList;
import java.util.List;

public class SignupExercisePager extends OrganizeBasepager {

    private MListView listView;
    private List<SignupExerciseBean> items;

    private SignupExerciseAdapter adapter;

    public SignupExercisePager(Activity activity, int stubId) {
        super(activity, stubId);
        listView = inflatedView.findViewById(R.id.lv_exercise_test);
        items = new ArrayList<>();
        adapter = new SignupExerciseAdapter(activity, items, R.layout.item_signup_exercise_test);
        listView.setAdapter(adapter);
        // The listener captures the activity passed to this constructor and uses it directly,
        // without going through getActivity().
        listView.setOnItemClickListener((parent, view, position, id) -> onExerciseItemClick(activity, parent, view, position, id));
    }

    private void onExerciseItemClick(Activity activity, AdapterView<?> parent, View view, int position, long id) {
        // The choice depends only on the version name string: exactly "5.2.1" opens
        // LevelApplyActivity with targetUid and the item's value, and any other version uses the
        // item's action, action_id and action_text.
        if (TextUtils.equals(VersionsUtils.getVersionName(activity), "5.2.1")) {
            LevelApplyActivity.startForMechanism(activity, targetUid, items.get(position).getItem());
        } else {
            FocusLink.handleAction(activity, items.get(position).action, items.get(position).action_id, items.get(position).action_text);
        }
    }

    public void updateExercises(List<SignupExerciseBean> items) {
        // Null or empty input keeps the current items. Unlike the other pagers, this method does
        // not check the Activity.
        if (ListUtils.isListEmpty(items)) {
            return;
        }

        this.items.clear();

        this.items.addAll(items);

        adapter.notifyDataSetChanged();
    }
}
