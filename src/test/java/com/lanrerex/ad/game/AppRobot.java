/*
 * Shared helpers for the Robolectric tests, built on static state that lives for the whole JVM:
 * one StubServer, an email counter and the launched activity controllers. server() runs first in
 * every test, either directly or through a launch method. It closes the previous test's activities
 * before it returns the server. idle and waitUntil step the main looper in 50 ms slices with short
 * real sleeps, so io threads can finish and post back.
 */
package com.lanrerex.ad.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the job tests share: one stand-in server for the whole test JVM (the app's API client keeps
 * the address it first read), the app launched as Android starts it, a user signed in, and waits
 * that run the main looper while io threads work.
 */
public final class AppRobot {
    /**
     * Null until the first server() call, then kept for every later test; it is only read and
     * written inside the synchronized server() method.
     */
    private static StubServer server;
    private static final AtomicInteger users = new AtomicInteger();
    /**
     * Holds the controllers registered by track(); closeActivities empties it each time server()
     * runs.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private AppRobot() {
    }

    /**
     * The one stand-in server, started on a free port on first use and kept up. Every test calls
     * this first (the launch methods do): it also destroys the activities earlier tests left
     * running, whose observers of the app-wide event streams would take this test's events.
     */
    public static synchronized StubServer server() {
        // Closing comes first, so by the time a test gets the server no earlier activity still
        // observes the app-wide streams.
        closeActivities();
        if (server == null) {
            // Port 0 lets the server pick a free port; callers read the bound one through port().
            server = StubServer.start(0);
        }
        return server;
    }

    /** A fresh Google account, so each test starts with a new user on the server. */
    public static String newEmail() {
        return "user" + users.incrementAndGet() + "-" + System.nanoTime() + "@example.com";
    }

    /** Starts MainActivity with no signed-in user: the login screen. */
    public static MainActivity launch() {
        server();
        // Signing out first keeps a session cached by an earlier test from signing in on its own.
        FirebaseAuth.getInstance().signOut();
        return track(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /** Starts MainActivity with a cached Google user, which signs in by itself; does not wait. */
    public static ActivityController<MainActivity> startSignedIn(String email) {
        server();
        FirebaseAuth.signInForTest(email, "google-id-token-of-" + email);
        return track(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Starts MainActivity with a cached Google user, which signs in by itself, and waits for home. */
    public static MainActivity launchSignedIn(String email) {
        MainActivity activity = startSignedIn(email).get();
        // Throws once the 20 s waitUntil limit passes if navigation never reaches the home
        // destination.
        waitUntil(() -> destination(activity) == R.id.main_fragment_dest);
        idle(500);
        return activity;
    }

    /** Runs the main looper for the given time of its clock, letting io threads run beside it. */
    public static void idle(long millis) {
        // Runs one slice per 50 ms, rounded up: idle(500) runs ten slices, idle(120) runs three
        // covering 150 ms, and idle(0) runs none.
        for (long i = 0; i < millis; i += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after 20 s of real time. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is on the real clock, since the looper clock only moves as this loop
        // advances it.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            // Each pass moves the looper clock 50 ms, so delayed posts also come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static NavController navController(FragmentActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** The id of the nav graph's current destination, 0 if none. */
    public static int destination(FragmentActivity activity) {
        NavDestination destination = navController(activity).getCurrentDestination();
        return destination == null ? 0 : destination.getId();
    }

    /** The fragment the nav host shows now. */
    public static Fragment currentFragment(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's child manager marks the shown destination as its primary navigation
        // fragment; this returns null when none is set.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Keeps a test's activity so that the next test destroys it first. */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        launched.add(controller);
        return controller;
    }

    private static void closeActivities() {
        for (ActivityController<?> controller : launched) {
            // Skips activities that are already destroyed, for example ones a test closed itself.
            if (!controller.get().isDestroyed()) {
                controller.close();
            }
        }
        launched.clear();
    }

    /** Sleeps in real time, e.g. to wait out the app's 1 s click throttles, which read the real clock. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
