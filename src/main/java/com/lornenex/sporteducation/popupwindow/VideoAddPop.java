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
 * Bottom sheet with two actions (paise_video, local_video) and cancel (cacle). Every button click
 * goes to the caller's listener, which dismisses the popup.
 */
public class VideoAddPop extends PopupWindow {

    private final TextView firstView;
    private final TextView secondView;

    /**
     * The add-video sheet: record a video or pick a local one.
     */
    public VideoAddPop(Activity activity, View.OnClickListener clickListener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_video_add, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        firstView = root.findViewById(R.id.paise_video);
        secondView = root.findViewById(R.id.local_video);
        firstView.setOnClickListener(clickListener);
        secondView.setOnClickListener(clickListener);
        root.findViewById(R.id.cacle).setOnClickListener(clickListener);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * The same sheet with the two action texts and their text colours given by the caller.
     */
    public VideoAddPop(Activity activity, String firstText, String secondText, int firstColor, int secondColor,
                       View.OnClickListener clickListener) {
        this(activity, clickListener);
        firstView.setText(firstText);
        firstView.setTextColor(firstColor);
        secondView.setText(secondText);
        secondView.setTextColor(secondColor);
    }
}
