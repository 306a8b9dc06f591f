/*
 * Gives a Transformer to pass to compose that moves subscription to io and delivery to the main
 * thread. The switching is the same as in RxHelper.wrap, but without its retry or error mapping.
 */
package jalsatro.chinahxmedia.com.assit.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for Observable.compose: work on io, results on the main thread.
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
