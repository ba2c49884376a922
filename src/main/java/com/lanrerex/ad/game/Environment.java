/*
 * One shared instance that reads the ad_free boolean through AppServices' resources on every call,
 * so it throws until AppServices.init has set them.
 */
package com.lanrerex.ad.game;

import com.lanrerex.ad.game.adnetwork.AppServices;

/**
 * The build's environment. An ad-free (development) build logs through Timber, opens Stetho and
 * shows the debug menu; the switch is the boolean resource ad_free.
 */
public final class Environment {
    private Environment() {
    }

    public static final Environment instance = new Environment();

    public boolean isAdFree() {
        return AppServices.INSTANCE.getResources().getBoolean(R.bool.ad_free);
    }
}
