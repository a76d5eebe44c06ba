/*
 * Lets callers fill each row of a binding RecyclerView adapter with lambdas instead of a subclass.
 * bindView runs the base binding, then onBind, then the index callback, then the callback that
 * also gets the adapter, and last initLast, but only for the final row. The secondary constructors
 * pass an empty onBind and store their own lambda. The setters return this so calls can be
 * chained.
 */
package com.lornenex.common.adapter

import androidx.databinding.ViewDataBinding

class SimpDataBindingAdapter<T, V : ViewDataBinding>(layoutid: Int, var onBind: (V, T) -> Unit) :
    BaseBindingRecyclerViewAdapter<T, V>(layoutid) {
    private var initLast: (V, T) -> Unit = { binding, item -> }
    private var initIndexBind: (V, T, Int) -> Unit = { binding, item, index ->
    }
    private var initBind: (V, T, Int, SimpDataBindingAdapter<T, V>) -> Unit = { binding, item, pos, apter ->
    }

    constructor(layoutid: Int, initIndexBind: (V, T, Int) -> Unit) : this(
        layoutid,
        { binding: V, item: T -> }) {
        this.initIndexBind = initIndexBind
    }

    constructor(layoutid: Int, initBind: (V, T, Int, SimpDataBindingAdapter<T, V>) -> Unit) : this(
        layoutid,
        { binding: V, item: T -> }) {
        this.initBind = initBind
    }

    override fun bindView(binding: V, item: T, index: Int) {
        super.bindView(binding, item, index)
        onBind(binding, item)
        initIndexBind(binding, item, index)
        initBind(binding, item, index, this)
        // With 5 items only index 4 calls initLast; an empty list never reaches it.
        if (index == itemCount - 1) {
            initLast(binding, item)
        }
    }

    fun setInitLasted(
        initLast: (V, T) -> Unit = { binding, item -> }

    ): SimpDataBindingAdapter<T, V> {
        this.initLast = initLast
        return this

    }

    fun setInitIndexBinded(
        InitIndexBind: (V, T, Int) -> Unit = { binding, item, pos -> }

    ): SimpDataBindingAdapter<T, V> {
        this.initIndexBind = InitIndexBind
        return this

    }
}
