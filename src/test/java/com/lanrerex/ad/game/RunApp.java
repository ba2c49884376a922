/*
 * Starts StubServer on a free port, signs in through FirebaseAuth.signInForTest and launches
 * MainActivity. It then pumps the main looper while real time passes, so start-up and its network
 * calls can finish. Finally it prints every visible non-empty text on the screen and stops the
 * server.
 */
package com.lanrerex.ad.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.lanrerex.ad.game.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/**
 * The README's run command, not a test (surefire leaves it out unless asked for with -Dtest=RunApp):
 * starts the stand-in server, launches the app (TheApp, MainActivity) under Robolectric as a user
 * signed in with Google as run@example.com, lets start-up run against the server and prints the
 * texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    private static final String EMAIL = "run@example.com";
    private static final String GOOGLE_ID_TOKEN = "google-id-token-of-run@example.com";

    @Test
    public void run() throws InterruptedException {
        // Port 0 lets the system pick a free port; server.port() reports which one.
        StubServer server = StubServer.start(0);
        System.out.println("Stand-in server on http://localhost:" + server.port() + "/");
        // The sign-in happens before launch so that start-up already sees a signed-in user.
        FirebaseAuth.signInForTest(EMAIL, GOOGLE_ID_TOKEN);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 100 rounds give 100 × 100 ms = 10 s on the main looper's clock and 100 × 50 ms = 5 s of
        // real time for the background threads.
        for (int i = 0; i < 100; i++) {
            // Main-thread work and timers run on Robolectric's clock; network and io threads on real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // isShown() is false when the view or any ancestor is hidden, so the whole hidden subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
