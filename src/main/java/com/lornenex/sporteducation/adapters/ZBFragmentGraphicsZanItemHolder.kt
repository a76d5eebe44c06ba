/*
 * Reuses the like-list row holder for broadcast like entries unchanged.
 */
package com.lornenex.sporteducation.adapters

import com.lornenex.sporteducation.beans.ZBGraphicsInfo

class ZBFragmentGraphicsZanItemHolder :
    ZBGraphicsZanItemHolder<ZBGraphicsInfo.DataBean.BobaoDataBean.BoBaoZanListItemBean>()
