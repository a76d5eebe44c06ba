/*
 * Shows a short no-network toast when run, using the activity of its adapter field, which must be
 * set before run is called.
 */
package com.lornenex.sporteducation.adapters;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.sporteducation.R;

class NoNetToastRunnable  implements Runnable {
    SelfHonorDetailAdapter adapter;
    @Override
    public void run() {
        Context context = adapter.activity;
        ToastUtils.showShort(context, context.getResources().getString(R.string.no_net));
    }
}
