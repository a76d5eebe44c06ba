/*
 * Lists exam locations in a ListView. When the inherited isSelf is true and selectable is false,
 * the adapter runs in master mode and each update puts a blank SignupLocationBean in front of the
 * real entries.
 */
package com.lornenex.sporteducation.signup.pager;

import android.app.Activity;
import android.widget.ListView;

import com.lornenex.baselib.utils.ListUtils;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.organize_space.pagers.OrganizeBasepager;
import com.lornenex.sporteducation.signup.adapter.SignupLocationAcapter;
import com.lornenex.sporteducation.signup.bean.SignupLocationBean;

import java.util.ArrayList;
import java.util.List;

public class SignupLocationPager extends OrganizeBasepager {

    private ListView listView;
    private List<SignupLocationBean> locations;

    private SignupLocationAcapter adapter;

    public SignupLocationPager(Activity activity, int stubId) {
        super(activity, stubId);
        listView = inflatedView.findViewById(R.id.lv_location);
        locations = new ArrayList<>();
        adapter = new SignupLocationAcapter(activity, locations, R.layout.item_signup_kaodian);
        // Master mode is worked out once here from the isSelf and selectable values at
        // construction time. updateLocations, by contrast, re-reads both fields on every call.
        adapter.setMaster(isSelf && !selectable);
        listView.setAdapter(adapter);
    }

    public void updateLocations(List<SignupLocationBean> locations) {
        Activity activity = getActivity();
        if (ListUtils.isListEmpty(locations) || activity == null) {
            return;
        }

        this.locations.clear();

        // if is self and not selectable, an empty entry goes first
        if (isSelf && !selectable) {
            // Example: 3 locations with isSelf true and selectable false give the adapter 4
            // entries, so the real locations sit at positions 1 to 3.
            this.locations.add(new SignupLocationBean());
        }

        this.locations.addAll(locations);

        adapter.notifyDataSetChanged();
    }

}
