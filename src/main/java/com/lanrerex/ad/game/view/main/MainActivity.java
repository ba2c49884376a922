/*
 * Main screen activity that turns events from the shared AppServices event streams into UI and
 * system actions: toasts, Firebase analytics events, share sheets, external link launches, and a
 * logout followed by a navigation graph reset. onCreate logs an app-open event, registers these
 * observers with the activity as owner, and forwards notification extras from the launching
 * intent. onNewIntent forwards notification extras from later intents in the same way.
 * lastStopTime, set in onStop, lets onStart rerun the startup loader only when a logged-in user
 * returns to an activity that has already been stopped; the outcome is reported through
 * LaunchTracker and LaunchErrorHandler.
 */
package com.lanrerex.ad.game.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivity extends AppCompatActivity {
    /**
     * Wall-clock time of the last onStop. It stays 0 until the activity is first stopped, which is
     * how onStart tells a return apart from the first start.
     */
    private long lastStopTime;
    private FirebaseAnalytics analytics;

    private final void handleNotificationIntent(Bundle bundle) {
        // Calling equals on the literal means a missing or null "type" extra simply fails the
        // check, so only bundles marked "notify" are emitted.
        if ("notify".equals(bundle.get("type"))) {
            AppServices.INSTANCE.getEventStreams().emitBundle(bundle);
        }
    }
    private final void setupObservers() {
        // Each emitted log string is shown as a short toast.
        AppServices.INSTANCE.getEventStreams().getLogStream().observe(this, new Function1<String, Unit>() {
            public final void showMessage(String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public Unit invoke(String value) {
                showMessage(value);
                return Unit.INSTANCE;
            }
        });
        // Each emission pairs a Firebase event name with its parameter bundle.
        AppServices.INSTANCE.getEventStreams().getAnalyticsStream().observe(this, new Function1<Pair<? extends String, ? extends Bundle>, Unit>() {
            public final void trackEvent(Pair<String, Bundle> msg) {
                FirebaseAnalytics.getInstance(MainActivity.this).logEvent(msg.getFirst(), msg.getSecond());
            }

            @Override
            public Unit invoke(Pair<? extends String, ? extends Bundle> obj) {
                // The unchecked cast only narrows the wildcard types; the pair itself is passed
                // through unchanged.
                trackEvent((Pair<String, Bundle>) obj);
                return Unit.INSTANCE;
            }
        });
        AppServices.INSTANCE.getEventStreams().getShareStream().observe(this, new Function1<String, Unit>() {
            public final void shareText(String msg) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                // A null title leaves the chooser with the system's default heading.
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                MainActivity.this.startActivity(shareIntent);
            }

            @Override
            public Unit invoke(String value) {
                shareText(value);
                return Unit.INSTANCE;
            }
        });
        AppServices.INSTANCE.getEventStreams().getUrlStream().observe(this, new Function1<String, Unit>() {
            public final void openUri(String msg) {
                // A failing startActivity, for example when no installed app can open the link, is
                // logged under the scheme tag instead of crashing the activity.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
                    // Starts the target in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(intent);
                } catch (Throwable e) {
                    AnalyticsLogger.logErrorException(LogTag.TagSchemeExt, "", e);
                }
            }

            @Override
            public Unit invoke(String value) {
                openUri(value);
                return Unit.INSTANCE;
            }
        });
        AppServices.INSTANCE.getEventStreams().getResetStream().observe(this, new Function1<String, Unit>() {
            public final void navigateToStart(String it) {
                // The navigation graph is reset only after the logout completes.
                AppServices.INSTANCE.getFirebaseManager().logout(MainActivity.this).subscribe(new io.reactivex.functions.BiConsumer<String, Throwable>() {
                    // Resets the navigation graph whether the logout succeeded or failed
                    @Override
                    public final void accept(String s, Throwable e) {
                        androidx.navigation.Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment).setGraph(R.xml.nav_graph);
                    }
                });
            }

            @Override
            public Unit invoke(String value) {
                navigateToStart(value);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AnalyticsLogger.pushScreen("MainActivity");
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(this);
        this.analytics = fa;
        // Logged on every onCreate, so a recreated activity logs another app_open.
        fa.logEvent("app_open", new Bundle());
        // Observers are registered again each time the activity is created, with this activity
        // passed as the owner.
        setupObservers();
        Intent source = getIntent();
        // Extras are null when the activity is started without any, so there is no notification to
        // forward.
        Bundle extras = source.getExtras();
        if (extras != null) {
            handleNotificationIntent(extras);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent and its extras are both null-checked, and only a bundle that is present
        // reaches handleNotificationIntent.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                handleNotificationIntent(extras);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only when coming back after the activity has been stopped at least once
        if (AppServices.INSTANCE.getFirebaseManager().isLoggedIn() && lastStopTime > 0L) {
            // Reloads startup data on return. Success only logs a launch success and failures go
            // to the launch error handler, so the emitted value itself is discarded.
            AppServices.INSTANCE.getStartupLoader().loadAll(this, false).subscribe(LaunchTracker.INSTANCE, LaunchErrorHandler.INSTANCE);
        }
    }

    @Override
    protected void onStop() {
        // Any positive value marks the activity as stopped; onStart only checks that it is above
        // zero, not how long ago the stop happened.
        lastStopTime = System.currentTimeMillis();
        super.onStop();
    }
}
