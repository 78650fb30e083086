/*
 * Provides a transformer that subscribes upstream on the io pool and delivers items, errors and
 * completion on the Android main thread.
 */
package com.mivavio.app.rxjava;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * Runs a request on the io threads and delivers its results on the main thread.
 */
public class RxSchedulers {

    /**
     * A scheduler over an executor that posts each task to the main looper; this one instance
     * serves every transformer.
     */
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each task gets a new Handler, but all of them share the one main looper, so tasks
            // run there in the order they are posted.
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(MAIN);
            }
        };
    }
}
