/*
 * Date-picker callback that stores the picked year and month in the presenter's startMonth as
 * unpadded "year-month"; the day is ignored.
 */
package com.lornenex.module.zhonggaoxie

import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected

class TongjiStartMonthSelected(private val activity: ZGXMyCourseActivity) : OnDateSelected() {
    override fun onSelect(text: String?, year: Int, month: Int, day: Int) {
        (activity.presenter as ZGXMyCourseActivityPresenter).startMonth.value = "$year-$month"
    }

}
