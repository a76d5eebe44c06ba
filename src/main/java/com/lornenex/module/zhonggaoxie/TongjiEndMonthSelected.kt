/*
 * Date-picker callback that stores the picked year and month in the presenter's endMonth as
 * unpadded "year-month", so May 2023 gives "2023-5".
 */
package com.lornenex.module.zhonggaoxie

import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected

class TongjiEndMonthSelected(private val activity: ZGXMyCourseActivity) : OnDateSelected() {
    override fun onSelect(text: String?, year: Int, month: Int, day: Int) {
        (activity.presenter as ZGXMyCourseActivityPresenter).endMonth.value = "$year-$month"
    }

}
