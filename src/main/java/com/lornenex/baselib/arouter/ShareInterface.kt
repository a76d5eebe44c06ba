/*
 * ARouter provider contract for sharing the contents of a ShareBean from a given Context.
 */
package com.lornenex.baselib.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.lornenex.baselib.beans.ShareBean

interface ShareInterface : IProvider {
    fun shareContent(`context`: Context, sharedBean: ShareBean)
}
