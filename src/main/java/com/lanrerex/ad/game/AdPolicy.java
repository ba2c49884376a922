package com.lanrerex.ad.game;

import com.lanrerex.ad.game.adnetwork.AppServices;

public final class AdPolicy {
    private AdPolicy() {
    }

    public static final AdPolicy instance = new AdPolicy();

    /**
     * Ads show only when the environment is not ad-free and the config is enabled.
     */
    public boolean shouldShowAds() {
        if (Environment.instance.isAdFree()) {
            return false;
        }
        if (!AppConfig.instance.isEnabled()) {
            return false;
        }
        return true;
    }

    // 10 seconds in fast-refresh mode, otherwise 5 minutes
    public long getRefreshInterval() {
        return AppServices.INSTANCE.getAppConfig().isDebugShortReload()
                ? 10 * 1000 : 5 * 60 * 1000;
    }

    public boolean isDebugToastEnabled() {
        return AppServices.INSTANCE.getAppConfig().isDebugToast();
    }

    public boolean isAdsDisabled() {
        return !shouldShowAds();
    }

    /**
     * True whenever ads are not shown; otherwise follows the app config's debug-menu flag.
     */
    public boolean isDebugMenuAllowed() {
        return !shouldShowAds() || AppServices.INSTANCE.getAppConfig().isDebugMenu();
    }

    /**
     * Same rule as the debug menu, using the Stetho flag.
     */
    public boolean isStethoEnabled() {
        return !shouldShowAds()
                || AppServices.INSTANCE.getAppConfig().isDebugUseStetho();
    }
}
