/*
 * Ignores its input and returns a new LiveData over the home buffer's stream for one fixed id,
 * used as a switchMap function on the title.
 */
package com.lanrerex.ad.game.view.main;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;

public final class HomeDataSwitch implements Function {
    @Override
    public final LiveData apply(Object o) {
        return RxBufferKt.toLiveData(BufferRegistry.getHomeBuffer().observeById(""));
    }
}
