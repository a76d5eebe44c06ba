/*
 * Takes the reply to one invigilation-list request from ExaminationSpotFragment and delivers it on
 * the main thread. The JSON is parsed into ExaminerBean. A null bean, a non-zero error or absent
 * data shows a toast; a successful bean goes to showExaminerData. On a network failure this posts
 * an ExaminationSpotNoNetRunnable whose host is this callback.
 */
package com.lornenex.sporteducation.personalcenter.examiner.fragments;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.personalcenter.examiner.beans.ExaminerBean;

import java.io.IOException;

import okhttp3.Call;

/**
 * ExaminationSpotFragment 的请求回调：解析 ExaminerBean 后回到主线程显示；网络失败时提示无网络
 */
class ExaminationSpotLoadCallback implements OkDownLoadData.ObjectCallBack {
    /**
     * Assigned by the fragment just after construction and used in onResponse without a null
     * check.
     */
    ExaminationSpotFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        ExaminationSpotNoNetRunnable runnable = new ExaminationSpotNoNetRunnable();
        runnable.host = this;
        mainHandler.post(runnable);
    }

    @Override
    public void onResponse(String json) {
        mainHandler.post(() -> {
            // Drops the reply if the fragment was detached during the request, so nothing touches
            // it afterwards.
            if (!fragment.isAdded()) {
                return;
            }
            fragment.hideProgress();
            ExaminerBean bean = GsonUtils.fromJsonString(json, ExaminerBean.class);
            if (null == bean) {
                fragment.toast(R.string.common_ept_content);
                return;
            }
            // Error 0 together with present data is the only path onward. Otherwise the server
            // message is shown, or the generic string if that message is blank.
            if (bean.getError() != 0 || null == bean.getData()) {
                String message = bean.getMessage();
                if (TextUtils.isEmpty(message)) {
                    fragment.toast(R.string.common_ept_content);
                } else {
                    fragment.toast(message);
                }
                return;
            }
            fragment.showExaminerData(bean.getData());
        });
    }
}
