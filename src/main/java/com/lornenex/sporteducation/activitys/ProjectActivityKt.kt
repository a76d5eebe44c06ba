/*
 * Builds intents that open ProjectActivity with the current value under "PROJECT_SELECT_ITEM" and
 * a type string, then starts it for a result. Callers tell the replies apart only by request code:
 * 2000 for requestSelectTestProjects and requestSkillItem, 2001 for requestSkillItem2 and
 * requestSkillItem3, and 1999 for requestSkillItem4. Only createProjectIntent adds a maximum
 * count, and it always sets the type to "skill_item".
 */
@file:JvmName("ProjectActivityKt")

package com.lornenex.sporteducation.activitys

import android.app.Activity
import android.content.Intent

fun createProjectIntent(
    activity: Activity,
    value: String,
    maxNum: Int
): Intent {
    val intent = Intent(activity, ProjectActivity::class.java)
    intent.putExtra("PROJECT_SELECT_ITEM", value)
    intent.putExtra("maxCount", maxNum)
    intent.type = "skill_item"
    return intent
}

fun requestSelectTestProjects(activity: Activity, value: String, maxNum: Int, items: java.util.ArrayList<String> = java.util.ArrayList()) {
    val intent = createProjectIntent(
        activity, value, maxNum
    )
    // The needItem extra is added only when the list has entries, so with the default empty list
    // the intent carries no such key.
    if (items.isNotEmpty()) {
        intent.putStringArrayListExtra("needItem", items)
    }
    activity.startActivityForResult(intent, 2000)
}

fun requestSkillItem(activity: Activity, value: String, type: String) {
    val intent = Intent(
        activity, ProjectActivity::class.java
    )
    intent.putExtra("PROJECT_SELECT_ITEM", value)
    intent.type = type
    activity.startActivityForResult(intent, 2000)
}

fun requestSkillItem2(activity: Activity, value: String, type: String) {
    val intent = Intent(
        activity, ProjectActivity::class.java
    )
    intent.putExtra("PROJECT_SELECT_ITEM", value)
    intent.type = type
    activity.startActivityForResult(intent, 2001)
}

fun requestSkillItem3(activity: Activity, value: String, type: String) {
    val intent = Intent(
        activity, ProjectActivity::class.java
    )
    intent.putExtra("PROJECT_SELECT_ITEM", value)
    intent.type = type
    activity.startActivityForResult(intent, 2001)
}

fun requestSkillItem4(activity: Activity, value: String, type: String) {
    val intent = Intent(
        activity, ProjectActivity::class.java
    )
    intent.putExtra("PROJECT_SELECT_ITEM", value)
    intent.type = type
    activity.startActivityForResult(intent, 1999)
}
