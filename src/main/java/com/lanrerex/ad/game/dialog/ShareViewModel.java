/*
 * Holds a title and a subtitle as LiveData and turns the single button tap into a buttonClick
 * event. The class is open so OkDialogViewModel can extend it, while its getters and onButtonClick
 * are final.
 */
package com.lanrerex.ad.game.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.event.ThrottledEventSource;

/**
 * Texts of ok_dialog_fragment: a title, a subtitle and one button.
 */
public class ShareViewModel extends ViewModel {
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> subtitle = new MutableLiveData<>();
    private final ThrottledEventSource<Boolean> buttonClick = new ThrottledEventSource<>(true);

    public final MutableLiveData<String> getTitle() {
        return this.title;
    }

    public final MutableLiveData<String> getSubtitle() {
        return this.subtitle;
    }

    public final ThrottledEventSource<Boolean> getButtonClick() {
        return this.buttonClick;
    }

    public final void onButtonClick() {
        // Always sends true; observers act on the event, not on its value.
        this.buttonClick.send(true);
    }
}
