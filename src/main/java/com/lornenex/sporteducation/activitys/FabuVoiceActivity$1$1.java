/*
 * Runnable that makes the activity's barAddText clickable again and shows a short no_net toast,
 * reaching the activity through timerTask's this$0 field.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class FabuVoiceActivity$1$1 implements Runnable {

    FabuVoiceActivity$1 timerTask;

    @Override
    public void run() {
        timerTask.this$0.barAddText.setClickable(true);
        ToastUtils.showShort(timerTask.this$0, timerTask.this$0.getResources().getString(R.string.no_net));
    }
}
