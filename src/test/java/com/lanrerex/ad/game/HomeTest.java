/*
 * Drives the app through its screens under Robolectric against the local server started before
 * each test. It covers the first launch and the login checks, Google sign-in through the splash to
 * home, automatic sign-in of a cached user, the under-construction and load-error paths, the home
 * cells and drawer routes, log out, and logging to analytics. Each test launches an activity,
 * moves the main looper on with idle, waitUntil or render, and then asserts the navigation
 * destination or what the window shows. The static view helpers at the end walk the view tree, and
 * the other screen tests reuse them.
 */
package com.lanrerex.ad.game;

import static com.lanrerex.ad.game.AppRobot.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.view.main.MainActivity;
import com.lanrerex.ad.game.view.splash.LoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import server.StubServer;

/** Start, sign-in, load, home, log out and logging, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeTest {

    @Before
    public void startServer() {
        // Every test talks to this server, so it is started before each one; the returned instance
        // is not needed here.
        server();
    }

    @Test
    public void startShowsLoginAndAnUntickedBoxGivesTheToast() {
        MainActivity activity = launch();
        idle(500);
        // With no cached user, the start ends on the login destination and not on the splash.
        assertEquals(R.id.login_fragment_dest, destination(activity));
        View login = currentFragment(activity).getView();
        // No cached user: the silent sign-in fails and the options show, not the spinner.
        Button button = loginButton(login);
        assertTrue(button.isShown());
        assertFalse(first(login, ProgressBar.class).isShown());
        // Ticks only the first box, so not every agreement is accepted; the login click must then
        // show the login_alert_check_pp toast instead of starting sign-in.
        all(login, CheckBox.class).get(0).performClick();
        button.performClick();
        idle(300);
        assertEquals(activity.getString(R.string.login_alert_check_pp), ShadowToast.getTextOfLatestToast());
        // Null proves that no activity was started for a result, so the Google chooser never
        // opened.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void googleSignInGoesThroughSplashToHome() {
        MainActivity activity = launch();
        idle(500);
        View login = currentFragment(activity).getView();
        // Ticks every box, so the login button goes on to the sign-in request.
        for (CheckBox box : all(login, CheckBox.class)) {
            box.performClick();
        }
        loginButton(login).performClick();
        idle(300);
        // The chooser is started for a result; the test answers it itself just below.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, chooser.intent.getAction());
        LoginViewModel vm = new ViewModelProvider(currentFragment(activity)).get(LoginViewModel.class);
        String email = newEmail();
        // Returns a successful result carrying a new email and a token built from it, as the
        // chooser would.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, GoogleSignIn.resultIntent(email, "google-id-token-of-" + email));
        // Right after the result, the view model has switched to loading and hidden the options,
        // before any server reply arrives.
        assertEquals(Boolean.TRUE, vm.getLoading().getValue());
        assertEquals(Boolean.FALSE, vm.getOptionsVisible().getValue());
        waitUntil(() -> destination(activity) == R.id.main_fragment_dest);
        idle(300);
        // The home header shows 500, the points text that the other tests click to reach the shop.
        assertNotNull(text(activity, "500"::equals));
    }

    @Test
    public void cachedUserSignsInByItselfAndTheSplashShowsProgress() {
        // startSignedIn hands back the controller before the splash is done, so the loop below can
        // sample the splash while it runs.
        MainActivity activity = startSignedIn(newEmail()).get();
        List<String> shown = new ArrayList<>();
        // On each poll that finds the splash on screen with a view, records its first TextView's
        // text; polling stops once home is the destination.
        waitUntil(() -> {
            if (destination(activity) == R.id.splash_fragment_dest && currentFragment(activity).getView() != null) {
                shown.add(first(currentFragment(activity).getView(), TextView.class).getText().toString());
            }
            return destination(activity) == R.id.main_fragment_dest;
        });
        // At least one sample must look like a progress text, for example "40 %"; the list of
        // samples is the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d+ %")));
    }

    @Test
    public void homeWithoutTheSignedInUserRestartsMainActivity() {
        MainActivity activity = launchSignedIn(newEmail());
        click(text(activity, "500"::equals));
        idle(300);
        AppServices.INSTANCE.getFirebaseManager().setUserId(null); // as after the process was ended
        // Going back to home with no user id must not show home, but must start MainActivity
        // again.
        navController(activity).navigateUp();
        idle(300);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The clear-task flag makes the restart replace the whole task instead of stacking a
        // second MainActivity on it.
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void underConstructionBlocksWithADialogWhoseOkClosesTheApp() {
        // The remote config value is set before the start; the finally block clears it so later
        // tests in the same process start normally.
        FirebaseRemoteConfig.setValueForTest("under_construction", "true");
        try {
            MainActivity activity = startSignedIn(newEmail()).get();
            idle(1000);
            // Although a cached user exists, the flow stays on login and shows a blocking dialog.
            assertEquals(R.id.login_fragment_dest, destination(activity));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            assertTrue(activity.isFinishing());
        } finally {
            FirebaseRemoteConfig.setValueForTest("under_construction", null);
        }
    }

    @Test
    public void aLoadErrorOffersRetry() {
        // Sets the server to answer with status 500, so the first load fails.
        StubServer.failNextStatus = 500;
        MainActivity activity = startSignedIn(newEmail()).get();
        // The error text carries the status as "(h500)"; the app stays on the splash until Retry
        // is tapped.
        waitUntil(() -> text(activity, t -> t.contains("(h500)")) != null);
        assertEquals(R.id.splash_fragment_dest, destination(activity));
        // Retry loads again, and this time the load must reach home.
        click(text(activity, activity.getString(R.string.alert_retry)::equals));
        waitUntil(() -> destination(activity) == R.id.main_fragment_dest);
    }

    @Test
    public void homeShowsTheServersData() {
        MainActivity activity = launchSignedIn(newEmail());
        // Reads the invitation code from the user buffer the app filled from the server, so the
        // test needs no fixed code.
        String code = BufferRegistry.getUserBuffer().findById("").getInvitationCode();
        assertNotNull(text(activity, "500"::equals));
        // The signed-in email is shown masked, in this form.
        assertNotNull(text(activity, t -> t.contains("ra***@example.com")));
        assertNotNull(text(activity, code::equals));
        assertNotNull(text(activity, "Share the code, and get a 100 point"::equals));
        assertNotNull(text(activity, "Game mission"::equals));
        assertNotNull(text(activity, "Simple mission"::equals));
        assertNotNull(text(activity, activity.getString(R.string.help)::equals));
        // each mission tile shows its own icon from the server
        assertIcon(0xFFC62828, OfferwallTest.gameMission(activity, 0));
        assertIcon(0xFF283593, OfferwallTest.gameMission(activity, 1));
        assertIcon(0xFF2E7D32, OfferwallTest.gameMission(activity, 2));
        assertIcon(0xFFFFC107, OfferwallTest.simpleMission(activity));
    }

    @Test
    public void homeCellsReachTheirJobs() {
        MainActivity activity = launchSignedIn(newEmail());
        // menu: the drawer
        first(homeList(activity), ImageButton.class).performClick();
        // The drawer opens with an animation, so frames are drawn and not only the looper run
        // before its state is checked.
        render(activity, 600);
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START));
        // Back closes the open drawer instead of leaving the screen.
        activity.onBackPressed();
        render(activity, 600);
        assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
        // points: the shop
        click(text(activity, "500"::equals));
        idle(300);
        assertEquals(R.id.game_list_fragment_dest, destination(activity));
        // Returns to home before the next cell is tried.
        navController(activity).navigateUp();
        idle(500);
        // help cell: help
        click(find(homeList(activity), v -> activity.getString(R.string.help).equals(String.valueOf(v.getContentDescription()))));
        idle(300);
        assertEquals(R.id.help_fragment_dest, destination(activity));
    }

    @Test
    public void drawerItemsReachTheirScreens() {
        MainActivity activity = launchSignedIn(newEmail());
        // targets[i] is the destination expected for drawer item items[i]; item 3 is left out
        // because it is log out, which logOutAsksThenReturnsToLogin tests.
        int[] targets = {R.id.point_history_fragment_dest, R.id.redeem_code_fragment_dest, R.id.help_fragment_dest, R.id.debug_fragment_dest};
        int[] items = {0, 1, 2, 4};
        for (int i = 0; i < targets.length; i++) {
            drawerItems(activity).get(items[i]).performClick();
            render(activity, 800);
            assertEquals(targets[i], destination(activity));
            // Pops back to home, so the next round opens the drawer from the same screen.
            navController(activity).popBackStack();
            idle(300);
            sleep(1000); // the menu's click source takes one click a second
        }
    }

    @Test
    public void logOutAsksThenReturnsToLogin() {
        MainActivity activity = launchSignedIn(newEmail());
        // Item 3 is log out; it asks in a dialog before signing out.
        drawerItems(activity).get(3).performClick();
        render(activity, 800);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> destination(activity) == R.id.login_fragment_dest);
        // After the confirmation, Firebase Auth holds no current user.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void logLinesReachFirebaseAnalyticsAndTheDebugToast() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Clears events left by earlier tests in the same process, so only this launch's events
        // are checked.
        analytics.events.clear();
        // With the debug toast on, each log line is also shown as a toast in the form "event : key
        // : value", as checked below.
        AppServices.INSTANCE.getAppConfig().setDebugToast(true);
        launchSignedIn(newEmail());
        // A snapshot of the events recorded once the launch has finished.
        List<Pair<String, Bundle>> events = new ArrayList<>(analytics.events);
        assertTrue(events.stream().anyMatch(e -> e.first.equals("logSuccess") && "TagLaunch".equals(e.second.getString("name"))));
        assertTrue(ShadowToast.showedToast("logSuccess : name : TagLaunch"));
    }

    // --- screen helpers -------------------------------------------------------------------

    static <T extends View> List<T> all(View root, Class<T> type) {
        // Collects in depth-first pre-order: a view comes before its children, and children go
        // left to right, so index 0 is the topmost match.
        List<T> out = new ArrayList<>();
        collect(root, v -> type.isInstance(v), out);
        return out;
    }

    static <T extends View> T first(View root, Class<T> type) {
        // Throws IndexOutOfBoundsException when nothing matches, which fails the test at the
        // lookup.
        return all(root, type).get(0);
    }

    /**
     * Visits the view and, for a ViewGroup, every descendant recursively, adding each view the
     * test accepts; the unchecked cast relies on the callers' tests accepting only views of type
     * T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, Predicate<View> test, List<T> out) {
        if (test.test(view)) {
            out.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, out);
            }
        }
    }

    /** Waits until the image that Glide loads into this view shows this colour at its top left. */
    static void assertIcon(int colour, View view) {
        ImageView image = (ImageView) view;
        // Polls because the image loads in the background; the pixel at (2, 2) is read, so the
        // bitmap must be at least 3 by 3.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2) == colour);
    }

    /** The first shown view under root that passes the test, or null. */
    static View find(View root, Predicate<View> test) {
        // Adds an isShown check to ShopTest.find's test, so a view that is hidden itself or sits
        // inside a hidden parent never matches.
        return ShopTest.find(root, v -> v.isShown() && test.test(v));
    }

    /** The first shown TextView of the activity's window whose text passes the test, or null. */
    static TextView text(Activity activity, Predicate<String> test) {
        View root = activity.getWindow().getDecorView();
        // Buttons are TextViews too, so a button whose label passes the test can be returned.
        return (TextView) find(root, v -> v instanceof TextView && test.test(((TextView) v).getText().toString()));
    }

    /** Clicks the view, or the nearest parent that takes clicks. */
    static void click(View view) {
        View target = view;
        // Walks up the parents until one has a click listener; if no ancestor has one, the walk
        // ends in an exception instead of a click.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The login button (CheckBoxes are Buttons too). */
    static Button loginButton(View login) {
        // Returns the first shown match in tree order, or null when there is none.
        return (Button) find(login, v -> v instanceof Button && !(v instanceof CheckBox));
    }

    static RecyclerView homeList(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    static DrawerLayout drawer(Activity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer with the header's menu button; returns its clickable items, top first. */
    static List<View> drawerItems(MainActivity activity) {
        first(homeList(activity), ImageButton.class).performClick();
        render(activity, 600);
        List<View> items = new ArrayList<>();
        // Child 1 of the DrawerLayout is the drawer panel, after the main content at child 0; only
        // views with click listeners are kept, in tree order, so the indices follow the menu from
        // the top.
        collect(drawer(activity).getChildAt(1), View::hasOnClickListeners, items);
        return items;
    }

    /** Runs the main looper and draws frames, so animations (the drawer) move on. */
    static void render(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // The canvas is sized to the decor view, so the activity must already be laid out; a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps 50 ms at a time; for example, 600 ms gives 12 looper steps, each followed by one
        // drawn frame.
        for (long i = 0; i < millis; i += 50) {
            idle(50);
            decor.draw(canvas);
        }
    }
}
