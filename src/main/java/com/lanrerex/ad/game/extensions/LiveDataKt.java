/*
 * Operators that derive a MediatorLiveData from other LiveData. map transforms each value. merge
 * and the three-source combineLatest republish a tuple of the latest values on every change. The
 * two-source combineLatest emits a pair only when both sides hold non-null values. Each operator
 * keeps the latest value per source in Ref cells shared by its source observers. As with any
 * MediatorLiveData, sources are observed only while the result has an active observer, so nothing
 * is computed until someone observes it.
 */
package com.lanrerex.ad.game.extensions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LiveDataKt {
    /**
     * The mediator is returned typed as MutableLiveData, so a value a caller sets directly also
     * reaches observers until the source emits again.
     */
    public static final <X, Y> MutableLiveData<Y> map(LiveData<X> $this$map, final Function1<? super X, ? extends Y> func) {
        Intrinsics.checkParameterIsNotNull($this$map, "$this$map");
        Intrinsics.checkParameterIsNotNull(func, "func");
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource($this$map, new Observer<X>() {
            @Override
            public final void onChanged(X it) {
                // func runs on every source change, null values included.
                result.setValue(func.invoke(it));
            }
        });
        return result;
    }

    /**
     * A pair holds null for a side that has not emitted yet. If a emits 1 before b emits, the
     * result is (1, null); if b then emits "x", it becomes (1, "x").
     */
    public static final <A, B> LiveData<Pair<A, B>> merge(LiveData<A> $this$merge, LiveData<B> b) {
        Intrinsics.checkParameterIsNotNull($this$merge, "$this$merge");
        Intrinsics.checkParameterIsNotNull(b, "b");
        final MediatorLiveData<Pair<A, B>> result = new MediatorLiveData<>();
        final Ref.ObjectRef<A> valueA = new Ref.ObjectRef<>();
        valueA.element = null;
        final Ref.ObjectRef<B> valueB = new Ref.ObjectRef<>();
        valueB.element = null;
        // The Ref cells persist across emissions, so each observer pairs its new value with the
        // other side's last value.
        result.addSource($this$merge, new Observer<A>() {
            @Override
            public final void onChanged(A it) {
                valueA.element = it;
                result.setValue(new Pair(valueA.element, valueB.element));
            }
        });
        result.addSource(b, new Observer<B>() {
            @Override
            public final void onChanged(B it) {
                valueB.element = it;
                result.setValue(new Pair(valueA.element, valueB.element));
            }
        });
        return result;
    }

    /**
     * Works like merge for three sources: any emission republishes a Triple of the latest three
     * values, with null for sources not yet heard from.
     */
    public static final <A, B, C> LiveData<Triple<A, B, C>> combineLatest(LiveData<A> a, LiveData<B> b, LiveData<C> c) {
        Intrinsics.checkParameterIsNotNull(a, "a");
        Intrinsics.checkParameterIsNotNull(b, "b");
        Intrinsics.checkParameterIsNotNull(c, "c");
        final MediatorLiveData<Triple<A, B, C>> result = new MediatorLiveData<>();
        final Ref.ObjectRef<A> valueA = new Ref.ObjectRef<>();
        valueA.element = null;
        final Ref.ObjectRef<B> valueB = new Ref.ObjectRef<>();
        valueB.element = null;
        final Ref.ObjectRef<C> valueC = new Ref.ObjectRef<>();
        valueC.element = null;
        result.addSource(a, new Observer<A>() {
            @Override
            public final void onChanged(A it) {
                valueA.element = it;
                result.setValue(new Triple(valueA.element, valueB.element, valueC.element));
            }
        });
        result.addSource(b, new Observer<B>() {
            @Override
            public final void onChanged(B it) {
                valueB.element = it;
                result.setValue(new Triple(valueA.element, valueB.element, valueC.element));
            }
        });
        result.addSource(c, new Observer<C>() {
            @Override
            public final void onChanged(C it) {
                valueC.element = it;
                result.setValue(new Triple(valueA.element, valueB.element, valueC.element));
            }
        });
        return result;
    }

    /**
     * Unlike merge, this emits only when both latest values are non-null, and a null from either
     * side clears the result. Trace: a=1 gives nothing; b="x" gives (1,"x"); a=null sets null; a=2
     * gives (2,"x").
     */
    public static final <A, B> LiveData<Pair<A, B>> combineLatest(LiveData<A> $this$combineLatest, final LiveData<B> b) {
        Intrinsics.checkParameterIsNotNull($this$combineLatest, "$this$combineLatest");
        Intrinsics.checkParameterIsNotNull(b, "b");
        final MediatorLiveData<Pair<A, B>> result = new MediatorLiveData<>();
        final Ref.ObjectRef<A> valueA = new Ref.ObjectRef<>();
        valueA.element = null;
        final Ref.ObjectRef<B> valueB = new Ref.ObjectRef<>();
        valueB.element = null;
        result.addSource($this$combineLatest, new Observer<A>() {
            @Override
            public final void onChanged(A it) {
                // Null is published only if the result is currently non-null, so repeated nulls do
                // not re-notify observers.
                if (it == null) {
                    if (result.getValue() != null) {
                        result.setValue(null);
                    }
                }
                valueA.element = it;
                if (it != null && valueB.element != null) {
                    MediatorLiveData mediatorLiveData = result;
                    Object obj = valueA.element;
                    if (obj == null) {
                        Intrinsics.throwNpe();
                    }
                    Object obj2 = valueB.element;
                    if (obj2 == null) {
                        Intrinsics.throwNpe();
                    }
                    mediatorLiveData.setValue(TuplesKt.to(obj, obj2));
                }
            }
        });
        result.addSource(b, new Observer<B>() {
            @Override
            public final void onChanged(B it) {
                if (it == null && result.getValue() != null) {
                    result.setValue(null);
                }
                // The B value is stored even when A is still null, so a later A emission can pair
                // with it.
                valueB.element = it;
                A a = valueA.element;
                if (a != null && it != null) {
                    MediatorLiveData mediatorLiveData = result;
                    if (a == null) {
                        Intrinsics.throwNpe();
                    }
                    if (it == null) {
                        Intrinsics.throwNpe();
                    }
                    mediatorLiveData.setValue(TuplesKt.to(a, it));
                }
            }
        });
        return result;
    }
}
