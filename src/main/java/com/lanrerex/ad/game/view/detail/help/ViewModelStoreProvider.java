/*
 * Supplies a ViewModelStore on demand. Each invoke calls the wrapped producer, casts its result to
 * ViewModelStoreOwner and returns that owner's store, so the owner is looked up only when the
 * store is needed. A result that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.lanrerex.ad.game.view.detail.help;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 o) {
        super(0);
        ownerProducer = o;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner)this.ownerProducer.invoke();
        ViewModelStore store = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }

}
