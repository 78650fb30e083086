package com.mivavio.app.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes up to maxRetries times, one second after each error, then passes
 * the error on.
 */
public class RetryOnError implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final long maxRetries;
    /**
     * Counted across every resubscription of this instance, so one instance allows maxRetries
     * retries in total.
     */
    private long retries;

    public RetryOnError(long maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable error) {
                // A 1-second timer item triggers the resubscribe; with maxRetries 2, the third
                // error passes on.
                return ++retries <= maxRetries ? Observable.timer(1, TimeUnit.SECONDS) : Observable.error(error);
            }
        });
    }
}
