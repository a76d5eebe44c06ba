package com.zy.libs.stateful_layout_helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public interface ZYCallbackTowStepListener {
	/**
	 * Runs on a worker thread. Exceptions thrown here go to whoever calls it; the handler shown
	 * only catches those from step 2.
	 */
	int onLoadStep1InBackgroundThread(@Nullable ResponseBody body, @Nullable Response response, @Nullable String bodyString, int arg1, @NonNull Step1Result outResult) throws Exception; //工作线程1
	/**  第一阶段：在后台工作线程加载数据
	 @param body             响应体
	 @param response         整个返回
	 @param bodyString       bodyString
	 @param arg1             传参 arg1
	 @param outResult        返回值 */

	void onLoadStep2InUIThread(int arg1, int arg2, @NonNull Step1Result result) throws Exception; //在UI线程刷新界面
	/* 第二阶段：在UI线程更新整个界面，加载完成后调用*/

}
