/*
 * ARouter provider contract that handles a focus-link action with an id and banner value, given a
 * Context.
 */
package com.lornenex.baselib.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface FocusLinkInterface : IProvider {
    /**
     * [action][String] - 数据处理 -
     *
     * [context]
     */
    fun handleFocusLink(`context`: Context, action: String, id: String, event_banner: String)
}
