/*
 * Ignores its input and returns a new LiveData over the user buffer's stream for one fixed id, for
 * a switchMap on the title.
 */
package com.lanrerex.ad.game.view.main;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;

public final class UserDataSwitch implements Function {
    @Override
    public final LiveData apply(Object o) {
        return RxBufferKt.toLiveData(BufferRegistry.getUserBuffer().observeById(""));
    }
}
