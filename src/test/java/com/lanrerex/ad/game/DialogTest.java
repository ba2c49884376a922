/*
 * Signs in a fresh user on a 1600dp-tall screen and drives two dialogs. The invitation sheet's
 * share button must start a chooser around a send intent carrying the user's code. AlertFragment's
 * buttons must hand their index to the callback.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static com.lanrerex.ad.game.HomeTest.*;
import static com.lanrerex.ad.game.RedeemCodeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.dialog.InvitationCodeFragment;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The invitation share dialog and the alert dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DialogTest {

    @Test
    public void invitationShareReachesTheChooser() {
        MainActivity a = launchSignedIn(newEmail());
        // The code comes from the user buffer that sign-in filled.
        String code = BufferRegistry.getUserBuffer().findById("").getInvitationCode();
        click(text(a, "Share the code, and get a 100 point"::equals));
        // Waits for both the dialog and its view, which exists only once the fragment has been
        // created.
        waitUntil(() -> dialog(a, InvitationCodeFragment.class) != null && dialog(a, InvitationCodeFragment.class).getView() != null);
        View sheet = dialog(a, InvitationCodeFragment.class).getView();
        assertNotNull(find(sheet, textIs(code)));
        click(find(sheet, textIs(a.getString(R.string.share))));
        idle(300);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the code, not equal it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void alertButtonsReportTheirIndex() {
        MainActivity a = launchSignedIn(newEmail());
        List<Integer> taps = new ArrayList<>();
        // Buttons are indexed from 0 in list order, so tapping Terminate app reports 1; the
        // callback dismisses the dialog itself.
        AlertFragment.companion.show(a, "Sorry,", "Failed", Arrays.asList("Retry", "Terminate app", "Close"), (dialog, index) -> {
            taps.add(index);
            dialog.dismiss();
            return Unit.INSTANCE;
        });
        // Idling lets the dialog's show transaction run before it is looked up.
        idle(300);
        View alert = dialog(a, AlertFragment.class).getView();
        assertNotNull(find(alert, textIs("Failed")));
        assertEquals(3, all(alert, Button.class).size());
        click(find(alert, textIs("Terminate app")));
        idle(300);
        // Gone because the callback dismissed it.
        assertNull(dialog(a, AlertFragment.class));

        // The single OK button reports index 0, so the taps read 1 then 0.
        AlertFragment.companion.showOk(a, "Success", "You got points!", (dialog, index) -> {
            taps.add(index);
            return Unit.INSTANCE;
        });
        idle(300);
        click(find(dialog(a, AlertFragment.class).getView(), textIs(a.getString(R.string.ok))));
        idle(300);
        assertEquals(Arrays.asList(1, 0), taps);
    }
}
