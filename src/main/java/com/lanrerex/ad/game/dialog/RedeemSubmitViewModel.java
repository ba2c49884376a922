/*
 * Holds the redeem message for binding and turns the OK tap into a confirm event, which
 * RedeemSubmitFragment observes to dismiss itself.
 */
package com.lanrerex.ad.game.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;

/**
 * The result of a redeemed invitation code: the server's message and an OK button.
 */
public final class RedeemSubmitViewModel extends ViewModel {
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final ThrottledEventSource<Boolean> confirmEvent = new ThrottledEventSource<>(true);

    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final ThrottledEventSource<Boolean> getConfirmEvent() {
        return this.confirmEvent;
    }

    public final void onConfirmClick() {
        // The value is always true; only the arrival of the event matters to the observer.
        this.confirmEvent.send(true);
    }
}
