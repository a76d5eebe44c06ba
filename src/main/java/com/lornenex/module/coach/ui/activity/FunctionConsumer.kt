/*
 * Adapts a Kotlin function to an RxJava Consumer; accept forwards each value unchanged.
 */
package com.lornenex.module.coach.ui.activity

import io.reactivex.functions.Consumer

internal class FunctionConsumer(f: (Any?) -> Unit) : Consumer<Any?> {

    private val function: (Any?) -> Unit = f

    override fun accept(t: Any?) {
        function.invoke(t)
    }

}
