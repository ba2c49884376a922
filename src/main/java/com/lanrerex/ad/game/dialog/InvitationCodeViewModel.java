/*
 * Turns the cached user and home data into LiveData for the invitation dialog, and sends the share
 * text on request. Each instance builds its own LiveData chains through the public static helpers,
 * which can also be called without an instance.
 */
package com.lanrerex.ad.game.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;
import com.lanrerex.ad.game.data.vo.AppPropertyVo;
import com.lanrerex.ad.game.data.vo.UserVo;

/**
 * The user's own invitation code and the share message, as the home invitation cell shows them.
 * The redeem screen shows and shares the same through the static helpers.
 */
public final class InvitationCodeViewModel extends ViewModel {
    private final LiveData<String> invitationCode = invitationCodeData();
    private final LiveData<String> shareMessage = shareMessageData();

    public final LiveData<String> getInvitationCode() {
        return this.invitationCode;
    }

    public final LiveData<String> getShareMessage() {
        return this.shareMessage;
    }

    public final void onShareClick() {
        shareInvitationCode();
    }

    public static LiveData<String> invitationCodeData() {
        // Re-maps whenever the cached user emits and yields its invitation code, which may be
        // null.
        return Transformations.map(RxBufferKt.toLiveData(BufferRegistry.getUserBuffer().observeById("")), UserVo::getInvitationCode);
    }

    /**
     * Same text as the home invitation cell: "_" while no invitation point is set.
     */
    public static LiveData<String> shareMessageData() {
        return Transformations.map(RxBufferKt.toLiveData(BufferRegistry.getHomeBuffer().observeById("")), home -> {
            AppPropertyVo property = home.getApplicationProperty();
            int invitationPoint = property != null ? property.getInvitationPoint() : 0;
            // Example: invitationPoint 100 gives "Share the code, and get a 100 point"; a missing
            // property or 0 gives "_".
            return invitationPoint > 0 ? "Share the code, and get a " + invitationPoint + " point" : "_";
        });
    }

    /**
     * Sends the code through the share stream; MainActivity opens the chooser. Without a cached code
     * nothing is sent.
     */
    public static void shareInvitationCode() {
        // Reads the cached user at tap time rather than through the LiveData.
        UserVo user = BufferRegistry.getUserBuffer().findById("");
        if (user == null || user.getInvitationCode() == null) {
            return;
        }
        // The code is passed as the format argument of invitation_share_text.
        AppServices.INSTANCE.getEventStreams().emitShareText(AppServices.INSTANCE.getResources().getString(R.string.invitation_share_text, user.getInvitationCode()));
    }
}
