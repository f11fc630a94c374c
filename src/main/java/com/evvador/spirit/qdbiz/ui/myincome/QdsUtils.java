/*
 * Supplies an Rx transformer for QdResponse streams: each response with a non-zero status has its
 * data cleared to null before passing on, and stream errors are handed to
 * RxTransformers.ErrorResumeFunction.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.evvador.spirit.qdbiz.network.QdResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import unnamed.RxTransformers;
import io.reactivex.functions.Function;

public class QdsUtils {

    public static <T> ObservableTransformer<QdResponse<T>, QdResponse<T>> exceptionTransformer(QdResponse<T> info) {
        return new ObservableTransformer<QdResponse<T>, QdResponse<T>>() {
            @Override
            public ObservableSource<QdResponse<T>> apply(Observable<QdResponse<T>> upstream) {
                return upstream.map(new QdsResponseExceptionHandle<>())
                        .onErrorResumeNext(new RxTransformers.ErrorResumeFunction());
            }
        };
    }

    /**
     * Changes the response in place and returns the same object, so a failed response still
     * reaches subscribers with its status but without data.
     */
    public static class QdsResponseExceptionHandle<T> implements Function<QdResponse<T>, QdResponse<T>> {
        @Override
        public QdResponse<T> apply(QdResponse<T> response) {
            if (response.getStatus() != 0) {
                response.setData(null);
            }
            return response;
        }
    }

}
