/*
 * Fragment that inflates fragment_zb_match and stores its host cast to ZBProjectListActivity.
 */
package com.lornenex.sporteducation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.ZBProjectListActivity;

public class FragmentZB2Match extends Fragment {
    private View rootView;
    private ZBProjectListActivity projectListActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        projectListActivity= (ZBProjectListActivity) getActivity();
        // With a null parent, the layout parameters declared on the layout's root are not applied.
        rootView=inflater.inflate(R.layout.fragment_zb_match,null);
        return rootView;
    }
}
