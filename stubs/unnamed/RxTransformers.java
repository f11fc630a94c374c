/*
 * Stand-in for the customised MVVMHabit RxUtils (not served): stream transformers that end a request
 * with its screen, run it on the io thread and report on the main thread, and turn its errors into
 * ResponseThrowable. The overloads with a response instance only fix the stream's type.
 */
package unnamed;

import com.evvador.spirit.qdbiz.network.QdResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ExceptionHandle;

public class RxTransformers {

    public static LifecycleTransformer bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    public static ObservableTransformer schedulersTransformer() {
        return new SchedulersTransformer<>();
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer(Class<T> type) {
        return new SchedulersTransformer<>();
    }

    public static <T> ObservableTransformer<QdResponse<T>, QdResponse<T>> schedulersTransformer(QdResponse<T> type) {
        return new SchedulersTransformer<>();
    }

    public static ObservableTransformer exceptionTransformer() {
        return new ExceptionTransformer<>();
    }

    public static <T> ObservableTransformer<QdResponse<T>, QdResponse<T>> exceptionTransformer(QdResponse<T> type) {
        return new ExceptionTransformer<>();
    }

    private static class SchedulersTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    private static class ExceptionTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.onErrorResumeNext(new ErrorResumeFunction<T>());
        }
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) {
            return Observable.error(ExceptionHandle.handleException(throwable));
        }
    }
}
