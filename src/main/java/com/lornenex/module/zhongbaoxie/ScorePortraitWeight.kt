package com.lornenex.module.zhongbaoxie

// Relative column width of a score cell in the portrait table, by cell type.
internal object ScorePortraitWeight : (ZBXScoreSelectBean) -> Float {
    override fun invoke(bean: ZBXScoreSelectBean): Float {
        // These differ from the landscape weights: type 3 gets 1 here, not 2.
        return when (bean.type) {
            "2" -> 2f
            "4" -> 0.8f
            "5" -> 1.3f
            else -> 1f
        }
    }
}
