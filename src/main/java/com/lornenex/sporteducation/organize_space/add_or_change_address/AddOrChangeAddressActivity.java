/*
 * Lets the user pick a location on a map and save it as either an organization address or a
 * self-space course address, depending on the AddOrChangeAddressType extra. initViews reads the
 * intent and sets up the title bar, whose save button calls saveAddress. Tapping the location
 * label starts MapActivity for a result, and onActivityResult stores the returned LocationInfo.
 * saveAddress sends the chosen fields and the typed detail text to the presenter, which answers
 * through the success and error callbacks; on success an EventBus event for that address kind is
 * posted and the screen closes.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.gdmap.bean.OrganizeAddressBean;
import com.lornenex.sporteducation.R;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class AddOrChangeAddressActivity extends RootActivity<AddOrChangeAddressView, AddOrChangeAddressPresenter> implements AddOrChangeAddressView {

    @BindView(R.id.tv_choose_location)
    TextView tvChooseLocation;
    @BindView(R.id.et_show_location_info)
    EditText etShowLocationInfo;
    /**
     * Falls back to the organization flow when there is no intent or the extra is missing.
     */
    @AddOrChangeAddressType
    private int addressType = AddOrChangeAddressType.ADD_OR_CHANGE_ORGANIZE_ADDRESS;
    /**
     * Set only when the "oldAddress" extra is an OrganizeAddressBean; otherwise it stays null.
     */
    private OrganizeAddressBean oldAddress;
    /**
     * Null until MapActivity returns a location, and saveAddress refuses to save while it is null.
     */
    private LocationInfo selectedLocation;

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        addressType = intent.getIntExtra("AddOrChangeAddressType", AddOrChangeAddressType.ADD_OR_CHANGE_ORGANIZE_ADDRESS);
        Serializable oldAddress = intent.getSerializableExtra("oldAddress");
        if (oldAddress instanceof OrganizeAddressBean) {
            this.oldAddress = (OrganizeAddressBean) oldAddress;
        }
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.add_organize_address));
        setRightTvColor(getResources().getColor(R.color.blue));
        setTitleBackgroundColor(R.color.white);
        enableRightTv(getString(R.string.save), this::onSaveClick);
    }

    private void onSaveClick(View v) {
        saveAddress();
    }

    /**
     * Coordinates become strings by concatenation, e.g. longitude 116.4 is sent as "116.4". The
     * organization call sends location, coordinates and street, while the course call also sends
     * province, city and district. An addressType other than the two known values sends nothing.
     */
    private void saveAddress() {
        if (selectedLocation == null) {
            toast(R.string.add_test_center_choose_location_notice);
            return;
        }
        String user_id = SPUtils.getString2("uid", "");
        if (addressType == AddOrChangeAddressType.ADD_OR_CHANGE_ORGANIZE_ADDRESS) {
            presenter.addOrChangeOrganizeAddress(user_id,
                    etShowLocationInfo.getText().toString(),
                    selectedLocation.getLocation(),
                    selectedLocation.getLongitude() + "",
                    selectedLocation.getLatitude() + "",
                    selectedLocation.getStreet());
        } else if (addressType == AddOrChangeAddressType.SELF_SPACE_ADD_OR_CHANGE_COURSE_ADDRESS) {
            presenter.addOrChangeSpaceCourseAddressView(user_id,
                    etShowLocationInfo.getText().toString(),
                    selectedLocation.getLocation(),
                    selectedLocation.getLongitude() + "",
                    selectedLocation.getLatitude() + "",
                    selectedLocation.getProvince(),
                    selectedLocation.getCity(),
                    selectedLocation.getDistrict(),
                    selectedLocation.getStreet());
        }
    }

    /***
     * 加载地图，根据地址定位在地图上显示
     */
    public static void launchMapForAddress(Context context, String lat, String lng, String address) {
        // Packs the coordinates and address into the bean that MapActivity receives as
        // "addressData", along with the isFromSpace and isMaster flags.
        OrganizeAddressBean addressData = new OrganizeAddressBean();
        addressData.setLat(lat);
        addressData.setLng(lng);
        addressData.setAddress(address);

        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("isFromSpace", true);
        intent.putExtra("isMaster", true);
        intent.putExtra("addressData", addressData);
        context.startActivity(intent);
    }

    @Override
    public void showOrganizeError(@NotNull String errorMessage) {
        toast(errorMessage);
    }

    @Override
    public void showSpaceCourseSuccess(@NotNull String msg) {
        toast(msg);
        // The true flag in the event tells subscribers that the course address was saved
        // successfully.
        EventBus.getDefault().post(new AddOrChangeSpaceCourseAddressBean(true));
        finish();
    }

    @Override
    public void showOrganizeSuccess(@NotNull String msg) {
        toast(msg);
        EventBus.getDefault().post(new AddOrChangeOrganizeAddressBean(true));
        finish();
    }

    @Override
    protected void createPresenter() {
        presenter = new AddOrChangeAddressPresenter();
    }

    @Override
    public void showSpaceCourseError(@NotNull String errorMessage) {
        toast(errorMessage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_organize_address;
    }

    @Override
    protected void initViews() {
        // The intent is read first, so addressType is set before the title bar's save button can
        // use it.
        getIntentData();
        initTitle();
    }

    @OnClick(value = {R.id.tv_choose_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_location:
                Intent intent = new Intent(this, MapActivity.class);
                // This request code must match the case in onActivityResult, or the picked
                // location is ignored.
                startActivityForResult(intent, 0x111);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves the earlier selection and label
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0x111:
                    selectedLocation = (LocationInfo) data.getSerializableExtra("locationInfo");
                    LogUtils.error("AddOrChangeAddressActiv", "locationInfo: " + selectedLocation);
                    // If the result has no locationInfo extra, selectedLocation becomes null while
                    // the label keeps its old text.
                    if (selectedLocation != null) {
                        tvChooseLocation.setText(selectedLocation.getLocationInfo());
                    }
                    break;
            }
        }
    }
}
