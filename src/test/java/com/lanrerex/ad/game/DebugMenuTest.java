/*
 * Signs in a fresh user, opens the debug screen through its navigation action and taps rows by
 * their label text. It checks the toggle, the clipboard copy, the posted notification and the
 * alert dialog. Runs with the h1600dp qualifier; the finders and click come from HomeTest and
 * RedeemCodeTest.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static com.lanrerex.ad.game.HomeTest.*;
import static com.lanrerex.ad.game.RedeemCodeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The debug menu's rows run: a toggle, the id copy, a test notification and the alert test, which Back closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DebugMenuTest {

    @Test
    public void debugRowsRunTheirActions() {
        MainActivity a = launchSignedIn(newEmail());
        navController(a).navigate(R.id.action_main_fragment_dest_to_debug_fragment_dest);
        idle(300);
        boolean before = AppServices.INSTANCE.getAppConfig().isDebugMenu();
        // The row label carries the current value, so after the tap the flag is flipped and the
        // label names the new value.
        tap(a, "debugMenu: " + before);
        assertEquals(!before, AppServices.INSTANCE.getAppConfig().isDebugMenu());
        assertNotNull(text(a, ("debugMenu: " + !before)::equals));

        String uid = AppServices.INSTANCE.getFirebaseManager().getUserId();
        tap(a, "userId: " + uid);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip's first item holds the user id.
        assertEquals(uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(a, "fcm");
        NotificationManager notifications = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted in the test must carry the content text.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("content", shadowOf(shown).getContentText().toString());

        tap(a, "alert test");
        View alert = dialog(a, AlertFragment.class).getView();
        assertNotNull(find(alert, textIs(a.getString(R.string.err_ironsrc_open))));
        assertEquals(3, all(alert, Button.class).size());
        // Back on the dialog dismisses it; idling lets the fragment be removed before the null
        // check.
        dialog(a, AlertFragment.class).requireDialog().onBackPressed();
        idle(300);
        assertNull(dialog(a, AlertFragment.class));
    }

    /** Taps the row; the row source takes one tap a second. */
    private static void tap(MainActivity a, String label) {
        click(text(a, label::equals));
        // Advances both clocks: the looper's for posted work, and the real one that the throttle
        // reads.
        idle(1000);
        sleep(1000);
    }
}
