/*
 * Property delegate that holds its value only through a WeakReference, so reads return null once
 * the referent is collected; each assignment wraps the new value in a fresh reference.
 */
package com.lornenex.common.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * desc : 弱引用属性
 */
@Suppress("UNCHECKED_CAST")
class Weak<T>(initializer: () -> T?) {

    constructor() : this({ null })

    private var weakReference = WeakReference<T>(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakReference = WeakReference(value)
    }
}
