/*
 * Map screen for picking an address or viewing a given one, built on the AMap map and location
 * SDKs. onCreate reads intent extras into mode flags, sets the buttons and title for the mode,
 * forwards creation to the MapView, then checks location permission; only after permission does
 * initMap build the map settings, listeners and location client and show a first position. In pick
 * mode, onMapLoaded pins a tag marker to the screen centre and installs a camera listener whose
 * results arrive through onLocated, and showLocation stores them in currentLatLng and
 * currentLocationInfo and fills the two text fields. The confirm button reads those fields and
 * either passes them to the presenter (space mode) or returns a LocationInfo as the activity
 * result. The search row opens SearchLocationActivity, whose chosen Tip recentres the camera.
 */
package com.lornenex.gdmap.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.help.Tip;
import com.lornenex.baselib.common.activity.RootActivity;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.gdmap.MapConfig;
import com.lornenex.gdmap.R;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.gdmap.bean.OrganizeAddressBean;
import com.lornenex.gdmap.maps.MInfoWindowAdapter;
import com.lornenex.gdmap.maps.MOnCameraChangeListener;
import com.lornenex.gdmap.maps.interfaces.GetLatLngCallback;
import com.lornenex.gdmap.maps.presenters.MapPresenter;
import com.lornenex.gdmap.maps.view.IMapView;

/**
 * Acts as its own click, location, map-loaded and address-lookup callback, so every listener
 * shares the fields below.
 */
public class MapActivity extends RootActivity<IMapView, com.lornenex.gdmap.maps.presenters.MapPresenter> implements
        View.OnClickListener,
        GetLatLngCallback,
        AMapLocationListener,
        AMap.OnMapLoadedListener {

    private static final String TAG = "MapActivity";

    /* =========================================================================
     * 常量定义
     * ========================================================================= */
    private static final int REQUEST_CODE_TEXT_SEARCH = 272;
    /**
     * Matched in onRequestPermissionsResult to tell the location permission answer apart from
     * other requests.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 1;

    /* =========================================================================
     * View组件
     * ========================================================================= */
    private MapView mapView;
    private ImageView locationButton;
    private Button confirmButton;
    private TextView locationText;
    private TextView locationInfoText;
    private RelativeLayout locationLayout;
    private RelativeLayout containerLayout;
    private TextView showAddressText;

    /* =========================================================================
     * 地图相关对象
     * ========================================================================= */
    private AMap aMap;
    private UiSettings uiSettings;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private MInfoWindowAdapter infoWindowAdapter;
    private MOnCameraChangeListener cameraChangeListener;
    /**
     * Created once the map has loaded, and only in pick mode; showLocation reopens its info window
     * after each address update.
     */
    private Marker tagMarker;
    /**
     * Cached so that repeated addTagMarker calls reuse the same icon options.
     */
    private MarkerOptions tagMarkerOptions;
    /**
     * Created on the first location fix and only moved on later fixes, so at most one
     * current-location marker exists.
     */
    private Marker currentLocationMarker;

    /* =========================================================================
     * 状态标志
     * ========================================================================= */
    private boolean isMapInitialized = false;
    private boolean isFromSpace = false;        // 是否来自空间
    private boolean isMaster = false;           // 是否管理员查看此页面
    private boolean isLocationPending = false;
    /**
     * False when a preset address exists, so the first location fix does not pull the camera away
     * from it; updateCurrentLocation sets it back to true, so it suppresses at most one camera
     * move.
     */
    private boolean shouldMoveCamera = true;

    /* =========================================================================
     * 数据
     * ========================================================================= */
    private LatLng currentLatLng;
    /**
     * Starts as an empty object so the confirm handler can read its street and region fields even
     * before any address has been shown.
     */
    private LocationInfo currentLocationInfo = new LocationInfo();
    /**
     * Only filled in space mode; when present the screen shows that address instead of offering a
     * choice.
     */
    private OrganizeAddressBean organizeAddressData;
    private String userId;

    @Override
    protected void initViews() {
        // 空实现，在 onCreate 中单独处理
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    protected void createPresenter() {
        presenter = new MapPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps depend on each other's order: the flags from getIntentData decide how initView
        // configures the buttons, and mapView.onCreate must run before checkPermissionsAndInit can
        // reach initMap and call mapView.getMap.
        super.onCreate(savedInstanceState);

        getIntentData();
        findViews();
        initTitle();
        initView();
        // Applied after initView because initView sets its own mode title, which a caller-supplied
        // title then overrides.
        String customTitle = getIntent() != null ? getIntent().getStringExtra("title") : null;
        if (customTitle != null) setTitle(customTitle);

        mapView.onCreate(savedInstanceState);
        checkPermissionsAndInit();
    }

    /* =========================================================================
     * 生命周期方法
     * ========================================================================= */

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView has to be told about each activity lifecycle step; the null checks
        // cover calls made before findViews has run.
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and locating stopped before the client is destroyed, so no
        // result is delivered to a finishing activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            if (locationClient.isStarted()) locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (aMap != null) {
            // Clearing the loaded listener keeps onMapLoaded from running after the map is torn
            // down.
            aMap.setOnMapLoadedListener(null);
            aMap.clear();
        }
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches are ignored, leaving the camera and snippet unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_TEXT_SEARCH:
                    if (data != null) {
                        // The Tip is the parcelable placed under the "tip" extra by
                        // SearchLocationActivity, which only lists tips that have a point, so
                        // getPoint is expected to be non-null here.
                        Tip tip = data.getParcelableExtra("tip");
                        String district = TextUtils.isEmpty(tip.getDistrict()) ? "" : tip.getDistrict();
                        String address = TextUtils.isEmpty(tip.getAddress()) ? "" : tip.getAddress();
                        LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                        // Zoom 18 with no tilt or bearing, the same close view used for location
                        // fixes and preset addresses.
                        CameraPosition cp = new CameraPosition(latLng, 18, 0, 0);
                        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
                        if (aMap != null) aMap.moveCamera(cu);
                        if (infoWindowAdapter != null) {
                            // Empty district or address parts are replaced with "" first, so the
                            // snippet is their plain concatenation.
                            infoWindowAdapter.setSnippet(district + address);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /* =========================================================================
     * 初始化方法
     * ========================================================================= */

    private void getIntentData() {
        // Read before the intent check so userId is set even when there is no intent.
        userId = SPUtils.getString2("uid", "");

        Intent intent = getIntent();
        if (intent == null) return;

        isFromSpace = intent.getBooleanExtra("isFromSpace", false);
        // The master flag and preset address are only read in space mode; otherwise both keep
        // their defaults (false and null).
        if (isFromSpace) {
            isMaster = intent.getBooleanExtra("isMaster", false);
            organizeAddressData = (OrganizeAddressBean) intent.getSerializableExtra("addressData");
        }
        shouldMoveCamera = organizeAddressData == null;
    }

    private void findViews() {
        mapView = findViewById(R.id.map_view);
        locationButton = findViewById(R.id.iv_location);
        confirmButton = findViewById(R.id.btn_true);
        locationText = findViewById(R.id.tv_location);
        locationInfoText = findViewById(R.id.tv_location_info);
        locationLayout = findViewById(R.id.rl_location);
        containerLayout = findViewById(R.id.rl_container);
        showAddressText = findViewById(R.id.tv_show_address);
    }

    private void initTitle() {
        initGoBack();
        setTitle(getString(R.string.map_title_add_project_kaodian_address));
        setTitleBackgroundColor(R.color.white);
    }

    /**
     * Four cases: not from space gives pick mode; a space master without an address also gives
     * pick mode; a master with an address and any non-master get view mode, where the confirm
     * button is hidden and has no listener and the preset address, if any, is shown as text.
     */
    private void initView() {
        locationLayout.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        if (isFromSpace) {
            if (isMaster) {
                if (organizeAddressData == null) {
                    confirmButton.setOnClickListener(this);
                    confirmButton.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.VISIBLE);
                    showAddressText.setVisibility(View.INVISIBLE);
                    setTitle(getString(R.string.map_title_choose_address));
                } else {
                    confirmButton.setOnClickListener(null);
                    confirmButton.setVisibility(View.INVISIBLE);
                    containerLayout.setVisibility(View.INVISIBLE);
                    showAddressText.setVisibility(View.VISIBLE);
                    showAddressText.setText(organizeAddressData.getAddress());
                    setTitle(getString(R.string.map_title_lool_kaodian_address));
                }
            } else {
                confirmButton.setOnClickListener(null);
                confirmButton.setVisibility(View.INVISIBLE);
                containerLayout.setVisibility(View.INVISIBLE);
                if (organizeAddressData != null) {
                    showAddressText.setVisibility(View.VISIBLE);
                    showAddressText.setText(organizeAddressData.getAddress());
                } else {
                    showAddressText.setVisibility(View.INVISIBLE);
                }
                setTitle(getString(R.string.map_title_lool_kaodian_address));
            }
        } else {
            confirmButton.setOnClickListener(this);
            confirmButton.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            showAddressText.setVisibility(View.INVISIBLE);
            setTitle(getString(R.string.map_title_choose_address));
        }
    }

    /**
     * Set up for high accuracy with address data and a single fix per startLocation call; results
     * come back through onLocationChanged.
     */
    private void initLocation() {
        try {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();

            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(true);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(10000);  // 10秒定位一次

            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(this);
        } catch (Exception e) {
            // The client constructor declares a checked exception; rethrowing it unchecked ends
            // the activity instead of leaving locationClient null, which showInitialLocation would
            // then dereference.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reached either directly from checkPermissionsAndInit or after permission is granted. The
     * flag is set first so the relocate button knows the map is ready.
     */
    private void initMap() {
        isMapInitialized = true;
        // The map and its UI settings are fetched only once, but the listeners and location client
        // below are rebuilt on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        initMapSettings();
        setupMapListeners();
        initLocation();
        showInitialLocation();
    }

    private void initMapSettings() {
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
    }

    /**
     * 添加标记点（tag）
     */
    private void addTagMarker() {
        // The tag marker marks the point whose address is being chosen.
        if (tagMarkerOptions == null) {
            tagMarkerOptions = new MarkerOptions();
            tagMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag));
        }
        if (aMap != null) {
            // Converts the camera centre to screen pixels so the marker can be pinned to that
            // screen point rather than to a fixed coordinate.
            LatLng cameraTarget = aMap.getCameraPosition().target;
            Point center = aMap.getProjection().toScreenLocation(cameraTarget);

            tagMarker = aMap.addMarker(tagMarkerOptions);
            if (tagMarker == null) return;

            // Tagged "tag", the same object label used for the preset-address marker in
            // onMapLoaded.
            tagMarker.setObject("tag");
            tagMarker.setDraggable(false);
            tagMarker.setClickable(false);
            tagMarker.setVisible(true);
            tagMarker.setAnchor(0.5f, 0.5f);
            tagMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag));
            // The info window is drawn by infoWindowAdapter, which setupMapListeners installs
            // before the map finishes loading.
            tagMarker.showInfoWindow();
            // A marker placed by pixels stays at that screen position while the map pans, so the
            // tag keeps marking the view centre.
            tagMarker.setPositionByPixels(center.x, center.y);
        }
    }

    /* =========================================================================
     * 定位相关
     * ========================================================================= */

    /**
     * 显示初始位置（优先显示传入的地址，否则定位当前位置）
     */
    private void showInitialLocation() {
        // Prefers the preset address and falls back to a location fix. Example: lat "30.5" and lng
        // "114.3" with an address recentre on that point; an unparsable lat leaves lat at 0 and
        // triggers a fix instead.
        String address = "";
        double lat = 0, lng = 0;

        if (organizeAddressData != null) {
            try {
                address = organizeAddressData.getAddress();
                lat = Double.valueOf(organizeAddressData.getLat());
                lng = Double.valueOf(organizeAddressData.getLng());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any empty address or non-positive coordinate counts as no usable preset.
        if (TextUtils.isEmpty(address) || lat <= 0 || lng <= 0) {
            // locationClient is non-null here because initMap calls initLocation before this
            // method.
            locationClient.startLocation();
        } else {
            LatLng latLng = new LatLng(lat, lng);
            LocationInfo location = new LocationInfo(address, address, latLng.latitude, latLng.longitude);
            // Fills the text fields and currentLatLng as if the preset had come from an address
            // lookup, so confirm works without moving the map.
            showLocation(location);

            CameraPosition cp = new CameraPosition(latLng, 18, 0, 0);
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
            aMap.moveCamera(cu);
        }
    }

    /**
     * 更新当前位置标记
     */
    public void updateCurrentLocation(LocationInfo locationInfo) {
        // Called from onLocationChanged with each successful fix.
        LatLng latLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());

        if (shouldMoveCamera) {
            CameraPosition cp = new CameraPosition(latLng, 18, 0, 0);
            CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
            aMap.moveCamera(cu);
        }
        // Reset after the check so that only the first fix after a preset address keeps the camera
        // still.
        shouldMoveCamera = true;

        if (currentLocationMarker != null) {
            currentLocationMarker.setPosition(latLng);
        } else {
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_current_location))
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .visible(true);
            currentLocationMarker = aMap.addMarker(markerOptions);
        }
    }

    /* =========================================================================
     * 权限相关
     * ========================================================================= */

    private void checkPermissionsAndInit() {
        // Below Android 6.0 location permission is granted at install time, so the map starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first entry of MapConfig.LOCATION_PERMISSIONS is checked, but the whole
            // array is requested.
            if (ContextCompat.checkSelfPermission(activity,
                    MapConfig.LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(activity, MapConfig.LOCATION_PERMISSIONS,
                            REQUEST_CODE_LOCATION_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(activity, MapConfig.LOCATION_PERMISSIONS,
                            REQUEST_CODE_LOCATION_PERMISSION);
                }
            } else {
                initMap();
            }
        } else {
            initMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION:
                // Only the first result decides. On denial initMap never runs, so the map stays
                // without settings or listeners and the relocate button shows the same
                // no-permission toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMap();
                } else {
                    toast(R.string.no_location_permission);
                }
                break;
            default:
                break;
        }
    }

    /* =========================================================================
     * 地图监听器
     * ========================================================================= */

    private void setupMapListeners() {
        // 设置地图加载完成监听
        aMap.setOnMapLoadedListener(this);

        // 初始化信息窗口适配器
        infoWindowAdapter = new MInfoWindowAdapter(this);
        // Installed before any marker opens its info window, so addTagMarker and onMapLoaded can
        // show windows through this adapter.
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    /* =========================================================================
     * 事件处理
     * ========================================================================= */

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id because the activity is the single click listener for
        // all three.
        int id = v.getId();
        if (id == R.id.rl_location) {
            // 搜索地址
            startActivityForResult(new Intent(this, SearchLocationActivity.class), REQUEST_CODE_TEXT_SEARCH);
        } else if (id == R.id.iv_location) {
            // 重新定位
            if (isMapInitialized) {
                // Uses the same path as start-up: recentres on a usable preset address, otherwise
                // requests a new location fix.
                showInitialLocation();
            } else {
                toast(R.string.no_location_permission);
            }
        } else if (id == R.id.btn_true) {
            // 确认所选地址
            String location = locationText.getText().toString();
            String locationInfo = locationInfoText.getText().toString();
            if (TextUtils.isEmpty(location) || TextUtils.isEmpty(locationInfo)) {
                toast(R.string.location_empty);
            } else {
                // currentLatLng is set only in showLocation, so confirm stays blocked until an
                // address has been shown.
                if (currentLatLng != null) {
                    if (isFromSpace) {
                        // In space mode the choice goes to the presenter with the user id and
                        // street instead of being returned to the caller.
                        presenter.requestData(userId, currentLatLng, location, locationInfo,
                                currentLocationInfo.getStreet());
                    } else {
                        // Copies the shown texts, the coordinates and the last shown region fields
                        // into a new result object.
                        LocationInfo lol = new LocationInfo(location, locationInfo, currentLatLng.latitude,
                                currentLatLng.longitude,
                                currentLocationInfo.getProvince(),
                                currentLocationInfo.getCity(),
                                currentLocationInfo.getDistrict(),
                                currentLocationInfo.getStreet());
                        // The result's address field takes the detail text, and latLng holds the
                        // coordinates as strings, for example 30.5 becomes "30.5".
                        lol.address = lol.getLocationInfo();
                        LocationInfo.latLng latLng = new LocationInfo.latLng();
                        latLng.lat = lol.getLatitude() + "";
                        latLng.lng = lol.getLongitude() + "";
                        lol.latLng = latLng;
                        LogUtils.error(TAG, "locationInfo:" + lol.toString());
                        Intent intent = new Intent();
                        // Returned to the caller under "locationInfo" with RESULT_OK before the
                        // screen closes.
                        intent.putExtra("locationInfo", lol);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    toast(R.string.location_empty);
                }
            }
        }
    }

    /* =========================================================================
     * 接口回调
     * ========================================================================= */

    /**
     * 定位结果回调 (AMapLocationListener)
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.error(TAG, "onLocationChanged: " + aMapLocation);
        // An error code of 0 marks a successful fix; failed or null results are ignored and leave
        // the marker and camera unchanged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double longitude = aMapLocation.getLongitude();
            double latitude = aMapLocation.getLatitude();
            String address = aMapLocation.getPoiName();
            // The detail text is the street name followed directly by the street number.
            String addressInfo = aMapLocation.getStreet() + aMapLocation.getStreetNum();
            LocationInfo locationInfo = new LocationInfo(address, addressInfo, latitude, longitude,
                    aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getCountry(),
                    aMapLocation.getStreet());
            // Location fixes only move the camera and the current-location marker; they do not
            // change the chosen address text.
            updateCurrentLocation(locationInfo);
        }
    }

    /**
     * 地址解析结果回调 (GetLatLngCallback)
     */
    @Override
    public void onLocated(LocationInfo locationInfo) {
        // Delivered by the camera change listener, whose callback is set to this activity in
        // onMapLoaded.
        LogUtils.error(TAG, "getLatLng: " + locationInfo.toString());
        showLocation(locationInfo);
    }

    /**
     * The single place that updates the chosen address; confirm reads currentLatLng and
     * currentLocationInfo set here.
     */
    private void showLocation(LocationInfo locationInfo) {
        currentLatLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
        locationText.setText(locationInfo.getLocation());
        locationInfoText.setText(locationInfo.getLocationInfo());
        currentLocationInfo = locationInfo;

        // Reopened so the tag's info window redraws; the adapter snippet is updated just after
        // this call.
        if (tagMarker != null) tagMarker.showInfoWindow();

        if (infoWindowAdapter != null) {
            infoWindowAdapter.setSnippet(locationInfo.getLocationInfo());
        }
    }

    /**
     * 地图加载完成回调 (AMap.OnMapLoadedListener)
     */
    @Override
    public void onMapLoaded() {
        LogUtils.error(TAG, "onMapLoaded: ");
        // No preset address means pick mode: the tag marker and the camera listener are only added
        // here.
        if (organizeAddressData == null) {
            addTagMarker();

            // The listener receives both this activity, as callback target, and the map.
            cameraChangeListener = new MOnCameraChangeListener(this, aMap);
            cameraChangeListener.setCallback(this);
            aMap.setOnCameraChangeListener(cameraChangeListener);
            // 主动触发 finish 状态
            cameraChangeListener.onCameraChangeFinish(null);
        } else {
            // 设置地址的时候
            if (aMap != null && hasAddressLatLng()) {
                double lat = Double.valueOf(organizeAddressData.getLat());
                double lng = Double.valueOf(organizeAddressData.getLng());
                LatLng latLng = new LatLng(lat, lng);
                // Zoom 15 here, wider than the 18 used by showInitialLocation, so this move
                // replaces that closer view once the map has loaded.
                CameraPosition cp = new CameraPosition(latLng, 15, 0, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
                aMap.moveCamera(cu);

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng);
                // A separate marker fixed to the preset coordinate, unlike the pixel-pinned tag
                // marker used in pick mode.
                Marker locationMarker = aMap.addMarker(markerOptions);
                locationMarker.setObject("tag");
                locationMarker.setDraggable(false);
                locationMarker.setClickable(false);
                locationMarker.setVisible(true);
                locationMarker.setAnchor(0.5f, 0.5f);
                locationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag));
                locationMarker.showInfoWindow();

                if (infoWindowAdapter != null) {
                    infoWindowAdapter.setSnippet(organizeAddressData.getAddress());
                }
            }

            // In view mode the adapter is told to hide on every path, whether or not the marker
            // was added.
            if (infoWindowAdapter != null) {
                infoWindowAdapter.hide();
            }

            // The preset address is also shown as plain text, repeating what initView did.
            if (showAddressText != null) {
                showAddressText.setVisibility(View.VISIBLE);
                showAddressText.setText(organizeAddressData.getAddress());
            }
        }
    }

    /**
     * True only when both strings parse as doubles. Example: lat "abc" throws
     * NumberFormatException and gives false; a null lat throws NullPointerException and also gives
     * false.
     */
    private boolean hasAddressLatLng() {
        try {
            Double.valueOf(organizeAddressData.getLat());
            Double.valueOf(organizeAddressData.getLng());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* =========================================================================
     * 启动入口
     * ========================================================================= */

    public static void launchWithAddress(Context context, String address, String lat, String lng,
                                         boolean isMaster, String title) {
        // The extras written here use the keys read back by getIntentData and onCreate.
        OrganizeAddressBean addressData = new OrganizeAddressBean();
        addressData.setAddress(address);
        addressData.setLat(lat);
        addressData.setLng(lng);

        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("isFromSpace", true);
        intent.putExtra("isMaster", isMaster);
        intent.putExtra("addressData", addressData);

        // A null title keeps the mode title that initView chooses.
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }
}
