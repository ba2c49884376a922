/*
 * Fixed settings: isEnabled always returns true, so AdPolicy.shouldShowAds depends only on the
 * ad-free check.
 */
package com.lanrerex.ad.game;

public final class AppConfig {
    private AppConfig() {
    }

    public static final AppConfig instance = new AppConfig();

    public boolean isEnabled() {
        return true;
    }

    public String getBaseUrl() {
        return "https://game-backend.example";
    }
}
