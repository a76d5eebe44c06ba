/*
 * Builds a focusable popup from pop_take_picture that fills the screen. It routes camera, album,
 * cancel and root taps to one caller listener, which tells them apart by view id and decides
 * whether to dismiss. setCameraText and setAlbumText relabel the two actions.
 */
package com.lornenex.sporteducation.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

/**
 * Bottom sheet to take a picture (camera), pick one (album) or cancel (cancle). The listener also
 * gets taps on the dimmed area around the sheet.
 */
public class TakePicturePop extends PopupWindow {

    private final TextView cameraView;
    private final TextView albumView;

    public TakePicturePop(Activity activity, View.OnClickListener clickListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_take_picture, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View root = getContentView();
        cameraView = root.findViewById(R.id.camera);
        albumView = root.findViewById(R.id.album);
        cameraView.setOnClickListener(clickListener);
        albumView.setOnClickListener(clickListener);
        root.findViewById(R.id.cancle).setOnClickListener(clickListener);
        // Taps that no clickable child consumes land on the root, so the listener sees them with
        // the root's id.
        root.setOnClickListener(clickListener);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCameraText(String text) {
        cameraView.setText(text);
    }

    public void setAlbumText(String text) {
        albumView.setText(text);
    }
}
