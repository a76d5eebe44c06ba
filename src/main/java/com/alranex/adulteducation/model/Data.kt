/*
 * Carries an action with its id and text, a time and admission text, all nullable strings.
 */
package com.alranex.adulteducation.model

data class Data(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var addtime: String? = null,
    var admission_desc: String? = null,
    var admission_title: String? = null,
)
