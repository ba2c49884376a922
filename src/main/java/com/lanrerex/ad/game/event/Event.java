/*
 * Wraps a value so it is handed out at most once, even when LiveData replays it to new or
 * re-subscribed observers.
 */
package com.lanrerex.ad.game.event;

public class Event<T> {
    private final T content;
    private boolean hasBeenHandled;

    public Event(T t) {
        this.content = t;
    }

    public final T getContentIfNotHandled() {
        T result;
        if (this.hasBeenHandled) {
            result = null;
        } else {
            this.hasBeenHandled = true;
            result = this.content;
        }
        return result;
    }
}
