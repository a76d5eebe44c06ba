/*
 * Forwards a registered child view's long click, with the header-adjusted position, to the
 * adapter's long-click listener; with none set it returns false and leaves the event unconsumed.
 */
package com.lornenex.baselib.utils.common.adapter;

import android.view.View;

class BasePayloadsViewHolder$2 implements View.OnLongClickListener {
    BasePayloadsViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        return BasePayloadsViewHolder.adapterOf(holder).getOnItemChildLongClickListener() != null
                && BasePayloadsViewHolder.adapterOf(holder).getOnItemChildLongClickListener().onItemChildLongClick(BasePayloadsViewHolder.adapterOf(holder) , v, BasePayloadsViewHolder.clickPositionOf(holder));
    }
}
