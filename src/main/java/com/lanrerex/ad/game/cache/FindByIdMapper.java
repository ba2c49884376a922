package com.lanrerex.ad.game.cache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * For each map, builds an observable that emits this id's item once if present, and otherwise
 * nothing, then completes, so flatMap lets it go.
 */
final class FindByIdMapper<T, R> implements Function<Map<String, ? extends T>, Observable<T>> {
    final String id;

    FindByIdMapper(String str) {
        this.id = str;
    }

    public final Observable<T> apply(final Map<String, ? extends T> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        return Observable.create(new ObservableOnSubscribe<T>() {
            public final void subscribe(ObservableEmitter<T> observableEmitter) {
                Intrinsics.checkParameterIsNotNull(observableEmitter, "emitter");
                // The lookup happens on subscription, which flatMap does right away.
                Identifiable identifiable = (Identifiable) map.get(id);
                if (identifiable != null) {
                    observableEmitter.onNext((T) identifiable);
                }
                observableEmitter.onComplete();
            }
        });
    }
}
