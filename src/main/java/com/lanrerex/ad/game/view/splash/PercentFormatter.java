/*
 * Turns a percent number into display text, so 42 becomes "42 %"; SplashViewModel maps the
 * loader's percent stream through instance.
 */
package com.lanrerex.ad.game.view.splash;

import io.reactivex.functions.Function;

final class PercentFormatter implements Function<Integer, String> {
	public static final com.lanrerex.ad.game.view.splash.PercentFormatter instance = new com.lanrerex.ad.game.view.splash.PercentFormatter();

	@Override
	public final String apply(Integer it) {
		return it + " %";
	}
}
