package com.mivavio.app.rxjava;

import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Disposes a subscription when its owner reaches the lifecycle event matching the one it was
 * made in (e.g. made in onCreate, disposed in onDestroy).
 */
public class AutoDisposeUtils {

    public static <T> AutoDisposeConverter<T> scopeFor(LifecycleOwner owner) {
        // Must be called on the main thread, while the owner is between created and destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
