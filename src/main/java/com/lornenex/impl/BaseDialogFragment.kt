/*
 * Base dialog that restyles its window on every start and ties Rx requests to its view. onStart
 * reads the open getters getDimAmount, getGravity and getIsCancelable, so subclasses change the
 * dialog by overriding them. post and hPost run a request through the shared RxUtils transformers,
 * forward the outcome to the caller's lambdas, and add the subscription to mCompositeDisposable,
 * which onDestroyView clears.
 */
package com.lornenex.impl

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RxUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseDialogFragment : DialogFragment(),AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Cleared rather than disposed in onDestroyView, so it keeps accepting subscriptions if the
     * fragment's view is created again.
     */
    protected var mCompositeDisposable = CompositeDisposable()

    open fun getIsCancelable():Boolean = false

    open fun addDisposable(mf :()->Disposable){
        mCompositeDisposable.add(mf.invoke())
    }

    open fun getGravity() = Gravity.CENTER

    open fun getDimAmount():Float = 0.4f

    /**
     * Same as post, but the parameter order differs: error comes first and succ last, so a
     * trailing lambda is the success handler.
     */
    fun <T> Observable<BaseResponse<T>>.hPost(
        error: (msg:String)->Unit = {},
        onEmptyData: (msg:String)->Unit = {},
        succ: (T) -> Unit = {}){
        post(this, succ, error,onEmptyData)
    }

    override fun onStart() {
        super.onStart()
        // The attributes object is edited in place and then assigned back to the window, which is
        // what makes the new size, dim and gravity take effect.
        dialog?.window?.attributes?.apply {
            width  = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dimAmount = getDimAmount()     //背景透明度
            gravity   = getGravity()             //位置
            dialog?.window?.attributes = this
        }
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With the default false, back presses and outside touches do not dismiss the dialog.
        isCancelable = getIsCancelable()
    }

    override fun onDestroyView() {
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    open fun <T> post(
        observer: Observable<BaseResponse<T>>, succ: (T) -> Unit = {},
        error: (msg:String)->Unit = {},
        empData: (msg:String)->Unit = {}) {
        addDisposable {
            observer.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<T>(context, null, false) {
                    // Null messages are dropped here and in onFailure, so those callbacks only
                    // receive a non-null string.
                    override fun onEmptyData(errorMsg: String?) {
                        errorMsg?.let { empData.invoke(it) }
                    }

                    override fun onSuccess(t: T) {
                        succ.invoke(t)
                    }
                    override fun onFailure(errorMsg: String?) {
                        errorMsg?.let { error.invoke(it) }
                    }
                })

        }
    }
}
