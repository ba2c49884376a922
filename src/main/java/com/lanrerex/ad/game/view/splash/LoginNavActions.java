/*
 * Builds the login-to-splash navigation action that LoginFragment follows after a successful
 * sign-in. Each call returns a new action-only direction with no arguments.
 */
package com.lanrerex.ad.game.view.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrerex.ad.game.R;

public final class LoginNavActions {
	public static final com.lanrerex.ad.game.view.splash.LoginNavActions.Companion companion = new com.lanrerex.ad.game.view.splash.LoginNavActions.Companion();

	public static final class Companion {
		private Companion() {
		}

		public final NavDirections getLoginDestination() {
			return new ActionOnlyNavDirections(R.id.action_login_fragment_dest_to_splash_fragment_dest);
		}
	}
}
