/*
 * Passes the chosen grade to the search presenter, then sets agePickerVisible to true 200 ms
 * later.
 */
package com.lornenex.module.new_jineng

import androidx.lifecycle.lifecycleScope
import com.lornenex.module.new_jineng.bean.SelectBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchAgeSelected(private val activity: NewJiNengHomeActivity) : (SelectBean, Int) -> Unit {
    override fun invoke(selectBean: SelectBean, position: Int) {
        // The lifecycle scope cancels the delayed update if the activity is destroyed first.
        activity.lifecycleScope.launch {
            activity.getSearchPresenter().setGrade(selectBean)
            // Short pause before the flag is set again
            delay(200)
            activity.agePickerVisible.value = true
        }
    }
}
