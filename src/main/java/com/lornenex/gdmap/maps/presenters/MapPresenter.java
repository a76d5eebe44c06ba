/*
 * Sends the chosen place to a server and handles the reply on the UI thread. requestData builds an
 * address URL from the province code, city, coordinates and district, then parses the response
 * into NetInfo. A parsed reply's message is toasted, and error 0 also closes the activity; an
 * unparseable reply shows the no-network string instead.
 */
package com.lornenex.gdmap.maps.presenters;

import com.amap.api.maps.model.LatLng;
import com.lornenex.baselib.common.presenter.impl.BasePresenter;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.gdmap.R;
import com.lornenex.gdmap.maps.view.IMapView;
import com.lornenex.netlib.beans.NetInfo;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.netlib.net.OkNetUrl;

public class MapPresenter extends BasePresenter<IMapView> {

    private OkDownLoadData downloader;

    public void requestData(String proCode, LatLng latLng, String info,
                            String cityName, String district) {

        // The downloader is created on first use, tagged with this class's name, and reused for
        // later requests.
        if (downloader == null) {
            downloader = new OkDownLoadData(getClass().getName());
        }

        String url = OkNetUrl.buildAddressUrl(proCode, cityName, latLng.latitude + "", latLng.longitude + "", district);

        downloader.get(url, new OkDownLoadData.ObjectCallBack() {
            @Override
            public void onResponse(String jsonStr) {
                v.getActivity().runOnUiThread(() -> parseResponse(jsonStr));
            }

            private void parseResponse(String jsonStr) {
                NetInfo netInfo = GsonUtils.fromJsonString(jsonStr, NetInfo.class);

                if (netInfo != null) {
                    String message = netInfo.message;
                    v.toast(message);
                    if (netInfo.error == 0) {
                        v.getActivity().finish();
                    }
                } else {
                    v.toast(v.getActivity().getResources().getString(R.string.no_net));
                }
            }
        });
    }
}
