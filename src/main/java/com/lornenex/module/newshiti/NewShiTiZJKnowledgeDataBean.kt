package com.lornenex.module.newshiti

/**
 * Every field is nullable, so keys missing from the response arrive as null.
 */
data class NewShiTiZJKnowledgeDataBean(
    var action: String?, //具体操作
    var action_id: String?,  //0无实际操作 1重新作答（会将历史回答删除）2错因 3详细报告 4试题解析 5题型规律 6解答技法视频 答案解析 8要点
    var action_text: String?, // 具体操作的文字
    var type_name: String?, //答题次数
    val addtime: String?, //添加时间
    val name: String?,    //知识点或错因
    val success_bfb: String?, //正确率%
    val bfb_intro: String?, //解析，一般写个几种题型
)
