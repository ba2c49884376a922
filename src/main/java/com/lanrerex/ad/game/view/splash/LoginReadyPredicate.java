/*
 * Decides whether sign-in is allowed from the merged pair of agreement flags; LoginViewModel
 * applies instance through LiveDataKt.map to build signInEnabled.
 */
package com.lanrerex.ad.game.view.splash;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoginReadyPredicate extends Lambda implements Function1 {
	public static final com.lanrerex.ad.game.view.splash.LoginReadyPredicate instance = new com.lanrerex.ad.game.view.splash.LoginReadyPredicate();

	LoginReadyPredicate() {
		super(1);
	}

	@Override
	public Object invoke(Object value) {
		return this.isSignInReady((Pair) value);
	}

	public final boolean isSignInReady(Pair signInAgreements) {
		// Both sides must equal TRUE; a null pair, or a null or false side, gives false, so (true,
		// null) gives false.
		return Intrinsics.areEqual(signInAgreements != null ? signInAgreements.getFirst() : null, Boolean.valueOf(true)) && Intrinsics.areEqual(signInAgreements.getSecond(), Boolean.valueOf(true));
	}
}
