/*
 * Zero-argument function that asks its wrapped producer for an owner on every call and returns
 * that owner's ViewModelStore. The store is therefore looked up when needed, not captured once.
 */
package com.lanrerex.ad.game.view.main;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 provider;

    @Override
    public final ViewModelStore invoke() {
        // The producer's result must be a ViewModelStoreOwner; anything else fails here with a
        // ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
