/*
 * Request callback for the hot list. It parses the response into a HotDataBean, stores it on the
 * owning MoreHotActivity through the static setter, logs the raw response, and then reads the list
 * data back through hotDataOf.
 */
package com.lornenex.sporteducation.activitys;

import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.beans.HotDataBean;

class MoreHotActivity$1 implements OkDownLoadData.ObjectCallBack {
    MoreHotActivity outer;

    @Override
    public void onResponse(String response) {
        MoreHotActivity.setHotData(this.outer, GsonUtils.fromJsonString(response, HotDataBean.class));
        LogUtils.error("--MoreHotActivity--", "--MoreHotActivity--getHotModelData(HOT)---" + response);
        MoreHotActivity.hotDataOf(this.outer).getData().getList_data();
    }
}
