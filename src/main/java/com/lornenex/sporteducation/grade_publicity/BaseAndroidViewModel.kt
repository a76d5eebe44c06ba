/*
 * Base ViewModel that collects Rx subscriptions through addDisposable and disposes any still
 * undisposed when the ViewModel is cleared. Only weak references are kept, so a subscription
 * already garbage-collected is skipped.
 */
package com.lornenex.sporteducation.grade_publicity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = mutableListOf<WeakReference<Disposable>>()

    /**
     * Takes a factory, so the subscription is created and registered in one call; the lambda runs
     * immediately.
     */
    protected fun addDisposable(disposable: () -> Disposable) {
        disposables.add(WeakReference(disposable.invoke()))
    }

    override fun onCleared() {
        disposables.forEach { reference ->
            val disposable = reference.get()
            if (disposable != null && !disposable.isDisposed) disposable.dispose()
        }
        disposables.clear()
        super.onCleared()
    }
}
