/*
 * Supplies the ViewModelStore for LoginViewModel lazily. Each invoke asks ownerProducer for its
 * owner and casts it to ViewModelStoreOwner, so an owner of any other type fails with
 * ClassCastException.
 */
package com.lanrerex.ad.game.view.splash;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginFragmentStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	final Function0 ownerProducer;

	public LoginFragmentStoreProvider(Function0 ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}

	@Override
	public final ViewModelStore invoke() {
		ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
		return store;
	}
}
