package com.lornenex.sporteducation.coach_space.inserviceorganize

/**
 * 申请添加/删除所在机构的交互接口
 */
interface InServiceAddOrganizeView {

    /**
     * 设置是否为所在机构状态
     * @param position Int
     */
    fun toggleItemSetUp(position: Int)

}
