/*
 * Holds the alert's title and message as LiveData for alert_fragment to bind, and turns taps into
 * events. onButtonClick sends the index through buttonClick, which AlertFragment observes and
 * forwards to its callback.
 */
package com.lanrerex.ad.game.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;

/**
 * Texts of alert_fragment. A tapped button sends its index, counted from 0 in label order.
 */
public final class AlertViewModel extends ViewModel {
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final ThrottledEventSource<Integer> buttonClick = new ThrottledEventSource<>(true);

    public final MutableLiveData<String> getTitle() {
        return this.title;
    }

    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    public final ThrottledEventSource<Integer> getButtonClick() {
        return this.buttonClick;
    }

    /**
     * Each tapped button passes its own index; nothing here checks its range.
     */
    public final void onButtonClick(int index) {
        this.buttonClick.send(index);
    }
}
