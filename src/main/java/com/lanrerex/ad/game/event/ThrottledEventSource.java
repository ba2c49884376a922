/*
 * Pushes values to lifecycle-aware observers through a MutableLiveData of Event wrappers,
 * optionally dropping values that arrive too close together. send calls setValue, so it must run
 * on the main thread.
 */
package com.lanrerex.ad.game.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ThrottledEventSource<T> {
    private long lastEventTime;
    /**
     * Null means no throttling; only the two throttle constructors set it.
     */
    private Long throttleMillis;
    private final MutableLiveData<Event<T>> liveData = new MutableLiveData<>();

    public ThrottledEventSource() {
    }

    public ThrottledEventSource(boolean throttle) {
        this();
        this.throttleMillis = 1000L;
    }

    public ThrottledEventSource(long throttleMillis) {
        this();
        this.throttleMillis = Long.valueOf(throttleMillis);
    }

    public final void observe(LifecycleOwner owner, Function1<? super T, Unit> onEventUnhandledContent) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(onEventUnhandledContent, "onEventUnhandledContent");
        // All observers share the same Event objects, so with several observers only the first one
        // notified gets each value.
        this.liveData.observe(owner, new EventObserver(onEventUnhandledContent));
    }

    // With a throttle set, events arriving sooner than throttleMillis after the last one are dropped.
    public final void send(T event) {
        if (this.throttleMillis == null) {
            this.liveData.setValue(new Event(event));
            return;
        }
        long now = System.currentTimeMillis();
        // lastEventTime starts at 0, so the first event passes. With 1000 ms and the last event at
        // 5000, an event at 5600 is skipped, and one at 6000 is sent because 1000 is not below
        // 1000.
        long elapsed = now - this.lastEventTime;
        Long throttle = this.throttleMillis;
        if (throttle == null) {
            Intrinsics.throwNpe();
        }
        if (elapsed < throttle) {
            Timber.d("event_skip " + (now - this.lastEventTime));
            return;
        }
        // Only events that are sent move the window; skipped ones leave lastEventTime unchanged.
        this.lastEventTime = now;
        this.liveData.setValue(new Event(event));
    }
}
