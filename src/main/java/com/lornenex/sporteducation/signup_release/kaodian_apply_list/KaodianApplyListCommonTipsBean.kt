package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

/**
 * 考点申请列表页-用于显示与考点申请列表无关的信息
 * @property howToFinishInfo 如何完善信息
 * @property howToAddKaopingUser 如何增加考评员
 * @property note_4 用户开设考点_申请考点列表说明-4
 * @property note_5 用户开设考点_申请考点列表说明-5
 * @property note_6 用户开设考点_申请考点列表说明-6
 * @property note_7 用户开设考点_申请考点列表说明-7
 * @constructor
 */
data class KaodianApplyListCommonTipsBean(
    val howToFinishInfo: String?,
    val howToAddKaopingUser: String?,
    val note_4: String?,
    val note_5: String?,
    val note_6: String?,
    val note_7: String?
) : BaseBean() {

    companion object {
        /**
         * note_2 and note_3 become the two named tips, and note_4 to note_7 pass through. Title,
         * note_1 and data_list are left out, and nulls become "".
         */
        fun fromApplyList(source: KaodianApplyListBean): KaodianApplyListCommonTipsBean {
            return KaodianApplyListCommonTipsBean(
                source.note_2 ?: "",
                source.note_3 ?: "",
                source.note_4 ?: "",
                source.note_5 ?: "",
                source.note_6 ?: "",
                source.note_7 ?: ""
            )
        }
    }
}
