/*
 * Ignores its input. On each call it maps the point-history buffer's list stream to banner strings
 * and wraps the result as LiveData, for a switchMap on the title.
 */
package com.lanrerex.ad.game.view.main;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.lanrerex.ad.game.cache.BufferRegistry;
import com.lanrerex.ad.game.cache.RxBufferKt;

import kotlin.jvm.internal.Intrinsics;

public final class PtHistoryBannerSwitch implements Function {
    @Override
    public final LiveData apply(Object o) {
        io.reactivex.Observable banner = BufferRegistry.getPtHistoryBuffer().observeList().map(PtHistoryBannerFunction.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) banner, "rxPtHistory.listRx().map\u2026oBannerString()\n        }");
        return RxBufferKt.toLiveData(banner);
    }
}
