/*
 * Supplies one shared info-window view for map markers. The layout is inflated once, its snippet
 * text is set from outside through setSnippet, and getInfoWindow hands that same view to the map
 * for any marker that carries an attached object.
 */
package com.lornenex.gdmap.maps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.gdmap.R;

public class MInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;
    private View infoWindowView;
    private TextView snippetView;

    public MInfoWindowAdapter(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Inflates only when no view exists yet, so the cached view and its snippet TextView are
     * created together once.
     */
    private void initView() {
        if (infoWindowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            infoWindowView = inflater.inflate(R.layout.layout_map_info_window, null, false);
            snippetView = infoWindowView.findViewById(R.id.tv_snippet);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {//信息窗口显示

        LogUtils.error("MInfoWindowAdapter", "getInfoWindow:" + marker);

        // A null marker, or one with no attached object, gets no view from this adapter.
        if (marker == null || marker.getObject() == null) {
            return null;
        }

        if (infoWindowView == null) {
            initView();
        }

        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {//信息窗口内容
        return null;
    }

    public void setSnippet(String snippet) {
        if (snippetView != null) {
            snippetView.setText(snippet);
        }
    }

    public void hide() {
        if (infoWindowView != null) {
            infoWindowView.setVisibility(View.INVISIBLE);
        }
    }
}
