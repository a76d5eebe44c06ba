/*
 * Forwards a registered child view's click, with the holder's header-adjusted position, to the
 * adapter's child click listener when one is set at click time.
 */
package com.lornenex.baselib.utils.common.adapter;

import android.view.View;

class BasePayloadsViewHolder$1 implements View.OnClickListener {
    BasePayloadsViewHolder holder;

    @Override
    public void onClick(View v) {
        if (BasePayloadsViewHolder.adapterOf(holder).getOnItemChildClickListener() != null) {
            BasePayloadsViewHolder.adapterOf(holder).getOnItemChildClickListener().onItemChildClick(BasePayloadsViewHolder.adapterOf(holder), v, BasePayloadsViewHolder.clickPositionOf(holder));
        }
    }
}
