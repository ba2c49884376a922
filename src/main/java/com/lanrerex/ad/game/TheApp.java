/*
 * Application entry point: initializes AppServices with this context first, then logs the TheApp
 * screen to analytics.
 */
package com.lanrerex.ad.game;

import android.app.Application;

import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.log.AnalyticsLogger;

public final class TheApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AppServices.INSTANCE.init(this);

        AnalyticsLogger.pushScreen("TheApp");
    }
}
