/*
 * Adapts a Kotlin callback into a LiveData observer of Event wrappers, calling the callback only
 * for content that no earlier observer has taken.
 */
package com.lanrerex.ad.game.event;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer<Event<? extends T>> {
    private final Function1<T, Unit> handler;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        Intrinsics.checkParameterIsNotNull(onEventUnhandledContent, "onEventUnhandledContent");
        this.handler = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override
    public void onChanged(Event<? extends T> event) {
        T it;
        // Null events, already-handled content and null content are all skipped, so the handler
        // never receives null.
        if (event != null && (it = event.getContentIfNotHandled()) != null) {
            this.handler.invoke(it);
        }
    }
}
