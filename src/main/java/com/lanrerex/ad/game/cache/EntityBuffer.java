/*
 * Caches items in two RxJava BehaviorSubjects kept side by side: the list as given and a map from
 * each rxId to its item. setAll pushes both, findById and getList read the latest values at once,
 * and observeList and observeById give streams that first replay the current value to each new
 * subscriber. refresh re-emits both current values without any new data.
 */
package com.lanrerex.ad.game.cache;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EntityBuffer<T extends Identifiable> {
    private final BehaviorSubject<List<T>> listSubject;
    private final BehaviorSubject<Map<String, T>> mapSubject;

    public EntityBuffer() {
        // Both subjects start empty, so before the first setAll getList returns an empty list and
        // findById returns null.
        BehaviorSubject<List<T>> createDefault = BehaviorSubject.createDefault(CollectionsKt.emptyList());
        Intrinsics.checkExpressionValueIsNotNull(createDefault, "BehaviorSubject.createDefault(listOf<T>())");
        this.listSubject = createDefault;
        BehaviorSubject<Map<String, T>> createDefault2 = BehaviorSubject.createDefault(MapsKt.emptyMap());
        Intrinsics.checkExpressionValueIsNotNull(createDefault2, "BehaviorSubject.createDefault(mapOf<String, T>())");
        this.mapSubject = createDefault2;
    }

    public final T findById(String str) {
        Map map = (Map)this.mapSubject.getValue();
        return map != null ? (T) map.get(str) : null;
    }

    public final List<T> getList() {
        Object value = this.listSubject.getValue();
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return (List)value;
    }

    public final void setAll(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Duplicate ids keep the last item in the map but both items in the list: a1 and a2 with
        // id x give a map holding only a2.
        for (T t : list) {
            linkedHashMap.put(t.rxId(), t);
        }
        // The map goes first, so a list observer that calls findById already sees the new entries.
        this.mapSubject.onNext(linkedHashMap);
        this.listSubject.onNext((List<T>) list);
    }

    public final Observable<List<T>> observeList() {
        return this.listSubject;
    }

    public final Observable<T> observeById(String str) {
        Intrinsics.checkParameterIsNotNull(str, "id");
        // Maps lacking the id add nothing, because FindByIdMapper's inner stream emits only a
        // present item; the merged stream does not complete on its own.
        Observable flatMap = this.mapSubject.flatMap(new FindByIdMapper(str));
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "map.flatMap { map ->\n   \u2026}\n            }\n        }");
        return flatMap;
    }

    // Re-emits the current values to all observers.
    public final void refresh() {
        BehaviorSubject<List<T>> behaviorSubject = this.listSubject;
        Object value = behaviorSubject.getValue();
        if (value == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        behaviorSubject.onNext((List)value);
        BehaviorSubject<Map<String, T>> behaviorSubject2 = this.mapSubject;
        Object value2 = behaviorSubject2.getValue();
        if (value2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        behaviorSubject2.onNext((Map)value2);
    }
}
