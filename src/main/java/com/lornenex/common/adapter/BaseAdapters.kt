package com.lornenex.common.adapter

/**
 * The app's screens name the shared adapter base classes under this package; they are the
 * baselib ones (vlayout section adapter, its holder, and the payload-refresh quick adapter).
 */
typealias BaseDelegeteAdapter<T> = com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter<T>

typealias BaseViewHolder = com.lornenex.baselib.utils.common.adapter.BaseViewHolder

typealias BasePayloadsViewHolder = com.lornenex.baselib.utils.common.adapter.BasePayloadsViewHolder

typealias BaseQuickPayloadsAdapter<T, K> = com.lornenex.baselib.utils.common.adapter.BaseQuickPayloadsAdapter<T, K>
