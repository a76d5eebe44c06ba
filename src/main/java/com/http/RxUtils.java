/*
 * Provides RxJava2 transformers for Retrofit results. transformResponse unwraps each BaseResponse
 * into its data, or turns it into an error chosen by its error code. schedulersTransformer
 * subscribes on the IO scheduler and delivers on the Android main thread. Both return
 * ObservableTransformer values, applied with compose.
 */
package com.http;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Emits data once and completes; an exception thrown from downstream onNext is forwarded as
     * onError. An RxJava2 emitter turns null into a NullPointerException error, but mapResponse
     * only passes non-null data.
     */
    private static <T> Observable<T> toObservable(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(data);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 对返回的BaseResponse进行flatmap 操作
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformResponse() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return flatMapResponse(upstream);
            }
        };
    }

    private static <T> Observable<T> mapResponse(BaseResponse<T> baseResponse) throws Exception {
        // Error 0 with data is the normal success path.
        if (baseResponse.getError() == 0 && baseResponse.getData() != null) {
            return toObservable(baseResponse.getData());
        } else if (baseResponse.getError() == 3 && baseResponse.getData() != null && "\u83b7\u53d6\u6210\u529f".equals(baseResponse.getMessage())) {
            return toObservable(baseResponse.getData());
        } else if (baseResponse.getError() == 0 && baseResponse.getData() == null) {
            // Error 0 without data fails with NullDataException, carrying the message or "" when
            // the message is null or empty.
            return Observable.error(new NullDataException(TextUtils.isEmpty(baseResponse.getMessage()) ? "" : baseResponse.getMessage()));
        } else if (baseResponse.getError() == 1 || baseResponse.getError() == 999) {
            return Observable.error(new ApiException(baseResponse.getError(), TextUtils.isEmpty(baseResponse.getMessage()) ? "\u672a\u77e5\u9519\u8bef" : baseResponse.getMessage()));
        } else if ((baseResponse.getError() == 0 || baseResponse.getError() == 1)) {
            return Observable.error(new OtherException(baseResponse.getMessage()));
        } else {
            // Any other code, such as 2 or a negative value, yields an OtherException carrying the
            // full response.
            return Observable.error(new OtherException(baseResponse));
        }
    }

    private static <T> ObservableSource<T> flatMapResponse(Observable<BaseResponse<T>> upstream) {
        // Each response becomes its own inner Observable, and an error returned by mapResponse
        // ends the whole stream with that error.
        return upstream.flatMap(new Function<BaseResponse<T>, Observable<T>>() {
            @Override
            public Observable<T> apply(BaseResponse<T> tBaseResponse) throws Exception {
                return mapResponse(tBaseResponse);
            }
        });
    }

    private static <T> ObservableSource<T> applySchedulers(Observable<T> upstream) {
        // subscribeOn runs subscription and upstream work, such as the Retrofit call, on the IO
        // pool; observeOn then delivers every emission and terminal event on the Android main
        // thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applySchedulers(upstream);
            }
        };
    }
}
