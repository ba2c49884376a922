/*
 * Returns the fragment it was built with, which acts as the owner whose ViewModelStore backs
 * LoginViewModel.
 */
package com.lanrerex.ad.game.view.splash;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
	final Fragment fragment;

	public LoginFragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Fragment invoke() {
		return this.fragment;
	}
}
