package com.alranex.recruit.model

/**
 * Description: 刷新教育经历
 */
class EducationHistoryRefresh() {
}
