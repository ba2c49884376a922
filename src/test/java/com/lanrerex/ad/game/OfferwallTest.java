/*
 * Drives the home screen's mission tiles into the Tapjoy, IronSource and Fyber offerwalls and the
 * IronSource interstitial. The failNext fields on those libraries make the next open fail, so the
 * app's alert and retry paths can be checked. The tests also cover the point credit after an
 * interstitial, sold-out marking, and a push notification tap. Tiles are found by the data-binding
 * class of their home list row, alerts by the AlertFragment that currently has a view, and the
 * loading overlay is child 1 of the root layout.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static com.lanrerex.ad.game.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.fyber.Fyber;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestError;
import com.google.firebase.messaging.RemoteMessage;
import com.ironsource.mediationsdk.IronSource;
import com.lanrerex.ad.game.binding.HomeCellGameMissionBinding;
import com.lanrerex.ad.game.binding.HomeCellSimpleMissionBinding;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.view.main.MainActivity;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Mission links to the offerwalls, the IronSource interstitial reward, and a push message tap. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OfferwallTest {

    @Before
    public void startServer() {
        server();
        sleep(1000); // the app-wide mission streams take one event a second (wall clock)
    }

    @Test
    public void tapjoyFailureOffersRetryWhichOpensItBehindTheOverlay() {
        MainActivity activity = launchSignedIn(newEmail());
        // Makes the first Tapjoy open fail; while the failure alert is up, the overlay stays
        // hidden.
        Tapjoy.failNext = true;
        click(gameMission(activity, 0));
        idle(300);
        assertFalse(overlay(activity).isShown());
        assertAlert(activity, activity.getString(R.string.tapjoy_err_title));
        tapAlertButton(activity, "Retry");
        idle(200);
        assertTrue(overlay(activity).isShown());
        // After 1.5 s of idle the overlay must be gone again, so the opened offerwall has closed.
        idle(1500);
        assertFalse(overlay(activity).isShown());
    }

    @Test
    public void ironSourceOfferwallFailureOffersRetryWhichOpensIt() {
        MainActivity activity = launchSignedIn(newEmail());
        // The next IronSource call fails with error code 520; the interstitial error test below
        // uses the same code.
        IronSource.failNext = 520;
        click(gameMission(activity, 1));
        idle(300);
        assertAlert(activity, activity.getString(R.string.err_ironsrc_open));
        tapAlertButton(activity, activity.getString(R.string.alert_retry));
        idle(200);
        assertTrue(overlay(activity).isShown());
        idle(2000); // the stand-in closes the offerwall after 1.5 s
        assertFalse(overlay(activity).isShown());
        // No alert may be left once the offerwall has closed.
        assertNull(alert(activity));
    }

    @Test
    public void fyberFailureOffersRetryWhichStartsTheOfferwall() {
        MainActivity activity = launchSignedIn(newEmail());
        Fyber.failNext = RequestError.CONNECTION_ERROR;
        click(gameMission(activity, 2));
        idle(300);
        // A failed open starts nothing; the offerwall activity only starts after Retry.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertAlert(activity, activity.getString(R.string.err_fyber_open));
        tapAlertButton(activity, activity.getString(R.string.alert_retry));
        idle(300);
        Intent offerwall = shadowOf(activity).getNextStartedActivity();
        // The started component must be the library's offerwall activity.
        assertEquals(OfferWallRequester.OFFER_WALL_ACTIVITY, offerwall.getComponent().getClassName());
    }

    @Test
    public void interstitialClosedCreditsThePoints() {
        MainActivity activity = launchSignedIn(newEmail());
        click(simpleMission(activity));
        idle(200);
        assertTrue(overlay(activity).isShown());
        waitUntil(() -> alert(activity) != null);
        assertAlert(activity, "You got points!");
        // The balance on home rises from 500 to 510 after the credit.
        assertNotNull(text(activity, "510"::equals));
    }

    @Test
    public void interstitialErrorRetryLoadsTheInterstitialAgain() {
        MainActivity activity = launchSignedIn(newEmail());
        IronSource.failNext = 520;
        click(simpleMission(activity));
        idle(300);
        assertAlert(activity, activity.getString(R.string.err_ironsrc_open));
        tapAlertButton(activity, activity.getString(R.string.alert_retry));
        waitUntil(() -> alert(activity) != null);
        assertAlert(activity, "You got points!");
    }

    @Test
    public void noInterstitialLeftMarksTheMissionSoldOut() {
        MainActivity activity = launchSignedIn(newEmail());
        // This error differs from the others: besides the alert, the mission is marked sold out in
        // the home buffer.
        IronSource.failNext = IronSource.NO_ADS_TO_SHOW;
        click(simpleMission(activity));
        idle(300);
        assertAlert(activity, "There is no AD for now. please try later.");
        assertTrue(BufferRegistry.getHomeBuffer().findById("").getSimpleMissions().get(0).getSoldOut());
        tapAlertButton(activity, activity.getString(R.string.ok));
        idle(1200);
        click(simpleMission(activity));
        idle(200);
        // A second tap on the sold-out tile opens nothing, so no overlay appears.
        assertFalse(overlay(activity).isShown());
    }

    @Test
    public void pushMessageTapOpensThePointHistoryRow() {
        ActivityController<MainActivity> controller = startSignedIn(newEmail());
        MainActivity activity = controller.get();
        // Home must be reached first, so the tap intent arrives at a running main screen.
        waitUntil(() -> destination(activity) == R.id.main_fragment_dest);

        Bundle data = new Bundle();
        data.putString("title", "Top-up done");
        data.putString("activityName", "PointHistoryActivity");
        data.putString("pointHistoryId", "9001");
        // Delivers the push through FcmService, which posts a notification; that notification's
        // content intent is then read back as the tap.
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("notify", tap.getStringExtra("type"));

        // Delivers the tap to the running activity as a new intent, as when the app is already
        // open.
        controller.newIntent(tap);
        waitUntil(() -> destination(activity) == R.id.point_history_fragment_dest);
        // The pointHistoryId from the push becomes the focusPtHistoryId argument of the history
        // screen.
        assertEquals("9001", navController(activity).getCurrentBackStackEntry().getArguments().getString("focusPtHistoryId"));
    }

    // --- helpers ---------------------------------------------------------------------------

    /** The loading overlay over the home screen. */
    private static View overlay(MainActivity activity) {
        // Relies on the overlay being the second child of the root layout; a change in that child
        // order breaks this helper.
        return ((ViewGroup) activity.findViewById(R.id.root)).getChildAt(1);
    }

    /** The icon of game mission n on the home list. */
    static View gameMission(MainActivity activity, int n) {
        List<ImageView> icons = new ArrayList<>();
        // Gathers the ImageViews of every game mission cell in list order, so n counts across all
        // cells; HomeTest checks icons 0, 1 and 2.
        for (View cell : cells(activity, HomeCellGameMissionBinding.class)) {
            icons.addAll(all(cell, ImageView.class));
        }
        return icons.get(n);
    }

    /** The left tile of the first simple mission row. */
    static View simpleMission(MainActivity activity) {
        return first(cells(activity, HomeCellSimpleMissionBinding.class).get(0), ImageView.class);
    }

    private static List<View> cells(MainActivity activity, Class<? extends ViewDataBinding> type) {
        List<View> cells = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are searched, so a tile scrolled off
        // screen is not found; the tall h1600dp screen keeps them all laid out.
        ViewGroup list = homeList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // getBinding gives the binding of a row's root view, or null, which isInstance
            // rejects.
            if (type.isInstance(DataBindingUtil.getBinding(list.getChildAt(i)))) {
                cells.add(list.getChildAt(i));
            }
        }
        return cells;
    }

    /** The AlertFragment on screen, or null. */
    private static AlertFragment alert(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is not counted as on screen.
            if (fragment instanceof AlertFragment && fragment.getView() != null) {
                return (AlertFragment) fragment;
            }
        }
        return null;
    }

    private static void assertAlert(MainActivity activity, String text) {
        AlertFragment alert = alert(activity);
        assertNotNull("no alert", alert);
        // Passes the expected text as the failure message, so a missing line names itself.
        assertNotNull(text, find(alert.getView(), RedeemCodeTest.textIs(text)));
    }

    private static void tapAlertButton(MainActivity activity, String label) {
        click(find(alert(activity).getView(), RedeemCodeTest.textIs(label)));
        // Runs the work the click queued before the caller goes on.
        idle(100);
    }
}
