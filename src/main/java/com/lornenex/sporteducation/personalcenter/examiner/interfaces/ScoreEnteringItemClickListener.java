/*
 * Listener for list items, reporting by position a selection change with its view, and score,
 * submit or cancel clicks.
 */
package com.lornenex.sporteducation.personalcenter.examiner.interfaces;

import android.view.View;

public interface ScoreEnteringItemClickListener {
    public void onItemStateChanged(int position, boolean isSelected, View view);

    public void onItemScoreClick(int position);

    public void onItemSubmitClick(int position);

    public void onItemCancelClick(int position);
}
