/*
 * Reuses the like-list row holder for a detail page's like entries.
 */
package com.lornenex.sporteducation.adapters

import com.lornenex.sporteducation.beans.ZBOneTWDetailBean

class ZBOneTWDetailZanHolder :
    ZBGraphicsZanItemHolder<ZBOneTWDetailBean.DataBean.ArcDataBean.ZanListBean>()
