/*
 * Binds test centre location rows in one of two forms. A null row, or one whose project and
 * address are both empty, becomes an add-location prompt that opens AddTestCenterLocationActivity.
 * Any other row shows its project and address and opens MapActivity with that address and its
 * coordinates.
 */
package com.lornenex.sporteducation.signup.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.lornenex.baselib.common.adapter.CommonAdapter;
import com.lornenex.baselib.common.adapter.ViewHolder;
import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.OrganizeAddressBean;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup.activity.AddTestCenterLocationActivity;
import com.lornenex.sporteducation.signup.bean.SignupLocationBean;

import java.util.List;

public class SignupLocationAcapter extends CommonAdapter<SignupLocationBean> {
    /**
     * Sent to the map screen as isMaster; it stays false until setMaster is called.
     */
    private boolean master;

    public SignupLocationAcapter(Context context, List<SignupLocationBean> mData, @LayoutRes int layoutId) {
        super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SignupLocationBean data, int position) {
        if (data == null || (TextUtils.isEmpty(data.getItem()) && TextUtils.isEmpty(data.getAddress()))) {
            // Each branch sets all three visibilities and the click listener, so a recycled row
            // view carries nothing over from its previous row.
            holder.setVisibleById(R.id.tv_project, false);
            holder.setVisibleById(R.id.tv_location, false);
            holder.setVisibleById(R.id.tv_add_location, true);
            holder.setOnClickListenerById(R.id.rl_container, SignupLocationAcapter::startAddLocation);
        } else {
            holder.setVisibleById(R.id.tv_project, true);
            holder.setVisibleById(R.id.tv_location, true);
            holder.setVisibleById(R.id.tv_add_location, false);
            holder.setTextById(R.id.tv_project, data.getItem());
            holder.setTextById(R.id.tv_location, data.getAddress());
            holder.setOnClickListenerById(R.id.rl_container, v -> openMap(data, holder, v));
        }
        // The spacer shows under every row but the last: with getCount() at 3, positions 0 and 1
        // show it and position 2 hides it.
        holder.setVisibleById(R.id.view_space, position != getCount() - 1);
    }

    private static void startAddLocation(View v) {
        Intent intent = new Intent(v.getContext(), AddTestCenterLocationActivity.class);
        v.getContext().startActivity(intent);
    }

    private void openMap(SignupLocationBean data, ViewHolder holder, View v) {
        // Only the address, latitude and longitude are copied into the bean sent as addressData,
        // and isFromSpace is always true from this adapter.
        OrganizeAddressBean mData = new OrganizeAddressBean();
        mData.setAddress(data.getAddress());
        mData.setLat(data.getLat());
        mData.setLng(data.getLng());

        Intent intent = new Intent(holder.getContext(), MapActivity.class);
        intent.putExtra("isFromSpace", true);
        intent.putExtra("isMaster",master);
        intent.putExtra("addressData", mData);
        holder.getContext().startActivity(intent);
    }

    public void setMaster(boolean master) {
        this.master = master;
    }
}
