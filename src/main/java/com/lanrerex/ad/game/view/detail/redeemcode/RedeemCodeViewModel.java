/*
 * Holds the redeem screen's state as LiveData for data binding: the typed text, whether submit is
 * allowed, the user's own code and share text, and three one-shot event sources the fragment
 * observes. Typing updates textInput, which drives submitEnabled. The keyboard's submit action or
 * the button calls triggerSubmit, and its request answers through redeemedEvent or errorEvent.
 */
package com.lanrerex.ad.game.view.detail.redeemcode;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.adnetwork.PlayerRepository;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;
import com.lanrerex.ad.game.dialog.InvitationCodeViewModel;
import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.event.ThrottledEventSource;
import com.lanrerex.ad.game.extensions.UiUtilsKt;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;

/**
 * Redeem screen: an invitation code goes to the server once it is not blank. Below the input the
 * user's own code can be shared.
 */
public final class RedeemCodeViewModel extends ViewModel {
    private final MutableLiveData<String> invitationMessage = new MutableLiveData<>(ResourceHelper.getResourceString(R.string.redeem_code_message));
    private final MutableLiveData<String> textInput = new MutableLiveData<>("");
    /**
     * Recomputed on every text change; for example "  " gives false and " ab " gives true, the
     * same trimmed-blank test triggerSubmit applies.
     */
    private final LiveData<Boolean> submitEnabled = Transformations.map(textInput, text -> text != null && !text.trim().isEmpty());
    private final LiveData<String> invitationCode = InvitationCodeViewModel.invitationCodeData();
    private final LiveData<String> shareMessage = InvitationCodeViewModel.shareMessageData();
    private final ThrottledEventSource<Boolean> backEvent = new ThrottledEventSource<>(true);
    // Carries the server's message of a redeemed code.
    private final ThrottledEventSource<String> redeemedEvent = new ThrottledEventSource<>();
    // Carries the text of a failed request.
    private final ThrottledEventSource<String> errorEvent = new ThrottledEventSource<>();

    public final LiveData<String> getInvitationMessage() {
        return this.invitationMessage;
    }

    public final MutableLiveData<String> getTextInput() {
        return this.textInput;
    }

    public final LiveData<Boolean> getSubmitEnabled() {
        return this.submitEnabled;
    }

    public final LiveData<String> getInvitationCode() {
        return this.invitationCode;
    }

    public final LiveData<String> getShareMessage() {
        return this.shareMessage;
    }

    public final ThrottledEventSource<Boolean> getBackEvent() {
        return this.backEvent;
    }

    public final ThrottledEventSource<String> getRedeemedEvent() {
        return this.redeemedEvent;
    }

    public final ThrottledEventSource<String> getErrorEvent() {
        return this.errorEvent;
    }

    /**
     * Has the text watcher's signature so the layout can bind it; only the new text is kept and
     * the other arguments are ignored.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.textInput.setValue(s.toString());
    }

    /**
     * Returning true marks the action handled; any other action returns false and is left to the
     * view's default handling.
     */
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (UiUtilsKt.isSubmitAction(actionId, event)) {
            triggerSubmit();
            return true;
        }
        return false;
    }

    /**
     * A blank code is not sent. On success the user is reloaded, so the points shown are the new
     * ones. An error the shared handler takes (login) restarts the app instead of showing a text.
     */
    @SuppressLint("CheckResult")
    public final void triggerSubmit() {
        // The blank test is repeated here because the keyboard action reaches this method whatever
        // submitEnabled is; for example " AB12 " is sent as "AB12".
        String code = this.textInput.getValue();
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        AppServices.INSTANCE.getPlayerRepository().useRedeemCode(code.trim()).subscribe(message -> {
            // The success is logged and sent before the user reload starts, so the dialog does not
            // wait for that reload.
            AnalyticsLogger.logSuccess(LogTag.TagRedeemCode);
            this.redeemedEvent.send(message);
            // A failed reload goes only to the shared handler; it never reaches errorEvent, so no
            // OK dialog shows after a redeemed code.
            PlayerRepository.fetchUser(AppServices.INSTANCE.getPlayerRepository()).subscribe(user -> {
            }, error -> ErrorHandlerKt.handle(error, LogTag.TagRedeemCode.name()));
        }, error -> {
            // handle returns true when it took the error itself; only otherwise is the alert text
            // sent for the fragment's OK dialog.
            if (!ErrorHandlerKt.handle(error, LogTag.TagRedeemCode.name())) {
                this.errorEvent.send(ErrorHandlerKt.alertMsg(error));
            }
        });
    }

    public final void triggerNavigateBack() {
        this.backEvent.send(true);
    }

    public final void triggerShare() {
        InvitationCodeViewModel.shareInvitationCode();
    }
}
