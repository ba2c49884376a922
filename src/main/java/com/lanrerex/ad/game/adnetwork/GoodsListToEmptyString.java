/*
 * Discards a loaded goods-game list and emits an empty string, so that load can be zipped with
 * other string-typed refresh results.
 */
package com.lanrerex.ad.game.adnetwork;

import com.lanrerex.ad.game.data.vo.GoodsGameVo;

import io.reactivex.functions.Function;

import java.util.List;

final class GoodsListToEmptyString implements Function<List<GoodsGameVo>, String> {
    public static final GoodsListToEmptyString INSTANCE = new GoodsListToEmptyString();

    @Override
    public String apply(List<GoodsGameVo> t) {
        return "";
    }
}
