/*
 * Lets the user pick a project and a map location, then saves them as a test center with one GET
 * request. The two pickers open ChooseProjectActivity or MapActivity for a result, and
 * onActivityResult copies the returned project text and LocationInfo onto the screen. The save
 * button in the title bar checks both labels and builds the URL from the stored uid, the project,
 * the address text and the coordinates. The screen finishes when the server reports error 0.
 */
package com.lornenex.sporteducation.signup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;
import com.lornenex.sporteducation.R;

public class AddTestCenterLocationActivity extends RootActivity {

    /**
     * Filled by the view binding class; the project label also serves as the chosen value that is
     * read on save.
     */
    @BindView(R.id.tv_choose_project)
    TextView tvChooseProject;
    @BindView(R.id.tv_show_location_info)
    TextView tvShowLocationInfo;

    /**
     * Set only from the map result; submitLocation reads its coordinates, so a location must have
     * been chosen before saving.
     */
    private LocationInfo locationInfo;
    /**
     * Created on the first submit and reused for later ones.
     */
    private OkDownLoadData downloadData;

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.add_test_center_title));
        setRightTvColor(getResources().getColor(R.color.blue));
        setTitleBackgroundColor(R.color.white);
        // The right-hand title text acts as the save button.
        enableRightTv(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLocation(AddTestCenterLocationActivity.this);
            }
        });
    }

    /**
     * Static wrapper that forwards to the instance's submitLocation.
     */
    static void saveLocation(AddTestCenterLocationActivity addTestCenterLocationActivity) {
        addTestCenterLocationActivity.submitLocation();
    }

    private void submitTestCenter(String uid, String chooseProject, String fromLableAddress, String fromLat, String fromLon) {
        if (downloadData == null) {
            downloadData = new OkDownLoadData(getClass().getName());
        }
        showProgress();
        String netUrl = OkNetUrl.buildLocationUrl(uid, chooseProject, fromLableAddress, fromLat, fromLon);
        // All response handling is posted to the UI thread, because it hides the progress
        // indicator, shows toasts and may finish the screen.
        downloadData.get(netUrl, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String objectString) {
                runOnUiThread(() -> {
                    hideProgress();
                    NetInfo netInfo = GsonUtils.fromJsonString(objectString, NetInfo.class);
                    // A response that cannot be parsed is reported as no network, and the screen
                    // stays open with the progress indicator hidden.
                    if (netInfo == null) {
                        toast(R.string.no_net);
                        return;
                    }
                    String message = netInfo.message;
                    toast(message);
                    // The server message is shown for any parsed result, but the screen closes
                    // only on error 0.
                    if (netInfo.error == 0) {
                        finish();
                    }
                });
            }
        });
    }

    private void submitLocation() {
        String chooseProject = tvChooseProject.getText().toString();
        // Validation reads the labels themselves, so an empty project or address text blocks
        // saving with a notice before any request is sent.
        if (TextUtils.isEmpty(chooseProject)) {
            ToastUtils.showShort(activity, getString(R.string.add_test_center_choose_project_notice));
            return;
        }
        String fromLableAddress = tvShowLocationInfo.getText().toString();
        if (TextUtils.isEmpty(fromLableAddress)) {
            ToastUtils.showShort(activity, getString(R.string.add_test_center_choose_location_notice));
            return;
        }
        // Falls back to an empty string rather than null when no uid is stored.
        String uid = SPUtils.getString2("uid", "");
        // Concatenating with an empty string turns each coordinate into text; for example, 39.9
        // becomes "39.9".
        String fromLat = "" + locationInfo.getLatitude();
        String fromLon = "" + locationInfo.getLongitude();
        submitTestCenter(uid, chooseProject, fromLableAddress, fromLat, fromLon);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_test_center_location;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 272: // project chosen
                String chooseProject = data.getStringExtra("project");
                LogUtils.error("AddTestCenterLocationAc", "chooseProject: " + chooseProject);
                // An empty returned project keeps the previous label.
                if (!TextUtils.isEmpty(chooseProject)) {
                    tvChooseProject.setText(chooseProject);
                }
                break;
            case 273: // location chosen on the map
                LocationInfo chosenLocation = (LocationInfo) data.getSerializableExtra("locationInfo");
                LogUtils.error("AddTestCenterLocationAc", "locationInfo: " + chosenLocation);
                // A null location keeps the previous one and its label.
                if (chosenLocation != null) {
                    locationInfo = chosenLocation;
                    tvShowLocationInfo.setText(locationInfo.getLocationInfo());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    @OnClick({R.id.tv_choose_project, R.id.tv_choose_location})
    public void onViewClicked(View view) {
        Intent intent;
        // Request codes 272 and 273 must match the cases in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_choose_project:
                String currentChooseProject = tvChooseProject.getText().toString();
                intent = new Intent(this, ChooseProjectActivity.class);
                intent.putExtra("currentChooseProject", currentChooseProject);
                startActivityForResult(intent, 272);
                break;
            case R.id.tv_choose_location:
                intent = new Intent(this, MapActivity.class);
                startActivityForResult(intent, 273);
                break;
            default:
                break;
        }
    }
}
