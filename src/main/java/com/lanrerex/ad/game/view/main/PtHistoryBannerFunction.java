/*
 * RxJava mapping that turns a point-history list into banner text through toBannerString. INSTANCE
 * is the one copy that PtHistoryBannerSwitch uses.
 */
package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.data.vo.PtHistoryVo;
import com.lanrerex.ad.game.data.vo.PtHistoryVoKt;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class PtHistoryBannerFunction implements Function<List<PtHistoryVo>, String> {
    public static final PtHistoryBannerFunction INSTANCE = new PtHistoryBannerFunction();

    @Override
    public final String apply(final List<PtHistoryVo> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        return PtHistoryVoKt.toBannerString(list);
    }
}
