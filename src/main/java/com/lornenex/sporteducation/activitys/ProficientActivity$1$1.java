/*
 * Runnable that shows a short network-error toast, using the activity that getActivity returns for
 * the wrapper's owner.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.ToastUtils;

class ProficientActivity$1$1 implements Runnable
{
	ProficientActivity$1 wrapper;

	@Override
	public void run()
	{
		ToastUtils.showShort(ProficientActivity.getActivity(wrapper.owner), "网络错误，请稍后重试");
	}
}
