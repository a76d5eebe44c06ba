/*
 * Supplies a new, empty CompositeDisposable on every invoke, so it fits wherever a () ->
 * CompositeDisposable factory is expected.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableInitializer: ()-> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
return CompositeDisposable()
    }

}
