/*
 * Holds one of the first three exam entries, either copied from a LevelExaminationItemBean or made
 * as a placeholder by createTemp. The isTemp flag marks placeholders, whose text fields are all
 * empty strings, so UI slots can be filled without real data.
 */
package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * 阶段考核，前3个数据
 *
 */
data class LevelExaminationTop123Bean(val key_id: String? = "",
                                      val name: String? = "",
                                      val pic: String? = "",
                                      val source: String? = "",
                                      val intro: String? = "",
                                      val isTemp: Boolean = false): BaseBean(), AbsEntity {

    /**
     * Returns 50, distinct from the 51 of LevelExaminationOther.
     */
    override fun getViewType(): Int = 50

    companion object {

        /**
         * 将[LevelExaminationItemBean]对象，映射为[LevelExaminationTop123Bean]对象
         * @param data [LevelExaminationItemBean]对象
         * @return [LevelExaminationTop123Bean]对象
         */
        fun fromItem(data: LevelExaminationItemBean): LevelExaminationTop123Bean =
            LevelExaminationTop123Bean(data.key_id, data.name, data.pic, data.source, data.intro, false)

        /**
         * 创建临时的对象，用来填充UI。
         * @return [LevelExaminationTop123Bean]对象
         */
        fun createTemp() = LevelExaminationTop123Bean("", "", "", "", "", true)

    }

}
