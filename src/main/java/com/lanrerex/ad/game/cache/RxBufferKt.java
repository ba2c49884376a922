/*
 * Adapters between RxJava streams, the entity buffers and Android LiveData. The rxReplace helpers
 * add a map step that stores a fetched value or list in a buffer as a side effect and passes it on
 * unchanged. The store happens only when the Single is subscribed and succeeds.
 */
package com.lanrerex.ad.game.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RxBufferKt {
    public static final <T> LiveData<T> toLiveData(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$toLiveData");
        // LATEST backpressure keeps only the newest pending item when the LiveData side lags,
        // which fits state streams like the buffers.
        LiveData<T> fromPublisher = LiveDataReactiveStreams.fromPublisher(observable.toFlowable(BackpressureStrategy.LATEST));
        Intrinsics.checkExpressionValueIsNotNull(fromPublisher, "LiveDataReactiveStreams.\u2026pressureStrategy.LATEST))");
        return fromPublisher;
    }

    public static final <T extends Identifiable> Single<T> rxReplace(Single<T> single, final EntityBuffer<T> entityBuffer) {
        Intrinsics.checkParameterIsNotNull(single, "$this$rxReplace");
        Intrinsics.checkParameterIsNotNull(entityBuffer, "buffer");
        Single<T> map = single.map(new Function<T, T>() {
            public final T apply(T t) {
                Intrinsics.checkParameterIsNotNull(t, "vo");
                // setAll replaces the whole buffer, so after this step the buffer holds only this
                // one item, and entries with other ids are gone from both list and map.
                entityBuffer.setAll(CollectionsKt.listOf(t));
                return t;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "map { vo ->\n        buff\u2026tOf(vo))\n        vo\n    }");
        return map;
    }

    public static final <T extends Identifiable> Single<List<T>> rxReplaceList(Single<List<T>> single, final EntityBuffer<T> entityBuffer) {
        Intrinsics.checkParameterIsNotNull(single, "$this$rxReplaceList");
        Intrinsics.checkParameterIsNotNull(entityBuffer, "buffer");
        Single<List<T>> map = single.map(new Function<List<T>, List<T>>() {
            public final List<T> apply(List<T> list) {
                Intrinsics.checkParameterIsNotNull(list, "vo");
                entityBuffer.setAll(list);
                return list;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "map { vo ->\n        buff\u2026lace(vo)\n        vo\n    }");
        return map;
    }
}
