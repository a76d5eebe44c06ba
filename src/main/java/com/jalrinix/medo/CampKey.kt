package com.jalrinix.medo

/**
 * Keys of the camp list's filter map (the params map shared by the list and its view holders).
 */
interface CampKey {
    val provinceIdKey: String get() = "KEY_PROVINCE_ID"
    val provinceNameKey: String get() = "KEY_PROVINCE_NAME"
    val jiGouIdKey: String get() = "KEY_JIGOU_ID"
    val jiGouNameKey: String get() = "KEY_JIGOU_NAME"
    val ageKey: String get() = "KEY_AGE"
    val projectIdKey: String get() = "KEY_PROJECT_ID"
    val projectNameKey: String get() = "KEY_PROJECT_NAME"
    val pageKey: String get() = "KEY_PAGE"
}
