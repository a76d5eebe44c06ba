/*
 * Data holder for exam entries shown in the ordinary list style, copied field by field from a
 * LevelExaminationItemBean.
 */
package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 其余数据，都是按这个显示。这里只是数据的映射。
 */
data class LevelExaminationOther(val key_id: String? = "",
                                 val name: String? = "",
                                 val pic: String? = "",
                                 val source: String? = "",
                                 val intro: String? = ""): BaseBean(), AbsEntity {

    /**
     * Returns 51, which differs from the 50 of LevelExaminationTop123Bean, so the two entry types
     * report distinct view types.
     */
    override fun getViewType(): Int = 51

    /**
     * fromItem keeps all five text fields as they are, nulls included, since every constructor
     * parameter is nullable.
     */
    companion object {

        /**
         * 将[LevelExaminationItemBean]对象，映射为[LevelExaminationOther]类型的对象
         * @param data [LevelExaminationItemBean]类型的对象
         * @return [LevelExaminationOther]类型的对象
         */
        fun fromItem(data: LevelExaminationItemBean): LevelExaminationOther =
            LevelExaminationOther(data.key_id, data.name, data.pic, data.source, data.intro)

    }

}
