package com.lornenex.module.jg_newCourse

// Cancel callback for the course type picker
internal object YuyueOptionsPickerCancel : () -> Unit {
    /**
     * Dismissing the picker changes nothing; the previous type selection stays.
     */
    override fun invoke() {
        // do nothing
    }
}
