package com.lornenex.module.zhongbaoxie

// Relative column width of a score cell in the landscape table, by cell type.
internal object ScoreLandscapeWeight : (ZBXScoreSelectBean) -> Float {
    override fun invoke(bean: ZBXScoreSelectBean): Float {
        // Keep these values equal to the per-type weights in LandscapeScoreLine.
        return when (bean.type) {
            "3", "2" -> 2f
            "5" -> 1.5f
            else -> 1f
        }
    }
}
