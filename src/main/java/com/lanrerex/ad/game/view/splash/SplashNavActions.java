/*
 * Builds the splash-to-main navigation action that SplashFragment follows when SplashViewModel
 * reports a successful launch. Each call returns a new action-only direction with no arguments.
 */
package com.lanrerex.ad.game.view.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrerex.ad.game.R;

public final class SplashNavActions {
    public static final com.lanrerex.ad.game.view.splash.SplashNavActions.Companion companion = new com.lanrerex.ad.game.view.splash.SplashNavActions.Companion();


    public static final class Companion {
        private Companion() {
        }

        public final NavDirections getMainDestination() {
            return new ActionOnlyNavDirections(R.id.action_splash_fragment_dest_to_main_fragment_dest);
        }
    }
}
