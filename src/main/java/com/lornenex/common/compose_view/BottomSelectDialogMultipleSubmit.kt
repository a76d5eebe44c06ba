package com.lornenex.common.compose_view

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.module.new_jineng.bean.SelectBean
import com.kongzue.dialogx.dialogs.CustomDialog

// Confirms a multiple selection: hands the selected items to onSelect and then dismisses
// the dialog, or shows a toast when nothing is selected.
internal class BottomSelectDialogMultipleSubmit(
    private val newList: SnapshotStateList<SelectBean>,
    private val onSelect: (List<SelectBean>) -> Unit,
    private val bottomDialog: CustomDialog
) :
    (() -> Unit) {
    override fun invoke() {
        // A fresh list in newList order, so later changes to newList don't reach onSelect.
        val mutableList = mutableListOf<SelectBean>()
        newList.forEach {
            if (it.isSelect) {
                mutableList.add(it)
            }
        }
        // With nothing selected, neither onSelect nor dismiss() runs.
        if (mutableList.isEmpty()) {
            ToastUtils.showToast("请选择")
        } else {
            // onSelect runs before dismiss() on the dialog.
            onSelect(mutableList)
            bottomDialog.dismiss()
        }
    }
}
