/*
 * Bridges a one-shot RxJava Single to a lifecycle owner. The Single is subscribed at once, and its
 * result or error is pushed into a non-throttled ThrottledEventSource. The matching callback runs
 * only when LiveData delivers the value to the owner. Each callback disposes the subscription
 * before calling user code, and because the sources wrap values in Event, each result reaches its
 * callback at most once.
 */
package com.lanrerex.ad.game.event;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RxLifecycleKt {
    public static final <T> void subscribe(Single<T> $this$subscribe, LifecycleOwner owner, final Function1<? super T, Unit> onSuccess, final Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkParameterIsNotNull($this$subscribe, "$this$subscribe");
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onError, "onError");
        final ThrottledEventSource<T> successRx = new ThrottledEventSource<>();
        final ThrottledEventSource<Throwable> errorRx = new ThrottledEventSource<>();

        // Delivery goes through LiveData.setValue, so the Single must emit on the main thread or
        // send throws.
        final Disposable subscription = $this$subscribe.subscribe(new Consumer<T>() {
            @Override
            public final void accept(T it) {
                successRx.send(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                ThrottledEventSource<Throwable> source = errorRx;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                source.send(it);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "subscribe({\n        data…errorRx.onNext(it)\n    })");

        // If the owner is destroyed before the result arrives, LiveData removes these observers
        // and neither callback runs.
        successRx.observe(owner, new Function1<T, Unit>() {
            @Override
            public Unit invoke(T obj) {
                handleSuccess(obj);
                return Unit.INSTANCE;
            }

            public final void handleSuccess(T it) {
                subscription.dispose();
                onSuccess.invoke(it);
            }
        });
        errorRx.observe(owner, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th) {
                handleError(th);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                subscription.dispose();
                onError.invoke(it);
            }
        });
    }
}
